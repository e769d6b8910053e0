package nl.wellenix.android.map.xlorganisation;

import java.io.Serializable;

/**
 * An organisation with its code, display name, image bytes and category code.
 */
public class XlOrganisation implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _organisationCode;
    private String _organisationName;
    private byte[] _organisationImage;
    private String _categoryCode;

    // ===============================================================================

    // CONSTRUCTOR

    // ===============================================================================

    public XlOrganisation(String organisationCode, String organisationName, byte[] organisationImage, String categoryCode)
    {
        _organisationCode = organisationCode;
        _organisationName = organisationName;
        // The image array is kept by reference and returned as is by the getter, so a change made
        // by either side shows up in both.
        _organisationImage = organisationImage;
        _categoryCode = categoryCode;
    }

    // ===============================================================================

    // GETTERS & SETTERS

    // ===============================================================================

    /**
     * returns the code of the organisation
     *
     * @return organisation code
     */
    public String getOrganisationCode()
    {
        return _organisationCode;
    }

    /**
     * returns the name of the organisation
     *
     * @return organisation name
     */
    public String getOrganisationName()
    {
        return _organisationName;
    }

    /**
     * returns the image of the organisation
     *
     * @return organisation image
     */
    public byte[] getOrganisationImage()
    {
        return _organisationImage;
    }

    /**
     * returns the category code of the organisation
     *
     * @return organisation category code
     */
    public String getCategoryCode()
    {
        return _categoryCode;
    }
}
