/*
 * Lets the user create or edit a favorite destination made of a name, a location and an icon or
 * photo. The location can come from SearchAddressFragment, from the active trip's destination or
 * from the favorite being edited. The name, chosen GeoCodeLocation, favorite type and a compressed
 * JPEG thumbnail are kept in fields, and Save is enabled only while both a name and a location are
 * present. Save builds a TripLocation and hands it to the trip location control manager as an add
 * or a modify, with this fragment registered as listener. The onLocationAdded or
 * onLocationModified callback then unregisters it and, on success, writes the favorite into the
 * navigation data manager before closing the screen. Gallery and camera photos arrive through
 * onActivityResult and icons through a grid dialog, and all of them pass through
 * setImageThumbnail, which produces the bytes that are saved.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import nl.wellenix.TravelAlert.LocationImageType;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.GeoCodeLocation;
import nl.wellenix.android.ppa.triplocationcontrol.TripLocation;
import nl.wellenix.android.ppa.triplocationcontrol.TripLocationControlListener;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavDataManager;

/**
 * View for adding favorites
 */
public class AddFavoriteFragment extends Fragment implements SearchAddressFragment.OnLocationSelectedListener, TripLocationControlListener
{
    /**
     * Name as last read from the name field; together with _geoCodeLocation it decides whether
     * Save is enabled, and it stays empty until the user types or an existing favorite is loaded.
     */
    private String _FavName = "";
    /**
     * An empty value marks a new favorite, and onCreateView then fills it with a random UUID
     * wrapped in braces; for an edit it holds the existing id, so add and modify both use the same
     * key.
     */
    private String _favoriteId = "";
    private TextView _favoriteName;
    private ImageButton _addPictureButton;
    /**
     * Location that will be saved: set by a search selection, by the active trip or from the
     * edited favorite. While it is null, Save stays disabled and save() returns early.
     */
    private GeoCodeLocation _geoCodeLocation;
    private Button _favoriteLocation;
    private LinearLayout _buttons;
    private Button _cancelButton;
    private Button _saveButton;
    private RelativeLayout _progress;
    /**
     * JPEG bytes of the current thumbnail, written only by setImageThumbnail; null when no picture
     * was chosen, and that null is what the TripLocation then carries.
     */
    private byte[] _favoriteImage;
    /**
     * Favorite being edited, or null for a new one. When it is non-null, save calls
     * modifyLocation, and updateOrSaveReady removes the old local entry before adding the new one.
     */
    private XlNavFavoriteDestination _favoriteDestination;
    /**
     * Selected icon kind, which save maps to a LocationImageType; onCreateView defaults it to Star
     * when neither the constructor nor a picker has set it.
     */
    private XlNavGeoLocation.favoriteType _favoriteType;

    /**
     * A fragment built with this constructor starts as a new favorite with no preset id, type or
     * destination.
     */
    public AddFavoriteFragment()
    {
    }

    /**
     * Constructor
     * @param favoriteDestination
     */
    public AddFavoriteFragment(XlNavFavoriteDestination favoriteDestination)
    {
        _favoriteDestination = favoriteDestination;
        if (_favoriteDestination != null)
        {
            _favoriteId = _favoriteDestination.getFavoriteId();
            // The cast requires the favorite's location to be an XlNavGeoLocation; any other type
            // throws ClassCastException here.
            XlNavGeoLocation geoLocation = (XlNavGeoLocation) _favoriteDestination.getFavoriteLocation();
            _favoriteType = geoLocation.getFavoriteType();
        }
    }

    /**
     * Callback from SearchAddressFragment once an address is picked; it stores the address and
     * re-evaluates the Save button.
     */
    @Override
    public void onLocationSelected(GeoCodeLocation address)
    {
        _geoCodeLocation = address;
        toggleSaveButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_add_favorite, container, false);

        //If no id has been supplied, this is a new favorite, so create a new id
        if (_favoriteId.isEmpty())
        {
            _favoriteId = "{" + UUID.randomUUID().toString() + "}";
        }

        _favoriteName = (TextView) rootView.findViewById(R.id.favorite_name);
        _addPictureButton = (ImageButton) rootView.findViewById(R.id.add_picture_button);
        _favoriteLocation = (Button) rootView.findViewById(R.id.favorite_location);
        _buttons = (LinearLayout) rootView.findViewById(R.id.buttons);
        _cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
        _saveButton = (Button) rootView.findViewById(R.id.save_button);
        _progress = (RelativeLayout) rootView.findViewById(R.id.progress);

