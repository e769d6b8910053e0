/*
 * Builds and sends a Post service request that carries one document's codes, version number,
 * location and a list of property values. The caller sets fields and adds DocumentPropertyValue
 * entries to the list from getDocumentPropertyValues. send() posts the object over the stored
 * XlConnection to the DocumentControl service path with operation "Post". The messaging layer then
 * calls pack to write the fields as one XML element in a fixed order. The version number and
 * coordinates are typed through their accessors but held as text, and the reply is parsed by
 * DocumentControl_PostReply.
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

public class DocumentControl_PostRequest implements IXlMessageRequest, Serializable
{
  
  /**
   * Every field is held as a String and null means "not set". The Long and Double accessors
   * convert to and from text, so pack writes exactly the text the setter stored.
   */
  private String m_ApplicationCode = null;
  private String m_DeviceCode = null;
  private String m_DocumentCode = null;
  /**
   * Created once and never replaced, so it is never null; callers add entries through
   * getDocumentPropertyValues.
   */
  private ArrayList<DocumentPropertyValue> m_DocumentPropertyValues = new ArrayList<DocumentPropertyValue>();
  private String m_DocumentVersionNumber = null;
  private String m_FolderId = null;
  private String m_LocationLatitude = null;
  private String m_LocationLongitude = null;
  private String m_OrganisationCode = null;
  

  /**
   * A non-static inner class, so it is created as request.new DocumentPropertyValue() and must be
   * added to the request's list to be packed.
   */
  public class DocumentPropertyValue implements Serializable
  {
    private String m_DocumentPropertyCode = null;
    private String m_DocumentPropertyValue = null;
    
    
    public void reset()
    {
      m_DocumentPropertyCode = null;
      m_DocumentPropertyValue = null;
    }
    
    
    /**
     * Writes the code and value attributes under the element name the caller passes. Serializer
     * errors become an XlException tagged PackingFailed.
     */
    public void pack(XmlSerializer p_Output, String p_Name) throws XlException
    {
      try
      {
        // DocumentPropertyValue
        p_Output.startTag("", p_Name);
        
        // DocumentPropertyCode
        XlSerializationSupport.packAttribute(p_Output, "DocumentPropertyCode", m_DocumentPropertyCode);
        
        // DocumentPropertyValue
        XlSerializationSupport.packAttribute(p_Output, "DocumentPropertyValue", m_DocumentPropertyValue);
        
        // DocumentPropertyValue (end)
        p_Output.endTag("", p_Name);
      }
      catch(Exception l_Exception)
      {
        throw new XlException(l_Exception, XlMessagingExceptions.PackingFailed);
      }
    }
  
    
    public boolean isNullDocumentPropertyCode()
    {
      return m_DocumentPropertyCode == null;
    }
    
    
    /**
     * Throws ElementIsNull instead of returning null; check with isNullDocumentPropertyCode when
     * the code may be unset.
     */
    public String getDocumentPropertyCode() throws XlException
    {
      if(m_DocumentPropertyCode == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyCode");
      return m_DocumentPropertyCode;
    }
    
  
    public void setDocumentPropertyCode(String p_Value)
    {
      m_DocumentPropertyCode = p_Value;
    }
    
    
    public void resetDocumentPropertyCode()
    {
      m_DocumentPropertyCode = null;
    }
  
    
    public boolean isNullDocumentPropertyValue()
    {
      return m_DocumentPropertyValue == null;
    }
    
    
    public String getDocumentPropertyValue() throws XlException
    {
      if(m_DocumentPropertyValue == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyValue");
      return m_DocumentPropertyValue;
    }
    
  
    public void setDocumentPropertyValue(String p_Value)
    {
      m_DocumentPropertyValue = p_Value;
    }
    
    
    public void resetDocumentPropertyValue()
    {
      m_DocumentPropertyValue = null;
    }
  
  }
  
  
  /**
   * Transient, so it is lost when the request is serialized. After deserialization, send() throws
   * NoConnectionAvailable until send(XlConnection) provides a connection.
   */
  private transient XlConnection m_Connection;
  
  
  public DocumentControl_PostRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }
  
  
  /**
   * Fails early without a connection. Otherwise it creates a fresh XlRequest and posts this
   * object, which the messaging layer packs through pack. The returned parser is handed to
   * DocumentControl_PostReply, which consumes it immediately.
   */
  public DocumentControl_PostReply send() throws XlException
  {
    // Check if we have a connection object
    if(m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
    
    // Create a request object
    XlRequest l_Request = m_Connection.createRequest();
    
    // Post the service request
    return new DocumentControl_PostReply(l_Request.postServiceRequest(this, "/ErpFx/DocumentControlMgr/ErpFx.Document.Generic.DocumentControl", "Post"));
  }
  
  
  /**
   * Keeps the given connection for later send() calls as well.
   */
  public DocumentControl_PostReply send(XlConnection p_Connection) throws XlException
  {
    // Set the connection object
    m_Connection = p_Connection;
    return send();
  }
  

  /**
   * Clears the property list in place, so list references obtained earlier become empty too.
   */
  public void reset()
  {
    m_ApplicationCode = null;
    m_DeviceCode = null;
    m_DocumentCode = null;
    m_DocumentPropertyValues.clear();
    m_DocumentVersionNumber = null;
    m_FolderId = null;
    m_LocationLatitude = null;
    m_LocationLongitude = null;
    m_OrganisationCode = null;
  }
  

  /**
   * Writes ApplicationCode, DeviceCode, DocumentCode, the property block, DocumentVersionNumber,
   * FolderId, LocationLatitude, LocationLongitude and OrganisationCode in that order. A nested
   * PackingFailed exception is wrapped again by the catch below.
   */
  @Override
  public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      // Post
      p_Output.startTag("", "Post");
    
      // ApplicationCode
      XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
    
      // DeviceCode
      XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
    
      // DocumentCode
      XlSerializationSupport.packAttribute(p_Output, "DocumentCode", m_DocumentCode);
    
      // DocumentPropertyValues
      if(m_DocumentPropertyValues.size() > 0)
      {
        // Only written when at least one property value exists; an empty list produces no wrapper
        // element.
        p_Output.startTag("", "DocumentPropertyValues");
      
        // Each entry's element reuses the wrapper's name "DocumentPropertyValues".
        for(DocumentPropertyValue l_DocumentPropertyValues : m_DocumentPropertyValues)
          l_DocumentPropertyValues.pack(p_Output, "DocumentPropertyValues");
      
        p_Output.endTag("", "DocumentPropertyValues");
      }
    
      // DocumentVersionNumber
      XlSerializationSupport.packAttribute(p_Output, "DocumentVersionNumber", m_DocumentVersionNumber);
    
      // FolderId
      XlSerializationSupport.packAttribute(p_Output, "FolderId", m_FolderId);
    
      // LocationLatitude
      XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
    
      // LocationLongitude
      XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
    
      // OrganisationCode
      XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
    
      // Post (end)
      p_Output.endTag("", "Post");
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
  

  public boolean isNullDocumentCode()
  {
    return m_DocumentCode == null;
  }
  
  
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
  

  /**
   * Returns the live list, not a copy, so additions and removals change what pack writes.
   */
  public ArrayList<DocumentPropertyValue> getDocumentPropertyValues()
  {
    return m_DocumentPropertyValues;
  }
  

  public boolean isNullDocumentVersionNumber()
  {
    return m_DocumentVersionNumber == null;
  }
  
  
  /**
   * Parses the stored text with new Long. Text stored by the setter round-trips; for example, 42L
   * is stored as "42" and read back as 42.
   */
  public Long getDocumentVersionNumber() throws XlException
  {
    if(m_DocumentVersionNumber == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentVersionNumber");
    return new Long(m_DocumentVersionNumber);
  }
  
  
  /**
   * Stores p_Value.toString(), so a null argument throws NullPointerException; use
   * resetDocumentVersionNumber to clear the field.
   */
  public void setDocumentVersionNumber(Long p_Value)
  {
    m_DocumentVersionNumber = p_Value.toString();
  }
  
  
  public void resetDocumentVersionNumber()
  {
    m_DocumentVersionNumber = null;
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
  

  public boolean isNullLocationLatitude()
  {
    return m_LocationLatitude == null;
  }
  
  
  /**
   * Parses the stored text with new Double. Because the setter uses Double.toString, small values
   * are stored in exponent form: 0.00001 is stored and sent as "1.0E-5" and parses back to
   * 0.00001.
   */
  public Double getLocationLatitude() throws XlException
  {
    if(m_LocationLatitude == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
    return new Double(m_LocationLatitude);
  }
  
  
  /**
   * A null argument throws NullPointerException from toString; clear the field with
   * resetLocationLatitude instead.
   */
  public void setLocationLatitude(Double p_Value)
  {
    m_LocationLatitude = p_Value.toString();
  }
  
  
  public void resetLocationLatitude()
  {
    m_LocationLatitude = null;
  }
  

  public boolean isNullLocationLongitude()
  {
    return m_LocationLongitude == null;
  }
  
  
  /**
   * Parses the stored text the same way as the latitude, so it throws ElementIsNull when unset.
   */
  public Double getLocationLongitude() throws XlException
  {
    if(m_LocationLongitude == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
    return new Double(m_LocationLongitude);
  }
  
  
  public void setLocationLongitude(Double p_Value)
  {
    // A null argument throws NullPointerException; resetLocationLongitude clears the field.
    m_LocationLongitude = p_Value.toString();
  }
  
  
  public void resetLocationLongitude()
  {
    m_LocationLongitude = null;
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
