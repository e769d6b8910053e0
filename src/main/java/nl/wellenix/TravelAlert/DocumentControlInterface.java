/*
 * Groups the request factories for one document service. The superclass receives the connection
 * together with a service path and a service name. Each create method returns a new request bound
 * to the connection that getConnection() returns.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class DocumentControlInterface extends XlInterface {
  private TravelAlertConnection m_Connection;
  
  public DocumentControlInterface(TravelAlertConnection p_Connection) {
    // Each doubled backslash in Java source is a single character, so the path passed on contains
    // single backslashes.
    super(p_Connection, "\\ProcessingArea\\ErpFx\\DocumentControlMgr", "ErpFx.Document.Generic.DocumentControl");
  }
  
  /**
   * Every call builds a separate request object, so callers never share one request's fields.
   */
  public DocumentControl_LoadDocumentsRequest createLoadDocumentsRequest() {
    return new DocumentControl_LoadDocumentsRequest(getConnection());
  }
  public DocumentControl_PostRequest createPostRequest() {
    return new DocumentControl_PostRequest(getConnection());
  }
  public DocumentControl_QueryDocumentTagsRequest createQueryDocumentTagsRequest() {
    return new DocumentControl_QueryDocumentTagsRequest(getConnection());
  }
  public DocumentControl_QueryDocumentTypesRequest createQueryDocumentTypesRequest() {
    return new DocumentControl_QueryDocumentTypesRequest(getConnection());
  }
  public DocumentControl_QueryDocumentsRequest createQueryDocumentsRequest() {
    return new DocumentControl_QueryDocumentsRequest(getConnection());
  }
}
