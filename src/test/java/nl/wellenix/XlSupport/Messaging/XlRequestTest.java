package nl.wellenix.XlSupport.Messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import nl.wellenix.TravelAlert.ApplicationControl_RegisterAnonymousUserRequest;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlCompression;
import nl.wellenix.XlSupport.Generic.XlEncryptBlowfish;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlStreamSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A request packed, sent and answered through XlRequest, against an endpoint that packs as the server does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XlRequestTest
{
  private static final String KEY = "0123456789abcdef";

  private HttpServer m_Server;
  private String m_Path;
  private String m_Received;
  private String m_Answer;

  @Before
  public void startEndpoint() throws Exception
  {
    m_Server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    m_Server.createContext("/", p_Exchange -> {
      try
      {
        byte[] l_Body = XlStreamSupport.toByteArray(p_Exchange.getRequestBody());
        XlEncryptBlowfish l_Cipher = new XlEncryptBlowfish(KEY.getBytes(StandardCharsets.US_ASCII));
        boolean l_Encrypted = l_Body[4] == 2;
        m_Path = p_Exchange.getRequestURI().toString();
        m_Received = new String(XlCompression.decompress(l_Encrypted ? l_Cipher.decrypt(l_Body) : l_Body), StandardCharsets.UTF_8);
        byte[] l_Reply = XlCompression.compress(m_Answer.getBytes(StandardCharsets.UTF_8), 512);
        l_Reply = l_Encrypted ? l_Cipher.encrypt(l_Reply) : l_Reply;
        p_Exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        p_Exchange.sendResponseHeaders(200, 4 + l_Reply.length);
        try (OutputStream l_Out = p_Exchange.getResponseBody())
        {
          l_Out.write(new byte[4]);
          l_Out.write(l_Reply);
        }
      }
      catch (XlException p_Exception)
      {
        throw new RuntimeException(p_Exception);
      }
    });
    m_Server.start();
  }

  @After
  public void stopEndpoint()
  {
    m_Server.stop(0);
  }

  private ApplicationControl_RegisterAnonymousUserRequest request(String p_Key)
  {
    TravelAlertConnection l_Connection = new TravelAlertConnection("localhost:" + m_Server.getAddress().getPort(), "PPA", p_Key);
    ApplicationControl_RegisterAnonymousUserRequest l_Request = l_Connection.getApplicationControlInterface().createRegisterAnonymousUserRequest();
    l_Request.setApplicationCode("PPA");
    l_Request.setDeviceCode("device-1");
    return l_Request;
  }

  @Test
  public void encryptedRequestIsAnsweredWithItsReply() throws Exception
  {
    StringBuilder l_Padding = new StringBuilder();
    for (int l_Index = 0; l_Index < 100; l_Index++)
    {
      l_Padding.append("<Other>").append(l_Index).append("</Other>");
    }
    m_Answer = "<Reply><RegisterAnonymousUser>" + l_Padding + "<UserCode>user-7</UserCode></RegisterAnonymousUser></Reply>";

    assertEquals("user-7", request(KEY).send().getUserCode());
    assertEquals("/Scripts/AmWebConnector.dll/~PPA/services/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl?charset=utf-8", m_Path);
    assertTrue(m_Received, m_Received.contains("<Request><RegisterAnonymousUser><ApplicationCode>PPA</ApplicationCode><DeviceCode>device-1</DeviceCode></RegisterAnonymousUser></Request>"));
  }

  @Test
  public void resultElementBecomesXlExceptionWithItsCode() throws Exception
  {
    m_Answer = "<Reply><Result Code=\"UserUnknown\" Source=\"ApplicationControl\">No such user</Result></Reply>";
    try
    {
      request(null).send();
      fail();
    }
    catch (XlException p_Exception)
    {
      assertEquals("UserUnknown", p_Exception.getExceptionCode());
      assertEquals("ApplicationControl", p_Exception.getExceptionSource());
      assertEquals("No such user", p_Exception.getExceptionText());
    }
  }
}
