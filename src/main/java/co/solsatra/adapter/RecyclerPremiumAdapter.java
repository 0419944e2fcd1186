/*
 * Shows purchasable premium offers as equal-width cells in a RecyclerView and draws one offer with
 * a highlighted layout. addDataset marks a default offer as selected before appending.
 * getItemViewType turns that flag into the selected row type, which decides both the inflated
 * layout and which holder fields are looked up. Tapping a cell reports the offer to the purchase
 * listener, then moves the selected flag to it and rebinds every cell, so the highlight follows
 * the tap. Prices are shown per invite or per week, formatted with the device locale and the
 * offer's currency.
 */
package co.solsatra.adapter;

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

public class RecyclerPremiumAdapter extends RecyclerView.Adapter<RecyclerPremiumAdapter.ViewHolder> {
    private static final String TAG = RecyclerPremiumAdapter.class.getSimpleName();

    //STATE FIELDS
    public final static int ROW_TYPE_PREMIUM = 0;
    /**
     * These values serve as view types returned by getItemViewType and as keys for getLayoutRes;
     * any other value falls back to the default layout.
     */
    public final static int ROW_TYPE_PREMIUM_SELECTED = 1;

    //DECLARE FIELDS
    Context mContext;
    /**
     * Holds the offers in display order; the selected state lives on each Premium object in this
     * list, not in the adapter.
     */
    ArrayList<Premium> mDataset;
    /**
     * Optional; while null, taps still move the selection but nothing is reported.
     */
    PurchaseClickListener mPurchaseClickListener;

    /**
     * Only the fields for the holder's row type are looked up; on a normal row premiumPriceSave
     * and selectedTitle stay null, so bind code may touch them only for selected rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //NORMAL PRMIUM FIELDS
        TextView premiumUnits;
        TextView premiumTitle;
        TextView premiumPrice;

        //SELECTED PREMIUM FIELDS
        TextView premiumPriceSave;
        TextView selectedTitle;

        public ViewHolder(View v, Context context, int rowType) {
            super(v);

            //NORMAL PREMIUM ROW
            if(rowType == ROW_TYPE_PREMIUM) {
                //NORMAL
                this.premiumUnits = (TextView) v.findViewById(R.id.premium_units);
                this.premiumTitle = (TextView) v.findViewById(R.id.premium_title);
                this.premiumPrice = (TextView) v.findViewById(R.id.premium_price);
            }

            //SELECTED PREMIUM ROW
            if(rowType == ROW_TYPE_PREMIUM_SELECTED) {
                //NORMAL
                this.premiumUnits = (TextView) v.findViewById(R.id.premium_units);
                this.premiumTitle = (TextView) v.findViewById(R.id.premium_title);
                this.premiumPrice = (TextView) v.findViewById(R.id.premium_price);

                //SELECTED
                this.premiumPriceSave = (TextView) v.findViewById(R.id.premium_price_save);
                this.selectedTitle = (TextView) v.findViewById(R.id.selected_title_text);
            }
        }
    }

    public RecyclerPremiumAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<Premium>();
    }

    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Appends offers without notifying the RecyclerView, so the caller must call a notify method
     * afterwards. With three or two offers the second one is preselected, and with one offer the
     * first; any other size leaves the flags as they came. The flags are set on the caller's
     * objects, and entries already in mDataset keep their own flags, so call clearDataset first to
     * start from a fresh selection.
     */
    public void addDataset(List<Premium> premiumList) {

        //MARK ONE OFFER AS SELECTED SO IT GETS A DIFFERENT UI
        if(premiumList.size()==3) {
            premiumList.get(1).setSelected(true);
        }

        if(premiumList.size()==2) {
            premiumList.get(1).setSelected(true);
        }

        if(premiumList.size()==1) {
            premiumList.get(0).setSelected(true);
        }

        mDataset.addAll(premiumList);
    }

