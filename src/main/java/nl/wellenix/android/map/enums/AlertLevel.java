/*
 * Three alert severities with integer codes 0 to 2, convertible from a code and to a display
 * label.
 */
package nl.wellenix.android.map.enums;

enum AlertLevel {
    Information(0),
    Warning(1),
    Critical(2);
    
    private int code;
    
    AlertLevel(int c) {
        code = c;
    }
    
    public int getCode() {
        return code;
    }
    
    /**
     * Lenient lookup: any code other than 1 or 2, such as -1 or 7, yields Information rather than
     * failing.
     */
    public static AlertLevel getByCode(int code) {
    	AlertLevel l_result;
    	
    	switch(code) {
	         case 0:
	        	 l_result = AlertLevel.Information;
	        	 break;
	         case 1:
	        	 l_result = AlertLevel.Warning;
	        	 break;
	         case 2:
	        	 l_result = AlertLevel.Critical;
	        	 break;
	         default:
	        	 l_result = AlertLevel.Information;
	      }
    	return l_result;
    }
    
    /**
     * Returns the constant's English label; for a non-null level the default branch is never
     * reached by the three constants.
     */
    public static String getDisplayName(AlertLevel level) {
    	String l_result;
    	
    	switch(level) {
	         case Information:
	        	 l_result = "Information";
	        	 break;
	         case Warning:
	        	 l_result = "Warning";
	        	 break;
	         case Critical:
	        	 l_result = "Critical";
	        	 break;
	         default:
	        	 l_result = "Unknown";
	      }
    	
    	return l_result;
    }
 }
