/*
 * Reads the reply to a QueryDocumentTypes request from an XML pull parser into a list of
 * DocumentType entries, each holding a type code and a type name. The constructor parses at once,
 * so an instance only exists after its input has been read. The outer unpack walks the reply's
 * children and descends only into a DocumentTypes element. It hands each element inside that
 * element to a new DocumentType, whose own unpack fills the code and name fields from that entry's
 * children.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class DocumentControl_QueryDocumentTypesReply implements Serializable
{
	/**
	 * Filled in document order by unpack. getDocumentTypes returns this same list, so changes made
	 * by callers show up in the reply.
	 */
	private ArrayList<DocumentType> m_DocumentTypes = new ArrayList<DocumentControl_QueryDocumentTypesReply.DocumentType>();
	 
	public DocumentControl_QueryDocumentTypesReply(XmlPullParser p_Input) throws XlException 
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_DocumentTypes.clear(); 
	} 	

	
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		int l_EventType = 0;
		
		try
		{
			// Clearing first makes a repeated unpack replace the earlier entries instead of
			// appending to them.
			reset();
			l_EventType = p_Input.next();
			// Stops at the first end tag at this level, which closes the element enclosing the
			// reply, or at end of input. Text and other events are stepped over.
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
			{   
				if (l_EventType == XmlPullParser.START_TAG)
				{
					if (p_Input.getName().equals("DocumentTypes"))
					{
						l_EventType = p_Input.next();
						// Every start tag inside DocumentTypes counts as one entry, whatever its
						// name, so two child elements give a list of size two. The loop ends on
						// the DocumentTypes end tag, and the outer next() then moves past it.
						while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
						{   
							if (l_EventType == XmlPullParser.START_TAG)
							{
								DocumentType l_DocumentType = new DocumentType();
								l_DocumentType.unpack(p_Input);
								m_DocumentTypes.add(l_DocumentType);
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
			// Any parsing failure, including one raised inside an entry's unpack, reaches the
			// caller as an XlException with UnpackingFailed.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	} 	

	/**
	 * Not static, so each entry holds a reference to the reply that created it. unpack creates
	 * them with new DocumentType().
	 */
	public class DocumentType implements Serializable
	{
		private String m_DocumentTypeCode = null;
		private String m_DocumentTypeName = null;
		 

		public void reset()
		{
			m_DocumentTypeCode = null;
			m_DocumentTypeName = null; 
		} 	
		
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			int l_EventType = 0;
			String l_NodeName = null;
			
			try
			{
				reset();
				l_EventType = p_Input.next();
				// Each child must be consumed up to its own end tag by the helper called on it.
				// Only then is the END_TAG that ends this loop the entry's own, and the caller's
				// next() starts at the following entry.
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{   
					if (l_EventType == XmlPullParser.START_TAG)
					{
						l_NodeName = p_Input.getName();
						if (l_NodeName.equals("DocumentTypeCode"))
							m_DocumentTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("DocumentTypeName"))
							m_DocumentTypeName = XlSerializationSupport.unpackAttribute(p_Input);			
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
		
		public boolean isNullDocumentTypeCode()
		{
			return m_DocumentTypeCode == null;
		} 	

		/**
		 * Throws ElementIsNull when the reply carried no DocumentTypeCode child. Use
		 * isNullDocumentTypeCode() to test for that first.
		 */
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

		public boolean isNullDocumentTypeName()
		{
			return m_DocumentTypeName == null;
		} 	

		public String getDocumentTypeName() throws XlException
		{
			if (m_DocumentTypeName == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeName");
			return m_DocumentTypeName;
		}
		
		public void setDocumentTypeName(String p_Value)
		{
			m_DocumentTypeName = p_Value;
		}
		
		public void resetDocumentTypeName()
		{
			m_DocumentTypeName = null;
		}
	}

	public ArrayList<DocumentType> getDocumentTypes()
	{
		return m_DocumentTypes;
	}

}
