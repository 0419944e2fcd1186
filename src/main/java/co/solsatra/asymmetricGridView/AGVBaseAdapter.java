package co.solsatra.asymmetricGridView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * Adapter that keeps track of the current asymmetric items
 *
 */
interface AGVBaseAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * Unlike RecyclerView.Adapter, positions here index asymmetric items, which may differ from
     * the row count the grid lays out.
     */
    void notifyDataSetChanged();

    /**
     * Get asymmetric item represented by the specified position
     *
     * @param position representing position
     * @return Item representing the position
     */
    AsymmetricItem getItem(int position);

    /**
     * This is the number of underlying items, not the number of grid rows.
     */
    int getActualItemCount();

    int getItemViewType(int position);

    AsymmetricViewHolder<T> onCreateAsymmetricViewHolder(int viewType, ViewGroup parent, int i);

    void onBindAsymmetricViewHolder(AsymmetricViewHolder<T> holder, ViewGroup parent, int position);

}
