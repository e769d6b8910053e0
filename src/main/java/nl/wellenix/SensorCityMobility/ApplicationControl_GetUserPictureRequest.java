/*
 * Builds a GetUserPicture request for one user code and posts it to the ApplicationControl service
 * through an XlConnection, returning the parsed ApplicationControl_GetUserPictureReply. The caller
 * sets UserCode and then calls send or send(XlConnection). send hands the request itself to
 * postServiceRequest with the GetUserPicture operation name, and pack writes the GetUserPicture
 * element holding UserCode. The stored connection is transient, so after deserialization a
 * connection must be supplied again before sending.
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
public class ApplicationControl_GetUserPictureRequest implements IXlMessageRequest, Serializable
{
    private String m_UserCode = null;
    /**
     * Not serialized; a deserialized request holds null here, so a plain send() throws
     * NoConnectionAvailable.
     */
    private transient XlConnection m_Connection;

    public ApplicationControl_GetUserPictureRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    public ApplicationControl_GetUserPictureReply send() throws XlException
    {
        // A missing connection is reported as NoConnectionAvailable before any request is created.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        XlRequest l_Request = m_Connection.createRequest();
        XmlPullParser l_Parser = l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "GetUserPicture");
        // The reply constructor unpacks at once, so parse errors surface here as UnpackingFailed.
        return new ApplicationControl_GetUserPictureReply(l_Parser);
    }

    public ApplicationControl_GetUserPictureReply send(XlConnection p_Connection) throws XlException
    {
        // Replaces the stored connection, so a later send() without arguments reuses this one.
        m_Connection = p_Connection;
        return send();
    }

    public void reset()
    {
        // Clears the user code so the same object can be refilled for another call; the connection
        // is kept.
        m_UserCode = null;
    }

    @Override
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            String l_Namespace = "";
            p_Output.startTag(l_Namespace, "GetUserPicture");
            // Serializer failures are wrapped as PackingFailed, keeping the cause.
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            p_Output.endTag(l_Namespace, "GetUserPicture");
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
        // An unset code throws ElementIsNull with the field name rather than returning null.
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
