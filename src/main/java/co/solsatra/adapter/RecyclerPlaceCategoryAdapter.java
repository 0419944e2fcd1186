/*
 * Shows place categories as emoji cells. Each cell's text comes from the category id, and a tap
 * opens a PlaceCategoryDialog for that category. Categories enter through addDataset and leave
 * through clearDataset. Neither method notifies the RecyclerView. Every position uses one row type
 * and one layout.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.PlaceCategoryDialog;
import co.solsatra.endpoint.Objects.PlaceCategory;

import java.util.ArrayList;

public class RecyclerPlaceCategoryAdapter extends RecyclerView.Adapter<RecyclerPlaceCategoryAdapter.ViewHolder> {
    private static final String TAG = "RecyclerPlaceCategoryAdapter";

    public static final int ROW_TYPE_DESELECTED_PLACE_CATEGORY = 0;

    ArrayList<PlaceCategory> mDataset;
    Context mContext;

    public RecyclerPlaceCategoryAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<PlaceCategory>();
    }

    public void clearDataset() {
        mDataset.clear();
    }

    public void addDataset(ArrayList<PlaceCategory> data) {
        // A null list is ignored, so the dataset stays as it was.
        if(data!=null) {
            mDataset.addAll(data);
        }
    }

    @Override
    public RecyclerPlaceCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        RecyclerPlaceCategoryAdapter.ViewHolder vh = new RecyclerPlaceCategoryAdapter.ViewHolder(v, mContext, viewType);

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerPlaceCategoryAdapter.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        final PlaceCategory placeCategory = mDataset.get(position);

        // A null category leaves the recycled cell's earlier text in place.
        if(placeCategory != null){
            if(viewType == ROW_TYPE_DESELECTED_PLACE_CATEGORY) {
                holder.deselectedPlaceCategory.setText("");

                // The id is mapped to an emoji string by BaseActivity.getPlaceCategoryEmoji, and
                // that string is the whole cell text.
                holder.deselectedPlaceCategory.setText(BaseActivity.getPlaceCategoryEmoji(placeCategory.getId()));
            }

        }

        // The listener is set on every bind, replacing the earlier one, so a recycled cell opens
        // the category now at its position. It is attached even when the category is null.
        holder.deselectedPlaceCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PlaceCategoryDialog(mContext, placeCategory).create().show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView deselectedPlaceCategory;

        public ViewHolder(View itemView, Context context, int viewType) {
            super(itemView);

            if (viewType == ROW_TYPE_DESELECTED_PLACE_CATEGORY) {
                deselectedPlaceCategory = (TextView) itemView.findViewById(R.id.deselected_place_category);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses this one type, so the ViewHolder always looks up its text view.
        return ROW_TYPE_DESELECTED_PLACE_CATEGORY;
    }

    private int getLayoutRes(int viewType) {
        // The same layout is returned for any view type.
        return R.layout.listview_place_category_deselected_place_category_row;
    }
}
