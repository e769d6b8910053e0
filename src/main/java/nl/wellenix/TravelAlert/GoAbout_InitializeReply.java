/*
 * Holds the reply to an Initialize request, which carries no data. The constructor's unpack only
 * passes the parser to cleanupNode, the same call the other replies use for elements they do not
 * read, and wraps any failure as UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class GoAbout_InitializeReply implements Serializable
{
  //Constructors
  public GoAbout_InitializeReply(XmlPullParser p_Input) throws XlException
  {
    unpack(p_Input);
  }
  
  //Methods 
  public void reset()
  {
   //There are no attributes or child elements
  }
  
  //Unpackers
  public void unpack(XmlPullParser p_Input) throws XlException
  {
    try
    {
      reset();
      // Only the parser position changes, and nothing is stored; the reply object just marks that
      // the call returned.
      XlSerializationSupport.cleanupNode(p_Input);
    }
    catch (Exception p_Exception)
    {
      throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }
}
