/*
 * Names the two trace query levels and the numeric codes sent for them: DEVICE is 0 and USER is 1.
 */
package nl.wellenix.TravelAlert;

public enum TraceQueryLevel
{
	DEVICE(0),
	USER(1);

	private long m_Value;

	private TraceQueryLevel(long p_Value) 
	{
		m_Value = p_Value;
	}

	public Long getValue() 
	{
		return m_Value;
	}

	public static TraceQueryLevel fromString(String p_Value)
	{
		// Matches the code's decimal text; any other text gives null.
		return p_Value.equals(DEVICE.getValue().toString()) ? DEVICE : p_Value.equals(USER.getValue().toString()) ? USER : null;
	}
}
