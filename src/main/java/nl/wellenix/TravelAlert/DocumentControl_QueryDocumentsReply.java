/*
 * Parses the reply to a QueryDocuments request into a list of DocumentForQuery entries, one per
 * element inside the Documents element. Each entry keeps every field as the raw text read from the
 * reply. The typed getters convert that text on each call, into enum types, a Long or a Date, and
 * the typed setters convert back to text. Parsing runs in the constructor. The outer unpack
 * descends only into Documents and passes every other child to cleanupNode. Each entry's unpack
 * then matches its children by name.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class DocumentControl_QueryDocumentsReply implements Serializable
{
	/**
	 * Holds the parsed entries in reply order. getDocuments exposes this list itself, not a copy.
	 */
	private ArrayList<DocumentForQuery> m_Documents = new ArrayList<DocumentControl_QueryDocumentsReply.DocumentForQuery>();
	 
	public DocumentControl_QueryDocumentsReply(XmlPullParser p_Input) throws XlException 
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_Documents.clear(); 
	} 	

	
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		int l_EventType = 0;
		
		try
		{
			// Emptying the list first means a second unpack on the same object yields only the new
			// reply's documents.
			reset();
			l_EventType = p_Input.next();
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
			{   
				if (l_EventType == XmlPullParser.START_TAG)
				{
					if (p_Input.getName().equals("Documents"))
					{
						l_EventType = p_Input.next();
						// Each start tag inside Documents becomes one entry regardless of its
						// element name. The loop ends at the Documents end tag, after which the
						// outer loop reads on.
						while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
						{   
							if (l_EventType == XmlPullParser.START_TAG)
							{
								DocumentForQuery l_DocumentForQuery = new DocumentForQuery();
								l_DocumentForQuery.unpack(p_Input);
								m_Documents.add(l_DocumentForQuery);
							}
							l_EventType = p_Input.next();
						}
					}
					else
						XlSerializationSupport.cleanupNode(p_Input);
				}
				l_EventType = p_Input.next();
			} 
		}
		catch (Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	} 	

	/**
	 * Inner (non-static) class, so each entry is tied to its enclosing reply object.
	 */
	public class DocumentForQuery implements Serializable
	{
		/**
		 * All seven fields hold the text as received, with null meaning the child element was
		 * absent. Conversion errors therefore appear only when a typed getter is called, not
		 * during unpack.
		 */
		private String m_DocumentCode = null;
		private String m_DocumentLanguage = null;
		private String m_DocumentName = null;
		private String m_DocumentTypeCode = null;
		private String m_DocumentTypeDirection = null;
		private String m_DocumentVersionNumber = null;
		private String m_DocumentVersionPublishTime = null;
		 

		public void reset()
		{
			m_DocumentCode = null;
			m_DocumentLanguage = null;
			m_DocumentName = null;
			m_DocumentTypeCode = null;
			m_DocumentTypeDirection = null;
			m_DocumentVersionNumber = null;
			m_DocumentVersionPublishTime = null; 
		} 	
		
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			int l_EventType = 0;
			String l_NodeName = null;
			
			try
			{
				reset();
				l_EventType = p_Input.next();
				// The loop ends on this entry's own end tag, provided each child was consumed
				// through its end tag by unpackAttribute or cleanupNode.
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{   
					if (l_EventType == XmlPullParser.START_TAG)
					{
						l_NodeName = p_Input.getName();
						// Names are matched exactly and case-sensitively. An unmatched child is
						// skipped with cleanupNode, and a repeated child overwrites the earlier
						// value.
						if (l_NodeName.equals("DocumentCode"))
							m_DocumentCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("DocumentLanguage"))
							m_DocumentLanguage = XlSerializationSupport.unpackAttribute(p_Input);			
						else if (l_NodeName.equals("DocumentName"))
							m_DocumentName = XlSerializationSupport.unpackAttribute(p_Input);			
						else if (l_NodeName.equals("DocumentTypeCode"))
							m_DocumentTypeCode = XlSerializationSupport.unpackAttribute(p_Input);			
						else if (l_NodeName.equals("DocumentTypeDirection"))
							m_DocumentTypeDirection = XlSerializationSupport.unpackAttribute(p_Input);			
						else if (l_NodeName.equals("DocumentVersionNumber"))
							m_DocumentVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);			
						else if (l_NodeName.equals("DocumentVersionPublishTime"))
							m_DocumentVersionPublishTime = XlSerializationSupport.unpackAttribute(p_Input);			
						else
							XlSerializationSupport.cleanupNode(p_Input);
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		} 	
		
		public boolean isNullDocumentCode()
		{
			return m_DocumentCode == null;
		} 	

		public String getDocumentCode() throws XlException
		{
			if (m_DocumentCode == null)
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

		public boolean isNullDocumentLanguage()
		{
			return m_DocumentLanguage == null;
		} 	

		public DocumentLanguage getDocumentLanguage() throws XlException
		{
			if (m_DocumentLanguage == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentLanguage");
			// Converts the stored text through DocumentLanguage.fromString on every call; nothing
			// is cached.
			return DocumentLanguage.fromString(m_DocumentLanguage);
		}
		
		public void setDocumentLanguage(DocumentLanguage p_Value)
		{
			// Stores the text form of the enum's value. A null argument throws
			// NullPointerException, so use resetDocumentLanguage() to clear the field.
			m_DocumentLanguage = p_Value.getValue().toString();
		}
		
		public void resetDocumentLanguage()
		{
			m_DocumentLanguage = null;
		}

		public boolean isNullDocumentName()
		{
			return m_DocumentName == null;
		} 	

		public String getDocumentName() throws XlException
		{
			if (m_DocumentName == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentName");
			return m_DocumentName;
		}
		
		public void setDocumentName(String p_Value)
		{
			m_DocumentName = p_Value;
		}
		
		public void resetDocumentName()
		{
			m_DocumentName = null;
		}

		public boolean isNullDocumentTypeCode()
		{
			return m_DocumentTypeCode == null;
		} 	

		public String getDocumentTypeCode() throws XlException
		{
			if (m_DocumentTypeCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeCode");
			return m_DocumentTypeCode;
		}
		
		public void setDocumentTypeCode(String p_Value)
		{
			m_DocumentTypeCode = p_Value;
		}
		
		public void resetDocumentTypeCode()
		{
			m_DocumentTypeCode = null;
		}

		public boolean isNullDocumentTypeDirection()
		{
			return m_DocumentTypeDirection == null;
		} 	

		public DocumentTypeDirection getDocumentTypeDirection() throws XlException
		{
			if (m_DocumentTypeDirection == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeDirection");
			// Like the language getter, this converts the raw text at call time via
			// DocumentTypeDirection.fromString.
			return DocumentTypeDirection.fromString(m_DocumentTypeDirection);
		}
		
		public void setDocumentTypeDirection(DocumentTypeDirection p_Value)
		{
			m_DocumentTypeDirection = p_Value.getValue().toString();
		}
		
		public void resetDocumentTypeDirection()
		{
			m_DocumentTypeDirection = null;
		}

		public boolean isNullDocumentVersionNumber()
		{
			return m_DocumentVersionNumber == null;
		} 	

		public Long getDocumentVersionNumber() throws XlException
		{
			if (m_DocumentVersionNumber == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentVersionNumber");
			// Parses the text as a decimal long. Text that is not a valid number throws the
			// unchecked NumberFormatException from the Long constructor, not an XlException.
			return new Long(m_DocumentVersionNumber);
		}
		
		public void setDocumentVersionNumber(Long p_Value)
		{
			// A null argument throws NullPointerException; resetDocumentVersionNumber() is the way
			// to mark the number as unset.
			m_DocumentVersionNumber = p_Value.toString();
		}
		
		public void resetDocumentVersionNumber()
		{
			m_DocumentVersionNumber = null;
		}

		public boolean isNullDocumentVersionPublishTime()
		{
			return m_DocumentVersionPublishTime == null;
		} 	

		/**
		 * The text must follow year/month/day, a space, then hours:minutes:seconds:milliseconds.
		 * SimpleDateFormat reads it in the JVM default time zone. Because DateFormat.parse(String)
		 * may stop before the end of the text, the extra ":NNN" suffix written by the
		 * sequence-number setter is ignored, and the same Date comes back.
		 */
		public java.util.Date getDocumentVersionPublishTime() throws XlException
		{
			java.text.SimpleDateFormat l_Format = null;

			if (m_DocumentVersionPublishTime == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentVersionPublishTime");

			try
			{
				// A new formatter per call means no SimpleDateFormat instance, which keeps mutable
				// parsing state, is shared between calls or threads.
				l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_DocumentVersionPublishTime);
			} 	
			catch (Exception e)
			{
				// The original parse exception is not attached; only the offending text is
				// reported with InvalidDateTimeValue.
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_DocumentVersionPublishTime);
			}
		}
		
		public void setDocumentVersionPublishTime(java.util.Date p_Value)
		{
			java.text.SimpleDateFormat l_Format = null;

			l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Formats in the JVM default time zone, with millisecond precision and no sequence
			// suffix.
			m_DocumentVersionPublishTime = l_Format.format(p_Value);
		}
		
		public void setDocumentVersionPublishTime(java.util.Date p_Value, int p_SequenceNumber)
		{
			java.text.SimpleDateFormat l_Format = null;
			java.lang.StringBuilder l_DateTime = null;

			l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			l_DateTime = new StringBuilder(); 
			l_DateTime.append(l_Format.format(p_Value)); 
			// Appends the sequence number padded to at least three digits: 7 becomes ":007", while
			// 1234 stays ":1234".
			l_DateTime.append(String.format(":%03d", p_SequenceNumber)); 
			m_DocumentVersionPublishTime = l_DateTime.toString();
		} 		

		public void resetDocumentVersionPublishTime()
		{
			m_DocumentVersionPublishTime = null;
		}
	}

	/**
	 * Returns the live list, so callers see the parsed entries directly and any edits they make
	 * change the reply.
	 */
	public ArrayList<DocumentForQuery> getDocuments()
	{
		return m_Documents;
	}

}
