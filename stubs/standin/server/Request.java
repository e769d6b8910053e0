package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** One operation element of a request, {@code <Request><Operation>...</Operation></Request>}, read by its children's names. */
public class Request
{
  private final Element m_Element;
  private final String m_Source;

  Request(Element p_Element, String p_Source)
  {
    m_Element = p_Element;
    m_Source = p_Source;
  }

  public String getName()
  {
    return m_Element.getTagName();
  }

  /** The text of the first child element so named, null when there is none. */
  public String text(String p_Name)
  {
    Element l_Child = child(m_Element, p_Name);
    return l_Child == null ? null : l_Child.getTextContent();
  }

  /** As text, but a missing or empty value refuses the request. */
  public String required(String p_Name) throws Fault
  {
    String l_Value = text(p_Name);
    if (l_Value == null || l_Value.isEmpty())
    {
      throw fault("MissingValue", p_Name + " is required");
    }
    return l_Value;
  }

  /** A refusal from this request's control. */
  public Fault fault(String p_Code, String p_Text)
  {
    return new Fault(p_Code, m_Source, p_Text);
  }

  /** The items of a list element; the client names each item like its list. */
  public List<Request> items(String p_ListName)
  {
    List<Request> l_Items = new ArrayList<Request>();
    Element l_List = child(m_Element, p_ListName);
    for (Node l_Node = l_List == null ? null : l_List.getFirstChild(); l_Node != null; l_Node = l_Node.getNextSibling())
    {
      if (l_Node instanceof Element)
      {
        l_Items.add(new Request((Element) l_Node, m_Source));
      }
    }
    return l_Items;
  }

  /** The child element with the name, read as a request of its own; null when there is none. */
  public Request element(String p_Name)
  {
    Element l_Child = child(m_Element, p_Name);
    return l_Child == null ? null : new Request(l_Child, m_Source);
  }

  /** The element's leaf children as name and text, in order, for keeping what the app sent. */
  public Map<String, String> record()
  {
    Map<String, String> l_Record = new LinkedHashMap<String, String>();
    for (Node l_Node = m_Element.getFirstChild(); l_Node != null; l_Node = l_Node.getNextSibling())
    {
      if (l_Node instanceof Element && child((Element) l_Node, null) == null)
      {
        l_Record.put(l_Node.getNodeName(), l_Node.getTextContent());
      }
    }
    return l_Record;
  }

  /** The first child element with the name, or of any name when it is null. */
  static Element child(Element p_Parent, String p_Name)
  {
    for (Node l_Node = p_Parent.getFirstChild(); l_Node != null; l_Node = l_Node.getNextSibling())
    {
      if (l_Node instanceof Element && (p_Name == null || l_Node.getNodeName().equals(p_Name)))
      {
        return (Element) l_Node;
      }
    }
    return null;
  }
}
