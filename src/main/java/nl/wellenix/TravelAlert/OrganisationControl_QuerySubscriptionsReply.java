package nl.wellenix.TravelAlert;

import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reply to the QuerySubscriptions call, parsed as soon as it is constructed. Subscription is a
 * non-static inner class, so each instance keeps a reference to this reply and is serialized with
 * it.
 */
public class OrganisationControl_QuerySubscriptionsReply implements java.io.Serializable
{
  /**
   * List of organisations that are currently subscribed to this service
  */
  private ArrayList<Subscription> m_Subscriptions = new ArrayList<Subscription>();

  /**
   * Constructs an instance of this object and immediatly unpacks the contents of the object.
   * @param p_Input XmlPullParser object to unpack the data from.
   * @throws XlException Unable to unpack the correspondending data.
   */
  public OrganisationControl_QuerySubscriptionsReply(XmlPullParser p_Input)
    throws XlException
  {
    unpack(p_Input);
  }

  /**
  * Resets the value of this object to its initial state.
  */
  public void reset()
  {
    m_Subscriptions.clear();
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
      // The list is cleared first so a repeated unpack replaces the subscriptions. A list held
      // from getSubscriptions is the same object and is emptied as well.
      reset();

      // The loop stops at the reply's own closing tag, so each handler must leave the parser on
      // the closing tag of what it read. Without a Subscriptions element the list stays empty.
      for (int l_EventType = p_Input.next(); (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG); l_EventType = p_Input.next())
      {
        if (l_EventType==XmlPullParser.START_TAG)
        {
          String l_NodeName = p_Input.getName();
          if (l_NodeName.equals("Subscriptions"))
          {
            // Every child start tag here becomes a Subscription, whatever its name. A repeated
            // Subscriptions element appends to the same list.
            for (l_EventType = p_Input.next(); (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG); l_EventType = p_Input.next())
            {
              if (l_EventType==XmlPullParser.START_TAG)
              {
                Subscription l_Subscription = new Subscription();
                // Subscription.unpack returns after consuming its own closing tag, which keeps
                // this loop in step.
                l_Subscription.unpack(p_Input);
                m_Subscriptions.add(l_Subscription);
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
      // Subscriptions read before a failure stay in the list.
      throw new XlException(l_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

  /**
  * Reference to the subscriptions list
  * @return List of subscriptions currently in effect. This object is out of the object, and changes to this object will therefore be persistet like it was a property.
  */
  public ArrayList<Subscription> getSubscriptions()
  {
    // Returns the live list, not a copy.
    return m_Subscriptions;
  }

  /********************************************************************************
  * Listed below are a whole set of subclasses that make up the data-structure    *
  * contained in this object.                                                     *
  ********************************************************************************/

  public class Subscription implements java.io.Serializable
  {
    /** Value Organisation Code */
    private String m_OrganisationCode = null;

    /**
    * Resets the value of this object to its initial state.
    */
    public void reset()
    {
      m_OrganisationCode = null;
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
        // The field is cleared first so a node without OrganisationCode reads as null.
        reset();

        for (int l_EventType = p_Input.next(); (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG); l_EventType = p_Input.next())
        {
          if (l_EventType==XmlPullParser.START_TAG)
          {
            String l_NodeName = p_Input.getName();
            // If OrganisationCode repeats, the last value wins. Other elements go to cleanupNode.
            if (l_NodeName.equals("OrganisationCode"))
              m_OrganisationCode = XlSerializationSupport.unpackAttribute(p_Input);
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
      // Test isNullOrganisationCode first when the value may be absent.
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
  }
}
