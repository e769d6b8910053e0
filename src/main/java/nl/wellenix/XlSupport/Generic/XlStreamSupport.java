/*
 * Drains an InputStream or Reader through buffers of 1024 bytes or characters. The data goes into
 * a byte array, optionally skipping some leading bytes, into a String, or into another stream or
 * writer along with a count of what was copied. Each loop runs until read returns -1. Only
 * toString closes the stream it is given; the other methods leave closing to the caller.
 */
package nl.wellenix.XlSupport.Generic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class XlStreamSupport
{
  public static byte[] toByteArray(InputStream p_InputStream)
      throws IOException
  {
    ByteArrayOutputStream l_Stream = new ByteArrayOutputStream();
    int l_BytesRead = 0;

    final byte[] l_Buffer = new byte[1024];
    while (l_BytesRead != -1)
    {
      l_BytesRead = p_InputStream.read(l_Buffer);
      if (l_BytesRead != -1)
        l_Stream.write(l_Buffer, 0, l_BytesRead);
    }

    l_Stream.close();
    return l_Stream.toByteArray();
  }

  /**
   * Drops the first p_Offset bytes of the stream. With an offset of 1500 and full 1024-byte reads,
   * the first read lowers the offset to 476 and the second keeps bytes 476 to 1023. A stream
   * shorter than the offset gives an empty array, and an offset of 0 or less keeps everything.
   */
  public static byte[] toByteArray(InputStream p_InputStream, int p_Offset)
      throws IOException
  {
    ByteArrayOutputStream l_Stream = new ByteArrayOutputStream();
    int l_BytesRead = 0;
    int l_Offset = p_Offset;

    final byte[] l_Buffer = new byte[1024];
    while (l_BytesRead != -1)
    {
      l_BytesRead = p_InputStream.read(l_Buffer);
      if (l_BytesRead != -1)
      {
        if (l_Offset > 0)
        {
          if (l_BytesRead > l_Offset)
          {
            l_Stream.write(l_Buffer, l_Offset, l_BytesRead - l_Offset);
            l_Offset = 0;
          }
          else
            l_Offset -= l_BytesRead;
        }
        else
          l_Stream.write(l_Buffer, 0, l_BytesRead);
      }
    }

    l_Stream.close();
    return l_Stream.toByteArray();
  }

  public static String toString(InputStream p_InputStream) throws IOException
  {
    StringWriter l_StringWriter = new StringWriter();

    try
    {
      // InputStreamReader without a charset decodes with the platform default charset.
      copy(new InputStreamReader(p_InputStream), l_StringWriter);
    }
    finally
    {
      p_InputStream.close();
    }

    l_StringWriter.close();

    return l_StringWriter.toString();
  }

  /**
   * Returns the number of bytes written. The int count is exact only for totals up to
   * Integer.MAX_VALUE.
   */
  public static int copy(InputStream p_InputStream, OutputStream p_OutputStream)
      throws IOException
  {
    int l_Count = 0;
    int l_BytesRead = 0;

    final byte[] l_Buffer = new byte[1024];
    while (l_BytesRead != -1)
    {
      l_BytesRead = p_InputStream.read(l_Buffer);
      if (l_BytesRead != -1)
      {
        l_Count += l_BytesRead;
        p_OutputStream.write(l_Buffer, 0, l_BytesRead);
      }
    }

    return l_Count;
  }

  /**
   * Returns the number of characters written, counted the same way as the byte copy.
   */
  public static int copy(Reader p_InputReader, Writer p_OutputWriter)
      throws IOException
  {
    char[] l_Buffer = new char[1024];
    int l_Count = 0;
    int l_CharactersRead = 0;

    while (l_CharactersRead != -1)
    {
      l_CharactersRead = p_InputReader.read(l_Buffer);
      if (l_CharactersRead != -1)
      {
        p_OutputWriter.write(l_Buffer, 0, l_CharactersRead);
        l_Count += l_CharactersRead;
      }
    }

    return l_Count;
  }
}
