/*
 * Shows a list of strings as title rows, each from one row layout, with the text view cached in a
 * holder stored in the view's tag.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.solsatra.R;

import java.util.ArrayList;

public class MatchTitleAdapter extends ArrayAdapter<String> {
    private static final String TAG = MatchTitleAdapter.class.getSimpleName();

    public static final int ROW_TYPE_MATCH_TITLE = 0;

    Context mContext;

    public MatchTitleAdapter(Context context, ArrayList<String> data) {
        // Resource id 0 is passed because getView inflates its own layout instead of letting
        // ArrayAdapter do it.
        super(context, 0, data);
        mContext = context;
    }

    /**
     * A position out of range returns null; getView then leaves the row's text as it was.
     */
    @Override
    public String getItem(int position) {
        try {
            return super.getItem(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_MATCH_TITLE;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private int getLayoutRes(int position) {
        switch (getItemViewType(position)) {
            case ROW_TYPE_MATCH_TITLE:
                return R.layout.listview_match_title_row;
            default:
                return R.layout.listview_default;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        int type = getItemViewType(position);
        String item = (String) getItem(position);
        // There is only one view type, so any reused view already carries a Holder in its tag.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(position), parent, false);
            holder = new Holder();
            holder.matchTitleTextView = (TextView) convertView.findViewById(R.id.match_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (item != null) {
            switch (type) {
                case ROW_TYPE_MATCH_TITLE:
                    holder.matchTitleTextView.setText("");
                    holder.matchTitleTextView.setText(item);
                    break;
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    static class Holder {
        TextView matchTitleTextView;
    }
}
