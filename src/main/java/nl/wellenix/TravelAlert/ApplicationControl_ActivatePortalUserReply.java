/*
 * Holds the DeviceCode returned by an ActivatePortalUser call, filled by reading the response XML.
 * The constructor calls unpack at once, so a reply either exists fully read or its construction
 * throws. unpack steps through the child elements, keeps DeviceCode and skips the rest.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_ActivatePortalUserReply implements Serializable {
	  // ********************************************************************
	  // Fields
	  // ********************************************************************

	  private String m_DeviceCode = null;

	  // ********************************************************************
	  // Construction / Initialization
	  // ********************************************************************

	  public ApplicationControl_ActivatePortalUserReply(XmlPullParser p_Input) throws XlException {
	    super();

	    // A parse failure surfaces from the constructor as an XlException marked UnpackingFailed.
	    unpack(p_Input);
	  }

	  // ********************************************************************
	  // Interface Methods
	  // ********************************************************************

	  public void reset() {
	    m_DeviceCode = null;
	  }

	  public void unpack(XmlPullParser p_Input) throws XlException {
	    try {
	      // Clears any earlier value first, so a repeated unpack without DeviceCode leaves it
	      // null.
	      reset();

	      int l_EventType = p_Input.next();
	      // The loop stops at the first END_TAG it reads, so the calls inside must consume each
	      // child element up to its own end tag.
	      while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
	        if (l_EventType == XmlPullParser.START_TAG) {
	          // Only DeviceCode is kept; if it appears twice, the later value wins.
	          if (p_Input.getName().equals("DeviceCode")) {
	            m_DeviceCode = XlSerializationSupport.unpackAttribute(p_Input);
	          } else {
	            XlSerializationSupport.cleanupNode(p_Input);
	          }
	        }

	        l_EventType = p_Input.next();
	      }
	    } catch (Exception p_Exception) {
	      // Parser and I/O errors alike are wrapped as UnpackingFailed.
	      throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
	    }
	  }

	  // ********************************************************************
	  // Accessors
	  // ********************************************************************

	  public boolean isNullDeviceCode() {
	    return (m_DeviceCode == null);
	  }

	  /**
	   * Throws ElementIsNull if the response lacked DeviceCode; check isNullDeviceCode first when
	   * it is optional.
	   */
	  public String getDeviceCode() throws XlException {
	    if (m_DeviceCode == null) {
	      throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
	    }
	    return m_DeviceCode;
	  }

	  public void setDeviceCode(String p_Value) {
	    m_DeviceCode = p_Value;
	  }

	  public void resetDeviceCode() {
	    m_DeviceCode = null;
	  }
}
