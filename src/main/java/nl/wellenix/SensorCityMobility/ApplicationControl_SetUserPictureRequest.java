/*
 * Builds a SetUserPicture request that carries a user code and a picture string, and sends it over
 * an XlConnection to the ApplicationControl service. Callers fill the two fields through the
 * setters and then call send. send hands the object itself to postServiceRequest and wraps the
 * response in an ApplicationControl_SetUserPictureReply. pack writes one SetUserPicture XML
 * element and packs both fields inside it.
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

public class ApplicationControl_SetUserPictureRequest implements IXlMessageRequest, Serializable
{
    private        String        m_UserCode       = null;
    private        String        m_UserPicture    = null;
    /**
     * Transient, so Java serialization does not carry it: a deserialized request holds null here,
     * and send() fails until send(XlConnection) supplies a connection.
     */
    private transient XlConnection  m_Connection;

    public ApplicationControl_SetUserPictureRequest( XlConnection p_Connection )
    {
        m_Connection = p_Connection;
    }

    /**
     * Throws NoConnectionAvailable before any request is created; otherwise each call makes a
     * fresh XlRequest for this one post.
     */
    public ApplicationControl_SetUserPictureReply send() throws XlException
    {
        if ( m_Connection == null )
            throw new XlException( XlMessagingExceptions.NoConnectionAvailable );

        XlRequest l_Request = m_Connection.createRequest();
        return new ApplicationControl_SetUserPictureReply( l_Request.postServiceRequest( this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "SetUserPicture" ) );
    }

    /**
     * The given connection replaces the stored one for good, so later calls to send() use it too.
     */
    public ApplicationControl_SetUserPictureReply send( XlConnection p_Connection) throws XlException
    {
        m_Connection = p_Connection;
        return send();
    }

    public void reset()
    {
        m_UserCode = null;
        m_UserPicture = null;
    }

    /**
     * Any exception from the serializer or from packAttribute is rethrown as an XlException with
     * PackingFailed, keeping the cause.
     */
    public void pack( XmlSerializer p_Output ) throws XlException
    {
        try
        {
            p_Output.startTag( "", "SetUserPicture" );

            XlSerializationSupport.packAttribute( p_Output, "UserCode", this.m_UserCode );
            XlSerializationSupport.packAttribute( p_Output, "UserPicture", this.m_UserPicture );

            p_Output.endTag( "", "SetUserPicture" );
        }
        catch ( Exception p_Exception )
        {
            throw new XlException( p_Exception, XlMessagingExceptions.PackingFailed );
        }
    }

    public boolean isNullUserCode()
    {
        return this.m_UserCode == null;
    }

    /**
     * Throws ElementIsNull rather than returning null, so call isNullUserCode first when the field
     * may be unset.
     */
    public String getUserCode() throws XlException
    {
        if ( this.m_UserCode == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserCode" );

        return this.m_UserCode;
    }

    public void setUserCode( String p_Value )
    {
        this.m_UserCode = p_Value;
    }

    public void resetUserCode()
    {
        this.m_UserCode = null;
    }

    public boolean isNullUserPicture()
    {
        return this.m_UserPicture == null;
    }

    public String getUserPicture() throws XlException
    {
        if ( this.m_UserPicture == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserPicture" );

        return this.m_UserPicture;
    }

    /**
     * Passing null unsets the field, exactly as resetUserPicture does.
     */
    public void setUserPicture( String p_Value )
    {
        this.m_UserPicture = p_Value;
    }

    public void resetUserPicture()
    {
        this.m_UserPicture = null;
    }

}
