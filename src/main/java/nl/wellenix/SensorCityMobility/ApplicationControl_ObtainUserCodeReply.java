/*
 * Parses the ObtainUserCode reply into a single user code string. The constructor unpacks straight
 * away: child elements are read until the closing tag, a UserCode element is stored, and any other
 * element is passed to cleanupNode. getUserCode throws ElementIsNull when the reply had no code,
 * so callers can check isNullUserCode first.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/*******************************************************************
* Service ApplicationControl
********************************************************************
* Reply ObtainUserCodeReply
********************************************************************/
public class ApplicationControl_ObtainUserCodeReply implements java.io.Serializable
  {
  private String m_UserCode = null;

  public ApplicationControl_ObtainUserCodeReply(XmlPullParser p_Input) throws XlException
    {
    unpack(p_Input);
    }

  public void reset()
    {
    m_UserCode = null;
    }
  
  public void unpack(XmlPullParser p_Input) throws XlException
    {
    try 
      {
      // Clearing first means a reply without UserCode reads as null even when this object is
      // unpacked again.
      reset();

      // Move past the tag being unpacked. We know the name since we passed that 'outside' the message.
      int l_EventType = p_Input.next();
      // Stops at the first END_TAG from next(), so unpackAttribute and cleanupNode must each leave
      // the parser on their own element's end tag.
      while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
        {
        if (l_EventType == XmlPullParser.START_TAG)
          {
          if (p_Input.getName().equals("UserCode"))
            {
            m_UserCode = XlSerializationSupport.unpackAttribute(p_Input);
            }
          else
            {
            XlSerializationSupport.cleanupNode(p_Input);
            }
          }
        l_EventType = p_Input.next();
        }
      }
    catch (Exception p_Exception)
      {
      // Any failure becomes XlException with UnpackingFailed.
      throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
      }
    }

  // UserCode
  public boolean isNullUserCode()
    {
    return (m_UserCode == null);
    }

  public String getUserCode() throws XlException
    {
    if (m_UserCode == null)
      {
      throw new XlException(XlGenericExceptions.ElementIsNull,"UserCode");
      }
    return m_UserCode;
    }

  public void setUserCode(String p_Value)
    {
    m_UserCode = p_Value;
    }

  public void resetUserCode()
    {
    m_UserCode = null;
    }

  }
