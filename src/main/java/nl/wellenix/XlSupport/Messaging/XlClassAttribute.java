/*
 * Holds one named string value, possibly null, and maps it to and from an Attribute element whose
 * text is the value, with a Null="True" attribute marking a null value.
 */
package nl.wellenix.XlSupport.Messaging;

import java.io.IOException;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * XlClassAttribute
 */
public class XlClassAttribute extends XlClassElement {
	private String m_Value = null;

	public XlClassAttribute(String p_Name) {
		super(p_Name);
	}

	@Override
	public void reset() {
		m_Value = null;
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
			p_Output.startTag("", "Attribute");
			super.pack(p_Output);

			// Null goes out as Null="True" on the tag with no text, and unpack reads that flag
			// back so the text is not taken as the value.
			if (m_Value == null) {
				p_Output.attribute("", "Null", "True");
			} else {
				p_Output.text(m_Value);
			}

			p_Output.endTag("", "Attribute");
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
	 */
	@Override
	public void unpack(XmlPullParser p_Input) throws XmlPullParserException,
			IOException {
		String l_IsNull = "false";

		super.unpack(p_Input);

		for (int l_Index = 0; l_Index < p_Input.getAttributeCount(); l_Index++) {
			if (p_Input.getAttributeName(l_Index).equals("Null")) {
				// Lowercased so the comparison below ignores case; any value other than "false"
				// stops the text from being read.
				l_IsNull = p_Input.getAttributeValue(l_Index).toLowerCase();
				break;
			}
		}

		// Reads until this element's end tag, keeping the last text event as the value.
		for (int l_EventType = p_Input.next();; l_EventType = p_Input.next()) {
			if (l_EventType == XmlPullParser.END_DOCUMENT
					|| l_EventType == XmlPullParser.END_TAG) {
				break;
			}

			if (l_EventType == XmlPullParser.TEXT && l_IsNull.equals("false")) {
				m_Value = p_Input.getText();
			}
		}
	}

	@Override
	public boolean getIsAttribute() {
		return true;
	}

	public boolean getIsNull() {
		return (m_Value == null);
	}

	/**
	 * getValue
	 * 
	 * @return String
	 */
	public String getValue() throws XlException {
		// A null value throws instead of returning null, so callers check getIsNull first.
		if (m_Value == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, getName());
		}
		return m_Value;
	}

	public void setValue(String p_Value) {
		m_Value = p_Value;
	}
}
