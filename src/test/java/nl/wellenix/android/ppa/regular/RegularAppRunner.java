package nl.wellenix.android.ppa.regular;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

public class RegularAppRunner extends RobolectricTestRunner
{
  public RegularAppRunner(Class<?> p_TestClass) throws InitializationError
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
}
