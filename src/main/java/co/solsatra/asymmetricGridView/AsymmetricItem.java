package co.solsatra.asymmetricGridView;

import android.os.Parcelable;

/**
 * Items are Parcelable so RowInfo can write each one into a Parcel and later restore it with
 * readParcelable.
 */
public interface AsymmetricItem extends Parcelable {

    /**
     * How wide will this view be compared to a normal view. In the given example 1.0 would mean to
     * just fill one column and 2.0 would mean fill two columns.
     *
     * @return the column span the view should fill.
     */
    public float getColumnSpan();

    /**
     * How high will this view be compared to a normal view. In the given example 1.0 would mean to
     * just set the view height to columnWidth and 2.0 would set it to columnWidth*2.
     *
     * @return the row span the view should fill.
     */
    public float getRowSpan();
}
