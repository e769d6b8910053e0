package nl.wellenix.android.ppa.data;

/**
 * Drawer entry with the same shape as NavBarItem, every field fixed at construction.
 */
public class NavigationDrawerItem {
 
	public NavigationDrawerItem(Integer title, Integer image, Boolean isHeader){
       this.title = title;
       this.image = image;
       this.isHeader = isHeader;
    }
 
    // All variables are final and are set in the constructor
    public final Integer title;
    public final Integer image;
    public final Boolean isHeader;
}
