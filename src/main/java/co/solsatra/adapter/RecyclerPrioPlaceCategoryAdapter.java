/*
 * Shows a list of PrioPlacesCategories entries as emoji rows, each row standing for either one
 * place or one place category. getItemViewType picks the row type from which of the two values an
 * entry holds. onCreateViewHolder inflates the matching layout, and the ViewHolder looks up only
 * that layout's TextView. onBindViewHolder sets the emoji and a click that opens a place or
 * category dialog for that entry. The list is filled through clearDataset and addDataset, neither
 * of which notifies the RecyclerView, so the caller has to.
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
import co.solsatra.dialog.PrioPlaceCateCategoryDialog;
import co.solsatra.dialog.PrioPlaceCatePlaceDialog;
import co.solsatra.endpoint.Objects.PrioPlacesCategories;

import java.util.ArrayList;

public class RecyclerPrioPlaceCategoryAdapter extends RecyclerView.Adapter<RecyclerPrioPlaceCategoryAdapter.ViewHolder> {
    private static final String TAG = RecyclerPrioPlaceCategoryAdapter.class.getSimpleName();

    public static final int ROW_TYPE_PRIO_PLACE = 0;
    public static final int ROW_TYPE_PRIO_CATEGORY = 1;

    Context mContext;
    ArrayList<PrioPlacesCategories> mDataset;

    public RecyclerPrioPlaceCategoryAdapter(Context c) {
        this.mContext = c;
        this.mDataset = new ArrayList<>();
    }

    public void clearDataset() {
        this.mDataset.clear();
    }

    /**
     * A null list is ignored; entries are appended as given, with no duplicate check.
     */
    public void addDataset(ArrayList<PrioPlacesCategories> dataset) {
        if(dataset != null) {
            this.mDataset.addAll(dataset);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView;
        rowView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return new ViewHolder(rowView, mContext, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int adapterPosition) {
        // The row type must be known before binding, because the holder only has the TextView for
        // its own type and the other field is null.
        final int rowType = getItemViewType(adapterPosition);
        final PrioPlacesCategories prioPlaceCategory = mDataset.get(adapterPosition);

        if(prioPlaceCategory != null) {
            if(rowType == ROW_TYPE_PRIO_PLACE) {
                // Text is cleared first since the holder may be recycled from another entry; with
                // no place the listener is removed too, so a click cannot open the previous
                // entry's dialog.
                viewHolder.selectedPrioPlace.setText("");
                if(prioPlaceCategory.getPlace() == null) {
                    viewHolder.selectedPrioPlace.setOnClickListener(null);
                    return;
                }
                // The emoji is chosen from the place's category value; the listener captures this
                // entry, so the dialog shows the place bound here.
                viewHolder.selectedPrioPlace.setText(BaseActivity.getPlaceCategoryEmoji(prioPlaceCategory.getPlace().getCategory()));
                viewHolder.selectedPrioPlace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrioPlaceCatePlaceDialog dialog = new PrioPlaceCatePlaceDialog(mContext, prioPlaceCategory.getPlace());
                        dialog.create().show();
                    }
                });
            }

            if(rowType == ROW_TYPE_PRIO_CATEGORY) {
                viewHolder.selectedPrioCategory.setText("");
                // Category rows feed the category's id into the same emoji lookup.
                viewHolder.selectedPrioCategory.setText(BaseActivity.getPlaceCategoryEmoji(prioPlaceCategory.getPlaceCategory().getId()));
                viewHolder.selectedPrioCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrioPlaceCateCategoryDialog dialog = new PrioPlaceCateCategoryDialog(mContext, prioPlaceCategory.getPlaceCategory());
                        dialog.create().show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataset.size();
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        // Only a place gives ROW_TYPE_PRIO_PLACE and only a category gives ROW_TYPE_PRIO_CATEGORY;
        // a null entry, or one with both or neither set, falls back to ROW_TYPE_PRIO_PLACE.
        PrioPlacesCategories prioPlaceCategory = mDataset.get(adapterPosition);

        if(prioPlaceCategory != null) {
            if(prioPlaceCategory.getPlace() != null && prioPlaceCategory.getPlaceCategory() == null) {
                return ROW_TYPE_PRIO_PLACE;
            } else if(prioPlaceCategory.getPlace() == null && prioPlaceCategory.getPlaceCategory() != null){
                return ROW_TYPE_PRIO_CATEGORY;
            }
        }

        return ROW_TYPE_PRIO_PLACE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView selectedPrioPlace;
        TextView selectedPrioCategory;

        /**
         * Looks up only the view that exists in the layout inflated for rowType, so at most one of
         * the two fields is set.
         */
        public ViewHolder(View itemView, Context c, int rowType) {
            super(itemView);

            if(rowType == ROW_TYPE_PRIO_PLACE) {
                this.selectedPrioPlace = itemView.findViewById(R.id.selected_prio_place);
            }

            if(rowType == ROW_TYPE_PRIO_CATEGORY) {
                this.selectedPrioCategory = itemView.findViewById(R.id.selected_prio_category);
            }
        }
    }

    /**
     * Any row type other than the two constants gets a default layout, and its holder has neither
     * field set.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            case ROW_TYPE_PRIO_PLACE:
                return R.layout.recyclerview_prio_placecate_place_row;
            case ROW_TYPE_PRIO_CATEGORY:
                return R.layout.recyclerview_prio_placecate_category_row;
            default:
                return R.layout.listview_default;
        }
    }
}
