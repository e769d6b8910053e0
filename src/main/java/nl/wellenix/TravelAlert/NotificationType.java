/*
 * Lists notification kinds, each tied to a numeric code. fromString maps the decimal text of a
 * code back to its constant.
 */
package nl.wellenix.TravelAlert;

public enum NotificationType
{
    INFORMATION(0)
   ,TRAFFICACCIDENT(101)
   ,TRAFFICJAM(100)
   ,TRAFFICROADBLOCK(102)
   ,TWITTER(1);

   private long m_Value;

   NotificationType(long p_Value)
   {
        m_Value = p_Value;
   }

   public Long getValue() { return m_Value; }

   /**
    * Matches the exact decimal text of each code. For example, 101 gives TRAFFICACCIDENT, while
    * 0101 or a padded value gives null; a null argument throws.
    */
   public static NotificationType fromString(String p_Value)
   {
        if( p_Value.equals(INFORMATION.getValue().toString()) )
        {
            return NotificationType.INFORMATION;
        }

        if( p_Value.equals(TRAFFICACCIDENT.getValue().toString()) )
        {
            return NotificationType.TRAFFICACCIDENT;
        }

        if( p_Value.equals(TRAFFICJAM.getValue().toString()) )
        {
            return NotificationType.TRAFFICJAM;
        }

        if( p_Value.equals(TRAFFICROADBLOCK.getValue().toString()) )
        {
            return NotificationType.TRAFFICROADBLOCK;
        }

        if( p_Value.equals(TWITTER.getValue().toString()) )
        {
            return NotificationType.TWITTER;
        }

       return null;
   }
}
