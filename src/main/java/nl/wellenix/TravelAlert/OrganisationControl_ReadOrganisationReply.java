package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reply to ReadOrganisation, holding one Organisation that is created with the reply and reused,
 * never replaced. Organisation is a non-static inner class, so it keeps a reference to this reply
 * and is serialized with it.
 */
public class OrganisationControl_ReadOrganisationReply implements java.io.Serializable
{
  /**
   * Read Organisation
  */
  private Organisation m_Organisation = new Organisation();

  /**
   * Constructs an instance of this object and immediatly unpacks the contents of the object.
   * @param p_Input XmlPullParser object to unpack the data from.
   * @throws XlException Unable to unpack the correspondending data.
   */
  public OrganisationControl_ReadOrganisationReply(XmlPullParser p_Input)
    throws XlException
  {
    // Construction and parsing are one step, so an unreadable reply never yields an instance.
    unpack(p_Input);
  }

  /**
  * Resets the value of this object to its initial state.
  */
  public void reset()
  {
    // The existing Organisation is reset rather than replaced, so a reference taken from
    // getOrganisation stays valid. It sees the cleared values and then the newly read ones.
    m_Organisation.reset();
  }

  /**
  * Unpacks a xml packed object from the specified XmlPullparser into this instance.
  * @param p_Input XmlPullParser object to unpack the data from.
  * @throws XlException Unable to unpack the correspondending data.
  */
  public void unpack(XmlPullParser p_Input)
    throws XlException
  {
    try
    {
      reset();

      // The loop ends at the reply's own closing tag. Without an Organisation element every field
      // stays null, and each getter throws ElementIsNull.
      for (int l_EventType = p_Input.next(); (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG); l_EventType = p_Input.next())
      {
        if (l_EventType==XmlPullParser.START_TAG)
        {
          String l_NodeName = p_Input.getName();
          // Organisation.unpack resets its fields first, so a second Organisation element replaces
          // the first completely instead of merging with it.
          if (l_NodeName.equals("Organisation"))
            m_Organisation.unpack(p_Input);
          else
            XlSerializationSupport.cleanupNode(p_Input);
        }
      }
    }
    catch (Exception l_Exception)
    {
      // On failure, the Organisation may hold only the fields read before the error.
      throw new XlException(l_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

  /**
  * Read Organisation
  * @return Current value of the node Organisation. This object is out of the object, and changes to this object will therefore be persistet like it was a property.
  */
  public Organisation getOrganisation()
  {
    // Live object, not a copy; setters called on it change this reply.
    return m_Organisation;
  }

  /********************************************************************************
  * Listed below are a whole set of subclasses that make up the data-structure    *
  * contained in this object.                                                     *
  ********************************************************************************/

  public class Organisation implements java.io.Serializable
  {
    /** Value Category Code */
    private String m_CategoryCode = null;

    /** Value Organisation Code */
    private String m_OrganisationCode = null;

    /** Value Organisation Logo */
    private String m_OrganisationLogo = null;

    /** Value Organisation Name */
    private String m_OrganisationName = null;

    /**
    * Resets the value of this object to its initial state.
    */
    public void reset()
    {
      m_CategoryCode = null;
      m_OrganisationCode = null;
      m_OrganisationLogo = null;
      m_OrganisationName = null;
    }

    /**
    * Unpacks a xml packed object from the specified XmlPullparser into this instance.
    * @param p_Input XmlPullParser object to unpack the data from.
    * @throws XlException Unable to unpack the correspondending data.
    */
    public void unpack(XmlPullParser p_Input)
      throws XlException
    {
      try
      {
        // All four fields are cleared first so a field missing from this node reads as null, not
        // as a value left from an earlier unpack.
        reset();

        // The loop stops after consuming this node's closing tag, leaving the outer loop to read
        // the next sibling.
        for (int l_EventType = p_Input.next(); (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG); l_EventType = p_Input.next())
        {
          if (l_EventType==XmlPullParser.START_TAG)
          {
            String l_NodeName = p_Input.getName();
            // Names are matched exactly. A repeated element overwrites the earlier value, and
            // unknown elements go to cleanupNode.
            if (l_NodeName.equals("CategoryCode"))
              m_CategoryCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationCode"))
              m_OrganisationCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationLogo"))
              m_OrganisationLogo = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationName"))
              m_OrganisationName = XlSerializationSupport.unpackAttribute(p_Input);
            else
              XlSerializationSupport.cleanupNode(p_Input);
          }
        }
      }
      catch (Exception l_Exception)
      {
        // Fields read before the error keep their values.
        throw new XlException(l_Exception, XlMessagingExceptions.UnpackingFailed);
      }
    }

    /**
    * Indicates if the Category Code element has value or not.
    * @return TRUE if the Category Code has no defined value.
    */
    public boolean isNullCategoryCode()
    {
      return m_CategoryCode==null;
    }

    /**
    * Returns the value of the Category Code element.
    * @return The value of this element as specified in the iniitalialization of the object..
    * @throws XlException This element is NULL (No value specified in initialization object, and no default specified in class-library)
    */
    public String getCategoryCode()
      throws XlException
    {
      // Test isNullCategoryCode first where the value may be absent, because this getter throws
      // instead of returning null.
      if (m_CategoryCode==null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "CategoryCode");
      return m_CategoryCode;
    }

    /**
    * Sets the value of the Category Code element.
    * @param p_Value The new value of this element.
    */
    public void setCategoryCode(String p_Value)
    {
      m_CategoryCode = p_Value;
    }

    /**
    * Resets the value of the Category Code element to no value.
    */
    public void resetCategoryCode()
    {
      m_CategoryCode = null;
    }

    /**
    * Indicates if the Organisation Code element has value or not.
    * @return TRUE if the Organisation Code has no defined value.
    */
    public boolean isNullOrganisationCode()
    {
      return m_OrganisationCode==null;
    }

    /**
    * Returns the value of the Organisation Code element.
    * @return The value of this element as specified in the iniitalialization of the object..
    * @throws XlException This element is NULL (No value specified in initialization object, and no default specified in class-library)
    */
    public String getOrganisationCode()
      throws XlException
    {
      // Throws when the reply had no OrganisationCode. isNullOrganisationCode checks without an
      // exception.
      if (m_OrganisationCode==null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
      return m_OrganisationCode;
    }

    /**
    * Sets the value of the Organisation Code element.
    * @param p_Value The new value of this element.
    */
    public void setOrganisationCode(String p_Value)
    {
      m_OrganisationCode = p_Value;
    }

    /**
    * Resets the value of the Organisation Code element to no value.
    */
    public void resetOrganisationCode()
    {
      m_OrganisationCode = null;
    }

    /**
    * Indicates if the Organisation Logo element has value or not.
    * @return TRUE if the Organisation Logo has no defined value.
    */
    public boolean isNullOrganisationLogo()
    {
      return m_OrganisationLogo==null;
    }

    /**
    * Returns the value of the Organisation Logo element.
    * @return The value of this element as specified in the iniitalialization of the object..
    * @throws XlException This element is NULL (No value specified in initialization object, and no default specified in class-library)
    */
    public String getOrganisationLogo()
      throws XlException
    {
      if (m_OrganisationLogo==null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationLogo");
      return m_OrganisationLogo;
    }

    /**
    * Sets the value of the Organisation Logo element.
    * @param p_Value The new value of this element.
    */
    public void setOrganisationLogo(String p_Value)
    {
      m_OrganisationLogo = p_Value;
    }

    /**
    * Resets the value of the Organisation Logo element to no value.
    */
    public void resetOrganisationLogo()
    {
      m_OrganisationLogo = null;
    }

    /**
    * Indicates if the Organisation Name element has value or not.
    * @return TRUE if the Organisation Name has no defined value.
    */
    public boolean isNullOrganisationName()
    {
      return m_OrganisationName==null;
    }

    /**
    * Returns the value of the Organisation Name element.
    * @return The value of this element as specified in the iniitalialization of the object..
    * @throws XlException This element is NULL (No value specified in initialization object, and no default specified in class-library)
    */
    public String getOrganisationName()
      throws XlException
    {
      if (m_OrganisationName==null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationName");
      return m_OrganisationName;
    }

    /**
    * Sets the value of the Organisation Name element.
    * @param p_Value The new value of this element.
    */
    public void setOrganisationName(String p_Value)
    {
      // Setting null has the same effect as resetOrganisationName.
      m_OrganisationName = p_Value;
    }

    /**
    * Resets the value of the Organisation Name element to no value.
    */
    public void resetOrganisationName()
    {
      m_OrganisationName = null;
    }
  }
}
