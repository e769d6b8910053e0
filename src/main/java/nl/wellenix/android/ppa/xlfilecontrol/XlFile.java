/*
 * Describes one entry in a file list, which is a folder, a file or a document according to
 * FileType. Each entry carries its codes, version numbers, size, creation time and optional raw
 * data. Values passed to the constructor have only getters. The local path, the read flag, the
 * news-view-header flag and three attached widgets, a progress bar and two image views, can be set
 * later, so code holding the entry can reach those widgets through it.
 */
package nl.wellenix.android.ppa.xlfilecontrol;

import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.Serializable;
import java.util.Date;

public class XlFile implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The parameter order differs from the assignment order below. The path and both flags are not
	 * set here, so they start as null and false.
	 */
	public XlFile(String fileCode, String folderId, Date fileCreationTime, String fileName, long fileSize, FileType fileType, String fileTypeCode, long fileVersionNumber, String folderHeaderDocumentCode, long folderHeaderDocumentVersionNumber, byte[] fileData)
	{
		_fileCode = fileCode;
		_folderId = folderId;
		_fileCreationTime = fileCreationTime;
		_fileName = fileName;
		_fileSize = fileSize;
		_fileType = fileType;
		_fileTypeCode = fileTypeCode;
		_fileData = fileData;
		_folderHeaderDocumentCode = folderHeaderDocumentCode;
		_folderHeaderDocumentVersionNumber = folderHeaderDocumentVersionNumber;
		_fileVersionNumber = fileVersionNumber;
	}
	
	public enum FileType
	{
		Folder,
		File,
		Document
	}
	
	private boolean _isNewsViewHeader;
	/**
	 * The explicit false matches the default, and the flag stays false until setDocumentRead
	 * changes it.
	 */
	private boolean _documentRead = false;
	private String _fileCode;
	private String _folderId;
	private String _fileTypeCode;
	private String _folderHeaderDocumentCode;
	private long _folderHeaderDocumentVersionNumber;
	private Date _fileCreationTime;
	private String _fileName;
	private long _fileSize;
	private FileType _fileType;
	private byte[] _fileData;
	private long _fileVersionNumber;
	/**
	 * Set only through setFilePath, so it is null until then.
	 */
	private String _filePath;
	/**
	 * These three widget fields are package-private, so classes in this package can also set them
	 * directly, bypassing the setters.
	 */
	ProgressBar _progressBar;
	ImageView _fileIcon;
	ImageView _downloadIcon;

	public boolean isNewsViewHeader()
	{
		return _isNewsViewHeader;
	}

	public void setNewsViewHeader(boolean isNewsViewHeader)
	{
		_isNewsViewHeader = isNewsViewHeader;
	}

	public String getFileCode()
	{
		return _fileCode;
	}
	
	public String getFolderId()
	{
		return _folderId;
	}
	
	public String getFileTypeCode()
	{
		return _fileTypeCode;
	}
	
	public String getFolderHeaderDocumentCode()
	{
		return _folderHeaderDocumentCode;
	}
	
	public long getFolderHeaderDocumentVersionNumber()
	{
		return _folderHeaderDocumentVersionNumber;
	}
	
	public Date getFileCreationTime()
	{
		return _fileCreationTime;
	}
	
	public String getFileName()
	{
		return _fileName;
	}
	
	public long getFileSize()
	{
		return _fileSize;
	}
	
	public FileType getFileType()
	{
		return _fileType;
	}
	
	public byte[] getFileData()
	{
		return _fileData;
	}
	
	public long getFileVersionNumber()
	{
		return _fileVersionNumber;
	}

	public String getFilePath()
	{
		return _filePath;
	}

	public void setFilePath(String filePath)
	{
		_filePath = filePath;
	}
	
	public ProgressBar getProgressBar()
	{
		return _progressBar;
	}
	
	public void setProgressBar(ProgressBar progressBar)
	{
		_progressBar = progressBar;
	}
	
	public ImageView getFileIcon()
	{
		return _fileIcon;
	}
	
	public void setFileIcon(ImageView fileIcon)
	{
		_fileIcon = fileIcon;
	}
	
	public ImageView getDownloadIcon()
	{
		return _downloadIcon;
	}
	
	public void setDownloadIcon(ImageView downloadIcon)
	{
		_downloadIcon = downloadIcon;
	}

	public boolean isDocumentRead()
	{
		return _documentRead;
	}

	public void setDocumentRead(boolean documentRead)
	{
		_documentRead = documentRead;
	}
}
