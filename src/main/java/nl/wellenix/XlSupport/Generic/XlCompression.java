/*
 * Packs a byte array behind a five-byte header, which holds the original length as a little-endian
 * int and then a type byte: 0 for stored bytes or 1 for zlib-deflated bytes. decompress unpacks
 * such buffers back. compress chooses the type from a size threshold and writes the header that
 * decompress later reads to restore exactly the recorded number of bytes. Failures reach the
 * caller as XlException.
 */
package nl.wellenix.XlSupport.Generic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class XlCompression
{
  public static byte[] decompress(byte[] p_Source) throws XlException
  {
    try
    {
      byte[] l_Target = null;

      // Input shorter than the five header bytes, including an empty array, skips all work and
      // returns null.
      if (p_Source.length >= 5)
      {
        ByteBuffer l_Header = ByteBuffer.wrap(p_Source, 0, 5);

        l_Header.order(ByteOrder.LITTLE_ENDIAN);

        int l_TargetLength = l_Header.getInt();
        // The type byte is read signed; only 0 and 1 are accepted.
        int l_BufferType = l_Header.get();

        if ((l_BufferType != 0) && (l_BufferType != 1))
        {
          // The catch below also catches this exception, so callers receive DecompressionFailed in
          // its place.
          throw new XlException(XlGenericExceptions.InvalidBufferTypeForDecompression);
        }

        // A negative recorded length makes this allocation throw, which also ends as
        // DecompressionFailed.
        l_Target = new byte[l_TargetLength];

        if (l_BufferType == 1)
        {
          ByteArrayInputStream l_InputStream = new ByteArrayInputStream(p_Source, 5,
              p_Source.length - 5);
          InflaterInputStream l_InflaterStream = new InflaterInputStream(l_InputStream);

          int l_BytesRead = 0;
          int l_Offset = 0;

          // Reads until the target is full or the stream ends. For a recorded length of 10, a
          // first read of 6 leaves 4 to fill, a read of 4 leaves 0, and the next read, asked for 0
          // bytes, returns 0 and stops the loop. If the stream yields fewer bytes, the tail stays
          // zero.
          if ((l_BytesRead = l_InflaterStream.read(l_Target, 0, l_TargetLength)) > 0)
          {
            do
            {
              l_Offset += l_BytesRead;
              l_TargetLength -= l_BytesRead;
            }
            while ((l_BytesRead = l_InflaterStream.read(l_Target, l_Offset, l_TargetLength)) > 0);
          }

          l_InflaterStream.close();
          l_InputStream.close();
        }
        else
        {
          // Stored data must hold at least the recorded length after the header, or the copy
          // throws.
          System.arraycopy(p_Source, 5, l_Target, 0, l_TargetLength);
        }
      }

      return l_Target;
    }
    catch (Exception p_Exception)
    {
      throw new XlException(XlGenericExceptions.DecompressionFailed, p_Exception);
    }
  }

  public static byte[] compress(byte[] p_Source, int p_CompressionThreshold) throws XlException
  {
    try
    {
      byte[] l_Target = null;

      // Empty input returns null rather than a bare header.
      if (p_Source.length != 0)
      {
        ByteBuffer l_Header = ByteBuffer.allocate(5);

        l_Header.order(ByteOrder.LITTLE_ENDIAN);
        l_Header.putInt(p_Source.length);

        // With a threshold of 100, 99 bytes are stored as they are and 100 bytes are deflated; a
        // threshold of 0 or 1 deflates all non-empty input.
        if (p_Source.length < p_CompressionThreshold)
        {
          l_Header.put((byte) 0);
        }
        else
        {
          l_Header.put((byte) 1);
        }

        ByteArrayOutputStream l_OutputStream = new ByteArrayOutputStream();

        l_OutputStream.write(l_Header.array(), 0, 5);

        if (l_Header.array()[4] == 1)
        {
          DeflaterOutputStream l_DeflaterStream = new DeflaterOutputStream(l_OutputStream);

          l_DeflaterStream.write(p_Source, 0, p_Source.length);
          // Closing finishes the deflate stream and writes its final block; without it,
          // toByteArray would return truncated data.
          l_DeflaterStream.close();
        }
        else
        {
          l_OutputStream.write(p_Source, 0, p_Source.length);
        }

        l_Target = l_OutputStream.toByteArray();

        l_OutputStream.close();
      }

      return l_Target;
    }
    catch (Exception p_Exception)
    {
      throw new XlException(XlGenericExceptions.CompressionFailed, p_Exception);
    }
  }
}
