/*
 * Favourites tests run under the RegularApp runner with one RegularAppUser per test. The first
 * test adds a favourite with a location found by search and a photo from a registered camera
 * activity, then changes its name and deletes it. After each step it compares the grid, the
 * server's m_TripLocations and the XlNavDataManager's stored favourites. The second test puts a
 * favourite in the Store, chooses to navigate to it, and checks the trip the server then holds.
 * The choose and favourites helpers read the grid of the screen shown.
 */
package nl.wellenix.android.ppa.regular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.fragments.AddFavoriteFragment;
import nl.wellenix.android.ppa.fragments.EventTripDisclaimerFragment;
import nl.wellenix.android.ppa.fragments.FavoritesFragment;
import nl.wellenix.android.ppa.fragments.SearchAddressFragment;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavDataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowPackageManager;

import standin.server.StandInServerRule;

/** Favourites: added, changed and deleted at the server and on the device; leaving now for one. */
@RunWith(RegularApp.class)
public class FavoritesTest
{
  /**
   * This is the user code the server is expected to receive with a saved favourite.
   */
  private static final String ANNA = "4f1c2a60-0c1e-4d7b-9a51-7d0e3b2f6a01";

  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  private final RegularAppUser m_User = new RegularAppUser();

  public FavoritesTest() throws Exception
  {
  }

  @Test
  public void favouriteAddedWithAPhotoChangedAndDeleted() throws Exception
  {
    // start returns the main activity, whose package manager and results the photo step uses.
    Activity l_Main = m_User.start(52.0894, 5.1077);
    m_User.waitFor(FavoritesFragment.class);
    m_User.tap(R.id.add_favorite_button);
    m_User.waitFor(AddFavoriteFragment.class);
    m_User.tap(R.id.favorite_location);
    ListView l_Places = (ListView) m_User.waitFor(SearchAddressFragment.class).getView().findViewById(R.id.search_listview);
    m_User.search("Johan Cruijff");
    m_User.until("the place", () -> l_Places.getCount() == 1);
    l_Places.performItemClick(null, 0, 0);
    AddFavoriteFragment l_Add = m_User.waitFor(AddFavoriteFragment.class);
    ((TextView) l_Add.getView().findViewById(R.id.favorite_name)).setText("Stadion");

    // A photo from the camera app, which answers with a small picture.
    ComponentName l_Camera = new ComponentName("org.example.camera", "org.example.camera.Capture");
    ShadowPackageManager l_Packages = shadowOf(l_Main.getPackageManager());
    // A camera activity is registered with an IMAGE_CAPTURE filter in the default category, so the
    // app's capture intent resolves to it.
    l_Packages.addActivityIfNotPresent(l_Camera);
    IntentFilter l_Capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
    l_Capture.addCategory(Intent.CATEGORY_DEFAULT);
    l_Packages.addIntentFilterForActivity(l_Camera, l_Capture);
    l_Add.getView().findViewById(R.id.add_picture_button).performClick();
    // Item 1 of the picture dialog is the one that starts the camera.
    shadowOf(m_User.dialog()).clickOnItem(1);
    // The plain started-activity entry is consumed first, and then the for-result entry whose
    // intent gets the answer.
    shadowOf(l_Main).getNextStartedActivity();
    Intent l_Photo = shadowOf(l_Main).getNextStartedActivityForResult().intent;
    // The camera's answer is a 400 by 300 bitmap under the "data" extra.
    shadowOf(l_Main).receiveResult(l_Photo, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));

    m_User.tap(R.id.save_button);
    // Two tiles are expected: the grid's "Evenementen" tile first, then the new favourite.
    m_User.until("the new favourite", () -> favourites().size() == 2);
    assertEquals("[Evenementen, Stadion]", favourites().toString());
    Map<String, String> l_Kept = m_Server.getStore().m_TripLocations.values().iterator().next();
    // The saved fields are joined by bars, so one comparison covers address, coordinates, name,
    // image type and user code.
    assertEquals("Johan Cruijff ArenA, Johan Cruijff Boulevard 1, 1101 AX Amsterdam, Nederland|52.31434|4.9419|Stadion|4|" + ANNA,
        l_Kept.get("LocationAddress") + "|" + l_Kept.get("LocationLatitude") + "|" + l_Kept.get("LocationLongitude") + "|"
            + l_Kept.get("LocationName") + "|" + l_Kept.get("LocationImageType") + "|" + l_Kept.get("UserCode"));
    // The photo reaches the server as a hex string of at least 100 digits.
    assertTrue(l_Kept.get("LocationImage").matches("[0-9A-Fa-f]{100,}"));
    // The stored favourite must carry the id the server gave it and keep its image.
    XlNavFavoriteDestination l_Stored = (XlNavFavoriteDestination) dataManager().getFavorites().get(0);
    assertEquals(l_Kept.get("LocationId"), l_Stored.getFavoriteId());
    assertNotNull(l_Stored.getFavoriteLocation().getLocationImage());

