/*
 * A dialog with two number pickers sets how far before and after to optimise, in five-unit steps.
 * The before picker shows 0 to -60 and the after picker shows 0 to 60. When OK is pressed, the
 * picked positions go to the plan-trip fragment's onOptimizeTimeSet. Positions, not the displayed
 * numbers, flow in and out: the constructor's before and after values are picker indexes, and so
 * are the values sent back.
 */
package nl.wellenix.android.ppa.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.fragments.EventPlanTripFragment;

public class EventTimeOptimalisationFragment extends DialogFragment
{
  /**
   * Labels for the before picker. They are appended during onCreateDialog, and their order fixes
   * which index maps to which label.
   */
  ArrayList<String> _beforeValues = new ArrayList<String>();
  ArrayList<String> _afterValues = new ArrayList<String>();
  NumberPicker _timeBefore;
  NumberPicker _timeAfter;
  /**
   * Start position of the before picker, as an index into its labels. For example, 2 shows "-10".
   */
  private int _currentValueBefore;
  private int _currentValueAfter;
  /**
   * Receiver of the chosen indexes. When it is null, for instance after the no-argument
   * constructor, OK only closes the dialog.
   */
  private EventPlanTripFragment _planTripFragment;

  public EventTimeOptimalisationFragment()
  {
    super();
  }

  public EventTimeOptimalisationFragment(int before , int after, EventPlanTripFragment fragment)
  {
    super();

    this._currentValueBefore = before;
    this._currentValueAfter = after;
    this._planTripFragment = fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    AlertDialog.Builder MyBuilder = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.optimize_between)
        .setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog,        int whichButton)
          {
            if (_planTripFragment != null)
            {
              // getValue returns the index, so choosing "-15" and "15" sends 3 and 3. The receiver
              // must multiply by 5 itself if it wants minutes.
              _planTripFragment.onOptimizeTimeSet(_timeBefore.getValue(), _timeAfter.getValue());
            }
          }
        }).setNegativeButton(R.string.cancel,
            new DialogInterface.OnClickListener()
            {
              @Override
              public void onClick(DialogInterface dialog, int whichButton)
              {
                dialog.dismiss();
              }
            });

    LayoutInflater inflater = getActivity().getLayoutInflater();

    View rootView = inflater.inflate(R.layout.fragment_event_time_optimalisation, null, false);

    //Get da views
    this._timeBefore = (NumberPicker) rootView.findViewById(R.id.time_before);
    this._timeAfter = (NumberPicker) rootView.findViewById(R.id.time_after);

    int id;

    //prepare the values for the _timeBefore and _timeAfter
    for(id = 0; id > -61; id = id - 5)
    {
      this._beforeValues.add(Integer.toString(id));
    }

    // Counts 0, 5, …, 60, which gives 13 labels at indexes 0 to 12.
    for(id = 0; id < 61; id = id + 5)
    {
      this._afterValues.add(Integer.toString(id));
    }

    //Set da values
    this._timeBefore.setDisplayedValues(this._beforeValues.toArray(new String[this._beforeValues.size()]));
    this._timeAfter.setDisplayedValues(this._afterValues.toArray(new String[this._afterValues.size()]));

    this._timeBefore.setMinValue(0);
    // The maximum is size minus 1, so every index from 0 to 12 has a label to show.
    this._timeBefore.setMaxValue(this._beforeValues.size() - 1);
    this._timeAfter.setMinValue(0);
    this._timeAfter.setMaxValue(this._afterValues.size() - 1);
    // The value is set only after the range exists, because NumberPicker clamps it into min to
    // max. An out-of-range start index such as 20 therefore shows as 12 ("-60").
    this._timeBefore.setValue(this._currentValueBefore);
    this._timeAfter.setValue(this._currentValueAfter);

    MyBuilder.setView(rootView);

    return MyBuilder.create();
  }
}
