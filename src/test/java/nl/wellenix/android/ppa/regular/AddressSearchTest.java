/*
 * Address search tests run under the RegularApp runner. A RegularAppUser starts the app at a
 * position and opens the search screen from a new favourite or a new trip. Results come from the
 * server's gazetteer and, in two tests, from the Contacts provider registered under the contacts
 * authority. hold and release block AsyncTask's serial executor, so a test can leave the search
 * screen while a search or geocode is still queued, then let it finish and check that the screen
 * shown stays the same.
 */
package nl.wellenix.android.ppa.regular;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.AddressSearchItem;
import nl.wellenix.android.ppa.fragments.AddFavoriteFragment;
import nl.wellenix.android.ppa.fragments.EventPlanTripFragment;
import nl.wellenix.android.ppa.fragments.FavoritesFragment;
import nl.wellenix.android.ppa.fragments.SearchAddressFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.StandInServerRule;

/** Address search: typed addresses geocoded by the server's gazetteer, listed, one picked. */
@RunWith(RegularApp.class)
public class AddressSearchTest
{
  /**
   * JUnit builds a new instance for each test, so each test gets its own server rule.
   */
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void typedAddressIsListedAndThePickHandedOn() throws Exception
  {
    RegularAppUser l_User = new RegularAppUser();
    SearchAddressFragment l_Search = newFavouriteSearch(l_User);
    TextView l_Message = (TextView) l_Search.getView().findViewById(R.id.search_text_information);
    ListView l_List = (ListView) l_Search.getView().findViewById(R.id.search_listview);

    // No place has this address: the screen's message; nothing typed: its explanation.
    l_User.search("Atlantis");
    // An unknown address ends with the no-results message; the test waits because the search runs
    // in the background.
    l_User.until("the search's end", () -> l_Message.isShown() && l_Message.getText().toString().equals("Geen resultaten gevonden"));
    l_User.search("");
    // The explanation is checked without waiting, so clearing the search sets it by the time
    // search returns.
    assertEquals(l_Search.getString(R.string.search_address_explanation), l_Message.getText().toString());

    l_User.search("Amsterdam");
    l_User.until("the places", () -> l_List.getCount() > 0);
    List<String> l_Rows = new ArrayList<String>();
    for (int l_Row = 0; l_Row < l_List.getCount(); l_Row++)
    {
      AddressSearchItem l_Item = (AddressSearchItem) l_List.getItemAtPosition(l_Row);
      // Each row is reduced to its two address lines joined by a bar, so the whole list compares
      // as one string in server order.
      l_Rows.add(l_Item.addressLine1 + "|" + l_Item.addressLine2);
    }
    assertEquals("[Dam 1| 1012 JS Amsterdam Nederland, Amsterdam Centraal| Stationsplein 1 1012 AB Amsterdam Nederland,"
        + " Johan Cruijff ArenA| Johan Cruijff Boulevard 1 1101 AX Amsterdam Nederland]", l_Rows.toString());

    // The pick goes back to the new favourite as its location.
    l_List.performItemClick(null, 2, 0);
    AddFavoriteFragment l_Favourite = l_User.waitFor(AddFavoriteFragment.class);
    assertEquals("Johan Cruijff ArenA, Johan Cruijff Boulevard 1, 1101 AX Amsterdam, Nederland",
        ((TextView) l_Favourite.getView().findViewById(R.id.favorite_location)).getText().toString());
  }

