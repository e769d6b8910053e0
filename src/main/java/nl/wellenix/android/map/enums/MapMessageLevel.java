/*
 * Three message severities with long values 0 to 2.
 */
package nl.wellenix.android.map.enums;

public enum MapMessageLevel {
    INFORMATION ( 0L ),
    WARNING     ( 1L ),
    CRITICAL    ( 2L );

    private long m_Value;

    MapMessageLevel(long p_Value) {
        m_Value = p_Value;
    }

    public Long getValue() {
        return m_Value;
    }

    /**
     * Matches the constant name, such as "WARNING", not its number; any other string gives
     * INFORMATION, and a null argument throws.
     */
    public static MapMessageLevel fromString(String p_Value) {
        return p_Value.equals ( CRITICAL.toString() ) ? CRITICAL :
                p_Value.equals ( INFORMATION.toString() ) ? INFORMATION :
                        p_Value.equals ( WARNING.toString() ) ? WARNING : INFORMATION;
    }
}
