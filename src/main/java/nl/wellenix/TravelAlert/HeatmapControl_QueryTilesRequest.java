/*
 * Builds a QueryTiles request for a heatmap, posts it over an XlConnection and returns the answer
 * wrapped in a HeatmapControl_QueryTilesReply. A caller fills the seven fields through the setters
 * and then calls send, which passes this object to postServiceRequest. pack writes each field
 * under its own name inside a QueryTiles element. Every field is held as a String, with null
 * meaning unset: the Long setters store decimal text, and the getters parse it back or throw
 * ElementIsNull when the field is unset. reset clears all fields but keeps the connection, so one
 * instance can be refilled and sent again.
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

/**
 * <p>This is the class for HeatmapControl_QueryTilesRequest</p>
 */
public class HeatmapControl_QueryTilesRequest implements IXlMessageRequest, Serializable
{
 /**
  * Fields are kept as text in wire form, and the typed getters and setters do the conversion, so
  * pack needs no formatting of its own.
  */
 private String m_ApplicationCode            = null;
 private String m_HeatmapCode                = null;
 private String m_HeatmapZoomLevelIndex      = null;
 private String m_TileXCount                 = null;
 private String m_TileXPos                   = null;
 private String m_TileYCount                 = null;
 private String m_TileYPos                   = null;
 /**
  * Transient, so the connection is not serialized; after deserialization it is null and send()
  * throws NoConnectionAvailable until send(XlConnection) supplies one.
  */
 private transient XlConnection m_Connection;

 public HeatmapControl_QueryTilesRequest(XlConnection p_Connection)
 {
  m_Connection = p_Connection;
 }

 public HeatmapControl_QueryTilesReply send() throws XlException
 {
  // Checked first so that a missing connection surfaces as an XlException rather than a
  // NullPointerException from createRequest.
  if (m_Connection == null)
  {
   throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
  }

  XlRequest l_Request = m_Connection.createRequest();
  // The service path and the operation name "QueryTiles" are fixed here; a fresh XlRequest is
  // created on every send, so separate sends share only the connection.
  return new HeatmapControl_QueryTilesReply(l_Request.postServiceRequest(this, "/AppFx/HeatmapControlMgr/AppFx.Geographic.Generic.HeatmapControl", "QueryTiles"));
 }

 public HeatmapControl_QueryTilesReply send(XlConnection p_Connection) throws XlException
 {
  // Stores the connection before delegating, so later send() calls without an argument reuse it.
  m_Connection = p_Connection;
  return send();
 }

 public void reset()
 {
  m_ApplicationCode = null;
  m_HeatmapCode = null;
  m_HeatmapZoomLevelIndex = null;
  m_TileXCount = null;
  m_TileXPos = null;
  m_TileYCount = null;
  m_TileYPos = null;
 }

 public void pack(XmlSerializer p_Output) throws XlException
 {
  try
  {												
   // The element name matches the operation name passed in send; any exception from the serializer
   // or packAttribute is rethrown as PackingFailed with the cause attached.
   p_Output.startTag("", "QueryTiles");		
   XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
   XlSerializationSupport.packAttribute(p_Output, "HeatmapCode", m_HeatmapCode);
   XlSerializationSupport.packAttribute(p_Output, "HeatmapZoomLevelIndex", m_HeatmapZoomLevelIndex);
   XlSerializationSupport.packAttribute(p_Output, "TileXCount", m_TileXCount);
   XlSerializationSupport.packAttribute(p_Output, "TileXPos", m_TileXPos);
   XlSerializationSupport.packAttribute(p_Output, "TileYCount", m_TileYCount);
   XlSerializationSupport.packAttribute(p_Output, "TileYPos", m_TileYPos);
   p_Output.endTag("", "QueryTiles");			
  }
  catch (Exception p_Exception)
  {
   throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
  }
 } 

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_ApplicationCode 
 // -------------------------------------------------------------------------------------
 public boolean isNullApplicationCode()
 {
  // Lets callers test a field before reading it, since the getter throws instead of returning
  // null.
  return(m_ApplicationCode == null) ? true : false;
 }

