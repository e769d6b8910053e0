package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

/**
 * GoAbout_Initialize transaction.
 */

public class GoAbout_InitializeRequest implements IXlMessageRequest, Serializable
{
  /**
   * Transient, so a deserialized request has no connection and send() throws NoConnectionAvailable
   * until send(XlConnection) supplies one.
   */
  private transient XlConnection m_Connection;

  /**
   * Constructor
   *
   * @param p_Connection The connection to be used to send the request to
   */
  public GoAbout_InitializeRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }
  
  /**
   * Sends the request to the server and returns the result.
   *
   * @return The reply to the request
   */
  public GoAbout_InitializeReply send() throws XlException
  {
    // Without this check, createRequest would be called on a missing connection.
    if (m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
	
    XlRequest l_Request = m_Connection.createRequest();
    return new GoAbout_InitializeReply(l_Request.postServiceRequest(this, "/AppFx/GoAboutServiceMgr/AppFx.External.GoAbout.GoAbout", "Initialize"));
  }
  
  /**
   * Sends the request to the server and returns the result.
   *
   * @param p_Connection The connection to be used to send the request to
   * @return The reply to the request
   */
  public GoAbout_InitializeReply send(XlConnection p_Connection) throws XlException
  {
    // Replaces the stored connection, so later calls to send() reuse this one.
    m_Connection = p_Connection;
    return send();
  }
  
  /**
   * The request has no parameters, so there is nothing to clear.
   */
  public void reset()
  {
  }
  
  // <<<<<<< Section "Interface (IXlMessageRequest)" >>>>>>>>>>
  
  public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      // An empty element with no attributes; the element name alone selects the transaction.
      p_Output.startTag("", "Initialize");
	
      p_Output.endTag("", "Initialize");
    }
    catch(Exception p_Exception)
    {
      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
    }
  }
  
}
