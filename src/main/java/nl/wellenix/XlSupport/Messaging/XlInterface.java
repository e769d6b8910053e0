/*
 * Binds a connection to a component path and an interface name so that messages created from it
 * carry all three.
 */
package nl.wellenix.XlSupport.Messaging;

public class XlInterface {

    private XlConnection m_Connection=null;
    private String m_ComponentPath;
    private String m_InterfaceName;

    public XlInterface(XlConnection p_Connection, String p_ComponentPath, String p_InterfaceName) {
        m_Connection = p_Connection;
        m_ComponentPath = p_ComponentPath;
        m_InterfaceName = p_InterfaceName;
    }

    public XlConnection getConnection() {
        return m_Connection;
    }

    /**
     * Each call returns a new, empty message.
     */
    public XlMessage createMessage(String p_MessageName){
        return new XlMessage(m_Connection,m_ComponentPath,m_InterfaceName,p_MessageName);
    }
}
