/*
 * Points to another document by its code, type code, folder id and direction, under a display
 * name. All five values are fixed in the constructor, with no setters and no generated id.
 */
package nl.wellenix.android.map.xldocuments;

import java.io.Serializable;

import nl.wellenix.TravelAlert.DocumentTypeDirection;

public class XlDocumentLink implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Four String parameters in a row; the compiler won't catch swapped arguments, so keep the
	 * order: code, link name, type code, folder id.
	 */
	public XlDocumentLink(String documentCode, String documentLinkName, String documentTypeCode,
			String documentFolderId, DocumentTypeDirection documentTypeDirection) {
		super();
		this._documentCode = documentCode;
		this._documentLinkName = documentLinkName;
		this._documentTypeCode = documentTypeCode;
		this._documentFolderId = documentFolderId;
		this._documentTypeDirection = documentTypeDirection;
	}

	
	public DocumentTypeDirection getDocumentTypeDirection() {
		return _documentTypeDirection;
	}

	public String getDocumentCode() {
		return _documentCode;
	}

	public String getDocumentLinkName() {
		return _documentLinkName;
	}

	public String getDocumentFolderId() {
		return _documentFolderId;
	}
	
	public String getDocumentTypeCode() {
		return _documentTypeCode;
	}

	private DocumentTypeDirection _documentTypeDirection;
	private String _documentCode;
	private String _documentLinkName;
	private String _documentTypeCode;
	private String _documentFolderId; 
}
