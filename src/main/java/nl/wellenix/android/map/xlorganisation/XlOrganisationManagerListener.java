package nl.wellenix.android.map.xlorganisation;

/**
 * Callbacks of XlOrganisationManager for an organisation code check and an organisation read.
 */
public interface XlOrganisationManagerListener {

    public void onOrganisationCodeValidityChecked(String organisationCode, boolean isValid);
    public void onOrganisationWithCodeReceived(XlOrganisation organisation);
}
