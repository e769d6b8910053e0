package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The stand-in's FolderMeasurementControl: the measurements in the folders of the data file's
 * organisations (of the organisation and folder when the request names them), of one code and
 * dated within the request's dates, summed per folder (collation type 1) or per user (0) and
 * sorted by that sum, ascending (0) or descending (1).
 */
class FolderMeasurementControl
{
  static final String PATH = "ErpFx/FolderMeasurementControlMgr/ErpFx.Document.Generic.FolderMeasurementControl";

  private final Store m_Store;

  FolderMeasurementControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "Collate", this::collate);
  }

  private void collate(Request p_Request, Reply p_Reply) throws Fault
  {
    p_Request.required("DeviceCode");
    String l_OrganisationCode = p_Request.text("OrganisationCode");
    if (l_OrganisationCode != null && OrganisationControl.organisation(m_Store, l_OrganisationCode) == null)
    {
      throw p_Request.fault("UnknownOrganisation", "No organisation " + l_OrganisationCode);
    }
    String l_FolderId = p_Request.text("FolderId");
    String l_Code = p_Request.required("FolderMeasurementCode");
    // Dates come as yyyy/MM/dd, which sort as text.
    String l_Begin = p_Request.required("FolderMeasurementBeginDate");
    String l_End = p_Request.required("FolderMeasurementEndDate");
    boolean l_PerFolder = p_Request.required("FolderMeasurementCollationType").equals("1");
    boolean l_Descending = p_Request.required("FolderMeasurementSortDirection").equals("1");
    // Source code, its name, the sum.
    Map<String, String[]> l_Sources = new LinkedHashMap<String, String[]>();
    for (Element l_Folder : m_Store.data("Folder"))
    {
      if ((l_OrganisationCode == null || ((Element) l_Folder.getParentNode()).getAttribute("Code").equals(l_OrganisationCode))
          && (l_FolderId == null || l_Folder.getAttribute("Id").equals(l_FolderId)))
      {
        for (Element l_Measurement : Store.elements(l_Folder, "Measurement"))
        {
          String l_Date = l_Measurement.getAttribute("Date");
          if (l_Measurement.getAttribute("Code").equals(l_Code) && l_Begin.compareTo(l_Date) <= 0 && l_Date.compareTo(l_End) <= 0)
          {
            String l_Source = l_PerFolder ? l_Folder.getAttribute("Id") : l_Measurement.getAttribute("User");
            String l_Name = l_PerFolder ? l_Folder.getAttribute("Name") : l_Measurement.getAttribute("UserName");
            String[] l_Sum = l_Sources.computeIfAbsent(l_Source, p_Source -> new String[] { p_Source, l_Name, "0" });
            l_Sum[2] = String.valueOf(Double.parseDouble(l_Sum[2]) + Double.parseDouble(l_Measurement.getAttribute("Value")));
          }
        }
      }
    }
    List<String[]> l_Collations = new ArrayList<String[]>(l_Sources.values());
    l_Collations.sort((p_One, p_Other) -> (l_Descending ? -1 : 1) * Double.compare(Double.parseDouble(p_One[2]), Double.parseDouble(p_Other[2])));
    p_Reply.open("FolderMeasurementCollations");
    for (String[] l_Collation : l_Collations)
    {
      p_Reply.open("FolderMeasurementCollation").value("FolderMeasurementSourceCode", l_Collation[0])
          .value("FolderMeasurementSourceName", l_Collation[1]).value("FolderMeasurementValue", l_Collation[2]).close();
    }
    p_Reply.close();
  }
}
