/*
 * Reads the reply to an end-of-trip call from an XML pull parser into three text fields and
 * exposes each one as a Long. The constructor runs unpack at once. Unpack clears the fields, then
 * copies the text of each known child element until the enclosing element closes, and it passes
 * unknown children to cleanupNode. Values stay as strings until a getter parses them, so a field
 * missing from the reply is null and its getter throws ElementIsNull.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TripControl_EndTripReply implements Serializable
{
	private String m_ActualTravelTime=null;
	private String m_TotalTravelTimeSaved=null;
	private String m_TravelTimeSaved=null;
	
	public TripControl_EndTripReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_ActualTravelTime=null;
		m_TotalTravelTimeSaved=null;
		m_TravelTimeSaved=null;
	}
	
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			// Clearing first means a reused instance does not keep values from an earlier reply
			// when the new one leaves out an element.
			reset();

			// The loop stops at the first END_TAG seen at this level, which is the enclosing
			// element's own end, or at end of document. This relies on the helper calls below
			// consuming each child element through its own end tag.
			for(int l_EventType=p_Input.next();l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG;l_EventType=p_Input.next())
			{
				if (l_EventType==XmlPullParser.START_TAG)
				{
					String l_NodeName=p_Input.getName();
					
					if (l_NodeName.equals("ActualTravelTime"))
					{
						m_ActualTravelTime=XlSerializationSupport.unpackAttribute(p_Input);
					}
					else
					if (l_NodeName.equals("TotalTravelTimeSaved"))
					{
						m_TotalTravelTimeSaved=XlSerializationSupport.unpackAttribute(p_Input);
					}
					else
					if (l_NodeName.equals("TravelTimeSaved"))
					{
						m_TravelTimeSaved=XlSerializationSupport.unpackAttribute(p_Input);
					}
					else
					{
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
			}
		}
		catch(Exception l_Exception)
		{
			// Any failure, a parser error included, is rethrown as UnpackingFailed with the cause
			// attached.
			throw new XlException(l_Exception,XlMessagingExceptions.UnpackingFailed);
		}
	}


	public boolean isNullActualTravelTime()
	{
		return m_ActualTravelTime==null;	}

	public Long getActualTravelTime() throws XlException
	{
		if (m_ActualTravelTime==null) throw new XlException(XlGenericExceptions.ElementIsNull,"ActualTravelTime");
		// Text that is not a whole number, such as "12.5", makes the Long constructor throw
		// NumberFormatException, which is not wrapped in XlException.
		return new Long(m_ActualTravelTime);
	}

	public void setActualTravelTime(Long p_Value)
	{
		// The value is stored as decimal text, so 900 becomes "900". A null argument throws
		// NullPointerException, so use resetActualTravelTime to clear the value.
		m_ActualTravelTime=p_Value.toString();
	}

	public void resetActualTravelTime()
	{
		m_ActualTravelTime=null;
	}

	public boolean isNullTotalTravelTimeSaved()
	{
		return m_TotalTravelTimeSaved==null;	}

	public Long getTotalTravelTimeSaved() throws XlException
	{
		if (m_TotalTravelTimeSaved==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TotalTravelTimeSaved");
		return new Long(m_TotalTravelTimeSaved);
	}

	public void setTotalTravelTimeSaved(Long p_Value)
	{
		m_TotalTravelTimeSaved=p_Value.toString();
	}

	public void resetTotalTravelTimeSaved()
	{
		m_TotalTravelTimeSaved=null;
	}

	public boolean isNullTravelTimeSaved()
	{
		return m_TravelTimeSaved==null;	}

	public Long getTravelTimeSaved() throws XlException
	{
		if (m_TravelTimeSaved==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TravelTimeSaved");
		return new Long(m_TravelTimeSaved);
	}

	public void setTravelTimeSaved(Long p_Value)
	{
		m_TravelTimeSaved=p_Value.toString();
	}

	public void resetTravelTimeSaved()
	{
		m_TravelTimeSaved=null;
	}
}
