/*
 * Shows one message in a detail screen, copying its icon, title, date and description into the
 * views from the MessagesItem handed in through setMessageItem.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.MessagesItem;

public class MessagesMessageFragment extends Fragment {

    private ImageView itemImage;
    private TextView itemTitle;
    private TextView itemDatetime;
    private TextView itemDescription;

    private MessagesItem _messageitem;

    public MessagesMessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_messages_message, container,
                false);

        itemImage = (ImageView) rootView.findViewById(R.id.item_image);
        itemTitle = (TextView) rootView.findViewById(R.id.item_title);
        itemDatetime = (TextView) rootView.findViewById(R.id.item_datetime);
        itemDescription = (TextView) rootView.findViewById(R.id.item_description);
        // Replaces the list screen's title while this detail is shown.
        getActivity().getActionBar().setTitle(R.string.message);


        // _messageitem is null when the system recreated this fragment without setMessageItem;
        // the views are then left empty.
        if (_messageitem != null) {
            itemImage.setImageResource(_messageitem.image);
            itemTitle.setText(_messageitem.title);
            itemDatetime.setText(_messageitem.date);
            itemDescription.setText(_messageitem.description);
        }


        return rootView;
    }

    /**
     * Must be called before the view is created, since onCreateView copies the item into the views
     * once and a later call does not update them. The item is kept only in this field, not in the
     * fragment's arguments.
     */
    public void setMessageItem(MessagesItem messagesItem) {
        _messageitem = messagesItem;
    }

}
