/*
 * An immutable trace entry pairing source, code, description and date-time text with an icon and a
 * MapTraceType.
 */
package nl.wellenix.android.ppa.data;

import nl.wellenix.android.map.enums.MapTraceType;

public class TraceItem {
	 public TraceItem(String source, String code, String description, String dateTime, Integer icon, MapTraceType mapTraceType){
	       this.source = source;
	       this.code = code;
	       this.description = description;
	       this.dateTime = dateTime;
	       this.icon = icon;
	       this.mapTraceType = mapTraceType;
	    }
	 
	    // All variables are final and are set in the constructor
		public final String source;
	    public final String code;
	    public final String description;
	    /**
	     * The date-time is stored as text, so entries cannot be compared by time without parsing
	     * it.
	     */
	    public final String dateTime;
	    /**
	     * Boxed, so it is null if the caller passes null.
	     */
	    public final Integer icon;
	    public final MapTraceType mapTraceType;
}
