/*
 * Parses a get-user-node-type reply into a tree: property group types, each with a name and a list
 * of property types. Each property type has a base type, code, display sequence number, name,
 * read-only flag and a list of value types, and each value type holds a code and a name. Every
 * level's unpack resets its fields, then reads child elements from the shared pull parser up to
 * its own closing tag, handing each nested list entry to a fresh instance of the next level. All
 * scalar fields are kept as strings; typed getters convert on read and throw when a field was
 * absent.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class NodeControl_GetUserNodeTypeReply implements Serializable
{
   /**
    * Top of the tree, filled by unpack in document order and emptied by reset.
    */
   private ArrayList<NodePropertyGroupType> m_NodePropertyGroupTypes;

   public NodeControl_GetUserNodeTypeReply(XmlPullParser p_Input) throws XlException
   {
      // The list must exist before unpack runs, because unpack begins by clearing it; the reply is
      // fully read when the constructor returns.
      m_NodePropertyGroupTypes = new ArrayList<NodePropertyGroupType>();
      unpack(p_Input);
   }

   public void reset()
   {
      m_NodePropertyGroupTypes.clear();
   }

   public void unpack(XmlPullParser p_Input) throws XlException
   {
      try{
         // Clearing first means a second unpack on the same reply replaces the groups instead of
         // appending.
         reset();
         // The loop stops at the first end tag reached at this level, so the parser is expected to
         // sit on the reply element's start tag. Text events between children are ignored because
         // only start tags are acted on.
         int l_EventType = p_Input.next();
         while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
         {
            if(l_EventType == XmlPullParser.START_TAG)
            {
               String l_NodeName = p_Input.getName();
               {
                  if(l_NodeName.equals("NodePropertyGroupTypes"))
                  {
                     // Each start tag inside NodePropertyGroupTypes yields one group, so three
                     // group elements give three entries. The inner loop stops at the list's
                     // closing tag, and the outer next() steps past it.
                     l_EventType = p_Input.next();
                     while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
                     {
                        if(l_EventType == XmlPullParser.START_TAG)
                        {
                           NodePropertyGroupType l_NodePropertyGroupType = new NodePropertyGroupType();
                           l_NodePropertyGroupType.unpack(p_Input);
                           m_NodePropertyGroupTypes.add(l_NodePropertyGroupType);
                        }
                        l_EventType = p_Input.next();
                     }
                  }
                  else
                  {
                     // Any other element goes to cleanupNode, so unknown content does not stop the
                     // loop.
                     XlSerializationSupport.cleanupNode(p_Input);
                  }
               }
            }
            l_EventType = p_Input.next();
         }
      }
      catch(Exception p_Exception)
      {
         // Errors from any level, including nested unpack calls, surface here as UnpackingFailed.
         throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
      }
   }
   public ArrayList<NodePropertyGroupType> getNodePropertyGroupTypes()
   {
      // Returns the live list rather than a copy, so a later unpack clears what the caller holds.
      return(m_NodePropertyGroupTypes);
   }

   /**
    * Innermost level. It is non-static, so an instance needs an enclosing reply and is created
    * during unpack.
    */
   public class NodePropertyValueType implements Serializable
   {
      private String m_NodePropertyValueTypeCode;
      private String m_NodePropertyValueTypeName;

      public NodePropertyValueType()
      {
         m_NodePropertyValueTypeCode = null;
         m_NodePropertyValueTypeName = null;
      }

      public void reset()
      {
         m_NodePropertyValueTypeCode = null;
         m_NodePropertyValueTypeName = null;
      }

      public void unpack(XmlPullParser p_Input) throws XlException
      {
         try{
            // Resetting first leaves fields that are missing from this element as null. The loop
            // reads children up to this element's closing tag, and a repeated child overwrites the
            // earlier value.
            reset();
            int l_EventType = p_Input.next();
            while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
            {
               if(l_EventType == XmlPullParser.START_TAG)
               {
                  String l_NodeName = p_Input.getName();
                  {
                     if(l_NodeName.equals("NodePropertyValueTypeCode"))
                     {
                        m_NodePropertyValueTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else if(l_NodeName.equals("NodePropertyValueTypeName"))
                     {
                        m_NodePropertyValueTypeName = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else
                     {
                        // Unknown children go to cleanupNode so the loop keeps reading siblings.
                        XlSerializationSupport.cleanupNode(p_Input);
                     }
                  }
               }
               l_EventType = p_Input.next();
            }
         }
         catch(Exception p_Exception)
         {
            throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
         }
      }
      public boolean isNullNodePropertyValueTypeCode()
      {
         return(m_NodePropertyValueTypeCode == null);
      }
      public String getNodePropertyValueTypeCode() throws XlException
      {
         // Throws ElementIsNull naming the field when it was absent;
         // isNullNodePropertyValueTypeCode tests without throwing. The name getter follows the
         // same rule.
         if(m_NodePropertyValueTypeCode == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyValueTypeCode");
         }
         return(m_NodePropertyValueTypeCode);
      }
      public void setNodePropertyValueTypeCode(String p_Value)
      {
         m_NodePropertyValueTypeCode = p_Value;
      }
      public void resetNodePropertyValueTypeCode()
      {
         m_NodePropertyValueTypeCode = null;
      }
      public boolean isNullNodePropertyValueTypeName()
      {
         return(m_NodePropertyValueTypeName == null);
      }
      public String getNodePropertyValueTypeName() throws XlException
      {
         if(m_NodePropertyValueTypeName == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyValueTypeName");
         }
         return(m_NodePropertyValueTypeName);
      }
      public void setNodePropertyValueTypeName(String p_Value)
      {
         m_NodePropertyValueTypeName = p_Value;
      }
      public void resetNodePropertyValueTypeName()
      {
         m_NodePropertyValueTypeName = null;
      }
   }

   /**
    * Middle level describing one property type, with its allowed value types held as a nested
    * list.
    */
   public class NodePropertyType implements Serializable
   {
      private String m_NodePropertyTypeBaseType;
      private String m_NodePropertyTypeCode;
      private String m_NodePropertyTypeDisplaySequenceNumber;
      private String m_NodePropertyTypeName;
      private String m_NodePropertyTypeReadOnly;
      /**
       * Filled only from a NodePropertyValueTypes child, so it stays empty when that element is
       * missing.
       */
      private ArrayList<NodePropertyValueType> m_NodePropertyValueTypes;

      public NodePropertyType()
      {
         m_NodePropertyTypeBaseType = null;
         m_NodePropertyTypeCode = null;
         m_NodePropertyTypeDisplaySequenceNumber = null;
         m_NodePropertyTypeName = null;
         m_NodePropertyTypeReadOnly = null;
         // Created once and afterwards only cleared, so a list obtained from
         // getNodePropertyValueTypes stays the same object across reset.
         m_NodePropertyValueTypes = new ArrayList<NodePropertyValueType>();
      }

      public void reset()
      {
         m_NodePropertyTypeBaseType = null;
         m_NodePropertyTypeCode = null;
         m_NodePropertyTypeDisplaySequenceNumber = null;
         m_NodePropertyTypeName = null;
         m_NodePropertyTypeReadOnly = null;
         m_NodePropertyValueTypes.clear();
      }

      public void unpack(XmlPullParser p_Input) throws XlException
      {
         try{
            // Clears the scalar fields and the value-type list, so reuse keeps no old entries.
            reset();
            int l_EventType = p_Input.next();
            while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
            {
               if(l_EventType == XmlPullParser.START_TAG)
               {
                  String l_NodeName = p_Input.getName();
                  {
                     // Each scalar child is stored as raw text. Conversion to the base-type enum,
                     // Long or Boolean happens only in the getters, so malformed text fails when
                     // it is read, not here.
                     if(l_NodeName.equals("NodePropertyTypeBaseType"))
                     {
                        m_NodePropertyTypeBaseType = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else if(l_NodeName.equals("NodePropertyTypeCode"))
                     {
                        m_NodePropertyTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else if(l_NodeName.equals("NodePropertyTypeDisplaySequenceNumber"))
                     {
                        m_NodePropertyTypeDisplaySequenceNumber = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else if(l_NodeName.equals("NodePropertyTypeName"))
                     {
                        m_NodePropertyTypeName = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else if(l_NodeName.equals("NodePropertyTypeReadOnly"))
                     {
                        m_NodePropertyTypeReadOnly = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else if(l_NodeName.equals("NodePropertyValueTypes"))
                     {
                        // A separate event variable walks the NodePropertyValueTypes list. Its
                        // loop ends on the list's closing tag, and the outer next() then moves
                        // past it.
                        int l_EventType1 = p_Input.next();
                        while((l_EventType1 != XmlPullParser.END_DOCUMENT)&&(l_EventType1 != XmlPullParser.END_TAG))
                        {
                           if(l_EventType1 == XmlPullParser.START_TAG)
                           {
                              // One value type per child start tag; it reads its own fields up to
                              // its closing tag.
                              NodePropertyValueType l_NodePropertyValueType = new NodePropertyValueType();
                              l_NodePropertyValueType.unpack(p_Input);
                              m_NodePropertyValueTypes.add(l_NodePropertyValueType);
                           }
                           l_EventType1 = p_Input.next();
                        }
                     }
                     else
                     {
                        // Unknown children go to cleanupNode so the loop keeps reading siblings.
                        XlSerializationSupport.cleanupNode(p_Input);
                     }
                  }
               }
               l_EventType = p_Input.next();
            }
         }
         catch(Exception p_Exception)
         {
            throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
         }
      }
      public boolean isNullNodePropertyTypeBaseType()
      {
         return(m_NodePropertyTypeBaseType == null);
      }
      public NodePropertyTypeBaseType getNodePropertyTypeBaseType() throws XlException
      {
         // Getters at this level throw ElementIsNull naming the field when it was absent; the
         // isNull methods test without throwing.
         if(m_NodePropertyTypeBaseType == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyTypeBaseType");
         }
         // Converts the stored text with NodePropertyTypeBaseType.fromString; the result for
         // unknown text is whatever that method returns.
         return(NodePropertyTypeBaseType.fromString(m_NodePropertyTypeBaseType));
      }
      public void setNodePropertyTypeBaseType(NodePropertyTypeBaseType p_Value)
      {
         // Stores the text of the enum's getValue(), the form fromString reads back; a null
         // argument throws NullPointerException.
         m_NodePropertyTypeBaseType = p_Value.getValue().toString();
      }
      public void resetNodePropertyTypeBaseType()
      {
         m_NodePropertyTypeBaseType = null;
      }
      public boolean isNullNodePropertyTypeCode()
      {
         return(m_NodePropertyTypeCode == null);
      }
      public String getNodePropertyTypeCode() throws XlException
      {
         if(m_NodePropertyTypeCode == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyTypeCode");
         }
         return(m_NodePropertyTypeCode);
      }
      public void setNodePropertyTypeCode(String p_Value)
      {
         m_NodePropertyTypeCode = p_Value;
      }
      public void resetNodePropertyTypeCode()
      {
         m_NodePropertyTypeCode = null;
      }
      public boolean isNullNodePropertyTypeDisplaySequenceNumber()
      {
         return(m_NodePropertyTypeDisplaySequenceNumber == null);
      }
      public Long getNodePropertyTypeDisplaySequenceNumber() throws XlException
      {
         if(m_NodePropertyTypeDisplaySequenceNumber == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyTypeDisplaySequenceNumber");
         }
         // Parses the stored text as a decimal long, so "12" gives 12. Non-numeric text throws
         // NumberFormatException, which is not wrapped in an XlException.
         return(new Long(m_NodePropertyTypeDisplaySequenceNumber));
      }
      public void setNodePropertyTypeDisplaySequenceNumber(Long p_Value)
      {
         // Stores Long.toString, so 7 becomes "7"; a null argument throws NullPointerException.
         m_NodePropertyTypeDisplaySequenceNumber = p_Value.toString();
      }
      public void resetNodePropertyTypeDisplaySequenceNumber()
      {
         m_NodePropertyTypeDisplaySequenceNumber = null;
      }
      public boolean isNullNodePropertyTypeName()
      {
         return(m_NodePropertyTypeName == null);
      }
      public String getNodePropertyTypeName() throws XlException
      {
         if(m_NodePropertyTypeName == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyTypeName");
         }
         return(m_NodePropertyTypeName);
      }
      public void setNodePropertyTypeName(String p_Value)
      {
         m_NodePropertyTypeName = p_Value;
      }
      public void resetNodePropertyTypeName()
      {
         m_NodePropertyTypeName = null;
      }
      public boolean isNullNodePropertyTypeReadOnly()
      {
         return(m_NodePropertyTypeReadOnly == null);
      }
      public Boolean getNodePropertyTypeReadOnly() throws XlException
      {
         if(m_NodePropertyTypeReadOnly == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyTypeReadOnly");
         }
         // Boolean's string constructor gives true only for "true" in any letter case, so "TRUE"
         // gives true while "1" or "yes" give false.
         return(new Boolean(m_NodePropertyTypeReadOnly));
      }
      public void setNodePropertyTypeReadOnly(Boolean p_Value)
      {
         // Stores "true" or "false", the text the getter reads back; a null argument throws
         // NullPointerException.
         m_NodePropertyTypeReadOnly = p_Value.toString();
      }
      public void resetNodePropertyTypeReadOnly()
      {
         m_NodePropertyTypeReadOnly = null;
      }
      public ArrayList<NodePropertyValueType> getNodePropertyValueTypes()
      {
         // Live list; caller changes stay in this object until the next reset or unpack.
         return(m_NodePropertyValueTypes);
      }
   }

   /**
    * Outer level: a named group of property types, one entry for each child of NodePropertyTypes.
    */
   public class NodePropertyGroupType implements Serializable
   {
      private String m_NodePropertyGroupTypeName;
      private ArrayList<NodePropertyType> m_NodePropertyTypes;

      public NodePropertyGroupType()
      {
         m_NodePropertyGroupTypeName = null;
         // Created once and only cleared afterwards, so a list returned by getNodePropertyTypes
         // remains the object unpack fills.
         m_NodePropertyTypes = new ArrayList<NodePropertyType>();
      }

      public void reset()
      {
         m_NodePropertyGroupTypeName = null;
         m_NodePropertyTypes.clear();
      }

      public void unpack(XmlPullParser p_Input) throws XlException
      {
         try{
            // Resetting first leaves a missing name as null and starts the type list empty.
            reset();
            int l_EventType = p_Input.next();
            while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
            {
               if(l_EventType == XmlPullParser.START_TAG)
               {
                  String l_NodeName = p_Input.getName();
                  {
                     if(l_NodeName.equals("NodePropertyGroupTypeName"))
                     {
                        m_NodePropertyGroupTypeName = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else if(l_NodeName.equals("NodePropertyTypes"))
                     {
                        // Reuses the outer loop variable. The inner loop leaves it on the list's
                        // closing tag, which does no harm because the outer loop calls next()
                        // before testing it again. Each child start tag becomes one
                        // NodePropertyType.
                        l_EventType = p_Input.next();
                        while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
                        {
                           if(l_EventType == XmlPullParser.START_TAG)
                           {
                              NodePropertyType l_NodePropertyType = new NodePropertyType();
                              l_NodePropertyType.unpack(p_Input);
                              m_NodePropertyTypes.add(l_NodePropertyType);
                           }
                           l_EventType = p_Input.next();
                        }
                     }
                     else
                     {
                        // Unknown children go to cleanupNode so the loop keeps reading siblings.
                        XlSerializationSupport.cleanupNode(p_Input);
                     }
                  }
               }
               l_EventType = p_Input.next();
            }
         }
         catch(Exception p_Exception)
         {
            throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
         }
      }
      public boolean isNullNodePropertyGroupTypeName()
      {
         return(m_NodePropertyGroupTypeName == null);
      }
      public String getNodePropertyGroupTypeName() throws XlException
      {
         // Throws ElementIsNull when the group name was absent; isNullNodePropertyGroupTypeName
         // tests without throwing.
         if(m_NodePropertyGroupTypeName == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyGroupTypeName");
         }
         return(m_NodePropertyGroupTypeName);
      }
      public void setNodePropertyGroupTypeName(String p_Value)
      {
         m_NodePropertyGroupTypeName = p_Value;
      }
      public void resetNodePropertyGroupTypeName()
      {
         m_NodePropertyGroupTypeName = null;
      }
      public ArrayList<NodePropertyType> getNodePropertyTypes()
      {
         // Live list; caller changes stay in this group until the next reset or unpack.
         return(m_NodePropertyTypes);
      }
   }

}
