/*
 * Parses a RegisterSecondaryUser reply into one user code string, the same way the ObtainUserCode
 * reply does. The constructor unpacks at once, reading child elements until the closing tag,
 * storing a UserCode element and passing any other element to cleanupNode. getUserCode throws
 * ElementIsNull if no code came back, and isNullUserCode lets callers test first.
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
* Reply RegisterSecondaryUserReply
********************************************************************/
public class ApplicationControl_RegisterSecondaryUserReply implements java.io.Serializable
  {
  private String m_UserCode = null;

  public ApplicationControl_RegisterSecondaryUserReply(XmlPullParser p_Input) throws XlException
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
      // Clearing first keeps a missing UserCode from showing a value left by an earlier unpack.
      reset();

      // Move past the tag being unpacked. We know the name since we passed that 'outside' the message.
      int l_EventType = p_Input.next();
      // Ends at the first END_TAG from next(), or at END_DOCUMENT on truncated input.
      while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
        {
        if (l_EventType == XmlPullParser.START_TAG)
          {
          if (p_Input.getName().equals("UserCode"))
            {
            // If UserCode appears twice, the later value overwrites the earlier one.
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
      // Wraps any failure as XlException with UnpackingFailed.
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