        //Set default image type
        if (_favoriteType == null)
        {
            _favoriteType = XlNavGeoLocation.favoriteType.Star;
        }

        // If the hosting activity's local class name ends with "ShowFragment" and a trip is
        // active, the trip's destination prefills the location. This wins over the edited
        // favorite's own coordinates, because the fallback below only applies while
        // _geoCodeLocation is still null.
        if (getActivity().getLocalClassName().endsWith("ShowFragment") && PPA.getActiveTrip() != null)
        {
            // The current trip is active so set is as default location
            _geoCodeLocation = new GeoCodeLocation("", PPA.getActiveTrip().getTripToLocation().latitude, PPA.getActiveTrip().getTripToLocation().longitude, "", PPA.getActiveTrip().getTripToAddress(), "", "", "");
        }

        if (_favoriteDestination != null)
        {
            _favoriteLocation.setText(_favoriteDestination.getFavoriteLocation().getDescription());
            _favoriteName.setText(_favoriteDestination.getFavoriteName());
            // _FavName has to be set by hand here because the text watcher is attached only
            // further down, so the setText above does not reach it.
            _FavName = _favoriteDestination.getFavoriteName();
            if (_favoriteDestination.getFavoriteLocation().getLocationImage() != null)
            {
                // setImageThumbnail also fills _favoriteImage, so saving an edit without changing
                // the picture sends the existing image again.
                setImageThumbnail(_favoriteDestination.getFavoriteLocation().getLocationImage());
            }

            if (_geoCodeLocation == null)
            {
                _geoCodeLocation = new GeoCodeLocation("", _favoriteDestination.getFavoriteLocation().getCoordinate().getLatitude(), _favoriteDestination.getFavoriteLocation().getCoordinate().getLongitude(), "", _favoriteDestination.getFavoriteLocation().getDescription(), "", "", "");
            }
        }

        // Whichever location ended up in the field (trip, edited favorite or an earlier search
        // result) sets the button text, overriding the description set above. The field survives
        // while this fragment waits on the back stack, so coming back from the search screen shows
        // the picked address.
        if (_geoCodeLocation != null)
        {
            if (_geoCodeLocation.getLocationImage() != null)
            {
                setImageThumbnail(_geoCodeLocation.getLocationImage());
            }

            _favoriteLocation.setText(_geoCodeLocation.getLocationResolvedDescription());
        }

