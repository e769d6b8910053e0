package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

/**
* This class represents the 'Collate' message request for the 'FolderMeasurementControl' interface.
*/
public class FolderMeasurementControl_CollateRequest implements IXlMessageRequest, Serializable
{
  /**
   * Fields hold their wire text, and null means not set. Dates are stored as "yyyy/MM/dd" and
   * enums as their numeric value text.
   */
  private String m_ApplicationCode                     = null;
  private String m_DeviceCode                          = null;
  private String m_FolderId                            = null;
  private String m_FolderMeasurementBeginDate          = null;
  private String m_FolderMeasurementCode               = null;
  private String m_FolderMeasurementCollationType      = null;
  private String m_FolderMeasurementEndDate            = null;
  private String m_FolderMeasurementSortDirection      = null;
  private String m_OrganisationCode                    = null;

//-------------------------------------------------------------------------------------
  private transient XlConnection m_Connection = null;

/**
* Constructor.
*/
  public FolderMeasurementControl_CollateRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }

//- OPERATIONS ------------------------------------------------------------------------

/**
* Sends the request.
*/
  public FolderMeasurementControl_CollateReply send() throws XlException
  {
    // Catches both a null passed to the constructor and a request that has lost its connection
    // through serialization.
    if (m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

    XlRequest l_Request = m_Connection.createRequest();

    // The service path and the operation name "Collate" must match the service. The reply is
    // parsed from the parser returned by the post.
    return new FolderMeasurementControl_CollateReply(l_Request.postServiceRequest(this, "/ErpFx/FolderMeasurementControlMgr/ErpFx.Document.Generic.FolderMeasurementControl", "Collate"));
  }

/**
* Sends the request to the specified connection.
*/
  public FolderMeasurementControl_CollateReply send(XlConnection p_Connection) throws XlException
  {
    // Replaces the stored connection for good, so later calls to send() use this connection too.
    m_Connection = p_Connection;

    return send();
  }

/**
* Resets the instance.
*/
  public void reset()
  {
    // Clears only the message fields; the connection is kept.
    m_ApplicationCode                = null;
    m_DeviceCode                     = null;
    m_FolderId                       = null;
    m_FolderMeasurementBeginDate     = null;
    m_FolderMeasurementCode          = null;
    m_FolderMeasurementCollationType = null;
    m_FolderMeasurementEndDate       = null;
    m_FolderMeasurementSortDirection = null;
    m_OrganisationCode               = null;
  }

/**
* Packs the contents of the instance into the output stream.
*/
  @Override
  public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      // The root tag name must match the operation name passed in send(). Every field is passed in
      // fixed order, set or not, and packAttribute decides how null is written.
      p_Output.startTag("", "Collate");

      XlSerializationSupport.packAttribute(p_Output, "ApplicationCode",               m_ApplicationCode);         // STRING
      XlSerializationSupport.packAttribute(p_Output, "DeviceCode",                    m_DeviceCode);              // STRING
      XlSerializationSupport.packAttribute(p_Output, "FolderId",                      m_FolderId);                // STRING
      XlSerializationSupport.packAttribute(p_Output, "FolderMeasurementBeginDate",    m_FolderMeasurementBeginDate); // DATETIME
      XlSerializationSupport.packAttribute(p_Output, "FolderMeasurementCode",         m_FolderMeasurementCode); // STRING
      XlSerializationSupport.packAttribute(p_Output, "FolderMeasurementCollationType", m_FolderMeasurementCollationType); // ENUM
      XlSerializationSupport.packAttribute(p_Output, "FolderMeasurementEndDate",      m_FolderMeasurementEndDate); // DATETIME
      XlSerializationSupport.packAttribute(p_Output, "FolderMeasurementSortDirection",m_FolderMeasurementSortDirection); // ENUM
      XlSerializationSupport.packAttribute(p_Output, "OrganisationCode",              m_OrganisationCode);        // STRING

      p_Output.endTag("", "Collate");
    }
    catch (Exception p_Exception)
    {
      // Any serializer failure is reported under the single code PackingFailed.
      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
    }
  }

//- ApplicationCode --------------------------------------------------------------------------

/**
* Returns if the 'ApplicationCode' element is null.
*
* @return Null indicator
*/
  public boolean isNullApplicationCode()
  {
    return m_ApplicationCode == null;
  }

