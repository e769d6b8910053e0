/*
 * Reads the reply to a QueryTraces request from an XML pull parser into a list of TraceInfo
 * entries. The constructor unpacks at once. unpack can be called again, and it first clears any
 * earlier entries. The outer loop looks for a Traces element and hands every other child to
 * cleanupNode. Inside Traces, each child element becomes a TraceInfo, which reads its own named
 * child elements up to its end tag. Values stay as strings, with null meaning absent, and typed
 * getters convert them or throw ElementIsNull.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TraceControl_QueryTracesReply implements Serializable
{

	private ArrayList<TraceInfo> m_Traces = new ArrayList<TraceInfo>();

	public TraceControl_QueryTracesReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}

	public void reset()
	{
		m_Traces.clear();
	}

	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			reset();
			// Reads the events after the parser's current position and stops at the first end tag
			// that no nested handler consumed, which closes the element the parser was on, or at
			// end of document.
			for (int l_EventType = p_Input.next(); (l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG); l_EventType = p_Input.next())
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					if (p_Input.getName().equals("Traces"))
					{
						// Reuses l_EventType. This inner loop ends on the Traces end tag, and the
						// outer loop's next() then moves past it.
						for (l_EventType = p_Input.next(); (l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG); l_EventType = p_Input.next())
						{
							if (l_EventType == XmlPullParser.START_TAG)
							{
								// Any child start tag of Traces is taken as an entry, whatever its
								// name. TraceInfo.unpack consumes events through that child's end
								// tag, so the inner loop resumes at the next sibling.
								TraceInfo l_TraceInfo = new TraceInfo();
								l_TraceInfo.unpack(p_Input);
								m_Traces.add(l_TraceInfo);
							}
						}
					}
					else
					{
						// Unrecognised elements go to cleanupNode instead of being read as reply
						// content.
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
			}
		}
		catch (Exception p_Exception)
		{
			// Parser errors and failures inside TraceInfo.unpack both surface as UnpackingFailed.
			// Entries added before the failure stay in the list.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * Returns the live list. Changes made by the caller are visible through this reply and are
	 * discarded by the next unpack.
	 */
	public ArrayList<TraceInfo> getTraces()
	{
		return m_Traces;
	}

	/**
	 * One returned trace, holding the same five values as the request-side Trace plus a DeviceCode
	 * field.
	 */
	public class TraceInfo implements Serializable
	{

		private String m_DeviceCode = null;
		private String m_TraceCode = null;
		private String m_TraceSource = null;
		private String m_TraceText = null;
		private String m_TraceTimestamp = null;
		private String m_TraceType = null;

		public void reset()
		{
			m_DeviceCode = null;
			m_TraceCode = null;
			m_TraceSource = null;
			m_TraceText = null;
			m_TraceTimestamp = null;
			m_TraceType = null;
		}

		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				// All six fields are cleared first, so a value missing from this element reads as
				// absent rather than left over from an earlier unpack.
				reset();
				for (int l_EventType = p_Input.next(); (l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG); l_EventType = p_Input.next())
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						// Names are matched exactly and case-sensitively. A repeated child
						// overwrites the earlier value.
						if (l_NodeName.equals("DeviceCode"))
						{
							m_DeviceCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("TraceCode"))
						{
							m_TraceCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("TraceSource"))
						{
							m_TraceSource = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("TraceText"))
						{
							m_TraceText = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("TraceTimestamp"))
						{
							m_TraceTimestamp = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("TraceType"))
						{
							m_TraceType = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullDeviceCode()
		{
			return m_DeviceCode == null;
		}

		public String getDeviceCode() throws XlException
		{
			if (m_DeviceCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
			return m_DeviceCode;
		}

		public void setDeviceCode(String p_Value)
		{
			m_DeviceCode = p_Value;
		}

		public void resetDeviceCode()
		{
			m_DeviceCode = null;
		}

		public boolean isNullTraceCode()
		{
			return m_TraceCode == null;
		}

		public String getTraceCode() throws XlException
		{
			if (m_TraceCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TraceCode");
			return m_TraceCode;
		}

		public void setTraceCode(String p_Value)
		{
			m_TraceCode = p_Value;
		}

		public void resetTraceCode()
		{
			m_TraceCode = null;
		}

		public boolean isNullTraceSource()
		{
			return m_TraceSource == null;
		}

		public String getTraceSource() throws XlException
		{
			if (m_TraceSource == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TraceSource");
			return m_TraceSource;
		}

		public void setTraceSource(String p_Value)
		{
			m_TraceSource = p_Value;
		}

		public void resetTraceSource()
		{
			m_TraceSource = null;
		}

		public boolean isNullTraceText()
		{
			return m_TraceText == null;
		}

		public String getTraceText() throws XlException
		{
			if (m_TraceText == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TraceText");
			return m_TraceText;
		}

		public void setTraceText(String p_Value)
		{
			m_TraceText = p_Value;
		}

		public void resetTraceText()
		{
			m_TraceText = null;
		}

		public boolean isNullTraceTimestamp()
		{
			return m_TraceTimestamp == null;
		}

		public Date getTraceTimestamp() throws XlException
		{
			if (m_TraceTimestamp == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TraceTimestamp");
			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				// Parses with the JVM's default time zone. Text carrying the extra sequence suffix
				// still parses, because parse stops after the milliseconds field.
				return l_Format.parse(m_TraceTimestamp);
			}
			catch (Exception e)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TraceTimestamp);
			}
		}

		public void setTraceTimestamp(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TraceTimestamp = l_Format.format(p_Value);
		}

		// Appends the sequence number as a three-digit suffix to the millisecond timestamp.
		public void setTraceTimestamp(Date p_Value, int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// As with the request-side Trace, sequence 12 gives the suffix :012.
			m_TraceTimestamp = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}

		public void resetTraceTimestamp()
		{
			m_TraceTimestamp = null;
		}

		public boolean isNullTraceType()
		{
			return m_TraceType == null;
		}

		public TraceType getTraceType() throws XlException
		{
			if (m_TraceType == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TraceType");
			// Returns null when the stored code is none of TraceType's numbers, for example "9".
			return TraceType.fromString(m_TraceType);
		}

		public void setTraceType(TraceType p_Value)
		{
			// Stores the numeric code, so CRASH becomes "3"; a null argument throws
			// NullPointerException.
			m_TraceType = p_Value.getValue().toString();
		}

		public void resetTraceType()
		{
			m_TraceType = null;
		}

	}

}
