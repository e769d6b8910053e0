/*
 * Drives the app in Robolectric through the events screens, talking to the server that the JUnit
 * rule runs, and checks what each screen shows. Every test starts at the main screen with
 * Screens.started, then walks menus, lists and buttons through the Screens helpers. It waits with
 * waitUntil wherever content arrives asynchronously. back pops the fragment back stack a given
 * number of times and then asserts which fragment is shown. first searches a view tree and is also
 * used by DocumentsJobTest. Two tests share openSong, which registers the song's audio path with
 * ShadowMediaPlayer before navigating, so the player can prepare it.
 */
package nl.wellenix.android.ppa;

import static nl.wellenix.android.ppa.Screens.choose;
import static nl.wellenix.android.ppa.Screens.rows;
import static nl.wellenix.android.ppa.Screens.shown;
import static nl.wellenix.android.ppa.Screens.tap;
import static nl.wellenix.android.ppa.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import nl.wellenix.android.ppa.fragments.EventDiscografieFragment;
import nl.wellenix.android.ppa.fragments.EventFragment;
import nl.wellenix.android.ppa.fragments.EventNewsItem;
import nl.wellenix.android.ppa.fragments.EventPhotoAlbumFragment;
import nl.wellenix.android.ppa.fragments.EventPlaySongFragment;
import nl.wellenix.android.ppa.fragments.EventProgramItem;
import nl.wellenix.android.ppa.fragments.EventProgramListFragment;
import nl.wellenix.android.ppa.fragments.EventSongsFragment;
import nl.wellenix.android.ppa.fragments.EventVideoItemFragment;
import nl.wellenix.android.ppa.fragments.EventVideosFragment;
import nl.wellenix.android.ppa.fragments.EventsFragment;
import nl.wellenix.android.ppa.xlevents.XlEvent;
import nl.wellenix.android.ppa.xlevents.XlEventParking;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.server.StandInServerRule;

