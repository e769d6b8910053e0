/*
 * Builds and sends a GetVehicle request carrying one licence plate, and returns the parsed reply.
 * A caller creates it with a connection, sets the plate, then calls send. send asks the connection
 * for an XlRequest, posts this object to the ApplicationControl service path with operation
 * GetVehicle, and hands the resulting parser to the reply constructor. pack writes the request
 * body as a GetVehicle element.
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
* Message GetVehicleRequest
********************************************************************/
public class ApplicationControl_GetVehicleRequest implements IXlMessageRequest, java.io.Serializable
  {
  private String m_VehicleLicensePlate = null;
  /**
   * Transient, so it is null after deserialization; send() then throws NoConnectionAvailable until
   * send(XlConnection) supplies a connection.
   */
  private transient XlConnection m_Connection;

  public ApplicationControl_GetVehicleRequest(XlConnection p_Connection)
    {
    m_Connection = p_Connection;
    }

  public ApplicationControl_GetVehicleReply send() throws XlException
    {
    if (m_Connection == null)
      {
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
      }
    final XlRequest l_Request = m_Connection.createRequest();
    // The reply is parsed before this returns, so a malformed answer throws UnpackingFailed from
    // here.
    return new ApplicationControl_GetVehicleReply(l_Request.postServiceRequest(this,"/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl","GetVehicle"));
    }

  public ApplicationControl_GetVehicleReply send(XlConnection p_Connection) throws XlException
    {
    // Replaces the stored connection for this call and for all later send() calls.
    m_Connection = p_Connection;
    return send();
    }
    
  public void reset()
    {
    m_VehicleLicensePlate = null;
    }

  @Override
  public void pack(XmlSerializer p_Output) throws XlException
    {
    try 
      {
      // Assumes the overall http wrapping tags have been packed
      p_Output.startTag("","GetVehicle");
      // The plate goes inside the GetVehicle element; what is written when it is null is decided
      // by packAttribute.
      XlSerializationSupport.packAttribute(p_Output,"VehicleLicensePlate",m_VehicleLicensePlate);

      p_Output.endTag("","GetVehicle");
      }
    catch (Exception p_Exception)
      {
      throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
      }
    }
  
  // VehicleLicensePlate
  public boolean isNullVehicleLicensePlate()
    {
    return (m_VehicleLicensePlate == null);
    }

  public String getVehicleLicensePlate() throws XlException
    {
    if (m_VehicleLicensePlate == null)
      {
      throw new XlException(XlGenericExceptions.ElementIsNull,"VehicleLicensePlate");
      }
    return m_VehicleLicensePlate;
    }

  public void setVehicleLicensePlate(String p_Value)
    {
    m_VehicleLicensePlate = p_Value;
    }

  public void resetVehicleLicensePlate()
    {
    m_VehicleLicensePlate = null;
    }
  
  }
