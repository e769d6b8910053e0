/*
 * Reads a QueryPoiTypes reply into a list of PoiType entries, each holding a type code and a name.
 * The outer unpack looks for a PoiTypes element and unpacks every child start tag inside it as a
 * PoiType; other top-level elements go to cleanupNode. Values stay as strings, and the getters
 * throw ElementIsNull when an element was absent.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class PoiControl_QueryPoiTypesReply implements Serializable
{
	/**
	 * Parsing happens in the constructor, so a malformed reply fails construction with
	 * UnpackingFailed.
	 */
	public PoiControl_QueryPoiTypesReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		// Empties the list in place, so a list obtained from getPoiTypes() before another unpack
		// is emptied as well.
		m_PoiTypes.clear();
	}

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
	        		
	        		if (l_NodeName.equals("PoiTypes"))
	        		{
	        			// Inner loop over the list's children: it reuses l_Continue and stops on
	        			// the PoiTypes end tag, and every child start tag is unpacked as a PoiType
	        			// regardless of its name and appended in document order.
	        			l_EventType = p_Input.next();
    					while (l_Continue)
    			        {
    			        	if (l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG)
    			        	{
    			        		l_Continue = false;
    			        	}
    			        	else if (l_EventType == XmlPullParser.START_TAG)
    			        	{
    			        		PoiType l_PoiType = new PoiType();
    			        		l_PoiType.unpack(p_Input);
    			        		m_PoiTypes.add(l_PoiType);
    			        	}
    			        	
    			        	if (l_Continue)
    			        	{
    			        		l_EventType = p_Input.next();
    			        	}
    			        }
	        			
    					l_Continue = true; // The list ended on its own END_TAG; the outer loop goes on from there.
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
			// A failure inside a PoiType is already an XlException, and it is wrapped a second
			// time here.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	private ArrayList<PoiType> m_PoiTypes = new ArrayList<PoiType>();
	
	/**
	 * Returns the live list; an empty list means the reply had no PoiTypes element or no entries
	 * in it.
	 */
	public ArrayList<PoiType> getPoiTypes()
	{
		return(m_PoiTypes);
	}
	
	/**
	 * Non-static inner class, so each entry holds its enclosing reply and, when serialized, writes
	 * it too.
	 */
	public class PoiType implements Serializable
	{
		public void reset()
		{
			m_PoiTypeCode = null;
			m_PoiTypeName = null;
		}

		/**
		 * Called with the parser on one entry's opening tag; it returns on that entry's end tag,
		 * and a missing code or name child leaves that field null.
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
		        		
		        		// A repeated PoiTypeCode or PoiTypeName child overwrites the earlier
		        		// value.
		        		if (l_NodeName.equals("PoiTypeCode"))
		        		{
		        			m_PoiTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
		        		}
		        		else if (l_NodeName.equals("PoiTypeName"))
		        		{
		        			m_PoiTypeName = XlSerializationSupport.unpackAttribute(p_Input);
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
		
		private String m_PoiTypeName = null;
		
		public boolean isNullPoiTypeName()
		{
			return(m_PoiTypeName == null);
		}

		public String getPoiTypeName() throws XlException
		{
			if (m_PoiTypeName == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "PoiTypeName");
			}
			
			return(m_PoiTypeName);
		}
		
		public void setPoiTypeName(String p_Value)
		{
			m_PoiTypeName = p_Value;
		}
		
		public void resetPoiTypeName()
		{
			m_PoiTypeName = null;
		}
	}
}
