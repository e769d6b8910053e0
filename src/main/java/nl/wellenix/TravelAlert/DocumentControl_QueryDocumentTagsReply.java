/*
 * Parses the reply to a QueryDocumentTags request into a list of DocumentTag entries, each with an
 * id and a name. The constructor runs unpack at once on the parser it is given. unpack walks the
 * reply's child elements, reads every element inside DocumentTags as one DocumentTag, and skips
 * other elements with cleanupNode.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class DocumentControl_QueryDocumentTagsReply implements Serializable
{
  
  /**
   * Never null; unpack clears it first, so parsing again replaces entries instead of appending.
   */
  private ArrayList<DocumentTag> m_DocumentTags = new ArrayList<DocumentTag>();
  

  public class DocumentTag implements Serializable
  {
    private String m_DocumentTagId = null;
    private String m_DocumentTagName = null;
    
    
    public void reset()
    {
      m_DocumentTagId = null;
      m_DocumentTagName = null;
    }
    
  
    /**
     * The parser must be positioned on the entry's start tag. The loop stops at the first END_TAG
     * it meets, so unpackAttribute and cleanupNode must leave the parser on the end of the child
     * they read. Otherwise the child's own END_TAG would end the entry early. Unknown child
     * elements are skipped, and a field whose element is absent stays null.
     */
    public void unpack(XmlPullParser p_Input) throws XlException
    {
      String l_NodeName;

      try
      {
        // Reset the object state
        reset();
        
        // Process all children of this node
        for(int l_EventType = p_Input.next(); l_EventType != XmlPullParser.END_DOCUMENT && l_EventType !=  XmlPullParser.END_TAG; l_EventType = p_Input.next())
        {
          // Handle only the start tag nodes
          if(l_EventType == XmlPullParser.START_TAG)
          {
            // Get the name of the node
            l_NodeName = p_Input.getName();
            
            // Handle DocumentTagId
            if(l_NodeName.equals("DocumentTagId"))
              m_DocumentTagId = XlSerializationSupport.unpackAttribute(p_Input);

            // Handle DocumentTagName
            else if(l_NodeName.equals("DocumentTagName"))
              m_DocumentTagName = XlSerializationSupport.unpackAttribute(p_Input);
            
            // Otherwise cleanup this node
            else
              XlSerializationSupport.cleanupNode(p_Input);
          }
        }
      }
      catch(Exception l_Exception)
      {
        throw new XlException(l_Exception, XlMessagingExceptions.UnpackingFailed);
      }
    }
    
    
    public boolean isNullDocumentTagId()
    {
      return m_DocumentTagId == null;
    }
    
    
    public String getDocumentTagId() throws XlException
    {
      if(m_DocumentTagId == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTagId");
      return m_DocumentTagId;
    }
    
    
    public void setDocumentTagId(String p_Value)
    {
      m_DocumentTagId = p_Value;
    }
    
    
    public void resetDocumentTagId()
    {
      m_DocumentTagId = null;
    }
  
    
    public boolean isNullDocumentTagName()
    {
      return m_DocumentTagName == null;
    }
    
    
    public String getDocumentTagName() throws XlException
    {
      if(m_DocumentTagName == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTagName");
      return m_DocumentTagName;
    }
    
    
    public void setDocumentTagName(String p_Value)
    {
      m_DocumentTagName = p_Value;
    }
    
    
    public void resetDocumentTagName()
    {
      m_DocumentTagName = null;
    }
  
  }
  
  
  /**
   * Parses immediately, so a malformed reply makes construction fail with UnpackingFailed.
   */
  public DocumentControl_QueryDocumentTagsReply(XmlPullParser p_Input) throws XlException
  {
    unpack(p_Input);
  }
  
  
  public void reset()
  {
    m_DocumentTags.clear();
  }
  
  
  /**
   * Reads events until the END_TAG that closes the reply node or the end of the document. Only a
   * DocumentTags element is read; any other child element is skipped by cleanupNode. Text events
   * are ignored.
   */
  public void unpack(XmlPullParser p_Input) throws XlException
  {
    String l_NodeName;
    
    try
    {
      // Reset the object state
      reset();
      
      // Process all children of this node
      for(int l_EventType = p_Input.next(); l_EventType != XmlPullParser.END_DOCUMENT && l_EventType !=  XmlPullParser.END_TAG; l_EventType = p_Input.next())
      {
        // Handle only the start tag nodes
        if(l_EventType == XmlPullParser.START_TAG)
        {
          // Get the name of the node
          l_NodeName = p_Input.getName();
          
          // Handle DocumentTags
          if(l_NodeName.equals("DocumentTags"))
          {
            // Unpack all children of DocumentTags
            for(l_EventType = p_Input.next(); l_EventType != XmlPullParser.END_DOCUMENT && l_EventType !=  XmlPullParser.END_TAG; l_EventType = p_Input.next())
            {
              // Handle only the start tag
              if(l_EventType == XmlPullParser.START_TAG)
              {
                // Unpack the DocumentTag node
                DocumentTag l_DocumentTag = new DocumentTag();
                // Every start tag directly inside DocumentTags becomes one DocumentTag, whatever
                // its name. For example, a DocumentTags element with two children holding
                // DocumentTagId and DocumentTagName yields two entries in document order. Once the
                // inner loop stops on the DocumentTags end tag, the outer loop's next() moves past
                // it.
                l_DocumentTag.unpack(p_Input);
                m_DocumentTags.add(l_DocumentTag);
              }
            }
          }        
          
          // Otherwise cleanup this node
          else
            XlSerializationSupport.cleanupNode(p_Input);
        }
      }
    }
    catch(Exception l_Exception)
    {
      throw new XlException(l_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

  
  /**
   * Returns the live list, so a later unpack or reset changes what earlier callers see.
   */
  public ArrayList<DocumentTag> getDocumentTags()
  {
    return m_DocumentTags;
  }

}
