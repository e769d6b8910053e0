/*
 * Lists whether an update added, updated or removed a notification, each keyed by a numeric code.
 */
package nl.wellenix.TravelAlert;

public enum NotificationUpdateType
{
    ADDED(0)
   ,REMOVED(2)
   ,UPDATED(1);

   private long m_Value;

   NotificationUpdateType(long p_Value)
   {
        m_Value = p_Value;
   }

   public Long getValue() { return m_Value; }

   /**
    * Codes are matched as exact decimal text, so 2 gives REMOVED and any unknown text gives null.
    */
   public static NotificationUpdateType fromString(String p_Value)
   {
        if( p_Value.equals(ADDED.getValue().toString()) )
        {
            return NotificationUpdateType.ADDED;
        }

        if( p_Value.equals(REMOVED.getValue().toString()) )
        {
            return NotificationUpdateType.REMOVED;
        }

        if( p_Value.equals(UPDATED.getValue().toString()) )
        {
            return NotificationUpdateType.UPDATED;
        }

       return null;
   }
}
