/*
 * Holds the reply to a GetUserProfiles call as a list of Profile entries, parsed from an
 * XmlPullParser on construction. unpack clears the list and walks the reply's children, skipping
 * all elements except Profiles. Each child element of a Profiles element becomes a Profile, whose
 * own unpack reads the ProfileName. Both levels stop at the first END_TAG at their depth, so every
 * nested unpack must leave the parser on its element's closing tag. getProfiles returns the list
 * itself.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

//------------------------------------------------------------------------------------------------
public class ApplicationControl_GetUserProfilesReply implements Serializable
{
    /**
     * Never null; an empty list means the reply had no Profiles element or an empty one.
     */
    private ArrayList<Profile> m_Profiles = new ArrayList<Profile>();

    public ApplicationControl_GetUserProfilesReply(XmlPullParser p_Input) throws XlException
    {
        unpack(p_Input);
    }

    public void reset()
    {
        m_Profiles.clear();
    }

    public void unpack(XmlPullParser p_Input) throws XlException
    {
        try
        {
            // Clearing before parsing keeps a reused reply from mixing old and new profiles.
            // Because the list is cleared only here, two Profiles sections in one reply append to
            // the same list.
            reset();
            int l_Event = p_Input.next();
            while ((l_Event != XmlPullParser.END_DOCUMENT) && (l_Event != XmlPullParser.END_TAG))
            {
                if (l_Event == XmlPullParser.START_TAG)
                {
                    if (p_Input.getName().equals("Profiles"))
                    {
                        // Steps into the children of Profiles; for an empty Profiles element this
                        // returns its END_TAG, and no profile is added.
                        l_Event = p_Input.next();
                        while ((l_Event != XmlPullParser.END_DOCUMENT) && (l_Event != XmlPullParser.END_TAG))
                        {
                            // Child tag names are not checked, so any element under Profiles
                            // becomes a Profile; three child elements give three entries in
                            // document order.
                            if (l_Event == XmlPullParser.START_TAG)
                            {
                                Profile l_Profile = new Profile();
                                // Profile.unpack reads up to the child's closing tag, so the next
                                // call to next() moves to the following sibling or to the Profiles
                                // END_TAG that ends this inner loop.
                                l_Profile.unpack(p_Input);
                                m_Profiles.add(l_Profile);
                            }
                            l_Event = p_Input.next();
                        }
                    }
                    else
                    {
                        XlSerializationSupport.cleanupNode(p_Input);
                    }
                }
                l_Event = p_Input.next();
            }
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

    public ArrayList<Profile> getProfiles()
    {
        // Returns the live list, not a copy, so changes the caller makes alter this reply.
        return m_Profiles;
    }

    //----------------------------------------------------------------------------------------------
    public class Profile implements Serializable
    {
        /**
         * Profile is a non-static inner class, so each entry keeps a reference to its enclosing
         * reply, and serializing a Profile also serializes that reply.
         */
        private String m_ProfileName = null;

        public void reset()
        {
            m_ProfileName = null;
        }

        public void unpack(XmlPullParser p_Input) throws XlException
        {
            try
            {
                // Expects the parser to be on the Profile start tag and reads its children up to
                // the Profile END_TAG.
                reset();
                int l_Event = p_Input.next();
                while ((l_Event != XmlPullParser.END_DOCUMENT) && (l_Event != XmlPullParser.END_TAG))
                {
                    if (l_Event == XmlPullParser.START_TAG)
                    {
                        if (p_Input.getName().equals("ProfileName"))
                        {
                            // A repeated ProfileName overwrites the earlier value.
                            m_ProfileName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        {
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }
                    l_Event = p_Input.next();
                }
            }
            catch (Exception p_Exception)
            {
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        //------------------------------------------------------------------------------------------
        // Property : ProfileName
        //------------------------------------------------------------------------------------------
        public boolean isNullProfileName()
        {
            return m_ProfileName == null;
        }

        public String getProfileName() throws XlException
        {
            // Throws ElementIsNull when the profile carried no name.
            if (m_ProfileName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "ProfileName");
            }
            return m_ProfileName;
        }

        public void setProfileName(String p_Value)
        {
            m_ProfileName = p_Value;
        }

        public void resetProfileName()
        {
            m_ProfileName = null;
        }
    }
}
//------------------------------------------------------------------------------------------------
