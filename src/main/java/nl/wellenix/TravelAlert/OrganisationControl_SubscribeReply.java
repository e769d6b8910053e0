package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reply to Subscribe. It carries no data, so a successfully constructed instance only shows that
 * the reply could be read.
 */
public class OrganisationControl_SubscribeReply implements java.io.Serializable
{
  /**
   * Constructs an instance of this object and immediatly unpacks the contents of the object.
   * @param p_Input XmlPullParser object to unpack the data from.
   * @throws XlException Unable to unpack the correspondending data.
   */
  public OrganisationControl_SubscribeReply(XmlPullParser p_Input)
    throws XlException
  {
    unpack(p_Input);
  }

  /**
  * Resets the value of this object to its initial state.
  */
  public void reset()
  {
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
      reset();

      // The whole reply node goes to cleanupNode because there are no child elements to keep. Any
      // error becomes UnpackingFailed.
      XlSerializationSupport.cleanupNode(p_Input);
    }
    catch (Exception l_Exception)
    {
      throw new XlException(l_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }
}
