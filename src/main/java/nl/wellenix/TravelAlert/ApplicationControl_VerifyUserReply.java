/*
 * Reads the reply to a VerifyUser request. Construction calls unpack at once, which runs the empty
 * reset and passes the parser to cleanupNode, so the reply keeps no fields.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_VerifyUserReply implements Serializable
{
   public ApplicationControl_VerifyUserReply(XmlPullParser p_Input) throws XlException
   {
      unpack(p_Input);
   }

   public void reset()
   {

   }

   public void unpack(XmlPullParser p_Input) throws XlException
   {
      try
      {
         reset();

         XlSerializationSupport.cleanupNode(p_Input);
         return;
      }
      catch(Exception p_Exception)
      {  throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
      }
   }
}
