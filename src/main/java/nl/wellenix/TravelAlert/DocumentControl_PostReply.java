/*
 * Wraps the response to a Post request, which carries no data. The constructor parses the reply at
 * once by skipping the whole reply node.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class DocumentControl_PostReply implements Serializable
{
  
  public DocumentControl_PostReply(XmlPullParser p_Input) throws XlException
  {
    unpack(p_Input);
  }
  
  
  public void reset()
  {
  }
  
  
  /**
   * cleanupNode consumes the reply node so the parser ends up past it. Any failure is rethrown as
   * an XlException tagged UnpackingFailed.
   */
  public void unpack(XmlPullParser p_Input) throws XlException
  {
    try
    {
      // Reset the object state
      reset();
      
      // Cleanup node
      XlSerializationSupport.cleanupNode(p_Input);
    }
    catch(Exception l_Exception)
    {
      throw new XlException(l_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

}
