/*
 * Builds and sends the SurveyControl Get message. Callers set the application code, device code
 * and survey id, then call send. send asks the connection for an XlRequest and posts this object,
 * so that pack writes the fields under a Get element, then wraps the returned parser in a
 * SurveyControl_GetReply. Each field stays null until set, and its getter throws ElementIsNull
 * rather than return null, so callers test the isNull method first.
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

/*
    Interface SurveyControl, Message Get
*/    
public class SurveyControl_GetRequest implements IXlMessageRequest, Serializable
{
    public SurveyControl_GetRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }


    /**
     * Throws NoConnectionAvailable when no connection is held, which includes any deserialized
     * copy, since the connection field is transient.
     */
    public SurveyControl_GetReply send() throws XlException
    {
        if(m_Connection == null) 
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        
        XlRequest l_Request = m_Connection.createRequest();
        return new SurveyControl_GetReply(l_Request.postServiceRequest(this, "/AppFx/SurveyControlMgr/AppFx.Survey.Generic.SurveyControl", "Get"));
    }

    /**
     * Stores the given connection for later send calls too, so the request can be re-sent without
     * passing it again; a null argument ends in NoConnectionAvailable.
     */
    public SurveyControl_GetReply send(XlConnection p_Connection) throws XlException
    {
        m_Connection = p_Connection;
        return send();
    }

        
    /**
     * Clears all three fields but keeps the connection, so the object can be refilled and sent
     * again.
     */
    public void reset()
    {
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_SurveyId = null;
    }
    
    /**
     * Any failure while writing, whether from the serializer or from packAttribute, is rethrown as
     * an XlException with PackingFailed wrapping the cause.
     */
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            p_Output.startTag("", "Get");
        
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            XlSerializationSupport.packAttribute(p_Output, "SurveyId", m_SurveyId);

            p_Output.endTag("", "Get");
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }
    
    
    public boolean isNullApplicationCode()
    {
        return m_ApplicationCode == null;  
    }
          
    /**
     * The exception carries the element name, so callers learn which field was missing.
     */
    public String getApplicationCode() throws XlException
    {
        if(m_ApplicationCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
        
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
        return m_DeviceCode == null;  
    }
          
    public String getDeviceCode() throws XlException
    {
        if(m_DeviceCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
        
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
          
          
    public boolean isNullSurveyId()
    {
        return m_SurveyId == null;  
    }
          
    public String getSurveyId() throws XlException
    {
        if(m_SurveyId == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyId");
        
        return m_SurveyId;
    }
    
    public void setSurveyId(String p_Value)
    {
        m_SurveyId = p_Value;
    }
    
    public void resetSurveyId()
    {
        m_SurveyId = null;    
    }
    
        
    private String       m_ApplicationCode;
    private String       m_DeviceCode;
    private String       m_SurveyId;
     
        
    /**
     * Transient, so serializing the request leaves the connection out; a deserialized copy needs
     * send(XlConnection).
     */
    private transient XlConnection   m_Connection;
}
