package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

// begin of class TripControl_DeleteRequest
public class TripControl_DeleteRequest implements IXlMessageRequest, Serializable
{

  // begin of private attribute specification for attribute(s)
  private String m_ApplicationCode = null;
  private String m_DeviceCode = null;
  private String m_TripId = null;
  // end of attribute specification

  private transient XlConnection m_Connection;

  /**
   * The connection may be null here. It is only checked when send() runs.
   */
  public TripControl_DeleteRequest(XlConnection p_Connection)
  {
     super();
     m_Connection = p_Connection;
  }

  /**
   * Throws NoConnectionAvailable when no connection is set. This also applies after
   * deserialization, because the connection field is transient.
   */
  public TripControl_DeleteReply send() throws XlException
  {
     if (m_Connection == null)
     {  throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
     }

     // A new XlRequest is created per call, so this request can be sent again.
     XlRequest l_Request = m_Connection.createRequest();

     /* The postServiceRequest call results in the processing of the request and in an XmlPullParser which
        will provide the reply.
      */
     return new TripControl_DeleteReply(l_Request.postServiceRequest(this, "/NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl", "Delete"));
  }

  /**
   * Replaces the stored connection for this and all later send() calls. A null argument ends in
   * NoConnectionAvailable.
   */
  public TripControl_DeleteReply send(XlConnection p_Connection) throws XlException
  {
     m_Connection = p_Connection;
     return send();
  }

  // begin of public method specification for class
  public void reset()
  {
     // Clears all three elements. The connection is kept.
     m_ApplicationCode = null;
     m_DeviceCode = null;
     m_TripId = null;
  }
  // end of public method specification for class

  @Override
  public void pack(XmlSerializer p_Output) throws XlException
  {
     try
     {
        p_Output.startTag("", "Delete");


        // All fields are packed in this fixed order, null ones included. How a null value is
        // written is up to packAttribute.
        XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);

        XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);

        XlSerializationSupport.packAttribute(p_Output, "TripId", m_TripId);

        p_Output.endTag("", "Delete");
     }
     catch (Exception p_Exception)
     {
        // Any failure is rethrown as PackingFailed with the original exception as its cause.
        throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
     }
  }

  // begin of public method specification for attribute(s)
  public boolean isNullApplicationCode()
  {
     return (m_ApplicationCode == null);
  }

  /**
   * Throws ElementIsNull instead of returning null. Check isNullApplicationCode() first.
   */
  public String getApplicationCode() throws XlException
  {
     if (m_ApplicationCode == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
     }

     return m_ApplicationCode;
  }

  public void setApplicationCode(String p_Value)
  {
     m_ApplicationCode = p_Value;
  }

  public void resetApplicationCode()
  {
     m_ApplicationCode = null;
  }
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullDeviceCode()
  {
     return (m_DeviceCode == null);
  }

  public String getDeviceCode() throws XlException
  {
     if (m_DeviceCode == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
     }

     return m_DeviceCode;
  }

  public void setDeviceCode(String p_Value)
  {
     m_DeviceCode = p_Value;
  }

  public void resetDeviceCode()
  {
     m_DeviceCode = null;
  }
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullTripId()
  {
     return (m_TripId == null);
  }

  public String getTripId() throws XlException
  {
     if (m_TripId == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "TripId");
     }

     return m_TripId;
  }

  public void setTripId(String p_Value)
  {
     m_TripId = p_Value;
  }

  public void resetTripId()
  {
     m_TripId = null;
  }
  // end of public method specification for attribute(s)
}
// end of class TripControl_DeleteRequest
