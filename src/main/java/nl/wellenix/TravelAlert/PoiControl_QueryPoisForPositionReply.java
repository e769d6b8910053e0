/*
 * Turns the XML reply to a POI query into a list of Poi records. Each Poi holds its fields as
 * text, plus a list of PoiProperty code/value pairs. Unpacking starts in the constructor and runs
 * down three levels: the reply reads the Pois element, each Poi reads its fields, and each
 * PoiProperty reads its two fields. All three levels run the same loop: reset first, then walk
 * parser events until the closing tag of the current element or END_DOCUMENT. At each level,
 * unknown elements go to cleanupNode, and any exception is rethrown as XlException with
 * UnpackingFailed. Field getters throw ElementIsNull when the field is absent, so callers check
 * the matching isNull method first.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;

import org.xmlpull.v1.XmlPullParser;

public class PoiControl_QueryPoisForPositionReply implements Serializable
{ 
	/**
	 * Filled by unpack in document order. getPois hands out this same list, so caller edits show
	 * up here and the next unpack clears them.
	 */
	private ArrayList<Poi> m_Pois = new ArrayList<Poi>();
	
	/**
	 * Parses at once, so a malformed reply makes the constructor throw instead of returning a
	 * half-filled object.
	 */
	public PoiControl_QueryPoisForPositionReply(XmlPullParser p_Input)
			throws XlException
	{
		unpack(p_Input);
	}

	/**
	 * Called at the start of unpack so that reusing this object does not add new Pois to those of
	 * an earlier parse.
	 */
	public void reset()
	{
		m_Pois.clear();
	}

	public void unpack(XmlPullParser p_Input)
			throws XlException
	{
		try
		{
			reset();
			// The first next() steps past the current event, so the parser must sit on the element
			// whose children are to be read.
			int l_EventType = p_Input.next();

			// Stops at the first END_TAG met at this level, which is this element's closing tag.
			// Each branch below must therefore leave the parser on its child's closing tag.
			// END_DOCUMENT ends the loop on truncated input.
			while ( l_EventType != XmlPullParser.END_DOCUMENT &&
					l_EventType != XmlPullParser.END_TAG)
			{
				if ( l_EventType == XmlPullParser.START_TAG)
				{
					String l_NodeName = p_Input.getName();

					// Inside Pois, every start tag is read as one Poi whatever its name. The inner
					// loop ends on the Pois closing tag, and the next() at the bottom of the outer
					// loop then moves past it.
					if ( l_NodeName.equals("Pois"))
					{
						l_EventType = p_Input.next();

						while ( l_EventType != XmlPullParser.END_DOCUMENT &&
								l_EventType != XmlPullParser.END_TAG)
						{
							if ( l_EventType == XmlPullParser.START_TAG)
							{
								// Poi is an inner class, so each record is bound to this reply as
								// its enclosing instance.
								Poi l_Poi = new Poi();
								l_Poi.unpack(p_Input);
								m_Pois.add(l_Poi);
							}

							l_EventType = p_Input.next();
						}
					}
					else
					{
					    // Any other child element of the reply is skipped as a whole, so later
					    // siblings are still parsed.
					    XlSerializationSupport.cleanupNode(p_Input);
					}
				}

				l_EventType = p_Input.next();
			}
		}
		catch ( Exception p_Exception)
		{
			// Also catches XlException thrown by a nested Poi unpack, so a failure deep inside
			// comes out wrapped once more under UnpackingFailed.
			throw new XlException(
					p_Exception,
					nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.UnpackingFailed);
		}
	}
	
	/**
	 * Returns the live list rather than a copy. It is never null and is empty when the reply had
	 * no Pois element.
	 */
	public ArrayList<Poi> getPois()
	{
		return m_Pois;
	}

	/**
	 * Holds every scalar field as the raw text read from XML; the numeric getters convert only
	 * when called.
	 */
	public class Poi implements Serializable
	{
		/**
		 * Kept as text. A value that is not a number is stored without complaint and only fails
		 * later in getPoiDistance.
		 */
		private String m_PoiDistance = null;
		private String m_PoiId = null;
		private String m_PoiLocationAddressCity = null;
		private String m_PoiLocationAddressHouseNumber = null;
		private String m_PoiLocationAddressPostalCode = null;
		private String m_PoiLocationAddressStreet = null;
		private String m_PoiLocationLatitude = null;
		private String m_PoiLocationLongitude = null;
		private String m_PoiName = null;
		/**
		 * Never null; cleared by reset and refilled only by the PoiProperties branch of unpack.
		 */
		private ArrayList<PoiProperty> m_PoiProperties = new ArrayList<PoiProperty>();
		private String m_PoiTypeCode = null;

		public void reset()
		{
			m_PoiDistance = null;
			m_PoiId = null;
			m_PoiLocationAddressCity = null;
			m_PoiLocationAddressHouseNumber = null;
			m_PoiLocationAddressPostalCode = null;
			m_PoiLocationAddressStreet = null;
			m_PoiLocationLatitude = null;
			m_PoiLocationLongitude = null;
			m_PoiName = null;
			m_PoiProperties.clear();
			m_PoiTypeCode = null;
		}

		/**
		 * Same walk as the reply level: it reads this Poi's child elements until the Poi's closing
		 * tag.
		 */
		public void unpack(XmlPullParser p_Input)
				throws XlException
		{
			try
			{
				reset();
				int l_EventType = p_Input.next();

				while ( l_EventType != XmlPullParser.END_DOCUMENT &&
						l_EventType != XmlPullParser.END_TAG)
				{
					if ( l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();

						// Each known name sets its field with unpackAttribute. If an element
						// repeats, the later value overwrites the earlier one.
						if ( l_NodeName.equals("PoiDistance"))
						{
							m_PoiDistance = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiId"))
						{
							m_PoiId = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiLocationAddressCity"))
						{
							m_PoiLocationAddressCity = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiLocationAddressHouseNumber"))
						{
							m_PoiLocationAddressHouseNumber = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiLocationAddressPostalCode"))
						{
							m_PoiLocationAddressPostalCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiLocationAddressStreet"))
						{
							m_PoiLocationAddressStreet = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiLocationLatitude"))
						{
							m_PoiLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiLocationLongitude"))
						{
							m_PoiLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiName"))
						{
							m_PoiName = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiProperties"))
						{
							l_EventType = p_Input.next();

							while ( l_EventType != XmlPullParser.END_DOCUMENT &&
									l_EventType != XmlPullParser.END_TAG)
							{
								if ( l_EventType == XmlPullParser.START_TAG)
								{
									PoiProperty l_PoiProperty = new PoiProperty();
									l_PoiProperty.unpack(p_Input);
									m_PoiProperties.add(l_PoiProperty);
								}

								l_EventType = p_Input.next();
							}
						}
						else if ( l_NodeName.equals("PoiTypeCode"))
						{
							m_PoiTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
						    // Unknown children are skipped, so fields added to the XML later do
						    // not break parsing.
						    XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			}
			catch ( Exception p_Exception)
			{
				throw new XlException(
						p_Exception,
						nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullPoiDistance()
		{
			return ( m_PoiDistance == null );
		}

		/**
		 * Parses the stored text with new Double, so "12.5" gives 12.5. Text that is not a number
		 * throws NumberFormatException directly, not wrapped in XlException.
		 */
		public Double getPoiDistance()
				throws XlException
		{
			if ( m_PoiDistance == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiDistance");

			return new Double(m_PoiDistance);
		}

		/**
		 * Stores p_Value.toString(), so 3.0 is held as "3.0". A null argument throws
		 * NullPointerException; use resetPoiDistance to clear the field instead.
		 */
		public void setPoiDistance(Double p_Value)
		{
			m_PoiDistance = p_Value.toString();
		}

		public void resetPoiDistance()
		{
			m_PoiDistance = null;
		}

		public boolean isNullPoiId()
		{
			return ( m_PoiId == null );
		}

		/**
		 * Returns the text unchanged. An absent element throws ElementIsNull carrying the field
		 * name, and the other String getters follow the same pattern.
		 */
		public String getPoiId()
				throws XlException
		{
			if ( m_PoiId == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiId");

			return m_PoiId;
		}

		public void setPoiId(String p_Value)
		{
			m_PoiId = p_Value;
		}

		public void resetPoiId()
		{
			m_PoiId = null;
		}

		public boolean isNullPoiLocationAddressCity()
		{
			return ( m_PoiLocationAddressCity == null );
		}

		public String getPoiLocationAddressCity()
				throws XlException
		{
			if ( m_PoiLocationAddressCity == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiLocationAddressCity");

			return m_PoiLocationAddressCity;
		}

		public void setPoiLocationAddressCity(String p_Value)
		{
			m_PoiLocationAddressCity = p_Value;
		}

		public void resetPoiLocationAddressCity()
		{
			m_PoiLocationAddressCity = null;
		}

		public boolean isNullPoiLocationAddressHouseNumber()
		{
			return ( m_PoiLocationAddressHouseNumber == null );
		}

		public String getPoiLocationAddressHouseNumber()
				throws XlException
		{
			if ( m_PoiLocationAddressHouseNumber == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiLocationAddressHouseNumber");

			return m_PoiLocationAddressHouseNumber;
		}

		public void setPoiLocationAddressHouseNumber(String p_Value)
		{
			m_PoiLocationAddressHouseNumber = p_Value;
		}

		public void resetPoiLocationAddressHouseNumber()
		{
			m_PoiLocationAddressHouseNumber = null;
		}

		public boolean isNullPoiLocationAddressPostalCode()
		{
			return ( m_PoiLocationAddressPostalCode == null );
		}

		public String getPoiLocationAddressPostalCode()
				throws XlException
		{
			if ( m_PoiLocationAddressPostalCode == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiLocationAddressPostalCode");

			return m_PoiLocationAddressPostalCode;
		}

		public void setPoiLocationAddressPostalCode(String p_Value)
		{
			m_PoiLocationAddressPostalCode = p_Value;
		}

		public void resetPoiLocationAddressPostalCode()
		{
			m_PoiLocationAddressPostalCode = null;
		}

		public boolean isNullPoiLocationAddressStreet()
		{
			return ( m_PoiLocationAddressStreet == null );
		}

		public String getPoiLocationAddressStreet()
				throws XlException
		{
			if ( m_PoiLocationAddressStreet == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiLocationAddressStreet");

			return m_PoiLocationAddressStreet;
		}

		public void setPoiLocationAddressStreet(String p_Value)
		{
			m_PoiLocationAddressStreet = p_Value;
		}

		public void resetPoiLocationAddressStreet()
		{
			m_PoiLocationAddressStreet = null;
		}

		public boolean isNullPoiLocationLatitude()
		{
			return ( m_PoiLocationLatitude == null );
		}

		/**
		 * Same conversion as the distance getter, so "52.37" gives 52.37.
		 */
		public Double getPoiLocationLatitude()
				throws XlException
		{
			if ( m_PoiLocationLatitude == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiLocationLatitude");

			return new Double(m_PoiLocationLatitude);
		}

		/**
		 * Double.toString followed by new Double gives back the same value, so a set then a get
		 * returns exactly what was stored.
		 */
		public void setPoiLocationLatitude(Double p_Value)
		{
			m_PoiLocationLatitude = p_Value.toString();
		}

		public void resetPoiLocationLatitude()
		{
			m_PoiLocationLatitude = null;
		}

		public boolean isNullPoiLocationLongitude()
		{
			return ( m_PoiLocationLongitude == null );
		}

		public Double getPoiLocationLongitude()
				throws XlException
		{
			if ( m_PoiLocationLongitude == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiLocationLongitude");

			return new Double(m_PoiLocationLongitude);
		}

		public void setPoiLocationLongitude(Double p_Value)
		{
			m_PoiLocationLongitude = p_Value.toString();
		}

		public void resetPoiLocationLongitude()
		{
			m_PoiLocationLongitude = null;
		}

		public boolean isNullPoiName()
		{
			return ( m_PoiName == null );
		}

		public String getPoiName()
				throws XlException
		{
			if ( m_PoiName == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiName");

			return m_PoiName;
		}

		public void setPoiName(String p_Value)
		{
			m_PoiName = p_Value;
		}

		public void resetPoiName()
		{
			m_PoiName = null;
		}

		/**
		 * Returns the live list, possibly empty, so callers can add or remove properties in place.
		 */
		public ArrayList<PoiProperty> getPoiProperties()
		{
			return m_PoiProperties;
		}
		
		public boolean isNullPoiTypeCode()
		{
			return ( m_PoiTypeCode == null );
		}

		public String getPoiTypeCode()
				throws XlException
		{
			if ( m_PoiTypeCode == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiTypeCode");

			return m_PoiTypeCode;
		}

		public void setPoiTypeCode(String p_Value)
		{
			m_PoiTypeCode = p_Value;
		}

		public void resetPoiTypeCode()
		{
			m_PoiTypeCode = null;
		}
	}

	/**
	 * One code/value pair inside a Poi's PoiProperties element, held as raw text.
	 */
	public class PoiProperty implements Serializable
	{
		private String m_PoiPropertyCode = null;
		private String m_PoiPropertyValue = null;

		public void reset()
		{
			m_PoiPropertyCode = null;
			m_PoiPropertyValue = null;
		}

		/**
		 * Reads only PoiPropertyCode and PoiPropertyValue and skips any other child. It stops at
		 * this property's closing tag.
		 */
		public void unpack(XmlPullParser p_Input)
				throws XlException
		{
			try
			{
				reset();
				int l_EventType = p_Input.next();

				while ( l_EventType != XmlPullParser.END_DOCUMENT &&
						l_EventType != XmlPullParser.END_TAG)
				{
					if ( l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();

						if ( l_NodeName.equals("PoiPropertyCode"))
						{
							m_PoiPropertyCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if ( l_NodeName.equals("PoiPropertyValue"))
						{
							m_PoiPropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
						    XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			}
			catch ( Exception p_Exception)
			{
				throw new XlException(
						p_Exception,
						nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullPoiPropertyCode()
		{
			return ( m_PoiPropertyCode == null );
		}

		public String getPoiPropertyCode()
				throws XlException
		{
			if ( m_PoiPropertyCode == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiPropertyCode");

			return m_PoiPropertyCode;
		}

		public void setPoiPropertyCode(String p_Value)
		{
			m_PoiPropertyCode = p_Value;
		}

		public void resetPoiPropertyCode()
		{
			m_PoiPropertyCode = null;
		}

		public boolean isNullPoiPropertyValue()
		{
			return ( m_PoiPropertyValue == null );
		}

		public String getPoiPropertyValue()
				throws XlException
		{
			if ( m_PoiPropertyValue == null)
				throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "PoiPropertyValue");

			return m_PoiPropertyValue;
		}

		public void setPoiPropertyValue(String p_Value)
		{
			m_PoiPropertyValue = p_Value;
		}

		public void resetPoiPropertyValue()
		{
			m_PoiPropertyValue = null;
		}
	}
}
