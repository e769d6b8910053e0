package nl.wellenix.android.ppa.regular;

import android.widget.TabHost;

import java.util.Properties;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Runs a test on the regular app: the app under a package name ending in "regular" (PPA.isRegularApp),
 * whose menu offers favourites, history and parking; the build makes its resource APK beside the
 * other one. Each test runs in a process of its own (a sandbox of its own: the app's static state as
 * first loaded), and with Android's own TabHost, which shows a tab's content when the tab is chosen
 * (Robolectric's stand-in makes every tab's content at once).
 */
public class RegularApp extends RobolectricTestRunner
{
  public RegularApp(Class<?> p_TestClass) throws InitializationError
  {
    super(p_TestClass);
  }

  @Override
  protected Properties getBuildSystemApiProperties()
  {
    Properties l_Properties = new Properties();
    l_Properties.putAll(super.getBuildSystemApiProperties());
    l_Properties.setProperty("android_resource_apk", l_Properties.getProperty("android_resource_apk").replace("resources.ap_", "resources-regular.ap_"));
    return l_Properties;
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod p_Method)
  {
    // A name of no class, one for each test: a configuration, and so a sandbox, of its own.
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(p_Method))
        .doNotAcquireClass(p_Method.getDeclaringClass().getName() + "#" + p_Method.getName()).build();
  }

  @Override
  protected Class<?>[] getExtraShadows(FrameworkMethod p_Method)
  {
    return new Class<?>[] { RealTabHost.class, RealTabSpec.class };
  }

  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup
  {
  }

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec
  {
  }
}
