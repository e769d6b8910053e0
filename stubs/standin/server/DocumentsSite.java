package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;

/**
 * The server's GETs of document media and files, at /scripts/amwebconnector.dll/~services/Documents/
 * on the stand-in's host: ?&DocumentElementId= (an image, or the audio of an audio element),
 * DocumentElementAudioId, DocumentElementVideoId, DocumentTopicBackgroundImageId, and FileId (a
 * file's content from the data file). The media are generated, nothing is fetched: an image is a
 * small PNG in a colour made from its id, audio and video a second of silence as WAV. An id that
 * no element of the data file has gets 404.
 */
class DocumentsSite
{
  private final Store m_Store;

  DocumentsSite(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.addSite(StandInServer.HOST, this::handle);
  }

  private void handle(HttpExchange p_Exchange) throws IOException
  {
    String l_Query = String.valueOf(p_Exchange.getRequestURI().getQuery());
    String l_Key = l_Query.replaceFirst("^&?([A-Za-z]+)=.*$", "$1");
    String l_Id = l_Query.substring(l_Query.indexOf('=') + 1);
    if (!p_Exchange.getRequestURI().getPath().equalsIgnoreCase("/scripts/amwebconnector.dll/~services/Documents/") || l_Id.isEmpty())
    {
      p_Exchange.sendResponseHeaders(404, -1);
      return;
    }
    if (l_Key.equals("FileId"))
    {
      for (Element l_File : Store.elements(m_Store.data(), "File"))
      {
        if (l_File.getAttribute("Code").equals(l_Id))
        {
          StandInServer.send(p_Exchange, "application/octet-stream", l_File.getTextContent().getBytes(StandardCharsets.UTF_8));
          return;
        }
      }
    }
    for (String l_Tag : new String[] { "Element", "Event", "Item" })
    {
      for (Element l_Element : Store.elements(m_Store.data(), l_Tag))
      {
        if (l_Id.equals(l_Element.getAttribute("ElementId")) || l_Id.equals(l_Element.getAttribute("Image")))
        {
          boolean l_Media = l_Element.getAttribute("Type").matches("6|12");
          StandInServer.send(p_Exchange, l_Media ? "audio/wav" : "image/png", l_Media ? silence() : image(l_Id));
          return;
        }
      }
    }
    p_Exchange.sendResponseHeaders(404, -1);
  }

  /** A 16 by 9 PNG in a colour of its own for the id; null for an empty id. */
  static byte[] image(String p_Id)
  {
    if (p_Id == null || p_Id.isEmpty())
    {
      return null;
    }
    BufferedImage l_Image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
    int l_Colour = Color.HSBtoRGB((p_Id.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
    for (int l_X = 0; l_X < 16; l_X++)
    {
      for (int l_Y = 0; l_Y < 9; l_Y++)
      {
        l_Image.setRGB(l_X, l_Y, l_Colour);
      }
    }
    ByteArrayOutputStream l_Out = new ByteArrayOutputStream();
    try
    {
      ImageIO.write(l_Image, "png", l_Out);
    }
    catch (IOException p_Exception)
    {
      throw new IllegalStateException(p_Exception);
    }
    return l_Out.toByteArray();
  }

  /** A second of silence: 8000 unsigned 8-bit mono samples at 8 kHz, as WAV. */
  static byte[] silence()
  {
    int l_Samples = 8000;
    ByteArrayOutputStream l_Out = new ByteArrayOutputStream();
    l_Out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
    little(l_Out, 36 + l_Samples, 4);
    l_Out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
    little(l_Out, 16, 4);
    little(l_Out, 1, 2);
    little(l_Out, 1, 2);
    little(l_Out, 8000, 4);
    little(l_Out, 8000, 4);
    little(l_Out, 1, 2);
    little(l_Out, 8, 2);
    l_Out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
    little(l_Out, l_Samples, 4);
    for (int l_Sample = 0; l_Sample < l_Samples; l_Sample++)
    {
      l_Out.write(0x80);
    }
    return l_Out.toByteArray();
  }

  private static void little(ByteArrayOutputStream p_Out, int p_Value, int p_Bytes)
  {
    for (int l_Byte = 0; l_Byte < p_Bytes; l_Byte++)
    {
      p_Out.write(p_Value >> (8 * l_Byte) & 0xff);
    }
  }

  /** The bytes as the protocol writes binary values: two hex digits each; null for none. */
  static String hex(byte[] p_Bytes)
  {
    if (p_Bytes == null)
    {
      return null;
    }
    StringBuilder l_Hex = new StringBuilder();
    for (byte l_Byte : p_Bytes)
    {
      l_Hex.append(String.format("%02X", l_Byte));
    }
    return l_Hex.toString();
  }
}
