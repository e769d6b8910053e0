/*
 * Lists the trace types with their numeric codes. Declaration order differs from code order, so
 * ordinal() is not the code: CRASH has ordinal 0 but code 3.
 */
package nl.wellenix.TravelAlert;

public enum TraceType
{
	CRASH(3),
	ERROR(2),
	INFORMATION(0),
	STATISTIC(4),
	WARNING(1);

	private long m_Value;

	private TraceType(long p_Value) 
	{
		m_Value = p_Value;
	}

	public Long getValue() 
	{
		return m_Value;
	}

	public static TraceType fromString(String p_Value)
	{
		// Compares the text against each code's decimal form, so "2" gives ERROR and unmatched
		// text gives null.
		return p_Value.equals(CRASH.getValue().toString()) ? CRASH : p_Value.equals(ERROR.getValue().toString()) ? ERROR : p_Value.equals(INFORMATION.getValue().toString()) ? INFORMATION : p_Value.equals(STATISTIC.getValue().toString()) ? STATISTIC : p_Value.equals(WARNING.getValue().toString()) ? WARNING : null;
	}
}
