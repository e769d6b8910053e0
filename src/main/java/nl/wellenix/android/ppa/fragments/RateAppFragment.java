/*
 * Collects a star rating and sends the user down one of two paths. Ratings above 2 fade in a block
 * inviting a store review; ratings of 2 or less replace this screen with an InfoFragment for
 * feedback. Each step logs a statistic trace. The cancel buttons and the review button all leave
 * by popping the back stack. onCreateView wires the click handlers and registers the fragment
 * itself as the rating bar's listener.
 */
package nl.wellenix.android.ppa.fragments;

import android.animation.Animator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

public class RateAppFragment extends Fragment implements RatingBar.OnRatingBarChangeListener {

    private Fragment _this = this;
    private TextView _cancel;
    private TextView _storeCancel;
    private TextView _storeReview;
    private RatingBar _ratingBar;
    private LinearLayout _storeBlock;
    private LinearLayout _ratingBlock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rate_app, container, false);

        _cancel = (TextView) rootView.findViewById(R.id.cancel);
        _storeCancel = (TextView) rootView.findViewById(R.id.store_cancel);
        _storeReview = (TextView) rootView.findViewById(R.id.store_review);

        _storeBlock = (LinearLayout)rootView.findViewById(R.id.store_block);
        _ratingBlock = (LinearLayout)rootView.findViewById(R.id.rating_block);

        _ratingBar = (RatingBar) rootView.findViewById(R.id.ratingbar);

        // Logged each time onCreateView runs, so each time the screen is shown.
        PPA.getMapLibraryManager().logTrace("App.RatingStarted", "App", "", TraceType.STATISTIC);

        _cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPA.getMapLibraryManager().logTrace("App.RatingCancelled", "App", "", TraceType.STATISTIC);

                getActivity().getFragmentManager().popBackStackImmediate();

            }
        });

        _storeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPA.getMapLibraryManager().logTrace("App.RatingCancelled", "App", "", TraceType.STATISTIC);

                getActivity().getFragmentManager().popBackStackImmediate();
            }
        });

        _storeReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme opens the store app; if no activity can handle it,
                    // ActivityNotFoundException triggers the fallback to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }

                // Popped after launching the store, so returning to the app does not show this
                // screen again.
                getActivity().getFragmentManager().popBackStackImmediate();
            }
        });

        _ratingBar.setOnRatingBarChangeListener(this);
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // The rating is logged as its float text, for example "3.5".
        PPA.getMapLibraryManager().logTrace("App.RatingCompleted", "App", String.valueOf(rating), TraceType.STATISTIC);

        _ratingBlock.animate()
                .alpha(0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Set to GONE once the fade ends so the hidden block no longer takes up
                        // layout space.
                        _ratingBlock.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        // For example, 2.5 or 3.0 shows the store block, while 2.0 or less goes to feedback.
        if (rating > 2) {
            _storeBlock.setVisibility(View.VISIBLE);
            // Made visible first, then its alpha is animated up to fully opaque.
            _storeBlock.animate().alpha(1f);

        } else {

            // Taken first: popped, this screen has no manager or activity left.
            FragmentManager fragmentmanager = this.getFragmentManager();
            getActivity().getFragmentManager().popBackStackImmediate();

            InfoFragment fragment = new InfoFragment();
            Bundle args = new Bundle();
            // The InfoFragment receives "Feedback" under the "DocumentCode" key.
            args.putString("DocumentCode", "Feedback");
            fragment.setArguments(args);

            // Uses the manager captured before the pop; the replacement is added to the back
            // stack, so Back leaves the feedback screen.
            fragmentmanager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack("stack")
                    .commit();
        }
    }
}
