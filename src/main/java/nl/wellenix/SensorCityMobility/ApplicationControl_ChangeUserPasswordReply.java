/*
 * Holds the reply to a password change, which carries no data. Constructing it calls unpack, which
 * hands the element to cleanupNode, the same call used elsewhere for unexpected elements. Any
 * failure, parser errors included, is rethrown as an XlException marked UnpackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_ChangeUserPasswordReply implements Serializable
{
  /**
   *  CONSTRUCTORS
   */
  public ApplicationControl_ChangeUserPasswordReply(XmlPullParser p_Input)
    throws XlException
  {
    unpack(p_Input);
  }

  /**
   *  METHODS
   */
  public void reset()
  {
  }

  public void unpack(XmlPullParser p_Input)
    throws XlException
  {
    try
    {
      reset();

      // Handle unexpected elements

      XlSerializationSupport.cleanupNode(p_Input);
    }
    catch (Exception p_Exception)
    {
      throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

}
