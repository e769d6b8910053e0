/*
 * A top-level class that knows where it is addressed and can send itself; it packs as a Message
 * element and is refilled from the reply.
 */
package nl.wellenix.XlSupport.Messaging;

import nl.wellenix.XlSupport.Generic.XlException;

import org.xmlpull.v1.XmlSerializer;

public class XlMessage extends XlClass {
    private XlConnection m_Connection;
    private String m_ComponentPath;
    private String m_InterfaceName;

    public XlMessage(XlConnection p_Connection, String p_ComponentPath, String p_InterfaceName, String p_MessageName) {
        super(p_MessageName);

        m_Connection = p_Connection;
        m_ComponentPath = p_ComponentPath;
        m_InterfaceName = p_InterfaceName;
    }

    @Override
    public void pack(XmlSerializer p_Output) throws XlException {
        try {
            // XlClass.pack skips its Class tag for messages, so this tag carries the Name
            // attribute and the children directly.
            p_Output.startTag("", "Message");
            super.pack(p_Output);
            p_Output.endTag("", "Message");
        } catch (Exception p_Exception) {
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    @Override
    public boolean getIsMessage() {
        return true;
    }

    public String getComponentPath() {
        return m_ComponentPath;
    }

    public String getInterfaceName() {
        return m_InterfaceName;
    }

    public void send() throws XlException {
        XlRequest l_Request = m_Connection.createRequest();
        // The service path is the component path and the interface name joined by a slash; the
        // reply's Message elements are unpacked back into this object.
        l_Request.postServiceRequest(this, m_ComponentPath + "/" + m_InterfaceName);
    }



}
