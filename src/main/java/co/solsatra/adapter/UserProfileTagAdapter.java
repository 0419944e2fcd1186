/*
 * Renders a list of Tag objects as rows showing the tag's name and an icon that reflects whether
 * the tag is selected. getView looks up the item and inflates the tag row layout only when no view
 * is recycled. It caches the text and icon views in a Holder stored on the row view, then fills
 * them from the tag. The context must be an Activity, because its layout inflater is used.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Tag;

import java.util.ArrayList;
import java.util.List;

public class UserProfileTagAdapter extends ArrayAdapter<Tag> {

    private static final String TAG = UserProfileTagAdapter.class.getSimpleName();

    public static final int ROW_TYPE_TAG = 0;

    Context mContext;

    List<Tag> mTags;

    /**
     * Rows come only from imageItems through the superclass; mTags is a separate list that starts
     * empty.
     */
    public UserProfileTagAdapter(Context context, ArrayList<Tag> imageItems) {
        super(context, 0, imageItems);
        this.mContext = context;
        mTags = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Tag getItem(int position) {
        // Any exception from the superclass lookup, such as a position outside the list, is
        // swallowed, so null is returned and getView leaves that row's views as they were.
        Tag item = null;
        try {
            item = super.getItem(position);
        } catch (Exception ex) {

        }

        return item;
    }

    @Override
    public int getViewTypeCount() {
        // A single layout serves every row, so any recycled view already has the tag row's views.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        return ROW_TYPE_TAG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        Holder holder;
        Tag mTag = getItem(position);

        if(convertView == null) {
            // The cast requires the adapter to be built with an Activity context; any other
            // Context throws ClassCastException here.
            convertView = ((Activity) mContext).getLayoutInflater().inflate( getLayoutRes( type ), parent, false );

            holder = new Holder();

            if(type == ROW_TYPE_TAG) {

                holder.tag = (TextView) convertView.findViewById(R.id.tag);

                holder.addIcon = (ImageView) convertView.findViewById(R.id.add_icon);
            }

            // The Holder is kept on the view so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        }
        else {
            holder = (Holder) convertView.getTag();
        }

        if(mTag != null ) {

            if(type == ROW_TYPE_TAG) {


                holder.tag.setText("");
                holder.tag.setText(mTag.getName());

                // Selected tags get a check icon tinted with colorUnlockt, others an add icon
                // tinted with secondary_text; both branches set the icon and the filter, so a
                // recycled view never keeps the previous tag's look.
                if(mTag.isSelected()) {
                    holder.addIcon.setImageResource(R.mipmap.ic_check_circle_white_24dp);
                    holder.addIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorUnlockt), PorterDuff.Mode.MULTIPLY);
                } else {
                    holder.addIcon.setImageResource(R.mipmap.ic_add_circle_outline_black_24dp);
                    holder.addIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.secondary_text), PorterDuff.Mode.MULTIPLY);
                }

            }
        }

        return convertView;
    }

    static class Holder {

        TextView tag;

        ImageView addIcon;

    }

    /**
     * Any other type falls back to the default layout, though getItemViewType here only returns
     * ROW_TYPE_TAG.
     */
    private int getLayoutRes(int type) {

        if(type == ROW_TYPE_TAG) {
            return R.layout.listview_tag_row;
        } else {
            // This shouldn't happen
            return R.layout.listview_default;
        }
    }
}
