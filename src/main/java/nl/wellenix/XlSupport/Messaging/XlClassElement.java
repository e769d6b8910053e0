/*
 * Base of the message tree: keeps an element's name, writes it as the Name attribute of the tag a
 * subclass has just opened, reads it back from the parser's current start tag, and answers kind
 * queries that subclasses override to return true.
 */
package nl.wellenix.XlSupport.Messaging;

import java.io.IOException;

import nl.wellenix.XlSupport.Generic.XlException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * XlClassElement
 */
public abstract class XlClassElement {
	protected String m_Name;

	public XlClassElement(String p_Name) {
		m_Name = p_Name;
	}

	public void reset() {

	}

	/**
	 * pack
	 * 
	 * @param p_Output
	 *            org.xmlpull.v1.XmlSerializer
	 * @exception XlException
	 */
	public void pack(XmlSerializer p_Output) throws XlException {
		try {
			// Must run right after the subclass's startTag, because the serializer accepts
			// attributes only before any child content.
			p_Output.attribute("", "Name", m_Name);
		} catch (Exception p_Exception) {
			throw new XlException(p_Exception,
					XlMessagingExceptions.PackingFailed);
		}
	}

	/**
	 * unpack
	 * 
	 * @param p_Input
	 *            XmlPullParser
	 * @exception XmlPullParserException
	 *                ,IOException
	 */
	public void unpack(XmlPullParser p_Input) throws XmlPullParserException,
			IOException {
		m_Name = p_Input.getAttributeValue("", "Name");
	}

	public String getName() {
		return m_Name;
	}

	public boolean getIsClass() {
		return false;
	}

	public boolean getIsAttribute() {
		return false;
	}

	public boolean getIsList() {
		return false;
	}

	public boolean getIsMessage() {
		return false;
	}
}
