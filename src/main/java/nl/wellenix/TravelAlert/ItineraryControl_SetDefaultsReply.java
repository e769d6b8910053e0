/*
 * Reads the SetDefaults reply, which carries no fields. The constructor unpacks at once and the
 * content is only consumed, so a successful construction only shows that the reply was parsed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ItineraryControl_SetDefaultsReply implements Serializable
{
 
 public ItineraryControl_SetDefaultsReply(XmlPullParser p_Input) throws XlException
 {
  unpack(p_Input);
 }
 
 /**
  * Empty because the reply has no fields; unpack still calls it first.
  */
 public void reset()
 {
 } 

 // ----------------------------------------------------------------------------------   
 // Unpack the message response from the wire into its agregated parts 
 // ----------------------------------------------------------------------------------   
 public void unpack(XmlPullParser p_Input) throws XlException
 {
  try
  {
   reset();
   // Skips whatever the reply element holds; any parser error becomes UnpackingFailed.
   XlSerializationSupport.cleanupNode(p_Input);
  } // try
  catch (Exception p_Exception) 
  {
   throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
  }
 }

}
