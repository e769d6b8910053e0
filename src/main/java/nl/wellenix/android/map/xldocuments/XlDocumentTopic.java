/*
 * Describes one topic of a document: a name, a type code, background display settings, an ordered
 * list of elements, a list of links to other documents and visibility expressions. Every value is
 * set in the constructor and has no setter. A random id is generated on each construction.
 */
package nl.wellenix.android.map.xldocuments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

import nl.wellenix.TravelAlert.DocumentTopicBackgroundDisplayMode;

public class XlDocumentTopic implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Only two modes, Static and Dynamic; callers picking a links layout have just these cases to
	 * handle.
	 */
	public enum DocumentTopicLinksDisplayMode {
		Static, Dynamic
	}
	
	public XlDocumentTopic(
			DocumentTopicBackgroundDisplayMode documentTopicBackgroundDisplayMode,
			String documentTopicBackGroundImageId,
			DocumentTopicLinksDisplayMode documentTopicLinksDisplayMode,
			String documentTopicName, String documentTopicTypeCode,
			ArrayList<XlDocumentElement> documentElements,  ArrayList<XlDocumentLink> xlDocumentLinks, ArrayList<XlExpression> visibilityExpressions) {
		super();
		this._documentTopicBackgroundDisplayMode = documentTopicBackgroundDisplayMode;
		this._documentTopicBackGroundImageId = documentTopicBackGroundImageId;
		this._documentTopicLinksDisplayMode = documentTopicLinksDisplayMode;
		this._documentTopicName = documentTopicName;
		this._documentTopicTypeCode = documentTopicTypeCode;
		// List references are stored as given, so element order is whatever order the caller
		// built.
		this._documentElements = documentElements;
		this._xlDocumentLinks = xlDocumentLinks;
		this._visibilityExpressions = visibilityExpressions;
		// New UUID per instance, independent of the topic's name or type code.
		this._id = UUID.randomUUID().toString();
	}


	public String getdocumentTopicName() {
		return _documentTopicName;
	}

	public String getdocumentTopicTypeCode() {
		return _documentTopicTypeCode;
	}

	public ArrayList<XlDocumentElement> getdocumentElements() {
		return _documentElements;
	}

	public DocumentTopicLinksDisplayMode getDocumentTopicLinksDisplayMode() {
		return _documentTopicLinksDisplayMode;
	}

	public ArrayList<XlDocumentLink> getXlDocumentLinks() {
		return _xlDocumentLinks;
	}


	public DocumentTopicBackgroundDisplayMode getDocumentTopicBackgroundDisplayMode() {
		return _documentTopicBackgroundDisplayMode;
	}

	public String getDocumentTopicBackGroundImageId() {
		return _documentTopicBackGroundImageId;
	}

	public ArrayList<XlExpression> getVisibilityExpressions() {
		return _visibilityExpressions;
	}

	private DocumentTopicBackgroundDisplayMode _documentTopicBackgroundDisplayMode;
	private String _documentTopicBackGroundImageId;
	private DocumentTopicLinksDisplayMode _documentTopicLinksDisplayMode;
	private String _documentTopicName;
	private String _documentTopicTypeCode;
	private ArrayList<XlDocumentElement> _documentElements;
	private ArrayList<XlDocumentLink> _xlDocumentLinks;
	private ArrayList<XlExpression> _visibilityExpressions;
	private String _id; 

	public String getId() {
		return _id;
	}
}
