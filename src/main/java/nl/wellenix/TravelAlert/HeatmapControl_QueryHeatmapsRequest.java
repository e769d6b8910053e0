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

/**
 * Request class for the HeatmapControl_QueryHeatmaps web service.
 */
public class HeatmapControl_QueryHeatmapsRequest implements IXlMessageRequest, Serializable
{
	// Constructor used to pack the parameters and create the request object.
	public HeatmapControl_QueryHeatmapsRequest(XlConnection p_Connection)
	{
		// The connection is transient, so after deserialization it is null and send() throws
		// NoConnectionAvailable. send(XlConnection) supplies a connection and replaces the stored
		// one for all later sends.
		m_Connection = p_Connection;
	}

	// Field storage: ApplicationCode.
	private String m_ApplicationCode = null;

	// Connection used to send the request.
	private transient XlConnection m_Connection;

	/**
	 * Send the message through the supplied connection and return the reply from the destination service.
	 * @return The reply from the service being called.
	 * @throws XlException
	 */
	public HeatmapControl_QueryHeatmapsReply send() throws XlException
	{
		// A connection is required to send the request.
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

		// Get the request object.
		XlRequest l_Request = m_Connection.createRequest();

		// Build and return the reply. Unpacking of the payload occurs when the reply object is constructed.
		return new HeatmapControl_QueryHeatmapsReply(l_Request.postServiceRequest(this, "/AppFx/HeatmapControlMgr/AppFx.Geographic.Generic.HeatmapControl", "QueryHeatmaps"));
	}

	/**
	 * Send the message through the supplied connection and return the reply from the destination service.
	 * The connection passed as parameter will be used rather then the connection supplied to the constructor.
	 * @return The reply from the service being called.
	 * @throws XlException
	 */
	public HeatmapControl_QueryHeatmapsReply send(XlConnection p_Connection) throws XlException
	{
		// Override the local connection.
		m_Connection = p_Connection;

		// Send the message using the supplied connection.
		return send();
	}

	/**
	 * Reset the object's state back to what new() sets.
	 */
	public void reset()
	{
		// Only the field is cleared and the connection stays, so the request can be filled again
		// and resent.
		m_ApplicationCode = null;
	}

	/**
	 * Pack the request into the XML Stream.
	 * @param p_Output XML Stream to pack into.
	 * @throws XlException
	 */
	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		// ApplicationCode is passed even when it is null; packAttribute decides how a null is
		// written.
		try
		{
			// Insert the start tag for the request.
			p_Output.startTag("", "QueryHeatmaps");

			// Pack the fields in the request.
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);

			// Insert the end tag for the request.
			p_Output.endTag("", "QueryHeatmaps");
		}
		catch (Exception p_Exception)
		{
			// Serializer failures are rethrown as PackingFailed with the cause attached.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	// Functions for handling the request fields.

	/**
	 * @return Indicator if the field is set.
	 */
	public boolean isNullApplicationCode()
	{
		return (m_ApplicationCode == null);
	}

	/**
	 * @return The value of the field.
	 */
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		return m_ApplicationCode;
	}

	/**
	 * @param p_Value Value to set the field to.
	 */
	public void setApplicationCode(String p_Value)
	{
		// A null argument is accepted and has the same effect as resetApplicationCode().
		m_ApplicationCode = p_Value;
	}

	/**
	 * Sets the field to null.
	 */
	public void resetApplicationCode()
	{
		m_ApplicationCode = null;
	}

}
