/*
 * Describes one published document version: its code, name, language, type settings and an ordered
 * list of topics, each holding elements. Almost every field is set once in the constructor. The
 * exceptions are the version number, the topic list and a survey-submitted flag, which have
 * setters. Each construction gives the object a fresh random id, so two instances built from
 * identical data still differ by id.
 */
package nl.wellenix.android.map.xldocuments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import nl.wellenix.TravelAlert.DocumentLanguage;
import nl.wellenix.TravelAlert.DocumentTypeDirection;
import nl.wellenix.TravelAlert.DocumentTypeTopicHeaderViewMode;
import nl.wellenix.TravelAlert.DocumentTypeViewMode;

public class XlDocument implements Serializable {
	private static final long serialVersionUID = 1L;

	public XlDocument(String documentCode, DocumentLanguage documentLanguage,
			String documentName, String documentTypeCode,
			DocumentTypeDirection documentTypeDirection,
			long documentTypeLabelBackgroundColor,
			String documentTypeLabelCode,
			DocumentTypeTopicHeaderViewMode documentTypeTopicHeaderViewMode,
			DocumentTypeViewMode documentTypeViewMode,
			long documentVersionNumber, ArrayList<XlDocumentTopic> documentTopics,
			Date documentVersionPublishTime) {
		super();
		this._documentCode = documentCode;
		this._documentLanguage = documentLanguage;
		this._documentName = documentName;
		this._documentTypeCode = documentTypeCode;
		this._documentTypeDirection = documentTypeDirection;
		this._documentTypeLabelBackgroundColor = documentTypeLabelBackgroundColor;
		this._documentTypeLabelCode = documentTypeLabelCode;
		this._documentTypeTopicHeaderViewMode = documentTypeTopicHeaderViewMode;
		this._documentTypeViewMode = documentTypeViewMode;
		this._documentVersionNumber = documentVersionNumber;
		this._documentTopics = documentTopics;
		this._documentVersionPublishTime = documentVersionPublishTime;
		// A new random UUID on every construction, so the id cannot be derived from the document
		// code and version. Java deserialization of this Serializable class restores the stored
		// field without running this constructor, so a deserialized copy keeps the id it had.
		this._id = UUID.randomUUID().toString();
	}

	public DocumentTypeDirection getDocumentTypeDirection() {
		return _documentTypeDirection;
	}

	public String getDocumentCode() {
		return _documentCode;
	}

	public String getDocumentName() {
		return _documentName;
	}

	/**
	 * Returns the same field as getDocumentTypeCode; either name can be used.
	 */
	public String getdocumentTypeCode() {
		return _documentTypeCode;
	}

	/**
	 * Returns the same field as getDocumentVersionNumber.
	 */
	public long getdocumentVersionNumber() {
		return _documentVersionNumber;
	}

	/**
	 * The int argument is widened to the long field, so only versions within int range can be set
	 * this way.
	 */
	public void setDocumentVersionNumber(int documentVersionNumber) {
		this._documentVersionNumber = documentVersionNumber;
	}

	public DocumentTypeTopicHeaderViewMode getDocumentTypeTopicHeaderViewMode() {
		return _documentTypeTopicHeaderViewMode;
	}


	/**
	 * Replaces the whole topic list reference; the old list is not changed.
	 */
	public void setdocumentTopics(ArrayList<XlDocumentTopic> _documentTopics) {
		this._documentTopics = _documentTopics;
	}

	public ArrayList<XlDocumentTopic> getDocumentTopics() {
		return _documentTopics;
	}

	public Date getDocumentVersionPublishTime() {
		return _documentVersionPublishTime;
	}

	public DocumentTypeViewMode getDocumentTypeViewMode() {
		return _documentTypeViewMode;
	}

	/**
	 * False from construction until setSurveySubmitted(true) is called.
	 */
	public boolean isSurveySubmitted() {
		return _surveySubmitted;
	}

	public void setSurveySubmitted(boolean surveySubmitted) {
		this._surveySubmitted = surveySubmitted;
	}

	public DocumentLanguage getDocumentLanguage() {
		return _documentLanguage;
	}

	public String getDocumentTypeCode() {
		return _documentTypeCode;
	}

	/**
	 * Held as a long, not an int, as the constructor supplies it.
	 */
	public long getDocumentTypeLabelBackgroundColor() {
		return _documentTypeLabelBackgroundColor;
	}

	public String getDocumentTypeLabelCode() {
		return _documentTypeLabelCode;

	}

	public long getDocumentVersionNumber() {
		return _documentVersionNumber;
	}
	
	public String getId() {
		return _id;
	}

	private String _documentCode;
	private DocumentLanguage _documentLanguage;
	private String _documentName;
	private String _documentTypeCode;
	private DocumentTypeDirection _documentTypeDirection;
	private long _documentTypeLabelBackgroundColor;
	private String _documentTypeLabelCode;
	private DocumentTypeTopicHeaderViewMode _documentTypeTopicHeaderViewMode;
	private DocumentTypeViewMode  _documentTypeViewMode; 
	
	private long _documentVersionNumber;
	private ArrayList<XlDocumentTopic> _documentTopics;
	private Date _documentVersionPublishTime; 
	
	private String _id;
	
	private boolean _surveySubmitted = false;
}
