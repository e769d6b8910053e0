/*
 * Builds a register-primary-user request, holds its fields, writes them out as XML and posts them
 * over an XlConnection. Every value is kept as a String: typed setters convert Long, Double,
 * Boolean, Date and enum values to text, and typed getters parse that text back. Profiles and
 * vehicles are inner-class records collected in two lists, and each knows how to write itself.
 * pack() walks the profiles, the scalar fields and then the vehicles into one
 * "RegisterPrimaryUser" element. send() needs a connection first, either from the constructor or
 * from send(XlConnection), and wraps the service's answer in a reply object.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

//------------------------------------------------------------------------------
	
	public class ApplicationControl_RegisterPrimaryUserRequest implements IXlMessageRequest, Serializable
	{
	    //---------------------------------------------------------------------------

		public class Profile implements Serializable
		{
		    //-------------------------------------------------------------------

		    public void reset(
		        )
		    {
		    // Puts the profile back in the state of a fresh instance, so isNullProfileName()
		    // returns true and getProfileName() throws until a new value is set.
		    m_ProfileName = null;
		    }

		    //-------------------------------------------------------------------

		    public void pack(
		        XmlSerializer p_Output,
		        String        p_Name
		        ) throws XlException
		    {
		        // Writes one element whose tag name comes from the caller. The enclosing request
		        // passes "Profiles", so each profile element has the same name as its wrapper
		        // element.
		        try
		            {
		            p_Output.startTag("", p_Name);

		            XlSerializationSupport.packAttribute(p_Output, "ProfileName", m_ProfileName);

		            p_Output.endTag("", p_Name);
		            }
		        catch(Exception p_Exception)
		            {
		            // Any failure from the serializer, of whatever type, reaches callers as an
		            // XlException marked PackingFailed, with the original exception passed along.
		            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		            }
		    }
		    
		    //-------------------------------------------------------------------

		    public boolean isNullProfileName(
		        )
		    {
		    // Callers test this before calling the getter, because the getter throws rather than
		    // returning null for an unset value.
		    return m_ProfileName == null;
		    }

		    public String getProfileName(
		        ) throws XlException
		    {
		    // Throws ElementIsNull with the field name as its detail, so the caller can tell which
		    // value was missing.
		    if (m_ProfileName == null)
		        {
		        throw new XlException(XlGenericExceptions.ElementIsNull, "ProfileName");
		        }

		    return m_ProfileName;
		    }

		    public void setProfileName(
		        String p_Value
		        )
		    {
		    // A null argument is stored as given, which has the same effect as resetProfileName().
		    m_ProfileName = p_Value;
		    }

		    public void resetProfileName(
		        )
		    {
		    m_ProfileName = null;
		    }

		    //-------------------------------------------------------------------

		    private String m_ProfileName = null;

		    }

		//------------------------------------------------------------------------------

		public class Vehicle implements Serializable
		{
		    //-------------------------------------------------------------------

		    public void reset(
		        )
		    {
		    // Clears all six vehicle fields, so every isNull method returns true afterwards.
		    m_VehicleBrandName = null;
		    m_VehicleFuelType = null;
		    m_VehicleLicensePlate = null;
		    m_VehicleSeatCount = null;
		    m_VehicleWeight = null;
		    m_VehicleYearProduced = null;
		    }

		    //-------------------------------------------------------------------

		    public void pack(
		        XmlSerializer p_Output,
		        String        p_Name
		        ) throws XlException
		    {
		        // Same scheme as Profile.pack: one element named by the caller, here "Vehicles",
		        // with the six vehicle fields written inside it.
		        try
		            {
		            p_Output.startTag("", p_Name);

		            // Fields are written in a fixed order, and this order is the order they appear
		            // in the XML.
		            XlSerializationSupport.packAttribute(p_Output, "VehicleBrandName", m_VehicleBrandName);
		            XlSerializationSupport.packAttribute(p_Output, "VehicleFuelType", m_VehicleFuelType);
		            XlSerializationSupport.packAttribute(p_Output, "VehicleLicensePlate", m_VehicleLicensePlate);
		            XlSerializationSupport.packAttribute(p_Output, "VehicleSeatCount", m_VehicleSeatCount);
		            XlSerializationSupport.packAttribute(p_Output, "VehicleWeight", m_VehicleWeight);
		            XlSerializationSupport.packAttribute(p_Output, "VehicleYearProduced", m_VehicleYearProduced);

		            p_Output.endTag("", p_Name);
		            }
		        catch(Exception p_Exception)
		            {
		            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		            }
		    }
		    
		    //-------------------------------------------------------------------

		    public boolean isNullVehicleBrandName(
		        )
		    {
		    // Every vehicle value, including the numeric ones, is checked by a plain null test on
		    // its stored text.
		    return m_VehicleBrandName == null;
		    }

		    public String getVehicleBrandName(
		        ) throws XlException
		    {
		    if (m_VehicleBrandName == null)
		        {
		        throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleBrandName");
		        }

		    return m_VehicleBrandName;
		    }

		    public void setVehicleBrandName(
		        String p_Value
		        )
		    {
		    m_VehicleBrandName = p_Value;
		    }

		    public void resetVehicleBrandName(
		        )
		    {
		    m_VehicleBrandName = null;
		    }

		    //-------------------------------------------------------------------

		    public boolean isNullVehicleFuelType(
		        )
		    {
		    return m_VehicleFuelType == null;
		    }

		    public VehicleFuelType getVehicleFuelType(
		        ) throws XlException
		    {
		    if (m_VehicleFuelType == null)
		        {
		        throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleFuelType");
		        }

		    // The enum is kept as text and rebuilt on each read through
		    // VehicleFuelType.fromString. What happens with text that matches no constant depends
		    // on fromString.
		    return VehicleFuelType.fromString(m_VehicleFuelType);
		    }

		    public void setVehicleFuelType(
		        VehicleFuelType p_Value
		        )
		    {
		    // Stores the text of the enum's value rather than the constant itself. A null argument
		    // throws NullPointerException here; use resetVehicleFuelType() to clear the field.
		    m_VehicleFuelType = p_Value.getValue().toString();
		    }

		    public void resetVehicleFuelType(
		        )
		    {
		    m_VehicleFuelType = null;
		    }

		    //-------------------------------------------------------------------

		    public boolean isNullVehicleLicensePlate(
		        )
		    {
		    return m_VehicleLicensePlate == null;
		    }

		    public String getVehicleLicensePlate(
		        ) throws XlException
		    {
		    if (m_VehicleLicensePlate == null)
		        {
		        throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleLicensePlate");
		        }

		    return m_VehicleLicensePlate;
		    }

		    public void setVehicleLicensePlate(
		        String p_Value
		        )
		    {
		    // Null is accepted and behaves like resetVehicleLicensePlate().
		    m_VehicleLicensePlate = p_Value;
		    }

		    public void resetVehicleLicensePlate(
		        )
		    {
		    m_VehicleLicensePlate = null;
		    }

		    //-------------------------------------------------------------------

		    public boolean isNullVehicleSeatCount(
		        )
		    {
		    return m_VehicleSeatCount == null;
		    }

		    public Long getVehicleSeatCount(
		        ) throws XlException
		    {
		    if (m_VehicleSeatCount == null)
		        {
		        throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleSeatCount");
		        }

		    // Parses the stored text each time it is called, so every call returns a new Long
		    // object. Text written by the setter always parses, for example 5 stored as "5" reads
		    // back as 5.
		    return new Long(m_VehicleSeatCount);
		    }

		    public void setVehicleSeatCount(
		        Long p_Value
		        )
		    {
		    // Stores the decimal text of the number, for example 4 becomes "4". A null argument
		    // throws NullPointerException; use the reset method to clear the field.
		    m_VehicleSeatCount = p_Value.toString();
		    }

		    public void resetVehicleSeatCount(
		        )
		    {
		    m_VehicleSeatCount = null;
		    }

		    //-------------------------------------------------------------------

		    public boolean isNullVehicleWeight(
		        )
		    {
		    return m_VehicleWeight == null;
		    }

		    public Long getVehicleWeight(
		        ) throws XlException
		    {
		    if (m_VehicleWeight == null)
		        {
		        throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleWeight");
		        }

		    // Same text round trip as the seat count. A weight of 1250 is stored as "1250" and
		    // parsed back into a new Long.
		    return new Long(m_VehicleWeight);
		    }

		    public void setVehicleWeight(
		        Long p_Value
		        )
		    {
		    // A null argument throws NullPointerException here, unlike the String setters, which
		    // accept null.
		    m_VehicleWeight = p_Value.toString();
		    }

		    public void resetVehicleWeight(
		        )
		    {
		    m_VehicleWeight = null;
		    }

		    //-------------------------------------------------------------------

		    public boolean isNullVehicleYearProduced(
		        )
		    {
		    return m_VehicleYearProduced == null;
		    }

		    public Long getVehicleYearProduced(
		        ) throws XlException
		    {
		    if (m_VehicleYearProduced == null)
		        {
		        throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleYearProduced");
		        }

		    // The year is parsed from text like the other Long fields, for example "2015" becomes
		    // 2015.
		    return new Long(m_VehicleYearProduced);
		    }

		    public void setVehicleYearProduced(
		        Long p_Value
		        )
		    {
		    m_VehicleYearProduced = p_Value.toString();
		    }

		    public void resetVehicleYearProduced(
		        )
		    {
		    m_VehicleYearProduced = null;
		    }

		    //-------------------------------------------------------------------

		    private String m_VehicleBrandName = null;
		    /**
		     * Each typed vehicle value is held as text, and null means not set. The getters
		     * convert the text back to the typed value.
		     */
		    private String m_VehicleFuelType = null;
		    private String m_VehicleLicensePlate = null;
		    private String m_VehicleSeatCount = null;
		    private String m_VehicleWeight = null;
		    private String m_VehicleYearProduced = null;

		    }

		//------------------------------------------------------------------------------

		private ArrayList<Profile> m_Profiles = new ArrayList<Profile>();
		/**
		 * Set only through setRegistrationSource, which stores the text of the enum's value. Null
		 * means absent.
		 */
		private String m_RegistrationSource = null;
		private String m_UserAddressCity = null;
		private String m_UserAddressCountryCode = null;
		private String m_UserAddressHouseNumber = null;
		private String m_UserAddressPostalCode = null;
		private String m_UserAddressStreet = null;
		/**
		 * Double held as text, written by Double.toString and read back with new Double.
		 */
		private String m_UserAssenKnowledgeScore = null;
		/**
		 * Date held as text in "yyyy/MM/dd" form.
		 */
		private String m_UserBirthDate = null;
		/**
		 * Boolean held as "true" or "false" when set through the typed setter.
		 */
		private String m_UserCarHas12VoltConnector = null;
		private String m_UserCode = null;
		private String m_UserDistanceHomeToWork = null;
		private String m_UserEMailAddress = null;
		private String m_UserFamilyName = null;
		private String m_UserGender = null;
		private String m_UserGivenName = null;
		private String m_UserHomeToWorkTravelMode = null;
		private String m_UserInitials = null;
		private String m_UserInsertions = null;
		private String m_UserMobilePhoneHasDataBundle = null;
		private String m_UserMobilePhoneNumber = null;
		private String m_UserMobilePhoneOS = null;
		/**
		 * Stored as given and written by pack() like every other field.
		 */
		private String m_UserPassword = null;
		private String m_UserPhoneNumber = null;
		private String m_UserTravelsToAssen = null;
		/**
		 * Like m_Profiles, this list is created once and never replaced; reset() only empties it.
		 */
		private ArrayList<Vehicle> m_Vehicles = new ArrayList<Vehicle>();

		//------------------------------------------------------------------------------

		transient private XlConnection m_Connection;

		//------------------------------------------------------------------------------

		public ApplicationControl_RegisterPrimaryUserRequest(
		    XlConnection p_Connection
		    )
		{
		// The connection may be null here. send() then throws NoConnectionAvailable until
		// send(XlConnection) supplies one. The connection field is transient, so a deserialized
		// request also starts without one.
		m_Connection = p_Connection;
		}

		//------------------------------------------------------------------------------

		public ApplicationControl_RegisterPrimaryUserReply send(
		    ) throws XlException
		{
		// Checked before any request object is created, so a request without a connection fails
		// without contacting anything.
		if (m_Connection == null)
		    {
		    throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		    }

		// A new XlRequest is taken from the connection on every send, so the same request object
		// can be sent more than once.
		XlRequest   l_Request = m_Connection.createRequest();

		// Posts this object, which XlRequest can serialize through pack(), to the
		// ApplicationControl service under the operation name "RegisterPrimaryUser", then wraps
		// the raw result in the reply type.
		return new ApplicationControl_RegisterPrimaryUserReply(l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "RegisterPrimaryUser"));
		}

		//------------------------------------------------------------------------------

		public ApplicationControl_RegisterPrimaryUserReply send(
		    XlConnection p_Connection
		    ) throws XlException
		{
		// Replaces the stored connection for good, so a later send() with no argument reuses this
		// one.
		m_Connection = p_Connection;

		return send();
		}

		//------------------------------------------------------------------------------

		public void reset(
		    )
		{
		// The lists are cleared in place rather than replaced, so a list obtained earlier from
		// getProfiles() or getVehicles() is still the live list and is now empty.
		m_Profiles.clear();
		m_RegistrationSource = null;
		m_UserAddressCity = null;
		m_UserAddressCountryCode = null;
		m_UserAddressHouseNumber = null;
		m_UserAddressPostalCode = null;
		m_UserAddressStreet = null;
		m_UserAssenKnowledgeScore = null;
		m_UserBirthDate = null;
		m_UserCarHas12VoltConnector = null;
		m_UserCode = null;
		m_UserDistanceHomeToWork = null;
		m_UserEMailAddress = null;
		m_UserFamilyName = null;
		m_UserGender = null;
		m_UserGivenName = null;
		m_UserHomeToWorkTravelMode = null;
		m_UserInitials = null;
		m_UserInsertions = null;
		m_UserMobilePhoneHasDataBundle = null;
		m_UserMobilePhoneNumber = null;
		m_UserMobilePhoneOS = null;
		m_UserPassword = null;
		m_UserPhoneNumber = null;
		m_UserTravelsToAssen = null;
		m_Vehicles.clear();
		}

		//------------------------------------------------------------------------------

		@Override
		public void pack(
		    XmlSerializer p_Output
		    ) throws XlException
		{
		    try
		        {
		        // The outer element is named after the operation, matching the name passed to
		        // postServiceRequest in send().
		        p_Output.startTag("", "RegisterPrimaryUser");

		        // With no profiles, the "Profiles" wrapper is left out entirely rather than
		        // written empty.
		        if (m_Profiles.size()>0)
		            {
		            p_Output.startTag("", "Profiles");

		            for(Profile profile : m_Profiles)
		                {
		                // Each profile writes its own element, also named "Profiles", nested
		                // inside the wrapper element of the same name.
		                profile.pack(p_Output, "Profiles");
		                }

		            p_Output.endTag("", "Profiles");
		            }

		        // The scalar fields are written in this fixed order, between the profiles and the
		        // vehicles. Null fields are passed to packAttribute like the rest.
		        XlSerializationSupport.packAttribute(p_Output, "RegistrationSource", m_RegistrationSource);
		        XlSerializationSupport.packAttribute(p_Output, "UserAddressCity", m_UserAddressCity);
		        XlSerializationSupport.packAttribute(p_Output, "UserAddressCountryCode", m_UserAddressCountryCode);
		        XlSerializationSupport.packAttribute(p_Output, "UserAddressHouseNumber", m_UserAddressHouseNumber);
		        XlSerializationSupport.packAttribute(p_Output, "UserAddressPostalCode", m_UserAddressPostalCode);
		        XlSerializationSupport.packAttribute(p_Output, "UserAddressStreet", m_UserAddressStreet);
		        XlSerializationSupport.packAttribute(p_Output, "UserAssenKnowledgeScore", m_UserAssenKnowledgeScore);
		        XlSerializationSupport.packAttribute(p_Output, "UserBirthDate", m_UserBirthDate);
		        XlSerializationSupport.packAttribute(p_Output, "UserCarHas12VoltConnector", m_UserCarHas12VoltConnector);
		        XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
		        XlSerializationSupport.packAttribute(p_Output, "UserDistanceHomeToWork", m_UserDistanceHomeToWork);
		        XlSerializationSupport.packAttribute(p_Output, "UserEMailAddress", m_UserEMailAddress);
		        XlSerializationSupport.packAttribute(p_Output, "UserFamilyName", m_UserFamilyName);
		        XlSerializationSupport.packAttribute(p_Output, "UserGender", m_UserGender);
		        XlSerializationSupport.packAttribute(p_Output, "UserGivenName", m_UserGivenName);
		        XlSerializationSupport.packAttribute(p_Output, "UserHomeToWorkTravelMode", m_UserHomeToWorkTravelMode);
		        XlSerializationSupport.packAttribute(p_Output, "UserInitials", m_UserInitials);
		        XlSerializationSupport.packAttribute(p_Output, "UserInsertions", m_UserInsertions);
		        XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneHasDataBundle", m_UserMobilePhoneHasDataBundle);
		        XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneNumber", m_UserMobilePhoneNumber);
		        XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneOS", m_UserMobilePhoneOS);
		        XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);
		        XlSerializationSupport.packAttribute(p_Output, "UserPhoneNumber", m_UserPhoneNumber);
		        XlSerializationSupport.packAttribute(p_Output, "UserTravelsToAssen", m_UserTravelsToAssen);

		        // The same rule as for profiles: with an empty list, no "Vehicles" element is
		        // written.
		        if (m_Vehicles.size()>0)
		            {
		            p_Output.startTag("", "Vehicles");

		            for(Vehicle vehicle : m_Vehicles)
		                {
		                // The element name "Vehicles" is used both for the wrapper and for each
		                // vehicle inside it.
		                vehicle.pack(p_Output, "Vehicles");
		                }

		            p_Output.endTag("", "Vehicles");
		            }

		        // The closing tag must match the opening tag of the outer element. An exception
		        // before this line leaves the outer element unclosed in the serializer.
		        p_Output.endTag("", "RegisterPrimaryUser");
		        }
		    catch(Exception p_Exception)
		        {
		        // Every serializer or nested packing failure comes out as a single PackingFailed
		        // XlException.
		        throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		        }
		}
		
		//------------------------------------------------------------------------------

		public ArrayList<Profile> getProfiles(
		    )
		{
		// Returns the live list, not a copy, and this is the only way to add profiles. Because
		// Profile is an inner class, new entries are created as request.new Profile().
		return m_Profiles;
		}

		//------------------------------------------------------------------------------

		public boolean isNullRegistrationSource(
		    )
		{
		return m_RegistrationSource == null;
		}

		public RegistrationSource getRegistrationSource(
		    ) throws XlException
		{
		if (m_RegistrationSource == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "RegistrationSource");
		    }

		// Parsed back from the stored text on every call through RegistrationSource.fromString.
		return RegistrationSource.fromString(m_RegistrationSource);
		}

		public void setRegistrationSource(
		    RegistrationSource p_Value
		    )
		{
		// Throws NullPointerException for a null argument; resetRegistrationSource() is the way to
		// clear the field.
		m_RegistrationSource = p_Value.getValue().toString();
		}

		public void resetRegistrationSource(
		    )
		{
		m_RegistrationSource = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserAddressCity(
		    )
		{
		return m_UserAddressCity == null;
		}

		public String getUserAddressCity(
		    ) throws XlException
		{
		if (m_UserAddressCity == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressCity");
		    }

		// String fields are returned exactly as stored, with no conversion.
		return m_UserAddressCity;
		}

		public void setUserAddressCity(
		    String p_Value
		    )
		{
		// Null is allowed here and leaves the field unset, the same as resetUserAddressCity().
		m_UserAddressCity = p_Value;
		}

		public void resetUserAddressCity(
		    )
		{
		m_UserAddressCity = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserAddressCountryCode(
		    )
		{
		return m_UserAddressCountryCode == null;
		}

		public String getUserAddressCountryCode(
		    ) throws XlException
		{
		if (m_UserAddressCountryCode == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressCountryCode");
		    }

		return m_UserAddressCountryCode;
		}

		public void setUserAddressCountryCode(
		    String p_Value
		    )
		{
		m_UserAddressCountryCode = p_Value;
		}

		public void resetUserAddressCountryCode(
		    )
		{
		m_UserAddressCountryCode = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserAddressHouseNumber(
		    )
		{
		return m_UserAddressHouseNumber == null;
		}

		public String getUserAddressHouseNumber(
		    ) throws XlException
		{
		if (m_UserAddressHouseNumber == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressHouseNumber");
		    }

		return m_UserAddressHouseNumber;
		}

		public void setUserAddressHouseNumber(
		    String p_Value
		    )
		{
		m_UserAddressHouseNumber = p_Value;
		}

		public void resetUserAddressHouseNumber(
		    )
		{
		m_UserAddressHouseNumber = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserAddressPostalCode(
		    )
		{
		return m_UserAddressPostalCode == null;
		}

		public String getUserAddressPostalCode(
		    ) throws XlException
		{
		if (m_UserAddressPostalCode == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressPostalCode");
		    }

		return m_UserAddressPostalCode;
		}

		public void setUserAddressPostalCode(
		    String p_Value
		    )
		{
		m_UserAddressPostalCode = p_Value;
		}

		public void resetUserAddressPostalCode(
		    )
		{
		m_UserAddressPostalCode = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserAddressStreet(
		    )
		{
		return m_UserAddressStreet == null;
		}

		public String getUserAddressStreet(
		    ) throws XlException
		{
		if (m_UserAddressStreet == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressStreet");
		    }

		return m_UserAddressStreet;
		}

		public void setUserAddressStreet(
		    String p_Value
		    )
		{
		m_UserAddressStreet = p_Value;
		}

		public void resetUserAddressStreet(
		    )
		{
		m_UserAddressStreet = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserAssenKnowledgeScore(
		    )
		{
		return m_UserAssenKnowledgeScore == null;
		}

		public Double getUserAssenKnowledgeScore(
		    ) throws XlException
		{
		if (m_UserAssenKnowledgeScore == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserAssenKnowledgeScore");
		    }

		// Parses the stored text each call. For example "3.5" yields 3.5, and text written by the
		// setter always parses back to the same value.
		return new Double(m_UserAssenKnowledgeScore);
		}

		public void setUserAssenKnowledgeScore(
		    Double p_Value
		    )
		{
		// Double.toString may use exponent form, for example 1.0E7 for ten million, and the
		// getter's parse accepts that form too.
		m_UserAssenKnowledgeScore = p_Value.toString();
		}

		public void resetUserAssenKnowledgeScore(
		    )
		{
		m_UserAssenKnowledgeScore = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserBirthDate(
		    )
		{
		return m_UserBirthDate == null;
		}

		public Date getUserBirthDate(
		    ) throws XlException
		{
		if (m_UserBirthDate == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserBirthDate");
		    }

		try
		    {
		    // A new formatter is built on each call, and it uses the default time zone.
		    SimpleDateFormat    l_Format = new SimpleDateFormat("yyyy/MM/dd");

		    // Keeps only year, month and day. A value set with a time of day comes back as
		    // midnight of that calendar day in the default time zone.
		    return l_Format.parse(m_UserBirthDate);
		    }
		catch (Exception p_Exception)
		    {
		    // A parse failure is reported as InvalidDateTimeValue with the stored text, and the
		    // original exception is not passed on.
		    throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_UserBirthDate);
		    }
		}

		public void setUserBirthDate(
		    Date p_Value
		    )
		{
		// Must use the same pattern as getUserBirthDate, or stored text would no longer parse
		// back.
		SimpleDateFormat    l_Format = new SimpleDateFormat("yyyy/MM/dd");

		// Throws NullPointerException when p_Value is null; use resetUserBirthDate() to clear the
		// field.
		m_UserBirthDate = l_Format.format(p_Value);
		}

		public void resetUserBirthDate(
		    )
		{
		m_UserBirthDate = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserCarHas12VoltConnector(
		    )
		{
		return m_UserCarHas12VoltConnector == null;
		}

		public Boolean getUserCarHas12VoltConnector(
		    ) throws XlException
		{
		if (m_UserCarHas12VoltConnector == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserCarHas12VoltConnector");
		    }

		// new Boolean(String) yields true only for "true" in any letter case and false for any
		// other text, so the "true"/"false" written by the setter round-trips exactly.
		return new Boolean(m_UserCarHas12VoltConnector);
		}

		public void setUserCarHas12VoltConnector(
		    Boolean p_Value
		    )
		{
		// Stores "true" or "false". A null argument throws NullPointerException.
		m_UserCarHas12VoltConnector = p_Value.toString();
		}

		public void resetUserCarHas12VoltConnector(
		    )
		{
		m_UserCarHas12VoltConnector = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserCode(
		    )
		{
		return m_UserCode == null;
		}

		public String getUserCode(
		    ) throws XlException
		{
		if (m_UserCode == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
		    }

		// Returned as stored; an unset code throws ElementIsNull rather than returning null.
		return m_UserCode;
		}

		public void setUserCode(
		    String p_Value
		    )
		{
		m_UserCode = p_Value;
		}

		public void resetUserCode(
		    )
		{
		m_UserCode = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserDistanceHomeToWork(
		    )
		{
		return m_UserDistanceHomeToWork == null;
		}

		public Double getUserDistanceHomeToWork(
		    ) throws XlException
		{
		if (m_UserDistanceHomeToWork == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserDistanceHomeToWork");
		    }

		// Same Double text round trip as the knowledge score, for example "12.5" becomes 12.5.
		return new Double(m_UserDistanceHomeToWork);
		}

		public void setUserDistanceHomeToWork(
		    Double p_Value
		    )
		{
		// A null argument throws NullPointerException; use resetUserDistanceHomeToWork() to clear
		// the field.
		m_UserDistanceHomeToWork = p_Value.toString();
		}

		public void resetUserDistanceHomeToWork(
		    )
		{
		m_UserDistanceHomeToWork = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserEMailAddress(
		    )
		{
		return m_UserEMailAddress == null;
		}

		public String getUserEMailAddress(
		    ) throws XlException
		{
		if (m_UserEMailAddress == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress");
		    }

		return m_UserEMailAddress;
		}

		public void setUserEMailAddress(
		    String p_Value
		    )
		{
		m_UserEMailAddress = p_Value;
		}

		public void resetUserEMailAddress(
		    )
		{
		m_UserEMailAddress = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserFamilyName(
		    )
		{
		return m_UserFamilyName == null;
		}

		public String getUserFamilyName(
		    ) throws XlException
		{
		if (m_UserFamilyName == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserFamilyName");
		    }

		return m_UserFamilyName;
		}

		public void setUserFamilyName(
		    String p_Value
		    )
		{
		m_UserFamilyName = p_Value;
		}

		public void resetUserFamilyName(
		    )
		{
		m_UserFamilyName = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserGender(
		    )
		{
		return m_UserGender == null;
		}

		public UserGender getUserGender(
		    ) throws XlException
		{
		if (m_UserGender == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserGender");
		    }

		// Rebuilt from text through UserGender.fromString, as with the other enum fields.
		return UserGender.fromString(m_UserGender);
		}

		public void setUserGender(
		    UserGender p_Value
		    )
		{
		// Stores the text of the enum's value. A null argument throws NullPointerException.
		m_UserGender = p_Value.getValue().toString();
		}

		public void resetUserGender(
		    )
		{
		m_UserGender = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserGivenName(
		    )
		{
		return m_UserGivenName == null;
		}

		public String getUserGivenName(
		    ) throws XlException
		{
		if (m_UserGivenName == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserGivenName");
		    }

		return m_UserGivenName;
		}

		public void setUserGivenName(
		    String p_Value
		    )
		{
		m_UserGivenName = p_Value;
		}

		public void resetUserGivenName(
		    )
		{
		m_UserGivenName = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserHomeToWorkTravelMode(
		    )
		{
		return m_UserHomeToWorkTravelMode == null;
		}

		public String getUserHomeToWorkTravelMode(
		    ) throws XlException
		{
		if (m_UserHomeToWorkTravelMode == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserHomeToWorkTravelMode");
		    }

		// This field is free text with no enum conversion, unlike the gender and registration
		// source fields.
		return m_UserHomeToWorkTravelMode;
		}

		public void setUserHomeToWorkTravelMode(
		    String p_Value
		    )
		{
		m_UserHomeToWorkTravelMode = p_Value;
		}

		public void resetUserHomeToWorkTravelMode(
		    )
		{
		m_UserHomeToWorkTravelMode = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserInitials(
		    )
		{
		return m_UserInitials == null;
		}

		public String getUserInitials(
		    ) throws XlException
		{
		if (m_UserInitials == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserInitials");
		    }

		return m_UserInitials;
		}

		public void setUserInitials(
		    String p_Value
		    )
		{
		m_UserInitials = p_Value;
		}

		public void resetUserInitials(
		    )
		{
		m_UserInitials = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserInsertions(
		    )
		{
		return m_UserInsertions == null;
		}

		public String getUserInsertions(
		    ) throws XlException
		{
		if (m_UserInsertions == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserInsertions");
		    }

		return m_UserInsertions;
		}

		public void setUserInsertions(
		    String p_Value
		    )
		{
		m_UserInsertions = p_Value;
		}

		public void resetUserInsertions(
		    )
		{
		m_UserInsertions = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserMobilePhoneHasDataBundle(
		    )
		{
		return m_UserMobilePhoneHasDataBundle == null;
		}

		public Boolean getUserMobilePhoneHasDataBundle(
		    ) throws XlException
		{
		if (m_UserMobilePhoneHasDataBundle == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserMobilePhoneHasDataBundle");
		    }

		// Any text other than "true" in some letter case reads back as false. The setter only ever
		// writes "true" or "false".
		return new Boolean(m_UserMobilePhoneHasDataBundle);
		}

		public void setUserMobilePhoneHasDataBundle(
		    Boolean p_Value
		    )
		{
		// A null argument throws NullPointerException here, unlike the String setters.
		m_UserMobilePhoneHasDataBundle = p_Value.toString();
		}

		public void resetUserMobilePhoneHasDataBundle(
		    )
		{
		m_UserMobilePhoneHasDataBundle = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserMobilePhoneNumber(
		    )
		{
		return m_UserMobilePhoneNumber == null;
		}

		public String getUserMobilePhoneNumber(
		    ) throws XlException
		{
		if (m_UserMobilePhoneNumber == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserMobilePhoneNumber");
		    }

		return m_UserMobilePhoneNumber;
		}

		public void setUserMobilePhoneNumber(
		    String p_Value
		    )
		{
		m_UserMobilePhoneNumber = p_Value;
		}

		public void resetUserMobilePhoneNumber(
		    )
		{
		m_UserMobilePhoneNumber = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserMobilePhoneOS(
		    )
		{
		return m_UserMobilePhoneOS == null;
		}

		public String getUserMobilePhoneOS(
		    ) throws XlException
		{
		if (m_UserMobilePhoneOS == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserMobilePhoneOS");
		    }

		return m_UserMobilePhoneOS;
		}

		public void setUserMobilePhoneOS(
		    String p_Value
		    )
		{
		m_UserMobilePhoneOS = p_Value;
		}

		public void resetUserMobilePhoneOS(
		    )
		{
		m_UserMobilePhoneOS = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserPassword(
		    )
		{
		return m_UserPassword == null;
		}

		public String getUserPassword(
		    ) throws XlException
		{
		if (m_UserPassword == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserPassword");
		    }

		return m_UserPassword;
		}

		public void setUserPassword(
		    String p_Value
		    )
		{
		// Kept as the given text until reset() or resetUserPassword() clears it, and written by
		// pack() in its place in the field order.
		m_UserPassword = p_Value;
		}

		public void resetUserPassword(
		    )
		{
		m_UserPassword = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserPhoneNumber(
		    )
		{
		return m_UserPhoneNumber == null;
		}

		public String getUserPhoneNumber(
		    ) throws XlException
		{
		if (m_UserPhoneNumber == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserPhoneNumber");
		    }

		return m_UserPhoneNumber;
		}

		public void setUserPhoneNumber(
		    String p_Value
		    )
		{
		m_UserPhoneNumber = p_Value;
		}

		public void resetUserPhoneNumber(
		    )
		{
		m_UserPhoneNumber = null;
		}

		//------------------------------------------------------------------------------

		public boolean isNullUserTravelsToAssen(
		    )
		{
		return m_UserTravelsToAssen == null;
		}

		public Boolean getUserTravelsToAssen(
		    ) throws XlException
		{
		if (m_UserTravelsToAssen == null)
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "UserTravelsToAssen");
		    }

		// Follows the same Boolean rule as the other flags: only "true", ignoring case, reads back
		// as true.
		return new Boolean(m_UserTravelsToAssen);
		}

		public void setUserTravelsToAssen(
		    Boolean p_Value
		    )
		{
		// Stores the flag as "true" or "false"; use resetUserTravelsToAssen() to clear it.
		m_UserTravelsToAssen = p_Value.toString();
		}

		public void resetUserTravelsToAssen(
		    )
		{
		m_UserTravelsToAssen = null;
		}

		//------------------------------------------------------------------------------

		public ArrayList<Vehicle> getVehicles(
		    )
		{
		// Returns the live vehicle list. Entries are created with request.new Vehicle(), added
		// here, and written in list order by pack().
		return m_Vehicles;
		}

		//------------------------------------------------------------------------------
	}
//------------------------------------------------------------------------------