 public String getApplicationCode() throws XlException
 {
  if (m_ApplicationCode == null)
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

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_HeatmapCode 
 // -------------------------------------------------------------------------------------
 public boolean isNullHeatmapCode()
 {
  return(m_HeatmapCode == null) ? true : false;
 }

 public String getHeatmapCode() throws XlException
 {
  if (m_HeatmapCode == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapCode");
  }

  return m_HeatmapCode;
 }

 public void setHeatmapCode(String p_Value)
 {
  m_HeatmapCode = p_Value;
 }

 public void resetHeatmapCode()
 {
  m_HeatmapCode = null;
 }

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_HeatmapZoomLevelIndex 
 // -------------------------------------------------------------------------------------
 public boolean isNullHeatmapZoomLevelIndex()
 {
  return(m_HeatmapZoomLevelIndex == null) ? true : false;
 }

 /**
  * Parses the stored text with new Long, e.g. "3" becomes 3L; text stored by the setter always
  * parses, and a NumberFormatException would not be converted to XlException.
  */
 public Long getHeatmapZoomLevelIndex() throws XlException
 {
  if (m_HeatmapZoomLevelIndex == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapZoomLevelIndex");
  }

  return new Long(m_HeatmapZoomLevelIndex);
 }

 public void setHeatmapZoomLevelIndex(Long p_Value)
 {
  // Stores the decimal text, e.g. 12L becomes "12"; a null argument throws NullPointerException,
  // so use resetHeatmapZoomLevelIndex to clear the field.
  m_HeatmapZoomLevelIndex = p_Value.toString();
 }

 public void resetHeatmapZoomLevelIndex()
 {
  m_HeatmapZoomLevelIndex = null;
 }

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_TileXCount 
 // -------------------------------------------------------------------------------------
 public boolean isNullTileXCount()
 {
  return(m_TileXCount == null) ? true : false;
 }

 /**
  * Same text-to-Long round trip as the zoom level index, and the X and Y count and position fields
  * all follow it.
  */
 public Long getTileXCount() throws XlException
 {
  if (m_TileXCount == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "TileXCount");
  }

  return new Long(m_TileXCount);
 }

 public void setTileXCount(Long p_Value)
 {
  m_TileXCount = p_Value.toString();
 }

 public void resetTileXCount()
 {
  m_TileXCount = null;
 }

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_TileXPos 
 // -------------------------------------------------------------------------------------
 public boolean isNullTileXPos()
 {
  return(m_TileXPos == null) ? true : false;
 }

 public Long getTileXPos() throws XlException
 {
  if (m_TileXPos == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "TileXPos");
  }

  return new Long(m_TileXPos);
 }

 public void setTileXPos(Long p_Value)
 {
  m_TileXPos = p_Value.toString();
 }

 public void resetTileXPos()
 {
  m_TileXPos = null;
 }

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_TileYCount 
 // -------------------------------------------------------------------------------------
 public boolean isNullTileYCount()
 {
  return(m_TileYCount == null) ? true : false;
 }

 public Long getTileYCount() throws XlException
 {
  if (m_TileYCount == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "TileYCount");
  }

  return new Long(m_TileYCount);
 }

 public void setTileYCount(Long p_Value)
 {
  m_TileYCount = p_Value.toString();
 }

 public void resetTileYCount()
 {
  m_TileYCount = null;
 }

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_TileYPos 
 // -------------------------------------------------------------------------------------
 public boolean isNullTileYPos()
 {
  return(m_TileYPos == null) ? true : false;
 }

 public Long getTileYPos() throws XlException
 {
  if (m_TileYPos == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "TileYPos");
  }

  return new Long(m_TileYPos);
 }

 public void setTileYPos(Long p_Value)
 {
  m_TileYPos = p_Value.toString();
 }

 public void resetTileYPos()
 {
  m_TileYPos = null;
 }

}
