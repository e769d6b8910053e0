/*
 * Reply to SetUserNode that holds no data. The constructor unpacks at once, and unpack only passes
 * the parser to cleanupNode. Any exception is rethrown as UnpackingFailed, so callers see a single
 * error type.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class NodeControl_SetUserNodeReply implements Serializable {
  
  // Constructor.
  public NodeControl_SetUserNodeReply(XmlPullParser p_Input) throws XlException {
    // Unpack data.
    unpack(p_Input);
  }
  
  // Reset method.
  public void reset() {
  }
  
  // Unpack method.
  public void unpack(XmlPullParser p_Input) throws XlException {
    try {
      // Clear current data.
      reset();
      // Parse data.
      XlSerializationSupport.cleanupNode(p_Input);
    } catch (Exception p_Exception) {
      throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
    }
  }
}
