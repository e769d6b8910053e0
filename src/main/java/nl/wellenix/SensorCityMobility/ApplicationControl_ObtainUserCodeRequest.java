/*
 * Sends an ObtainUserCode request carrying a provisioning code and returns the parsed
 * ObtainUserCodeReply. The caller supplies a connection, sets the provisioning code and calls
 * send. send posts this object to the ApplicationControl service path with operation
 * ObtainUserCode and parses the answer at once. pack writes the body as an ObtainUserCode element
 * wrapping UserProvisioningCode.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

/*******************************************************************
* Service ApplicationControl
********************************************************************
* Message ObtainUserCodeRequest
********************************************************************/
public class ApplicationControl_ObtainUserCodeRequest implements IXlMessageRequest, java.io.Serializable
  {
  private String m_UserProvisioningCode = null;
  /**
   * Transient: after deserialization it is null and send() throws NoConnectionAvailable, while
   * send(XlConnection) sets a new one.
   */
  private transient XlConnection m_Connection;

  public ApplicationControl_ObtainUserCodeRequest(XlConnection p_Connection)
    {
    m_Connection = p_Connection;
    }

  public ApplicationControl_ObtainUserCodeReply send() throws XlException
    {
    // Checked before a request is created, so a missing connection fails with
    // NoConnectionAvailable rather than a NullPointerException.
    if (m_Connection == null)
      {
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
      }
    final XlRequest l_Request = m_Connection.createRequest();
    return new ApplicationControl_ObtainUserCodeReply(l_Request.postServiceRequest(this,"/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl","ObtainUserCode"));
    }

  public ApplicationControl_ObtainUserCodeReply send(XlConnection p_Connection) throws XlException
    {
    // Stores the new connection first, so later send() calls reuse it.
    m_Connection = p_Connection;
    return send();
    }
    
  /**
   * Clears only the provisioning code; the connection is kept.
   */
  public void reset()
    {
    m_UserProvisioningCode = null;
    }

  @Override
  public void pack(XmlSerializer p_Output) throws XlException
    {
    try 
      {
      // Assumes the overall http wrapping tags have been packed
      p_Output.startTag("","ObtainUserCode");
      // Written between the start and end tags; a failure in either is rethrown as PackingFailed.
      XlSerializationSupport.packAttribute(p_Output,"UserProvisioningCode",m_UserProvisioningCode);

      p_Output.endTag("","ObtainUserCode");
      }
    catch (Exception p_Exception)
      {
      throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
      }
    }
  
  // UserProvisioningCode
  public boolean isNullUserProvisioningCode()
    {
    return (m_UserProvisioningCode == null);
    }

  public String getUserProvisioningCode() throws XlException
    {
    if (m_UserProvisioningCode == null)
      {
      throw new XlException(XlGenericExceptions.ElementIsNull,"UserProvisioningCode");
      }
    return m_UserProvisioningCode;
    }

  public void setUserProvisioningCode(String p_Value)
    {
    m_UserProvisioningCode = p_Value;
    }

  public void resetUserProvisioningCode()
    {
    m_UserProvisioningCode = null;
    }
  
  }
