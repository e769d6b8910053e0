/*
 * The constructor builds every control and site over one Store and fills two tables: operations
 * keyed "service-path#name" and sites keyed by host, so a later registration under the same key
 * replaces an earlier one. start must run before close, which otherwise meets a null server.
 * handle closes each exchange whatever happens, and any exception that escapes becomes a bare 500.
 * In answerService, a body whose fifth byte is 2 is decrypted with the application's Key, and that
 * same cipher encrypts the reply. A name in the store's refused set is refused even when no
 * operation exists for it, and the 4 leading reply bytes stay zero.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import nl.wellenix.XlSupport.Generic.XlCompression;
import nl.wellenix.XlSupport.Generic.XlEncryptBlowfish;
import nl.wellenix.XlSupport.Generic.XlStreamSupport;

import org.w3c.dom.Element;

/**
 * Stands in for the maker's server, which cannot be had. Listens on port 80 of the address that
 * dev-services.example resolves to (the hosts file stubs/hosts points it at this machine) and answers
 * POSTs to /Scripts/AmWebConnector.dll/~application/services/service-path as the XlSupport clients
 * expect: the body is XlCompression-packed, Blowfish-encrypted when the application has a key in the
 * data file; the operation element of {@code <Request>} goes to the operation added for its service
 * path and name, whose reply element, or a {@code <Result>} refusal, goes back packed the same way
 * behind 4 bytes. GETs go to the site added for the request's host (the connectivity check, the
 * maps site at maps.googleapis.com: MapsApi, and the documents' media and files: DocumentsSite).
 */
public class StandInServer implements AutoCloseable
{
  /** An operation's work: writes the content of the reply element named like it, or refuses. */
  public interface Operation
  {
    void answer(Request p_Request, Reply p_Reply) throws Fault;
  }

  public static final String HOST = "dev-services.example";
  public static final String DATA_FILE = "stubs/standin-data.xml";
  private static final String SERVICES = "/Scripts/AmWebConnector.dll/~";

  private final Map<String, Operation> m_Operations = new HashMap<String, Operation>();
  private final Map<String, HttpHandler> m_Sites = new HashMap<String, HttpHandler>();
  private final Store m_Store;
  private HttpServer m_Server;

  public StandInServer(File p_DataFile) throws Exception
  {
    m_Store = new Store(p_DataFile);
    new ApplicationControl(m_Store).register(this);
    new LocationControl(m_Store).register(this);
    new TraceControl(m_Store).register(this);
    new GeofenceControl(m_Store).register(this);
    new MobilityApplicationControl(m_Store).register(this);
    new MapsApi(m_Store).register(this);
    // Location messages and organisations, narrowcasts, traffic, heat maps, folder measurements
    new OrganisationControl(m_Store).register(this);
    new LocationMessageControl(m_Store).register(this);
    new NotificationControl(m_Store).register(this);
    new EventControl(m_Store).register(this);
    new DocumentControl(m_Store).register(this);
    new TripControl(m_Store).register(this);
    new FileControl(m_Store).register(this);
    new DocumentsSite(m_Store).register(this);
    new GoAboutTrips(m_Store).register(this);
    new MessageControl(m_Store).register(this);
    new TrafficControl(m_Store).register(this);
    new TrafficEventControl(m_Store).register(this);
    new HeatmapControl(m_Store).register(this);
    new FolderMeasurementControl(m_Store).register(this);
    new GeocodingControl(m_Store).register(this);
    new TripLocationControl(m_Store).register(this);
    addSite("www.connectivity-check.example", p_Exchange -> send(p_Exchange, "text/plain", "online".getBytes(StandardCharsets.UTF_8)));
  }

  public static void main(String[] p_Arguments) throws Exception
  {
    StandInServer l_Server = new StandInServer(new File(p_Arguments.length > 0 ? p_Arguments[0] : DATA_FILE)).start();
    System.out.println("Server stand-in listening on " + l_Server.m_Server.getAddress());
  }

  public void add(String p_ServicePath, String p_OperationName, Operation p_Operation)
  {
    m_Operations.put(p_ServicePath + "#" + p_OperationName, p_Operation);
  }

  public void addSite(String p_Host, HttpHandler p_Site)
  {
    m_Sites.put(p_Host, p_Site);
  }

