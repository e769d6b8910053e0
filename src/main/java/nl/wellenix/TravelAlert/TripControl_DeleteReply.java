package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

// begin of class TripControl_DeleteReply
public class TripControl_DeleteReply implements Serializable
{
  /**
   * Unpacks straight away, so building the reply consumes its node from the parser.
   */
  public TripControl_DeleteReply(XmlPullParser p_Input) throws XlException
  {
     super();

     unpack(p_Input);
  }

 // begin of public method specification for class
  public void reset()
  {
  }
  // end of public method specification for class

  public void unpack(XmlPullParser p_Input) throws XlException
  {
     try
     {
        reset();

         // This reply carries no values. Its node is only skipped, which leaves the parser
         // positioned after it.
         XlSerializationSupport.cleanupNode(p_Input);
     }
     catch (Exception p_Exception)
     {
        throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
     }
  }

}
// end of class TripControl_DeleteReply
