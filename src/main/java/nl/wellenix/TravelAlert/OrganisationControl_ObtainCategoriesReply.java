package nl.wellenix.TravelAlert;

import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reply to the ObtainCategories call, parsed from the parser as soon as it is constructed.
 * Category is a non-static inner class, so each Category keeps a reference to the reply that
 * created it and is serialized together with it.
 */
public class OrganisationControl_ObtainCategoriesReply implements java.io.Serializable
{
  /**
   * List of categories that are available to this connection
  */
  private ArrayList<Category> m_Categories = new ArrayList<Category>();

  /**
   * Constructs an instance of this object and immediatly unpacks the contents of the object.
   * @param p_Input XmlPullParser object to unpack the data from.
   * @throws XlException Unable to unpack the correspondending data.
   */
  public OrganisationControl_ObtainCategoriesReply(XmlPullParser p_Input)
    throws XlException
  {
    unpack(p_Input);
  }

  /**
  * Resets the value of this object to its initial state.
  */
  public void reset()
  {
    m_Categories.clear();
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
      // The list is cleared first so a repeated unpack replaces the categories instead of
      // appending to them. A list obtained earlier from getCategories is the same object, so it is
      // emptied too.
      reset();

      // The loop ends at the first END_TAG at this level, which is the reply's own closing tag.
      // Every handler below must therefore leave the parser on the closing tag of the element it
      // read. If there is no Categories element, the list stays empty.
      for (int l_EventType = p_Input.next(); (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG); l_EventType = p_Input.next())
      {
        if (l_EventType==XmlPullParser.START_TAG)
        {
          String l_NodeName = p_Input.getName();
          if (l_NodeName.equals("Categories"))
          {
            // Every child start tag inside Categories is read as a Category, whatever its name. An
            // empty Categories element gives an empty list, and a second Categories element
            // appends to the same list.
            for (l_EventType = p_Input.next(); (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG); l_EventType = p_Input.next())
            {
              if (l_EventType==XmlPullParser.START_TAG)
              {
                // Outside this class, a Category can only be created through an existing reply, as
                // reply.new Category().
                Category l_Category = new Category();
                l_Category.unpack(p_Input);
                m_Categories.add(l_Category);
              }
            }
          }
          else
            XlSerializationSupport.cleanupNode(p_Input);
        }
      }
    }
    catch (Exception l_Exception)
    {
      // Any failure is rethrown as UnpackingFailed. Categories added before the failure stay in
      // the list.
      throw new XlException(l_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

  /**
  * Reference to the categories list
  * @return List of categories currently available. This object is out of the object, and changes to this object will therefore be persistet like it was a property.
  */
  public ArrayList<Category> getCategories()
  {
    // Returns the live list, not a copy.
    return m_Categories;
  }

  /********************************************************************************
  * Listed below are a whole set of subclasses that make up the data-structure    *
  * contained in this object.                                                     *
  ********************************************************************************/

  public class Category implements java.io.Serializable
  {
    /** Value Category Code */
    private String m_CategoryCode = null;

    /** Value Category Name */
    private String m_CategoryName = null;

    /**
    * Resets the value of this object to its initial state.
    */
    public void reset()
    {
      m_CategoryCode = null;
      m_CategoryName = null;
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
        // Both fields are cleared so an element missing from this node reads as null instead of
        // keeping an older value.
        reset();

        for (int l_EventType = p_Input.next(); (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG); l_EventType = p_Input.next())
        {
          if (l_EventType==XmlPullParser.START_TAG)
          {
            String l_NodeName = p_Input.getName();
            // Names are matched exactly. If an element repeats, the last value wins.
            if (l_NodeName.equals("CategoryCode"))
              m_CategoryCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("CategoryName"))
              m_CategoryName = XlSerializationSupport.unpackAttribute(p_Input);
            else
              XlSerializationSupport.cleanupNode(p_Input);
          }
        }
      }
      catch (Exception l_Exception)
      {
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
    * Indicates if the Category Name element has value or not.
    * @return TRUE if the Category Name has no defined value.
    */
    public boolean isNullCategoryName()
    {
      return m_CategoryName==null;
    }

    /**
    * Returns the value of the Category Name element.
    * @return The value of this element as specified in the iniitalialization of the object..
    * @throws XlException This element is NULL (No value specified in initialization object, and no default specified in class-library)
    */
    public String getCategoryName()
      throws XlException
    {
      if (m_CategoryName==null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "CategoryName");
      return m_CategoryName;
    }

    /**
    * Sets the value of the Category Name element.
    * @param p_Value The new value of this element.
    */
    public void setCategoryName(String p_Value)
    {
      m_CategoryName = p_Value;
    }

    /**
    * Resets the value of the Category Name element to no value.
    */
    public void resetCategoryName()
    {
      m_CategoryName = null;
    }
  }
}