        //Set listeners
        _cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                cancel();
            }
        });

        _saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                save();
            }
        });

        _addPictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                setPicture();
            }
        });

        _favoriteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectLocation();
            }
        });

        // Keeps _FavName in step with every edit of the name field and refreshes the Save button
        // each time.
        final TextWatcher textWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                _FavName = _favoriteName.getText().toString();

                toggleSaveButton();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        };

        _favoriteName.addTextChangedListener(textWatcher);

        // Sets the initial Save state for any values that were prefilled above.
        toggleSaveButton();

        return rootView;
    }

    /**
     * Check if the Save button may be enabled
     */
    private void toggleSaveButton()
    {
        // Save is enabled only when the name is non-empty and a location exists. The text colour
        // changes with it: the darker grey marks the enabled state and the lighter grey the
        // disabled one.
        if (!_FavName.isEmpty() && _geoCodeLocation != null)
        {
            _saveButton.setEnabled(true);
            _saveButton.setTextColor(Color.parseColor("#9b9b9b"));
        }
        else
        {
            _saveButton.setEnabled(false);
            _saveButton.setTextColor(Color.parseColor("#d3d3d3"));
        }
    }

    /**
     * Start the fragment to search a location
     */
    private void selectLocation()
    {
        FragmentManager fragmentManager = getFragmentManager();
        // The search fragment replaces this one in R.id.container and goes onto the back stack, so
        // Back or a selection returns here. The listener is assigned directly so that the pick
        // reaches onLocationSelected.
        SearchAddressFragment searchAddress = new SearchAddressFragment(false, false);
        searchAddress.onLocationSelectedListener = this;
        fragmentManager.beginTransaction().replace(R.id.container, searchAddress).addToBackStack("stack").commit();
    }

    /**
     * Cancel AddFavoriteFragment and go back to previous fragment
     */
    private void cancel()
    {
        // A host whose local class name ends with "ShowFragment" is finished entirely; any other
        // host just pops the back stack.
        if (getActivity().getLocalClassName().endsWith("ShowFragment"))
        {
            getActivity().finish();
        }
        else
        {
            getActivity().getFragmentManager().popBackStack();
        }
    }

    /**
     * Save favorite
     */
    private void save()
    {
        //Hide virtual keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the checks, so it closes even when save returns early.
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

        // Repeats the Save-button condition but reads the text field directly rather than
        // _FavName.
        if (_geoCodeLocation == null || _favoriteName.getText().toString().isEmpty())
        {
            return;
        }

        // When offline, only a toast is shown: no progress indicator appears and no listener is
        // registered.
        if (!PPA.isOnline())
        {
            Toast.makeText(getActivity().getApplicationContext(), R.string.internet_required, Toast.LENGTH_LONG).show();
        }
        else
        {
            _progress.setVisibility(View.VISIBLE);

            // Photo keeps CUSTOM, and each other type has its own value; for example, Star becomes
            // DEFAULT and Home becomes HOME.
            LocationImageType locationImageType = LocationImageType.CUSTOM;

            switch (_favoriteType)
            {
                case Star:
                    locationImageType = LocationImageType.DEFAULT;
                    break;
                case Home:
                    locationImageType = LocationImageType.HOME;
                    break;
                case Photo:
                    locationImageType = LocationImageType.CUSTOM;
                    break;
                case Person:
                    locationImageType = LocationImageType.PERSON;
                    break;
                case Work:
                    locationImageType = LocationImageType.WORK;
                    break;
            }

            // The TripLocation carries the resolved description, id, thumbnail bytes, image type,
            // coordinates and current name.
            TripLocation tripLocation = new TripLocation(_geoCodeLocation.getLocationResolvedDescription(), _favoriteId, _favoriteImage, locationImageType, _geoCodeLocation.getLocationLatitude(), _geoCodeLocation.getLocationLongitude(), _favoriteName.getText().toString());
            // Registered before the request so the completion callback reaches this fragment;
            // updateOrSaveReady removes the registration again.
            PPA.getTripLocationControlManager().registerTripLocationControlListener(this);

            if (_favoriteDestination != null)
            {
                PPA.getTripLocationControlManager().modifyLocation(tripLocation);
            }
            else
            {
                PPA.getTripLocationControlManager().addLocation(tripLocation);
            }
        }
    }

    /**
     * Left empty: only the add and modify results matter to this screen.
     */
    @Override
    public void onQueryLocationsCompleted(ArrayList<TripLocation> locations)
    {

    }

    @Override
    public void onLocationRead(TripLocation location)
    {

    }

    @Override
    public void onLocationAdded(boolean successful)
    {
        updateOrSaveReady(successful);
    }

    @Override
    public void onLocationModified(boolean successful)
    {
        updateOrSaveReady(successful);
    }

    @Override
    public void onLocationDeleted(boolean successful)
    {
    }

    /**
     * Is called when existing favorite is updated, or new one is saved
     */
    private void updateOrSaveReady(boolean successful)
    {
        // Unregistered first, whatever the outcome, so each save produces exactly one handled
        // completion.
        PPA.getTripLocationControlManager().unregisterTripLocationControlListener(this);

        if (successful)
        {
            // The local navigation data gets its own copy, built from the same description,
            // coordinates and favorite type that were sent.
            XlNavDataManager xlNavDataManager = (XlNavDataManager) XlNavFactory.getInstance().getNavigationManager().getNavDataManager();
            XlNavGeoLocation xlNavGeoLocation = new XlNavGeoLocation(_geoCodeLocation.getLocationResolvedDescription(), new XlNavCoordinate(_geoCodeLocation.getLocationLatitude(), _geoCodeLocation.getLocationLongitude()));
            xlNavGeoLocation.setFavoriteType(_favoriteType);

            if (_favoriteImage != null)
            {
                // The stored JPEG bytes are decoded back into a Bitmap for the local copy.
                xlNavGeoLocation.setLocationImage(BitmapFactory.decodeByteArray(_favoriteImage, 0, _favoriteImage.length));
            }

            if (_favoriteDestination != null)
            {
                //Delete favorite to add new one
                xlNavDataManager.removeFavorite(_favoriteDestination.getFavoriteId());
            }
            // For an edit, _favoriteId equals the id removed just above, so the entry is replaced
            // rather than duplicated.
            xlNavDataManager.addFavorite(_favoriteId, _favoriteName.getText().toString(), xlNavGeoLocation);

            // The same message is shown for a new favorite and for an edit.
            Toast.makeText(PPA.getContext(), R.string.favorite_added, Toast.LENGTH_SHORT).show();

            // Closes the screen the same way as cancel().
            if (getActivity().getLocalClassName().endsWith("ShowFragment"))
            {
                getActivity().finish();
            }
            else
            {
                getActivity().getFragmentManager().popBackStack();
            }
        }
        else
        {
            Toast.makeText(PPA.getContext(), R.string.favorite_added_failed, Toast.LENGTH_SHORT).show();
        }

        // The progress indicator is hidden on success and on failure alike.
        _progress.setVisibility(View.GONE);
    }

    /**
     * Set picture for location
     */
    private void setPicture()
    {
        AlertDialog.Builder locationsDialog = new AlertDialog.Builder(getActivity());
        locationsDialog.setTitle(R.string.image_location).setItems(R.array.image_locations, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Item positions follow the order of R.array.image_locations: 0 is the gallery, 1
                // is the camera, and any other index opens the standard icons.
                if (which == 0)
                {
                    getPictureFromGallery();
                }
                else if (which == 1)
                {
                    getPictureFromCamera();
                }
                else
                {
                    getStandardIcons();
                }
            }
        });
        locationsDialog.show();
    }

    /**
     * Set one of the standard icons
     */
    private void getStandardIcons()
    {
        // Screen density converts the dp values below to pixels; at a density of 2.0, the padding
        // of 10 becomes 20 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;

        GridView iconGridView = new GridView(getActivity());
        iconGridView.setId(getUniqueViewId());
        iconGridView.setPadding((int) (10 * scale), (int) (10 * scale), (int) (10 * scale), (int) (10 * scale));
        // Four columns, so the four icons fit in a single row.
        iconGridView.setNumColumns(4);
        iconGridView.setSelector(android.R.color.transparent);
        iconGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        iconGridView.setHorizontalSpacing((int) (8 * scale));
        iconGridView.setVerticalSpacing((int) (8 * scale));

        // The list order fixes the grid positions, and the click handler maps the drawable id at a
        // position back to a favorite type.
        final ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.std_icon_home);
        icons.add(R.drawable.std_icon_work);
        icons.add(R.drawable.std_icon_star);
        icons.add(R.drawable.std_icon_person);

        gridViewAdapter gradeAdapter = new gridViewAdapter(getActivity(), icons);
        iconGridView.setAdapter(gradeAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose_icon);
        builder.setView(iconGridView);
        // The only button, labelled cancel, just dismisses the dialog without changing anything.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        // The dialog is created before the item listener is set so that the listener can close it.
        final AlertDialog dialog = builder.create();
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex, long l)
            {
                switch (icons.get(selectedIndex))
                {
                    case R.drawable.std_icon_home:
                        _favoriteType = XlNavGeoLocation.favoriteType.Home;
                        break;
                    case R.drawable.std_icon_person:
                        _favoriteType = XlNavGeoLocation.favoriteType.Person;
                        break;
                    case R.drawable.std_icon_star:
                        _favoriteType = XlNavGeoLocation.favoriteType.Star;
                        break;
                    case R.drawable.std_icon_work:
                        _favoriteType = XlNavGeoLocation.favoriteType.Work;
                        break;
                }

                // The full icon is decoded and then goes through setImageThumbnail, so a standard
                // icon is also scaled to 100 px wide and stored as JPEG bytes.
                Bitmap bitmapImage = BitmapFactory.decodeResource(getResources(), icons.get(selectedIndex));
                setImageThumbnail(bitmapImage);

                dialog.cancel();
                // Rechecks Save; a name and a location are still required, so picking an icon
                // alone never enables it.
                toggleSaveButton();
            }
        });

        dialog.show();
    }

    /**
     * Get photo from gallery
     */
    private void getPictureFromGallery()
    {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        // Request code 100 marks a gallery pick, and onActivityResult reads its content URI.
        photoPickerIntent.setType("image/*");

        // If no installed app handles the intent, nothing is started and no message is shown.
        if (photoPickerIntent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            startActivityForResult(photoPickerIntent, 100);
        }
    }

    /**
     * Get photo from camera
     */
    private void getPictureFromCamera()
    {
        Intent photoCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (photoCameraIntent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            // Request code 101 marks a camera capture. With no output URI given, the camera
            // returns a small bitmap in the "data" extra.
            startActivityForResult(photoCameraIntent, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the type and thumbnail untouched, but toggleSaveButton
        // still runs below.
        if (resultCode == Activity.RESULT_OK)
        {
            // Kept so that the type can be restored if the picked file cannot be opened.
            XlNavGeoLocation.favoriteType previousType = _favoriteType;
            // Any successful gallery or camera result marks the favorite as Photo, which save maps
            // to CUSTOM.
            _favoriteType = XlNavGeoLocation.favoriteType.Photo;

            if (requestCode == 100)
            {
                final Uri selectedImage = data.getData();
                InputStream imageStream;

                try
                {
                    imageStream = getActivity().getContentResolver().openInputStream(selectedImage);
                }
                catch (FileNotFoundException e)
                {
                    // On a missing file the method returns before toggleSaveButton, and the
                    // previous thumbnail and type stay.
                    _favoriteType = previousType;
                    return;
                }

                // Decodes the whole stream into a Bitmap; an error while closing the stream is
                // ignored.
                Bitmap bitmapImage = BitmapFactory.decodeStream(imageStream);
                try
                {
                    imageStream.close();
                }
                catch (IOException e)
                {
                }
                setImageThumbnail(bitmapImage);
            }

            if (requestCode == 101)
            {
                // Bitmap taken from the "data" extra of the camera result.
                Bitmap bitmapImage = (Bitmap) data.getExtras().get("data");
                setImageThumbnail(bitmapImage);
            }
        }

        toggleSaveButton();
    }

    /**
     * Set default image button to new (small) size and resolution
     */
    private void setImageThumbnail(Bitmap imageBitmap)
    {
        // The width is fixed at 100 px and the height keeps the aspect ratio; a 400×300 image
        // gives a factor of 0.25, so the thumbnail is 100×75.
        int thumbWidth = 100;
        float scaleFactor = (float) thumbWidth / imageBitmap.getWidth();
        int thumbHeight = (int) (imageBitmap.getHeight() * scaleFactor);

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, thumbWidth, thumbHeight, true);
        _addPictureButton.setImageBitmap(resizedBitmap);

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // JPEG quality 25 out of 100 keeps the stored bytes small.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 25, bs);

        //Store image in byte array
        _favoriteImage = bs.toByteArray();

        // The background is cleared and the button shows the image decoded from the saved bytes,
        // so it displays exactly what will be sent.
        _addPictureButton.setBackgroundResource(0);
        _addPictureButton.setImageBitmap(BitmapFactory.decodeByteArray(_favoriteImage, 0, _favoriteImage.length));
    }

    /**
     * Automatically generate unique view id's
     */
    private int getUniqueViewId()
    {
        final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
        // API 17 and later use View.generateViewId; earlier versions go through the
        // compare-and-set loop below.
        if (Build.VERSION.SDK_INT < 17)
        {
            for (; ; )
            {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;

                if (newValue > 0x00FFFFFF)
                {
                    newValue = 1; // Roll over to 1, not 0.
                }

                // compareAndSet retries if the value changed between get and set, and the value
                // returned is the one before the increment.
                if (sNextGeneratedId.compareAndSet(result, newValue))
                {
                    return result;
                }
            }
        }
        else
        {
            return View.generateViewId();
        }
    }

    /**
     * Adapter that shows each drawable id in the list as a plain ImageView for the icon grid.
     */
    public class gridViewAdapter extends ArrayAdapter<Integer>
    {
        private ArrayList<Integer> _icons;
        private Context _context;

        public gridViewAdapter(Context context, ArrayList<Integer> icons)
        {
            // Layout resource 0 is passed because getView builds every item view itself.
            super(context, 0, icons);

            _icons = icons;
            _context = context;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new ImageView is created for each position, and convertView is not used.
            ImageView iconImage = new ImageView(_context);
            iconImage.setImageResource(_icons.get(position));

            return iconImage;
        }
    }
}
