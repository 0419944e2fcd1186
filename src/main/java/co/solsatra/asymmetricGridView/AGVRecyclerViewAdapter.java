package co.solsatra.asymmetricGridView;

import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * RecyclerView Adapter that returns asymmetric items
 *
 */
public abstract class AGVRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {

    /**
     * Get asymmetric item represented by the specified position
     *
     * @param position representing position
     * @return Item representing the position
     */
    public abstract AsymmetricItem getItem(int position);

}
