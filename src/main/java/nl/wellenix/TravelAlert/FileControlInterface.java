/*
 * Creates FileControl request objects. The constructor hands the FileControlMgr path and the
 * FileControl service name to XlInterface. Each create method returns a new request bound to the
 * connection from the inherited getConnection.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

/**
 *
 * FileControlInterface Interface
 *
 */
public class FileControlInterface extends XlInterface
{
    private TravelAlertConnection m_Connection;
    
    public FileControlInterface(TravelAlertConnection p_Connection)
    {
        super(p_Connection, "\\ProcessingArea\\ErpFx\\FileControlMgr", "ErpFx.Document.Generic.FileControl");
    }
    
    /**
     * Creates a new FileControl_QueryRequest instance.
     */
    public FileControl_QueryRequest createQueryRequest()
    {
        // Each call builds a fresh object, so values set on one request never carry into the next.
        return new FileControl_QueryRequest(getConnection());
    }

    /**
     * Creates a new FileControl_ReadRequest instance.
     */
    public FileControl_ReadRequest createReadRequest()
    {
        return new FileControl_ReadRequest(getConnection());
    }

    /**
     * Creates a new FileControl_ReadInfoRequest instance.
     */
    public FileControl_ReadInfoRequest createReadInfoRequest()
    {
        return new FileControl_ReadInfoRequest(getConnection());
    }

}
