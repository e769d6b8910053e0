/*
 * Holds the result of the ObtainTripData operation: six optional values read from reply XML. The
 * constructor runs unpack on the given parser, which clears every field and then fills those whose
 * child element appears; elements with other names are handed to cleanupNode. All values are kept
 * as strings, and the two flag fields are converted to and from Boolean only in their accessors.
 * Each getter throws ElementIsNull for a value that was absent, so callers check the matching
 * isNull method first.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TripControl_ObtainTripDataReply implements Serializable
    {
    /**
     * Null is the only marker for an element missing from the reply; every isNull and getter pair
     * relies on it.
     */
    private String m_EventParkingLocationCode      = null;
    private String m_SessionId      = null;
    private String m_TripData      = null;
    private String m_TripIsActive      = null;
    private String m_TripPreviewMode      = null;
    private String m_TripUpdateReason      = null;

    /**
     * Parsing happens during construction, so an instance exists only if unpack completed; a parse
     * error escapes as an UnpackingFailed XlException.
     */
    public TripControl_ObtainTripDataReply(XmlPullParser p_Input)  throws XlException
        {
        unpack(p_Input);
        }

    public void reset()
        {
        m_EventParkingLocationCode = null;
        m_SessionId = null;
        m_TripData = null;
        m_TripIsActive = null;
        m_TripPreviewMode = null;
        m_TripUpdateReason = null;
        } // reset

    public void unpack(XmlPullParser p_Input)  throws XlException
        {
        try
	        {
            // Clearing first means unpacking into an existing object leaves values missing from
            // the new reply as null instead of keeping earlier ones.
            reset();
            // The first next() moves off the current position; the loop then runs until
            // END_DOCUMENT or the first END_TAG it meets, which closes the reply's list of
            // children.
            int l_EventType = p_Input.next();
            while ( (l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG) )
	            {
                // Text and other non-start events are skipped; element names are matched exactly
                // and case-sensitively, and any unmatched name goes to cleanupNode.
                if ( l_EventType == XmlPullParser.START_TAG )
	                {
                    String l_NodeName = p_Input.getName();

	                // A repeated element is assigned again, so its last occurrence wins.
	                if ( l_NodeName.equals( "EventParkingLocationCode") )
		                {
		                m_EventParkingLocationCode = XlSerializationSupport.unpackAttribute(p_Input);
	                    }
	                else if ( l_NodeName.equals( "SessionId") )
		                {
		                m_SessionId = XlSerializationSupport.unpackAttribute(p_Input);
	                    }
	                else if ( l_NodeName.equals( "TripData") )
		                {
		                m_TripData = XlSerializationSupport.unpackAttribute(p_Input);
	                    }
	                else if ( l_NodeName.equals( "TripIsActive") )
		                {
		                m_TripIsActive = XlSerializationSupport.unpackAttribute(p_Input);
	                    }
	                else if ( l_NodeName.equals( "TripPreviewMode") )
		                {
		                m_TripPreviewMode = XlSerializationSupport.unpackAttribute(p_Input);
	                    }
	                else if ( l_NodeName.equals( "TripUpdateReason") )
		                {
		                m_TripUpdateReason = XlSerializationSupport.unpackAttribute(p_Input);
	                    }
	
	                else
	                    XlSerializationSupport.cleanupNode(p_Input);
	                }
                l_EventType = p_Input.next();
                }
            }
        catch(Exception p_Exception)
	        {
	        // Any exception from the parser or the helpers is rethrown as UnpackingFailed with the
	        // cause attached.
	        throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
	        }
        } // unpack

 
    public boolean isNullEventParkingLocationCode()
	    {
	    return  ( m_EventParkingLocationCode == null );
    	}

    /**
     * Throws ElementIsNull naming the field rather than returning null when the element was
     * absent.
     */
    public String getEventParkingLocationCode() throws XlException
	    {
	    if ( this.isNullEventParkingLocationCode() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingLocationCode");
		    }
	    return m_EventParkingLocationCode;
	    }

    public void setEventParkingLocationCode(String p_Value)
	    {
	    m_EventParkingLocationCode = p_Value;
	     }

    public void resetEventParkingLocationCode()
	    {
	    m_EventParkingLocationCode = null;
	    }

     
    public boolean isNullSessionId()
	    {
	    return  ( m_SessionId == null );
    	}

    public String getSessionId() throws XlException
	    {
	    if ( this.isNullSessionId() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "SessionId");
		    }
	    return m_SessionId;
	    }

    public void setSessionId(String p_Value)
	    {
	    m_SessionId = p_Value;
	     }

    public void resetSessionId()
	    {
	    m_SessionId = null;
	    }

     
    public boolean isNullTripData()
	    {
	    return  ( m_TripData == null );
    	}

    public String getTripData() throws XlException
	    {
	    if ( this.isNullTripData() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "TripData");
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

     
    public boolean isNullTripIsActive()
	    {
	    return  ( m_TripIsActive == null );
    	}

    /**
     * new Boolean(String) yields true only for "true" in any letter case; any other non-null text,
     * such as "1" or "yes", yields false rather than an error.
     */
    public Boolean getTripIsActive() throws XlException
	    {
	    if ( this.isNullTripIsActive() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "TripIsActive");
		    }
	    return new Boolean(m_TripIsActive);
	    }

    /**
     * Stores "true" or "false"; a null argument throws NullPointerException from toString(), so
     * resetTripIsActive is the way to clear the flag.
     */
    public void setTripIsActive(Boolean p_Value)
	    {
	    m_TripIsActive = p_Value.toString();
	     }

    public void resetTripIsActive()
	    {
	    m_TripIsActive = null;
	    }

     
    public boolean isNullTripPreviewMode()
	    {
	    return  ( m_TripPreviewMode == null );
    	}

    /**
     * Same conversion as getTripIsActive: "TRUE" gives true, "on" gives false.
     */
    public Boolean getTripPreviewMode() throws XlException
	    {
	    if ( this.isNullTripPreviewMode() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "TripPreviewMode");
		    }
	    return new Boolean(m_TripPreviewMode);
	    }

    /**
     * Same as setTripIsActive: a null argument throws NullPointerException.
     */
    public void setTripPreviewMode(Boolean p_Value)
	    {
	    m_TripPreviewMode = p_Value.toString();
	     }

    public void resetTripPreviewMode()
	    {
	    m_TripPreviewMode = null;
	    }

     
    public boolean isNullTripUpdateReason()
	    {
	    return  ( m_TripUpdateReason == null );
    	}

    /**
     * Returns the reason text as received, without checking it against any set of values.
     */
    public String getTripUpdateReason() throws XlException
	    {
	    if ( this.isNullTripUpdateReason() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "TripUpdateReason");
		    }
	    return m_TripUpdateReason;
	    }

    public void setTripUpdateReason(String p_Value)
	    {
	    m_TripUpdateReason = p_Value;
	     }

    public void resetTripUpdateReason()
	    {
	    m_TripUpdateReason = null;
	    }

     

    } // TripControl_ObtainTripDataReply
