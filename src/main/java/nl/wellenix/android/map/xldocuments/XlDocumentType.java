/*
 * Pairs a document type code with its display name; both are fixed in the constructor, with no
 * setters.
 */
package nl.wellenix.android.map.xldocuments;

import java.io.Serializable;

public class XlDocumentType implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * No id is generated, unlike the other document classes, so instances are told apart only by
	 * code and name.
	 */
	public XlDocumentType(String documentTypeCode, String documentTypeName) {
		super();
		this._documentTypeCode = documentTypeCode;
		this._documentTypeName = documentTypeName;
	}

	public String getdocumentTypeName() {
		return _documentTypeName;
	}

	public String getdocumentTypeCode() {
		return _documentTypeCode;
	}

	private String _documentTypeCode; 
	private String _documentTypeName; 
}
