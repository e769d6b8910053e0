/*
 * Two foreground detection modes, each stored as a one-letter code, with lookup from the code and
 * a display label.
 */
package nl.wellenix.android.map.enums;

public enum ForegroundDetectionMode {
    Normal("N"),
    Aggressive("A");

    private String m_Code;
    private static final String N = "N";
    private static final String A = "A";

    ForegroundDetectionMode(String p_Code) {
        m_Code = p_Code;
    }

    public String getCode() {
        return m_Code;
    }

    /**
     * Codes are matched case-sensitively against the private constants; null, "a" or any other
     * unknown code yields Normal, so the lookup never returns null.
     */
    public static ForegroundDetectionMode getByCode(String code) {
        ForegroundDetectionMode l_Result = ForegroundDetectionMode.Normal;

        if (ForegroundDetectionMode.A.equals(code)) {
            l_Result = ForegroundDetectionMode.Aggressive;
        } else if (ForegroundDetectionMode.N.equals(code)) {
            l_Result = ForegroundDetectionMode.Normal;
        }

        return l_Result;
    }

    /**
     * Maps each mode to its label text.
     */
    public static String getDisplayName(ForegroundDetectionMode mode) {
        String l_result;

        switch(mode) {
            case Normal:
                l_result = "Normal";
                break;
            case Aggressive:
                l_result = "Agressive";
                break;
            default:
                l_result = "Unknown";
        }

        return l_result;
    }
}
