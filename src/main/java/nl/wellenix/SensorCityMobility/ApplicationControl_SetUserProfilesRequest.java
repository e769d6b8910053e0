/*
 * Builds a SetUserProfiles request that holds a user code and a list of Profile entries, each
 * carrying one profile name, and sends it to the ApplicationControl service over an XlConnection.
 * Callers add entries to the live list from getProfiles and set the user code, then call send.
 * send posts the object and wraps the response in an ApplicationControl_SetUserProfilesReply. pack
 * writes a SetUserProfiles element containing an optional Profiles block with one child per entry,
 * then packs UserCode.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class ApplicationControl_SetUserProfilesRequest implements IXlMessageRequest, Serializable
{
    /**
     * Non-static inner class: it has to be created through an existing request, as request.new
     * Profile(), and serializing a Profile also serializes that enclosing request.
     */
    public class Profile implements Serializable
    {
        private        String        m_ProfileName           = null;

        public void reset()
        {
            m_ProfileName = null;
        }

        /**
         * The element name comes from the caller, so this packing is not tied to one tag. Failures
         * are wrapped as PackingFailed.
         */
        public void pack( XmlSerializer p_Output , String p_Name ) throws XlException
        {
            try
            {
                p_Output.startTag( "", p_Name );

                XlSerializationSupport.packAttribute( p_Output, "ProfileName", this.m_ProfileName );

                p_Output.endTag( "", p_Name );
            }
            catch ( Exception p_Exception )
            {
                throw new XlException( p_Exception, XlMessagingExceptions.PackingFailed );
            }
        }

        public boolean isNullProfileName()
        {
            return this.m_ProfileName == null;
        }

        /**
         * Throws ElementIsNull when unset; isNullProfileName lets callers test first.
         */
        public String getProfileName() throws XlException
        {
            if ( this.m_ProfileName == null )
                throw new  XlException( XlGenericExceptions.ElementIsNull, "ProfileName" );

            return this.m_ProfileName;
        }

        public void setProfileName( String p_Value )
        {
            this.m_ProfileName = p_Value;
        }

        public void resetProfileName()
        {
            this.m_ProfileName = null;
        }

    }

    /**
     * Set once here and only cleared afterwards, never replaced, so a reference taken from
     * getProfiles stays valid across reset.
     */
    private        ArrayList<Profile>            m_Profiles        = new ArrayList<>();
    private        String                        m_UserCode        = null;
    /**
     * Transient: after deserialization this is null, and send() throws NoConnectionAvailable until
     * send(XlConnection) is used.
     */
    private transient XlConnection  m_Connection;

    public ApplicationControl_SetUserProfilesRequest( XlConnection p_Connection )
    {
        m_Connection = p_Connection;
    }

    public ApplicationControl_SetUserProfilesReply send() throws XlException
    {
        if ( m_Connection == null )
            throw new XlException( XlMessagingExceptions.NoConnectionAvailable );

        XlRequest l_Request = m_Connection.createRequest();
        return new ApplicationControl_SetUserProfilesReply( l_Request.postServiceRequest( this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "SetUserProfiles" ) );
    }

    /**
     * Stores the given connection permanently before delegating, so a later plain send() reuses
     * it.
     */
    public ApplicationControl_SetUserProfilesReply send( XlConnection p_Connection) throws XlException
    {
        m_Connection = p_Connection;
        return send();
    }

    public void reset()
    {
        m_Profiles.clear();
        m_UserCode = null;
    }

    /**
     * The Profiles wrapper appears only when the list has entries, so an empty list leaves no
     * Profiles element at all. Each entry is packed under the name Profiles as well; two entries
     * give one Profiles element with two Profiles children.
     */
    public void pack( XmlSerializer p_Output ) throws XlException
    {
        try
        {
            p_Output.startTag( "", "SetUserProfiles" );

            if ( m_Profiles.size() > 0 )
            {
                p_Output.startTag("", "Profiles");
                for( Profile  ii : m_Profiles )
                    ii.pack( p_Output , "Profiles" );
                p_Output.endTag("", "Profiles");
            }

            XlSerializationSupport.packAttribute( p_Output, "UserCode", this.m_UserCode );

            p_Output.endTag( "", "SetUserProfiles" );
        }
        catch ( Exception p_Exception )
        {
            throw new XlException( p_Exception, XlMessagingExceptions.PackingFailed );
        }
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries here changes what pack
     * sends.
     */
    public ArrayList<Profile> getProfiles()
    {
      return this.m_Profiles;
    }

    public boolean isNullUserCode()
    {
        return this.m_UserCode == null;
    }

    /**
     * Throws ElementIsNull when the user code was never set or was reset.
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

}
