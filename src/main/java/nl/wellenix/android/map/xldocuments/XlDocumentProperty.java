/*
 * Holds one named property of a document element: its code, display name, hint, label position,
 * requirement type, value type and value. The value is kept as a String whatever the declared
 * DocumentPropertyType is. Every field is set only through the constructor, and a random id is
 * added on each construction.
 */
package nl.wellenix.android.map.xldocuments;

import java.io.Serializable;
import java.util.UUID;

import nl.wellenix.TravelAlert.DocumentPropertyLabelPosition;
import nl.wellenix.TravelAlert.DocumentPropertyRequirementType;
import nl.wellenix.TravelAlert.DocumentPropertyType;

public class XlDocumentProperty implements Serializable {
	private static final long serialVersionUID = 1L;

	public XlDocumentProperty(String documentPropertyCode,
			String documentPropertyHint,
			DocumentPropertyLabelPosition documentPropertyLabelPosition,
			String documentPropertyName,
			DocumentPropertyRequirementType documentPropertyRequirementType,
			DocumentPropertyType documentPropertyType,
			String documentPropertyValue) {
		super();
		this._documentPropertyCode = documentPropertyCode;
		this._documentPropertyHint = documentPropertyHint;
		this._documentPropertyLabelPosition = documentPropertyLabelPosition;
		this._documentPropertyName = documentPropertyName;
		this._documentPropertyRequirementType = documentPropertyRequirementType;
		this._documentPropertyType = documentPropertyType;
		this._documentPropertyValue = documentPropertyValue;
		
		// Random per construction, so two properties with the same code get different ids.
		this._id = UUID.randomUUID().toString();
	}

	public String getdocumentPropertyCode() {
		return _documentPropertyCode;
	}

	/**
	 * Returns the raw String as given to the constructor; converting it to the type named by
	 * getDocumentPropertyType is left to the caller.
	 */
	public String getdocumentPropertyValue() {
		return _documentPropertyValue;
	}

	public DocumentPropertyRequirementType getDocumentPropertyRequirementType() {
		return _documentPropertyRequirementType;
	}

	public DocumentPropertyType getDocumentPropertyType() {
		return _documentPropertyType;
	}
	
	public String getDocumentPropertyHint() {
		return _documentPropertyHint;
	}

	public DocumentPropertyLabelPosition getDocumentPropertyLabelPosition() {
		return _documentPropertyLabelPosition;
	}

	public String getDocumentPropertyName() {
		return _documentPropertyName;
	}


	private String _documentPropertyCode;
	private String _documentPropertyHint;
	private DocumentPropertyLabelPosition _documentPropertyLabelPosition;
	private String _documentPropertyName;
	/**
	 * Requirement rules come from this enum; the class itself checks nothing against them.
	 */
	private DocumentPropertyRequirementType _documentPropertyRequirementType;
	private DocumentPropertyType _documentPropertyType;
	private String _documentPropertyValue;
	public String getId() {
		return _id;
	}

	private String _id;
}
