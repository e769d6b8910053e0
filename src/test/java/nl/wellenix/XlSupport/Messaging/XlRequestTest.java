/*
 * Sends an ObtainProfile request for application PPA and device-1 through TravelAlertConnection to
 * the server of StandInServerRule. When connection and server share a key, the request and its
 * reply travel encrypted and the modules of the reply come back. A request that is serialized and
 * read back keeps its fields but no longer reaches a connection, so send fails with
 * NoConnectionAvailable. The request helper builds either kind from the key it is given.
 */
package nl.wellenix.XlSupport.Messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileReply;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileRequest;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;

import standin.server.StandInServerRule;
import standin.server.Store;

/** Requests sent through XlRequest: encrypted to the server stand-in and back, and with no connection to go through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XlRequestTest
{
  /**
   * Given both to the server's application entry and to the connection, since each side must use
   * the same key.
   */
  private static final String KEY = "0123456789abcdef";

  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  /**
   * The key goes to TravelAlertConnection as its third argument, and may be null.
   */
  private ApplicationControl_ObtainProfileRequest request(String p_Key)
  {
    ApplicationControl_ObtainProfileRequest l_Request = new TravelAlertConnection("dev-services.example", "PPA", p_Key)
        .getApplicationControlInterface().createObtainProfileRequest();
    l_Request.setApplicationCode("PPA");
    l_Request.setDeviceCode("device-1");
    return l_Request;
  }

  @Test
  public void encryptedRequestIsAnsweredWithItsReply() throws Exception
  {
    Store.Device l_Device = new Store.Device();
    l_Device.m_Code = "device-1";
    l_Device.m_UserCode = "user-1";
    // The device is registered under its code for user-1, so the profile request names a device
    // the server knows.
    m_Server.getStore().m_Devices.put(l_Device.m_Code, l_Device);
    // The stand-in decrypts for an application with a key; the app's own has none in the data file.
    Element l_Application = m_Server.getStore().application("PPA");
    // The application entry is a DOM Element changed in place, so the key stays on it until it is
    // removed.
    l_Application.setAttribute("Key", KEY);
    try
    {
      // The profile's reply is long enough to be deflated before it is encrypted.
      List<ApplicationControl_ObtainProfileReply.Module> l_Modules = request(KEY).send().getModules();
      // The test expects two modules, the second being LocationLogging, with Heatmap at index 7 of
      // its functions.
      assertEquals(2, l_Modules.size());
      assertEquals("LocationLogging", l_Modules.get(1).getModuleCode());
      assertEquals("Heatmap", l_Modules.get(1).getFunctions().get(7).getFunctionCode());
    }
    finally
    {
      // Runs even when an assertion fails, putting the entry back as it was.
      l_Application.removeAttribute("Key");
    }
  }

  @Test
  public void deserializedRequestHasNoConnection() throws Exception
  {
    ByteArrayOutputStream l_Bytes = new ByteArrayOutputStream();
    // try-with-resources closes, and so flushes, the object stream before its bytes are read.
    try (ObjectOutputStream l_Out = new ObjectOutputStream(l_Bytes))
    {
      l_Out.writeObject(request(null));
    }
    ApplicationControl_ObtainProfileRequest l_Request = (ApplicationControl_ObtainProfileRequest) new ObjectInputStream(
        new ByteArrayInputStream(l_Bytes.toByteArray())).readObject();
    // The deserialized request still holds the fields that were set before writing.
    assertEquals("device-1", l_Request.getDeviceCode());
    try
    {
      // Sending must fail, because no connection came through serialization.
      l_Request.send();
      fail();
    }
    catch (XlException p_Exception)
    {
      assertEquals("NoConnectionAvailable", p_Exception.getExceptionCode());
    }
  }
}
