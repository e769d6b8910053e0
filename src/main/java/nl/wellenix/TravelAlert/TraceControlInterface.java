/*
 * Binds a connection to the TraceControl service by passing its processing-area path and interface
 * name to XlInterface, and creates Log and QueryTraces requests that carry the base class's
 * connection.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class TraceControlInterface extends XlInterface
{
    public TraceControlInterface(TravelAlertConnection p_Connection)
    {
        super(p_Connection,
            "\\ProcessingArea\\AppFx\\TraceControlMgr",
            "AppFx.Logging.Generic.TraceControl");  
    }
    
    
    public TraceControl_LogRequest createLogRequest()
    {
        return new TraceControl_LogRequest(getConnection());
    }
    
    public TraceControl_QueryTracesRequest createQueryTracesRequest()
    {
        return new TraceControl_QueryTracesRequest(getConnection());
    }
    
    
    private TravelAlertConnection   m_Connection;
}
