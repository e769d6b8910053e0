/*
 * Opens an event and checks its linked file through three layers. First the file manager's listing
 * of the event's folder, then the row the event screen shows, with its size and modification date.
 * Last, the viewer intent started when the row is tapped. The downloaded file's bytes are compared
 * with what DocumentsJobTest.get fetches from the same server, so the download is checked end to
 * end.
 */
package nl.wellenix.android.ppa;

import static nl.wellenix.android.ppa.Screens.choose;
import static nl.wellenix.android.ppa.Screens.shown;
import static nl.wellenix.android.ppa.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.ppa.fragments.EventFragment;
import nl.wellenix.android.ppa.fragments.EventsFragment;
import nl.wellenix.android.ppa.xlfilecontrol.XlFile;
import nl.wellenix.android.ppa.xlfilecontrol.XlFileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServerRule;

/**
 * Files: the file linked from an event's document, listed with its folder's files and opened, its
 * bytes as the stand-in serves them.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesJobTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userOpensTheFileOfAnEventsDocument() throws Exception
  {
    AppUser l_User = Screens.started();
    ListView l_Events = (ListView) Screens.menu(l_User, R.string.title_events, EventsFragment.class).getView().findViewById(R.id.listview);
    l_User.waitUntil("the events", () -> l_Events.getCount() == 2);
    choose(l_User, l_Events, "Zomerfestival Utrecht");
    EventFragment l_Event = shown(l_User, EventFragment.class);
    // The file row appears only after the event's document and file data load, hence the wait on
    // its name.
    l_User.waitUntil("the file", () -> texts(l_Event.getView()).contains("Plattegrond.pdf"));

    // The folder's files as queried, the linked one in the document, made 3 days ago.
    List<String> l_Names = new ArrayList<String>();
    // This builds a fresh manager on the app's library manager and queries the folder directly.
    // The listing order is part of the assertion.
    for (XlFile l_File : new XlFileManager(PPA.getMapLibraryManager(), "WLX", l_User.shown()).getFile("Zomerfestival"))
    {
      l_Names.add(l_File.getFileName());
    }
    assertEquals("[Plattegrond.pdf, Huisregels.txt]", l_Names.toString());
    List<String> l_Texts = texts(l_Event.getView());
    // The expected date is the current time minus 3 × 24 × 3600000 = 259200000 ms, formatted
    // day-month-year.
    String l_Made = new SimpleDateFormat("dd-MM-yyyy").format(System.currentTimeMillis() - 3 * 24 * 3600000L);
    // The three texts from the file name onward are the name, its size line and its modification
    // line, in that order.
    assertEquals("[Plattegrond.pdf, Bestandsgrootte: 0 Kb, Laatste wijziging: " + l_Made + "]",
        l_Texts.subList(l_Texts.indexOf("Plattegrond.pdf"), l_Texts.indexOf("Plattegrond.pdf") + 3).toString());

    // Tapped: downloaded and handed to the viewer of its kind.
    View l_Row = Screens.find(l_Event.getView(), "Plattegrond.pdf");
    // The tapped text view itself has no listener, so the test climbs parents until it reaches the
    // view that handles the click.
    while (!l_Row.hasOnClickListeners())
    {
      l_Row = (View) l_Row.getParent();
    }
    l_Row.performClick();
    long l_End = System.currentTimeMillis() + 30000;
    // The download runs off the main thread. Each pass sleeps in real time, then advances the main
    // looper by 50 ms so posted callbacks run, and gives up after 30 seconds.
    while (shadowOf(l_User.shown().getApplication()).peekNextStartedActivity() == null)
    {
      assertTrue("No viewer started", System.currentTimeMillis() < l_End);
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    // peekNextStartedActivity left the intent queued, and this call takes it.
    Intent l_View = shadowOf(l_User.shown().getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, l_View.getAction());
    assertEquals("application/pdf", l_View.getType());
    assertTrue(l_View.getData().getPath().endsWith("/2-Plattegrond.pdf"));
    // The viewer's file must hold exactly the bytes the server returns for this file id.
    assertArrayEquals(DocumentsJobTest.get("FileId=Plattegrond"), Files.readAllBytes(new File(l_View.getData().getPath()).toPath()));
  }
}
