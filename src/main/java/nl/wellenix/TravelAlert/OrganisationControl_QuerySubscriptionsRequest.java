package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

/**
* Submits the following request to the OrganisationControl: Returns a list of the current subscriptions.
* This call will return at this point in time all the subscriptions currently in effect.
*/
public class OrganisationControl_QuerySubscriptionsRequest implements IXlMessageRequest, java.io.Serializable
{
  /** Application Code */
  private String m_ApplicationCode = null;

  /** Device Code */
  private String m_DeviceCode = null;

  /** Communication - Connection - Reference to a generic connection object*/
  private transient XlConnection m_Connection;

  /**
   * Constructs an instance of this object bound to the specified connection.
   * @param p_Connection Connection to use to post the message.
   */
  public OrganisationControl_QuerySubscriptionsRequest(XlConnection p_Connection)
  {
    // The connection is transient. After deserialization it is null, and send() fails with
    // NoConnectionAvailable until send(XlConnection) provides one.
    this.m_Connection = p_Connection;
  }

  /**
  * This method composes and sends the request to the connection as supplied in the initialization of the current object (or set to a new value).
  * After sending the method will process the reply and unpack the replied message and pass this as result-object.
  * @return Object containing the reply that was received from the service.
  * @throws XlException The message was not send, or something went wrong.
  */
  public OrganisationControl_QuerySubscriptionsReply send()
    throws XlException
  {
    // A missing connection is reported before any request is created.
    if (this.m_Connection==null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

    // Each call obtains a fresh XlRequest, and nothing of it is stored on this object.
    XlRequest l_Request = m_Connection.createRequest();

    // The reply is built directly from the returned parser, so a reply that cannot be read
    // surfaces from send as UnpackingFailed. The operation name matches the root tag written by
    // pack.
    return new OrganisationControl_QuerySubscriptionsReply(l_Request.postServiceRequest(this, "/ErpFx/OrganisationControlMgr/ErpFx.Organisation.Generic.OrganisationControl", "QuerySubscriptions"));
  }

  /**
  * This method composes and sends the request to the connection as supplied as parameter. This overrides the connection information that is already set to this object.
  * After sending the method will process the reply and unpack the replied message and pass this as result-object.
  * @param p_Connection Connection to use to send this message.
  * @return Object containing the reply that was received from the service.
  * @throws XlException The message was not send, or something went wrong.
  */
  public OrganisationControl_QuerySubscriptionsReply send(XlConnection p_Connection)
    throws XlException
  {
    // The connection replaces the stored one before sending and remains even if the send fails.
    // Null clears it, and this call then fails with NoConnectionAvailable.
    this.m_Connection = p_Connection;
    return this.send();
  }

  /**
   * Resets the value of this object to its initial state.
   * Only values will be reset, not the connection that might have been set in the initialization.
   */
  public void reset()
  {
    // The connection is kept, so a reset request can be refilled and sent on the same connection.
    m_ApplicationCode = null;
    m_DeviceCode = null;
  }

  /**
  * Packs this instance of the object into Xml.
  * @param p_Output XmlSerializer object to pack the data into.
  * @throws XlException Unable to pack the correspondending data.
  */
  @Override
  public void pack(XmlSerializer p_Output)
    throws XlException
  {
    // Fixed element order inside QuerySubscriptions: ApplicationCode, then DeviceCode. Null fields
    // are still passed to packAttribute.
    try
    {
      /* Declare the content of this node */
      p_Output.startTag("", "QuerySubscriptions");

      /* Pack Application Code */
      XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", this.m_ApplicationCode);

      /* Pack Device Code */
      XlSerializationSupport.packAttribute(p_Output, "DeviceCode", this.m_DeviceCode);

      /* Close the node-content */
      p_Output.endTag("", "QuerySubscriptions");
    }
    catch (Exception l_Exception)
    {
      // Any serializer error is rethrown as PackingFailed.
      throw new XlException(l_Exception, XlMessagingExceptions.PackingFailed);
    }
  }

  /**
  * Indicates if the Application Code element has value or not.
  * @return TRUE if the Application Code has no defined value.
  */
  public boolean isNullApplicationCode()
  {
    return this.m_ApplicationCode==null;
  }

  /**
  * Returns the value of the Application Code element.
  * @return The value of this element as specified in the iniitalialization of the object..
  * @throws XlException This element is NULL (No value specified in initialization object, and no default specified in class-library)
  */
  public String getApplicationCode()
    throws XlException
  {
    // Throws when the value was never set. Use isNullApplicationCode to check without an
    // exception.
    if (this.m_ApplicationCode==null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
    return this.m_ApplicationCode;
  }

  /**
  * Sets the value of the Application Code element.
  * @param p_Value The new value of this element.
  */
  public void setApplicationCode(String p_Value)
  {
    // Setting null is the same as resetApplicationCode.
    this.m_ApplicationCode = p_Value;
  }

  /**
  * Resets the value of the Application Code element to no value.
  */
  public void resetApplicationCode()
  {
    this.m_ApplicationCode = null;
  }

  /**
  * Indicates if the Device Code element has value or not.
  * @return TRUE if the Device Code has no defined value.
  */
  public boolean isNullDeviceCode()
  {
    return this.m_DeviceCode==null;
  }

  /**
  * Returns the value of the Device Code element.
  * @return The value of this element as specified in the iniitalialization of the object..
  * @throws XlException This element is NULL (No value specified in initialization object, and no default specified in class-library)
  */
  public String getDeviceCode()
    throws XlException
  {
    if (this.m_DeviceCode==null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
    return this.m_DeviceCode;
  }

  /**
  * Sets the value of the Device Code element.
  * @param p_Value The new value of this element.
  */
  public void setDeviceCode(String p_Value)
  {
    this.m_DeviceCode = p_Value;
  }

  /**
  * Resets the value of the Device Code element to no value.
  */
  public void resetDeviceCode()
  {
    this.m_DeviceCode = null;
  }

}
