/*
 * A RecyclerView view holder that shows the wrapped holder's itemView and keeps that holder, so
 * the wrapped adapter can bind it.
 */
package co.solsatra.asymmetricGridView;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder of a grid cell: it holds the wrapped adapter's own view holder. */
public class AsymmetricViewHolder<VH extends RecyclerView.ViewHolder> extends RecyclerView.ViewHolder {
    final VH wrappedViewHolder;

    public AsymmetricViewHolder(VH wrappedViewHolder) {
        super(wrappedViewHolder.itemView);
        this.wrappedViewHolder = wrappedViewHolder;
    }
}
