/*
 * Turns the XML reply to a file-control Read call into one FileData holder for a single file. The
 * constructor unpacks straight away: the outer loop passes each File element to FileData.unpack
 * and skips anything else. FileData keeps each child as its received text. Typed getters convert
 * that text on demand and throw XlException when a value is absent, so isNull checks come first.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

@SuppressWarnings("all")
public class FileControl_ReadReply implements Serializable {
	/**
	 * Keeps the file creation time, content, name and version number as raw strings, so conversion
	 * errors appear only when a typed getter is called.
	 */
	public class FileData implements Serializable {
		public FileData() {
		}

		private String m_FileCreateTime;
		private String m_FileData;
		private String m_FileName;
		private String m_FileVersionNumber;

		public void reset() {
			m_FileCreateTime = null;
			m_FileData = null;
			m_FileName = null;
			m_FileVersionNumber = null;
		}
		/**
		 * reset runs first so a child absent from this File element ends up null. The loop returns
		 * at the File element's closing tag, which needs unpackAttribute and cleanupNode to leave
		 * the parser on each child's own end tag.
		 */
		public void unpack(final XmlPullParser p_Input) throws XlException {
			try {
				reset();
				int l_EventType = p_Input.next();

				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
					if (l_EventType == XmlPullParser.START_TAG) {
						final String l_NodeName = p_Input.getName();

						if (l_NodeName.equals("FileCreateTime")) {
							m_FileCreateTime = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (l_NodeName.equals("FileData")) {
							m_FileData = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (l_NodeName.equals("FileName")) {
							m_FileName = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (l_NodeName.equals("FileVersionNumber")) {
							m_FileVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
						} else {
							// Skipping an unrecognised child whole keeps its inner end tags from
							// stopping the loop.
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					l_EventType = p_Input.next();
				}
			} catch (final Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		/*
		 * FileCreateTime
		 */

		public boolean isNullFileCreateTime() {
			return (m_FileCreateTime == null);
		}

		/**
		 * Builds a new SimpleDateFormat on each call with the pattern yyyy/MM/dd HH:mm:ss:SSS.
		 * Text that cannot be parsed from its start becomes InvalidDateTimeValue carrying the raw
		 * text.
		 */
		public Date getFileCreateTime() throws XlException {
			if (m_FileCreateTime == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileCreateTime");
			}

			try {
				final SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");

				return l_Format.parse(m_FileCreateTime);
			} catch (final Exception p_Exception) {
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_FileCreateTime);
			}
		}

		public void setFileCreateTime(final Date p_Value) {
			final SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");

			m_FileCreateTime = l_Format.format(p_Value);
		}

		/**
		 * Adds ":" and the sequence number padded to three digits, so sequence 12 adds ":012"
		 * after the milliseconds. The parser in getFileCreateTime stops before this suffix.
		 */
		public void setFileCreateTime(final Date p_Value, final int p_SequenceNumber) {
			final SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");

			m_FileCreateTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}

		public void resetFileCreateTime() {
			m_FileCreateTime = null;
		}

		/*
		 * FileData
		 */

		public boolean isNullFileData() {
			return (m_FileData == null);
		}

		/**
		 * Returns the content exactly as received; no decoding is done here.
		 */
		public String getFileData() throws XlException {
			if (m_FileData == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileData");
			}

			return m_FileData;
		}

		public void setFileData(final String p_Value) {
			m_FileData = p_Value;
		}

		public void resetFileData() {
			m_FileData = null;
		}

		/*
		 * FileName
		 */

		public boolean isNullFileName() {
			return (m_FileName == null);
		}

		public String getFileName() throws XlException {
			if (m_FileName == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileName");
			}

			return m_FileName;
		}

		public void setFileName(final String p_Value) {
			m_FileName = p_Value;
		}

		public void resetFileName() {
			m_FileName = null;
		}

		/*
		 * FileVersionNumber
		 */

		public boolean isNullFileVersionNumber() {
			return (m_FileVersionNumber == null);
		}

		public Long getFileVersionNumber() throws XlException {
			if (m_FileVersionNumber == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileVersionNumber");
			}

			// NumberFormatException from non-numeric text escapes uncaught.
			return new Long(m_FileVersionNumber);
		}

		/**
		 * Passing null throws NullPointerException; resetFileVersionNumber clears the value.
		 */
		public void setFileVersionNumber(final Long p_Value) {
			m_FileVersionNumber = p_Value.toString();
		}

		public void resetFileVersionNumber() {
			m_FileVersionNumber = null;
		}
	}
	public FileControl_ReadReply(final XmlPullParser p_Input) throws XlException {
		unpack(p_Input);
	}

	private FileData m_File = new FileData();

	public void reset() {
		m_File.reset();
	}
	/**
	 * Several File elements overwrite one another, since FileData.unpack resets first, so the last
	 * one wins. The loop ends at the enclosing end tag or at the document end.
	 */
	public void unpack(final XmlPullParser p_Input) throws XlException {
		try {
			reset();
			int l_EventType = p_Input.next();

			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
				if (l_EventType == XmlPullParser.START_TAG) {
					final String l_NodeName = p_Input.getName();

					if (l_NodeName.equals("File")) {
						m_File.unpack(p_Input);
					} else {
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}

				l_EventType = p_Input.next();
			}
		} catch (final Exception p_Exception) {
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * Gives out the held instance itself, so setters called on it modify this reply.
	 */
	public FileData getFile() {
		return m_File;
	}
}
