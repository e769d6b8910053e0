/*
 * Builds a GetUserInfo request carrying an optional user code, sends it over an XlConnection to
 * the ApplicationControl service, and wraps the parser it gets back in an
 * ApplicationControl_GetUserInfoReply. The caller sets UserCode and then calls send. send passes
 * the request object itself to XlRequest.postServiceRequest, and pack, the IXlMessageRequest
 * method, writes the GetUserInfo element. Besides the user code, the only state is the connection,
 * which is transient, so a deserialized request has none until send(XlConnection) supplies one.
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

//------------------------------------------------------------------------------------------------
public class ApplicationControl_GetUserInfoRequest implements IXlMessageRequest, Serializable
{
    private String m_UserCode = null;
    /**
     * Transient because a connection is live runtime state; after Java deserialization this is
     * null and send() fails with NoConnectionAvailable.
     */
    private transient XlConnection m_Connection;

    public ApplicationControl_GetUserInfoRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    public ApplicationControl_GetUserInfoReply send() throws XlException
    {
        // Checked here so that a missing connection shows up as an XlException rather than a
        // NullPointerException from createRequest.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        XlRequest l_Request = m_Connection.createRequest();
        // The service path and operation name select the remote handler; the reply constructor
        // then reads its fields from the returned parser.
        XmlPullParser l_Parser = l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "GetUserInfo");
        return new ApplicationControl_GetUserInfoReply(l_Parser);
    }

    public ApplicationControl_GetUserInfoReply send(XlConnection p_Connection) throws XlException
    {
        // The given connection replaces the stored one and is kept for later calls of send().
        m_Connection = p_Connection;
        return send();
    }

    public void reset()
    {
        m_UserCode = null;
    }

    @Override
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            String l_Namespace = "";
            p_Output.startTag(l_Namespace, "GetUserInfo");
            // The element carries only UserCode; any exception from the serializer is rethrown as
            // PackingFailed with the original as cause.
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            p_Output.endTag(l_Namespace, "GetUserInfo");
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Property : UserCode
    //----------------------------------------------------------------------------------------------
    public boolean isNullUserCode()
    {
        return m_UserCode == null;
    }

    public String getUserCode() throws XlException
    {
        // Throws ElementIsNull, naming the field, when no code is set; callers that accept an
        // absent code should test isNullUserCode first.
        if (m_UserCode == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
        }
        return m_UserCode;
    }

    public void setUserCode(String p_Value)
    {
        m_UserCode = p_Value;
    }

    public void resetUserCode()
    {
        m_UserCode = null;
    }
}
//------------------------------------------------------------------------------------------------
