/*
 * Reads the reply to a user-info query into a two-level tree: a list of UserInfoGroup entries,
 * each holding a name and its own list of UserInfoProperty name/value pairs. The constructor
 * creates the top list and calls unpack. Each unpack walks the parser event by event, dispatches
 * on element names and hands unknown elements to cleanupNode. It stops at the first end tag at its
 * own depth, which leaves the parser positioned for the caller's next() call. Every level wraps
 * any exception in an XlException marked UnpackingFailed, so one bad property fails the whole
 * reply.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_GetUserInfoReply implements Serializable
{
  private ArrayList<UserInfoGroup> m_UserInfoGroups;

  /**
   *  CONSTRUCTORS
   */
  public ApplicationControl_GetUserInfoReply(XmlPullParser p_Input)
    throws XlException
  {
    // Created before unpack, because unpack begins with reset(), which clears this list.
    m_UserInfoGroups = new ArrayList<UserInfoGroup>();

    unpack(p_Input);
  }

  /**
   *  METHODS
   */
  public void reset()
  {
    m_UserInfoGroups.clear();
  }

  public void unpack(XmlPullParser p_Input)
    throws XlException
  {
    try
    {
      reset();

      // Unpack the data

      int l_EventType = p_Input.next();

      while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
      {
        if (l_EventType == XmlPullParser.START_TAG)
        {
          String l_NodeName = p_Input.getName();

          if (l_NodeName.equals("UserInfoGroups"))
          {
            // Every child element inside UserInfoGroups is read as a group, whatever its name. An
            // empty UserInfoGroups element gives an empty list.
            l_EventType = p_Input.next();

            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
            {
              if (l_EventType == XmlPullParser.START_TAG)
              {
                UserInfoGroup l_UserInfoGroup = new UserInfoGroup();
                l_UserInfoGroup.unpack(p_Input);

                m_UserInfoGroups.add(l_UserInfoGroup);
              }

              l_EventType = p_Input.next();
            }
          }
          else
          {
            // Handle unexpected elements

            XlSerializationSupport.cleanupNode(p_Input);
          }
        }

        // A second UserInfoGroups element adds its groups to the same list instead of replacing
        // them.
        l_EventType = p_Input.next();
      }
    }
    catch (Exception p_Exception)
    {
      throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

  /**
   * Returns the live list; callers that modify it change this reply.
   */
  public ArrayList<UserInfoGroup> getUserInfoGroups()
  {
    return m_UserInfoGroups;
  }

  //***USERINFOGROUP CLASS DEFINITION***//

  public class UserInfoGroup implements Serializable
  {
    private String m_UserInfoGroupName = null;
    /**
     * Holds the properties in document order. It is created in the constructor and only cleared,
     * never replaced, by reset().
     */
    private ArrayList<UserInfoProperty> m_UserInfoProperties;

    /**
     *  CONSTRUCTORS
     */
    public UserInfoGroup()
    {
      m_UserInfoProperties = new ArrayList<UserInfoProperty>();
    }

    /**
     *  METHODS
     */
    public void reset()
    {
      m_UserInfoGroupName = null;
      m_UserInfoProperties.clear();
    }

    public void unpack(XmlPullParser p_Input)
      throws XlException
    {
      try
      {
        reset();

        // Unpack the data

        int l_EventType = p_Input.next();

        while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
        {
          if (l_EventType == XmlPullParser.START_TAG)
          {
            String l_NodeName = p_Input.getName();

            // Example: a group element holding UserInfoGroupName plus a UserInfoProperties element
            // with two children ends with a name and two UserInfoProperty entries. If
            // UserInfoGroupName appears twice the later value wins; if it is absent the name stays
            // null.
            if (l_NodeName.equals("UserInfoGroupName"))
            {
              m_UserInfoGroupName = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else if (l_NodeName.equals("UserInfoProperties"))
            {
              // The inner loop runs on the same parser. When it stops on the UserInfoProperties
              // end tag, the next() at the bottom of the outer loop moves past it.
              l_EventType = p_Input.next();

              while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
              {
                if (l_EventType == XmlPullParser.START_TAG)
                {
                  // UserInfoProperty is an inner class of the reply, not of the group, so it is
                  // created through the reply instance that encloses this group.
                  UserInfoProperty l_UserInfoProperty = new UserInfoProperty();
                  l_UserInfoProperty.unpack(p_Input);

                  m_UserInfoProperties.add(l_UserInfoProperty);
                }

                l_EventType = p_Input.next();
              }
            }
            else
            {
              // Handle unexpected elements

              XlSerializationSupport.cleanupNode(p_Input);
            }
          }

          l_EventType = p_Input.next();
        }
      }
      catch (Exception p_Exception)
      {
        throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
      }
    }

    public boolean isNullUserInfoGroupName()
    {
      return m_UserInfoGroupName == null;
    }

    public String getUserInfoGroupName()
      throws XlException
    {
      // Throws ElementIsNull, naming the field, when the reply carried no group name.
      if (m_UserInfoGroupName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserInfoGroupName");

      return m_UserInfoGroupName;
    }

    public void setUserInfoGroupName(String p_Value)
    {
      m_UserInfoGroupName = p_Value;
    }

    public void resetUserInfoGroupName()
    {
      m_UserInfoGroupName = null;
    }

    public ArrayList<UserInfoProperty> getUserInfoProperties()
    {
      return m_UserInfoProperties;
    }

  }

  //***USERINFOPROPERTY CLASS DEFINITION***//

  public class UserInfoProperty implements Serializable
  {
    /**
     * Both fields start null and stay null unless the matching element appears; their getters
     * throw ElementIsNull in that case.
     */
    private String m_UserInfoPropertyName = null;
    private String m_UserInfoPropertyValue = null;

    /**
     *  METHODS
     */
    public void reset()
    {
      m_UserInfoPropertyName = null;
      m_UserInfoPropertyValue = null;
    }

    public void unpack(XmlPullParser p_Input)
      throws XlException
    {
      try
      {
        reset();

        // Unpack the data

        int l_EventType = p_Input.next();

        while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
        {
          if (l_EventType == XmlPullParser.START_TAG)
          {
            String l_NodeName = p_Input.getName();

            if (l_NodeName.equals("UserInfoPropertyName"))
            {
              m_UserInfoPropertyName = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else if (l_NodeName.equals("UserInfoPropertyValue"))
            {
              m_UserInfoPropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else
            {
              // Handle unexpected elements

              XlSerializationSupport.cleanupNode(p_Input);
            }
          }

          l_EventType = p_Input.next();
        }
      }
      catch (Exception p_Exception)
      {
        throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
      }
    }

    public boolean isNullUserInfoPropertyName()
    {
      return m_UserInfoPropertyName == null;
    }

    public String getUserInfoPropertyName()
      throws XlException
    {
      if (m_UserInfoPropertyName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserInfoPropertyName");

      return m_UserInfoPropertyName;
    }

    public void setUserInfoPropertyName(String p_Value)
    {
      m_UserInfoPropertyName = p_Value;
    }

    public void resetUserInfoPropertyName()
    {
      m_UserInfoPropertyName = null;
    }

    public boolean isNullUserInfoPropertyValue()
    {
      return m_UserInfoPropertyValue == null;
    }

    public String getUserInfoPropertyValue()
      throws XlException
    {
      // A property that arrived with a name but no value throws here; test with
      // isNullUserInfoPropertyValue first.
      if (m_UserInfoPropertyValue == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserInfoPropertyValue");

      return m_UserInfoPropertyValue;
    }

    public void setUserInfoPropertyValue(String p_Value)
    {
      m_UserInfoPropertyValue = p_Value;
    }

    public void resetUserInfoPropertyValue()
    {
      m_UserInfoPropertyValue = null;
    }

  }

}
