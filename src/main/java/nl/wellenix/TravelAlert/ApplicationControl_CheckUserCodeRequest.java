/*
 * Builds the CheckUserCode call and sends it with two string fields, ApplicationCode and UserCode.
 * send() needs a connection from the constructor or from send(XlConnection). It posts this object
 * through a new XlRequest and builds ApplicationControl_CheckUserCodeReply from the returned
 * parser. pack() writes both fields as attributes of one CheckUserCode element.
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

public class ApplicationControl_CheckUserCodeRequest implements IXlMessageRequest, Serializable {
    private String m_ApplicationCode = null;
    private String m_UserCode = null;

    /**
     * Transient, so a deserialized request has no connection until send(XlConnection) supplies
     * one.
     */
    private transient XlConnection m_Connection;

    /**
     * Constructor
     * @param p_Connection Optional connection. Can be passed with the send method as well.
     */
    public ApplicationControl_CheckUserCodeRequest(XlConnection p_Connection) {
        m_Connection = p_Connection;
    }

    /**
     * Execute request at service
     * @return Reply
     * @throws XlException
     */
    public ApplicationControl_CheckUserCodeReply send() throws XlException {
        // Without a connection, send() throws NoConnectionAvailable and nothing is posted.
        if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        XlRequest l_Request = m_Connection.createRequest();

        // The operation name CheckUserCode matches the element name written by pack(). Failures
        // while unpacking the reply propagate from this line as an XlException.
        return (new ApplicationControl_CheckUserCodeReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "CheckUserCode")));
    }

    /**
     * Execute request at service
     * @param p_Connection Connection to be used.
     * @return Reply
     * @throws XlException
     */
    public ApplicationControl_CheckUserCodeReply send(XlConnection p_Connection)  throws XlException {
        // The connection passed here replaces the stored one for this call and for later calls.
        m_Connection = p_Connection;

        return send();
    }

    /** Set member values to default */
    public void reset() {
        m_ApplicationCode = null;
        m_UserCode = null;
    }

    /**
     * Serializer exceptions of any kind are rethrown as PackingFailed.
     */
    public void pack(XmlSerializer p_Output) throws XlException {
        try {
            p_Output.startTag("", "CheckUserCode");

            // ApplicationCode is written before UserCode, and null values are passed through to
            // packAttribute as they are.
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);

            p_Output.endTag("", "CheckUserCode");

       } catch(Exception p_Exception) {
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    public boolean isNullApplicationCode() {
        return m_ApplicationCode == null;
    }

    /**
     * Throws ElementIsNull rather than returning null, so callers test isNullApplicationCode()
     * first when the value may be unset.
     */
    public String getApplicationCode() throws XlException {
        if (m_ApplicationCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
        }

        return m_ApplicationCode;
    }

    public void setApplicationCode(String p_Value) {
      m_ApplicationCode = p_Value;
    }

    public void resetApplicationCode() {
        m_ApplicationCode = null;
    }

    public boolean isNullUserCode() {
        return m_UserCode == null;
    }

    public String getUserCode() throws XlException {
        if (m_UserCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
        }

        return m_UserCode;
    }

    public void setUserCode(String p_Value) {
      m_UserCode = p_Value;
    }

    public void resetUserCode() {
        m_UserCode = null;
    }
}
