/*
 * Binds a TravelAlertConnection to the organisation control service by passing a service path and
 * class name to XlInterface. It also serves as a factory for that service's request objects. Each
 * create method builds a new request around the connection returned by the base class's
 * getConnection().
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class OrganisationControlInterface extends XlInterface
{
    private TravelAlertConnection m_Connection = null;

    public OrganisationControlInterface(TravelAlertConnection p_Connection)
    {
        super(p_Connection
             ,"\\ProcessingArea\\ErpFx\\OrganisationControlMgr"
             ,"ErpFx.Organisation.Generic.OrganisationControl"
              );
    }

    /**
     * Each call returns a fresh request, so values set on one request are never seen by the next.
     */
    public OrganisationControl_ObtainCategoriesRequest createObtainCategoriesRequest()
    {
        return new OrganisationControl_ObtainCategoriesRequest(getConnection());
    }

    public OrganisationControl_QuerySubscriptionsRequest createQuerySubscriptionsRequest()
    {
        return new OrganisationControl_QuerySubscriptionsRequest(getConnection());
    }

    public OrganisationControl_ReadOrganisationRequest createReadOrganisationRequest()
    {
        return new OrganisationControl_ReadOrganisationRequest(getConnection());
    }

    public OrganisationControl_SubscribeRequest createSubscribeRequest()
    {
        return new OrganisationControl_SubscribeRequest(getConnection());
    }

    public OrganisationControl_UnsubscribeRequest createUnsubscribeRequest()
    {
        return new OrganisationControl_UnsubscribeRequest(getConnection());
    }

    public OrganisationControl_ValidateOrganisationCodeRequest createValidateOrganisationCodeRequest()
    {
        return new OrganisationControl_ValidateOrganisationCodeRequest(getConnection());
    }
}
