/*
 * Shows a list of tags as pill-shaped labels coloured from the palette of a match given through
 * setmMatch. Tags enter through addDataset and leave through clearDataset. onBindViewHolder reads
 * the tag at a position and styles its text view with the match's secondary colours. Every
 * position has the same row type, so getLayoutRes picks the tag row layout and the ViewHolder
 * looks up the text view. Rows are styled only after a match has been set.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Tag;

import java.util.ArrayList;
import java.util.List;

public class RecyclerMatchTagsAdapter extends RecyclerView.Adapter<RecyclerMatchTagsAdapter.ViewHolder> {
    private static final String TAG = "RecyclerMatchTagsAdapter";

    public static final int ROW_TYPE_MATCH_TAG = 0;

    ArrayList<Tag> mDataset;
    Context mContext;

    Match mMatch;

    public RecyclerMatchTagsAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<Tag>();
    }

    /**
     * Changes only the backing list and makes no notify call, so the RecyclerView shows the change
     * only after the owner signals it.
     */
    public void clearDataset() {
        mDataset.clear();
    }

    public void addDataset(List<Tag> tags) {
        mDataset.addAll(tags);
    }

    @Override
    public RecyclerMatchTagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        RecyclerMatchTagsAdapter.ViewHolder vh = new RecyclerMatchTagsAdapter.ViewHolder(v, mContext, viewType);

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerMatchTagsAdapter.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        final Tag tag = mDataset.get(position);

        // If the tag or the match is null, the recycled holder keeps the text and colours of its
        // previous bind.
        if(tag != null && mMatch != null && viewType == ROW_TYPE_MATCH_TAG) {

            holder.tagName.setText("");

            GradientDrawable gdTag = new GradientDrawable();
            // Radius is in pixels and is clamped to half the shorter side, so 100 gives round ends
            // to any row up to 200 px tall.
            gdTag.setCornerRadius(100);
            // Color.parseColor throws IllegalArgumentException on a palette string it cannot
            // parse.
            gdTag.setColor(Color.parseColor(mMatch.getColorPalette().getSecondaryColor()));

            holder.tagName.setText(tag.getName());
            holder.tagName.setTextColor(Color.parseColor(mMatch.getColorPalette().getSecondaryTextColor()));
            holder.tagName.setBackground(gdTag);


        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public Match getmMatch() {
        return mMatch;
    }

    public void setmMatch(Match mMatch) {
        this.mMatch = mMatch;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagName;

        public ViewHolder(View itemView, Context context, int viewType) {
            super(itemView);


            if(viewType == ROW_TYPE_MATCH_TAG) {
                tagName = (TextView) itemView.findViewById(R.id.match_tag_name);
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses this type, and both getLayoutRes and the ViewHolder branch on it.
        return ROW_TYPE_MATCH_TAG;
    }

    private int getLayoutRes(int viewType) {

        if(viewType == ROW_TYPE_MATCH_TAG){
            return R.layout.listview_match_tag_row;
        }

        return R.layout.listview_default;
    }
}
