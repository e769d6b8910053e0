/*
 * Reads the GetDefaults reply: the constructor unpacks straight from the parser, keeps the value
 * of the ItineraryDefaultTripMode element as a string and skips any other child element. The
 * getter turns that string into an ItineraryDefaultTripMode through fromString on each call, and
 * it throws ElementIsNull when the element was absent.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ItineraryControl_GetDefaultsReply implements Serializable
{
 /**
  * Raw value as read from the wire; null means the reply had no such element.
  */
 private String m_ItineraryDefaultTripMode;
 
 public ItineraryControl_GetDefaultsReply(XmlPullParser p_Input) throws XlException
 {
  unpack(p_Input);
 }
 
 public void reset()
 {
  m_ItineraryDefaultTripMode = null;
 } 

 // ----------------------------------------------------------------------------------   
 // Unpack the message response from the wire into its agregated parts 
 // ----------------------------------------------------------------------------------   
 public void unpack(XmlPullParser p_Input) throws XlException
 {
  try
  {
   // Cleared first so that an object unpacked twice does not keep a value from the earlier reply.
   reset();
   // The loop stops at the first END_TAG it meets, so the helpers below must consume each child
   // element through its own end tag; otherwise a child's end tag would end parsing early.
   for (int l_EventType = p_Input.next() ; l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG; l_EventType = p_Input.next()) 
   {
    if (l_EventType == XmlPullParser.START_TAG)
    {
     if (p_Input.getName().equals("ItineraryDefaultTripMode"))
     {
      m_ItineraryDefaultTripMode = XlSerializationSupport.unpackAttribute(p_Input);
     }
     else
     {
      // Unknown elements are skipped rather than rejected.
      XlSerializationSupport.cleanupNode(p_Input);
     }
    }
   } 
  } // try
  catch (Exception p_Exception) 
  {
   // Parser and helper errors alike become UnpackingFailed with the cause attached.
   throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
  }
 }

  // -------------------------------------------------------------------------------------
  // Getters / setters for m_ItineraryDefaultTripMode 
  // -------------------------------------------------------------------------------------
  public boolean isNullItineraryDefaultTripMode()
  {
   return(m_ItineraryDefaultTripMode == null) ? true : false;
  }
  
  public ItineraryDefaultTripMode getItineraryDefaultTripMode() throws XlException
  {											
	if (m_ItineraryDefaultTripMode == null)
	{
	 throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryDefaultTripMode");
	}
	
	return ItineraryDefaultTripMode.fromString(m_ItineraryDefaultTripMode);
  }										
  
  public void setItineraryDefaultTripMode(ItineraryDefaultTripMode p_Value)
  {										
   // Stores the enum's getValue as text; a null argument throws NullPointerException.
   m_ItineraryDefaultTripMode = p_Value.getValue().toString();
  }
  
  public void resetItineraryDefaultTripMode()
  {
   m_ItineraryDefaultTripMode = null;
  }

}
