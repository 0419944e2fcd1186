/*
 * Shows a user's achievements in a ListView, one row per Achievement, reusing recycled rows
 * through a Holder kept in each row's tag; each non-null item sets its row's text to empty.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Achievement;

import java.util.ArrayList;

public class UserArchivementsAdapter extends ArrayAdapter<Achievement> {

    Context mContext;

    /**
     * Caches the row's TextView so findViewById runs only when a row is first inflated.
     */
    static class Holder {
        TextView archivement;
    }

    public static final int ROW_TYPE_ARCHIVEMENT = 0;

    public UserArchivementsAdapter(Context context, ArrayList<Achievement> objects) {
        super(context, 0, objects);
        mContext = context;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_ARCHIVEMENT;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }


    @Override
    public Achievement getItem(int position) {
        return super.getItem(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;

        int rowType = getItemViewType(position);
        Achievement item = getItem(position);

        if (convertView == null) {
            // mContext is cast to Activity, so the adapter must be built with an Activity context
            // or the first inflate throws ClassCastException.
            row = ((Activity)mContext).getLayoutInflater().inflate(getLayoutRes(rowType), parent, false);
            Holder holder = new Holder();
            holder.archivement = (TextView)row.findViewById(R.id.archivement_icon);
            row.setTag(holder);
        } else {
            row = convertView;
        }

        // For a recycled convertView the holder stored at inflation is read back from the tag.
        Holder holder = (Holder)row.getTag();
        switch (rowType) {
            case ROW_TYPE_ARCHIVEMENT: {

                if (item != null) {
                    // The text is reset for each non-null item, so a recycled row never keeps an
                    // earlier item's text.
                    holder.archivement.setText("");
                }

                break;
            }
        }

        return row;
    }

    /**
     * Only ROW_TYPE_ARCHIVEMENT has its own layout; other types use the default.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            case ROW_TYPE_ARCHIVEMENT: {
                return R.layout.listview_user_archivements;
            }
        }
        return R.layout.listview_default;
    }
}
