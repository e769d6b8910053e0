package nl.wellenix.android.ppa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import nl.wellenix.android.ppa.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServerRule;

/**
 * The app's start (README): the server stand-in, then the app from its launcher as a user goes
 * through it to the main screen, logging in as the stand-in's user and accepting the disclaimer.
 * Prints the texts that the main screen shows, without and with its menu open, and draws each to a
 * PNG under target/start/ (drawn in Robolectric's native graphics mode, which draws text). Run it
 * alone: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
  @Test
  public void start() throws Exception
  {
    StandInServerRule.server();
    AppUser l_User = new AppUser();
    l_User.launch();
    l_User.logIn("anna@example.org", "tulip42");
    Activity l_Main = l_User.acceptDisclaimer(MainActivity.class, R.id.container);
    // The home screen once its trips are there.
    for (int l_Step = 0; l_Step < 40; l_Step++)
    {
      l_User.step();
    }
    show(l_Main, "MainActivity");

    // The menu, as the user opens it: the button at the top left.
    shadowOf(l_Main).clickMenuItem(android.R.id.home);
    show(l_Main, "MainActivity-menu");
  }

  private static void show(Activity p_Screen, String p_Name) throws Exception
  {
    System.out.println("== " + p_Name + " (" + p_Screen.getTitle() + ")");
    View l_Window = p_Screen.getWindow().getDecorView();
    // Robolectric draws no frames of its own, and views move (the menu slides in) while drawn:
    // a few frames, a second apart, bring the screen to rest.
    Bitmap l_Bitmap = Bitmap.createBitmap(l_Window.getWidth(), l_Window.getHeight(), Bitmap.Config.ARGB_8888);
    for (int l_Frame = 0; l_Frame < 3; l_Frame++)
    {
      l_Bitmap.eraseColor(0);
      l_Window.draw(new Canvas(l_Bitmap));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    printTexts(l_Window);
    File l_File = new File("target/start/" + p_Name + ".png");
    l_File.getParentFile().mkdirs();
    try (FileOutputStream l_Out = new FileOutputStream(l_File))
    {
      l_Bitmap.compress(Bitmap.CompressFormat.PNG, 100, l_Out);
    }
    System.out.println("   drawn to " + l_File.getAbsolutePath());
  }

  private static void printTexts(View p_View)
  {
    if (!p_View.isShown())
    {
      return;
    }
    if (p_View instanceof TextView && ((TextView) p_View).getText().length() > 0)
    {
      System.out.println("   " + ((TextView) p_View).getText());
    }
    if (p_View instanceof ViewGroup)
    {
      for (int l_Child = 0; l_Child < ((ViewGroup) p_View).getChildCount(); l_Child++)
      {
        printTexts(((ViewGroup) p_View).getChildAt(l_Child));
      }
    }
  }
}
