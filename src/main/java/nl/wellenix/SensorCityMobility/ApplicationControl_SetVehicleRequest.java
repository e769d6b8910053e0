/*
 * Builds and sends a SetVehicle call carrying one Vehicle record with six string-held fields and
 * no user code. The caller fills the record through getVehicle(), then calls send, which passes
 * this object with the service path and the operation name SetVehicle to postServiceRequest and
 * wraps the result in an ApplicationControl_SetVehicleReply. pack writes a SetVehicle element with
 * a single Vehicle child holding all six attributes, and reset clears the record in place.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlSerializer;

/**
 * The connection is transient, so after deserialization it is null until send(XlConnection) is
 * used.
 */
public class ApplicationControl_SetVehicleRequest implements IXlMessageRequest, java.io.Serializable
{
	// **************************************************************************
	// Internal Elements
	
	private Vehicle m_Vehicle;
	
	// **************************************************************************
	// Connection

	private transient XlConnection m_Connection;
	
	// **************************************************************************
	// Construction
	
	public ApplicationControl_SetVehicleRequest(XlConnection a_Connection)
	{
		// The only Vehicle this request ever holds; getVehicle returns this same instance for the
		// caller to fill.
		m_Vehicle = new Vehicle();
		
		// Null is allowed here; send() checks for it before doing any work.
		m_Connection = a_Connection;
	}
	
	// **************************************************************************
	// Send
	