/**
 * Events: from the menu, the stand-in's events listed; one opened with its parkings and options;
 * its program and an item with its photo album, its songs with one played and its album, its
 * videos with one shown, and its news with one read. In Robolectric's native graphics, which
 * decodes the images that the app keeps in files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsJobTest
{
  /**
   * A new test instance, and so a new rule, is made for each test method, and JUnit applies the
   * rule around that method alone.
   */
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userBrowsesAnEventAndItsContent() throws Exception
  {
    AppUser l_User = Screens.started();
    EventsFragment l_Events = Screens.menu(l_User, R.string.title_events, EventsFragment.class);
    ListView l_List = (ListView) l_Events.getView().findViewById(R.id.listview);
    // The list fills asynchronously, so the test waits for both events before reading any row.
    l_User.waitUntil("the events", () -> l_List.getCount() == 2);
    // Starts in 30 days and lasts 2 (the data file).
    Calendar l_Day = Calendar.getInstance();
    // The expected range is built from today: the start is 30 days on, and the end is one day
    // later, since a two-day event ends the day after it starts.
    l_Day.add(Calendar.DAY_OF_MONTH, 30);
    SimpleDateFormat l_Format = new SimpleDateFormat("d MMMM");
    String l_Dates = l_Format.format(l_Day.getTime());
    l_Day.add(Calendar.DAY_OF_MONTH, 1);
    assertEquals(Arrays.asList("Zomerfestival Utrecht", l_Dates + " - " + l_Format.format(l_Day.getTime()), "Maliebaan, Utrecht"), rows(l_List).get(0));
    // The adapter builds a fresh row here. The cast chain throws if the image view holds no
    // BitmapDrawable, and the bitmap exists only because native graphics decoded the stored image.
    View l_Row = l_List.getAdapter().getView(0, null, l_List);
    assertNotNull(((BitmapDrawable) ((ImageView) l_Row.findViewById(R.id.event_image)).getDrawable()).getBitmap());

    // The event, read whole: its document, its parkings, the screens it offers.
    choose(l_User, l_List, "Zomerfestival Utrecht");
    EventFragment l_Event = shown(l_User, EventFragment.class);
    assertTrue(texts(l_Event.getView()).contains("Twee dagen muziek op de Maliebaan."));
    // This reads the parsed event model from the manager by its code, so the parkings are checked
    // in their stored order and not only on screen.
    XlEvent l_Read = PPA.getXlEventManager().getEvent("Zomerfestival");
    assertEquals("P+R Westraven, Parkeergarage Jaarbeurs", l_Read.getEventParkings().get(0).getEventParkingLocationName() + ", "
        + l_Read.getEventParkings().get(1).getEventParkingLocationName());
    ListView l_Options = (ListView) l_Event.getView().findViewById(R.id.listview);
    // The rows are compared as text, so both the order and the number of the options matter.
    assertEquals("[[Reis plannen], [Programma], [Discografie], [Video's], [Nieuws]]", rows(l_Options).toString());

    // The program of both days; an item and its photo album.
    choose(l_User, l_Options, "Programma");
    EventProgramListFragment l_Program = shown(l_User, EventProgramListFragment.class);
    List<List<String>> l_Items = rows(l_Program.getListView());
    assertEquals(5, l_Items.size());
    // Index 1 is compared rather than 0, because the program's first row is not this item.
    assertEquals(Arrays.asList("Opening", "10:00 - 11:00"), l_Items.get(1));
    choose(l_User, l_Program.getListView(), "Opening");
    EventProgramItem l_Item = shown(l_User, EventProgramItem.class);
    assertTrue(texts(l_Item.getView()).contains("Opening door de burgemeester"));
    tap(l_User, "Foto's bekijken");
    // The grid may sit anywhere in the album's view tree, so first searches for it depth-first.
    GridView l_Photos = (GridView) first(shown(l_User, EventPhotoAlbumFragment.class).getView(), GridView.class);
    assertEquals(3, l_Photos.getCount());

    // The songs; one played, once its audio is there, then its album.
    back(l_User, 3, EventFragment.class);
    choose(l_User, (ListView) l_User.screen().getView().findViewById(R.id.listview), "Discografie");
    EventDiscografieFragment l_Music = shown(l_User, EventDiscografieFragment.class);
    ListView l_Songs = (ListView) l_Music.getView().findViewById(R.id.listview);
    assertEquals(2, l_Songs.getCount());
    // ShadowMediaPlayer can only play a data source it has media info for. This registers a 1000
    // ms duration with no preparation delay, for the path where the app keeps the song's audio.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(l_User.shown().getFilesDir(), "XLAudio-lied-zomeravond").getPath()),
        new ShadowMediaPlayer.MediaInfo(1000, 0));
    choose(l_User, l_Songs, "Zomeravond");
    EventPlaySongFragment l_Song = shown(l_User, EventPlaySongFragment.class);
    // The player layout becomes visible only once the audio is ready, so this waits on it.
    l_User.waitUntil("the audio", () -> l_Song.getView().findViewById(R.id.player_layout).getVisibility() == View.VISIBLE);
    // The integer division yields 1 for any length from 8044 to 16087 bytes. It checks that the
    // downloaded file has roughly the expected size, not its exact bytes.
    assertEquals(1, new File(l_User.shown().getFilesDir(), "XLAudio-lied-zomeravond").length() / 8044);
    l_Song.getView().findViewById(R.id.button_toalbum).performClick();
    EventSongsFragment l_Album = shown(l_User, EventSongsFragment.class);
    // Only the first three texts are compared: the album title, the artist and the summary line.
    assertEquals(Arrays.asList("Live op de Maliebaan", "De Maliebaan Band", "© 2025 - 2 nummers"),
        texts(l_Album.getView()).subList(0, 3));

    // A video.
    back(l_User, 3, EventFragment.class);
    choose(l_User, (ListView) l_User.screen().getView().findViewById(R.id.listview), "Video's");
    ListView l_Videos = (ListView) shown(l_User, EventVideosFragment.class).getView().findViewById(R.id.listview);
    choose(l_User, l_Videos, "Terugblik 2025");
    EventVideoItemFragment l_Video = shown(l_User, EventVideoItemFragment.class);
    assertTrue(texts(l_Video.getView()).contains("Terugblik 2025"));
    assertEquals("http://www.youtube.com/embed/zomerfestival2025", ((WebView) first(l_Video.getView(), WebView.class)).getUrl());

    // The news; an item read.
    back(l_User, 2, EventFragment.class);
    choose(l_User, (ListView) l_User.screen().getView().findViewById(R.id.listview), "Nieuws");
    ListView l_News = (ListView) shown(l_User, EventFragment.NewsFragment.class).getView().findViewById(android.R.id.list);
    assertEquals("Het programma is bekend", rows(l_News).get(0).get(0));
    choose(l_User, l_News, "Het programma is bekend");
    EventNewsItem l_Read2 = shown(l_User, EventNewsItem.class);
    assertTrue(texts(l_Read2.getView()).contains("Het volledige programma staat nu in de app."));
  }

  @Test
  public void albumFoundWhileAnEventDocumentIsMissing() throws Exception
  {
    AppUser l_User = Screens.started();
    EventPlaySongFragment l_Song = openSong(l_User);
    // One of the event's documents gone from the device, as after a failed download.
    for (File l_File : l_User.shown().getFilesDir().listFiles((p_Dir, p_Name) -> p_Name.startsWith("XlDocument-") && p_Name.endsWith("NieuwsVrijwilligers")))
    {
      assertTrue(l_File.delete());
    }
    // The document manager must now report the document as absent, so the album opening afterwards
    // proves it does not depend on that document.
    assertNull(PPA.getDocumentManager(l_User.shown()).getDocument("NieuwsVrijwilligers", ""));
    l_Song.getView().findViewById(R.id.button_toalbum).performClick();
    assertEquals("Live op de Maliebaan", texts(shown(l_User, EventSongsFragment.class).getView()).get(0));
  }

  @Test
  public void songPlayersReleasedWhenLeft() throws Exception
  {
    List<MediaPlayer> l_Players = new ArrayList<MediaPlayer>();
    // Every MediaPlayer the app creates from here on is collected, so the test can count them and
    // check their states at the end.
    ShadowMediaPlayer.setCreateListener((p_Player, p_Shadow) -> l_Players.add(p_Player));
    AppUser l_User = Screens.started();
    EventPlaySongFragment l_Song = openSong(l_User);
    l_User.waitUntil("the audio", () -> l_Song.getView().findViewById(R.id.player_layout).getVisibility() == View.VISIBLE);
    // To the album and back, which shows the song anew, then back to the songs.
    l_Song.getView().findViewById(R.id.button_toalbum).performClick();
    shown(l_User, EventSongsFragment.class);
    back(l_User, 1, EventPlaySongFragment.class);
    back(l_User, 1, EventDiscografieFragment.class);
    // Two players are expected: one for the song's first showing and one for showing it anew after
    // the album. Both must have reached END, which means they were released.
    assertEquals(2, l_Players.size());
    for (MediaPlayer l_Player : l_Players)
    {
      assertEquals(ShadowMediaPlayer.State.END, shadowOf(l_Player).getState());
    }
  }

  /** From the main screen to the event's song Zomeravond, whose audio the player is told of. */
  private static EventPlaySongFragment openSong(AppUser p_User) throws Exception
  {
    // This is registered before any navigation, because the app may start preparing the audio as
    // soon as the song screen opens.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(p_User.shown().getFilesDir(), "XLAudio-lied-zomeravond").getPath()),
        new ShadowMediaPlayer.MediaInfo(1000, 0));
    ListView l_List = (ListView) Screens.menu(p_User, R.string.title_events, EventsFragment.class).getView().findViewById(R.id.listview);
    p_User.waitUntil("the events", () -> l_List.getCount() == 2);
    choose(p_User, l_List, "Zomerfestival Utrecht");
    choose(p_User, (ListView) shown(p_User, EventFragment.class).getView().findViewById(R.id.listview), "Discografie");
    choose(p_User, (ListView) shown(p_User, EventDiscografieFragment.class).getView().findViewById(R.id.listview), "Zomeravond");
    return shown(p_User, EventPlaySongFragment.class);
  }

  /**
   * Goes back the number of screens to the one expected: Back pops the back stack of the
   * fragments (Robolectric's activity would finish at once, before popping it as a device does).
   */
  private static void back(AppUser p_User, int p_Screens, Class<? extends Fragment> p_Screen) throws Exception
  {
    for (int l_Screen = 0; l_Screen < p_Screens; l_Screen++)
    {
      // Each pop runs immediately, and step then lets the main looper handle the resulting view
      // work before the next pop.
      p_User.shown().getFragmentManager().popBackStackImmediate();
      p_User.step();
    }
    // This fails unless the expected fragment is the one shown after the pops.
    shown(p_User, p_Screen);
  }

  /** The first view of the class in the view's tree. */
  static View first(View p_View, Class<? extends View> p_Class)
  {
    // This is a depth-first, pre-order search: a view matching the class wins over its children,
    // and children are tried in index order.
    if (p_Class.isInstance(p_View))
    {
      return p_View;
    }
    for (int l_Child = 0; p_View instanceof android.view.ViewGroup && l_Child < ((android.view.ViewGroup) p_View).getChildCount(); l_Child++)
    {
      View l_Found = first(((android.view.ViewGroup) p_View).getChildAt(l_Child), p_Class);
      if (l_Found != null)
      {
        return l_Found;
      }
    }
    // The result is null when no view in the tree is of the class.
    return null;
  }
}
