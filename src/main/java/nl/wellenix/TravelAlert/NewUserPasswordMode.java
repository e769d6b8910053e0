/*
 * Maps password modes for new users to numeric codes; fromString turns the exact decimal text back
 * into a mode, returns null for unmatched text, and throws NullPointerException on a null
 * argument.
 */
package nl.wellenix.TravelAlert;

public enum NewUserPasswordMode
{
   MD5HASH(1L),
   PLAINTEXT(0L),
   SHA256HASH(2L);
   private long m_Value;

   NewUserPasswordMode(long p_Value)
   {
      m_Value = p_Value;
   }

   public Long getValue()
   {
      return (m_Value);
   }

   static public NewUserPasswordMode fromString(String p_Value)
   {
      return (p_Value.equals(MD5HASH.getValue().toString()) ? MD5HASH
            : p_Value.equals(PLAINTEXT.getValue().toString()) ? PLAINTEXT
                  : p_Value.equals(SHA256HASH.getValue().toString()) ? SHA256HASH
                        : null);
   }
}
