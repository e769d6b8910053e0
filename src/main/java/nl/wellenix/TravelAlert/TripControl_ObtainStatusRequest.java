/*
 * Builds and sends the ObtainStatus operation of the TripControl service, carrying an application
 * code and a device code. Callers set the fields, then call send(), which takes a new XlRequest
 * from the held connection and posts this object to the TripControl service path under the
 * operation name. Whatever postServiceRequest returns goes straight into the
 * TripControl_ObtainStatusReply constructor. pack writes the two fields as children of an
 * ObtainStatus element.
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

public class TripControl_ObtainStatusRequest implements IXlMessageRequest,Serializable
    {
    private String m_ApplicationCode = null;
    private String m_DeviceCode      = null;
    /**
     * Transient, so a request restored by Java deserialization has a null connection and send()
     * throws NoConnectionAvailable until send(XlConnection) supplies one.
     */
    private transient XlConnection  m_Connection;

    public  TripControl_ObtainStatusRequest(XlConnection p_Connection)
        {
	    m_Connection = p_Connection;
        }

    public TripControl_ObtainStatusReply send()   throws XlException
        {   
        // Reports a missing connection as an XlException instead of a NullPointerException from
        // createRequest.
        if ( m_Connection == null )
	        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);    
            }  	
        XlRequest l_Request = m_Connection.createRequest();
        return new TripControl_ObtainStatusReply( l_Request.postServiceRequest(this, "/NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl","ObtainStatus") );
        }

	public TripControl_ObtainStatusReply send(XlConnection p_Connection) throws XlException
		{
		// The given connection replaces the stored one, so later plain send() calls also use it;
		// passing null makes send() throw NoConnectionAvailable.
		m_Connection = p_Connection;
		return send();
		}

    /**
     * Clears both codes but keeps the connection, so the object can be refilled and sent again.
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
            // The element name matches the operation name used in send(); ApplicationCode is
            // always written before DeviceCode.
            p_Output.startTag("", "ObtainStatus");
            XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
            p_Output.endTag("", "ObtainStatus");
            } // try
        catch(Exception p_Exception)
            {
	        // Any failure from the serializer or the attribute helper is rethrown as PackingFailed
	        // with the cause attached.
	        throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }


    public boolean isNullApplicationCode()
	    {
	    return  ( m_ApplicationCode == null );
    	}
   
    /**
     * An unset value raises ElementIsNull naming the field, so callers that allow an absent code
     * test isNullApplicationCode() first.
     */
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

    } // TripControl_ObtainStatusRequest
