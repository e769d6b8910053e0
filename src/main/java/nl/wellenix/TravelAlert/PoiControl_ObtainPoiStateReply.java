/*
 * Reads an ObtainPoiState reply from an XML pull parser into a small object tree: the reply holds
 * one Poi, and each Poi holds scalar fields plus a list of PoiProperty entries. Each level's
 * unpack first clears its own state. It then walks the child start tags, storing the result of
 * XlSerializationSupport.unpackAttribute for the names it recognises and passing unknown elements
 * to cleanupNode. It stops at the first end tag it meets at its own level. All values are kept as
 * strings, and the numeric getters parse them on each call. A getter for an absent element throws
 * ElementIsNull, so callers check the matching isNull method first.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class PoiControl_ObtainPoiStateReply implements Serializable
{
	/**
	 * Field initialisers run before this body, so m_Poi already exists when unpack reaches
	 * reset(); parsing starts at the parser's current position, and any failure comes out as an
	 * XlException with UnpackingFailed.
	 */
	public PoiControl_ObtainPoiStateReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}
	
	/**
	 * Clears the held Poi in place rather than replacing it, so a reference obtained earlier from
	 * getPoi() sees the cleared and then re-read values.
	 */
	public void reset()
	{
		m_Poi.reset();
	}

	/**
	 * Parsing starts with next(), so the parser should sit on the opening tag of the reply
	 * element; the loop reads that element's children and returns on an end tag or the end of the
	 * document.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			reset();
			
			boolean l_Continue = true;
	        int l_EventType = p_Input.next();
	        while (l_Continue)
	        {
	        	// Each branch below must leave the parser on the end tag of the child it handled;
	        	// if that child's end tag were seen here instead, it would end this loop early.
	        	if (l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG)
	        	{
	        		l_Continue = false;
	        	}
	        	else if (l_EventType == XmlPullParser.START_TAG)
	        	{
	        		String l_NodeName = p_Input.getName();
	        		
	        		// Poi.unpack resets before reading, so if the reply holds several Poi
	        		// elements, each one overwrites the same m_Poi and the last one wins.
	        		if (l_NodeName.equals("Poi"))
	        		{
	        			m_Poi.unpack(p_Input);
	        		}
	        		else
	        		{
	        			// Elements other than Poi are handed to cleanupNode, and nothing from them
	        			// is stored.
	        			XlSerializationSupport.cleanupNode(p_Input);
	        		}
	        	}
		        
	        	// Text and other non-tag events fall through both branches and are skipped by this
	        	// next() call; once the closing tag has been seen, the guard leaves the parser on
	        	// it for the caller.
	        	if (l_Continue)
	        	{
	        		l_EventType = p_Input.next();
	        	}
	        }
		}
		catch (Exception p_Exception)
		{
			// Every exception is wrapped again here, including an XlException from a nested
			// unpack, so a failure inside a PoiProperty reaches the caller wrapped three times: by
			// PoiProperty, by Poi and by the reply.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * No code here reassigns this field, so getPoi() does not return null; it is created once and
	 * reused by every unpack call.
	 */
	private Poi m_Poi = new Poi();
	
	/**
	 * Returns the live object, not a copy, so later unpack or reset calls change what the caller
	 * holds.
	 */
	public Poi getPoi()
	{
		return(m_Poi);
	}
	
	/**
	 * A non-static inner class: each instance keeps a reference to the enclosing reply, so Java
	 * serialization of a PoiProperty also writes that reply.
	 */
	public class PoiProperty implements Serializable
	{
		public void reset()
		{
			m_PoiPropertyCode = null;
			m_PoiPropertyValue = null;
		}

		/**
		 * Same loop as the reply's unpack, one level down: called with the parser on a property's
		 * opening tag, it fills code and value and returns on the property's end tag; a property
		 * missing either child leaves that field null.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();
				
				boolean l_Continue = true;
		        int l_EventType = p_Input.next();
		        while (l_Continue)
		        {
		        	if (l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG)
		        	{
		        		l_Continue = false;
		        	}
		        	else if (l_EventType == XmlPullParser.START_TAG)
		        	{
		        		String l_NodeName = p_Input.getName();
		        		
		        		// If a child name repeats, the later value overwrites the earlier one.
		        		if (l_NodeName.equals("PoiPropertyCode"))
		        		{
		        			m_PoiPropertyCode = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiPropertyValue"))
		        		{
		        			m_PoiPropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else
		        		{
		        			XlSerializationSupport.cleanupNode(p_Input);
		        		}
		        	}
			        
		        	if (l_Continue)
		        	{
		        		l_EventType = p_Input.next();
		        	}
		        }
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		private String m_PoiPropertyCode = null;
		
		public boolean isNullPoiPropertyCode()
		{
			return(m_PoiPropertyCode == null);
		}

		/**
		 * Throws ElementIsNull, naming the element, rather than returning null; call
		 * isNullPoiPropertyCode() first when the element may be absent.
		 */
		public String getPoiPropertyCode() throws XlException
		{
			if (m_PoiPropertyCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiPropertyCode");
			}
			
			return(m_PoiPropertyCode);
		}
		
		public void setPoiPropertyCode(String p_Value)
		{
			m_PoiPropertyCode = p_Value;
		}
		
		public void resetPoiPropertyCode()
		{
			m_PoiPropertyCode = null;
		}
		
		private String m_PoiPropertyValue = null;
		
		public boolean isNullPoiPropertyValue()
		{
			return(m_PoiPropertyValue == null);
		}

		public String getPoiPropertyValue() throws XlException
		{
			if (m_PoiPropertyValue == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiPropertyValue");
			}
			
			return(m_PoiPropertyValue);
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
	
	/**
	 * Inner class holding one point of interest; like PoiProperty, its instances carry the
	 * enclosing reply with them when serialized.
	 */
	public class Poi implements Serializable
	{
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
			// Clears the property list in place, so a list reference taken from getPoiProperties()
			// before a new unpack is emptied too.
			m_PoiProperties.clear();
			m_PoiTypeCode = null;
		}

		/**
		 * Reads the children of one Poi element into the string fields below; a child that does
		 * not appear leaves its field null after the reset.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();
				
				boolean l_Continue = true;
		        int l_EventType = p_Input.next();
		        while (l_Continue)
		        {
		        	if (l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG)
		        	{
		        		l_Continue = false;
		        	}
		        	else if (l_EventType == XmlPullParser.START_TAG)
		        	{
		        		String l_NodeName = p_Input.getName();
		        		
		        		if (l_NodeName.equals("PoiDistance"))
		        		{
		        			m_PoiDistance = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiId"))
		        		{
		        			m_PoiId = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiLocationAddressCity"))
		        		{
		        			m_PoiLocationAddressCity = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiLocationAddressHouseNumber"))
		        		{
		        			m_PoiLocationAddressHouseNumber = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiLocationAddressPostalCode"))
		        		{
		        			m_PoiLocationAddressPostalCode = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiLocationAddressStreet"))
		        		{
		        			m_PoiLocationAddressStreet = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiLocationLatitude"))
		        		{
		        			m_PoiLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiLocationLongitude"))
		        		{
		        			m_PoiLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiName"))
		        		{
		        			m_PoiName = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiProperties"))
		        		{
		        			// Steps into the PoiProperties list. This inner loop reuses l_Continue
		        			// and l_EventType, reading each child start tag until the list's own
		        			// end tag sets l_Continue to false.
		        			l_EventType = p_Input.next();
		        			while (l_Continue)
		        	        {
		        	        	if (l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG)
		        	        	{
		        	        		l_Continue = false;
		        	        	}
		        	        	else if (l_EventType == XmlPullParser.START_TAG)
		        	        	{
		        	        		// Every child start tag is unpacked as a PoiProperty whatever
		        	        		// its name, and entries are appended in document order; a
		        	        		// second PoiProperties element adds to the same list, because
		        	        		// only reset() empties it.
		        	        		PoiProperty l_PoiProperty = new PoiProperty();
		        	        		l_PoiProperty.unpack(p_Input);
		        	        		m_PoiProperties.add(l_PoiProperty);
		        	        	}
		        	        	
		        	        	if (l_Continue)
		        	        	{
		        	        		l_EventType = p_Input.next();
		        	        	}
		        	        }
		        			
		        			l_Continue = true; // The list ended on its own END_TAG; the outer loop goes on from there.
		        		}
		        		else if (l_NodeName.equals("PoiTypeCode"))
		        		{
		        			m_PoiTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else
		        		{
		        			XlSerializationSupport.cleanupNode(p_Input);
		        		}
		        	}
			        
		        	if (l_Continue)
		        	{
		        		l_EventType = p_Input.next();
		        	}
		        }
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		/**
		 * Numeric values are kept as the received text; a reply without PoiDistance leaves this
		 * null.
		 */
		private String m_PoiDistance = null;
		
		public boolean isNullPoiDistance()
		{
			return(m_PoiDistance == null);
		}

		/**
		 * Parses on every call with new Double(String); text that is not a number makes it throw
		 * NumberFormatException, which is not converted into an XlException here.
		 */
		public Double getPoiDistance() throws XlException
		{
			if (m_PoiDistance == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiDistance");
			}
			
			return(new Double(m_PoiDistance));
		}
		
		public void setPoiDistance(Double p_Value)
		{
			// Stores Double.toString of the value, e.g. 1.5 becomes "1.5" and 12345678.0 becomes
			// "1.2345678E7", and the getter parses either back to the same double; a null argument
			// throws NullPointerException.
			m_PoiDistance = p_Value.toString();
		}
		
		public void resetPoiDistance()
		{
			m_PoiDistance = null;
		}
		
		private String m_PoiId = null;
		
		public boolean isNullPoiId()
		{
			return(m_PoiId == null);
		}

		public String getPoiId() throws XlException
		{
			if (m_PoiId == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiId");
			}
			
			return(m_PoiId);
		}
		
		public void setPoiId(String p_Value)
		{
			m_PoiId = p_Value;
		}
		
		public void resetPoiId()
		{
			m_PoiId = null;
		}
		
		private String m_PoiLocationAddressCity = null;
		
		public boolean isNullPoiLocationAddressCity()
		{
			return(m_PoiLocationAddressCity == null);
		}

		public String getPoiLocationAddressCity() throws XlException
		{
			if (m_PoiLocationAddressCity == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiLocationAddressCity");
			}
			
			return(m_PoiLocationAddressCity);
		}
		
		public void setPoiLocationAddressCity(String p_Value)
		{
			m_PoiLocationAddressCity = p_Value;
		}
		
		public void resetPoiLocationAddressCity()
		{
			m_PoiLocationAddressCity = null;
		}
		
		private String m_PoiLocationAddressHouseNumber = null;
		
		public boolean isNullPoiLocationAddressHouseNumber()
		{
			return(m_PoiLocationAddressHouseNumber == null);
		}

		public String getPoiLocationAddressHouseNumber() throws XlException
		{
			if (m_PoiLocationAddressHouseNumber == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiLocationAddressHouseNumber");
			}
			
			return(m_PoiLocationAddressHouseNumber);
		}
		
		public void setPoiLocationAddressHouseNumber(String p_Value)
		{
			m_PoiLocationAddressHouseNumber = p_Value;
		}
		
		public void resetPoiLocationAddressHouseNumber()
		{
			m_PoiLocationAddressHouseNumber = null;
		}
		
		private String m_PoiLocationAddressPostalCode = null;
		
		public boolean isNullPoiLocationAddressPostalCode()
		{
			return(m_PoiLocationAddressPostalCode == null);
		}

		public String getPoiLocationAddressPostalCode() throws XlException
		{
			if (m_PoiLocationAddressPostalCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiLocationAddressPostalCode");
			}
			
			return(m_PoiLocationAddressPostalCode);
		}
		
		public void setPoiLocationAddressPostalCode(String p_Value)
		{
			m_PoiLocationAddressPostalCode = p_Value;
		}
		
		public void resetPoiLocationAddressPostalCode()
		{
			m_PoiLocationAddressPostalCode = null;
		}
		
		private String m_PoiLocationAddressStreet = null;
		
		public boolean isNullPoiLocationAddressStreet()
		{
			return(m_PoiLocationAddressStreet == null);
		}

		public String getPoiLocationAddressStreet() throws XlException
		{
			if (m_PoiLocationAddressStreet == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiLocationAddressStreet");
			}
			
			return(m_PoiLocationAddressStreet);
		}
		
		public void setPoiLocationAddressStreet(String p_Value)
		{
			m_PoiLocationAddressStreet = p_Value;
		}
		
		public void resetPoiLocationAddressStreet()
		{
			m_PoiLocationAddressStreet = null;
		}
		
		private String m_PoiLocationLatitude = null;
		
		public boolean isNullPoiLocationLatitude()
		{
			return(m_PoiLocationLatitude == null);
		}

		/**
		 * Same string-backed parse as getPoiDistance: a stored "52.37" comes back as 52.37, and a
		 * missing value throws ElementIsNull before any parsing.
		 */
		public Double getPoiLocationLatitude() throws XlException
		{
			if (m_PoiLocationLatitude == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiLocationLatitude");
			}
			
			return(new Double(m_PoiLocationLatitude));
		}
		
		public void setPoiLocationLatitude(Double p_Value)
		{
			m_PoiLocationLatitude = p_Value.toString();
		}
		
		public void resetPoiLocationLatitude()
		{
			m_PoiLocationLatitude = null;
		}
		
		private String m_PoiLocationLongitude = null;
		
		public boolean isNullPoiLocationLongitude()
		{
			return(m_PoiLocationLongitude == null);
		}

		public Double getPoiLocationLongitude() throws XlException
		{
			if (m_PoiLocationLongitude == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiLocationLongitude");
			}
			
			return(new Double(m_PoiLocationLongitude));
		}
		
		public void setPoiLocationLongitude(Double p_Value)
		{
			m_PoiLocationLongitude = p_Value.toString();
		}
		
		public void resetPoiLocationLongitude()
		{
			m_PoiLocationLongitude = null;
		}
		
		private String m_PoiName = null;
		
		public boolean isNullPoiName()
		{
			return(m_PoiName == null);
		}

		public String getPoiName() throws XlException
		{
			if (m_PoiName == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiName");
			}
			
			return(m_PoiName);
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
		 * Filled by unpack through its PoiProperties branch and emptied by reset(); no code here
		 * reassigns it, so it is not null.
		 */
		private ArrayList<PoiProperty> m_PoiProperties = new ArrayList<PoiProperty>();
		
		/**
		 * Returns the live list, so callers can read or change entries directly; there is no
		 * isNull check for it, and an absent PoiProperties element yields an empty list.
		 */
		public ArrayList<PoiProperty> getPoiProperties()
		{
			return(m_PoiProperties);
		}
		
		private String m_PoiTypeCode = null;
		
		public boolean isNullPoiTypeCode()
		{
			return(m_PoiTypeCode == null);
		}

		public String getPoiTypeCode() throws XlException
		{
			if (m_PoiTypeCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiTypeCode");
			}
			
			return(m_PoiTypeCode);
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
}
