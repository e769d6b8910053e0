/*
 * Reply to an ActivateUser call that carries no data. The constructor unpacks at once, and unpack
 * hands the whole response node to cleanupNode so that nothing in it is kept. A failure while
 * doing so becomes an XlException marked UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_ActivateUserReply implements Serializable {

  // ********************************************************************
  // Construction / Initialization
  // ********************************************************************

  public ApplicationControl_ActivateUserReply(XmlPullParser p_Input) throws XlException {
    super();

    unpack(p_Input);
  }

  // ********************************************************************
  // Interface Methods
  // ********************************************************************

  public void reset() {
  }

  public void unpack(XmlPullParser p_Input) throws XlException {
    try {
      // There are no fields to clear, so this call has no effect; it stays so that unpack follows
      // the same steps as replies that do hold fields.
      reset();

      // Throw away the contents
      XlSerializationSupport.cleanupNode(p_Input);
    }
    catch (Exception p_Exception) {
      throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

}
