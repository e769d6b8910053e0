/*
 * Builds the ObtainGeofences service request. The caller sets ApplicationCode and DeviceCode, then
 * send posts the request over an XlConnection to the geofence control service and parses the
 * answer into a GeofenceControl_ObtainGeofencesReply. pack writes the two codes as children of an
 * ObtainGeofences element.
 */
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

public class GeofenceControl_ObtainGeofencesRequest implements IXlMessageRequest, Serializable {
	private String m_ApplicationCode = null;

	private String m_DeviceCode = null;

	/**
	 * Transient, so a deserialized request has no connection. send() then fails with
	 * NoConnectionAvailable until send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection = null;

        public GeofenceControl_ObtainGeofencesRequest(XlConnection p_Connection)
        {
                m_Connection = p_Connection;
        }

        /**
         * Creates a new XlRequest on each call and passes it the service path and the
         * ObtainGeofences operation name. The reply is parsed from the parser that
         * postServiceRequest returns.
         */
        public GeofenceControl_ObtainGeofencesReply send() throws XlException
        {
                if (m_Connection == null)
        			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
                XlRequest l_Request = m_Connection.createRequest();
                return new GeofenceControl_ObtainGeofencesReply(
                                l_Request.postServiceRequest(this,
                                                "/AppFx/GeofenceControlMgr/AppFx.Geographic.Generic.GeofenceControl",
                                                "ObtainGeofences"));
        }

        /**
         * Replaces the stored connection, so later calls to send() reuse this one.
         */
        public GeofenceControl_ObtainGeofencesReply send(XlConnection p_Connection) throws XlException
        {
                m_Connection = p_Connection;
                return send();
        }

    public void reset()
    {
		m_ApplicationCode = null;
		m_DeviceCode = null;
	}

		@Override
		public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			// Both codes are written in a fixed order inside the ObtainGeofences element. Null
			// codes are passed to packAttribute unchanged.
			p_Output.startTag("", "ObtainGeofences");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			p_Output.endTag("", "ObtainGeofences");
		}
		catch (Exception p_Exception) {
			// Serializer errors are rethrown as XlException tagged PackingFailed.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	} 			

	public boolean isNullApplicationCode()
	{
		return (m_ApplicationCode == null);
	}
	
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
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

	public boolean isNullDeviceCode()
	{
		return (m_DeviceCode == null);
	}
	
	public String getDeviceCode() throws XlException
	{
		if (m_DeviceCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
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
}
