/*
 * Fragment that shows a single photo on a white background, filled through XlDocumentUIManager
 * when it was constructed with one.
 */
package nl.wellenix.android.ppa.xldocuments;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class XlDocumentPhotoFragment extends Fragment {
    private XlDocumentUIManager _DocumentUIManager;
    private String _photoId;
    private Activity _context;

    /**
     * The platform recreates fragments with the empty constructor; the fields are then null, so
     * the guard in onCreateView leaves the image empty.
     */
    public XlDocumentPhotoFragment()
    {}

    public XlDocumentPhotoFragment(Activity context, XlDocumentUIManager DocumentUIManager, String photoId)
    {
        _photoId = photoId;
        _DocumentUIManager = DocumentUIManager;
        _context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ImageView imageView = new ImageView(getActivity());
        // Paints the hosting container white behind the image.
        container.setBackgroundColor(Color.WHITE);
        if (_DocumentUIManager != null) {
            // The activity stored at construction is passed, not getActivity(), together with the
            // photo id as the element id.
            _DocumentUIManager.addDocumentImageToImageView(_context, _photoId, null, imageView, 0, null, "DocumentElementId");
        }
        return imageView;
    }
}
