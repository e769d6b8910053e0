package standin.server;

import android.os.AsyncTask;

import java.io.File;
import java.net.BindException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;

/**
 * Starts the server stand-in once per JVM for the tests that talk to it, and empties its stores
 * before each test (seed them after that through getStore()); a test ends once the work that it
 * set off is done (awaitWork). Use as a @Rule, also in Robolectric tests. Robolectric loads these
 * classes again in its sandbox, so the running server is kept in the JVM's system properties: a
 * copy from another class loader is closed and this one started.
 */
public class StandInServerRule extends ExternalResource
{
  private static final String RUNNING = "standin.server.running";

  /** The threads that were there before the test began. */
  private static Set<Thread> s_Earlier = Collections.emptySet();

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
    s_Earlier = Thread.getAllStackTraces().keySet();
    getStore().reset();
  }

  @Override
  protected void after()
  {
    awaitWork();
  }

  /**
   * Waits, as the end of a process does, until the program's work that the test set off is done:
   * AsyncTask's queue run out, and no thread started since the test began still in the program's
   * code. The program starts threads of its own (uploads, geofences, logons) that the test doesn't
   * wait for; Robolectric runs the tests in one JVM and takes a call from any context (a started
   * service, a broadcast) as one of the running test, so such a thread would act in the next test,
   * and write to the store after that test emptied it.
   */
  public static void awaitWork()
  {
    long l_End = System.currentTimeMillis() + 10000;
    String l_Working = null;
    try
    {
      while (System.currentTimeMillis() < l_End)
      {
        CountDownLatch l_QueueRunOut = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(l_QueueRunOut::countDown);
        l_Working = l_QueueRunOut.await(l_End - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ? working() : "an AsyncTask";
        if (l_Working == null)
        {
          System.err.println("FLAKYDBG awaitWork done after " + (System.currentTimeMillis() - l_End + 10000) + " ms"); // FLAKYDBG
          return;
        }
        System.err.println("FLAKYDBG awaitWork waits for " + l_Working); // FLAKYDBG
        Thread.sleep(10);
      }
    }
    catch (InterruptedException p_Exception)
    {
      Thread.currentThread().interrupt();
    }
    throw new AssertionError("Still at work 10 s on: " + l_Working);
  }

  /** A thread started since the test began that runs the program's code, with its frame; or null. */
  private static String working()
  {
    for (Map.Entry<Thread, StackTraceElement[]> l_Thread : Thread.getAllStackTraces().entrySet())
    {
      if (l_Thread.getKey() == Thread.currentThread() || s_Earlier.contains(l_Thread.getKey()))
      {
        continue;
      }
      for (StackTraceElement l_Frame : l_Thread.getValue())
      {
        if (l_Frame.getClassName().startsWith("nl.wellenix.") || l_Frame.getClassName().startsWith("com.wellelia."))
        {
          return l_Thread.getKey().getName() + " at " + l_Frame;
        }
      }
    }
    return null;
  }
}
