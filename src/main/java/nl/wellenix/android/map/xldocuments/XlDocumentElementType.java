/*
 * Lists every kind of element a document can contain, from headers, text and media to input,
 * insert and output properties and the begin, break and end markers for columns and lists.
 */
package nl.wellenix.android.map.xldocuments;

public enum XlDocumentElementType {
	/**
	 * Insertion or reordering changes ordinal() values, so any stored or serialized ordinals would
	 * map to different constants.
	 */
	XlDocumentElementType_Header, XlDocumentElementType_Text, XlDocumentElementType_Image, XlDocumentElementType_Spacer, XlDocumentElementType_Line, XlDocumentElementType_Url, XlDocumentElementType_Audio, XlDocumentElementType_YouTubeVideo, XlDocumentElementType_InputProperty, XlDocumentElementType_InsertProperty, XlDocumentElementType_FileLink, XlDocumentElementType_BeginColumns, XlDocumentElementType_BeginList, XlDocumentElementType_ColumnBreak, XlDocumentElementType_EndColumns, XlDocumentElementType_EndList, XlDocumentElementType_OutputProperty, XlDocumentElementType_Video
}