    // Changed: a new name, under the same id.
    choose(1, 2);
    l_Add = m_User.waitFor(AddFavoriteFragment.class);
    ((TextView) l_Add.getView().findViewById(R.id.favorite_name)).setText("Voetbal");
    m_User.tap(R.id.save_button);
    m_User.until("the changed favourite", () -> favourites().toString().equals("[Evenementen, Voetbal]"));
    assertEquals("Voetbal", m_Server.getStore().m_TripLocations.get(l_Stored.getFavoriteId()).get("LocationName"));
    // Changing only the name leaves the image type at the server as it was.
    assertEquals("4", m_Server.getStore().m_TripLocations.get(l_Stored.getFavoriteId()).get("LocationImageType"));
    assertEquals(l_Stored.getFavoriteId(), ((XlNavFavoriteDestination) dataManager().getFavorites().get(0)).getFavoriteId());

    // Deleted, once confirmed.
    choose(1, 3);
    m_User.yes();
    m_User.until("the favourite gone", () -> favourites().size() == 1);
    assertTrue(m_Server.getStore().m_TripLocations.isEmpty());
    assertTrue(dataManager().getFavorites().isEmpty());
  }

  @Test
  public void leavingNowForAFavouriteKeptAtTheServer() throws Exception
  {
    RegularAppUser.favourite(m_Server.getStore(), "{7d1e0c52-3f4a-4b8e-9c61-2a5f8e0b3d17}", "Concert", "Ahoy, Ahoyweg 10, 3084 BA Rotterdam, Nederland", 51.8838, 4.488);

    m_User.start(52.0894, 5.1077);
    m_User.waitFor(FavoritesFragment.class);
    m_User.until("the favourites from the server", () -> favourites().size() == 2);
    choose(1, 1);
    // Action 1 asks whether to navigate to the favourite by name before leaving.
    assertEquals("Wilt u naar Concert navigeren?", ((TextView) m_User.dialog().findViewById(android.R.id.message)).getText().toString());
    m_User.yes();

    // The trip there added at the server (its disclaimer follows).
    m_User.waitFor(EventTripDisclaimerFragment.class);
    // The active trip's id is the key of the trip in the Store.
    Map<String, String> l_Trip = m_Server.getStore().m_Trips.get(PPA.getActiveTrip().getTripId());
    // The trip's destination address holds the favourite's name, not its street address.
    assertEquals("Concert", l_Trip.get("TripToAddress"));
    assertEquals(51.8838, Double.parseDouble(l_Trip.get("TripToLocationLatitude")), 1e-9);
    assertEquals(4.488, Double.parseDouble(l_Trip.get("TripToLocationLongitude")), 1e-9);
    // Leaving once for the favourite counts one use on the stored favourite.
    assertEquals(1, ((XlNavFavoriteDestination) dataManager().getFavorites().get(0)).getFavoriteUsed());
  }

  /** Taps the favourite at the position of the grid and chooses the action. */
  private void choose(int p_Position, int p_Action) throws Exception
  {
    // No view is passed; the grid's click listener works from the position.
    grid().performItemClick(null, p_Position, 0);
    shadowOf(m_User.dialog()).clickOnItem(p_Action);
    m_User.step();
  }

  private GridView grid()
  {
    return (GridView) m_User.screen().getView().findViewById(R.id.grid_favorites);
  }

  /** The names in the favourites' grid, or none when another screen shows. */
  private List<String> favourites()
  {
    List<String> l_Names = new ArrayList<String>();
    // The screen checks are repeated for each tile, so the list ends early rather than failing if
    // another screen takes over during the loop.
    for (int l_Tile = 0; m_User.screen() instanceof FavoritesFragment && m_User.screen().getView() != null && l_Tile < grid().getCount(); l_Tile++)
    {
      l_Names.add(((XlNavFavoriteDestination) grid().getItemAtPosition(l_Tile)).getFavoriteName());
    }
    return l_Names;
  }

  private static XlNavDataManager dataManager()
  {
    return (XlNavDataManager) XlNavFactory.getInstance().getNavigationManager().getNavDataManager();
  }
}
