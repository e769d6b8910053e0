/*
 * Builds and sends the ObtainTripData operation of the TripControl service, which identifies a
 * trip by TripId next to the application and device codes. send() needs a connection, from the
 * constructor or from send(XlConnection). It takes a fresh XlRequest from that connection, posts
 * this object with the service path and operation name, and wraps the returned parser in a
 * TripControl_ObtainTripDataReply, which unpacks it at once. pack writes the three fields as
 * children of an ObtainTripData element.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class TripControl_ObtainTripDataRequest implements IXlMessageRequest,Serializable
    {
    private String m_ApplicationCode = null;
    private String m_DeviceCode      = null;
    private String m_TripId      = null;
    /**
     * Not serialized: after Java deserialization this is null, and send() fails until
     * send(XlConnection) provides a connection.
     */
    private transient XlConnection  m_Connection;

    public  TripControl_ObtainTripDataRequest(XlConnection p_Connection)
        {
	    m_Connection = p_Connection;
        }

    public TripControl_ObtainTripDataReply send()   throws XlException
        {   
        // Without this check createRequest would fail with a NullPointerException; the caller gets
        // NoConnectionAvailable instead.
        if ( m_Connection == null )
	        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);    
            }  	
        XlRequest l_Request = m_Connection.createRequest();
        // Any unpacking failure inside the reply constructor propagates from send() as an
        // XlException.
        return new TripControl_ObtainTripDataReply( l_Request.postServiceRequest(this, "/NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl","ObtainTripData") );
        }

	public TripControl_ObtainTripDataReply send(XlConnection p_Connection) throws XlException
		{
		// Stores the connection for later send() calls as well as this one.
		m_Connection = p_Connection;
		return send();
		}

    /**
     * Clears all three fields but keeps the connection, so the same object can be refilled and
     * resent.
     */
    public void reset()
        {
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_TripId = null;
        } // reset


    public void  pack(XmlSerializer p_Output) throws XlException
        {
        try
	        {
            // Children are written in the fixed order ApplicationCode, DeviceCode, TripId inside
            // an element named after the operation.
            p_Output.startTag("", "ObtainTripData");
            XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
            XlSerializationSupport.packAttribute(p_Output,"TripId",m_TripId);
            p_Output.endTag("", "ObtainTripData");
            } // try
        catch(Exception p_Exception)
            {
	        // Serializer and helper failures surface as PackingFailed with the original exception
	        // as cause.
	        throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }


    public boolean isNullApplicationCode()
	    {
	    return  ( m_ApplicationCode == null );
    	}
   
    public String getApplicationCode() throws XlException
	    {
	    if ( this.isNullApplicationCode() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		    }
	    return m_ApplicationCode;
	    }

    public void setApplicationCode(String p_Value)
	    {
	    m_ApplicationCode = p_Value;
	     }
   
    public void resetApplicationCode()
	    {
	    m_ApplicationCode = null;
	    }

    public boolean isNullDeviceCode()
	    {
	    return  ( m_DeviceCode == null );
    	}
   
    public String getDeviceCode() throws XlException
	    {
	    if ( this.isNullDeviceCode() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
		    }
	    return m_DeviceCode;
	    }

    public void setDeviceCode(String p_Value)
	    {
	    m_DeviceCode = p_Value;
	     }
   
    public void resetDeviceCode()
	    {
	    m_DeviceCode = null;
	    }

    public boolean isNullTripId()
	    {
	    return  ( m_TripId == null );
    	}
   
    /**
     * An unset TripId raises ElementIsNull naming the field; isNullTripId() lets callers check
     * first.
     */
    public String getTripId() throws XlException
	    {
	    if ( this.isNullTripId() )
		    {
		    throw new XlException(XlGenericExceptions.ElementIsNull, "TripId");
		    }
	    return m_TripId;
	    }

    public void setTripId(String p_Value)
	    {
	    m_TripId = p_Value;
	     }
   
    public void resetTripId()
	    {
	    m_TripId = null;
	    }

    } // TripControl_ObtainTripDataRequest
