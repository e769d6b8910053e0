/*
 * Callback handed the XlFile entry when its item is clicked.
 */
package nl.wellenix.android.ppa.xlfilecontrol;

public interface XlFileClickListener
{
	public abstract void onFileItemClicked(XlFile xlFileModel);
}
