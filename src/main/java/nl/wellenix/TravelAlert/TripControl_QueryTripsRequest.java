/*
 * Builds and sends the QueryTrips operation of the TripControl service with an application code
 * and a device code. send() checks for a connection, creates a new XlRequest from it, posts this
 * object to the TripControl path under the operation name, and passes the result to the
 * TripControl_QueryTripsReply constructor. pack writes the two fields as children of a QueryTrips
 * element. send(XlConnection) sets the connection before sending and keeps it for later calls.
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

public class TripControl_QueryTripsRequest implements IXlMessageRequest,Serializable
    {
    private String m_ApplicationCode = null;
    private String m_DeviceCode      = null;
    /**
     * Transient, so a deserialized request has no connection and send() throws
     * NoConnectionAvailable until one is given.
     */
    private transient XlConnection  m_Connection;

    public  TripControl_QueryTripsRequest(XlConnection p_Connection)
        {
	    m_Connection = p_Connection;
        }

    public TripControl_QueryTripsReply send()   throws XlException
        {   
        if ( m_Connection == null )
	        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);    
            }  	
        // A new XlRequest is taken on every call, so one request object can be sent more than
        // once.
        XlRequest l_Request = m_Connection.createRequest();
        return new TripControl_QueryTripsReply( l_Request.postServiceRequest(this, "/NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl","QueryTrips") );
        }

	public TripControl_QueryTripsReply send(XlConnection p_Connection) throws XlException
		{
		// Replaces the stored connection; passing null makes the following send() throw
		// NoConnectionAvailable.
		m_Connection = p_Connection;
		return send();
		}

    /**
     * Clears both codes; the connection is kept.
     */
    public void reset()
        {
        m_ApplicationCode = null;
        m_DeviceCode = null;
        } // reset


    public void  pack(XmlSerializer p_Output) throws XlException
        {
        try
	        {
            // ApplicationCode is written before DeviceCode, inside an element named like the
            // posted operation.
            p_Output.startTag("", "QueryTrips");
            XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
            p_Output.endTag("", "QueryTrips");
            } // try
        catch(Exception p_Exception)
            {
	        // Wraps any serializer or helper failure as PackingFailed with the cause attached.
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
   
    /**
     * An unset value raises ElementIsNull naming DeviceCode instead of returning null.
     */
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

    } // TripControl_QueryTripsRequest
