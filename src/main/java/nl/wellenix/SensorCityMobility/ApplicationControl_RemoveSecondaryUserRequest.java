/*
 * Builds and sends a request that removes a secondary user, named by its user code, from a primary
 * user. The caller sets both codes and calls send, which posts this object to the same
 * application-control path as registration with the operation "RemoveSecondaryUser". The reply is
 * built from the returned parser and holds no data. pack writes both codes into one
 * RemoveSecondaryUser element, and any failure becomes PackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class ApplicationControl_RemoveSecondaryUserRequest implements IXlMessageRequest, Serializable {

    // Class variables
    private String m_PrimaryUserCode = null;
    private String m_UserCode = null;

    // Class variables
    private transient XlConnection m_Connection;

    /**
     * The connection may be null here; send() checks it before use.
     */
    public ApplicationControl_RemoveSecondaryUserRequest(XlConnection p_Connection) { m_Connection = p_Connection; }

    public ApplicationControl_RemoveSecondaryUserReply send() throws XlException {
        // Raises NoConnectionAvailable instead of calling createRequest on a null connection.
        if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        // Initialize
        XlRequest l_Request = m_Connection.createRequest();

        // Send request and return reply
        return new ApplicationControl_RemoveSecondaryUserReply(l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "RemoveSecondaryUser"));
    }

    /**
     * Keeps the given connection for later calls to the no-argument send().
     */
    public ApplicationControl_RemoveSecondaryUserReply send(XlConnection p_Connection) throws XlException {
        m_Connection = p_Connection;
        return send();
    }

    /**
     * Clears both codes but keeps the connection, so the object can be refilled and sent again.
     */
    public void reset() {
        m_PrimaryUserCode = null;
        m_UserCode = null;
    }

    public void pack(XmlSerializer p_Output) throws XlException {
        try {
            p_Output.startTag("", "RemoveSecondaryUser");
            XlSerializationSupport.packAttribute(p_Output, "PrimaryUserCode", m_PrimaryUserCode );
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode );
            p_Output.endTag("", "RemoveSecondaryUser");
        } catch(Exception p_Exception) { throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed); }
    }
    
    public boolean isNullPrimaryUserCode() { return m_PrimaryUserCode == null; }
    /**
     * Throws ElementIsNull, carrying the field name, when the code is unset; isNullPrimaryUserCode
     * checks this without throwing.
     */
    public String getPrimaryUserCode() throws XlException { if (m_PrimaryUserCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "PrimaryUserCode"); return m_PrimaryUserCode; }
    public void setPrimaryUserCode(String p_Value) { m_PrimaryUserCode = p_Value; }
    public void resetPrimaryUserCode() { m_PrimaryUserCode = null; }
    public boolean isNullUserCode() { return m_UserCode == null; }
    public String getUserCode() throws XlException { if (m_UserCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode"); return m_UserCode; }
    public void setUserCode(String p_Value) { m_UserCode = p_Value; }
    public void resetUserCode() { m_UserCode = null; }

}
