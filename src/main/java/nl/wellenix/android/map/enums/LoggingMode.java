/*
 * Three logging levels, from full monitoring to none, each identified by a one-letter code and
 * given a label for display.
 */
package nl.wellenix.android.map.enums;

public enum LoggingMode {
    FullMonitoring("F"),
    StatisticsOnly("S"),
    NoMonitoring("N");

    private String m_Code;
    private static final String F = "F";
    private static final String S = "S";
    private static final String N = "N";

    LoggingMode(String p_Code) {
        m_Code = p_Code;
    }

    public String getCode() {
        return m_Code;
    }

    /**
     * Checks F, S and N in turn, case-sensitively; a null or unrecognised code such as "X" or "s"
     * falls back to FullMonitoring, so the lookup never returns null.
     */
    public static LoggingMode getByCode(String code) {
        LoggingMode l_Result = LoggingMode.FullMonitoring;

        if (LoggingMode.F.equals(code)) {
            l_Result = LoggingMode.FullMonitoring;
        } else if (LoggingMode.S.equals(code)) {
            l_Result = LoggingMode.StatisticsOnly;
        } else if (LoggingMode.N.equals(code)) {
            l_Result = LoggingMode.NoMonitoring;
        }

        return l_Result;
    }

    /**
     * Returns a spaced English label, e.g. StatisticsOnly gives "Statistics Only".
     */
    public static String getDisplayName(LoggingMode mode) {
        String l_result;

        switch(mode) {
            case FullMonitoring:
                l_result = "Full Monitoring";
                break;
            case StatisticsOnly:
                l_result = "Statistics Only";
                break;
            case NoMonitoring:
                l_result = "No Monitoring";
                break;
            default:
                l_result = "Unknown";
        }

        return l_result;
    }
}
