/*
 * Parses a get-user-node reply from an XML pull parser into a list of node properties, each
 * holding a type code and a value as strings. The constructor creates the list and unpacks at
 * once, so a reply exists only after its XML has been read. The outer unpack finds the
 * NodeProperties element and hands each child to a fresh NodeProperty, which reads its own fields
 * from the same parser, so the parser advances strictly in document order.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class NodeControl_GetUserNodeReply implements Serializable
{
   /**
    * Filled in document order by unpack and emptied by reset, so it never mixes entries from two
    * parses.
    */
   private ArrayList<NodeProperty> m_NodeProperties;

   public NodeControl_GetUserNodeReply(XmlPullParser p_Input) throws XlException
   {
      // The list must exist before unpack runs, because unpack begins by clearing it.
      m_NodeProperties = new ArrayList<NodeProperty>();
      unpack(p_Input);
   }

   public void reset()
   {
      m_NodeProperties.clear();
   }

   public void unpack(XmlPullParser p_Input) throws XlException
   {
      try{
         // Clearing first means a second unpack on the same reply replaces the properties instead
         // of appending to them.
         reset();
         // The loop stops at the first end tag reached at this level, so the parser is expected to
         // sit on the reply element's start tag. Text and other non-start events between children
         // are passed over.
         int l_EventType = p_Input.next();
         while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
         {
            if(l_EventType == XmlPullParser.START_TAG)
            {
               String l_NodeName = p_Input.getName();
               {
                  if(l_NodeName.equals("NodeProperties"))
                  {
                     // Each child start tag of NodeProperties becomes one NodeProperty, so two
                     // child elements give two entries. The inner loop ends on the list's closing
                     // tag, and the outer next() steps past it.
                     l_EventType = p_Input.next();
                     while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
                     {
                        if(l_EventType == XmlPullParser.START_TAG)
                        {
                           NodeProperty l_NodeProperty = new NodeProperty();
                           l_NodeProperty.unpack(p_Input);
                           m_NodeProperties.add(l_NodeProperty);
                        }
                        l_EventType = p_Input.next();
                     }
                  }
                  else
                  {
                     // Elements other than NodeProperties go to cleanupNode, so unknown content
                     // does not end the loop.
                     XlSerializationSupport.cleanupNode(p_Input);
                  }
               }
            }
            l_EventType = p_Input.next();
         }
      }
      catch(Exception p_Exception)
      {
         // Any exception while reading, including one from a nested property, surfaces as an
         // XlException tagged UnpackingFailed.
         throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
      }
   }
   public ArrayList<NodeProperty> getNodeProperties()
   {
      // Returns the reply's own list, so caller changes show in this reply and a later unpack
      // clears them.
      return(m_NodeProperties);
   }

   /**
    * A non-static inner class, so each property needs an enclosing reply instance and is created
    * during unpack.
    */
   public class NodeProperty implements Serializable
   {
      private String m_NodePropertyTypeCode;
      private String m_NodePropertyValue;

      public NodeProperty()
      {
         m_NodePropertyTypeCode = null;
         m_NodePropertyValue = null;
      }

      public void reset()
      {
         m_NodePropertyTypeCode = null;
         m_NodePropertyValue = null;
      }

      public void unpack(XmlPullParser p_Input) throws XlException
      {
         try{
            // Starts from nulls so a field missing from this element stays null instead of keeping
            // an earlier value. The loop reads children up to the property's closing tag; a
            // repeated child overwrites the earlier value, and other names go to cleanupNode.
            reset();
            int l_EventType = p_Input.next();
            while((l_EventType != XmlPullParser.END_DOCUMENT)&&(l_EventType != XmlPullParser.END_TAG))
            {
               if(l_EventType == XmlPullParser.START_TAG)
               {
                  String l_NodeName = p_Input.getName();
                  {
                     if(l_NodeName.equals("NodePropertyTypeCode"))
                     {
                        m_NodePropertyTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else if(l_NodeName.equals("NodePropertyValue"))
                     {
                        m_NodePropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
                     }
                     else
                     {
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
      public boolean isNullNodePropertyTypeCode()
      {
         return(m_NodePropertyTypeCode == null);
      }
      public String getNodePropertyTypeCode() throws XlException
      {
         // Throws ElementIsNull naming the field when it was absent; isNullNodePropertyTypeCode
         // tests without throwing. getNodePropertyValue works the same way.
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
      public boolean isNullNodePropertyValue()
      {
         return(m_NodePropertyValue == null);
      }
      public String getNodePropertyValue() throws XlException
      {
         if(m_NodePropertyValue == null)
         {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NodePropertyValue");
         }
         return(m_NodePropertyValue);
      }
      public void setNodePropertyValue(String p_Value)
      {
         m_NodePropertyValue = p_Value;
      }
      public void resetNodePropertyValue()
      {
         m_NodePropertyValue = null;
      }
   }

}
