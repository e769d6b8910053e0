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
* Submits the following request to the OrganisationControl: Requests the list of categories.
* This call will return at this point in time all the categories available to this application.
*/
public class OrganisationControl_ObtainCategoriesRequest implements IXlMessageRequest, java.io.Serializable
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
  public OrganisationControl_ObtainCategoriesRequest(XlConnection p_Connection)
  {
    // The connection is transient. After deserialization it is null, and send() fails with
    // NoConnectionAvailable until send(XlConnection) supplies one.
    this.m_Connection = p_Connection;
  }

  /**
  * This method composes and sends the request to the connection as supplied in the initialization of the current object (or set to a new value).
  * After sending the method will process the reply and unpack the replied message and pass this as result-object.
  * @return Object containing the reply that was received from the service.
  * @throws XlException The message was not send, or something went wrong.
  */
  public OrganisationControl_ObtainCategoriesReply send()
    throws XlException
  {
    // A missing connection is reported before any request is created.
    if (this.m_Connection==null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

    // Each call gets its own XlRequest from the connection, and none of it is kept on this object.
    XlRequest l_Request = m_Connection.createRequest();

    // The reply is parsed straight from the parser returned here, so an unreadable reply surfaces
    // from send as an UnpackingFailed XlException. The operation name here is the same string as
    // the root tag written by pack.
    return new OrganisationControl_ObtainCategoriesReply(l_Request.postServiceRequest(this, "/ErpFx/OrganisationControlMgr/ErpFx.Organisation.Generic.OrganisationControl", "ObtainCategories"));
  }

  /**
  * This method composes and sends the request to the connection as supplied as parameter. This overrides the connection information that is already set to this object.
  * After sending the method will process the reply and unpack the replied message and pass this as result-object.
  * @param p_Connection Connection to use to send this message.
  * @return Object containing the reply that was received from the service.
  * @throws XlException The message was not send, or something went wrong.
  */
  public OrganisationControl_ObtainCategoriesReply send(XlConnection p_Connection)
    throws XlException
  {
    // The connection is stored before sending and stays on this object even if the send fails.
    // Passing null clears it, and this call then fails with NoConnectionAvailable.
    this.m_Connection = p_Connection;
    return this.send();
  }

  /**
   * Resets the value of this object to its initial state.
   * Only values will be reset, not the connection that might have been set in the initialization.
   */
  public void reset()
  {
    // The connection is left untouched, so a reset request can be filled in again and sent on the
    // same connection.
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
    // Elements are written in a fixed order inside ObtainCategories: ApplicationCode, then
    // DeviceCode. Null fields are still handed to packAttribute.
    try
    {
      /* Declare the content of this node */
      p_Output.startTag("", "ObtainCategories");

      /* Pack Application Code */
      XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", this.m_ApplicationCode);

      /* Pack Device Code */
      XlSerializationSupport.packAttribute(p_Output, "DeviceCode", this.m_DeviceCode);

      /* Close the node-content */
      p_Output.endTag("", "ObtainCategories");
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
    // The getter throws when the value was never set. Use isNullApplicationCode to test without an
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
    // Setting null has the same effect as resetApplicationCode.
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
