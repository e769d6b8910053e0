/*
 * Holds an ordered sequence of XlClass items under one name and maps it to a ClassList element
 * whose children are Class elements.
 */
package nl.wellenix.XlSupport.Messaging;

import java.io.IOException;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * XlClassList
 */
public class XlClassList extends XlClassElement {
	/**
	 * Holds items rather than general elements: unpack builds only XlClass children, and append
	 * adds only XlClass items.
	 */
	private ArrayList<XlClass> m_Items = null;

	public XlClassList(String p_Name) {
		super(p_Name);
		m_Items = new ArrayList<XlClass>();
	}

	@Override
	public void reset() {
		m_Items.clear();
	}

	/**
	 * pack
	 * 
	 * @param p_Output
	 *            org.xmlpull.v1.XmlSerializer
	 * @exception XlException
	 */
	@Override
	public void pack(XmlSerializer p_Output) throws XlException {
		try {
			p_Output.startTag("", "ClassList");
			super.pack(p_Output);
			for (XlClass l_Item : m_Items) {
				l_Item.pack(p_Output);
			}
			p_Output.endTag("", "ClassList");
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
	@Override
	public void unpack(XmlPullParser p_Input) throws XmlPullParserException,
			IOException {
		super.unpack(p_Input);
		m_Items.clear();

		for (int l_EventType = p_Input.next();; l_EventType = p_Input.next()) {
			if (l_EventType == XmlPullParser.END_DOCUMENT
					|| l_EventType == XmlPullParser.END_TAG) {
				break;
			}

			// Only Class start tags become items; each item's unpack consumes events through its
			// own end tag, so the next END_TAG closes the list.
			if (l_EventType == XmlPullParser.START_TAG
					&& p_Input.getName().equals("Class")) {
				XlClass l_Item = new XlClass(p_Input.getAttributeValue("",
						"Name"));
				l_Item.unpack(p_Input);
				m_Items.add(l_Item);
			}
		}
	}

	@Override
	public boolean getIsList() {
		return true;
	}

	/**
	 * append
	 * 
	 * @return XlClass
	 */
	public XlClass append() {
		// Each new item takes the list's name, so items added this way all share one name; callers
		// fill the item through the returned object.
		XlClass l_Item = new XlClass(this.getName());
		m_Items.add(l_Item);
		return l_Item;
	}

	/**
	 * remove
	 * 
	 * @param p_Item
	 *            XlClass
	 */
	public void remove(XlClass p_Item) {
		m_Items.remove(p_Item);
	}

	/**
	 * Has the same effect as reset: empties the items while keeping the list's name.
	 */
	public void removeAll() {
		this.reset();
	}
}
