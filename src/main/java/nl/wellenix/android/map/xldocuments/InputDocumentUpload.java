/*
 * Holds one filled-in form that is queued for upload. It carries the entered values keyed by
 * string, the code and version of the document the form came from, and optional extras set later:
 * folder, latitude and longitude, organisation code, input date and the post request object. It
 * also keeps a failure reason and a counter that callers raise themselves. The title, the value
 * map, the document code and the version come in through the constructor. Every other field stays
 * at its default until its setter is called.
 */
package nl.wellenix.android.map.xldocuments;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

import nl.wellenix.TravelAlert.DocumentControl_PostRequest;

public class InputDocumentUpload implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stores the map reference as given, not a copy, so later changes the caller makes to that map
	 * show through getInputDocumentValues.
	 */
	public InputDocumentUpload(String inputDocumentUploadTitle, HashMap<String, InputDocumentValue> inputDocumentValues, String activeDocumentCode, Long activeDocumentVersionNumber) {
		this._inputDocumentUploadTitle = inputDocumentUploadTitle;
		this._inputDocumentValues = inputDocumentValues;
		this._activeDocumentCode = activeDocumentCode;
		this._activeDocumentVersionNumber = activeDocumentVersionNumber; 
	}
	
	/*
	 * Data from Form
	 */
	private HashMap<String, InputDocumentValue> _inputDocumentValues;
	
	
	/**
	 * Returns the live map held by this object, so adding or removing entries changes this
	 * upload's data.
	 */
	public HashMap<String, InputDocumentValue> getInputDocumentValues() {
		return _inputDocumentValues;
	}

	public void setInputDocumentValues(
			HashMap<String, InputDocumentValue> inputDocumentValues) {
		this._inputDocumentValues = inputDocumentValues;
	}

	public String getActiveDocumentCode() {
		return _activeDocumentCode;
	}

	public void setActiveDocumentCode(String activeDocumentCode) {
		this._activeDocumentCode = activeDocumentCode;
	}

	public String getActiveFolderId() {
		return _activeFolderId;
	}

	public void setActiveFolderId(String activeFolderId) {
		this._activeFolderId = activeFolderId;
	}

	public Long getActiveDocumentVersionNumber() {
		return _activeDocumentVersionNumber;
	}

	public void setActiveDocumentVersionNumber(Long activeDocumentVersionNumber) {
		this._activeDocumentVersionNumber = activeDocumentVersionNumber;
	}

	public Double getDocumentLatitude() {
		return _documentLatitude;
	}

	public void setDocumentLatitude(Double documentLatitude) {
		this._documentLatitude = documentLatitude;
	}

	public Double getDocumentLongitude() {
		return _documentLongitude;
	}

	public void setDocumentLongitude(Double documentLongitude) {
		this._documentLongitude = documentLongitude;
	}

	private String _activeDocumentCode; 
	private String _activeFolderId; 
	private Long _activeDocumentVersionNumber; 
	/**
	 * Boxed Double, so latitude and longitude stay null until set; callers must check for null
	 * before unboxing.
	 */
	private Double _documentLatitude;
	private Double _documentLongitude;
	
	private String _organisationCode;
	private Date _inputDate;
	
	
	public String getUploadFailureReason() {
		return _uploadFailureReason;
	}

	public void setUploadFailureReason(String uploadFailureReason) {
		this._uploadFailureReason = uploadFailureReason;
	}

	/**
	 * Starts as an empty string rather than null, so a caller can read and concatenate it before
	 * any failure has been recorded.
	 */
	private String _uploadFailureReason = "";
	
	public String getOrganisationCode() {
		return _organisationCode;
	}

	public void setOrganisationCode(String organisationCode) {
		this._organisationCode = organisationCode;
	}

	public Date getInputDate() {
		return _inputDate;
	}

	public void setInputDate(Date inputDate) {
		this._inputDate = inputDate;
	}

	public DocumentControl_PostRequest getPostRequest() {
		return _postRequest;
	}

	public void setPostRequest(DocumentControl_PostRequest postRequest) {
		this._postRequest = postRequest;
	}

	private DocumentControl_PostRequest _postRequest;

	/**
	 * There is no setter; the title is fixed once the constructor has run.
	 */
	public String getInputDocumentUploadTitle() {
		return _inputDocumentUploadTitle;
	}

	public int getUploadCounter() {
		return _uploadCounter;
	}

	/**
	 * Adds one per call, starting from zero: after three calls getUploadCounter returns 3. Nothing
	 * here resets the count or caps it.
	 */
	public void raiseUploadCounter() {
		this._uploadCounter++;
		return;
	}

	private int _uploadCounter = 0; 
	private String _inputDocumentUploadTitle;

}
