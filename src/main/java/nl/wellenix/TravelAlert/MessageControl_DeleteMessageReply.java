/*
 * Holds the answer to a DeleteMessage call, which carries no data. The constructor runs unpack,
 * which only resets and hands the parser to XlSerializationSupport.cleanupNode.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class MessageControl_DeleteMessageReply implements Serializable
{

  public MessageControl_DeleteMessageReply(XmlPullParser p_Input) throws XlException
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
    }
    catch (Exception p_Exception)
    {
      // Any parsing error is rethrown as UnpackingFailed, so a bad delete reply surfaces from the
      // constructor and therefore from send.
      throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
    }
  }
}
