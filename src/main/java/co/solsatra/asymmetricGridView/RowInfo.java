/*
 * Describes one laid-out grid row: its pixel height, the indexed items it holds and the fraction
 * of width still free. It can flatten itself into a Parcel and rebuild itself from one.
 */
package co.solsatra.asymmetricGridView;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class RowInfo implements Parcelable {

    public final static Parcelable.Creator<RowInfo> CREATOR = new Parcelable.Creator<RowInfo>() {

        @Override
        public RowInfo createFromParcel(Parcel parcel) {
            return new RowInfo(parcel);
        }

        @Override
        public RowInfo[] newArray(int size) {
            return new RowInfo[size];
        }
    };

    private final float rowHeight;
    private final List<RowItem> items;
    private final float spaceLeft;

    /**
     * @param rowHeight the height of each item.
     * @param spaceLeft float value between 0.0-1.0
     */
    public RowInfo(float rowHeight, List<RowItem> items, float spaceLeft) {
        this.rowHeight = rowHeight;
        // The list is stored as given, not copied, so later changes by the caller show through
        // getItems.
        this.items = items;
        this.spaceLeft = spaceLeft;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: height, space left, item
     * count, then an index and item pair per entry. A change to either side must be mirrored in
     * the other.
     */
    public RowInfo(Parcel parcel) {
        rowHeight = parcel.readFloat();
        spaceLeft = parcel.readFloat();

        int sumItems = parcel.readInt();
        items = new ArrayList<RowItem>();
        // readParcelable is given the loader that loaded AsymmetricItem and uses it to find each
        // item's concrete class.
        ClassLoader cl = AsymmetricItem.class.getClassLoader();
        for (int i = 0; i < sumItems; i++) {
            items.add(new RowItem(parcel.readInt(), (AsymmetricItem) parcel.readParcelable(cl)));
        }
    }

    public List<RowItem> getItems() {
        return items;
    }

    /**
     * @return The height in px the row should have.
     */
    public float getRowHeight() {
        return rowHeight;
    }

    /**
     * @return The amount of space (0.0 - 1.0) that is left in the row.
     */
    public float getSpaceLeft() {
        return spaceLeft;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(rowHeight);
        parcel.writeFloat(spaceLeft);
        // The count comes before the entries so the reading constructor knows how many index and
        // item pairs to consume. An empty row writes 0 and reads back an empty list.
        parcel.writeInt(items.size());
        for (RowItem rowItem : items) {
            parcel.writeInt(rowItem.getIndex());
            parcel.writeParcelable(rowItem.getItem(), 0);
        }
    }

}
