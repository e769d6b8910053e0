/*
 * Reply to ModifyUserPicture that carries no data: the constructor runs unpack on the parser it is
 * given, and unpack clears nothing, then passes the parser to cleanupNode.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_ModifyUserPictureReply implements Serializable
{

   // ///////////////////////////////////////////////////////////////////////
   // Constructor
   // 
   
   public ApplicationControl_ModifyUserPictureReply(XmlPullParser p_Input) throws XlException
   {
      unpack(p_Input);
   }
   
   
   // ///////////////////////////////////////////////////////////////////////
   // Normal methods
   // 
   
   public void reset()
   {
   }
   
   public void unpack(XmlPullParser p_Input) throws XlException
   {
      try
      {
         // Any failure while cleaning up the node is rewrapped as UnpackingFailed, which the
         // constructor passes on.
         reset();
         XlSerializationSupport.cleanupNode(p_Input);
      }
      catch (Exception p_Exception)
      {
         throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
      }
   }

}
