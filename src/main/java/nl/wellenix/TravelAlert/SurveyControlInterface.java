/*
 * Binds a connection to the SurveyControl service by passing its processing-area path and
 * interface name to XlInterface, and hands out Get and Set requests that carry the base class's
 * connection.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class SurveyControlInterface extends XlInterface
{
    public SurveyControlInterface(TravelAlertConnection p_Connection)
    {
        super(p_Connection,
            "\\ProcessingArea\\AppFx\\SurveyControlMgr",
            "AppFx.Survey.Generic.SurveyControl");  
    }
    
    
    public SurveyControl_GetRequest createGetRequest()
    {
        return new SurveyControl_GetRequest(getConnection());
    }
    
    public SurveyControl_SetRequest createSetRequest()
    {
        return new SurveyControl_SetRequest(getConnection());
    }
    
    
    private TravelAlertConnection   m_Connection;
}
