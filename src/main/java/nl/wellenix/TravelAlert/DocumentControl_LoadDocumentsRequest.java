/*
 * Builds and sends a LoadDocuments service request. The caller fills in the code fields and adds
 * DocumentRequest entries to the list that getDocumentRequests returns. send() then posts the
 * object to the DocumentControl service path over the stored XlConnection. The messaging layer
 * serialises the request by calling pack, which writes one XML element with the fields in a fixed
 * order. The response is parsed by DocumentControl_LoadDocumentsReply. reset() clears every field
 * so the same object can be refilled and sent again.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class DocumentControl_LoadDocumentsRequest implements IXlMessageRequest, Serializable
{
  
  /**
   * Each string field stays null until it is set, and null means "not set": its getter throws
   * ElementIsNull, and reset() or the matching resetX() returns it to null.
   */
  private String m_ApplicationCode = null;
  private String m_DeviceCode = null;
  /**
   * The list is created once and never replaced, so it is never null; getDocumentRequests hands
   * out this same instance for callers to add to.
   */
  private ArrayList<DocumentRequest> m_DocumentRequests = new ArrayList<DocumentRequest>();
  private String m_FolderId = null;
  private String m_OrganisationCode = null;
  

  /**
   * This is a non-static inner class, so a new entry needs an existing request, as in request.new
   * DocumentRequest(). It must then be added to getDocumentRequests() before it is packed.
   */
  public class DocumentRequest implements Serializable
  {
    private String m_DocumentCode = null;
    
    
    public void reset()
    {
      m_DocumentCode = null;
    }
    
    
    /**
     * The caller chooses the element name. Any failure from the serializer is rethrown as an
     * XlException tagged PackingFailed.
     */
    public void pack(XmlSerializer p_Output, String p_Name) throws XlException
    {
      try
      {
        // DocumentRequest
        p_Output.startTag("", p_Name);
        
        // DocumentCode
        XlSerializationSupport.packAttribute(p_Output, "DocumentCode", m_DocumentCode);
        
        // DocumentRequest (end)
        p_Output.endTag("", p_Name);
      }
      catch(Exception l_Exception)
      {
        throw new XlException(l_Exception, XlMessagingExceptions.PackingFailed);
      }
    }
  
    
    public boolean isNullDocumentCode()
    {
      return m_DocumentCode == null;
    }
    
    
    /**
     * Returns the value or throws ElementIsNull naming the field; it never returns null, so call
     * isNullDocumentCode first when the value may be absent.
     */
    public String getDocumentCode() throws XlException
    {
      if(m_DocumentCode == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentCode");
      return m_DocumentCode;
    }
    
  
    public void setDocumentCode(String p_Value)
    {
      m_DocumentCode = p_Value;
    }
    
    
    public void resetDocumentCode()
    {
      m_DocumentCode = null;
    }
  
  }
  
  
  /**
   * Transient, so Java serialization skips it. A deserialized request has a null connection, and
   * send() fails with NoConnectionAvailable until send(XlConnection) supplies one.
   */
  private transient XlConnection m_Connection;
  
  
  public DocumentControl_LoadDocumentsRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }
  
  
  /**
   * Checks for a connection, asks it for a fresh XlRequest, and posts this object under the
   * DocumentControl path with operation "LoadDocuments". The parser that postServiceRequest
   * returns is passed straight into the reply constructor, which parses it at once.
   */
  public DocumentControl_LoadDocumentsReply send() throws XlException
  {
    // Check if we have a connection object
    if(m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
    
    // Create a request object
    XlRequest l_Request = m_Connection.createRequest();
    
    // Post the service request
    return new DocumentControl_LoadDocumentsReply(l_Request.postServiceRequest(this, "/ErpFx/DocumentControlMgr/ErpFx.Document.Generic.DocumentControl", "LoadDocuments"));
  }
  
  
  /**
   * Stores the given connection for this and later send() calls; passing null makes send() throw
   * NoConnectionAvailable.
   */
  public DocumentControl_LoadDocumentsReply send(XlConnection p_Connection) throws XlException
  {
    // Set the connection object
    m_Connection = p_Connection;
    return send();
  }
  

  /**
   * Clears the list in place, so a list reference taken earlier from getDocumentRequests is also
   * empty afterwards.
   */
  public void reset()
  {
    m_ApplicationCode = null;
    m_DeviceCode = null;
    m_DocumentRequests.clear();
    m_FolderId = null;
    m_OrganisationCode = null;
  }
  

  /**
   * Writes ApplicationCode, DeviceCode, the DocumentRequests block, FolderId and OrganisationCode
   * in that order. An XlException thrown by a nested entry is caught here and wrapped once more as
   * PackingFailed.
   */
  @Override
  public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      // LoadDocuments
      p_Output.startTag("", "LoadDocuments");
    
      // ApplicationCode
      XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
    
      // DeviceCode
      XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
    
      // DocumentRequests
      if(m_DocumentRequests.size() > 0)
      {
        // Reached only when the list has entries; with an empty list no DocumentRequests element
        // is written at all.
        p_Output.startTag("", "DocumentRequests");
      
        // Each entry is written as its own element under the same name, "DocumentRequests", inside
        // the wrapper element.
        for(DocumentRequest l_DocumentRequests : m_DocumentRequests)
          l_DocumentRequests.pack(p_Output, "DocumentRequests");
      
        p_Output.endTag("", "DocumentRequests");
      }
    
      // FolderId
      XlSerializationSupport.packAttribute(p_Output, "FolderId", m_FolderId);
    
      // OrganisationCode
      XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
    
      // LoadDocuments (end)
      p_Output.endTag("", "LoadDocuments");
    }
    catch(Exception l_Exception)
    {
      throw new XlException(l_Exception, XlMessagingExceptions.PackingFailed);
    }
  }
  

  public boolean isNullApplicationCode()
  {
    return m_ApplicationCode == null;
  }
  
  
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
  

  /**
   * Returns the live list rather than a copy, and that list is the only way entries get into the
   * request.
   */
  public ArrayList<DocumentRequest> getDocumentRequests()
  {
    return m_DocumentRequests;
  }
  

  public boolean isNullFolderId()
  {
    return m_FolderId == null;
  }
  
  
  public String getFolderId() throws XlException
  {
    if(m_FolderId == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FolderId");
    return m_FolderId;
  }
  
  
  public void setFolderId(String p_Value)
  {
    m_FolderId = p_Value;
  }
  
  
  public void resetFolderId()
  {
    m_FolderId = null;
  }
  

  public boolean isNullOrganisationCode()
  {
    return m_OrganisationCode == null;
  }
  
  
  public String getOrganisationCode() throws XlException
  {
    if(m_OrganisationCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
    return m_OrganisationCode;
  }
  
  
  public void setOrganisationCode(String p_Value)
  {
    m_OrganisationCode = p_Value;
  }
  
  
  public void resetOrganisationCode()
  {
    m_OrganisationCode = null;
  }
  
}
