/*
 * Holds the reply to a file query, read from an XML pull parser into a list of file records plus
 * two folder-header values. The constructor runs unpack straight away. unpack clears the object,
 * then walks the child elements of the current element. A "Files" child is read as a run of
 * elements, and each one is handed to a new File that reads itself from the same parser. Values
 * are stored as the strings returned by XlSerializationSupport.unpackAttribute and converted only
 * when a typed getter is called, so bad numbers, booleans or dates show up when read, not while
 * parsing. Getters throw XlException for absent values, and the isNull methods let callers check
 * first.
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

public class FileControl_QueryReply implements Serializable
{
	/**
	 * Filled in document order by unpack. getFiles hands out this same list, so changes made by
	 * callers change this reply, and reset or a later unpack clears it.
	 */
	private ArrayList<File> m_Files = new ArrayList<File>();
	/**
	 * Kept apart from the same-named fields of each File; only a FolderHeaderDocumentCode element
	 * that is a direct child of the reply lands here.
	 */
	private String m_FolderHeaderDocumentCode = null;
	private String m_FolderHeaderDocumentVersionNumber = null;

	public FileControl_QueryReply(XmlPullParser p_Input) throws XlException
	{
		// The parser must be placed so that its next event is inside the reply element, because
		// unpack stops at the first END_TAG it meets at this level.
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_Files.clear();
		m_FolderHeaderDocumentCode = null;
		m_FolderHeaderDocumentVersionNumber = null;
	}

	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			// Clearing first means a second unpack on the same object keeps no files or values
			// from the earlier stream.
			reset();
			int l_EventType = p_Input.next();
			// The loop only works if every branch leaves the parser on the end tag of the child it
			// handled. If a branch stopped earlier, the next() below would reach that child's
			// END_TAG and end the whole reply early.
			while ( l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG )
			{
				if ( l_EventType == XmlPullParser.START_TAG )
				{
					String l_NodeName = p_Input.getName();
					if ( l_NodeName.equals( "Files" ) )
					{
						// Every START_TAG inside "Files" becomes a File, whatever its name. For
						// example, <Files><File>…</File><File>…</File></Files> gives two entries.
						// The inner loop ends on the Files end tag, and the outer next() then
						// moves past it.
						l_EventType = p_Input.next();
						while ( l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG )
						{
							if ( l_EventType == XmlPullParser.START_TAG )
							{
								// File is a non-static inner class, so each record is bound to
								// this reply instance.
								File l_File = new File();
								l_File.unpack(p_Input);
								m_Files.add(l_File);
							}
							l_EventType = p_Input.next();
						}
					}
					else if ( l_NodeName.equals( "FolderHeaderDocumentCode" ) )
						m_FolderHeaderDocumentCode = XlSerializationSupport.unpackAttribute(p_Input);
					else if ( l_NodeName.equals( "FolderHeaderDocumentVersionNumber" ) )
						m_FolderHeaderDocumentVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
					else
						XlSerializationSupport.cleanupNode(p_Input);
				}
				l_EventType = p_Input.next();
			}
		}
 		catch(Exception p_Exception )
 		{
 			// Every failure is reported as UnpackingFailed, including parser I/O errors and
 			// XlExceptions thrown from File.unpack, which are wrapped again here.
 			throw new XlException( p_Exception, XlMessagingExceptions.UnpackingFailed );
 		}
	}

	public ArrayList<File> getFiles()
	{
		return m_Files;
	}

	public boolean isNullFolderHeaderDocumentCode()
	{
		return ( m_FolderHeaderDocumentCode == null );
	}

	/**
	 * Throws instead of returning null, so callers that allow a missing code should test
	 * isNullFolderHeaderDocumentCode first.
	 */
	public String getFolderHeaderDocumentCode() throws XlException
	{
		if ( m_FolderHeaderDocumentCode == null )
			throw new XlException(XlGenericExceptions.ElementIsNull, "FolderHeaderDocumentCode");
			
		return m_FolderHeaderDocumentCode; 
	}
	
	public void setFolderHeaderDocumentCode(String p_Value) 
	{
		m_FolderHeaderDocumentCode = p_Value; 
	}

	public void resetFolderHeaderDocumentCode()
	{
		m_FolderHeaderDocumentCode = null;
	}

	public boolean isNullFolderHeaderDocumentVersionNumber()
	{
		return ( m_FolderHeaderDocumentVersionNumber == null );
	}

	/**
	 * The text is converted on each call. Non-numeric text makes new Long throw
	 * NumberFormatException, which is not caught here and so is not turned into an XlException.
	 */
	public Long getFolderHeaderDocumentVersionNumber() throws XlException
	{
		if ( m_FolderHeaderDocumentVersionNumber == null )
			throw new XlException(XlGenericExceptions.ElementIsNull, "FolderHeaderDocumentVersionNumber");
			
		return new Long(m_FolderHeaderDocumentVersionNumber); 
	}
	
	public void setFolderHeaderDocumentVersionNumber(Long p_Value) 
	{
		// A null argument throws at toString(); to clear the value, use
		// resetFolderHeaderDocumentVersionNumber.
		m_FolderHeaderDocumentVersionNumber = p_Value.toString(); 
	}

	public void resetFolderHeaderDocumentVersionNumber()
	{
		m_FolderHeaderDocumentVersionNumber = null;
	}

	/**
	 * One file entry of the reply. All thirteen fields are kept as text and follow the same
	 * isNull/get/set/reset pattern as the outer class.
	 */
	public class File implements Serializable
	{
		private String m_FileCode = null;
		private String m_FileCreateTime = null;
		private String m_FileIsHidden = null;
		private String m_FileLanguage = null;
		private String m_FileName = null;
		private String m_FileSize = null;
		private String m_FileType = null;
		private String m_FileTypeCode = null;
		private String m_FileVersionNumber = null;
		private String m_FolderHeaderDocumentCode = null;
		private String m_FolderHeaderDocumentVersionNumber = null;
		private String m_FolderTypeListAdvertisementsVisible = null;
		private String m_FolderTypeListImageFormat = null;
	
		public void reset()
		{
			m_FileCode = null;
			m_FileCreateTime = null;
			m_FileIsHidden = null;
			m_FileLanguage = null;
			m_FileName = null;
			m_FileSize = null;
			m_FileType = null;
			m_FileTypeCode = null;
			m_FileVersionNumber = null;
			m_FolderHeaderDocumentCode = null;
			m_FolderHeaderDocumentVersionNumber = null;
			m_FolderTypeListAdvertisementsVisible = null;
			m_FolderTypeListImageFormat = null;
		}

		/**
		 * Called with the parser on this file's start tag. It reads child elements up to the
		 * matching end tag and leaves the parser there, which is what the caller's inner loop
		 * expects.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				// Clearing first stops a reused File from keeping values that are missing from the
				// new element.
				reset();
				int l_EventType = p_Input.next();
				while ( l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG )
				{
					if ( l_EventType == XmlPullParser.START_TAG )
					{
						String l_NodeName = p_Input.getName();
						if ( l_NodeName.equals( "FileCode" ) )
							m_FileCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FileCreateTime" ) )
							m_FileCreateTime = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FileIsHidden" ) )
							m_FileIsHidden = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FileLanguage" ) )
							m_FileLanguage = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FileName" ) )
							m_FileName = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FileSize" ) )
							m_FileSize = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FileType" ) )
							m_FileType = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FileTypeCode" ) )
							m_FileTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FileVersionNumber" ) )
							m_FileVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FolderHeaderDocumentCode" ) )
							m_FolderHeaderDocumentCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FolderHeaderDocumentVersionNumber" ) )
							m_FolderHeaderDocumentVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FolderTypeListAdvertisementsVisible" ) )
							m_FolderTypeListAdvertisementsVisible = XlSerializationSupport.unpackAttribute(p_Input);
						else if ( l_NodeName.equals( "FolderTypeListImageFormat" ) )
							m_FolderTypeListImageFormat = XlSerializationSupport.unpackAttribute(p_Input);
						else
							XlSerializationSupport.cleanupNode(p_Input);
					}
					l_EventType = p_Input.next();
				}
			}
	 		catch(Exception p_Exception )
	 		{
	 			// Any failure is reported as UnpackingFailed, and the caller wraps it once more.
	 			throw new XlException( p_Exception, XlMessagingExceptions.UnpackingFailed );
	 		}
		}

		public boolean isNullFileCode()
		{
			return ( m_FileCode == null );
		}

		public String getFileCode() throws XlException
		{
			if ( m_FileCode == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileCode");
				
			return m_FileCode; 
		}
		
		public void setFileCode(String p_Value) 
		{
			m_FileCode = p_Value; 
		}

		public void resetFileCode()
		{
			m_FileCode = null;
		}

		public boolean isNullFileCreateTime()
		{
			return ( m_FileCreateTime == null );
		}

		public Date getFileCreateTime() throws XlException
		{
			if ( m_FileCreateTime == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileCreateTime");
				
			try
			{
				// The pattern is year/month/day, a space, then hours:minutes:seconds:milliseconds,
				// read in the default time zone. A new formatter is made on each call, so no
				// formatter state is shared between threads.
				SimpleDateFormat	l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
	
				// DateFormat.parse(String) may stop before the end of the text. A value written
				// with the sequence suffix by the two-argument setter therefore still parses, and
				// the suffix is ignored.
				return l_Format.parse(m_FileCreateTime);
			}
			catch(Exception e)
			{
				// Every parse failure is reported as InvalidDateTimeValue and carries the raw
				// stored text.
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_FileCreateTime );
			}
		}
		
		public void setFileCreateTime(Date p_Value) 
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_FileCreateTime = l_Format.format(p_Value);
		}

		public void setFileCreateTime(Date p_Value, int p_SequenceNumber) 
		{
			SimpleDateFormat	l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
	
			// Adds a sequence suffix padded to at least three digits. For example, 7 gives ":007"
			// and 1234 gives ":1234".
			m_FileCreateTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetFileCreateTime()
		{
			m_FileCreateTime = null;
		}

		public boolean isNullFileIsHidden()
		{
			return ( m_FileIsHidden == null );
		}

		public Boolean getFileIsHidden() throws XlException
		{
			if ( m_FileIsHidden == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileIsHidden");
				
			// new Boolean(String) gives true only for "true" in any letter case. Any other text,
			// such as "1" or "yes", gives false without an error.
			return new Boolean(m_FileIsHidden); 
		}
		
		public void setFileIsHidden(Boolean p_Value) 
		{
			m_FileIsHidden = p_Value.toString(); 
		}

		public void resetFileIsHidden()
		{
			m_FileIsHidden = null;
		}

		public boolean isNullFileLanguage()
		{
			return ( m_FileLanguage == null );
		}

		public FileLanguage getFileLanguage() throws XlException
		{
			if ( m_FileLanguage == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileLanguage");
				
			return FileLanguage.fromString(m_FileLanguage); 
		}
		
		public void setFileLanguage(FileLanguage p_Value) 
		{
			// The enum's getValue() is stored as text, and getFileLanguage later passes that text
			// to FileLanguage.fromString.
			m_FileLanguage = p_Value.getValue().toString(); 
		}

		public void resetFileLanguage()
		{
			m_FileLanguage = null;
		}

		public boolean isNullFileName()
		{
			return ( m_FileName == null );
		}

		public String getFileName() throws XlException
		{
			if ( m_FileName == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileName");
				
			return m_FileName; 
		}
		
		public void setFileName(String p_Value) 
		{
			m_FileName = p_Value; 
		}

		public void resetFileName()
		{
			m_FileName = null;
		}

		public boolean isNullFileSize()
		{
			return ( m_FileSize == null );
		}

		public Long getFileSize() throws XlException
		{
			if ( m_FileSize == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileSize");
				
			// As with the other Long getters, non-numeric text throws NumberFormatException, not
			// XlException.
			return new Long(m_FileSize); 
		}
		
		public void setFileSize(Long p_Value) 
		{
			m_FileSize = p_Value.toString(); 
		}

		public void resetFileSize()
		{
			m_FileSize = null;
		}

		public boolean isNullFileType()
		{
			return ( m_FileType == null );
		}

		public FileType getFileType() throws XlException
		{
			if ( m_FileType == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileType");
				
			return FileType.fromString(m_FileType); 
		}
		
		public void setFileType(FileType p_Value) 
		{
			m_FileType = p_Value.getValue().toString(); 
		}

		public void resetFileType()
		{
			m_FileType = null;
		}

		public boolean isNullFileTypeCode()
		{
			return ( m_FileTypeCode == null );
		}

		public String getFileTypeCode() throws XlException
		{
			if ( m_FileTypeCode == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileTypeCode");
				
			return m_FileTypeCode; 
		}
		
		public void setFileTypeCode(String p_Value) 
		{
			m_FileTypeCode = p_Value; 
		}

		public void resetFileTypeCode()
		{
			m_FileTypeCode = null;
		}

		public boolean isNullFileVersionNumber()
		{
			return ( m_FileVersionNumber == null );
		}

		public Long getFileVersionNumber() throws XlException
		{
			if ( m_FileVersionNumber == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FileVersionNumber");
				
			return new Long(m_FileVersionNumber); 
		}
		
		public void setFileVersionNumber(Long p_Value) 
		{
			m_FileVersionNumber = p_Value.toString(); 
		}

		public void resetFileVersionNumber()
		{
			m_FileVersionNumber = null;
		}

		public boolean isNullFolderHeaderDocumentCode()
		{
			return ( m_FolderHeaderDocumentCode == null );
		}

		/**
		 * Filled from this file's own FolderHeaderDocumentCode child and independent of the
		 * reply-level value.
		 */
		public String getFolderHeaderDocumentCode() throws XlException
		{
			if ( m_FolderHeaderDocumentCode == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FolderHeaderDocumentCode");
				
			return m_FolderHeaderDocumentCode; 
		}
		
		public void setFolderHeaderDocumentCode(String p_Value) 
		{
			m_FolderHeaderDocumentCode = p_Value; 
		}

		public void resetFolderHeaderDocumentCode()
		{
			m_FolderHeaderDocumentCode = null;
		}

		public boolean isNullFolderHeaderDocumentVersionNumber()
		{
			return ( m_FolderHeaderDocumentVersionNumber == null );
		}

		public Long getFolderHeaderDocumentVersionNumber() throws XlException
		{
			if ( m_FolderHeaderDocumentVersionNumber == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FolderHeaderDocumentVersionNumber");
				
			return new Long(m_FolderHeaderDocumentVersionNumber); 
		}
		
		public void setFolderHeaderDocumentVersionNumber(Long p_Value) 
		{
			m_FolderHeaderDocumentVersionNumber = p_Value.toString(); 
		}

		public void resetFolderHeaderDocumentVersionNumber()
		{
			m_FolderHeaderDocumentVersionNumber = null;
		}

		public boolean isNullFolderTypeListAdvertisementsVisible()
		{
			return ( m_FolderTypeListAdvertisementsVisible == null );
		}

		public Boolean getFolderTypeListAdvertisementsVisible() throws XlException
		{
			if ( m_FolderTypeListAdvertisementsVisible == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FolderTypeListAdvertisementsVisible");
				
			// Uses the same boolean rule as getFileIsHidden, so unrecognised text reads as false.
			return new Boolean(m_FolderTypeListAdvertisementsVisible); 
		}
		
		public void setFolderTypeListAdvertisementsVisible(Boolean p_Value) 
		{
			m_FolderTypeListAdvertisementsVisible = p_Value.toString(); 
		}

		public void resetFolderTypeListAdvertisementsVisible()
		{
			m_FolderTypeListAdvertisementsVisible = null;
		}

		public boolean isNullFolderTypeListImageFormat()
		{
			return ( m_FolderTypeListImageFormat == null );
		}

		public FolderTypeListImageFormat getFolderTypeListImageFormat() throws XlException
		{
			if ( m_FolderTypeListImageFormat == null )
				throw new XlException(XlGenericExceptions.ElementIsNull, "FolderTypeListImageFormat");
				
			return FolderTypeListImageFormat.fromString(m_FolderTypeListImageFormat); 
		}
		
		public void setFolderTypeListImageFormat(FolderTypeListImageFormat p_Value) 
		{
			m_FolderTypeListImageFormat = p_Value.getValue().toString(); 
		}

		public void resetFolderTypeListImageFormat()
		{
			m_FolderTypeListImageFormat = null;
		}

	}


}