    /**
     * Returns the first offer whose selected flag is set, or null when none is, for example after
     * adding four offers before any tap.
     */
    public Premium getSelectedItem() {
        Premium premium = null;
        for(Premium p : mDataset) {
            if(p.isSelected()) {
                premium = p;
                break;
            }
        }
        return premium;
    }

    @Override
    public RecyclerPremiumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        // Gives each cell an equal share of the parent's current width, e.g. a 900 px parent with
        // three offers gives 300 px cells. With an empty dataset the inflated layout keeps its own
        // size. The width is fixed when the holder is created, so it reflects the item count at
        // that moment.
        if (mDataset!=null && !mDataset.isEmpty()) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(parent.getWidth() / mDataset.size(), AbsListView.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(params);
        }
        ViewHolder vh = new ViewHolder(v, mContext, viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerPremiumAdapter.ViewHolder holder, int position) {
        // The view type is recomputed from the selected flag, so it matches the type this holder
        // was created for.
        final int rowType = getItemViewType(position);
        final Premium premium = mDataset.get(position);
        if (premium != null) {
            //NORMAL PREMIUM ROW
            if (rowType == ROW_TYPE_PREMIUM) {
                holder.premiumUnits.setText("" + premium.getUnits());
                // Offers of type "inapp" are priced per invite; every other type is treated as a
                // monthly plan priced per week.
                if (premium.getType().equals("inapp")) {
                    if (premium.getUnits() > 1) {
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_invites));
                    } else {
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_invite));
                    }
                    // The amount is first written with Locale.US so it always uses a dot, which
                    // Float.parseFloat in formatNumerToCurrency needs; the device locale is
                    // applied only there.
                    holder.premiumPrice.setText(BaseActivity.stringFormatter(
                            mContext.getResources().getString(R.string.inapppurchase_option_price_per_invite),
                            formatNumerToCurrency(premium.getCurrencyCode(), String.format(Locale.US, "%.2f", premium.getPriceUnit()))));
                } else {
                    if (premium.getUnits() > 1) {
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_months));
                    } else {
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_month));
                    }
                    // The weekly price is the monthly unit price divided by four and rounded down
                    // to cents: 9.99 / 4 = 2.4975, times 100 is 249.75, floor gives 249, so 2.49
                    // is shown.
                    double pricePerWeek = Math.floor((premium.getPriceUnit() / 4) * 100) / 100;
                    holder.premiumPrice.setText(BaseActivity.stringFormatter(
                            mContext.getResources().getString(R.string.inapppurchase_option_price_per_week),
                            formatNumerToCurrency(premium.getCurrencyCode(), String.format(Locale.US, "%.2f", pricePerWeek))));
                }
            }

            //SELECTED PREMIUM ROW
            if (rowType == ROW_TYPE_PREMIUM_SELECTED) {
                    // Same text as the normal row above, so any change to titles or prices has to
                    // be made in both branches.
                    holder.premiumUnits.setText("" + premium.getUnits());
                if (premium.getType().equals("inapp")) {
                    if (premium.getUnits() > 1) {
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_invites));
                    } else {
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_invite));
                    }
                    holder.premiumPrice.setText(BaseActivity.stringFormatter(
                            mContext.getResources().getString(R.string.inapppurchase_option_price_per_invite),
                            formatNumerToCurrency(premium.getCurrencyCode(), String.format(Locale.US, "%.2f", premium.getPriceUnit()))));
                } else {
                    if (premium.getUnits() > 1) {
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_months));
                    } else {
                        holder.premiumTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_month));
                    }
                    double pricePerWeek = Math.floor((premium.getPriceUnit() / 4) * 100) / 100;
                    holder.premiumPrice.setText(BaseActivity.stringFormatter(
                            mContext.getResources().getString(R.string.inapppurchase_option_price_per_week),
                            formatNumerToCurrency(premium.getCurrencyCode(), String.format(Locale.US, "%.2f", pricePerWeek))));
                }

                //ADDITIONAL FOR SELECTED
                holder.premiumPriceSave.setText(BaseActivity.stringFormatter(
                        mContext.getResources().getString(R.string.inapppurchase_option_save),
                        (int) premium.getSave()));
                // The saving is cast to int before formatting, so 15.8 shows as 15. INVISIBLE
                // rather than GONE keeps the label's space in the layout when the saving is zero
                // or below.
                if (premium.getSave()>0) {
                    holder.premiumPriceSave.setVisibility(View.VISIBLE);
                } else {
                    holder.premiumPriceSave.setVisibility(View.INVISIBLE);
                }
                // The badge text depends on the cell's position, not on the offer: first is best
                // deal, second popular, third cheap, and any later position popular again. The
                // null check covers a selected layout that lacks this view.
                if (holder.selectedTitle!=null) {
                    if (position==0) {
                        holder.selectedTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_best_deal));
                    } else if (position==1) {
                        holder.selectedTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_popular));
                    } else if (position==2) {
                        holder.selectedTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_cheap));
                    } else {
                        holder.selectedTitle.setText(mContext.getResources().getString(R.string.inapppurchase_option_popular));
                    }
                }
            }

            // The listener receives the tapped offer before the flags change. Then every flag is
            // cleared and only this one set; notifyDataSetChanged makes the view types be
            // recomputed, so the selected layout moves to the tapped cell.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPurchaseClickListener!=null) {
                        mPurchaseClickListener.onPurchaseClick(premium);
                    }

                    //SET ALL TO FALSE
                    for(Premium p : mDataset) {
                        p.setSelected(false);
                    }

                    //SET THE CURRENT ITEM
                    premium.setSelected(true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {

        //*****************************************************************
        //GET THE OBJECT
        //*****************************************************************
        Premium premium = mDataset.get(position);

        //*****************************************************************
        //SELECTED ITEM
        //*****************************************************************
        if(premium!=null && premium.isSelected()) {
            return ROW_TYPE_PREMIUM_SELECTED;
        }

        // A null entry counts as a normal row, though onBindViewHolder leaves such a row unbound.
        return ROW_TYPE_PREMIUM;
    }

    public PurchaseClickListener getmPurchaseClickListener() {
        return mPurchaseClickListener;
    }

    public void setmPurchaseClickListener(PurchaseClickListener mPurchaseClickListener) {
        this.mPurchaseClickListener = mPurchaseClickListener;
    }

    /**
     * Formats the amount for the device locale but in the given currency, e.g. "USD" and "2.49" on
     * a US-locale device give "$2.49". Returns an empty string when either argument is null or
     * when any step throws, such as Currency.getInstance with an unknown code or a number
     * Float.parseFloat cannot read.
     */
    public String formatNumerToCurrency(String currencyCode, String numMoney) {
        String formattedString = "";
        try {
            if (currencyCode == null || numMoney == null) {
                return formattedString;
            }
            Locale currentLocale = Locale.getDefault();
            NumberFormat myNubmerFormat = NumberFormat.getCurrencyInstance(currentLocale);
            Currency myCurrency = Currency.getInstance(currencyCode);
            myNubmerFormat.setCurrency(myCurrency);
            Float priceValue = Float.parseFloat(numMoney);

            formattedString = myNubmerFormat.format(priceValue);

        } catch (Exception e) {

        }

        return formattedString;
    }

    //HELPERS
    private int getLayoutRes(int rowType) {
        // Maps a view type to its row layout; unknown types get the default list layout.
        switch (rowType) {
            case ROW_TYPE_PREMIUM:
                return R.layout.recyclerview_premium_row;
            case ROW_TYPE_PREMIUM_SELECTED:
                return R.layout.recyclerview_premium_selected_row;
            default:
                return R.layout.listview_default;
        }
    }
}
