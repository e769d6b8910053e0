/*
 * Pairs a document with its topic for a discography list and flags whether the entry is an album.
 * The album name and album topic are not taken by the constructor, so they stay null until their
 * setters are called.
 */
package nl.wellenix.android.ppa.data;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;

public class DiscografieItem
{
	private XlDocumentTopic _albumTopic;
	private XlDocumentTopic _documentTopic;
	private XlDocument _document;
	private String _album;
	private boolean _isAlbum;
	
	public DiscografieItem(XlDocumentTopic documentTopic, XlDocument document, boolean isAlbum)
	{
		_documentTopic = documentTopic;
		_isAlbum = isAlbum;
		_document = document;
	}

	public XlDocumentTopic getDocumentTopic()
	{
		return _documentTopic;
	}	
	
	public void setAlbum(String album)
	{
		_album = album;
	}

	public String getAlbum()
	{
		return _album;
	}

	public XlDocument getDocument()
	{
		return _document;
	}

	public boolean isAlbum()
	{
		return _isAlbum;
	}

	public XlDocumentTopic getAlbumTopic()
	{
		return _albumTopic;
	}

	/**
	 * The parameter shadows the field, so the assignment needs this.
	 */
	public void setAlbumTopic(XlDocumentTopic _albumTopic)
	{
		this._albumTopic = _albumTopic;
	}		
}
