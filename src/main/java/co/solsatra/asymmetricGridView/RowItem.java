/*
 * Pairs a grid cell's item with its position in the wrapped adapter, which getView uses to build
 * its view and report clicks.
 */
package co.solsatra.asymmetricGridView;

/** An item of a grid row: the item and its position in the adapter. */
class RowItem {
    private final int index;
    private final AsymmetricItem item;

    RowItem(int index, AsymmetricItem item) {
        this.index = index;
        this.item = item;
    }

    int getIndex() {
        return index;
    }

    AsymmetricItem getItem() {
        return item;
    }
}
