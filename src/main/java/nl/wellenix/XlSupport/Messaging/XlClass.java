/*
 * Models a named, nestable record of attributes, sub-records and lists that is written to and read
 * from XML. Children are kept in insertion order. pack opens a Class tag, lets the base class add
 * the Name attribute, then packs each child in turn. unpack rebuilds the children from the parser,
 * recursing into nested elements until it meets the closing tag. The lookup methods find a child
 * by name or create and append one, so callers can build a tree just by naming its parts.
 */
package nl.wellenix.XlSupport.Messaging;

import java.io.IOException;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * XlClass
 */
public class XlClass extends XlClassElement {
	/**
	 * Children in insertion order, which is also their order in the packed XML; names are not
	 * checked for uniqueness, so the lookups return the first match.
	 */
	private ArrayList<XlClassElement> m_Elements = null;

	public XlClass(String p_Name) {
		super(p_Name);
		m_Elements = new ArrayList<XlClassElement>();
	}

	@Override
	public void reset() {
		m_Elements.clear();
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
			// A message writes its own enclosing Message tag, so the Class tag is skipped for it
			// and the Name attribute lands on the Message tag instead.
			if (!getIsMessage()) {
				p_Output.startTag("", "Class");
			}
			// Writes the Name attribute onto the tag just opened, so it must come before any child
			// is packed.
			super.pack(p_Output);

			for (XlClassElement l_Element : m_Elements) {
				l_Element.pack(p_Output);
			}
			if (!getIsMessage()) {
				p_Output.endTag("", "Class");
			}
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
		super.unpack(p_Input);
		// Cleared after the name is read so that unpacking into a reused object replaces its
		// children instead of adding to them.
		m_Elements.clear();

		// Each child's unpack consumes events up to and including its own end tag, so the first
		// END_TAG seen here closes this element.
		for (int l_EventType = p_Input.next();; l_EventType = p_Input.next()) {
			if (l_EventType == XmlPullParser.END_DOCUMENT
					|| l_EventType == XmlPullParser.END_TAG) {
				break;
			}

			if (l_EventType == XmlPullParser.START_TAG) {
				XlClassElement l_Element = null;
				String l_NodeType = p_Input.getName();
				if (l_NodeType.equals("Attribute")) {
					l_Element = new XlClassAttribute(p_Input.getAttributeValue(
							"", "Name"));
				} else if (l_NodeType.equals("Class")) {
					l_Element = new XlClass(p_Input.getAttributeValue("",
							"Name"));
				} else if (l_NodeType.equals("ClassList")) {
					l_Element = new XlClassList(p_Input.getAttributeValue("",
							"Name"));
				}

				if (l_Element != null) {
					l_Element.unpack(p_Input);
					m_Elements.add(l_Element);
				}
			}
		}
	}

	@Override
	public boolean getIsClass() {
		return true;
	}

	/**
	 * hasElement
	 * 
	 * @param p_ElementName
	 *            String
	 * @return boolean
	 */
	public boolean hasElement(String p_ElementName) {
		boolean r_Result = false;
		for (XlClassElement l_Element : m_Elements) {
			if (l_Element.getName().equals(p_ElementName)) {
				return true;
			}
		}
		return r_Result;
	}

	/**
	 * getClass
	 * 
	 * @param p_ClassName
	 *            String
	 * @return XlClass
	 */
	public XlClass getClass(String p_ClassName) throws Exception {
		// Find-or-create: getClass("Address") on a class with no such child appends a new empty
		// XlClass and returns it, while a child of that name that is an attribute or list raises
		// an exception.
		for (XlClassElement l_Element : m_Elements) {
			if (l_Element.getName().equals(p_ClassName)) {
				if (l_Element.getIsClass()) {
					XlClass r_Class = (XlClass) l_Element;
					return r_Class;
				} else {
					throw new Exception("Element '" + p_ClassName
							+ "' is no class");
				}
			}
		}

		XlClass r_Class = new XlClass(p_ClassName);
		m_Elements.add(r_Class);
		return r_Class;
	}

	/**
	 * getAttribute
	 * 
	 * @param p_AttributeName
	 *            String
	 * @return XlClassAttribute
	 */
	public XlClassAttribute getAttribute(String p_AttributeName)
			throws Exception {
		for (XlClassElement l_Element : m_Elements) {
			if (l_Element.getName().equals(p_AttributeName)) {
				if (l_Element.getIsAttribute()) {
					XlClassAttribute r_Attribute = (XlClassAttribute) l_Element;
					return r_Attribute;
				} else {
					throw new Exception("Element '" + p_AttributeName
							+ "' is no attribute");
				}
			}
		}

		XlClassAttribute r_Attribute = new XlClassAttribute(p_AttributeName);
		m_Elements.add(r_Attribute);
		return r_Attribute;
	}

	/**
	 * getList
	 * 
	 * @param p_ListName
	 *            String
	 * @return XlClassList
	 */
	public XlClassList getList(String p_ListName) throws Exception {
		for (XlClassElement l_Element : m_Elements) {
			if (l_Element.getName().equals(p_ListName)) {
				if (l_Element.getIsList()) {
					XlClassList r_List = (XlClassList) l_Element;
					return r_List;
				} else {
					throw new Exception("Element '" + p_ListName
							+ "' is no List");
				}
			}
		}

		XlClassList r_List = new XlClassList(p_ListName);
		m_Elements.add(r_List);
		return r_List;
	}
}
