package standin.server;

import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The stand-in's DocumentControl: the application's documents from the data file and the forms
 * posted to it. A query lists those of the filter's types (all without a filter): without a folder
 * the data file's, with one the posts in it. A load sends the asked ones whole: Dutch documents
 * (output, or input: a form, Direction 1), one page per Topic (of its TypeCode, Page without one)
 * with its Link elements as links to other documents and its other children as elements (see
 * element). A post of a form is checked against the form and kept.
 */
class DocumentControl
{
  static final String PATH = "ErpFx/DocumentControlMgr/ErpFx.Document.Generic.DocumentControl";
  private static final String PUBLISHED = "2026/01/05 09:00:00:000";

  private final Store m_Store;

  DocumentControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "QueryDocuments", this::queryDocuments);
    p_Server.add(PATH, "LoadDocuments", this::loadDocuments);
    p_Server.add(PATH, "Post", this::post);
  }

  private void queryDocuments(Request p_Request, Reply p_Reply) throws Fault
  {
    List<Request> l_Filter = p_Request.items("FilterDocumentTypes");
    String l_Folder = p_Request.text("FolderId") == null ? "" : p_Request.text("FolderId");
    p_Reply.open("Documents");
    for (Element l_Document : documents(p_Request))
    {
      if (l_Folder.isEmpty() && wanted(l_Filter, l_Document))
      {
        header(p_Reply.open("Document"), l_Document).close();
      }
    }
    for (Store.Post l_Post : m_Store.m_Posts)
    {
      if (l_Post.m_FolderId.equals(l_Folder) && wanted(l_Filter, l_Post.m_Form) && l_Post.m_Form.getParentNode() == m_Store.application(p_Request.required("ApplicationCode")))
      {
        p_Reply.open("Document").value("DocumentCode", l_Post.m_Code).value("DocumentName", l_Post.m_Form.getAttribute("Name"))
            .value("DocumentTypeCode", l_Post.m_Form.getAttribute("TypeCode")).value("DocumentLanguage", "0").value("DocumentTypeDirection", "2")
            .value("DocumentVersionNumber", "1").value("DocumentVersionPublishTime", l_Post.m_Time).close();
      }
    }
    p_Reply.close();
  }

  private void loadDocuments(Request p_Request, Reply p_Reply) throws Fault
  {
    p_Reply.open("Documents");
    for (Request l_Asked : p_Request.items("DocumentRequests"))
    {
      for (Element l_Document : documents(p_Request))
      {
        if (l_Document.getAttribute("Code").equals(l_Asked.text("DocumentCode")))
        {
          header(p_Reply.open("Document"), l_Document).value("DocumentTypeTopicHeaderViewMode", "0").value("DocumentTypeViewMode", "0").open("Topics");
          for (Element l_Topic : Store.elements(l_Document, "Topic"))
          {
            p_Reply.open("Topic").value("DocumentTopicName", l_Topic.getAttribute("Name"))
                .value("DocumentTopicTypeCode", l_Topic.hasAttribute("TypeCode") ? l_Topic.getAttribute("TypeCode") : "Page")
                .value("DocumentTopicBackgroundDisplayMode", "0").value("DocumentTopicLinksDisplayMode", "0")
                .open("DocumentTopicVisibilityExpressions").close().open("Links");
            for (Element l_Link : Store.elements(l_Topic, "Link"))
            {
              Element l_Target = document(p_Request, l_Link.getAttribute("Document"));
              p_Reply.open("Link").value("DocumentCode", l_Link.getAttribute("Document")).value("DocumentLinkName", l_Link.getAttribute("Name"))
                  .value("DocumentTypeCode", l_Target.getAttribute("TypeCode")).value("DocumentTypeDirection", direction(l_Target)).close();
            }
            p_Reply.close().open("Elements");
            for (Node l_Node = l_Topic.getFirstChild(); l_Node != null; l_Node = l_Node.getNextSibling())
            {
              if (l_Node instanceof Element && !l_Node.getNodeName().equals("Link"))
              {
                element(p_Reply, (Element) l_Node);
              }
            }
            p_Reply.close().close();
          }
          p_Reply.close().close();
        }
      }
    }
    p_Reply.close();
  }

  /**
   * A topic's element: Header and Text as header and text with their content as the Name or Text
   * property; Element of its Type, each other attribute a string property; Input an input property
   * whose value is its children's markup.
   */
  private void element(Reply p_Reply, Element p_Element)
  {
    String l_Tag = p_Element.getTagName();
    String l_Type = l_Tag.equals("Header") ? "0" : l_Tag.equals("Text") ? "1" : l_Tag.equals("Input") ? "10" : p_Element.getAttribute("Type");
    p_Reply.open("Element").value("DocumentElementLocation", "1").value("DocumentElementType", l_Type)
        .open("DocumentElementVisibilityExpressions").close().open("Properties");
    if (l_Tag.equals("Input"))
    {
      p_Reply.open("Property").value("DocumentPropertyCode", p_Element.getAttribute("Code")).value("DocumentPropertyName", p_Element.getAttribute("Name"))
          .value("DocumentPropertyType", p_Element.getAttribute("Type")).value("DocumentPropertyRequirementType", p_Element.getAttribute("Requirement"))
          .value("DocumentPropertyLabelPosition", p_Element.getAttribute("LabelPosition")).value("DocumentPropertyHint", p_Element.getAttribute("Hint"))
          .value("DocumentPropertyValue", markup(p_Element)).close();
    }
    else if (l_Tag.equals("Element"))
    {
      NamedNodeMap l_Attributes = p_Element.getAttributes();
      for (int l_Index = 0; l_Index < l_Attributes.getLength(); l_Index++)
      {
        if (!l_Attributes.item(l_Index).getNodeName().equals("Type"))
        {
          p_Reply.open("Property").value("DocumentPropertyCode", l_Attributes.item(l_Index).getNodeName()).value("DocumentPropertyType", "5")
              .value("DocumentPropertyValue", l_Attributes.item(l_Index).getNodeValue()).close();
        }
      }
    }
    else
    {
      p_Reply.open("Property").value("DocumentPropertyCode", l_Tag.equals("Header") ? "Name" : "Text").value("DocumentPropertyType", "6")
          .value("DocumentPropertyValue", p_Element.getTextContent().trim()).close();
    }
    p_Reply.close().close();
  }

  /** The element's children as XML text. */
  private static String markup(Element p_Element)
  {
    try
    {
      Transformer l_Transformer = TransformerFactory.newDefaultInstance().newTransformer();
      l_Transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter l_Text = new StringWriter();
      for (Node l_Node = p_Element.getFirstChild(); l_Node != null; l_Node = l_Node.getNextSibling())
      {
        if (l_Node instanceof Element)
        {
          l_Transformer.transform(new DOMSource(l_Node), new StreamResult(l_Text));
        }
      }
      return l_Text.toString();
    }
    catch (Exception p_Exception)
    {
      throw new IllegalStateException(p_Exception);
    }
  }

  /**
   * A filled-in form: its document must be a form of the application, each value one of its
   * inputs, and each mandatory input given. The post is kept, a document of the form's type in
   * the post's folder.
   */
  private void post(Request p_Request, Reply p_Reply) throws Fault
  {
    Element l_Form = document(p_Request, p_Request.required("DocumentCode"));
    if (l_Form == null || !direction(l_Form).equals("1"))
    {
      throw p_Request.fault("UnknownDocument", "No form " + p_Request.text("DocumentCode"));
    }
    Map<String, String> l_Values = new LinkedHashMap<String, String>();
    for (Request l_Value : p_Request.items("DocumentPropertyValues"))
    {
      l_Values.put(l_Value.required("DocumentPropertyCode"), l_Value.text("DocumentPropertyValue"));
    }
    for (Element l_Input : Store.elements(l_Form, "Input"))
    {
      String l_Value = l_Values.get(l_Input.getAttribute("Code"));
      if (l_Input.getAttribute("Requirement").equals("1") && (l_Value == null || l_Value.isEmpty()))
      {
        throw p_Request.fault("MissingValue", l_Input.getAttribute("Name") + " is required");
      }
    }
    for (String l_Code : l_Values.keySet())
    {
      if (Store.elements(l_Form, "Input").stream().noneMatch(p_Input -> p_Input.getAttribute("Code").equals(l_Code)))
      {
        throw p_Request.fault("UnknownProperty", "The form has no " + l_Code);
      }
    }
    Store.Post l_Post = new Store.Post();
    l_Post.m_Code = l_Form.getAttribute("Code") + "-" + (m_Store.m_Posts.size() + 1);
    l_Post.m_Form = l_Form;
    l_Post.m_FolderId = p_Request.text("FolderId") == null ? "" : p_Request.text("FolderId");
    l_Post.m_Record = p_Request.record();
    l_Post.m_Values = l_Values;
    l_Post.m_Time = Store.timestamp();
    m_Store.m_Posts.add(l_Post);
  }

  private static String direction(Element p_Document)
  {
    return p_Document.hasAttribute("Direction") ? p_Document.getAttribute("Direction") : "2";
  }

  private Element document(Request p_Request, String p_Code) throws Fault
  {
    for (Element l_Document : documents(p_Request))
    {
      if (l_Document.getAttribute("Code").equals(p_Code))
      {
        return l_Document;
      }
    }
    return null;
  }

  /** Whether the document is of one of the filter's types; any without a filter. */
  private static boolean wanted(List<Request> p_Filter, Element p_Document)
  {
    boolean l_Wanted = p_Filter.isEmpty();
    for (Request l_Type : p_Filter)
    {
      l_Wanted |= p_Document.getAttribute("TypeCode").equals(l_Type.text("DocumentTypeCode"));
    }
    return l_Wanted;
  }

  private Reply header(Reply p_Reply, Element p_Document)
  {
    return p_Reply.value("DocumentCode", p_Document.getAttribute("Code")).value("DocumentName", p_Document.getAttribute("Name"))
        .value("DocumentTypeCode", p_Document.getAttribute("TypeCode")).value("DocumentLanguage", "0").value("DocumentTypeDirection", direction(p_Document))
        .value("DocumentVersionNumber", "1").value("DocumentVersionPublishTime", PUBLISHED);
  }

  private List<Element> documents(Request p_Request) throws Fault
  {
    Element l_Application = m_Store.application(p_Request);
    return Store.elements(l_Application, "Document");
  }
}
