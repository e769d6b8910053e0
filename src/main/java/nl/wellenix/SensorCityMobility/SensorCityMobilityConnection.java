/*
 * Connection subclass that sets up its ApplicationControlInterface once, in the constructor,
 * passing itself in. The getter then returns that same instance on every call, so all request
 * factories obtained from it share this connection.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Messaging.XlConnection;

public class SensorCityMobilityConnection extends XlConnection {
  // ********************************************************************
  // Fields
  // ********************************************************************

  private ApplicationControlInterface m_ApplicationControlInterface;

  // ********************************************************************
  // Construction / Initialization
  // ********************************************************************

  public SensorCityMobilityConnection(String p_HostAddress, String p_ApplicationCode, String p_EncryptionKey) {
    // The superclass must be constructed first, because the interface created next receives this
    // connection.
    super(p_HostAddress, p_ApplicationCode, p_EncryptionKey);

    // Create interfaces
    m_ApplicationControlInterface = new ApplicationControlInterface(this);
  }

  // ********************************************************************
  // Methods : Interface
  // ********************************************************************

  public ApplicationControlInterface getApplicationControlInterface() {
    return m_ApplicationControlInterface;
  }
}
