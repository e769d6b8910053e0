/*
 * Sends messages to the server over HTTP POST and turns the reply into an XML pull parser. The
 * public overloads serialise a message inside a wrapper tag, pass the text to the protected
 * transport method, then scan the reply. A Result element in the reply is turned into an
 * XlException, and a matching element is either returned or unpacked. The transport compresses the
 * body, encrypts it when the connection has a key, posts it, and reverses both steps on
 * octet-stream replies.
 */
package nl.wellenix.XlSupport.Messaging;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import nl.wellenix.XlSupport.Generic.XlCompression;
import nl.wellenix.XlSupport.Generic.XlEncryptBlowfish;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlStreamSupport;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class XlRequest
{
    private XlConnection m_Connection;

    public XlRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    public XlConnection getConnection(){
        return m_Connection;
    }

    /**
     * Returns the parser positioned on the first start tag named p_MessageName, leaving the caller
     * to read it, or null if the reply ends without one.
     */
    public final XmlPullParser  postServiceRequest(IXlMessageRequest p_Message, String p_ServicePath, String p_MessageName)
            throws XlException {
        XmlPullParser l_Parser;
        StringWriter l_Request = new StringWriter();

        XmlSerializer l_Serializer=  Xml.newSerializer();

        try {
            l_Serializer.setOutput(l_Request);

            l_Serializer.startTag("", "Request");
            p_Message.pack(l_Serializer);
            l_Serializer.endTag("", "Request");

            l_Serializer.endDocument();

            l_Parser = postServiceRequest(l_Request.toString(), p_ServicePath);

            // The parser is fresh, so the scan starts from its current event rather than calling
            // next first.
            for (int l_EventType = l_Parser.getEventType(); l_EventType != XmlPullParser.END_DOCUMENT; l_EventType = l_Parser.next()) {


                if (l_EventType == XmlPullParser.START_TAG) {
                    String l_NodeType = l_Parser.getName();
                    if (l_NodeType.equals("Result")) {
                        // ThrowException always throws, so a Result element anywhere before the
                        // wanted tag ends the call with the server's error.
                        ThrowException(l_Parser);
                    } else if (l_NodeType.equals(p_MessageName)) {
                        return l_Parser;
                    }
                }
            }
        } catch (XlException p_Exception) {
            // Rethrown as is so that server errors are not wrapped again as communication errors.
            throw p_Exception;
        } catch (Exception p_Exception) {
            throw new XlException(XlGenericExceptions.CommunicationError, p_Exception);
        }

        return null;
    }
    public final void  postServiceRequest(XlMessage p_Message, String p_ServicePath) throws XlException {
        XmlPullParser l_Parser;
        StringWriter l_Request = new StringWriter();

        XmlSerializer l_Serializer=  Xml.newSerializer();

        try {
            l_Serializer.setOutput(l_Request);

            l_Serializer.startTag("", "AmRequest");
            p_Message.pack(l_Serializer);
            l_Serializer.endTag("", "AmRequest");

            l_Serializer.endDocument();

            l_Parser = postServiceRequest(l_Request.toString(), p_ServicePath);

            for (int l_EventType = l_Parser.getEventType(); l_EventType != XmlPullParser.END_DOCUMENT; l_EventType = l_Parser.next()) {

                if (l_EventType == XmlPullParser.START_TAG) {
                    String l_NodeType = l_Parser.getName();
                    if (l_NodeType.equals("Result")) {
                        ThrowException(l_Parser);
                    } else if (l_NodeType.equals("Message")) {
                        // Each Message element replaces the message's children, so the reply's
                        // content overwrites what was sent.
                        p_Message.unpack(l_Parser);
                    }
                }
            }
        } catch (XlException p_Exception) {
            throw p_Exception;
        } catch (Exception p_Exception) {
            throw new XlException(XlGenericExceptions.CommunicationError, p_Exception);
        }
    }


    protected XmlPullParser  postServiceRequest(String p_MessageData, String p_ServicePath) throws XlException {
        HttpClient l_Client = new DefaultHttpClient();
        HttpContext l_Context = new BasicHttpContext();

        try {
            String l_ServicePath = p_ServicePath;
            // Backslashes become slashes and a leading slash is added, so "Comp\Iface" becomes
            // "/Comp/Iface"; an empty path fails at charAt and surfaces as SendFailed.
            if (l_ServicePath.contains("\\")) {
                l_ServicePath = l_ServicePath.replace('\\', '/');
            }

            if (l_ServicePath.charAt(0) != '/') {
                l_ServicePath = "/" + l_ServicePath;
            }

            byte[] l_PostDataBytes = p_MessageData.getBytes();

            // Compressed before encryption, mirroring the reply handling below, which decrypts
            // before decompressing.
            l_PostDataBytes = XlCompression.compress(l_PostDataBytes, 512);

            if (m_Connection.getEncryptionKey() != null) {
                XlEncryptBlowfish l_Encrypt = new XlEncryptBlowfish(m_Connection.getEncryptionKey());
                l_PostDataBytes = l_Encrypt.encrypt(l_PostDataBytes);
            }

            // The URL is built from the host, a fixed script path, a tilde with the application
            // code, "/services", the normalised path and a charset query.
            HttpPost l_Post = new HttpPost("http://" + m_Connection.getHostAddress() + "/Scripts/AmWebConnector.dll/~" + m_Connection.getApplicationCode() + "/services" + l_ServicePath + "?charset=utf-8");
            l_Post.setEntity(new ByteArrayEntity(l_PostDataBytes));

            HttpEntity l_Entity = l_Client.execute(l_Post, l_Context).getEntity();

            InputStream l_InputStream;
            // Only octet-stream replies go through decryption and decompression; any other content
            // type is read as plain XML.
            if (l_Entity.getContentType().getValue().equals("application/octet-stream")) {
                byte[] l_ResponseData;

                l_ResponseData = XlStreamSupport.toByteArray(l_Entity.getContent(), 4);

                if (m_Connection.getEncryptionKey() != null) {
                    XlEncryptBlowfish l_Encrypt = new XlEncryptBlowfish(m_Connection.getEncryptionKey());
                    l_ResponseData = l_Encrypt.decrypt(l_ResponseData);
                }
                l_ResponseData = XlCompression.decompress(l_ResponseData);
                l_InputStream = new ByteArrayInputStream(l_ResponseData);
            } else {
                // Both branches buffer the whole reply in memory, so the parser still works after
                // the finally block shuts the client down.
                l_InputStream = new ByteArrayInputStream(EntityUtils.toByteArray(l_Entity));
            }

            XmlPullParser l_Parser = Xml.newPullParser();
            l_Parser.setInput(new InputStreamReader(l_InputStream, "UTF-8"));

            return (l_Parser);
        } catch (Exception p_Exception) {
            throw new XlException(p_Exception, XlMessagingExceptions.SendFailed);
        } finally {
            l_Client.getConnectionManager().shutdown();
        }

    }

    /**
     * Reads the Code and Source attributes and the last text before the first end tag, then always
     * throws an XlException built from them; a parse failure becomes a CommunicationError instead.
     */
    private void ThrowException(XmlPullParser p_Parser) throws XlException {
        String l_Code = p_Parser.getAttributeValue("", "Code");
        String l_Source = p_Parser.getAttributeValue("", "Source");
        String l_Text = null;

        try {
            for (int l_EventType = p_Parser.getEventType(); l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG; l_EventType = p_Parser.next()) {
                if (l_EventType == XmlPullParser.TEXT) {
                    l_Text = p_Parser.getText();
                }
            }
        } catch (Exception p_Exception) {

            throw new XlException(XlGenericExceptions.CommunicationError, p_Exception);
        }

        throw new XlException(l_Code, l_Source, l_Text);
    }
}
