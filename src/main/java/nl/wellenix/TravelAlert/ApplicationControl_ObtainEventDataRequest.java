/*
 * Builds and sends the ObtainEventData call of the ApplicationControl service with two optional
 * text fields. The answer is parsed into ApplicationControl_ObtainEventDataReply, which unpacks
 * the returned parser in its constructor. Callers set the fields first, then send() posts this
 * object through an XlRequest created from the stored connection.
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

public class ApplicationControl_ObtainEventDataRequest implements IXlMessageRequest, Serializable {

    private String m_ApplicationCode = null;
    private String m_DeviceCode = null;

    /**
     * Transient, so after deserialization it is null, and send() fails with NoConnectionAvailable
     * until send(XlConnection) supplies one.
     */
    private transient XlConnection m_Connection;

    public ApplicationControl_ObtainEventDataRequest(XlConnection p_Connection) {
        this.m_Connection = p_Connection;
    }

    /**
     * Fails before building a request when no connection is set. The posted result goes straight
     * into the reply constructor, so parse errors surface here as UnpackingFailed.
     */
    public ApplicationControl_ObtainEventDataReply send() throws XlException {
        if (this.m_Connection == null) {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        XlRequest l_Request = this.m_Connection.createRequest();
        return new ApplicationControl_ObtainEventDataReply(l_Request.postServiceRequest(this,"/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl","ObtainEventData"));
    }

    /**
     * Keeps the given connection for later send() calls made without an argument.
     */
    public ApplicationControl_ObtainEventDataReply send(XlConnection p_Connection) throws XlException {
        this.m_Connection = p_Connection;
        return this.send();
    }

    public void reset() {
        this.m_ApplicationCode = null;
        this.m_DeviceCode = null;
    }

    /**
     * Passes both fields to packAttribute inside an ObtainEventData element, even when they are
     * null; any exception becomes PackingFailed.
     */
    public void pack(XmlSerializer p_Output) throws XlException {
        try {
            p_Output.startTag("","ObtainEventData");
            XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",this.m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output,"DeviceCode",this.m_DeviceCode);
            p_Output.endTag("","ObtainEventData");
        } catch (Exception p_Exception) {
            throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
        }
    }

    public boolean isNullApplicationCode() { return (this.m_ApplicationCode == null); }
    /**
     * Getters throw ElementIsNull naming the field when it is unset, so check isNull first.
     */
    public String getApplicationCode() throws XlException {
        if (this.m_ApplicationCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
        }
        return this.m_ApplicationCode;
    }
    public void setApplicationCode(String p_Value) { this.m_ApplicationCode = p_Value; }
    public void resetApplicationCode() { this.m_ApplicationCode = null; }

    public boolean isNullDeviceCode() { return (this.m_DeviceCode == null); }
    public String getDeviceCode() throws XlException {
        if (this.m_DeviceCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode");
        }
        return this.m_DeviceCode;
    }
    public void setDeviceCode(String p_Value) { this.m_DeviceCode = p_Value; }
    public void resetDeviceCode() { this.m_DeviceCode = null; }

}
