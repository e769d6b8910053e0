package nl.wellenix.android.map;

import java.util.Date;

import nl.wellenix.TravelAlert.TraceType;

/**
 * Class to hold trace information for XL-Map package.
 */
public final class MapTrace
{
    /**
     * Private data objects.
     */
    private String m_Code;
    private String m_Source;
    private String m_Text;
    private TraceType m_Type;
    /**
     * Milliseconds since the epoch, taken when this trace is constructed.
     */
    private long m_Timestamp;
    
    /**
     * Constructor.
     * Protected constructor to prevent external class creations.
     * 
     * @param p_TraceSource TraceSource
     * @param p_TraceText TraceText
     * @param p_TraceType TraceType
     */
    protected MapTrace(String p_TraceSource, String p_TraceText, TraceType p_TraceType)
    {
        // Save parameters.
        m_Source = p_TraceSource;
        // This constructor leaves m_Code null, so getTraceCode returns null for such traces.
        m_Text = p_TraceText;
        m_Type = p_TraceType;
        
        // Create timestamp.
        m_Timestamp = new Date().getTime();
    }

    /**
     * Constructor.
     * Protected constructor to prevent external class creations.
     * 
     * @param p_TraceCode TraceCode
     * @param p_TraceSource TraceSource
     * @param p_TraceText TraceText
     * @param p_TraceType TraceType
     */
    protected MapTrace(String p_TraceCode, String p_TraceSource, String p_TraceText, TraceType p_TraceType)
    {
        // Chains first so that source, text, type and timestamp are set there; only the code is
        // added afterwards.
        this(p_TraceSource, p_TraceText, p_TraceType);
        
        // Save parameters.
        m_Code = p_TraceCode;
    }
    
    /**
     * Return the code of this trace.
     *
     * @return TraceCode
     */
    protected String getTraceCode()
    {
        return m_Code;
    }
    
    /**
     * Return the source of this trace.
     *
     * @return TraceSource
     */
    protected String getTraceSource()
    {
        return m_Source;
    }
    
    /**
     * Return the text of this trace.
     *
     * @return TraceText
     */
    protected String getTraceText()
    {
        return m_Text;
    }
    
    /**
     * Return the type of this trace.
     *
     * @return TraceType
     */
    protected TraceType getTraceType()
    {
        return m_Type;
    }
    
    /**
     * Return the timestamp of this object.
     *
     * @return Timestamp
     */
    protected long getTimestamp()
    {
        return m_Timestamp;
    }
}
