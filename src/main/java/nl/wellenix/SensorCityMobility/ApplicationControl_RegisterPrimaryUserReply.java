/*
 * Consumes a RegisterPrimaryUser reply that carries no fields: the constructor's unpack only
 * passes the parser to cleanupNode, and any failure there is rethrown as XlException with
 * UnpackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/*******************************************************************
* Service ApplicationControl
********************************************************************
* Reply RegisterPrimaryUserReply
********************************************************************/
public class ApplicationControl_RegisterPrimaryUserReply implements java.io.Serializable
  {
  public ApplicationControl_RegisterPrimaryUserReply(XmlPullParser p_Input) throws XlException
    {
    unpack(p_Input);
    }

  /**
   * Empty since the class holds no fields.
   */
  public void reset()
    {
    }
  
  public void unpack(XmlPullParser p_Input) throws XlException
    {
    try 
      {
      reset();
      // Reads nothing: the reply's content is handed to cleanupNode and no values are stored.
      XlSerializationSupport.cleanupNode(p_Input);
      }
    catch (Exception p_Exception)
      {
      throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
      }
    }

  }
