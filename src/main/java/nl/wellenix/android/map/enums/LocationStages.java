/*
 * Five movement stages with integer codes 0 to 4, from unknown and stationary through pre- and
 * post-movement to moving.
 */
package nl.wellenix.android.map.enums;

enum LocationStages {
    StageUnknown(0),
    StageStationary(1),
    StagePreMovement(2),
    StagePostMovement(3),
    StageMoving(4);
    
    private int code;
    
    LocationStages(int c) {
        code = c;
    }
    
    public int getCode() {
        return code;
    }

    /**
     * StageUnknown has no case of its own and reaches the default branch, so it gets the label
     * "Unknown".
     */
    public static String getDisplayName(LocationStages l_LocationStages) {
    	String l_result;

    	switch(l_LocationStages) {
	         case StageStationary:
	        	 l_result = "Stationary";
	        	 break;
	         case StageMoving:
	        	 l_result = "Moving";	        	 
	        	 break;
	         case StagePreMovement:
	        	 l_result = "PreMovement";
	        	 break;
	         case StagePostMovement:
	        	 l_result = "PostMovement";
	        	 break;
	         default:
	        	 l_result = "Unknown";
	      }
    	
    	return l_result;
    }
 }