  public Store getStore()
  {
    return m_Store;
  }

  public StandInServer start() throws IOException
  {
    m_Server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 80), 0);
    m_Server.createContext("/", this::handle);
    m_Server.start();
    return this;
  }

  @Override
  public void close()
  {
    m_Server.stop(0);
  }

  private void handle(HttpExchange p_Exchange) throws IOException
  {
    try
    {
      String l_Path = p_Exchange.getRequestURI().getPath();
      String l_Host = String.valueOf(p_Exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
      if (p_Exchange.getRequestMethod().equals("POST") && l_Path.startsWith(SERVICES))
      {
        answerService(p_Exchange, l_Path.substring(SERVICES.length()));
      }
      else if (m_Sites.containsKey(l_Host))
      {
        m_Sites.get(l_Host).handle(p_Exchange);
      }
      else
      {
        p_Exchange.sendResponseHeaders(404, -1);
      }
    }
    catch (Exception p_Exception)
    {
      p_Exception.printStackTrace();
      p_Exchange.sendResponseHeaders(500, -1);
    }
    finally
    {
      p_Exchange.close();
    }
  }

  /** p_Target: "application/services/service-path". */
  private void answerService(HttpExchange p_Exchange, String p_Target) throws Exception
  {
    String l_ApplicationCode = p_Target.substring(0, Math.max(p_Target.indexOf('/'), 0));
    String l_ServicePath = p_Target.substring(p_Target.indexOf("/services/") + "/services/".length());
    String l_Source = l_ServicePath.substring(l_ServicePath.lastIndexOf('.') + 1);
    Element l_Application = m_Store.application(l_ApplicationCode);
    byte[] l_Body = XlStreamSupport.toByteArray(p_Exchange.getRequestBody());
    XlEncryptBlowfish l_Cipher = null;
    Reply l_Reply = new Reply().open("Reply");
    try
    {
      if (l_Application == null)
      {
        throw new Fault("UnknownApplication", l_Source, "No application " + l_ApplicationCode);
      }
      if (l_Body.length > 4 && l_Body[4] == 2)
      {
        XlEncryptBlowfish l_Key = new XlEncryptBlowfish(l_Application.getAttribute("Key").getBytes(StandardCharsets.ISO_8859_1));
        l_Body = l_Key.decrypt(l_Body);
        l_Cipher = l_Key;
      }
      Element l_Element = Request.child(DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder()
          .parse(new ByteArrayInputStream(XlCompression.decompress(l_Body))).getDocumentElement(), null);
      Request l_Request = new Request(l_Element, l_Source);
      Operation l_Operation = m_Operations.get(l_ServicePath + "#" + l_Request.getName());
      if (m_Store.m_Refused.contains(l_Request.getName()))
      {
        throw l_Request.fault("ServiceUnavailable", "The server is down");
      }
      if (l_Operation == null)
      {
        throw l_Request.fault("UnknownOperation", "No operation " + l_Request.getName() + " at " + l_ServicePath);
      }
      Reply l_Content = new Reply();
      l_Operation.answer(l_Request, l_Content);
      l_Reply.open(l_Request.getName()).append(l_Content).close();
    }
    catch (Fault p_Fault)
    {
      l_Reply.result(p_Fault);
    }
    catch (Exception p_Exception)
    {
      l_Reply.result(new Fault("BadRequest", l_Source, String.valueOf(p_Exception)));
    }
    byte[] l_Packed = XlCompression.compress(l_Reply.close().toString().getBytes(StandardCharsets.UTF_8), 512);
    l_Packed = l_Cipher == null ? l_Packed : l_Cipher.encrypt(l_Packed);
    byte[] l_Answer = new byte[4 + l_Packed.length];
    System.arraycopy(l_Packed, 0, l_Answer, 4, l_Packed.length);
    send(p_Exchange, "application/octet-stream", l_Answer);
  }

  static void send(HttpExchange p_Exchange, String p_ContentType, byte[] p_Body) throws IOException
  {
    p_Exchange.getResponseHeaders().set("Content-Type", p_ContentType);
    p_Exchange.sendResponseHeaders(200, p_Body.length);
    try (OutputStream l_Out = p_Exchange.getResponseBody())
    {
      l_Out.write(p_Body);
    }
  }
}
