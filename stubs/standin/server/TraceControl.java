package standin.server;

import java.util.Map;

/** The stand-in's TraceControl: the app's traces kept, with the device that sent them. */
class TraceControl
{
  static final String PATH = "AppFx/TraceControlMgr/AppFx.Logging.Generic.TraceControl";

  private final Store m_Store;

  TraceControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "Log", this::log);
  }

  private void log(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_DeviceCode = p_Request.required("DeviceCode");
    for (Request l_Trace : p_Request.items("Traces"))
    {
      Map<String, String> l_Record = l_Trace.record();
      l_Record.put("DeviceCode", l_DeviceCode);
      m_Store.m_Traces.add(l_Record);
    }
  }
}
