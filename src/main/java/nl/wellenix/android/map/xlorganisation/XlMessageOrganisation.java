/*
 * Describes the organisation attached to a location message through
 * XlLocationMessage.setOrganisation. It holds a category code, an organisation code and name,
 * address parts, a website and a latitude/longitude position. The constructor sets every field and
 * the class offers only getters.
 */
package nl.wellenix.android.map.xlorganisation;

import java.io.Serializable;

public class XlMessageOrganisation implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _categoryCode;
    /**
     * The address is split across this field, an address name, the city and the postal code. Each
     * is kept as a separate string and nothing combines them here.
     */
    private String _organisationAddress;
    private String _organisationAddressName;
    private String _organisationCity;
    private String _organisationCode;
    private String _organisationName;
    /**
     * Kept as a plain string; it is not parsed or checked as a URL here.
     */
    private String _organisationWebsiteUrl;
    /**
     * Latitude and longitude are stored as given, with no range check or conversion.
     */
    private double _organisationLatitude;
    private double _organisationLongitude;
    private String _organisationPostalCode;

    /**
     * The parameter order differs from the field order: the postal code comes right after the city
     * here but is assigned last. Since most parameters are strings, passing them out of order
     * compiles and swaps the values without any error.
     */
    public XlMessageOrganisation(String categoryCode, String organisationAddress, String organisationAddressName,
                                 String organisationCity, String organisationPostalCode,
                                 String organisationCode, String organisationName, String organisationWebsiteUrl,
                                 double organisationLatitude, double organisationLongitude)
    {
        _categoryCode = categoryCode;
        _organisationAddress = organisationAddress;
        _organisationAddressName = organisationAddressName;
        _organisationCity = organisationCity;
        _organisationCode = organisationCode;
        _organisationName = organisationName;
        _organisationWebsiteUrl = organisationWebsiteUrl;
        _organisationLatitude = organisationLatitude;
        _organisationLongitude = organisationLongitude;
        _organisationPostalCode = organisationPostalCode;
    }

    public String getCategoryCode()
    {
        return _categoryCode;
    }

    public String getOrganisationAddress()
    {
        return _organisationAddress;
    }

    public String getOrganisationCity()
    {
        return _organisationCity;
    }

    public String getOrganisationAddressName()
    {
        return _organisationAddressName;
    }

    public String getOrganisationPostalCode()
    {
        return _organisationPostalCode;
    }

    public String getOrganisationCode()
    {
        return _organisationCode;
    }

    public String getOrganisationName()
    {
        return _organisationName;
    }

    public String getOrganisationWebsiteUrl()
    {
        return _organisationWebsiteUrl;
    }

    public double getOrganisationLatitude()
    {
        return _organisationLatitude;
    }

    public double getOrganisationLongitude()
    {
        return _organisationLongitude;
    }
}
