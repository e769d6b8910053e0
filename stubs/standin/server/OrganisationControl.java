package standin.server;

import org.w3c.dom.Element;

/** The stand-in's OrganisationControl: the organisations of the data file, looked up by code. */
class OrganisationControl
{
  static final String PATH = "ErpFx/OrganisationControlMgr/ErpFx.Organisation.Generic.OrganisationControl";

  private final Store m_Store;

  OrganisationControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "ValidateOrganisationCode", this::validateOrganisationCode);
    p_Server.add(PATH, "ReadOrganisation", this::readOrganisation);
  }

  /** Valid when the data file has an organisation with the code. */
  private void validateOrganisationCode(Request p_Request, Reply p_Reply) throws Fault
  {
    p_Request.required("DeviceCode");
    p_Reply.value("OrganisationIsValid", organisation(m_Store, p_Request.required("OrganisationCode")) != null);
  }

  private void readOrganisation(Request p_Request, Reply p_Reply) throws Fault
  {
    Element l_Organisation = organisation(m_Store, p_Request.required("OrganisationCode"));
    if (l_Organisation == null)
    {
      throw p_Request.fault("UnknownOrganisation", "No organisation " + p_Request.text("OrganisationCode"));
    }
    p_Reply.open("Organisation").value("CategoryCode", Store.attribute(l_Organisation, "Category"))
        .value("OrganisationCode", l_Organisation.getAttribute("Code")).value("OrganisationLogo", Store.attribute(l_Organisation, "Logo"))
        .value("OrganisationName", l_Organisation.getAttribute("Name")).close();
  }

  /** The data file's organisation with the code, null when there is none. */
  static Element organisation(Store p_Store, String p_Code)
  {
    for (Element l_Organisation : p_Store.data("Organisation"))
    {
      if (l_Organisation.getAttribute("Code").equals(p_Code))
      {
        return l_Organisation;
      }
    }
    return null;
  }
}
