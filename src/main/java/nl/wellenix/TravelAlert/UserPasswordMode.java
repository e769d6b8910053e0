/*
 * Gives each password mode a numeric code and turns the code's decimal text back into the mode.
 */
package nl.wellenix.TravelAlert;

public enum UserPasswordMode
{
  MD5HASH(1),
  PLAINTEXT(0),
  SHA256HASH(2);

  private long m_Value;

  UserPasswordMode(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  /**
   * Only "0", "1" or "2" match exactly; any other text returns null, and a null argument throws
   * NullPointerException.
   */
  public static UserPasswordMode fromString(String p_Value)
  {
    return (p_Value.equals(MD5HASH.getValue().toString())) ? MD5HASH : ((p_Value
        .equals(PLAINTEXT.getValue().toString())) ? PLAINTEXT
        : ((p_Value.equals(SHA256HASH.getValue().toString())) ? SHA256HASH : null));
  }
}
