package nl.wellenix.android.ppa.regular;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import nl.wellenix.android.ppa.AppUser;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.data.NavigationDrawerItem;

import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/** The user of the regular app (RegularApp): from its start, at a place, on the main screen's screens. */
public class RegularAppUser extends AppUser
{
  private static final long TIMEOUT = 30000;

  private MainActivity m_Main;

  public RegularAppUser() throws Exception
  {
  }

  /** Starts the app, logs in, accepts the disclaimer, and is at the given place. */
  public MainActivity start(double p_Latitude, double p_Longitude) throws Exception
  {
    launch();
    logIn("anna@example.org", "tulip42");
    m_Main = (MainActivity) acceptDisclaimer(MainActivity.class, R.id.container);
    Location l_Location = new Location(LocationManager.NETWORK_PROVIDER);
    l_Location.setLatitude(p_Latitude);
    l_Location.setLongitude(p_Longitude);
    l_Location.setAccuracy(20);
    l_Location.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) m_Main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l_Location);
    until("the position", () -> PPA.getMapLibraryManager().getCurrentLocation() != null);
    return m_Main;
  }

  /** A favourite location of the stand-in's user anna, kept at the stand-in as the app adds one. */
  public static void favourite(Store p_Store, String p_Id, String p_Name, String p_Address, double p_Latitude, double p_Longitude)
  {
    Map<String, String> l_Location = new LinkedHashMap<String, String>();
    l_Location.put("LocationAddress", p_Address);
    l_Location.put("LocationId", p_Id);
    l_Location.put("LocationImageType", "1");
    l_Location.put("LocationLatitude", String.valueOf(p_Latitude));
    l_Location.put("LocationLongitude", String.valueOf(p_Longitude));
    l_Location.put("LocationName", p_Name);
    l_Location.put("UserCode", "4f1c2a60-0c1e-4d7b-9a51-7d0e3b2f6a01");
    p_Store.m_TripLocations.put(p_Id, l_Location);
  }

  /** The screen that the main screen shows. */
  public Fragment screen()
  {
    return m_Main.getFragmentManager().findFragmentById(R.id.container);
  }

  /** Lets the app run until the main screen shows a screen of the class. */
  public <T extends Fragment> T waitFor(Class<T> p_Screen) throws Exception
  {
    until(p_Screen.getSimpleName(), () -> p_Screen.isInstance(screen()) && screen().getView() != null && screen().getView().isShown());
    return p_Screen.cast(screen());
  }

  /** Lets the app run until the condition holds. */
  public void until(String p_What, BooleanSupplier p_Condition) throws Exception
  {
    long l_End = System.currentTimeMillis() + TIMEOUT;
    while (!p_Condition.getAsBoolean())
    {
      if (System.currentTimeMillis() > l_End)
      {
        throw new AssertionError("Waited in vain for " + p_What + ", shown: " + screen());
      }
      step();
    }
  }

  /** Taps the view of the screen shown. */
  public void tap(int p_ViewId) throws Exception
  {
    screen().getView().findViewById(p_ViewId).performClick();
    step();
  }

  /** Chooses the entry with the title from the main screen's menu. */
  public void menu(int p_Title) throws Exception
  {
    ListView l_Menu = (ListView) m_Main.findViewById(R.id.left_drawer);
    for (int l_Row = 0; l_Row < l_Menu.getCount(); l_Row++)
    {
      if (((NavigationDrawerItem) l_Menu.getItemAtPosition(l_Row)).title == p_Title)
      {
        l_Menu.performItemClick(null, l_Row, 0);
      }
    }
    step();
  }

  /** Types the text into the search field of the action bar. */
  public void search(String p_Text) throws Exception
  {
    SearchView l_Search = find(m_Main.getWindow().getDecorView(), SearchView.class);
    l_Search.setQuery(p_Text, false);
    step();
  }

  /** The dialog shown last. */
  public AlertDialog dialog()
  {
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /** Answers yes in the dialog shown last. */
  public void yes() throws Exception
  {
    dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    step();
  }

  private static <T> T find(View p_View, Class<T> p_Class)
  {
    if (p_Class.isInstance(p_View))
    {
      return p_Class.cast(p_View);
    }
    for (int l_Child = 0; p_View instanceof ViewGroup && l_Child < ((ViewGroup) p_View).getChildCount(); l_Child++)
    {
      T l_Found = find(((ViewGroup) p_View).getChildAt(l_Child), p_Class);
      if (l_Found != null)
      {
        return l_Found;
      }
    }
    return null;
  }
}
