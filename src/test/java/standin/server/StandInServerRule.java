package standin.server;

import java.io.File;
import java.net.BindException;

import org.junit.rules.ExternalResource;

/**
 * Starts the server stand-in once per JVM for the tests that talk to it, and empties its stores
 * before each test (seed them after that through getStore()). Use as a @Rule, also in Robolectric
 * tests. Robolectric loads these classes again in its sandbox, so the running server is kept in the
 * JVM's system properties: a copy from another class loader is closed and this one started.
 */
public class StandInServerRule extends ExternalResource
{
  private static final String RUNNING = "standin.server.running";

  public static StandInServer server() throws Exception
  {
    synchronized (System.getProperties())
    {
      Object l_Running = System.getProperties().get(RUNNING);
      if (l_Running instanceof StandInServer)
      {
        return (StandInServer) l_Running;
      }
      if (l_Running instanceof AutoCloseable)
      {
        ((AutoCloseable) l_Running).close();
      }
      // The port of a server just closed is free again once its selector lets it go.
      StandInServer l_Server = null;
      for (int l_Try = 0; l_Server == null; l_Try++)
      {
        try
        {
          l_Server = new StandInServer(new File(StandInServer.DATA_FILE)).start();
        }
        catch (BindException p_Exception)
        {
          if (l_Try == 50)
          {
            throw p_Exception;
          }
          Thread.sleep(100);
        }
      }
      System.getProperties().put(RUNNING, l_Server);
      return l_Server;
    }
  }

  public Store getStore() throws Exception
  {
    return server().getStore();
  }

  @Override
  protected void before() throws Throwable
  {
    getStore().reset();
  }
}
