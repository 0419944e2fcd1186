/*
 * Shows a list of WeekDay objects, one row per day, with selected days inflated from their own
 * layout. getItemViewType picks the row type from each day's selection flag, and getLayoutRes maps
 * that type to a layout. getView then inflates or reuses a row, caches its name view in a Holder
 * and stretches the row so the days share the parent's height equally. The context must be an
 * Activity, because its layout inflater is used.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.objects.WeekDay;

import java.util.ArrayList;

public class WeekDaysAdapter extends ArrayAdapter<WeekDay> {

    private static final String TAG = WeekDaysAdapter.class.getSimpleName();

    public static final int ROW_TYPE_WEEK_DAY = 0;
    public static final int ROW_TYPE_WEEK_DAY_SELECTED = 1;

    Context mContext;

    ArrayList<WeekDay> mWeekDays;

    public WeekDaysAdapter(Context context, ArrayList<WeekDay> weekDays) {
        super(context, 0, weekDays);
        this.mContext = context;
        // The list is kept as well as given to the superclass, so getWeekDays returns that same
        // object, not a copy.
        this.mWeekDays = weekDays;
    }

    public ArrayList<WeekDay> getWeekDays() {
        if(mWeekDays != null) {
            return mWeekDays;
        }

        // Callers get an empty list instead of null.
        return new ArrayList<WeekDay>();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public WeekDay getItem(int position) {
        WeekDay item = null;
        try {
            // Any exception from the superclass lookup, such as a position outside the list, is
            // swallowed and null is returned.
            item = super.getItem(position);
        } catch (Exception ex) {

        }

        return item;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle selected and unselected rows separately, so a convertView
        // always has the layout of its own type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        WeekDay selected = getItem(position);

        if(selected != null) {

            if(!selected.isSelected()) {
                return ROW_TYPE_WEEK_DAY;
            } else {
                return ROW_TYPE_WEEK_DAY_SELECTED;
            }

        }
        else {
            // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so a row without an item is not
            // recycled, and getLayoutRes gives it the default layout.
            return -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        Holder holder;
        WeekDay mWeekDay = getItem(position);

        if(convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate( getLayoutRes( type ), parent, false );

            holder = new Holder();

            holder.weekDay = (TextView) convertView.findViewById(R.id.week_day_name);

            convertView.setTag(holder);
        }
        else {
            holder = (Holder) convertView.getTag();
        }

        if(mWeekDay != null ) {

            // Make the layout fill the space available
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            // Inflating against the parent with attachToRoot false gives the row layout params, so
            // they are present here.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Integer division splits the parent's current height evenly: a 700 px list with 7
            // days gives 100 px rows, and 705 px also gives 100, leaving 5 px unused.
            params.height = parent.getHeight()/getCount();

            // A reused view needs a new layout pass for the changed size to take effect.
            convertView.requestLayout();

            // Both types show the name the same way; only the inflated layout marks the selection.
            if(type == ROW_TYPE_WEEK_DAY) {
                holder.weekDay.setText("");
                holder.weekDay.setText(mWeekDay.getName());
            }

            if(type == ROW_TYPE_WEEK_DAY_SELECTED) {

                holder.weekDay.setText("");
                holder.weekDay.setText(mWeekDay.getName());
            }

        }

        return convertView;
    }

    static class Holder {

        TextView weekDay;

    }

    private int getLayoutRes(int type) {

        // Unknown types, including -1, fall back to the default layout.
        if(type == ROW_TYPE_WEEK_DAY) {
            return R.layout.listview_week_day_row;
        } else if(type == ROW_TYPE_WEEK_DAY_SELECTED) {
            return R.layout.listview_week_day_selected_row;
        } else {
            return R.layout.listview_default;
        }
    }
}
