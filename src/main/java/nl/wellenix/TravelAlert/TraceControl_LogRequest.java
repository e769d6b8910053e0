/*
 * Builds a Log request that carries an application code, a device code and a list of trace
 * entries, and sends it to the trace control service. Callers fill the codes through the setters
 * and add Trace objects to the list from getTraces, then call send. send gets an XlRequest from
 * the connection and passes it this object, the service path and the operation name Log, then
 * wraps the result in a TraceControl_LogReply. pack writes the XML for the fields. Every value is
 * held as a string, with null meaning absent, and typed getters convert on read and throw
 * ElementIsNull when the value is absent.
 */
package nl.wellenix.TravelAlert;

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

public class TraceControl_LogRequest implements IXlMessageRequest, Serializable
{

	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private ArrayList<Trace> m_Traces = new ArrayList<Trace>();
	/**
	 * Marked transient, so a deserialized request has no connection, and the no-argument send
	 * throws NoConnectionAvailable until send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection;

	public TraceControl_LogRequest (XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	/**
	 * Fails with NoConnectionAvailable before any request is created when no connection was given,
	 * either at construction or through the overload below.
	 */
	public TraceControl_LogReply send() throws XlException
	{
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

		XlRequest l_Request = m_Connection.createRequest();
		return new TraceControl_LogReply(l_Request.postServiceRequest(this, "/AppFx/TraceControlMgr/AppFx.Logging.Generic.TraceControl", "Log"));
	}

	public TraceControl_LogReply send(XlConnection p_Connection) throws XlException
	{
		// The connection is kept, so later calls to send() reuse it.
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * The list is cleared in place, so a reference taken earlier from getTraces sees it emptied;
	 * the connection is left as it is.
	 */
	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_Traces.clear();
	}

	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "Log");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			// The Traces wrapper is written only when there is at least one entry; with an empty
			// list the Log element carries just the two codes.
			if (m_Traces.size() > 0)
			{
				p_Output.startTag("", "Traces");
				for (Trace l_Trace: m_Traces)
				{
					// Each entry is written as its own element, which is also named Traces, nested
					// inside the wrapper.
					l_Trace.pack(p_Output, "Traces");
				}
				p_Output.endTag("", "Traces");
			}
			p_Output.endTag("", "Log");
		}
		catch (Exception p_Exception)
		{
			// Any serializer failure is rethrown as PackingFailed, wrapping the original
			// exception.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return m_ApplicationCode == null;
	}

	/**
	 * Unlike isNullApplicationCode, the getter rejects an absent value by throwing ElementIsNull
	 * with the field name, so check first when the code may be unset.
	 */
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		return m_ApplicationCode;
	}

	public void setApplicationCode(String p_Value)
	{
		m_ApplicationCode = p_Value;
	}

	public void resetApplicationCode()
	{
		m_ApplicationCode = null;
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

	/**
	 * Returns the live list, not a copy. Entries are added to it directly, and because Trace is an
	 * inner class they are created with request.new Trace().
	 */
	public ArrayList<Trace> getTraces()
	{
		return m_Traces;
	}

	/**
	 * One trace entry whose five values are stored as strings, with null meaning absent; pack
	 * writes all five under whatever element name it is given.
	 */
	public class Trace implements Serializable
	{

		private String m_TraceCode = null;
		private String m_TraceSource = null;
		private String m_TraceText = null;
		private String m_TraceTimestamp = null;
		private String m_TraceType = null;

		public void reset()
		{
			m_TraceCode = null;
			m_TraceSource = null;
			m_TraceText = null;
			m_TraceTimestamp = null;
			m_TraceType = null;
		}

		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name);
				XlSerializationSupport.packAttribute(p_Output, "TraceCode", m_TraceCode);
				XlSerializationSupport.packAttribute(p_Output, "TraceSource", m_TraceSource);
				XlSerializationSupport.packAttribute(p_Output, "TraceText", m_TraceText);
				XlSerializationSupport.packAttribute(p_Output, "TraceTimestamp", m_TraceTimestamp);
				XlSerializationSupport.packAttribute(p_Output, "TraceType", m_TraceType);
				p_Output.endTag("", p_Name);
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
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
				// The stored text is year/month/day, a space, then
				// hours:minutes:seconds:milliseconds. parse reads from the start and stops once
				// the pattern is matched, so a sequence suffix added by the two-argument setter is
				// ignored.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_TraceTimestamp);
			}
			catch (Exception e)
			{
				// Any parse failure is reported as InvalidDateTimeValue carrying the raw stored
				// text.
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TraceTimestamp);
			}
		}

		public void setTraceTimestamp(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// The formatter uses the JVM's default time zone, so the same Date can give different
			// text on hosts set to different zones.
			m_TraceTimestamp = l_Format.format(p_Value);
		}

		// Appends the sequence number as a three-digit suffix to the millisecond timestamp.
		public void setTraceTimestamp(Date p_Value, int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// %03d sets only a minimum width: sequence 7 gives :007, while 1234 gives :1234.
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
			// Returns null instead of throwing when the stored text matches none of TraceType's
			// numeric codes.
			return TraceType.fromString(m_TraceType);
		}

		public void setTraceType(TraceType p_Value)
		{
			// Stores the numeric code, so WARNING becomes "1". A null argument throws
			// NullPointerException, so use resetTraceType to clear the value.
			m_TraceType = p_Value.getValue().toString();
		}

		public void resetTraceType()
		{
			m_TraceType = null;
		}

	}

}
