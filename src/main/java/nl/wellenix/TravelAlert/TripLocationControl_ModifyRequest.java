/*
 * Builds a Modify message that carries a full location record and sends it over an XlConnection.
 * Callers fill ApplicationCode and DeviceCode, and the nested Location through getLocation, then
 * call send. send posts this object under operation "Modify" and wraps the returned parser in a
 * TripLocationControl_ModifyReply. pack emits a "Modify" element with a "Location" child. Every
 * value is a String with null meaning unset, and reset returns all of them to null.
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

public class TripLocationControl_ModifyRequest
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
	/**
	 * Throws XlException with ElementIsNull naming "ApplicationCode" instead of returning null;
	 * isNullApplicationCode lets callers test first, and each getter here follows that pattern.
	 */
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
	/**
	 * Inner, non-static class: each Location belongs to one request, and serializing it pulls in
	 * that request. The fields are Strings; typed accessors convert between those Strings and
	 * LocationImageType or Double.
	 */
	public class Location	
		 implements	java.io.Serializable
	{
		private String m_LocationAddress = null;
		public boolean isNullLocationAddress() {
			return( m_LocationAddress == null );
		}
		public String getLocationAddress() throws XlException {
			if( m_LocationAddress == null ) {
				throw( new XlException(XlGenericExceptions.ElementIsNull,"LocationAddress") );
			}
			return( m_LocationAddress );
		}
		public void setLocationAddress(String p_Value) {
			m_LocationAddress = p_Value;
		}
		public void resetLocationAddress() {
			m_LocationAddress = null;
		}
		private String m_LocationId = null;
		public boolean isNullLocationId() {
			return( m_LocationId == null );
		}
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
		private String m_LocationImage = null;
		public boolean isNullLocationImage() {
			return( m_LocationImage == null );
		}
		public String getLocationImage() throws XlException {
			if( m_LocationImage == null ) {
				throw( new XlException(XlGenericExceptions.ElementIsNull,"LocationImage") );
			}
			return( m_LocationImage );
		}
		public void setLocationImage(String p_Value) {
			m_LocationImage = p_Value;
		}
		public void resetLocationImage() {
			m_LocationImage = null;
		}
		private String m_LocationImageType = null;
		public boolean isNullLocationImageType() {
			return( m_LocationImageType == null );
		}
		public LocationImageType getLocationImageType() throws XlException {
			if( m_LocationImageType == null ) {
				throw( new XlException(XlGenericExceptions.ElementIsNull,"LocationImageType") );
			}
			// Only the string of the type's value is stored, and fromString converts it back on
			// every read, so pack sends that string unchanged.
			return( LocationImageType.fromString(m_LocationImageType) );
		}
		public void setLocationImageType(LocationImageType p_Value) {
			// Requires a non-null p_Value, because getValue on null throws NullPointerException;
			// clear the field with resetLocationImageType.
			m_LocationImageType = p_Value.getValue().toString();
		}
		public void resetLocationImageType() {
			m_LocationImageType = null;
		}
		private String m_LocationLatitude = null;
		public boolean isNullLocationLatitude() {
			return( m_LocationLatitude == null );
		}
		public Double getLocationLatitude() throws XlException {
			if( m_LocationLatitude == null ) {
				throw( new XlException(XlGenericExceptions.ElementIsNull,"LocationLatitude") );
			}
			// The text comes from Double.toString in the setter, so a longitude of 4.9 is stored
			// as "4.9" and parsed back to 4.9; latitude behaves the same.
			return( new Double( m_LocationLatitude ) );
		}
		public void setLocationLatitude(Double p_Value) {
			m_LocationLatitude = p_Value.toString();
		}
		public void resetLocationLatitude() {
			m_LocationLatitude = null;
		}
		private String m_LocationLongitude = null;
		public boolean isNullLocationLongitude() {
			return( m_LocationLongitude == null );
		}
		public Double getLocationLongitude() throws XlException {
			if( m_LocationLongitude == null ) {
				throw( new XlException(XlGenericExceptions.ElementIsNull,"LocationLongitude") );
			}
			return( new Double( m_LocationLongitude ) );
		}
		public void setLocationLongitude(Double p_Value) {
			m_LocationLongitude = p_Value.toString();
		}
		public void resetLocationLongitude() {
			m_LocationLongitude = null;
		}
		private String m_LocationName = null;
		public boolean isNullLocationName() {
			return( m_LocationName == null );
		}
		public String getLocationName() throws XlException {
			if( m_LocationName == null ) {
				throw( new XlException(XlGenericExceptions.ElementIsNull,"LocationName") );
			}
			return( m_LocationName );
		}
		public void setLocationName(String p_Value) {
			m_LocationName = p_Value;
		}
		public void resetLocationName() {
			m_LocationName = null;
		}
		/**
		 * Returns every location field to null while the request keeps this same object.
		 */
		public void reset() {
			m_LocationAddress = null;
			m_LocationId = null;
			m_LocationImage = null;
			m_LocationImageType = null;
			m_LocationLatitude = null;
			m_LocationLongitude = null;
			m_LocationName = null;
		}

		/**
		 * Writes an element named p_Name with the seven fields in a fixed order; exceptions from
		 * the serializer are wrapped as PackingFailed.
		 */
		public void pack(	org.xmlpull.v1.XmlSerializer	p_Output
						 ,	String p_Name ) throws XlException {
			try {
				p_Output.startTag("",p_Name);
					XlSerializationSupport.packAttribute( p_Output,"LocationAddress",m_LocationAddress );
					XlSerializationSupport.packAttribute( p_Output,"LocationId",m_LocationId );
					XlSerializationSupport.packAttribute( p_Output,"LocationImage",m_LocationImage );
					XlSerializationSupport.packAttribute( p_Output,"LocationImageType",m_LocationImageType );
					XlSerializationSupport.packAttribute( p_Output,"LocationLatitude",m_LocationLatitude );
					XlSerializationSupport.packAttribute( p_Output,"LocationLongitude",m_LocationLongitude );
					XlSerializationSupport.packAttribute( p_Output,"LocationName",m_LocationName );
				p_Output.endTag("",p_Name);
			} catch( Exception	p_Exception ) {
				throw( new XlException(p_Exception,XlMessagingExceptions.PackingFailed) );
			}
		}
	}
	/**
	 * Never reassigned, so the object returned by getLocation is the one pack reads, and edits
	 * made through it are sent.
	 */
	private Location m_Location = new Location();
	public Location getLocation() {
		return( m_Location );
	}
	
	public TripLocationControl_ModifyRequest(XlConnection p_Connection) {
		m_Connection = p_Connection;
	}
	
	/**
	 * Throws NoConnectionAvailable without a connection, as after deserialization since the field
	 * is transient. Otherwise it creates a fresh XlRequest, posts this object with operation
	 * "Modify" and unpacks the reply from the returned parser.
	 */
	public TripLocationControl_ModifyReply	send()	throws XlException {
		if( m_Connection == null ) {
			throw( new XlException(XlMessagingExceptions.NoConnectionAvailable) );
		}
		XlRequest l_Request = m_Connection.createRequest();
		return( new TripLocationControl_ModifyReply( l_Request.postServiceRequest(
				this
			,	"/NavFx/LocationControlMgr/NavFx.Trip.Generic.TripLocationControl"
			,	"Modify" ) ) );
	}
	/**
	 * Keeps p_Connection for subsequent send() calls; passing null leads to NoConnectionAvailable.
	 */
	public TripLocationControl_ModifyReply	send(	nl.wellenix.XlSupport.Messaging.XlConnection p_Connection )	throws XlException {
		m_Connection = p_Connection;
		return( send() );
	}

	/**
	 * Clears the codes and the Location contents but not the connection.
	 */
	public void reset() {
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_Location.reset();
	}

	@Override
	public void pack(	org.xmlpull.v1.XmlSerializer	p_Output
					 )	throws	XlException {
		// The two codes are written before m_Location.pack opens its child element, so they stay
		// on the Modify start tag. A PackingFailed from Location.pack is wrapped again here, so it
		// ends up nested inside another PackingFailed.
		try {
			p_Output.startTag("","Modify");
				XlSerializationSupport.packAttribute( p_Output,"ApplicationCode",m_ApplicationCode );
				XlSerializationSupport.packAttribute( p_Output,"DeviceCode",m_DeviceCode );
				m_Location.pack( p_Output,"Location" );
			p_Output.endTag("","Modify");
		} catch( Exception	p_Exception ) {
			throw( new XlException(p_Exception,XlMessagingExceptions.PackingFailed) );
		}
	}
}
