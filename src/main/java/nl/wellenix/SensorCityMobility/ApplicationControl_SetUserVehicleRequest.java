/*
 * Builds and sends a SetUserVehicle call that pairs a user code with a nested Vehicle record whose
 * six fields are all held as strings. A caller fills the user code on this object and the vehicle
 * fields through getVehicle(), then calls send. send passes this object, a fixed service path and
 * the operation name to the connection's postServiceRequest, and parses the result into an
 * ApplicationControl_SetUserVehicleReply. pack writes a SetUserVehicle element holding the
 * UserCode and a child Vehicle element, and reset clears every value so the same instance can be
 * refilled and sent again.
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
 * Serializable, but the connection field is transient, so a deserialized instance has a null
 * connection until send(XlConnection) supplies one.
 */
public class ApplicationControl_SetUserVehicleRequest implements IXlMessageRequest, java.io.Serializable
{
	// **************************************************************************
	// Internal Elements
	
	private String m_UserCode;
	/**
	 * Created once in the constructor and never replaced; reset clears it in place, so a Vehicle
	 * reference taken from getVehicle stays tied to this request.
	 */
	private Vehicle m_Vehicle;
	
	// **************************************************************************
	// Connection

	private transient XlConnection m_Connection;
	
	// **************************************************************************
	// Construction
	
	public ApplicationControl_SetUserVehicleRequest(XlConnection a_Connection)
	{
		// Null means the UserCode has not been set; isNullUserCode reports this and getUserCode
		// throws on it.
		m_UserCode = null;
		m_Vehicle = new Vehicle();
		
		// A null connection is accepted here; the failure only appears when send() is called.
		m_Connection = a_Connection;
	}
	
	// **************************************************************************
	// Send
	
	public ApplicationControl_SetUserVehicleReply send() throws XlException
	{
		// Fails with NoConnectionAvailable before any packing or network work when no connection
		// was given at construction or through send(XlConnection).
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		
		// The reply constructor unpacks the returned parser straight away, so any unpacking error
		// also surfaces from this call as an XlException.
		return new ApplicationControl_SetUserVehicleReply(m_Connection.createRequest().postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "SetUserVehicle"));
	}
	
	/**
	 * Stores the given connection for good, so later calls to send() without an argument reuse it.
	 */
	public ApplicationControl_SetUserVehicleReply send(XlConnection a_Connection) throws XlException
	{
		m_Connection = a_Connection;
		return send();
	}
	
	// **************************************************************************
	// Reset
	
	public void reset()
	{
		m_UserCode = null;
		
		// Only clears the Vehicle's fields; the connection is kept, so a reset request can be
		// refilled and sent without passing a connection again.
		m_Vehicle.reset();
	}

	// **************************************************************************
	// Pack
	
	@Override
	public void pack(XmlSerializer a_Output) throws XlException
	{
		// Any exception from the serializer or the attribute helper is wrapped as PackingFailed,
		// so callers only need to handle XlException.
		try
		{
			a_Output.startTag("", "SetUserVehicle");
			// UserCode is written before the Vehicle child, and is passed to the helper even when
			// it is still null.
			XlSerializationSupport.packAttribute(a_Output, "UserCode", m_UserCode);
			// The nested record is written as a child element named Vehicle inside SetUserVehicle.
			m_Vehicle.pack(a_Output, "Vehicle");
			a_Output.endTag("", "SetUserVehicle");
		}
		catch(Exception e)
		{ throw new XlException(e, XlMessagingExceptions.PackingFailed); }
	}
	
	// **************************************************************************
	// Element Accessors
	
	public boolean isNullUserCode() { return m_UserCode == null; }
	/**
	 * Throws ElementIsNull with the element name instead of returning null; call isNullUserCode
	 * first to test without an exception.
	 */
	public String getUserCode() throws XlException {
		if (m_UserCode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
		}
		return m_UserCode;
	}
	public void setUserCode(String a_Value) { m_UserCode = a_Value; }
	public void resetUserCode() { m_UserCode = null; }
	
	public Vehicle getVehicle() { return m_Vehicle; }
		
	// **************************************************************************
	// Vehicle Container Class
	
	public class Vehicle implements java.io.Serializable
	{
		// **************************************************************************
		// Internal Elements
		
		private String m_VehicleBrandName;
		/**
		 * Holds the string form of a VehicleFuelType value; the getter turns it back through
		 * VehicleFuelType.fromString.
		 */
		private String m_VehicleFuelType;
		private String m_VehicleLicensePlate;
		/**
		 * The numeric fields are kept as decimal text, which pack writes unchanged and the Long
		 * getters parse back.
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
				// The element name comes from the caller, so the parent decides what tag wraps
				// these attributes.
				a_Output.startTag("", a_Name);
				
				// All six attributes are passed in this fixed order whether or not they are set.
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
			// Converts the stored text on each call rather than caching an enum value.
			return VehicleFuelType.fromString(m_VehicleFuelType);
		}
		/**
		 * a_Value must not be null because getValue() is called on it; use resetVehicleFuelType to
		 * clear the field.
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
			// Parses the stored decimal text; for example setVehicleSeatCount(5L) stores "5" and
			// this returns a Long of 5.
			return new Long(m_VehicleSeatCount);
		}
		/**
		 * Stores the decimal text of a_Value; a_Value must not be null, and resetVehicleSeatCount
		 * clears the field.
		 */
		public void setVehicleSeatCount(Long a_Value) { m_VehicleSeatCount = a_Value.toString(); }
		public void resetVehicleSeatCount() { m_VehicleSeatCount = null; }
		
		public boolean isNullVehicleWeight() { return m_VehicleWeight == null; }
		public Long getVehicleWeight() throws XlException {
			if (m_VehicleWeight == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleWeight");
			}
			// Same parsing as the seat count, so a weight set as 1200L comes back as 1200.
			return new Long(m_VehicleWeight);
		}
		public void setVehicleWeight(Long a_Value) { m_VehicleWeight = a_Value.toString(); }
		public void resetVehicleWeight() { m_VehicleWeight = null; }
		
		public boolean isNullVehicleYearProduced() { return m_VehicleYearProduced == null; }
		public Long getVehicleYearProduced() throws XlException {
			if (m_VehicleYearProduced == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleYearProduced");
			}
			// Parses the stored text; setVehicleYearProduced(2015L) stores "2015" and this returns
			// 2015.
			return new Long(m_VehicleYearProduced);
		}
		/**
		 * a_Value must not be null; its toString text is what pack writes as VehicleYearProduced.
		 */
		public void setVehicleYearProduced(Long a_Value) { m_VehicleYearProduced = a_Value.toString(); }
		public void resetVehicleYearProduced() { m_VehicleYearProduced = null; }
		
	}
}
