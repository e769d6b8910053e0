package standin.server;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The stand-in's DocumentControl: the application's documents from the data file. A query lists
 * those of the filter's types (all without a filter), a load sends the asked ones whole: Dutch
 * output documents, one page per Topic, whose Header and Text children become header and text
 * elements with their content as the Name or Text property.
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
  }

  private void queryDocuments(Request p_Request, Reply p_Reply) throws Fault
  {
    List<Request> l_Filter = p_Request.items("FilterDocumentTypes");
    p_Reply.open("Documents");
    for (Element l_Document : documents(p_Request))
    {
      boolean l_Wanted = l_Filter.isEmpty();
      for (Request l_Type : l_Filter)
      {
        l_Wanted |= l_Document.getAttribute("TypeCode").equals(l_Type.text("DocumentTypeCode"));
      }
      if (l_Wanted)
      {
        header(p_Reply.open("Document"), l_Document).close();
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
            p_Reply.open("Topic").value("DocumentTopicName", l_Topic.getAttribute("Name")).value("DocumentTopicTypeCode", "Page")
                .value("DocumentTopicBackgroundDisplayMode", "0").value("DocumentTopicLinksDisplayMode", "0")
                .open("DocumentTopicVisibilityExpressions").close().open("Links").close().open("Elements");
            for (Node l_Node = l_Topic.getFirstChild(); l_Node != null; l_Node = l_Node.getNextSibling())
            {
              if (l_Node instanceof Element)
              {
                boolean l_Header = l_Node.getNodeName().equals("Header");
                p_Reply.open("Element").value("DocumentElementLocation", "1").value("DocumentElementType", l_Header ? "0" : "1")
                    .open("DocumentElementVisibilityExpressions").close().open("Properties").open("Property")
                    .value("DocumentPropertyCode", l_Header ? "Name" : "Text").value("DocumentPropertyType", "6")
                    .value("DocumentPropertyValue", l_Node.getTextContent().trim()).close().close().close();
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

  private Reply header(Reply p_Reply, Element p_Document)
  {
    return p_Reply.value("DocumentCode", p_Document.getAttribute("Code")).value("DocumentName", p_Document.getAttribute("Name"))
        .value("DocumentTypeCode", p_Document.getAttribute("TypeCode")).value("DocumentLanguage", "0").value("DocumentTypeDirection", "2")
        .value("DocumentVersionNumber", "1").value("DocumentVersionPublishTime", PUBLISHED);
  }

  private List<Element> documents(Request p_Request) throws Fault
  {
    Element l_Application = m_Store.application(p_Request.required("ApplicationCode"));
    if (l_Application == null)
    {
      throw p_Request.fault("UnknownApplication", "No application " + p_Request.text("ApplicationCode"));
    }
    return Store.elements(l_Application, "Document");
  }
}
