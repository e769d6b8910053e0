/*
 * Parses the ObtainGeofences reply from an XML pull parser into a tree of objects: the reply holds
 * geofences, each geofence holds module overrides, each module override holds function overrides,
 * and each function override holds property overrides. Every level follows one pattern: unpack
 * first calls reset, then reads events until the END_TAG or END_DOCUMENT that closes its own
 * element. Recognised child elements are stored, and unknown ones are handed to
 * XlSerializationSupport.cleanupNode. A list element is read by creating a fresh child object for
 * each nested START_TAG and letting that object's unpack consume it. Scalar values are kept as
 * strings and converted only when a typed getter is called; the getter throws ElementIsNull when
 * the value is absent.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class GeofenceControl_ObtainGeofencesReply implements Serializable {
	/**
	 * getGeofences returns this list itself. unpack clears it and then refills it, so a second
	 * unpack replaces the earlier geofences rather than appending to them.
	 */
	private ArrayList<Geofence> m_Geofences = new ArrayList<Geofence>();
	
	/**
	 * Parses at once, so a constructed reply is already filled from p_Input. Any parse failure
	 * surfaces from the constructor as an XlException.
	 */
	public GeofenceControl_ObtainGeofencesReply(XmlPullParser p_Input) throws XlException {
		unpack(p_Input);
	}
	
	public void reset() {
		m_Geofences.clear();
	}
	
	/**
	 * Expects the parser to sit on the start tag of the reply element. The first next() steps into
	 * its children, and the loop ends on the first END_TAG at this depth, which is that element's
	 * own close. For <R><Geofences><G/><G/></Geofences></R>, the Geofences branch builds two
	 * Geofence objects and its inner loop stops on </Geofences>. The trailing next() then reaches
	 * </R>, and the outer loop ends.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException {
		try {
			// Clearing first keeps an earlier parse from leaking into this one.
			reset();

			int l_EventType = p_Input.next();
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
				if (l_EventType == XmlPullParser.START_TAG) {
					if (p_Input.getName().equals("Geofences")) {
						// Each START_TAG inside Geofences is treated as one geofence, whatever its
						// name. Text and other events between the children are skipped.
						l_EventType = p_Input.next();
						while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
							if (l_EventType == XmlPullParser.START_TAG) {
								Geofence l_Geofence = new Geofence();
								// The child's unpack runs until it reads its own end tag, so the
								// inner loop's next() resumes after that child.
								l_Geofence.unpack(p_Input);
								m_Geofences.add(l_Geofence);
							}
							l_EventType = p_Input.next();
						}
					} 
					else {
						// Any other top-level element is passed to cleanupNode instead of being
						// parsed.
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
				l_EventType = p_Input.next();
			}
		} 
		catch (Exception p_Exception) {
			// Exceptions caught here, including those from nested unpack calls, are wrapped as
			// XlException tagged UnpackingFailed.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}		
	}
	
	/**
	 * Returns the internal list, not a copy. Changes made by the caller show up in this reply and
	 * are discarded by the next unpack.
	 */
	public ArrayList<Geofence> getGeofences() {
		return m_Geofences;
	}
	
	/**
	 * One geofence, stored as strings keyed by element name. As a non-static inner class, it is
	 * created through an enclosing reply, which unpack does with new Geofence().
	 */
	public class Geofence implements Serializable
	{
		/**
		 * Each string field stays null until its element appears in the input or a setter is
		 * called. Null is what the isNull method reports, and it makes the matching getter throw
		 * ElementIsNull.
		 */
		private String m_GeofenceCenterDistance = null;

		private String m_GeofenceCenterLatitude = null;

		private String m_GeofenceCenterLongitude = null;

		private String m_GeofenceCode = null;

		private String m_GeofenceMaximumLatitude = null;

		private String m_GeofenceMaximumLongitude = null;

		private String m_GeofenceMinimumLatitude = null;

		private String m_GeofenceMinimumLongitude = null;

		private String m_GeofenceTriggerMode = null;

		private String m_GeofenceType = null;

		/**
		 * Filled from the ModuleOverrides element and cleared by reset.
		 */
		private ArrayList<ModuleOverride> m_ModuleOverrides = new ArrayList<ModuleOverride>();
		
		public Geofence()
		{
		}
			
		/**
		 * Returns the geofence to the all-absent state so unpack can refill it from scratch.
		 */
		public void reset()
		{
			m_GeofenceCenterDistance = null;
			m_GeofenceCenterLatitude = null;
			m_GeofenceCenterLongitude = null;
			m_GeofenceCode = null;
			m_GeofenceMaximumLatitude = null;
			m_GeofenceMaximumLongitude = null;
			m_GeofenceMinimumLatitude = null;
			m_GeofenceMinimumLongitude = null;
			m_GeofenceTriggerMode = null;
			m_GeofenceType = null;
			m_ModuleOverrides.clear();
		}
			
		/**
		 * Uses the same event loop as the reply and reads children until this geofence's closing
		 * tag. Each scalar element is read through unpackAttribute into its string field, so a
		 * repeated element overwrites the earlier value. ModuleOverrides is read as a list, one
		 * ModuleOverride per nested START_TAG.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();
				int l_EventType = p_Input.next(); 
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						// Names are compared exactly and case-sensitively. An element spelled
						// differently falls through to cleanupNode and leaves its field null.
						if (l_NodeName.equals("GeofenceCenterDistance"))
							m_GeofenceCenterDistance = XlSerializationSupport.unpackAttribute(p_Input);
						else
							if (l_NodeName.equals("GeofenceCenterLatitude"))
								m_GeofenceCenterLatitude = XlSerializationSupport.unpackAttribute(p_Input);
							else
								if (l_NodeName.equals("GeofenceCenterLongitude"))
									m_GeofenceCenterLongitude = XlSerializationSupport.unpackAttribute(p_Input);
								else
									if (l_NodeName.equals("GeofenceCode"))
										m_GeofenceCode = XlSerializationSupport.unpackAttribute(p_Input);
									else
										if (l_NodeName.equals("GeofenceMaximumLatitude"))
											m_GeofenceMaximumLatitude = XlSerializationSupport.unpackAttribute(p_Input);
										else
											if (l_NodeName.equals("GeofenceMaximumLongitude"))
												m_GeofenceMaximumLongitude = XlSerializationSupport.unpackAttribute(p_Input);
											else
												if (l_NodeName.equals("GeofenceMinimumLatitude"))
													m_GeofenceMinimumLatitude = XlSerializationSupport.unpackAttribute(p_Input);
												else
													if (l_NodeName.equals("GeofenceMinimumLongitude"))
														m_GeofenceMinimumLongitude = XlSerializationSupport.unpackAttribute(p_Input);
													else
														if (l_NodeName.equals("GeofenceTriggerMode"))
															m_GeofenceTriggerMode = XlSerializationSupport.unpackAttribute(p_Input);
														else
															if (l_NodeName.equals("GeofenceType"))
																m_GeofenceType = XlSerializationSupport.unpackAttribute(p_Input);
															else
																if (l_NodeName.equals("ModuleOverrides"))
																{
																	// Steps inside ModuleOverrides. This loop stops on
																	// its closing tag, after which the outer next()
																	// moves on to the sibling that follows
																	// ModuleOverrides.
																	int l_EventType1 = p_Input.next();
																	while ((l_EventType1 != XmlPullParser.END_DOCUMENT) && (l_EventType1 != XmlPullParser.END_TAG))
																	{
																		if (l_EventType1 == XmlPullParser.START_TAG)
																		{
																			// Every START_TAG inside ModuleOverrides becomes a
																			// ModuleOverride, whatever its name.
																			ModuleOverride l_ModuleOverride = new ModuleOverride();
																			l_ModuleOverride.unpack(p_Input);
																			m_ModuleOverrides.add(l_ModuleOverride);
																		}
																		l_EventType1 = p_Input.next();
																	}
																}
																else
																	XlSerializationSupport.cleanupNode(p_Input);
					
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
			
		public boolean isNullGeofenceCenterDistance()
		{
			return (m_GeofenceCenterDistance == null);
		}
		
		/**
		 * Parses the stored string on every call; for example, "250" gives 250L. Text that is not
		 * a whole number makes the Long constructor throw NumberFormatException, which is not
		 * wrapped here.
		 */
		public Long getGeofenceCenterDistance() throws XlException
		{
			if (m_GeofenceCenterDistance == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceCenterDistance");
			return new Long(m_GeofenceCenterDistance);
		}
		
		public void setGeofenceCenterDistance(Long p_Value)
		{
			// Stores the decimal text; for example, 250L becomes "250". A null argument throws
			// NullPointerException.
			m_GeofenceCenterDistance = p_Value.toString();  
		}
		
		public void resetGeofenceCenterDistance()
		{
			m_GeofenceCenterDistance = null;
		}
		
		public boolean isNullGeofenceCenterLatitude()
		{
			return (m_GeofenceCenterLatitude == null);
		}
		
		/**
		 * Converted through the Double constructor on every call; for example, "52.37" gives
		 * 52.37. An unparseable string throws NumberFormatException.
		 */
		public Double getGeofenceCenterLatitude() throws XlException
		{
			if (m_GeofenceCenterLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceCenterLatitude");
			return new Double(m_GeofenceCenterLatitude);
		}
		
		public void setGeofenceCenterLatitude(Double p_Value)
		{
			// Stores Double.toString of the value, which the getter parses back to the same
			// double; for example, 52.37 stays 52.37. A null argument throws NullPointerException.
			m_GeofenceCenterLatitude = p_Value.toString();  
		}
		
		public void resetGeofenceCenterLatitude()
		{
			m_GeofenceCenterLatitude = null;
		}
		
		public boolean isNullGeofenceCenterLongitude()
		{
			return (m_GeofenceCenterLongitude == null);
		}
		
		public Double getGeofenceCenterLongitude() throws XlException
		{
			if (m_GeofenceCenterLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceCenterLongitude");
			return new Double(m_GeofenceCenterLongitude);
		}
		
		public void setGeofenceCenterLongitude(Double p_Value)
		{
			m_GeofenceCenterLongitude = p_Value.toString();  
		}
		
		public void resetGeofenceCenterLongitude()
		{
			m_GeofenceCenterLongitude = null;
		}
		
		public boolean isNullGeofenceCode()
		{
			return (m_GeofenceCode == null);
		}
		
		/**
		 * Returned as stored, with no conversion, unlike the numeric getters.
		 */
		public String getGeofenceCode() throws XlException
		{
			if (m_GeofenceCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceCode");
			return m_GeofenceCode;
		}
		
		public void setGeofenceCode(String p_Value)
		{
			m_GeofenceCode = p_Value;  
		}
		
		public void resetGeofenceCode()
		{
			m_GeofenceCode = null;
		}
		
		public boolean isNullGeofenceMaximumLatitude()
		{
			return (m_GeofenceMaximumLatitude == null);
		}
		
		public Double getGeofenceMaximumLatitude() throws XlException
		{
			if (m_GeofenceMaximumLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceMaximumLatitude");
			return new Double(m_GeofenceMaximumLatitude);
		}
		
		public void setGeofenceMaximumLatitude(Double p_Value)
		{
			m_GeofenceMaximumLatitude = p_Value.toString();  
		}
		
		public void resetGeofenceMaximumLatitude()
		{
			m_GeofenceMaximumLatitude = null;
		}
		
		public boolean isNullGeofenceMaximumLongitude()
		{
			return (m_GeofenceMaximumLongitude == null);
		}
		
		public Double getGeofenceMaximumLongitude() throws XlException
		{
			if (m_GeofenceMaximumLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceMaximumLongitude");
			return new Double(m_GeofenceMaximumLongitude);
		}
		
		public void setGeofenceMaximumLongitude(Double p_Value)
		{
			m_GeofenceMaximumLongitude = p_Value.toString();  
		}
		
		public void resetGeofenceMaximumLongitude()
		{
			m_GeofenceMaximumLongitude = null;
		}
		
		public boolean isNullGeofenceMinimumLatitude()
		{
			return (m_GeofenceMinimumLatitude == null);
		}
		
		public Double getGeofenceMinimumLatitude() throws XlException
		{
			if (m_GeofenceMinimumLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceMinimumLatitude");
			return new Double(m_GeofenceMinimumLatitude);
		}
		
		public void setGeofenceMinimumLatitude(Double p_Value)
		{
			m_GeofenceMinimumLatitude = p_Value.toString();  
		}
		
		public void resetGeofenceMinimumLatitude()
		{
			m_GeofenceMinimumLatitude = null;
		}
		
		public boolean isNullGeofenceMinimumLongitude()
		{
			return (m_GeofenceMinimumLongitude == null);
		}
		
		public Double getGeofenceMinimumLongitude() throws XlException
		{
			if (m_GeofenceMinimumLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceMinimumLongitude");
			return new Double(m_GeofenceMinimumLongitude);
		}
		
		public void setGeofenceMinimumLongitude(Double p_Value)
		{
			m_GeofenceMinimumLongitude = p_Value.toString();  
		}
		
		public void resetGeofenceMinimumLongitude()
		{
			m_GeofenceMinimumLongitude = null;
		}
		
		public boolean isNullGeofenceTriggerMode()
		{
			return (m_GeofenceTriggerMode == null);
		}
		
		public GeofenceTriggerMode getGeofenceTriggerMode() throws XlException
		{
			if (m_GeofenceTriggerMode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceTriggerMode");
			// Converts the stored text with GeofenceTriggerMode.fromString. The setter writes
			// getValue().toString(), so a value set here goes back through fromString.
			return GeofenceTriggerMode.fromString(m_GeofenceTriggerMode);
		}
		
		public void setGeofenceTriggerMode(GeofenceTriggerMode p_Value)
		{
			m_GeofenceTriggerMode = p_Value.getValue().toString();  
		}
		
		public void resetGeofenceTriggerMode()
		{
			m_GeofenceTriggerMode = null;
		}
		
		public boolean isNullGeofenceType()
		{
			return (m_GeofenceType == null);
		}
		
		public GeofenceType getGeofenceType() throws XlException
		{
			if (m_GeofenceType == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceType");
			// Stored as text and converted with GeofenceType.fromString on every call, mirroring
			// the setter's getValue().toString().
			return GeofenceType.fromString(m_GeofenceType);
		}
		
		public void setGeofenceType(GeofenceType p_Value)
		{
			m_GeofenceType = p_Value.getValue().toString();  
		}
		
		public void resetGeofenceType()
		{
			m_GeofenceType = null;
		}
		
		/**
		 * Returns the live list; there is no setter, so callers add or remove overrides on it
		 * directly.
		 */
		public ArrayList<ModuleOverride> getModuleOverrides()
		{
			return m_ModuleOverrides;
		}
	}
	
	/**
	 * A module code plus its function overrides, parsed from one child of ModuleOverrides.
	 */
	public class ModuleOverride implements Serializable
	{
		private ArrayList<FunctionOverride> m_FunctionOverrides = new ArrayList<FunctionOverride>();

		private String m_ModuleCode = null;
		
		public ModuleOverride()
		{
		}
			
		public void reset()
		{
			m_FunctionOverrides.clear();
			m_ModuleCode = null;
		}
			
		/**
		 * Reads children until its own closing tag. ModuleCode becomes the string code, and
		 * FunctionOverrides is read as a list with one FunctionOverride per nested START_TAG.
		 * Anything else goes to cleanupNode.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();
				int l_EventType = p_Input.next(); 
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("FunctionOverrides"))
						{
							// The inner loop stops on the FunctionOverrides closing tag. The outer
							// next() then continues with the sibling that follows it.
							int l_EventType1 = p_Input.next();
							while ((l_EventType1 != XmlPullParser.END_DOCUMENT) && (l_EventType1 != XmlPullParser.END_TAG))
							{
								if (l_EventType1 == XmlPullParser.START_TAG)
								{
									FunctionOverride l_FunctionOverride = new FunctionOverride();
									l_FunctionOverride.unpack(p_Input);
									m_FunctionOverrides.add(l_FunctionOverride);
								}
								l_EventType1 = p_Input.next();
							}
						}
						else
							if (l_NodeName.equals("ModuleCode"))
								m_ModuleCode = XlSerializationSupport.unpackAttribute(p_Input);
							else
								XlSerializationSupport.cleanupNode(p_Input);
					
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
			
		/**
		 * Returns the live list, which unpack empties through reset before refilling.
		 */
		public ArrayList<FunctionOverride> getFunctionOverrides()
		{
			return m_FunctionOverrides;
		}
		
		public boolean isNullModuleCode()
		{
			return (m_ModuleCode == null);
		}
		
		/**
		 * Throws ElementIsNull when no ModuleCode element was read and no value was set.
		 */
		public String getModuleCode() throws XlException
		{
			if (m_ModuleCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "ModuleCode");
			return m_ModuleCode;
		}
		
		public void setModuleCode(String p_Value)
		{
			m_ModuleCode = p_Value;  
		}
		
		public void resetModuleCode()
		{
			m_ModuleCode = null;
		}
	}	
	
	/**
	 * A function code plus its property overrides, one property override per child of
	 * PropertyOverrides.
	 */
	public class FunctionOverride implements Serializable
	{
		private String m_FunctionCode = null;

		private ArrayList<PropertyOverride> m_PropertyOverrides = new ArrayList<PropertyOverride>();
		
		public FunctionOverride()
		{
		}
			
		public void reset()
		{
			m_FunctionCode = null;
			m_PropertyOverrides.clear();
		}
			
		/**
		 * Uses the same loop as the other levels. FunctionCode is read as a string,
		 * PropertyOverrides becomes a list built from each nested START_TAG, and other elements go
		 * to cleanupNode.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();
				int l_EventType = p_Input.next(); 
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("FunctionCode"))
							m_FunctionCode = XlSerializationSupport.unpackAttribute(p_Input);
						else
							if (l_NodeName.equals("PropertyOverrides"))
							{
								int l_EventType1 = p_Input.next();
								while ((l_EventType1 != XmlPullParser.END_DOCUMENT) && (l_EventType1 != XmlPullParser.END_TAG))
								{
									if (l_EventType1 == XmlPullParser.START_TAG)
									{
										PropertyOverride l_PropertyOverride = new PropertyOverride();
										l_PropertyOverride.unpack(p_Input);
										m_PropertyOverrides.add(l_PropertyOverride);
									}
									l_EventType1 = p_Input.next();
								}
							}
							else
								XlSerializationSupport.cleanupNode(p_Input);
					
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
			
		public boolean isNullFunctionCode()
		{
			return (m_FunctionCode == null);
		}
		
		public String getFunctionCode() throws XlException
		{
			if (m_FunctionCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "FunctionCode");
			return m_FunctionCode;
		}
		
		public void setFunctionCode(String p_Value)
		{
			m_FunctionCode = p_Value;  
		}
		
		public void resetFunctionCode()
		{
			m_FunctionCode = null;
		}
		
		public ArrayList<PropertyOverride> getPropertyOverrides()
		{
			return m_PropertyOverrides;
		}
	}	
	
	/**
	 * Leaf of the tree: a property code and its value, both kept as plain strings.
	 */
	public class PropertyOverride implements Serializable
	{
		private String m_PropertyCode = null;

		private String m_PropertyValue = null;
		
		public PropertyOverride()
		{
		}
			
		public void reset()
		{
			m_PropertyCode = null;
			m_PropertyValue = null;
		}
			
		/**
		 * Reads PropertyCode and PropertyValue until its closing tag. There are no nested lists
		 * here, so every other element goes to cleanupNode.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();
				int l_EventType = p_Input.next(); 
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("PropertyCode"))
							m_PropertyCode = XlSerializationSupport.unpackAttribute(p_Input);
						else
							if (l_NodeName.equals("PropertyValue"))
								m_PropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
							else
								XlSerializationSupport.cleanupNode(p_Input);
					
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
			
		public boolean isNullPropertyCode()
		{
			return (m_PropertyCode == null);
		}
		
		public String getPropertyCode() throws XlException
		{
			if (m_PropertyCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "PropertyCode");
			return m_PropertyCode;
		}
		
		public void setPropertyCode(String p_Value)
		{
			m_PropertyCode = p_Value;  
		}
		
		public void resetPropertyCode()
		{
			m_PropertyCode = null;
		}
		
		public boolean isNullPropertyValue()
		{
			return (m_PropertyValue == null);
		}
		
		/**
		 * The value is returned as text; any conversion to another type is left to the caller.
		 */
		public String getPropertyValue() throws XlException
		{
			if (m_PropertyValue == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "PropertyValue");
			return m_PropertyValue;
		}
		
		public void setPropertyValue(String p_Value)
		{
			m_PropertyValue = p_Value;  
		}
		
		public void resetPropertyValue()
		{
			m_PropertyValue = null;
		}
	}		
}
