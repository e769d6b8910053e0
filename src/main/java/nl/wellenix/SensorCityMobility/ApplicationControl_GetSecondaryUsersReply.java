/*
 * Reads the reply to a secondary-user query into a list of SecondaryUser entries. The constructor
 * creates the list and calls unpack, which walks the parser event by event. A SecondaryUsers
 * element opens an inner loop in which every child element becomes one entry read by
 * SecondaryUser.unpack; any other element goes to cleanupNode. Each loop stops at the first end
 * tag at its own depth, so every nested reader must leave the parser on its element's end tag. Any
 * exception, parser errors included, is rethrown as an XlException marked UnpackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_GetSecondaryUsersReply implements Serializable
{
  private ArrayList<SecondaryUser> m_SecondaryUsers;

  /**
   *  CONSTRUCTORS
   */
  public ApplicationControl_GetSecondaryUsersReply(XmlPullParser p_Input)
    throws XlException
  {
    // The list must exist before unpack runs, because unpack starts with reset(), which clears it.
    m_SecondaryUsers = new ArrayList<SecondaryUser>();

    unpack(p_Input);
  }

  /**
   *  METHODS
   */
  public void reset()
  {
    m_SecondaryUsers.clear();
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

          if (l_NodeName.equals("SecondaryUsers"))
          {
            // Child names are not checked. In <SecondaryUsers><A/><B/></SecondaryUsers>, both A
            // and B are read as SecondaryUser entries, giving a list of two. An empty
            // SecondaryUsers element gives an empty list.
            l_EventType = p_Input.next();

            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
            {
              if (l_EventType == XmlPullParser.START_TAG)
              {
                // SecondaryUser is an inner class, so each entry is created through this reply
                // instance.
                SecondaryUser l_SecondaryUser = new SecondaryUser();
                l_SecondaryUser.unpack(p_Input);

                m_SecondaryUsers.add(l_SecondaryUser);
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

        // Moves past the end tag on which the inner loop stopped. A second SecondaryUsers element
        // in the same reply appends its entries to the same list.
        l_EventType = p_Input.next();
      }
    }
    catch (Exception p_Exception)
    {
      throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

  /**
   * Returns the live list, not a copy, so changes made by the caller show up in this reply.
   */
  public ArrayList<SecondaryUser> getSecondaryUsers()
  {
    return m_SecondaryUsers;
  }

  //***SECONDARYUSER CLASS DEFINITION***//

  public class SecondaryUser implements Serializable
  {
    private String m_UserCode = null;
    private String m_UserDisplayName = null;
    private String m_UserEMailAddress = null;

    /**
     *  METHODS
     */
    public void reset()
    {
      m_UserCode = null;
      m_UserDisplayName = null;
      m_UserEMailAddress = null;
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

            // A repeated child, such as two UserCode elements, leaves the last value. A missing
            // one stays null, and its getter then throws ElementIsNull.
            if (l_NodeName.equals("UserCode"))
            {
              m_UserCode = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else if (l_NodeName.equals("UserDisplayName"))
            {
              m_UserDisplayName = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else if (l_NodeName.equals("UserEMailAddress"))
            {
              m_UserEMailAddress = XlSerializationSupport.unpackAttribute(p_Input);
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

    public boolean isNullUserCode()
    {
      return m_UserCode == null;
    }

    public String getUserCode()
      throws XlException
    {
      if (m_UserCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");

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

    public boolean isNullUserDisplayName()
    {
      return m_UserDisplayName == null;
    }

    public String getUserDisplayName()
      throws XlException
    {
      if (m_UserDisplayName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserDisplayName");

      return m_UserDisplayName;
    }

    public void setUserDisplayName(String p_Value)
    {
      m_UserDisplayName = p_Value;
    }

    public void resetUserDisplayName()
    {
      m_UserDisplayName = null;
    }

    public boolean isNullUserEMailAddress()
    {
      return m_UserEMailAddress == null;
    }

    public String getUserEMailAddress()
      throws XlException
    {
      if (m_UserEMailAddress == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress");

      return m_UserEMailAddress;
    }

    public void setUserEMailAddress(String p_Value)
    {
      m_UserEMailAddress = p_Value;
    }

    public void resetUserEMailAddress()
    {
      m_UserEMailAddress = null;
    }

  }

}
