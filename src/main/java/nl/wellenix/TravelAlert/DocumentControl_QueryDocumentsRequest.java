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

/// <summary>
/// Document generic control request class, enabling querying for documents.
/// </summary>
public class DocumentControl_QueryDocumentsRequest
  implements IXlMessageRequest, Serializable
{
  /// <summary>
  /// Create query document request for specified connection.
  /// </summary>
  public DocumentControl_QueryDocumentsRequest(XlConnection p_Connection)
  { m_Connection = p_Connection; }

  /// <summary>
  /// Reset document generic control request to defaults.
  /// </summary>
  public void reset()
  {
    // Only the request elements are cleared. The connection is kept, so the same object can be
    // refilled and sent again.
    m_ApplicationCode = null;
    m_DeviceCode = null;
    m_DocumentSortDirection = null;
    m_DocumentSortMode = null;
    // The list is emptied in place, so a list obtained earlier from getFilterDocumentTypes is
    // still the one that gets packed.
    m_FilterDocumentTypes.clear();
    m_FolderId = null;
    m_OrganisationCode = null;    
  }

  /// <summary>
  /// Pack a request into specified XML serializer.
  /// </summary>
  public void pack(XmlSerializer p_Output)
    throws XlException
  {
    // Any failure while writing, whether from the serializer or from a nested filter pack,
    // surfaces as one PackingFailed exception that keeps the cause.
    try
    {
      // The root element name matches the operation name passed when the request is posted in
      // send.
      p_Output.startTag("", "QueryDocuments");
      // The sort fields carry the numeric enum value as text, for example "1" for DESCENDING and
      // "0" for ASCENDING.
      XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
      XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
      XlSerializationSupport.packAttribute(p_Output, "DocumentSortDirection", m_DocumentSortDirection);
      XlSerializationSupport.packAttribute(p_Output, "DocumentSortMode", m_DocumentSortMode);
      // An empty list writes no FilterDocumentTypes wrapper at all, rather than an empty one.
      if (m_FilterDocumentTypes.size() > 0)
      {
        p_Output.startTag("", "FilterDocumentTypes");
        // Each entry is written, in list order, as its own element named FilterDocumentTypes
        // inside the wrapper of the same name. The element is written even when its code is null.
        for (FilterDocumentType p_FilterDocumentType : m_FilterDocumentTypes)
          p_FilterDocumentType.pack(p_Output, "FilterDocumentTypes");
        p_Output.endTag("", "FilterDocumentTypes");
      } // if
      XlSerializationSupport.packAttribute(p_Output, "FolderId", m_FolderId);
      XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
      p_Output.endTag("", "QueryDocuments");
    } // try
    catch (Exception p_Exception)
    { throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed); }
  } // pack

  /// <summary>
  /// Returns true in case ApplicationCode request element contains a null value.
  /// </summary>
  public boolean isNullApplicationCode()
  { return m_ApplicationCode == null; }

  /// <summary>
  /// Returns the ApplicationCode request element value.
  /// Throws an exception in case ApplicationCode request element contains a null value.
  /// </summary>
  public String getApplicationCode()
    throws XlException
  {
    // Null means the element was never set or has been reset. Test isNullApplicationCode first
    // rather than relying on the exception; the other getters follow the same rule.
    if (m_ApplicationCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
    return m_ApplicationCode;
  } // getApplicationCode

  /// <summary>
  /// Sets the ApplicationCode request element value.
  /// </summary>
  public void setApplicationCode(String p_Value)
  { m_ApplicationCode = p_Value; }
  
  /// <summary>
  /// Resets the ApplicationCode request element value. It is set to null.
  /// </summary>
  public void resetApplicationCode()
  { m_ApplicationCode = null; }

  /// <summary>
  /// Returns true in case DeviceCode request element contains a null value.
  /// </summary>
  public boolean isNullDeviceCode()
  { return m_DeviceCode == null; }

  /// <summary>
  /// Returns the DeviceCode request element value.
  /// Throws an exception in case DeviceCode request element contains a null value.
  /// </summary>
  public String getDeviceCode()
    throws XlException
  {
    if (m_DeviceCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
    return m_DeviceCode;
  } // getDeviceCode

  /// <summary>
  /// Sets the DeviceCode request element value.
  /// </summary>
  public void setDeviceCode(String p_Value)
  { m_DeviceCode = p_Value; }
  
  /// <summary>
  /// Resets the DeviceCode request element value. It is set to null.
  /// </summary>
  public void resetDeviceCode()
  { m_DeviceCode = null; }

  /// <summary>
  /// Returns true in case DocumentSortDirection request element contains a null value.
  /// </summary>
  public boolean isNullDocumentSortDirection()
  { return m_DocumentSortDirection == null; }

  /// <summary>
  /// Returns the DocumentSortDirection request element value.
  /// Throws an exception in case DocumentSortDirection request element contains a null value.
  /// </summary>
  public DocumentSortDirection getDocumentSortDirection()
    throws XlException
  {
    if (m_DocumentSortDirection == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentSortDirection");
    // The stored text is the decimal value written by the setter, so "0" gives ASCENDING and "1"
    // gives DESCENDING.
    return DocumentSortDirection.fromString(m_DocumentSortDirection);
  } // getDocumentSortDirection

  /// <summary>
  /// Sets the DocumentSortDirection request element value.
  /// </summary>
  public void setDocumentSortDirection(DocumentSortDirection p_Value)
  { m_DocumentSortDirection = p_Value.getValue().toString(); }
  
  /// <summary>
  /// Resets the DocumentSortDirection request element value. It is set to null.
  /// </summary>
  public void resetDocumentSortDirection()
  { m_DocumentSortDirection = null; }

  /// <summary>
  /// Returns true in case DocumentSortMode request element contains a null value.
  /// </summary>
  public boolean isNullDocumentSortMode()
  { return m_DocumentSortMode == null; }

  /// <summary>
  /// Returns the DocumentSortMode request element value.
  /// Throws an exception in case DocumentSortMode request element contains a null value.
  /// </summary>
  public DocumentSortMode getDocumentSortMode()
    throws XlException
  {
    if (m_DocumentSortMode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentSortMode");
    // This decodes the same way as the sort direction: "0" gives CODE and "1" gives PUBLISHTIME.
    return DocumentSortMode.fromString(m_DocumentSortMode);
  } // getDocumentSortMode

  /// <summary>
  /// Sets the DocumentSortMode request element value.
  /// </summary>
  public void setDocumentSortMode(DocumentSortMode p_Value)
  { m_DocumentSortMode = p_Value.getValue().toString(); }
  
  /// <summary>
  /// Resets the DocumentSortMode request element value. It is set to null.
  /// </summary>
  public void resetDocumentSortMode()
  { m_DocumentSortMode = null; }

  /// <summary>
  /// List of FilterDocumentTypes request elements.
  /// </summary>
  public ArrayList<FilterDocumentType> getFilterDocumentTypes()
  { return m_FilterDocumentTypes; }
  
  /// <summary>
  /// Returns true in case FolderId request element contains a null value.
  /// </summary>
  public boolean isNullFolderId()
  { return m_FolderId == null; }

  /// <summary>
  /// Returns the FolderId request element value.
  /// Throws an exception in case FolderId request element contains a null value.
  /// </summary>
  public String getFolderId()
    throws XlException
  {
    if (m_FolderId == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FolderId");
    return m_FolderId;
  } // getFolderId

  /// <summary>
  /// Sets the FolderId request element value.
  /// </summary>
  public void setFolderId(String p_Value)
  { m_FolderId = p_Value; }
  
  /// <summary>
  /// Resets the FolderId request element value. It is set to null.
  /// </summary>
  public void resetFolderId()
  { m_FolderId = null; }

  /// <summary>
  /// Returns true in case OrganisationCode request element contains a null value.
  /// </summary>
  public boolean isNullOrganisationCode()
  { return m_OrganisationCode == null; }

  /// <summary>
  /// Returns the OrganisationCode request element value.
  /// Throws an exception in case OrganisationCode request element contains a null value.
  /// </summary>
  public String getOrganisationCode()
    throws XlException
  {
    if (m_OrganisationCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
    return m_OrganisationCode;
  } // getOrganisationCode

  /// <summary>
  /// Sets the OrganisationCode request element value.
  /// </summary>
  public void setOrganisationCode(String p_Value)
  { m_OrganisationCode = p_Value; }
  
  /// <summary>
  /// Resets the OrganisationCode request element value. It is set to null.
  /// </summary>
  public void resetOrganisationCode()
  { m_OrganisationCode = null; }
  
  /**
   * This is an inner class, not a static one. Instances must be created through a request, as
   * request.new FilterDocumentType(), and serializing one also serializes its enclosing request.
   */
  public class FilterDocumentType
    implements Serializable
  {
    /// <summary>
    /// Reset filter document type to defaults.
    /// </summary>
    public void reset()
    {
      m_DocumentTypeCode = null;
    }

    /// <summary>
    /// Pack a filter document type into specified XML serializer.
    /// </summary>
    public void pack(XmlSerializer p_Output, String p_Name)
      throws XlException
    {
      try
      {
        // The element name comes from the caller; the enclosing request passes the same name as
        // its wrapper element.
        p_Output.startTag("", p_Name);
        XlSerializationSupport.packAttribute(p_Output, "DocumentTypeCode", m_DocumentTypeCode);
        p_Output.endTag("", p_Name);
      } // try
      catch (Exception p_Exception)
      { throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed); }
    } // pack
     
    /// <summary>
    /// Returns true in case DocumentTypeCode request element contains a null value.
    /// </summary>
    public boolean isNullDocumentTypeCode()
    { return m_DocumentTypeCode == null; }
  
    /// <summary>
    /// Returns the DocumentTypeCode request element value.
    /// Throws an exception in case DocumentTypeCode request element contains a null value.
    /// </summary>
    public String getDocumentTypeCode()
      throws XlException
    {
      if (m_DocumentTypeCode == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeCode");
      return m_DocumentTypeCode;
    } // getDocumentTypeCode
  
    /// <summary>
    /// Sets the DocumentTypeCode request element value.
    /// </summary>
    public void setDocumentTypeCode(String p_Value)
    { m_DocumentTypeCode = p_Value; }
    
    /// <summary>
    /// Resets the DocumentTypeCode request element value. It is set to null.
    /// </summary>
    public void resetDocumentTypeCode()
    { m_DocumentTypeCode = null; }
    
    /**
     * Null leaves the code unset; reset restores this state.
     */
    private String m_DocumentTypeCode = null; // optional
  } // FilterDocumentType
      
  /// <summary>
  /// Send query documents request to server using the current connection.
  /// </summary>
  public DocumentControl_QueryDocumentsReply send()
    throws XlException
  {
    // This is also reached after deserialization, because the connection field is transient and
    // comes back null.
    if (m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
    XlRequest l_Request = m_Connection.createRequest();
    // The service path and the operation name "QueryDocuments" together address the server call
    // for this request.
    return new DocumentControl_QueryDocumentsReply(l_Request.postServiceRequest(this, "/ErpFx/DocumentControlMgr/ErpFx.Document.Generic.DocumentControl", "QueryDocuments"));
  } // send

  /// <summary>
  /// Send query documents request to server using the specified connection.
  /// </summary>
  public DocumentControl_QueryDocumentsReply send(XlConnection p_Connection)
    throws XlException
  {
    // The given connection replaces the stored one and stays in use for later calls to send().
    // Passing null makes send() throw NoConnectionAvailable.
    m_Connection = p_Connection;
    return send();
  } // send

  private String m_ApplicationCode = null; // optional
  private String m_DeviceCode = null; // optional
  /**
   * The sort fields hold the enum value as decimal text, set as p_Value.getValue().toString().
   * Passing null to either setter throws NullPointerException; use the reset methods to clear
   * them.
   */
  private String m_DocumentSortDirection = null; // optional
  private String m_DocumentSortMode = null; // optional
  /**
   * This is never null. It is created once and afterwards only cleared, so callers may keep the
   * reference.
   */
  private ArrayList<FilterDocumentType> m_FilterDocumentTypes = new ArrayList<FilterDocumentType>();
  private String m_FolderId = null; // optional
  private String m_OrganisationCode = null; // optional
  /**
   * Transient, so serialization keeps the request content but drops the connection.
   */
  private transient XlConnection m_Connection;
} // DocumentControl_QueryDocumentsRequest
