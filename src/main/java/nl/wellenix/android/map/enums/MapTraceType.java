/*
 * Trace entry categories with long values 0 to 4, declared out of numeric order.
 */
package nl.wellenix.android.map.enums;

public enum MapTraceType {
    CRASH       ( 3L ),
    ERROR       ( 2L ),
    INFORMATION ( 0L ),
    WARNING     ( 1L ),
    STATISTIC   ( 4L );

    private long m_Value;

    MapTraceType(long p_Value) {
        m_Value = p_Value;
    }

    public Long getValue() {
        return m_Value;
    }

    /**
     * Matches the value written as digits, so "3" gives CRASH; unlike MapMessageLevel, an
     * unmatched string returns null, which MapUpdateManager.fireTraceLog passes on.
     */
    public static MapTraceType fromString(String p_Value) {
        return p_Value.equals ( CRASH.getValue().toString() ) ? CRASH :
                p_Value.equals ( ERROR.getValue().toString() ) ? ERROR :
                        p_Value.equals ( INFORMATION.getValue().toString() ) ? INFORMATION :
                                p_Value.equals ( WARNING.getValue().toString() ) ? WARNING :
                                        p_Value.equals ( STATISTIC.getValue().toString() ) ? STATISTIC : null;
    }
}
