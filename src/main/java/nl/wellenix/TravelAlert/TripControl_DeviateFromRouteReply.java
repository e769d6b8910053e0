package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

// begin of class TripControl_DeviateFromRouteReply
public class TripControl_DeviateFromRouteReply implements Serializable
{
  // begin of private attribute specification for attribute(s)
  private String m_TripData = null;
  // end of attribute specification

  public TripControl_DeviateFromRouteReply(XmlPullParser p_Input) throws XlException
  {
     super();

     unpack(p_Input);
  }

 // begin of public method specification for class
  public void reset()
  {
     m_TripData = null;
  }
  // end of public method specification for class

  public void unpack(XmlPullParser p_Input) throws XlException
  {
     try
     {
        // Clears TripData first, so that unpacking another reply into this object never keeps an
        // old value when TripData is missing.
        reset();

        int l_EventType = p_Input.next();

        // Stops at the first END_TAG at this level, which closes the reply element, or at the end
        // of the document. The helper called for each child start tag must consume that child
        // through its own end tag, otherwise the child's END_TAG would end the loop early.
        while ((l_EventType != XmlPullParser.END_DOCUMENT)
             && (l_EventType != XmlPullParser.END_TAG))
        {
           if (l_EventType == XmlPullParser.START_TAG)
           {
              if (p_Input.getName().equals("TripData"))
                 m_TripData = XlSerializationSupport.unpackAttribute(p_Input);
              else
                 XlSerializationSupport.cleanupNode(p_Input);    // Cater for unknown attribute or elements in reply.
           }

           l_EventType = p_Input.next();
        }
     }
     catch (Exception p_Exception)
     {
        throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
     }
  }

  // begin of public method specification for attribute(s)
  public boolean isNullTripData()
  {
     return (m_TripData == null);
  }

  /**
   * Throws ElementIsNull when the reply held no TripData. Check isNullTripData() first.
   */
  public String getTripData() throws XlException
  {
     if (m_TripData == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "TripData");
     }

     return m_TripData;
  }

  public void setTripData(String p_Value)
  {
     m_TripData = p_Value;
  }

  public void resetTripData()
  {
     m_TripData = null;
  }
  // end of public method specification for attribute(s)
}
// end of class TripControl_DeviateFromRouteReply
