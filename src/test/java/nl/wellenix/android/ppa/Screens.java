package nl.wellenix.android.ppa;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.map.enums.MapLibraryState;
import nl.wellenix.android.ppa.activities.MainActivity;

/**
 * What the job tests do on the app's screens: start it to its main screen as the stand-in's user,
 * choose from its menu, wait for a screen, read the texts shown and tap a text as a user does.
 */
public final class Screens
{
  private Screens()
  {
  }

  /** The app from its launcher to its main screen, logged in as the stand-in's user. */
  static AppUser started() throws Exception
  {
    AppUser l_User = new AppUser();
    l_User.launch();
    l_User.logIn("anna@example.org", "tulip42");
    l_User.acceptDisclaimer(MainActivity.class, R.id.container);
    // The map library's screens (messages) need its profile loaded after the logon.
    l_User.waitUntil("the logon", () -> MapLibraryState.Account.equals(PPA.getMapLibraryManager().getState()));
    // The home screen shows its trips a tenth of a second after it resumes; a user looks first.
    for (int l_Step = 0; l_Step < 6; l_Step++)
    {
      l_User.step();
    }
    return l_User;
  }

  /** Chooses the menu entry with the title and waits for its screen (a new one, also where it was shown). */
  static <T extends Fragment> T menu(AppUser p_User, int p_Title, Class<T> p_Screen) throws Exception
  {
    Fragment l_Before = p_User.screen();
    p_User.choose(p_Title);
    p_User.waitUntil(p_Screen.getSimpleName(), () -> p_User.screen() != l_Before);
    return shown(p_User, p_Screen);
  }

  /** Waits for the screen in the main screen's container. */
  static <T extends Fragment> T shown(AppUser p_User, Class<T> p_Screen) throws Exception
  {
    p_User.waitUntil(p_Screen.getSimpleName(), () -> p_Screen.isInstance(p_User.screen()) && p_User.screen().getView() != null);
    return p_Screen.cast(p_User.screen());
  }


  /** The texts that the view shows, in order (a list's rows that fit on the screen). */
  public static List<String> texts(View p_View)
  {
    List<String> l_Texts = new ArrayList<String>();
    if (p_View.getVisibility() != View.VISIBLE)
    {
      return l_Texts;
    }
    if (p_View instanceof TextView && ((TextView) p_View).getText().length() > 0)
    {
      l_Texts.add(((TextView) p_View).getText().toString());
    }
    for (int l_Child = 0; p_View instanceof ViewGroup && l_Child < ((ViewGroup) p_View).getChildCount(); l_Child++)
    {
      l_Texts.addAll(texts(((ViewGroup) p_View).getChildAt(l_Child)));
    }
    return l_Texts;
  }

  static List<String> texts(Activity p_Screen)
  {
    return texts(p_Screen.getWindow().getDecorView());
  }

  /** The texts of each row of the list, as its adapter makes them. */
  static List<List<String>> rows(AdapterView<?> p_List)
  {
    List<List<String>> l_Rows = new ArrayList<List<String>>();
    for (int l_Row = 0; l_Row < p_List.getCount(); l_Row++)
    {
      l_Rows.add(texts(p_List.getAdapter().getView(l_Row, null, p_List)));
    }
    return l_Rows;
  }

  /** Taps the first row of the list that shows the text. */
  static void choose(AppUser p_User, AdapterView<?> p_List, String p_Text) throws Exception
  {
    for (int l_Row = 0; l_Row < p_List.getCount(); l_Row++)
    {
      View l_View = p_List.getAdapter().getView(l_Row, null, p_List);
      if (texts(l_View).contains(p_Text))
      {
        p_List.performItemClick(l_View, l_Row, p_List.getItemIdAtPosition(l_Row));
        p_User.step();
        return;
      }
    }
    throw new AssertionError("No row " + p_Text + " in " + rows(p_List));
  }

  /** Taps the shown text: its list row, or the nearest view that takes taps. */
  static void tap(AppUser p_User, String p_Text) throws Exception
  {
    p_User.waitUntil("the text " + p_Text, () -> find(p_User.shown().getWindow().getDecorView(), p_Text) != null);
    View l_View = find(p_User.shown().getWindow().getDecorView(), p_Text);
    while (!(l_View.getParent() instanceof AdapterView) && !l_View.hasOnClickListeners() && !l_View.isClickable())
    {
      l_View = (View) l_View.getParent();
    }
    if (l_View.getParent() instanceof AdapterView)
    {
      AdapterView<?> l_List = (AdapterView<?>) l_View.getParent();
      int l_Position = l_List.getPositionForView(l_View);
      l_List.performItemClick(l_View, l_Position, l_List.getItemIdAtPosition(l_Position));
    }
    else
    {
      l_View.performClick();
    }
    p_User.step();
  }

  /** The shown view with the text, null when there is none. */
  static TextView find(View p_View, String p_Text)
  {
    if (p_View.getVisibility() != View.VISIBLE)
    {
      return null;
    }
    if (p_View instanceof TextView && p_Text.equals(((TextView) p_View).getText().toString()))
    {
      return (TextView) p_View;
    }
    for (int l_Child = 0; p_View instanceof ViewGroup && l_Child < ((ViewGroup) p_View).getChildCount(); l_Child++)
    {
      TextView l_Found = find(((ViewGroup) p_View).getChildAt(l_Child), p_Text);
      if (l_Found != null)
      {
        return l_Found;
      }
    }
    return null;
  }
}