	public ApplicationControl_SetVehicleReply send() throws XlException
	{
		// Throws NoConnectionAvailable when neither the constructor nor send(XlConnection)
		// supplied a connection.
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		
		// The reply object parses the returned stream in its constructor, so unpacking errors are
		// reported from this call.
		return new ApplicationControl_SetVehicleReply(m_Connection.createRequest().postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "SetVehicle"));
	}
	
	/**
	 * Replaces the stored connection, which then stays in use for any later send() without an
	 * argument.
	 */
	public ApplicationControl_SetVehicleReply send(XlConnection a_Connection) throws XlException
	{
		m_Connection = a_Connection;
		return send();
	}
	
	// **************************************************************************
	// Reset
	
	public void reset()
	{
		// Clears the vehicle values but keeps the connection, so the request can be refilled and
		// resent.
		m_Vehicle.reset();
	}

	// **************************************************************************
	// Pack
	
	@Override
	public void pack(XmlSerializer a_Output) throws XlException
	{
		// Serializer and helper exceptions are caught here and rethrown as PackingFailed.
		try
		{
			a_Output.startTag("", "SetVehicle");
			// Unlike SetUserVehicle, the SetVehicle element holds only this Vehicle child.
			m_Vehicle.pack(a_Output, "Vehicle");
			a_Output.endTag("", "SetVehicle");
		}
		catch(Exception e)
		{ throw new XlException(e, XlMessagingExceptions.PackingFailed); }
	}
	
	// **************************************************************************
	// Element Accessors
	
	public Vehicle getVehicle() { return m_Vehicle; }
		
	// **************************************************************************
	// Vehicle Container Class
	
	public class Vehicle implements java.io.Serializable
	{
		// **************************************************************************
		// Internal Elements
		
		private String m_VehicleBrandName;
		/**
		 * Stores the string form of a VehicleFuelType value, read back through
		 * VehicleFuelType.fromString.
		 */
		private String m_VehicleFuelType;
		private String m_VehicleLicensePlate;
		/**
		 * Seat count, weight and production year are stored as decimal text and parsed into Long
		 * only when read.
		 */
		private String m_VehicleSeatCount;
		private String m_VehicleWeight;
		private String m_VehicleYearProduced;
	
		// **************************************************************************
		// Construction
		
		public Vehicle()
		{
			m_VehicleBrandName = null;
			m_VehicleFuelType = null;
			m_VehicleLicensePlate = null;
			m_VehicleSeatCount = null;
			m_VehicleWeight = null;
			m_VehicleYearProduced = null;
		}

		// **************************************************************************
		// Reset
		
		public void reset()
		{
			m_VehicleBrandName = null;
			m_VehicleFuelType = null;
			m_VehicleLicensePlate = null;
			m_VehicleSeatCount = null;
			m_VehicleWeight = null;
			m_VehicleYearProduced = null;
		}
		
		// **************************************************************************
		// Pack
		
		public void pack(XmlSerializer a_Output, String a_Name) throws XlException
		{
			try
			{
				// The caller passes the tag name, here Vehicle from the request's pack.
				a_Output.startTag("", a_Name);
				
				// Every attribute is passed in the same order on each call, including ones still
				// null.
				XlSerializationSupport.packAttribute(a_Output, "VehicleBrandName", m_VehicleBrandName);
				XlSerializationSupport.packAttribute(a_Output, "VehicleFuelType", m_VehicleFuelType);
				XlSerializationSupport.packAttribute(a_Output, "VehicleLicensePlate", m_VehicleLicensePlate);
				XlSerializationSupport.packAttribute(a_Output, "VehicleSeatCount", m_VehicleSeatCount);
				XlSerializationSupport.packAttribute(a_Output, "VehicleWeight", m_VehicleWeight);
				XlSerializationSupport.packAttribute(a_Output, "VehicleYearProduced", m_VehicleYearProduced);
				
				a_Output.endTag("", a_Name);
			}
			catch(Exception e)
			{ throw new XlException(e, XlMessagingExceptions.PackingFailed); }
		}

		// **************************************************************************
		// Element Accessors
		
		public boolean isNullVehicleBrandName() { return m_VehicleBrandName == null; }
		/**
		 * Throws ElementIsNull naming VehicleBrandName instead of returning null;
		 * isNullVehicleBrandName tests without throwing.
		 */
		public String getVehicleBrandName() throws XlException {
			if (m_VehicleBrandName == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleBrandName");
			}
			return m_VehicleBrandName;
		}
		public void setVehicleBrandName(String a_Value) { m_VehicleBrandName = a_Value; }
		public void resetVehicleBrandName() { m_VehicleBrandName = null; }
		
		public boolean isNullVehicleFuelType() { return m_VehicleFuelType == null; }
		public VehicleFuelType getVehicleFuelType() throws XlException {
			if (m_VehicleFuelType == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleFuelType");
			}
			// Converts the stored text each time the getter is called.
			return VehicleFuelType.fromString(m_VehicleFuelType);
		}
		/**
		 * Calls getValue() on a_Value, so it must not be null; resetVehicleFuelType clears the
		 * field instead.
		 */
		public void setVehicleFuelType(VehicleFuelType a_Value) { m_VehicleFuelType = a_Value.getValue().toString(); }
		public void resetVehicleFuelType() { m_VehicleFuelType = null; }
		
		public boolean isNullVehicleLicensePlate() { return m_VehicleLicensePlate == null; }
		public String getVehicleLicensePlate() throws XlException {
			if (m_VehicleLicensePlate == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleLicensePlate");
			}
			return m_VehicleLicensePlate;
		}
		public void setVehicleLicensePlate(String a_Value) { m_VehicleLicensePlate = a_Value; }
		public void resetVehicleLicensePlate() { m_VehicleLicensePlate = null; }
		
		public boolean isNullVehicleSeatCount() { return m_VehicleSeatCount == null; }
		public Long getVehicleSeatCount() throws XlException {
			if (m_VehicleSeatCount == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleSeatCount");
			}
			// Parses the stored text; a seat count set as 4L is stored as "4" and read back as 4.
			return new Long(m_VehicleSeatCount);
		}
		/**
		 * a_Value must be non-null; the stored text is its toString form.
		 */
		public void setVehicleSeatCount(Long a_Value) { m_VehicleSeatCount = a_Value.toString(); }
		public void resetVehicleSeatCount() { m_VehicleSeatCount = null; }
		
		public boolean isNullVehicleWeight() { return m_VehicleWeight == null; }
		public Long getVehicleWeight() throws XlException {
			if (m_VehicleWeight == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleWeight");
			}
			// Parses the stored decimal text back into a Long.
			return new Long(m_VehicleWeight);
		}
		/**
		 * a_Value must be non-null; resetVehicleWeight is the way to clear the field.
		 */
		public void setVehicleWeight(Long a_Value) { m_VehicleWeight = a_Value.toString(); }
		public void resetVehicleWeight() { m_VehicleWeight = null; }
		
		public boolean isNullVehicleYearProduced() { return m_VehicleYearProduced == null; }
		public Long getVehicleYearProduced() throws XlException {
			if (m_VehicleYearProduced == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleYearProduced");
			}
			// Returns the parsed production year, for example 2019 for stored text "2019".
			return new Long(m_VehicleYearProduced);
		}
		/**
		 * a_Value must be non-null; its decimal text is stored and later written by pack.
		 */
		public void setVehicleYearProduced(Long a_Value) { m_VehicleYearProduced = a_Value.toString(); }
		public void resetVehicleYearProduced() { m_VehicleYearProduced = null; }
		
	}
}
