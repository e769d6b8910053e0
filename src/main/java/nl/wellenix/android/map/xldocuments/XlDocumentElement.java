/*
 * Describes one element inside a topic: where it sits, what kind it is, the properties it carries
 * and the expressions that govern its visibility. All four come from the constructor and have no
 * setters. A random id is generated on each construction.
 */
package nl.wellenix.android.map.xldocuments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

import nl.wellenix.TravelAlert.DocumentElementLocation;

public class XlDocumentElement implements Serializable {
	private static final long serialVersionUID = 1L;

	public XlDocumentElement(
			DocumentElementLocation documentElementLocation,
			XlDocumentElementType documentElementType,
			ArrayList<XlDocumentProperty> documentProperties, ArrayList<XlExpression> visibilityExpressions) {
		super();
		this._documentElementLocation = documentElementLocation;
		this._documentElementType = documentElementType;
		this._documentProperties = documentProperties;
		this._visibilityExpressions = visibilityExpressions;
		// Fresh UUID per instance, so identical definitions still get distinct ids.
		this._id = UUID.randomUUID().toString();
	}

	public DocumentElementLocation getDocumentElementLocation() {
		return _documentElementLocation;
	}

	public XlDocumentElementType getdocumentElementType() {
		return _documentElementType;
	}

	public ArrayList<XlDocumentProperty> getdocumentProperties() {
		return _documentProperties;
	}
	
	/**
	 * Returns the list passed in, or null if the caller passed null.
	 */
	public ArrayList<XlExpression> getVisibilityExpressions() {
		return _visibilityExpressions;
	}

	private DocumentElementLocation _documentElementLocation;
	private XlDocumentElementType _documentElementType;
	private ArrayList<XlDocumentProperty> _documentProperties;
	private ArrayList<XlExpression> _visibilityExpressions;
	private String _id;
	public String getId() {
		return _id;
	}
}
