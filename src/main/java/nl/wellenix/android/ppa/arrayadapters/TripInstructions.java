/*
 * Shows the steps of a route as list rows, each holding the instruction text, the step distance
 * and the step duration. getView reuses a recycled row when one is given and refills all three
 * text views from the step at that position.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellelia.navigationlib.data.Steps;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;

public class TripInstructions extends ArrayAdapter<Steps>
{
    private ArrayList<Steps> _items;
    private Activity _context;

    public TripInstructions(Activity context, ArrayList<Steps> items) {
        super(context, R.layout.listviewitem_trip_route_item, items);
        this._items = items;
        this._context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows share one layout, so a recycled view can be reused directly; all three fields are
        // overwritten below.
        if (convertView == null)
        {
            convertView = this._context.getLayoutInflater().inflate(R.layout.listviewitem_trip_route_item, parent, false);
        }

        Steps step = this._items.get(position);

        TextView instruction = (TextView) convertView.findViewById(R.id.instruction);
        TextView length = (TextView) convertView.findViewById(R.id.length);
        TextView time = (TextView) convertView.findViewById(R.id.time);

        // The instruction is parsed as HTML, so markup in it renders as styled text instead of raw
        // tags.
        instruction.setText(Html.fromHtml(step.instructions));
        // Joins the resource label, a colon and the step's ready-made distance text, e.g. the
        // label followed by ": 1.2 km".
        length.setText(this._context.getResources().getString(R.string.length) + ": " + step.distance.text);
        // Built the same way from the step's duration text, so the label comes from resources and
        // the value from the step.
        time.setText(this._context.getResources().getString(R.string.time) + ": " + step.duration.text);

        return convertView;
    }
}
