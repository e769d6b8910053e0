/*
 * Turns an XML reply into an in-memory tree: documents, their topics, each topic's elements and
 * links, each element's properties, and nested visibility expressions. One XmlPullParser is passed
 * down the tree. At each level, unpack reads events until the first end tag it meets. Known child
 * tags go either to a string field or to a list of child objects, and each child object's own
 * unpack consumes that child; unrecognised children go to cleanupNode. Values are kept as the raw
 * strings from the XML. Typed getters convert them on each call and throw when the value is
 * absent, and typed setters store the string form back. Every unpack starts with reset, and any
 * failure while reading comes out as an XlException marked UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Top-level reply whose only state is the document list. The nested types below are inner
 * (non-static) classes, so every object they create holds a reference to this reply. Java
 * serialization of any of them therefore also writes the enclosing reply instance.
 */
public class DocumentControl_LoadDocumentsReply implements Serializable
{
	/**
	 * Fills the reply at construction. The parser must already sit on the reply element's start
	 * tag, because unpack begins with next(), which steps onto the first child. If reading fails,
	 * the constructor throws, so no half-built reply reaches the caller.
	 */
	public DocumentControl_LoadDocumentsReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}

	/**
	 * Created once and never reassigned. reset only clears it, so a list reference obtained from
	 * getDocuments stays attached to this reply, but its contents are replaced on every unpack.
	 */
	private ArrayList<Document> m_Documents = new ArrayList<Document>();

	/**
	 * Clearing the list is enough here, because the list is the only field this class has.
	 */
	public void reset()
	{
		m_Documents.clear();
	}

	/**
	 * Reads the children of the current element up to its closing tag. Only a child named
	 * Documents is read into objects. Any other child is passed to cleanupNode instead of being
	 * read, so extra elements in the reply do not stop parsing.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			// Clears first, so a second unpack on the same object replaces the earlier documents
			// instead of appending to them.
			reset();

			int l_EventType = p_Input.next();

			// The first END_TAG seen at this level is taken as this element's own closing tag.
			// END_DOCUMENT also ends the loop without error, so truncated input simply leaves
			// whatever was read so far.
			while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
			{
				// Whitespace between tags arrives as TEXT events. Those, like any event that is
				// not a start tag, fall through to the next() at the bottom and are ignored.
				if (l_EventType == XmlPullParser.START_TAG)
				{
					String l_NodeName = p_Input.getName();

					// Example: <Documents><Document>…</Document><Document>…</Document></Documents>
					// yields two Document objects. A second Documents sibling would append further
					// items, because the list is cleared only by reset.
					if (l_NodeName.equals("Documents"))
					{
						// Steps from the Documents start tag onto its first child. For an empty
						// <Documents/> this returns END_TAG at once, so the inner loop creates
						// nothing.
						l_EventType = p_Input.next();

						while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
						{
							// The item tag's name is not checked: every start tag directly inside
							// Documents becomes a Document.
							if (l_EventType == XmlPullParser.START_TAG)
							{
								Document d = new Document();
								// Document.unpack returns when it reaches an END_TAG, which is the
								// item's closing tag. The next() below then reads the following
								// sibling or the Documents end tag.
								d.unpack(p_Input);
								m_Documents.add(d);
							}

							l_EventType = p_Input.next();
						}
					}
					else
					{
						// Hands an unrecognised child to cleanupNode rather than reading it, so
						// its nested tags are not taken as fields of this element.
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}

				// Moves past the event just handled. After a Documents list this steps past the
				// list's end tag, so the outer loop does not mistake that tag for its own closing
				// tag.
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception)
		{
			// Every exception is wrapped again, including an XlException from a nested unpack. A
			// failure deep in the tree therefore arrives with one UnpackingFailed layer for each
			// level it passed through.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * Returns the list itself, not a copy; callers that change it change this reply.
	 */
	public ArrayList<Document> getDocuments()
	{
		return m_Documents;
	}

	/**
	 * One document: eleven attributes held as strings, plus a list of topics. A null field means
	 * its tag was absent from the XML or was reset.
	 */
	public class Document implements Serializable
	{
		private String m_DocumentCode = null;
		private String m_DocumentLanguage = null;
		private String m_DocumentName = null;
		private String m_DocumentTypeCode = null;
		private String m_DocumentTypeDirection = null;
		private String m_DocumentTypeLabelBackgroundColor = null;
		private String m_DocumentTypeLabelCode = null;
		private String m_DocumentTypeTopicHeaderViewMode = null;
		private String m_DocumentTypeViewMode = null;
		private String m_DocumentVersionNumber = null;
		private String m_DocumentVersionPublishTime = null;
		/**
		 * Never reassigned, only cleared by reset, so the reference handed out by getTopics stays
		 * valid across repeated unpack calls.
		 */
		private ArrayList<DocumentTopic> m_Topics = new ArrayList<DocumentTopic>();

		/**
		 * Nulls every attribute, so tags missing from the next XML read as absent instead of
		 * keeping values from an earlier unpack.
		 */
		public void reset()
		{
			m_DocumentCode = null;
			m_DocumentLanguage = null;
			m_DocumentName = null;
			m_DocumentTypeCode = null;
			m_DocumentTypeDirection = null;
			m_DocumentTypeLabelBackgroundColor = null;
			m_DocumentTypeLabelCode = null;
			m_DocumentTypeTopicHeaderViewMode = null;
			m_DocumentTypeViewMode = null;
			m_DocumentVersionNumber = null;
			m_DocumentVersionPublishTime = null;
			m_Topics.clear();
		}

		/**
		 * Expects the parser on this document's start tag and returns with it on the matching end
		 * tag. That end position is what lets the caller's next() move on to the following
		 * sibling.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_EventType = p_Input.next();

				while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();

						// unpackAttribute returns the raw string for each attribute tag. A
						// repeated tag overwrites the earlier value, so the last occurrence wins.
						if (l_NodeName.equals("DocumentCode"))
						{
							m_DocumentCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentLanguage"))
						{
							m_DocumentLanguage = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentName"))
						{
							m_DocumentName = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTypeCode"))
						{
							m_DocumentTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTypeDirection"))
						{
							m_DocumentTypeDirection = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTypeLabelBackgroundColor"))
						{
							m_DocumentTypeLabelBackgroundColor = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTypeLabelCode"))
						{
							m_DocumentTypeLabelCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTypeTopicHeaderViewMode"))
						{
							m_DocumentTypeTopicHeaderViewMode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTypeViewMode"))
						{
							m_DocumentTypeViewMode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentVersionNumber"))
						{
							m_DocumentVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentVersionPublishTime"))
						{
							m_DocumentVersionPublishTime = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("Topics"))
						{
							l_EventType = p_Input.next();

							while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									DocumentTopic t = new DocumentTopic();
									t.unpack(p_Input);
									m_Topics.add(t);
								}

								l_EventType = p_Input.next();
							}
						}
						else
						{
							// Unknown children of a document are passed to cleanupNode, so newer
							// tags can appear in the XML without breaking this reader.
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentCode:
		////////////////////////////////////////////////////

		public boolean isNullDocumentCode()
		{
			return m_DocumentCode == null;
		}

		/**
		 * Never returns null. An absent value throws ElementIsNull with the field name, so callers
		 * should check isNullDocumentCode first when the tag may be missing.
		 */
		public String getDocumentCode() throws XlException
		{
			if (m_DocumentCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentCode");
			}

			return m_DocumentCode;
		}

		/**
		 * Accepts null, which has the same effect as resetDocumentCode.
		 */
		public void setDocumentCode(String p_Value)
		{
			m_DocumentCode = p_Value;
		}

		public void resetDocumentCode()
		{
			m_DocumentCode = null;
		}

		///////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentLanguage:
		///////////////////////////////////////////////////////

		public boolean isNullDocumentLanguage()
		{
			return m_DocumentLanguage == null;
		}

		/**
		 * Converts the stored string with fromString on every call; the result is not cached.
		 */
		public DocumentLanguage getDocumentLanguage() throws XlException
		{
			if (m_DocumentLanguage == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentLanguage");
			}

			return DocumentLanguage.fromString(m_DocumentLanguage);
		}

		/**
		 * Stores the string form of getValue(). Unlike the String setters, a null argument throws
		 * NullPointerException here, so clear the field with resetDocumentLanguage instead.
		 */
		public void setDocumentLanguage(DocumentLanguage p_Value)
		{
			m_DocumentLanguage = p_Value.getValue().toString();
		}

		public void resetDocumentLanguage()
		{
			m_DocumentLanguage = null;
		}

		//////////////////////////////////////////////////
		// Conditional access to attribute: DocumentName:
		//////////////////////////////////////////////////

		public boolean isNullDocumentName()
		{
			return m_DocumentName == null;
		}

		public String getDocumentName() throws XlException
		{
			if (m_DocumentName == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentName");
			}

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

		////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTypeCode:
		////////////////////////////////////////////////////////

		public boolean isNullDocumentTypeCode()
		{
			return m_DocumentTypeCode == null;
		}

		/**
		 * Plain text with no conversion; any string from the XML is returned as it is.
		 */
		public String getDocumentTypeCode() throws XlException
		{
			if (m_DocumentTypeCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeCode");
			}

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

		/////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTypeDirection:
		/////////////////////////////////////////////////////////////

		public boolean isNullDocumentTypeDirection()
		{
			return m_DocumentTypeDirection == null;
		}

		/**
		 * Same check-then-convert pattern as getDocumentLanguage, using
		 * DocumentTypeDirection.fromString on the stored text.
		 */
		public DocumentTypeDirection getDocumentTypeDirection() throws XlException
		{
			if (m_DocumentTypeDirection == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeDirection");
			}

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

		///////////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTypeLabelBackgroundColor:
		///////////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentTypeLabelBackgroundColor()
		{
			return m_DocumentTypeLabelBackgroundColor == null;
		}

		/**
		 * Parses the text as a decimal long on each call. Text that is not a decimal integer
		 * throws NumberFormatException, which passes through without being wrapped in an
		 * XlException.
		 */
		public Long getDocumentTypeLabelBackgroundColor() throws XlException
		{
			if (m_DocumentTypeLabelBackgroundColor == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeLabelBackgroundColor");
			}

			return new Long(m_DocumentTypeLabelBackgroundColor);
		}

		public void setDocumentTypeLabelBackgroundColor(Long p_Value)
		{
			// Writes the decimal form: 255 is stored as "255", and the getter reads it back as
			// 255. A null argument throws NullPointerException.
			m_DocumentTypeLabelBackgroundColor = p_Value.toString();
		}

		public void resetDocumentTypeLabelBackgroundColor()
		{
			m_DocumentTypeLabelBackgroundColor = null;
		}

		////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTypeLabelCode:
		////////////////////////////////////////////////////////////

		public boolean isNullDocumentTypeLabelCode()
		{
			return m_DocumentTypeLabelCode == null;
		}

		/**
		 * Returned as the stored text; unlike the background color, no numeric parsing is applied.
		 */
		public String getDocumentTypeLabelCode() throws XlException
		{
			if (m_DocumentTypeLabelCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeLabelCode");
			}

			return m_DocumentTypeLabelCode;
		}

		public void setDocumentTypeLabelCode(String p_Value)
		{
			m_DocumentTypeLabelCode = p_Value;
		}

		public void resetDocumentTypeLabelCode()
		{
			m_DocumentTypeLabelCode = null;
		}

		//////////////////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTypeTopicHeaderViewMode:
		//////////////////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentTypeTopicHeaderViewMode()
		{
			return m_DocumentTypeTopicHeaderViewMode == null;
		}

		public DocumentTypeTopicHeaderViewMode getDocumentTypeTopicHeaderViewMode() throws XlException
		{
			if (m_DocumentTypeTopicHeaderViewMode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeTopicHeaderViewMode");
			}

			// The stored text goes through DocumentTypeTopicHeaderViewMode.fromString each time
			// this getter runs.
			return DocumentTypeTopicHeaderViewMode.fromString(m_DocumentTypeTopicHeaderViewMode);
		}

		public void setDocumentTypeTopicHeaderViewMode(DocumentTypeTopicHeaderViewMode p_Value)
		{
			m_DocumentTypeTopicHeaderViewMode = p_Value.getValue().toString();
		}

		public void resetDocumentTypeTopicHeaderViewMode()
		{
			m_DocumentTypeTopicHeaderViewMode = null;
		}

		//////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTypeViewMode:
		//////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentTypeViewMode()
		{
			return m_DocumentTypeViewMode == null;
		}

		public DocumentTypeViewMode getDocumentTypeViewMode() throws XlException
		{
			if (m_DocumentTypeViewMode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeViewMode");
			}

			// Converted through DocumentTypeViewMode.fromString on each call, after the same null
			// check as the other typed getters.
			return DocumentTypeViewMode.fromString(m_DocumentTypeViewMode);
		}

		public void setDocumentTypeViewMode(DocumentTypeViewMode p_Value)
		{
			m_DocumentTypeViewMode = p_Value.getValue().toString();
		}

		public void resetDocumentTypeViewMode()
		{
			m_DocumentTypeViewMode = null;
		}

		////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentVersionNumber:
		////////////////////////////////////////////////////////////////

		public boolean isNullDocumentVersionNumber()
		{
			return m_DocumentVersionNumber == null;
		}

		public Long getDocumentVersionNumber() throws XlException
		{
			if (m_DocumentVersionNumber == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentVersionNumber");
			}

			// Parsed with new Long on each call, like the background color. Non-numeric text gives
			// NumberFormatException rather than an XlException.
			return new Long(m_DocumentVersionNumber);
		}

		public void setDocumentVersionNumber(Long p_Value)
		{
			m_DocumentVersionNumber = p_Value.toString();
		}

		public void resetDocumentVersionNumber()
		{
			m_DocumentVersionNumber = null;
		}

		//////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentVersionPublishTime:
		//////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentVersionPublishTime()
		{
			return m_DocumentVersionPublishTime == null;
		}

		/**
		 * Parses the stored text with the pattern: four-digit year, two-digit month and day
		 * separated by slashes, a space, then hour, minute, second and millisecond separated by
		 * colons. Parsing uses the JVM's default time zone.
		 */
		public Date getDocumentVersionPublishTime() throws XlException
		{
			if (m_DocumentVersionPublishTime == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentVersionPublishTime");
			}
			
			try
			{
				// A fresh SimpleDateFormat for each call, because instances of that class keep
				// internal parsing state and cannot be shared between threads.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				// DateFormat.parse(String) reads from the start of the text and may leave trailing
				// characters unused. A value written by the two-argument setter therefore still
				// parses, and its sequence suffix is dropped.
				return l_Format.parse(m_DocumentVersionPublishTime);
			}
			catch (Exception e)
			{
				// Any parse failure is reported as InvalidDateTimeValue carrying the raw stored
				// text, which helps trace which value was malformed.
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_DocumentVersionPublishTime);
			}
		}

		public void setDocumentVersionPublishTime(Date p_Value)
		{
			// Uses the same pattern as the getter, so a value written here reads back to the same
			// millisecond, provided the default time zone has not changed in between.
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_DocumentVersionPublishTime = l_Format.format(p_Value);
		}

		public void setDocumentVersionPublishTime(Date p_Value, int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Appends a colon and the sequence number, padded to at least three digits: 7 gives
			// ":007", 42 gives ":042", and 1234 gives ":1234" with nothing cut off.
			m_DocumentVersionPublishTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}

		public void resetDocumentVersionPublishTime()
		{
			m_DocumentVersionPublishTime = null;
		}

		////////////////////////////
		// Access to array: Topics:
		////////////////////////////

		public ArrayList<DocumentTopic> getTopics()
		{
			// Live list of this document's topics, filled by unpack in document order.
			return m_Topics;
		}
	}

	/**
	 * One topic of a document: five attributes as strings and three lists (visibility expressions,
	 * elements and links), each filled from its own wrapper tag.
	 */
	public class DocumentTopic implements Serializable
	{
		private String m_DocumentTopicBackgroundDisplayMode = null;
		private String m_DocumentTopicBackgroundImageId = null;
		private String m_DocumentTopicLinksDisplayMode = null;
		private String m_DocumentTopicName = null;
		private String m_DocumentTopicTypeCode = null;
		/**
		 * The three lists are never reassigned; reset clears them, so references returned by the
		 * getters stay attached to this topic.
		 */
		private ArrayList<Expression> m_DocumentTopicVisibilityExpressions = new ArrayList<Expression>();
		private ArrayList<DocumentElement> m_Elements = new ArrayList<DocumentElement>();
		private ArrayList<DocumentLink> m_Links = new ArrayList<DocumentLink>();

		public void reset()
		{
			m_DocumentTopicBackgroundDisplayMode = null;
			m_DocumentTopicBackgroundImageId = null;
			m_DocumentTopicLinksDisplayMode = null;
			m_DocumentTopicName = null;
			m_DocumentTopicTypeCode = null;
			m_DocumentTopicVisibilityExpressions.clear();
			m_Elements.clear();
			m_Links.clear();
		}

		/**
		 * Handles three list wrappers with the same inner loop. Item tag names are never checked,
		 * and a repeated wrapper appends to the list already built.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_EventType = p_Input.next();

				while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();

						if (l_NodeName.equals("DocumentTopicBackgroundDisplayMode"))
						{
							m_DocumentTopicBackgroundDisplayMode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTopicBackgroundImageId"))
						{
							m_DocumentTopicBackgroundImageId = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTopicLinksDisplayMode"))
						{
							m_DocumentTopicLinksDisplayMode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTopicName"))
						{
							m_DocumentTopicName = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTopicTypeCode"))
						{
							m_DocumentTopicTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTopicVisibilityExpressions"))
						{
							l_EventType = p_Input.next();

							while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									Expression e = new Expression();
									e.unpack(p_Input);
									m_DocumentTopicVisibilityExpressions.add(e);
								}

								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("Elements"))
						{
							l_EventType = p_Input.next();

							while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									DocumentElement e = new DocumentElement();
									e.unpack(p_Input);
									m_Elements.add(e);
								}

								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("Links"))
						{
							l_EventType = p_Input.next();

							while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									DocumentLink l = new DocumentLink();
									l.unpack(p_Input);
									m_Links.add(l);
								}

								l_EventType = p_Input.next();
							}
						}
						else
						{
							// Unknown topic children go to cleanupNode, so the field branches
							// above only see tags they recognise.
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		//////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTopicBackgroundDisplayMode:
		//////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentTopicBackgroundDisplayMode()
		{
			return m_DocumentTopicBackgroundDisplayMode == null;
		}

		public DocumentTopicBackgroundDisplayMode getDocumentTopicBackgroundDisplayMode() throws XlException
		{
			if (m_DocumentTopicBackgroundDisplayMode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTopicBackgroundDisplayMode");
			}

			// Converted through fromString on every call; a null stored value throws ElementIsNull
			// before conversion is attempted.
			return DocumentTopicBackgroundDisplayMode.fromString(m_DocumentTopicBackgroundDisplayMode);
		}

		public void setDocumentTopicBackgroundDisplayMode(DocumentTopicBackgroundDisplayMode p_Value)
		{
			m_DocumentTopicBackgroundDisplayMode = p_Value.getValue().toString();
		}

		public void resetDocumentTopicBackgroundDisplayMode()
		{
			m_DocumentTopicBackgroundDisplayMode = null;
		}

		/////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTopicBackgroundImageId:
		/////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentTopicBackgroundImageId()
		{
			return m_DocumentTopicBackgroundImageId == null;
		}

		public String getDocumentTopicBackgroundImageId() throws XlException
		{
			if (m_DocumentTopicBackgroundImageId == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTopicBackgroundImageId");
			}

			return m_DocumentTopicBackgroundImageId;
		}

		public void setDocumentTopicBackgroundImageId(String p_Value)
		{
			// Accepts null, which clears the value just as resetDocumentTopicBackgroundImageId
			// does.
			m_DocumentTopicBackgroundImageId = p_Value;
		}

		public void resetDocumentTopicBackgroundImageId()
		{
			m_DocumentTopicBackgroundImageId = null;
		}

		////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTopicLinksDisplayMode:
		////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentTopicLinksDisplayMode()
		{
			return m_DocumentTopicLinksDisplayMode == null;
		}

		public DocumentTopicLinksDisplayMode getDocumentTopicLinksDisplayMode() throws XlException
		{
			if (m_DocumentTopicLinksDisplayMode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTopicLinksDisplayMode");
			}

			// Same check-then-convert pattern, with DocumentTopicLinksDisplayMode.fromString
			// applied to the stored text.
			return DocumentTopicLinksDisplayMode.fromString(m_DocumentTopicLinksDisplayMode);
		}

		public void setDocumentTopicLinksDisplayMode(DocumentTopicLinksDisplayMode p_Value)
		{
			m_DocumentTopicLinksDisplayMode = p_Value.getValue().toString();
		}

		public void resetDocumentTopicLinksDisplayMode()
		{
			m_DocumentTopicLinksDisplayMode = null;
		}

		//////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTopicName:
		//////////////////////////////////////////////////////

		public boolean isNullDocumentTopicName()
		{
			return m_DocumentTopicName == null;
		}

		public String getDocumentTopicName() throws XlException
		{
			if (m_DocumentTopicName == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTopicName");
			}

			return m_DocumentTopicName;
		}

		public void setDocumentTopicName(String p_Value)
		{
			m_DocumentTopicName = p_Value;
		}

		public void resetDocumentTopicName()
		{
			m_DocumentTopicName = null;
		}

		//////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTopicTypeCode:
		//////////////////////////////////////////////////////////////

		public boolean isNullDocumentTopicTypeCode()
		{
			return m_DocumentTopicTypeCode == null;
		}

		public String getDocumentTopicTypeCode() throws XlException
		{
			if (m_DocumentTopicTypeCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTopicTypeCode");
			}

			return m_DocumentTopicTypeCode;
		}

		public void setDocumentTopicTypeCode(String p_Value)
		{
			m_DocumentTopicTypeCode = p_Value;
		}

		public void resetDocumentTopicTypeCode()
		{
			m_DocumentTopicTypeCode = null;
		}

		/////////////////////////////////////////////////////////////////////////
		// Access to array: DocumentTopicVisibilityExpressions:
		/////////////////////////////////////////////////////////////////////////

		public ArrayList<Expression> getDocumentTopicVisibilityExpressions()
		{
			// Live list of the top-level visibility expressions; nested conditions are found
			// through each Expression's getExpressions.
			return m_DocumentTopicVisibilityExpressions;
		}

		///////////////////////////
		// Access to array: Elements:
		///////////////////////////

		public ArrayList<DocumentElement> getElements()
		{
			return m_Elements;
		}

		/////////////////////////
		// Access to array: Links:
		/////////////////////////

		public ArrayList<DocumentLink> getLinks()
		{
			return m_Links;
		}
	}

	/**
	 * One element of a topic: location and type stored as strings, plus visibility expressions and
	 * a list of properties.
	 */
	public class DocumentElement implements Serializable
	{
		private String m_DocumentElementLocation = null;
		private String m_DocumentElementType = null;
		private ArrayList<Expression> m_DocumentElementVisibilityExpressions = new ArrayList<Expression>();
		private ArrayList<DocumentProperty> m_Properties = new ArrayList<DocumentProperty>();

		public void reset()
		{
			m_DocumentElementLocation = null;
			m_DocumentElementType = null;
			m_DocumentElementVisibilityExpressions.clear();
			m_Properties.clear();
		}

		/**
		 * Same reading pattern as DocumentTopic, with two attribute tags and two list wrappers.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_EventType = p_Input.next();

				while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();

						if (l_NodeName.equals("DocumentElementLocation"))
						{
							m_DocumentElementLocation = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentElementType"))
						{
							m_DocumentElementType = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentElementVisibilityExpressions"))
						{
							// Reads the visibility expressions wrapper. Each child start tag
							// becomes a top-level Expression for this element, and that Expression
							// may recurse into its own children.
							l_EventType = p_Input.next();

							while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									Expression e = new Expression();
									e.unpack(p_Input);
									m_DocumentElementVisibilityExpressions.add(e);
								}

								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("Properties"))
						{
							// Reads the Properties wrapper. DocumentProperty has no lists of its
							// own, so each item is read in one flat pass.
							l_EventType = p_Input.next();

							while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									DocumentProperty p = new DocumentProperty();
									p.unpack(p_Input);
									m_Properties.add(p);
								}

								l_EventType = p_Input.next();
							}
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		//////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentElementLocation:
		//////////////////////////////////////////////////////////////////

		public boolean isNullDocumentElementLocation()
		{
			return m_DocumentElementLocation == null;
		}

		public DocumentElementLocation getDocumentElementLocation() throws XlException
		{
			if (m_DocumentElementLocation == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentElementLocation");
			}

			// The location string is converted with fromString on every call and is never cached.
			return DocumentElementLocation.fromString(m_DocumentElementLocation);
		}

		public void setDocumentElementLocation(DocumentElementLocation p_Value)
		{
			m_DocumentElementLocation = p_Value.getValue().toString();
		}

		public void resetDocumentElementLocation()
		{
			m_DocumentElementLocation = null;
		}

		//////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentElementType:
		//////////////////////////////////////////////////////////////

		public boolean isNullDocumentElementType()
		{
			return m_DocumentElementType == null;
		}

		public DocumentElementType getDocumentElementType() throws XlException
		{
			if (m_DocumentElementType == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentElementType");
			}

			// Converted through DocumentElementType.fromString after the null check.
			return DocumentElementType.fromString(m_DocumentElementType);
		}

		public void setDocumentElementType(DocumentElementType p_Value)
		{
			m_DocumentElementType = p_Value.getValue().toString();
		}

		public void resetDocumentElementType()
		{
			m_DocumentElementType = null;
		}

		/////////////////////////////////////////////////////////////////////////
		// Access to array: DocumentElementVisibilityExpressions:
		/////////////////////////////////////////////////////////////////////////

		public ArrayList<Expression> getDocumentElementVisibilityExpressions()
		{
			return m_DocumentElementVisibilityExpressions;
		}

		//////////////////////////////
		// Access to array: Properties:
		//////////////////////////////

		public ArrayList<DocumentProperty> getProperties()
		{
			// Live list of this element's properties, in XML order.
			return m_Properties;
		}
	}

	/**
	 * Leaf of the tree: seven string attributes and no lists, so its unpack has no inner loops.
	 */
	public class DocumentProperty implements Serializable
	{
		private String m_DocumentPropertyCode = null;
		private String m_DocumentPropertyHint = null;
		private String m_DocumentPropertyLabelPosition = null;
		private String m_DocumentPropertyName = null;
		private String m_DocumentPropertyRequirementType = null;
		private String m_DocumentPropertyType = null;
		private String m_DocumentPropertyValue = null;

		public void reset()
		{
			m_DocumentPropertyCode = null;
			m_DocumentPropertyHint = null;
			m_DocumentPropertyLabelPosition = null;
			m_DocumentPropertyName = null;
			m_DocumentPropertyRequirementType = null;
			m_DocumentPropertyType = null;
			m_DocumentPropertyValue = null;
		}

		/**
		 * Every child tag is either one of the seven attributes or goes to cleanupNode; no child
		 * creates another object.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_EventType = p_Input.next();

				while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();

						if (l_NodeName.equals("DocumentPropertyCode"))
						{
							m_DocumentPropertyCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentPropertyHint"))
						{
							m_DocumentPropertyHint = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentPropertyLabelPosition"))
						{
							m_DocumentPropertyLabelPosition = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentPropertyName"))
						{
							m_DocumentPropertyName = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentPropertyRequirementType"))
						{
							m_DocumentPropertyRequirementType = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentPropertyType"))
						{
							m_DocumentPropertyType = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentPropertyValue"))
						{
							// Kept as plain text. Nothing in this class converts it according to
							// DocumentPropertyType.
							m_DocumentPropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		///////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentPropertyCode:
		///////////////////////////////////////////////////////////////

		public boolean isNullDocumentPropertyCode()
		{
			return m_DocumentPropertyCode == null;
		}

		public String getDocumentPropertyCode() throws XlException
		{
			if (m_DocumentPropertyCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyCode");
			}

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

		//////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentPropertyHint:
		//////////////////////////////////////////////////////////////

		public boolean isNullDocumentPropertyHint()
		{
			return m_DocumentPropertyHint == null;
		}

		public String getDocumentPropertyHint() throws XlException
		{
			if (m_DocumentPropertyHint == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyHint");
			}

			return m_DocumentPropertyHint;
		}

		public void setDocumentPropertyHint(String p_Value)
		{
			m_DocumentPropertyHint = p_Value;
		}

		public void resetDocumentPropertyHint()
		{
			m_DocumentPropertyHint = null;
		}

		///////////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentPropertyLabelPosition:
		///////////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentPropertyLabelPosition()
		{
			return m_DocumentPropertyLabelPosition == null;
		}

		public DocumentPropertyLabelPosition getDocumentPropertyLabelPosition() throws XlException
		{
			if (m_DocumentPropertyLabelPosition == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyLabelPosition");
			}

			// Converted through DocumentPropertyLabelPosition.fromString on each call.
			return DocumentPropertyLabelPosition.fromString(m_DocumentPropertyLabelPosition);
		}

		public void setDocumentPropertyLabelPosition(DocumentPropertyLabelPosition p_Value)
		{
			m_DocumentPropertyLabelPosition = p_Value.getValue().toString();
		}

		public void resetDocumentPropertyLabelPosition()
		{
			m_DocumentPropertyLabelPosition = null;
		}

		//////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentPropertyName:
		//////////////////////////////////////////////////////////////

		public boolean isNullDocumentPropertyName()
		{
			return m_DocumentPropertyName == null;
		}

		public String getDocumentPropertyName() throws XlException
		{
			if (m_DocumentPropertyName == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyName");
			}

			return m_DocumentPropertyName;
		}

		public void setDocumentPropertyName(String p_Value)
		{
			m_DocumentPropertyName = p_Value;
		}

		public void resetDocumentPropertyName()
		{
			m_DocumentPropertyName = null;
		}

		///////////////////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentPropertyRequirementType:
		///////////////////////////////////////////////////////////////////////////

		public boolean isNullDocumentPropertyRequirementType()
		{
			return m_DocumentPropertyRequirementType == null;
		}

		public DocumentPropertyRequirementType getDocumentPropertyRequirementType() throws XlException
		{
			if (m_DocumentPropertyRequirementType == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyRequirementType");
			}

			// Converted through DocumentPropertyRequirementType.fromString after the null check.
			return DocumentPropertyRequirementType.fromString(m_DocumentPropertyRequirementType);
		}

		public void setDocumentPropertyRequirementType(DocumentPropertyRequirementType p_Value)
		{
			m_DocumentPropertyRequirementType = p_Value.getValue().toString();
		}

		public void resetDocumentPropertyRequirementType()
		{
			m_DocumentPropertyRequirementType = null;
		}

		///////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentPropertyType:
		///////////////////////////////////////////////////////////////

		public boolean isNullDocumentPropertyType()
		{
			return m_DocumentPropertyType == null;
		}

		public DocumentPropertyType getDocumentPropertyType() throws XlException
		{
			if (m_DocumentPropertyType == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyType");
			}

			// Converted through DocumentPropertyType.fromString; the property value itself stays a
			// string.
			return DocumentPropertyType.fromString(m_DocumentPropertyType);
		}

		public void setDocumentPropertyType(DocumentPropertyType p_Value)
		{
			m_DocumentPropertyType = p_Value.getValue().toString();
		}

		public void resetDocumentPropertyType()
		{
			m_DocumentPropertyType = null;
		}

		///////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentPropertyValue:
		///////////////////////////////////////////////////////////////

		public boolean isNullDocumentPropertyValue()
		{
			return m_DocumentPropertyValue == null;
		}

		public String getDocumentPropertyValue() throws XlException
		{
			if (m_DocumentPropertyValue == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentPropertyValue");
			}

			// Returned exactly as stored, without any parsing.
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
	 * Target of a link from a topic: five string attributes. Three of them share tag names with
	 * Document's fields, but they are read and stored separately here.
	 */
	public class DocumentLink implements Serializable
	{
		private String m_DocumentCode = null;
		private String m_DocumentLinkName = null;
		private String m_DocumentTypeCode = null;
		private String m_DocumentTypeDirection = null;
		private String m_FolderId = null;

		public void reset()
		{
			m_DocumentCode = null;
			m_DocumentLinkName = null;
			m_DocumentTypeCode = null;
			m_DocumentTypeDirection = null;
			m_FolderId = null;
		}

		/**
		 * Flat reader like DocumentProperty: attribute tags only, everything else goes to
		 * cleanupNode.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_EventType = p_Input.next();

				while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();

						// Tag names are matched exactly and case-sensitively by String.equals, so
						// a tag with different capitalisation goes to cleanupNode.
						if (l_NodeName.equals("DocumentCode"))
						{
							m_DocumentCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentLinkName"))
						{
							m_DocumentLinkName = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTypeCode"))
						{
							m_DocumentTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("DocumentTypeDirection"))
						{
							m_DocumentTypeDirection = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("FolderId"))
						{
							m_FolderId = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentCode:
		////////////////////////////////////////////////////

		public boolean isNullDocumentCode()
		{
			return m_DocumentCode == null;
		}

		public String getDocumentCode() throws XlException
		{
			if (m_DocumentCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentCode");
			}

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

		///////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentLinkName:
		///////////////////////////////////////////////////////

		public boolean isNullDocumentLinkName()
		{
			return m_DocumentLinkName == null;
		}

		public String getDocumentLinkName() throws XlException
		{
			if (m_DocumentLinkName == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentLinkName");
			}

			return m_DocumentLinkName;
		}

		public void setDocumentLinkName(String p_Value)
		{
			m_DocumentLinkName = p_Value;
		}

		public void resetDocumentLinkName()
		{
			m_DocumentLinkName = null;
		}

		////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTypeCode:
		////////////////////////////////////////////////////////

		public boolean isNullDocumentTypeCode()
		{
			return m_DocumentTypeCode == null;
		}

		public String getDocumentTypeCode() throws XlException
		{
			if (m_DocumentTypeCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeCode");
			}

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

		/////////////////////////////////////////////////////////////
		// Conditional access to attribute: DocumentTypeDirection:
		/////////////////////////////////////////////////////////////

		public boolean isNullDocumentTypeDirection()
		{
			return m_DocumentTypeDirection == null;
		}

		public DocumentTypeDirection getDocumentTypeDirection() throws XlException
		{
			if (m_DocumentTypeDirection == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentTypeDirection");
			}

			// Converted through DocumentTypeDirection.fromString, the same conversion Document
			// uses for its own direction field.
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

		///////////////////////////////////////////////
		// Conditional access to attribute: FolderId:
		///////////////////////////////////////////////

		public boolean isNullFolderId()
		{
			return m_FolderId == null;
		}

		public String getFolderId() throws XlException
		{
			if (m_FolderId == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "FolderId");
			}

			// Returned as stored text; no conversion applies.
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
	}

	/**
	 * Recursive node: an operator, a type, a property code and a value, plus child Expressions
	 * read from an Expressions wrapper. One visibility condition can therefore be a tree of any
	 * depth.
	 */
	public class Expression implements Serializable
	{
		private String m_ExpressionOperator = null;
		private String m_ExpressionPropertyCode = null;
		private String m_ExpressionPropertyValue = null;
		private String m_ExpressionType = null;
		/**
		 * Child expressions. Reading adds one unpack call to the stack for each nesting level, so
		 * depth is bounded by the Java stack.
		 */
		private ArrayList<Expression> m_Expressions = new ArrayList<Expression>();

		public void reset()
		{
			m_ExpressionOperator = null;
			m_ExpressionPropertyCode = null;
			m_ExpressionPropertyValue = null;
			m_ExpressionType = null;
			m_Expressions.clear();
		}

		/**
		 * Recursion ends at an Expression whose XML has no Expressions wrapper, or whose wrapper
		 * is empty.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_EventType = p_Input.next();

				while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();

						if (l_NodeName.equals("ExpressionOperator"))
						{
							m_ExpressionOperator = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("ExpressionPropertyCode"))
						{
							m_ExpressionPropertyCode = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("ExpressionPropertyValue"))
						{
							m_ExpressionPropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("ExpressionType"))
						{
							m_ExpressionType = XlSerializationSupport.unpackAttribute(p_Input);
						}
						else if (l_NodeName.equals("Expressions"))
						{
							// Steps onto the first child of the Expressions wrapper. An empty
							// wrapper yields END_TAG at once, so the list stays empty.
							l_EventType = p_Input.next();

							while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									// new Expression() inside an Expression binds to the same
									// enclosing reply instance, so the whole tree shares one outer
									// object.
									Expression e = new Expression();
									// The child unpacks its entire subtree, including deeper
									// Expressions, before this loop reads the next sibling.
									e.unpack(p_Input);
									m_Expressions.add(e);
								}

								l_EventType = p_Input.next();
							}
						}
						else
						{
							// Unknown tags inside an Expression go to cleanupNode, so only the
							// four attributes and the wrapper are read.
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		////////////////////////////////////////////////////////////
		// Conditional access to attribute: ExpressionOperator:
		////////////////////////////////////////////////////////////

		public boolean isNullExpressionOperator()
		{
			return m_ExpressionOperator == null;
		}

		public ExpressionOperator getExpressionOperator() throws XlException
		{
			if (m_ExpressionOperator == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "ExpressionOperator");
			}

			// The operator text is converted through ExpressionOperator.fromString on each call.
			return ExpressionOperator.fromString(m_ExpressionOperator);
		}

		public void setExpressionOperator(ExpressionOperator p_Value)
		{
			m_ExpressionOperator = p_Value.getValue().toString();
		}

		public void resetExpressionOperator()
		{
			m_ExpressionOperator = null;
		}

		////////////////////////////////////////////////////////////
		// Conditional access to attribute: ExpressionPropertyCode:
		////////////////////////////////////////////////////////////

		public boolean isNullExpressionPropertyCode()
		{
			return m_ExpressionPropertyCode == null;
		}

		public String getExpressionPropertyCode() throws XlException
		{
			if (m_ExpressionPropertyCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "ExpressionPropertyCode");
			}

			// Returned as stored text; which property the code refers to is not checked here.
			return m_ExpressionPropertyCode;
		}

		public void setExpressionPropertyCode(String p_Value)
		{
			m_ExpressionPropertyCode = p_Value;
		}

		public void resetExpressionPropertyCode()
		{
			m_ExpressionPropertyCode = null;
		}

		////////////////////////////////////////////////////////////
		// Conditional access to attribute: ExpressionPropertyValue:
		////////////////////////////////////////////////////////////

		public boolean isNullExpressionPropertyValue()
		{
			return m_ExpressionPropertyValue == null;
		}

		public String getExpressionPropertyValue() throws XlException
		{
			if (m_ExpressionPropertyValue == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "ExpressionPropertyValue");
			}

			// Kept as a string, with no conversion tied to the operator or the type.
			return m_ExpressionPropertyValue;
		}

		public void setExpressionPropertyValue(String p_Value)
		{
			m_ExpressionPropertyValue = p_Value;
		}

		public void resetExpressionPropertyValue()
		{
			m_ExpressionPropertyValue = null;
		}

		/////////////////////////////////////////////////////////
		// Conditional access to attribute: ExpressionType:
		/////////////////////////////////////////////////////////

		public boolean isNullExpressionType()
		{
			return m_ExpressionType == null;
		}

		public ExpressionType getExpressionType() throws XlException
		{
			if (m_ExpressionType == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "ExpressionType");
			}

			// Converted through ExpressionType.fromString after the null check.
			return ExpressionType.fromString(m_ExpressionType);
		}

		public void setExpressionType(ExpressionType p_Value)
		{
			m_ExpressionType = p_Value.getValue().toString();
		}

		public void resetExpressionType()
		{
			m_ExpressionType = null;
		}

		/////////////////////////////////
		// Access to array: Expressions:
		/////////////////////////////////

		public ArrayList<Expression> getExpressions()
		{
			// Live list of the direct children only; walk each child's getExpressions to reach
			// deeper levels.
			return m_Expressions;
		}
	}
}
