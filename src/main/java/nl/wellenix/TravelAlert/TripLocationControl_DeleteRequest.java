/*
 * Builds a Delete message that names one location by id and sends it over an XlConnection. Callers
 * set ApplicationCode, DeviceCode and LocationId, then call send. send posts this object to the
 * TripLocationControl service with operation "Delete" and wraps the returned parser in a
 * TripLocationControl_DeleteReply. All three values are plain Strings, where null means unset.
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

public class TripLocationControl_DeleteRequest
	 implements	IXlMessageRequest 
	,Serializable
{
	// note: transient so that it won't get pickled and kept
	// along with the message. We'll have to 'refill' the connection
	// to be able to send the message again.
	// however, the filled objects will remain 'filled'
	private	transient XlConnection m_Connection = null;
	private String m_ApplicationCode = null;
	public boolean isNullApplicationCode() {
		return( m_ApplicationCode == null );
	}
	public String getApplicationCode() throws XlException {
		if( m_ApplicationCode == null ) {
			throw( new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode") );
		}
		return( m_ApplicationCode );
	}
	public void setApplicationCode(String p_Value) {
		m_ApplicationCode = p_Value;
	}
	public void resetApplicationCode() {
		m_ApplicationCode = null;
	}
	private String m_DeviceCode = null;
	public boolean isNullDeviceCode() {
		return( m_DeviceCode == null );
	}
	public String getDeviceCode() throws XlException {
		if( m_DeviceCode == null ) {
			throw( new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode") );
		}
		return( m_DeviceCode );
	}
	public void setDeviceCode(String p_Value) {
		m_DeviceCode = p_Value;
	}
	public void resetDeviceCode() {
		m_DeviceCode = null;
	}
	private String m_LocationId = null;
	public boolean isNullLocationId() {
		return( m_LocationId == null );
	}
	/**
	 * Throws XlException with ElementIsNull naming "LocationId" when unset; isNullLocationId
	 * checks first without throwing.
	 */
	public String getLocationId() throws XlException {
		if( m_LocationId == null ) {
			throw( new XlException(XlGenericExceptions.ElementIsNull,"LocationId") );
		}
		return( m_LocationId );
	}
	public void setLocationId(String p_Value) {
		m_LocationId = p_Value;
	}
	public void resetLocationId() {
		m_LocationId = null;
	}
	
	public TripLocationControl_DeleteRequest(XlConnection p_Connection) {
		m_Connection = p_Connection;
	}
	
	/**
	 * Needs a connection, which is absent after deserialization because the field is transient.
	 * Each call creates its own XlRequest, so one filled object can be posted more than once.
	 */
	public TripLocationControl_DeleteReply	send()	throws XlException {
		if( m_Connection == null ) {
			throw( new XlException(XlMessagingExceptions.NoConnectionAvailable) );
		}
		XlRequest l_Request = m_Connection.createRequest();
		return( new TripLocationControl_DeleteReply( l_Request.postServiceRequest(
				this
			,	"/NavFx/LocationControlMgr/NavFx.Trip.Generic.TripLocationControl"
			,	"Delete" ) ) );
	}
	/**
	 * The passed connection replaces the stored one and stays in place for later send() calls.
	 */
	public TripLocationControl_DeleteReply	send(	nl.wellenix.XlSupport.Messaging.XlConnection p_Connection )	throws XlException {
		m_Connection = p_Connection;
		return( send() );
	}

	/**
	 * Clears the three fields and leaves the connection in place.
	 */
	public void reset() {
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_LocationId = null;
	}

	@Override
	public void pack(	org.xmlpull.v1.XmlSerializer	p_Output
					 )	throws	XlException {
		// Writes one "Delete" element with the three fields packed through packAttribute and no
		// child element; serializer errors become XlException with PackingFailed.
		try {
			p_Output.startTag("","Delete");
				XlSerializationSupport.packAttribute( p_Output,"ApplicationCode",m_ApplicationCode );
				XlSerializationSupport.packAttribute( p_Output,"DeviceCode",m_DeviceCode );
				XlSerializationSupport.packAttribute( p_Output,"LocationId",m_LocationId );
			p_Output.endTag("","Delete");
		} catch( Exception	p_Exception ) {
			throw( new XlException(p_Exception,XlMessagingExceptions.PackingFailed) );
		}
	}
}
