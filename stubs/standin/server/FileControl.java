package standin.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * The stand-in's FileControl: the application's folders of files from the data file. A query of a
 * folder lists its files (FileType 1), their size that of their content, created DaysAgo days before
 * the request; a query without a folder lists the top: the folders (FileType 0) and the
 * application's documents (FileType 2, version 1). DocumentsSite serves a file's content.
 */
class FileControl
{
  static final String PATH = "ErpFx/FileControlMgr/ErpFx.Document.Generic.FileControl";
  private static final long DAY = 24L * 60 * 60 * 1000;

  private final Store m_Store;

  FileControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "Query", this::query);
  }

  private void query(Request p_Request, Reply p_Reply) throws Fault
  {
    Element l_Application = m_Store.application(p_Request);
    String l_FolderId = p_Request.text("FolderId");
    SimpleDateFormat l_Format = new SimpleDateFormat(NotificationControl.TIME);
    p_Reply.open("Files");
    if (l_FolderId == null)
    {
      for (Element l_Folder : Store.elements(l_Application, "Folder"))
      {
        file(p_Reply, l_Folder.getAttribute("Id"), l_Folder.getAttribute("Name"), "0", "Folder", "1").value("FileCreateTime", l_Format.format(new Date())).close();
      }
      for (Element l_Document : Store.elements(l_Application, "Document"))
      {
        file(p_Reply, l_Document.getAttribute("Code"), l_Document.getAttribute("Name"), "2", l_Document.getAttribute("TypeCode"), "1").close();
      }
      p_Reply.close();
      return;
    }
    for (Element l_Folder : Store.elements(l_Application, "Folder"))
    {
      if (l_Folder.getAttribute("Id").equals(l_FolderId))
      {
        for (Element l_File : Store.elements(l_Folder, "File"))
        {
          file(p_Reply, l_File.getAttribute("Code"), l_File.getAttribute("Name"), "1",
              l_File.getAttribute("Name").substring(l_File.getAttribute("Name").lastIndexOf('.') + 1), l_File.getAttribute("Version"))
              .value("FileSize", l_File.getTextContent().getBytes(StandardCharsets.UTF_8).length)
              .value("FileCreateTime", l_Format.format(new Date(System.currentTimeMillis() - Long.parseLong(l_File.getAttribute("DaysAgo")) * DAY))).close();
        }
        p_Reply.close();
        return;
      }
    }
    throw p_Request.fault("UnknownFolder", "No folder " + l_FolderId);
  }

  /** A file's entry, its type code the folder's "Folder", a document's type or a file's extension. */
  private static Reply file(Reply p_Reply, String p_Code, String p_Name, String p_Type, String p_TypeCode, String p_Version)
  {
    return p_Reply.open("File").value("FileCode", p_Code).value("FileName", p_Name).value("FileType", p_Type)
        .value("FileTypeCode", p_TypeCode).value("FileVersionNumber", p_Version);
  }
}