  @Test
  public void placeTappedBelowAFavouriteIsThePlaceUsed() throws Exception
  {
    // The favourite is put in the Store before the app starts, so the app gets it from the server.
    RegularAppUser.favourite(m_Server.getStore(), "{3b6f1d20-8e4c-4a7b-b2d5-9c0e7f1a4d63}", "Station R", "Rotterdam Centraal, Stationsplein 1, 3013 AJ Rotterdam, Nederland", 51.92493, 4.4688);
    RegularAppUser l_User = new RegularAppUser();
    l_User.start(52.0894, 5.1077);
    // A new trip's destination: the favourite first, then the places.
    l_User.waitFor(FavoritesFragment.class);
    // Two tiles are expected: the seeded favourite and one more that the grid always shows.
    l_User.until("the favourite", () -> ((GridView) l_User.screen().getView().findViewById(R.id.grid_favorites)).getCount() == 2);
    l_User.tap(R.id.add_planned_trip_button);
    l_User.waitFor(EventPlanTripFragment.class);
    l_User.tap(R.id.button_select_to);
    ListView l_List = (ListView) l_User.waitFor(SearchAddressFragment.class).getView().findViewById(R.id.search_listview);
    l_User.search("Stationsplein");
    // The three matching places are listed, and row 1 is the one picked.
    l_User.until("the places", () -> l_List.getCount() == 3);
    assertEquals("Amsterdam Centraal", ((AddressSearchItem) l_List.getItemAtPosition(1)).addressLine1);
    l_List.performItemClick(null, 1, 0);
    EventPlanTripFragment l_Trip = l_User.waitFor(EventPlanTripFragment.class);
    assertEquals("Amsterdam Centraal, Stationsplein 1, 1012 AB Amsterdam, Nederland",
        ((TextView) l_Trip.getView().findViewById(R.id.to_location)).getText().toString());
  }

  @Test
  public void searchThatFindsNothingLeavesNoRowsOfTheSearchBefore() throws Exception
  {
    // This registers the Contacts class below under the contacts authority, so the app's contact
    // search reads its two people.
    Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    RegularAppUser l_User = new RegularAppUser();
    SearchAddressFragment l_Search = newFavouriteSearch(l_User);
    TextView l_Message = (TextView) l_Search.getView().findViewById(R.id.search_text_information);
    ListView l_List = (ListView) l_Search.getView().findViewById(R.id.search_listview);
    l_User.search("jansen");
    // The lower-case query still finds the contact, one row.
    l_User.until("the contact", () -> l_List.getCount() == 1);
    assertEquals("Pieter Jansen", ((AddressSearchItem) l_List.getItemAtPosition(0)).addressLine1);
    l_User.search("Xander");
    l_User.until("the search's end", () -> l_Message.isShown() && l_Message.getText().toString().equals("Geen resultaten gevonden"));
    // A search that finds nothing must also empty the list, not leave the earlier contact's row.
    assertEquals(0, l_List.getCount());
  }

  @Test
  public void searchEndingAfterTheScreenIsLeftChangesNothing() throws Exception
  {
    RegularAppUser l_User = new RegularAppUser();
    l_User.start(52.0894, 5.1077);
    l_User.waitFor(FavoritesFragment.class);
    l_User.tap(R.id.add_planned_trip_button);
    l_User.waitFor(EventPlanTripFragment.class);
    // The starting point's search, which offers the current location; left while it runs.
    l_User.tap(R.id.button_select_from);
    l_User.waitFor(SearchAddressFragment.class);
    // The hold is queued first, so the search's background task waits behind it on the serial
    // executor.
    CountDownLatch l_Left = hold();
    l_User.search("Stationsplein");
    // The back button (Robolectric's Activity.onBackPressed only finishes).
    l_User.screen().getFragmentManager().popBackStackImmediate();
    l_User.waitFor(EventPlanTripFragment.class);
    // The search's task now runs and hands its result to a screen that is no longer shown; the
    // wait below checks that the plan screen stays.
    release(l_User, l_Left);
    l_User.waitFor(EventPlanTripFragment.class);
  }

  @Test
  public void contactAddressGeocodedAfterTheScreenIsLeftChangesNothing() throws Exception
  {
    Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    RegularAppUser l_User = new RegularAppUser();
    ListView l_List = (ListView) newFavouriteSearch(l_User).getView().findViewById(R.id.search_listview);
    l_User.search("jansen");
    l_User.until("the contact", () -> l_List.getCount() == 1);
    // The contact's address is picked; the screen is left while it is geocoded.
    l_List.performItemClick(null, 0, 0);
    CountDownLatch l_Left = hold();
    l_User.dialog().getListView().performItemClick(null, 0, 0);
    l_User.screen().getFragmentManager().popBackStackImmediate();
    AddFavoriteFragment l_Favourite = l_User.waitFor(AddFavoriteFragment.class);
    release(l_User, l_Left);
    // The same fragment instance must still be shown: the late geocode neither replaced nor
    // changed the screen.
    assertEquals(l_Favourite, l_User.waitFor(AddFavoriteFragment.class));
  }

