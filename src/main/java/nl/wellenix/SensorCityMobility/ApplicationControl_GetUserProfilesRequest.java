/*
 * Builds a GetUserProfiles request with an optional user code, posts it to the ApplicationControl
 * service, and returns an ApplicationControl_GetUserProfilesReply built from the parser the post
 * returns. send checks for a connection, creates an XlRequest, and passes the request itself with
 * the GetUserProfiles operation name. pack writes the GetUserProfiles element carrying UserCode.
 * The connection field is transient and is set by the constructor or by send(XlConnection).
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
public class ApplicationControl_GetUserProfilesRequest implements IXlMessageRequest, Serializable
{
    private String m_UserCode = null;
    /**
     * Transient, so it is lost on Java serialization, and a restored request must be sent with
     * send(XlConnection).
     */
    private transient XlConnection m_Connection;

    public ApplicationControl_GetUserProfilesRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    public ApplicationControl_GetUserProfilesReply send() throws XlException
    {
        // Without a connection nothing is posted, and the caller gets NoConnectionAvailable.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        XlRequest l_Request = m_Connection.createRequest();
        XmlPullParser l_Parser = l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "GetUserProfiles");
        // Building the reply parses it at once, so a malformed answer fails here with
        // UnpackingFailed.
        return new ApplicationControl_GetUserProfilesReply(l_Parser);
    }

    public ApplicationControl_GetUserProfilesReply send(XlConnection p_Connection) throws XlException
    {
        // The passed connection is kept for later send() calls.
        m_Connection = p_Connection;
        return send();
    }

    public void reset()
    {
        // Only the user code is cleared; the connection stays, so the request can be reused.
        m_UserCode = null;
    }

    @Override
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            String l_Namespace = "";
            p_Output.startTag(l_Namespace, "GetUserProfiles");
            // Exceptions thrown while writing are rethrown as PackingFailed wrapping the original.
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            p_Output.endTag(l_Namespace, "GetUserProfiles");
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
        // Throws ElementIsNull instead of returning null; test isNullUserCode to avoid the
        // exception.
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
