package nl.wellenix.android.ppa.data;

/**
 * Navigation bar entry whose title and image are stored as Integer values.
 */
public class NavBarItem {
	 public NavBarItem(Integer title, Integer image, Boolean isHeader){
	       this.title = title;
	       this.image = image;
	       this.isHeader = isHeader;
	    }
	 
	    // All variables are final and are set in the constructor
	    public final Integer title;
	    public final Integer image;
	    public final Boolean isHeader;
	}
