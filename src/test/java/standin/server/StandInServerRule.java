package standin.server;

import java.io.File;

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
      StandInServer l_Server = new StandInServer(new File(StandInServer.DATA_FILE)).start();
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
