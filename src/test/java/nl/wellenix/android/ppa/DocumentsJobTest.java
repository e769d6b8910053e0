package nl.wellenix.android.ppa;

import static nl.wellenix.android.ppa.Screens.choose;
import static nl.wellenix.android.ppa.Screens.rows;
import static nl.wellenix.android.ppa.Screens.shown;
import static nl.wellenix.android.ppa.Screens.tap;
import static nl.wellenix.android.ppa.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import nl.wellenix.android.map.xldocuments.DocumentUploadAlarmManager;
import nl.wellenix.android.map.xldocuments.XlDocumentUploadManager;
import nl.wellenix.android.map.xldocuments.XlDrawingView;
import nl.wellenix.android.ppa.fragments.EventFragment;
import nl.wellenix.android.ppa.fragments.EventNewsItem;
import nl.wellenix.android.ppa.fragments.EventsFragment;
import nl.wellenix.android.ppa.fragments.XlDocumentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServerRule;
import standin.server.Store;

/**
 * Documents and forms: an event's news documents with their images, one read and its link to a
 * form followed; the form filled in, refused while a mandatory field is empty, then posted to the
 * stand-in, which returns the post on the next query; a post that the server refuses sent again by
 * the upload alarm. In Robolectric's native graphics, which decodes the images and draws the
 * signature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsJobTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userFillsInAndPostsTheFormOfANewsItem() throws Exception
  {
    Store l_Store = m_Server.getStore();
    AppUser l_User = openForm();
    fillIn(l_User, false);
    tap(l_User, "Versturen");
    assertEquals("Vraag Dag is verplicht.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(l_Store.m_Posts.isEmpty());

    fillIn(l_User, true);
    tap(l_User, "Versturen");
    l_User.waitUntil("the post", () -> !l_Store.m_Posts.isEmpty());
    Store.Post l_Post = l_Store.m_Posts.get(0);
    assertEquals("VrijwilligersFormulier-1", l_Post.m_Code);
    assertEquals("Anna de Vries", l_Post.m_Values.get("Naam"));
    assertEquals("1", l_Post.m_Values.get("Dag"));
    assertEquals("05 March 1990", l_Post.m_Values.get("Geboortedatum"));
    // The signature as a JPEG, in hex.
    assertTrue(l_Post.m_Values.get("Handtekening").startsWith("FFD8FF"));
    assertEquals("52.0894", l_Post.m_Record.get("LocationLatitude"));

    // The next query of the form's type lists the post.
    ArrayList<String> l_Types = new ArrayList<String>();
    l_Types.add("Feedback");
    PPA.getDocumentManager(l_User.shown()).QueryDocuments(l_Types, "");
    l_User.waitUntil("the post listed", () -> PPA.getDocumentManager(l_User.shown()).getDocumentCodes().contains("VrijwilligersFormulier-1"));
  }

  @Test
  public void aFormThatTheServerRefusedIsSentAgainByTheAlarm() throws Exception
  {
    Store l_Store = m_Server.getStore();
    AppUser l_User = sendRefused(l_Store);
    ShadowAlarmManager l_Alarms = shadowOf((AlarmManager) l_User.shown().getSystemService(Context.ALARM_SERVICE));
    ShadowAlarmManager.ScheduledAlarm l_Alarm = null;
    for (ShadowAlarmManager.ScheduledAlarm l_Scheduled : l_Alarms.getScheduledAlarms())
    {
      if (shadowOf(l_Scheduled.operation).getSavedIntent().getComponent().getClassName().equals(DocumentUploadAlarmManager.class.getName()))
      {
        l_Alarm = l_Scheduled;
      }
    }
    assertEquals(5, Math.round((l_Alarm.triggerAtTime - System.currentTimeMillis()) / 60000.0));
    assertTrue(l_Store.m_Posts.isEmpty());

    // The server is back when the alarm goes off, five minutes later.
    l_Store.m_Refused.clear();
    l_Alarm.operation.send();
    l_User.waitUntil("the post", () -> l_Store.m_Posts.size() == 1 && XlDocumentUploadManager.getInputDocumentsOutbox().isEmpty());
  }

  @Test
  public void aFormWaitingInTheOutboxIsPostedOnceWhenTwoUploadsStartTogether() throws Exception
  {
    Store l_Store = m_Server.getStore();
    sendRefused(l_Store);

    // The server is back; the upload alarm goes off as another upload starts.
    l_Store.m_Refused.clear();
    XlDocumentUploadManager.uploadInputDocumentToServer();
    XlDocumentUploadManager.uploadInputDocumentToServer();
    CountDownLatch l_Done = new CountDownLatch(1);
    AsyncTask.SERIAL_EXECUTOR.execute(l_Done::countDown);
    l_Done.await();
    assertEquals(1, l_Store.m_Posts.size());
  }

  /** A filled-in form sent while the server refuses posts, once its upload has failed. */
  private AppUser sendRefused(Store p_Store) throws Exception
  {
    AppUser l_User = openForm();
    fillIn(l_User, true);
    p_Store.m_Refused.add("Post");
    tap(l_User, "Versturen");
    l_User.waitUntil("the failed upload", () -> XlDocumentUploadManager.getInputDocumentsOutbox().get(0).getUploadCounter() == 1);
    return l_User;
  }

  /** From the menu to the form linked from an event's news item, the device at the event. */
  private AppUser openForm() throws Exception
  {
    AppUser l_User = Screens.started();
    Location l_Here = new Location(LocationManager.NETWORK_PROVIDER);
    l_Here.setLatitude(52.0894);
    l_Here.setLongitude(5.1077);
    l_Here.setAccuracy(20);
    l_Here.setTime(System.currentTimeMillis());
    l_Here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf((LocationManager) l_User.shown().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l_Here);

    ListView l_Events = (ListView) Screens.menu(l_User, R.string.title_events, EventsFragment.class).getView().findViewById(R.id.listview);
    l_User.waitUntil("the events", () -> l_Events.getCount() == 2);
    choose(l_User, l_Events, "Zomerfestival Utrecht");
    choose(l_User, (ListView) shown(l_User, EventFragment.class).getView().findViewById(R.id.listview), "Nieuws");

    // The news, each with its image as the stand-in serves it (kept in a file).
    ListView l_News = (ListView) shown(l_User, EventFragment.NewsFragment.class).getView().findViewById(android.R.id.list);
    byte[] l_Served = get("DocumentElementId=nieuws-vrijwilligers");
    File l_Image = new File(l_User.shown().getFilesDir(), "XlImage-nieuws-vrijwilligers");
    l_User.waitUntil("the news image", () -> l_Image.length() == l_Served.length);
    assertArrayEquals(l_Served, Files.readAllBytes(l_Image.toPath()));
    assertEquals("[Het programma is bekend, Vrijwilligers gezocht]", "[" + rows(l_News).get(0).get(0) + ", " + rows(l_News).get(1).get(0) + "]");

    choose(l_User, l_News, "Vrijwilligers gezocht");
    assertTrue(texts(shown(l_User, EventNewsItem.class).getView()).contains("Help mee op het festival en meld u aan."));
    tap(l_User, "Aanmelden als vrijwilliger");
    XlDocumentFragment l_Form = shown(l_User, XlDocumentFragment.class);
    l_User.waitUntil("the form", () -> Screens.find(l_Form.getView(), "Versturen") != null);
    return l_User;
  }

  /** Name, day (or not), date of birth from the date picker, a signature drawn. */
  private static void fillIn(AppUser p_User, boolean p_Day) throws Exception
  {
    View l_Form = p_User.screen().getView();
    ((EditText) hinted(l_Form, "Voor- en achternaam")).setText("Anna de Vries");
    if (p_Day)
    {
      tap(p_User, "Zaterdag");
    }
    hinted(l_Form, "Kies een datum").performClick();
    p_User.step();
    DatePickerDialog l_Picker = (DatePickerDialog) ((DialogFragment) p_User.shown().getFragmentManager().findFragmentByTag("datePicker")).getDialog();
    l_Picker.updateDate(1990, 2, 5);
    l_Picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    p_User.step();

    View l_Canvas = EventsJobTest.first(l_Form, XlDrawingView.class);
    long l_Time = SystemClock.uptimeMillis();
    l_Canvas.dispatchTouchEvent(MotionEvent.obtain(l_Time, l_Time, MotionEvent.ACTION_DOWN, 10, 10, 0));
    l_Canvas.dispatchTouchEvent(MotionEvent.obtain(l_Time, l_Time + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
    l_Canvas.dispatchTouchEvent(MotionEvent.obtain(l_Time, l_Time + 20, MotionEvent.ACTION_UP, 90, 20, 0));
  }

  /** The shown field with the hint. */
  private static TextView hinted(View p_View, String p_Hint)
  {
    if (p_View instanceof TextView && p_Hint.equals(String.valueOf(((TextView) p_View).getHint())))
    {
      return (TextView) p_View;
    }
    for (int l_Child = 0; p_View instanceof ViewGroup && l_Child < ((ViewGroup) p_View).getChildCount(); l_Child++)
    {
      TextView l_Found = hinted(((ViewGroup) p_View).getChildAt(l_Child), p_Hint);
      if (l_Found != null)
      {
        return l_Found;
      }
    }
    return null;
  }

  /** What the stand-in serves at the documents' address for the query. */
  static byte[] get(String p_Query) throws Exception
  {
    try (java.io.InputStream l_In = new java.net.URL("http://dev-services.example/scripts/amwebconnector.dll/~services/Documents/?&" + p_Query).openStream())
    {
      return l_In.readAllBytes();
    }
  }
}