  /** Holds the app's background tasks started from now on until the latch is counted down. */
  private static CountDownLatch hold()
  {
    CountDownLatch l_Hold = new CountDownLatch(1);
    // The serial executor runs one task at a time, so a task waiting on the latch blocks every
    // task queued after it.
    AsyncTask.SERIAL_EXECUTOR.execute(() -> {
      try
      {
        l_Hold.await();
      }
      catch (InterruptedException p_Exception)
      {
        // An interrupt is turned into an AssertionError so the test fails rather than silently
        // releasing the tasks.
        throw new AssertionError(p_Exception);
      }
    });
    return l_Hold;
  }

  /** Lets the held background tasks run, and the app take what they hand it. */
  private static void release(RegularAppUser p_User, CountDownLatch p_Hold) throws Exception
  {
    p_Hold.countDown();
    CountDownLatch l_Done = new CountDownLatch(1);
    // A marker task queued last runs only after every held task has finished, so awaiting it means
    // they are all done.
    AsyncTask.SERIAL_EXECUTOR.execute(l_Done::countDown);
    l_Done.await();
    // step lets the main thread deliver what the finished tasks posted back to the app.
    p_User.step();
  }

  /** From the app's start, a new favourite's location is searched. */
  private static SearchAddressFragment newFavouriteSearch(RegularAppUser p_User) throws Exception
  {
    p_User.start(52.0894, 5.1077);
    p_User.waitFor(FavoritesFragment.class);
    p_User.tap(R.id.add_favorite_button);
    p_User.waitFor(AddFavoriteFragment.class);
    p_User.tap(R.id.favorite_location);
    return p_User.waitFor(SearchAddressFragment.class);
  }

  /** The device's contacts (the host's part): two people, each with a postal address and no photo. */
  public static class Contacts extends ContentProvider
  {
    /**
     * Each row has an id, a display name, a street and a city.
     */
    private static final String[][] PEOPLE = { { "1", "Pieter Jansen", "Dam 1", "Amsterdam" }, { "2", "Sanne de Vries", "Coolsingel 40", "Rotterdam" } };

    @Override
    public Cursor query(Uri p_Uri, String[] p_Columns, String p_Selection, String[] p_Arguments, String p_Order)
    {
      // The contacts URI lists every person's id and name. The data URI with arguments [contact
      // id, mime type] returns that person's postal row. Any other URI gets an empty cursor with
      // the postal columns.
      boolean l_Names = p_Uri.equals(ContactsContract.Contacts.CONTENT_URI);
      MatrixCursor l_Rows = new MatrixCursor(l_Names ? new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }
          : new String[] { StructuredPostal.STREET, StructuredPostal.CITY, StructuredPostal.POSTCODE, StructuredPostal.COUNTRY });
      for (String[] l_Person : PEOPLE)
      {
        if (l_Names || p_Uri.equals(ContactsContract.Data.CONTENT_URI) && l_Person[0].equals(p_Arguments[0]) && StructuredPostal.CONTENT_ITEM_TYPE.equals(p_Arguments[1]))
        {
          // Postcode and country are always null; only street and city are filled.
          l_Rows.addRow(l_Names ? new Object[] { l_Person[0], l_Person[1] } : new Object[] { l_Person[2], l_Person[3], null, null });
        }
      }
      return l_Rows;
    }

    @Override
    public boolean onCreate()
    {
      // Returning true reports the provider as loaded.
      return true;
    }

    @Override
    public String getType(Uri p_Uri)
    {
      // The provider is read-only: type is unknown, and insert, delete and update change nothing.
      return null;
    }

    @Override
    public Uri insert(Uri p_Uri, ContentValues p_Values)
    {
      return null;
    }

    @Override
    public int delete(Uri p_Uri, String p_Selection, String[] p_Arguments)
    {
      return 0;
    }

    @Override
    public int update(Uri p_Uri, ContentValues p_Values, String p_Selection, String[] p_Arguments)
    {
      return 0;
    }
  }
}