/**
* Returns the 'ApplicationCode' element value.
* 
* @return Value of type String
*/
  public String getApplicationCode() throws XlException
  {
    if (m_ApplicationCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");

    return m_ApplicationCode;
  }

/**
* Sets the 'ApplicationCode' element value.
* 
* @param p_Value Value of type String
*/
  public void setApplicationCode(String p_Value)
  {
    m_ApplicationCode = p_Value;
  }

/**
* Resets the 'ApplicationCode' element value to it's default value.
*/
  public void resetApplicationCode()
  {
    m_ApplicationCode  = null;
  }

//- DeviceCode --------------------------------------------------------------------------

/**
* Returns if the 'DeviceCode' element is null.
*
* @return Null indicator
*/
  public boolean isNullDeviceCode()
  {
    return m_DeviceCode == null;
  }

/**
* Returns the 'DeviceCode' element value.
* 
* @return Value of type String
*/
  public String getDeviceCode() throws XlException
  {
    if (m_DeviceCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");

    return m_DeviceCode;
  }

/**
* Sets the 'DeviceCode' element value.
* 
* @param p_Value Value of type String
*/
  public void setDeviceCode(String p_Value)
  {
    m_DeviceCode = p_Value;
  }

/**
* Resets the 'DeviceCode' element value to it's default value.
*/
  public void resetDeviceCode()
  {
    m_DeviceCode  = null;
  }

//- FolderId --------------------------------------------------------------------------

/**
* Returns if the 'FolderId' element is null.
*
* @return Null indicator
*/
  public boolean isNullFolderId()
  {
    return m_FolderId == null;
  }

/**
* Returns the 'FolderId' element value.
* 
* @return Value of type String
*/
  public String getFolderId() throws XlException
  {
    if (m_FolderId == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FolderId");

    return m_FolderId;
  }

/**
* Sets the 'FolderId' element value.
* 
* @param p_Value Value of type String
*/
  public void setFolderId(String p_Value)
  {
    m_FolderId = p_Value;
  }

/**
* Resets the 'FolderId' element value to it's default value.
*/
  public void resetFolderId()
  {
    m_FolderId  = null;
  }

//- FolderMeasurementBeginDate --------------------------------------------------------------------------

/**
* Returns if the 'FolderMeasurementBeginDate' element is null.
*
* @return Null indicator
*/
  public boolean isNullFolderMeasurementBeginDate()
  {
    return m_FolderMeasurementBeginDate == null;
  }

/**
* Returns the 'FolderMeasurementBeginDate' element value.
* 
* @return Value of type Date
* @throws XlException with code: XlGenericExceptions.ElementIsNull, when the value is null.
* @throws XlException with code: XlGenericExceptions.InvalidDateTimeValue, when the value could not be converted into a Date type.
*/
  public Date getFolderMeasurementBeginDate() throws XlException
  {
    if (m_FolderMeasurementBeginDate == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FolderMeasurementBeginDate");

    try
    {
      // A new format is made on every call because SimpleDateFormat is not thread-safe. The
      // pattern has no time part, so a time of 14:30 reads back as 00:00 of that day in the
      // default time zone.
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");

      // Default parsing is lenient, so an out-of-range month such as 13 rolls into the next year
      // instead of failing.
      return l_Format.parse(m_FolderMeasurementBeginDate);
    }
    catch (Exception p_Exception)
    {
      // The cause is dropped, and only the raw stored text is reported.
      throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_FolderMeasurementBeginDate);
    }
  }

/**
* Sets the 'FolderMeasurementBeginDate' element value.
* 
* @param p_Value Value of type Date
*/
  public void setFolderMeasurementBeginDate(Date p_Value)
  {
    // Only year, month and day are kept, in the default time zone. Null is not accepted; use
    // resetFolderMeasurementBeginDate to clear.
    SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");

    m_FolderMeasurementBeginDate = l_Format.format(p_Value);
  }

/**
* Resets the 'FolderMeasurementBeginDate' element value to it's default value.
*/
  public void resetFolderMeasurementBeginDate()
  {
    m_FolderMeasurementBeginDate  = null;
  }

//- FolderMeasurementCode --------------------------------------------------------------------------

/**
* Returns if the 'FolderMeasurementCode' element is null.
*
* @return Null indicator
*/
  public boolean isNullFolderMeasurementCode()
  {
    return m_FolderMeasurementCode == null;
  }

/**
* Returns the 'FolderMeasurementCode' element value.
* 
* @return Value of type String
*/
  public String getFolderMeasurementCode() throws XlException
  {
    if (m_FolderMeasurementCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FolderMeasurementCode");

    return m_FolderMeasurementCode;
  }

/**
* Sets the 'FolderMeasurementCode' element value.
* 
* @param p_Value Value of type String
*/
  public void setFolderMeasurementCode(String p_Value)
  {
    m_FolderMeasurementCode = p_Value;
  }

/**
* Resets the 'FolderMeasurementCode' element value to it's default value.
*/
  public void resetFolderMeasurementCode()
  {
    m_FolderMeasurementCode  = null;
  }

//- FolderMeasurementCollationType --------------------------------------------------------------------------

/**
* Returns if the 'FolderMeasurementCollationType' element is null.
*
* @return Null indicator
*/
  public boolean isNullFolderMeasurementCollationType()
  {
    return m_FolderMeasurementCollationType == null;
  }

/**
* Returns the 'FolderMeasurementCollationType' element value.
* 
* @return Value of type FolderMeasurementCollationType
*/
  public FolderMeasurementCollationType getFolderMeasurementCollationType() throws XlException
  {
    if (m_FolderMeasurementCollationType == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FolderMeasurementCollationType");

    // fromString returns null for unrecognised text, so this getter can return null even though
    // the null check passed.
    return FolderMeasurementCollationType.fromString(m_FolderMeasurementCollationType);
  }

/**
* Sets the 'FolderMeasurementCollationType' element value.
* 
* @param p_Value Value of type FolderMeasurementCollationType
*/
  public void setFolderMeasurementCollationType(FolderMeasurementCollationType p_Value)
  {
    // Stores the enum's numeric value as text. Null is not accepted; use
    // resetFolderMeasurementCollationType to clear.
    m_FolderMeasurementCollationType = p_Value.getValue().toString();
  }

/**
* Resets the 'FolderMeasurementCollationType' element value to it's default value.
*/
  public void resetFolderMeasurementCollationType()
  {
    m_FolderMeasurementCollationType  = null;
  }

//- FolderMeasurementEndDate --------------------------------------------------------------------------

/**
* Returns if the 'FolderMeasurementEndDate' element is null.
*
* @return Null indicator
*/
  public boolean isNullFolderMeasurementEndDate()
  {
    return m_FolderMeasurementEndDate == null;
  }

/**
* Returns the 'FolderMeasurementEndDate' element value.
* 
* @return Value of type Date
* @throws XlException with code: XlGenericExceptions.ElementIsNull, when the value is null.
* @throws XlException with code: XlGenericExceptions.InvalidDateTimeValue, when the value could not be converted into a Date type.
*/
  public Date getFolderMeasurementEndDate() throws XlException
  {
    if (m_FolderMeasurementEndDate == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FolderMeasurementEndDate");

    try
    {
      // Same format and leniency as the begin date: the time of day is lost, and out-of-range
      // fields roll over.
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");

      return l_Format.parse(m_FolderMeasurementEndDate);
    }
    catch (Exception p_Exception)
    {
      throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_FolderMeasurementEndDate);
    }
  }

/**
* Sets the 'FolderMeasurementEndDate' element value.
* 
* @param p_Value Value of type Date
*/
  public void setFolderMeasurementEndDate(Date p_Value)
  {
    // Only year, month and day are kept. Null is not accepted; use resetFolderMeasurementEndDate
    // to clear.
    SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");

    m_FolderMeasurementEndDate = l_Format.format(p_Value);
  }

/**
* Resets the 'FolderMeasurementEndDate' element value to it's default value.
*/
  public void resetFolderMeasurementEndDate()
  {
    m_FolderMeasurementEndDate  = null;
  }

//- FolderMeasurementSortDirection --------------------------------------------------------------------------

/**
* Returns if the 'FolderMeasurementSortDirection' element is null.
*
* @return Null indicator
*/
  public boolean isNullFolderMeasurementSortDirection()
  {
    return m_FolderMeasurementSortDirection == null;
  }

/**
* Returns the 'FolderMeasurementSortDirection' element value.
* 
* @return Value of type FolderMeasurementSortDirection
*/
  public FolderMeasurementSortDirection getFolderMeasurementSortDirection() throws XlException
  {
    if (m_FolderMeasurementSortDirection == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FolderMeasurementSortDirection");

    // Returns null for text other than "0" or "1", even though the null check passed.
    return FolderMeasurementSortDirection.fromString(m_FolderMeasurementSortDirection);
  }

/**
* Sets the 'FolderMeasurementSortDirection' element value.
* 
* @param p_Value Value of type FolderMeasurementSortDirection
*/
  public void setFolderMeasurementSortDirection(FolderMeasurementSortDirection p_Value)
  {
    // For example, DESCENDING is stored as "1", and fromString maps it back.
    m_FolderMeasurementSortDirection = p_Value.getValue().toString();
  }

/**
* Resets the 'FolderMeasurementSortDirection' element value to it's default value.
*/
  public void resetFolderMeasurementSortDirection()
  {
    m_FolderMeasurementSortDirection  = null;
  }

//- OrganisationCode --------------------------------------------------------------------------

/**
* Returns if the 'OrganisationCode' element is null.
*
* @return Null indicator
*/
  public boolean isNullOrganisationCode()
  {
    return m_OrganisationCode == null;
  }

/**
* Returns the 'OrganisationCode' element value.
* 
* @return Value of type String
*/
  public String getOrganisationCode() throws XlException
  {
    if (m_OrganisationCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");

    return m_OrganisationCode;
  }

/**
* Sets the 'OrganisationCode' element value.
* 
* @param p_Value Value of type String
*/
  public void setOrganisationCode(String p_Value)
  {
    m_OrganisationCode = p_Value;
  }

/**
* Resets the 'OrganisationCode' element value to it's default value.
*/
  public void resetOrganisationCode()
  {
    m_OrganisationCode  = null;
  }

}
