/*
 * Builds a QueryTraces request from five fields and sends it to the trace control service:
 * application code, device code, trace code filter, maximum row count and query level. The reply
 * is parsed into a TraceControl_QueryTracesReply. The connection is transient, and send throws
 * NoConnectionAvailable when there is none. send hands this object, the service path and the
 * operation name QueryTraces to postServiceRequest. pack writes the five fields under one
 * QueryTraces element. Values are strings, with null meaning absent, and typed getters convert on
 * read or throw ElementIsNull.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class TraceControl_QueryTracesRequest implements IXlMessageRequest, Serializable
{

	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private String m_FilterTraceCode = null;
	private String m_MaxRowCount = null;
	private String m_TraceQueryLevel = null;
	/**
	 * Not serialized; after deserialization, pass a connection to send(XlConnection).
	 */
	private transient XlConnection m_Connection;

	public TraceControl_QueryTracesRequest (XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public TraceControl_QueryTracesReply send() throws XlException
	{
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

		XlRequest l_Request = m_Connection.createRequest();
		return new TraceControl_QueryTracesReply(l_Request.postServiceRequest(this, "/AppFx/TraceControlMgr/AppFx.Logging.Generic.TraceControl", "QueryTraces"));
	}

	public TraceControl_QueryTracesReply send(XlConnection p_Connection) throws XlException
	{
		// Replaces the stored connection for this call and later ones.
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Leaves the connection in place, so a reset request can be filled again and sent.
	 */
	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_FilterTraceCode = null;
		m_MaxRowCount = null;
		m_TraceQueryLevel = null;
	}

	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			// All five fields go to packAttribute, including any still null; how an absent value
			// is written is up to packAttribute.
			p_Output.startTag("", "QueryTraces");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output, "FilterTraceCode", m_FilterTraceCode);
			XlSerializationSupport.packAttribute(p_Output, "MaxRowCount", m_MaxRowCount);
			XlSerializationSupport.packAttribute(p_Output, "TraceQueryLevel", m_TraceQueryLevel);
			p_Output.endTag("", "QueryTraces");
		}
		catch (Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return m_ApplicationCode == null;
	}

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

	public boolean isNullFilterTraceCode()
	{
		return m_FilterTraceCode == null;
	}

	public String getFilterTraceCode() throws XlException
	{
		if (m_FilterTraceCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "FilterTraceCode");
		return m_FilterTraceCode;
	}

	public void setFilterTraceCode(String p_Value)
	{
		m_FilterTraceCode = p_Value;
	}

	public void resetFilterTraceCode()
	{
		m_FilterTraceCode = null;
	}

	public boolean isNullMaxRowCount()
	{
		return m_MaxRowCount == null;
	}

	public Long getMaxRowCount() throws XlException
	{
		if (m_MaxRowCount == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "MaxRowCount");
		// Parses the stored text back: a value set as 500 is stored as "500" and read back as 500.
		return new Long(m_MaxRowCount);
	}

	public void setMaxRowCount(Long p_Value)
	{
		// A null argument throws NullPointerException; use resetMaxRowCount to clear the value.
		m_MaxRowCount = p_Value.toString();
	}

	public void resetMaxRowCount()
	{
		m_MaxRowCount = null;
	}

	public boolean isNullTraceQueryLevel()
	{
		return m_TraceQueryLevel == null;
	}

	public TraceQueryLevel getTraceQueryLevel() throws XlException
	{
		if (m_TraceQueryLevel == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "TraceQueryLevel");
		// Returns null rather than throwing when the stored text is neither "0" nor "1".
		return TraceQueryLevel.fromString(m_TraceQueryLevel);
	}

	public void setTraceQueryLevel(TraceQueryLevel p_Value)
	{
		// Stores the numeric code, so DEVICE becomes "0" and USER becomes "1".
		m_TraceQueryLevel = p_Value.getValue().toString();
	}

	public void resetTraceQueryLevel()
	{
		m_TraceQueryLevel = null;
	}

}
