/*
 * Shows purchase options (Premium items) side by side in a RecyclerView, and sizes each row to an
 * equal share of the parent's width. The selected flag stored on each Premium drives the display:
 * getItemViewType turns it into one of two view types, and that type picks both the plain or
 * highlighted layout and the views the ViewHolder looks up. addDataset sets a default selection, a
 * tap moves the flag and forces a full rebind, and getSelectedItem reads it back. Prices are
 * formatted with the device locale and each item's own currency code.
 */
package co.solsatra.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.Premium;
import co.solsatra.listener.PurchaseClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class SubscriptionsRecyclerViewAdapter extends RecyclerView.Adapter<SubscriptionsRecyclerViewAdapter.ViewHolder>{

    /**
     * View types returned by getItemViewType. getLayoutRes and ViewHolder branch on the same
     * values, so a new type has to be handled in all three places.
     */
    public static final int ROW_TYPE_SUBSCRIPTION = 0;
    public static final int ROW_TYPE_SUBSCRIPTION_SELECTED = 1;

    private static final String TAG = SubscriptionsRecyclerViewAdapter.class.getSimpleName();
    /**
     * Items in display order. The position in this list also picks the label shown on a
     * highlighted row.
     */
    ArrayList<Premium> mDataset;
    Context mContext;

    PurchaseClickListener mPurchaseClickListener;

    public SubscriptionsRecyclerViewAdapter(Context context)
    {
        mContext = context;
        mDataset = new ArrayList<>();
    }

    /**
     * Only empties the list; it does not notify the adapter, so callers refresh the RecyclerView
     * themselves.
     */
    public void clearDataset()
    {
        mDataset.clear();
    }

    /**
     * Picks a default selection by list size before appending. With 2 or 3 items the second (index
     * 1) is flagged, with 1 item the only one is flagged, and with 0 or 4+ items none is. Other
     * items keep whatever flag they already carry, and the flags are set on the caller's own
     * objects. Items are appended, so replacing the list needs clearDataset first, and neither
     * call notifies the adapter.
     */
    public void addDataset(List<Premium> dataset)
    {
        if(dataset.size() == 3){
            dataset.get(1).setSelected(true);
        }
        if(dataset.size() == 2){
            dataset.get(1).setSelected(true);
        }
        if(dataset.size() == 1){
            dataset.get(0).setSelected(true);
        }
        mDataset.addAll(dataset);
    }

    /**
     * Returns the first flagged item in list order. It returns null when nothing is flagged, for
     * example with an empty list, or with four or more items before any tap.
     */
    public Premium getSelectedItem(){

        for(Premium premium: mDataset){
            if(premium.isSelected()){
                return premium;
            }
        }

        return null;
    }

    @Override
    public SubscriptionsRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        // Each row gets the parent width divided by the item count: a 900 px parent with 3 items
        // gives 300 px rows. The empty check avoids dividing by zero. The width is fixed here, so
        // a reused holder keeps the width it was created with.
        if(mDataset != null && !mDataset.isEmpty())
        {
            final ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(parent.getWidth() / mDataset.size(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rowView.setLayoutParams(lp);
        }

        ViewHolder viewHolder = new ViewHolder(rowView, mContext, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Recomputed from the selected flag. It matches the holder's layout because a tap calls
        // notifyDataSetChanged, which rebinds every row and lets RecyclerView supply a holder of
        // the new type.
        final int itemType = getItemViewType(position);

        final Premium premium = mDataset.get(position);

        if(premium != null)
        {
            if(itemType == ROW_TYPE_SUBSCRIPTION) {

                if (premium != null) {

                    holder.premiumUnits.setText("" + premium.getUnits());

                    // For "inapp" items the title is singular or plural by unit count, and the
                    // price shown is the per-unit price. Formatting with Locale.US guarantees a
                    // dot as the decimal separator, which Float.parseFloat in
                    // formatNumerToCurrency relies on.
                    if (premium.getType().equals("inapp")) {
                        if(premium.getUnits() > 1)
                            holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_invites));
                        else
                            holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_invite));
                        holder.premiumPrice.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.inapppurchase_option_price_per_invite),
                                formatNumerToCurrency(premium.getCurrencyCode(), String.format(Locale.US, "%.2f", (premium.getPriceUnit())))));
                    } else {
                        if(premium.getUnits() > 1)
                            holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_months));
                        else
                            holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_month));

                        // The weekly price is the per-unit price divided by four and rounded down
                        // to cents. For example, 9.99 / 4 = 2.4975, times 100 = 249.75, floored to
                        // 249, which gives 2.49.
                        double pricePerWeek = Math.floor(premium.getPriceUnit()/4f * 100) / 100;
                        holder.premiumPrice.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.inapppurchase_option_price_per_week),
                                formatNumerToCurrency(premium.getCurrencyCode(), String.format(Locale.US, "%.2f", (pricePerWeek)))));
                    }
                }
            }

            // A highlighted row shows the same units, title and price as a plain row, plus the
            // saving badge and a position label.
            if(itemType == ROW_TYPE_SUBSCRIPTION_SELECTED) {

                holder.premiumUnits.setText(""+premium.getUnits());

                if(premium.getType().equals("inapp")){
                    if(premium.getUnits() > 1)
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_invites));
                    else
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_invite));
                    holder.premiumPrice.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.inapppurchase_option_price_per_invite),
                            formatNumerToCurrency(premium.getCurrencyCode(), String.format(Locale.US, "%.2f", (premium.getPriceUnit())))));
                }else {
                    if(premium.getUnits() > 1)
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_months));
                    else
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_month));

                    double pricePerWeek = Math.floor(premium.getPriceUnit()/4f * 100) / 100;
                    holder.premiumPrice.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.inapppurchase_option_price_per_week),
                            formatNumerToCurrency(premium.getCurrencyCode(), String.format(Locale.US, "%.2f", (pricePerWeek)))));
                }

                // The saving is truncated to an int for the text, so 33.7 shows as 33.
                holder.premiumPriceSave.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.inapppurchase_option_save), (int)(premium.getSave())));

                // INVISIBLE rather than GONE keeps the badge's space in the layout when there is
                // no saving.
                if(premium.getSave() > 0){
                    holder.premiumPriceSave.setVisibility(View.VISIBLE);
                }else{
                    holder.premiumPriceSave.setVisibility(View.INVISIBLE);
                }

                // Guarded because the lookup in ViewHolder yields null if the layout lacks that
                // id. Positions 0, 1 and 2 each get their own label, and any later position reuses
                // the popular label.
                if(holder.selectedTitle != null){
                    if(position == 0){
                        holder.selectedTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_best_deal));
                    }else if(position == 1){
                        holder.selectedTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_popular));
                    }else if(position == 2){
                        holder.selectedTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_cheap));
                    }else{
                        holder.selectedTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_popular));
                    }
                }
            }

            // The listener hears about the tap before the flags change. So getSelectedItem, if
            // called inside the listener, still returns the previous choice.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getmPurchaseClickListener() != null) {
                        getmPurchaseClickListener().onPurchaseClick(premium);
                    }

                    // Clearing every flag first leaves exactly one selected item once the tapped
                    // one is set.
                    for (Premium premium : mDataset) {
                        premium.setSelected(false);
                    }

                    // Here premium is again the tapped item captured from onBindViewHolder; the
                    // loop variable of the same name ends with the loop.
                    premium.setSelected(true);
                    // A full refresh is needed because the view type changes for both the old and
                    // the new selection.
                    notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries and unselected items both map to the plain type.
        final Premium premium = mDataset.get(position);
        if(premium != null && premium.isSelected())
            return ROW_TYPE_SUBSCRIPTION_SELECTED;

        return ROW_TYPE_SUBSCRIPTION;
    }

    public PurchaseClickListener getmPurchaseClickListener() {
        return mPurchaseClickListener;
    }

    public void setmPurchaseClickListener(PurchaseClickListener mPurchaseClickListener) {
        this.mPurchaseClickListener = mPurchaseClickListener;
    }

    /**
     * Returns an empty string for a null argument or on any failure, such as an unknown currency
     * code or an unparseable number. The device locale decides symbol placement and separators,
     * while the currency code decides the symbol. For example, "2.49" with "USD" in a US locale
     * gives $2.49.
     */
    public String formatNumerToCurrency(String currencyCode, String number)
    {
        if(currencyCode == null || number == null)
            return "";

        try {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
            format.setCurrency(Currency.getInstance(currencyCode));
            String output = format.format(Float.parseFloat(number));
            return output;
        }catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Maps a view type to its row layout. getItemViewType only returns the two constants, so the
     * fallback layout is used only for some other type value.
     */
    private int getLayoutRes(int viewType) {

        switch (viewType) {

            case ROW_TYPE_SUBSCRIPTION:
                return R.layout.recyclerview_premium_row;

            case ROW_TYPE_SUBSCRIPTION_SELECTED:
                return R.layout.recyclerview_premium_selected_row;


            default:
                return R.layout.listview_default;
        }
    }

    /**
     * Holds a row's text views, looked up according to the view type the holder was created for.
     * Plain rows leave premiumPriceSave and selectedTitle null, and onBindViewHolder touches those
     * only for the selected type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView premiumUnits;
        TextView premiumTitle;
        TextView premiumPrice;
        TextView premiumPriceSave;

        TextView selectedTitle;

        public ViewHolder(View v, Context context, int itemType) {
            super(v);

            if(itemType == ROW_TYPE_SUBSCRIPTION)
            {
                premiumUnits = (TextView) v.findViewById(R.id.premium_units);
                premiumTitle = (TextView) v.findViewById(R.id.premium_title);
                premiumPrice = (TextView) v.findViewById(R.id.premium_price);

            }

            if(itemType == ROW_TYPE_SUBSCRIPTION_SELECTED)
            {
                premiumUnits = (TextView) v.findViewById(R.id.premium_units);
                premiumTitle = (TextView) v.findViewById(R.id.premium_title);
                premiumPrice = (TextView) v.findViewById(R.id.premium_price);

                premiumPriceSave = (TextView) v.findViewById(R.id.premium_price_save);

                selectedTitle = (TextView) v.findViewById(R.id.selected_title_text);


            }

        }
    }
}
