/*
 * Feeds a vertical RecyclerView: row 0 holds a nested horizontal list of subscription packages,
 * row 1 a benefits heading, the last row a terms text, and each row between them one benefit
 * string. The selected package id, resolved by getSelectedSubscriptionPackageId with a fallback
 * based on list size, decides which benefits are drawn plain or struck through, where the package
 * list scrolls and which price the terms show. None of the setters or mutators notify the
 * RecyclerView, so callers must refresh it themselves. Taps on struck-through benefits go to
 * OnBenefitClickListener, and package clicks are handed to the nested adapter on each bind.
 */
package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;

import java.util.ArrayList;

public class FullscreenPremiumAdapter extends RecyclerView.Adapter<FullscreenPremiumAdapter.ViewHolder> {
    private static final String TAG = "FullscreenPremiumAdapter";

    /**
     * Receives the benefit index (adapter position minus 2) and its text when a struck-through
     * benefit row is tapped.
     */
    public abstract static class OnBenefitClickListener {
        public abstract void onBenefitClick(int position, String benefit);
    }

    /**
     * Row kinds returned by getItemViewType; FullscreenPremiumRecyclerItemDecoration compares
     * against the same values to choose spacing for each row.
     */
    public static final int ROW_TYPE_PACKAGES = 0;
    public static final int ROW_TYPE_BENEFITS_HEADER = 1;
    public static final int ROW_TYPE_BENEFIT = 2;
    public static final int ROW_TYPE_BENEFIT_SELECTED = 3;
    public static final int ROW_TYPE_TERMS = 4;

    Context mContext;

    /**
     * One instance is shared by every row view set up in onCreateViewHolder; it works out the
     * tapped row from the view itself.
     */
    private final View.OnClickListener mOnClickListener = new OnClickListener();

    /**
     * Benefit texts in display order; benefit i sits at adapter position i + 2.
     */
    ArrayList<String> mBenefits;
    /**
     * The id the caller asked for; it may match no package, in which case
     * getSelectedSubscriptionPackageId substitutes one.
     */
    String mSelectedSubscriptionPackageId;
    /**
     * Null until setSubscriptionPackages or addSubscriptionPackage runs; while null, binding
     * leaves the nested adapter's items as they were.
     */
    ArrayList<SubscriptionPackage> mSubscriptionPackages;

    PremiumPackagesRecyclerAdapter.OnSubscriptionPackageClickListener mOnSubscriptionPackageClickListener;

    OnBenefitClickListener mOnBenefitClickListener;

    /**
     * Used only to turn a clicked view into its layout position, so it must be the list this
     * adapter is attached to.
     */
    RecyclerView mRecyclerView;

    /**
     * One holder class serves all row types. Each field is looked up by id and stays null when
     * that row's layout lacks the view, so only the fields for the holder's own view type may be
     * used. The nested adapter and layout manager are set only for the packages row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView premiumPackagesRecyclerView;

        PremiumPackagesRecyclerAdapter premiumPackagesRecyclerAdapter;
        LinearLayoutManager linearLayoutManager;

        TextView premiumBenefitsHeader;

        ImageView premiumBenefitIcon;

        TextView premiumBenefitName;

        TextView premiumTerms;

        View view;

        public ViewHolder(View view, Context context, int viewType) {
            super(view);

            this.view = view;

            premiumPackagesRecyclerView = view.findViewById(R.id.premium_packages);

            premiumBenefitsHeader = view.findViewById(R.id.premium_benefits_header);

            premiumBenefitIcon = view.findViewById(R.id.premium_benefit_icon);
            premiumBenefitName = view.findViewById(R.id.premium_benefit_name);

            premiumTerms = view.findViewById(R.id.premium_terms);
        }
    }

    /**
     * Starts with an empty benefit list and no package list.
     */
    public FullscreenPremiumAdapter(Context context, RecyclerView recyclerView) {
        super();

        mContext = context;

        mRecyclerView = recyclerView;

        mBenefits = new ArrayList<>();
    }

    /**
     * None of the benefit mutators notify the RecyclerView. Index arguments follow ArrayList rules
     * and throw IndexOutOfBoundsException when out of range.
     */
    public void clearBenefits() {
        mBenefits.clear();
    }

    public void addBenefit(String benefitId) {
        mBenefits.add(benefitId);
    }

    public void removeBenefit(int position) {
        mBenefits.remove(position);
    }

    public String getBenefit(int position) {
        return mBenefits.get(position);
    }

    /**
     * Returns the stored id when it matches a package, ignoring case. Otherwise it picks by list
     * size: 1 or 2 packages give index 0, 3 give index 1, and 4 give index 2. With no list, an
     * empty list or more than four packages, the stored id comes back unchanged and may be null.
     * Example: ids [a, b, c] with stored "x" resolve to "b".
     */
    public String getSelectedSubscriptionPackageId() {
        if (mSubscriptionPackages != null) {
            for (SubscriptionPackage subscriptionPackage : mSubscriptionPackages) {
                // A null stored id never matches, since equalsIgnoreCase returns false for null,
                // so it falls through to the size rule.
                if (subscriptionPackage.getId().equalsIgnoreCase(mSelectedSubscriptionPackageId)) {
                    return mSelectedSubscriptionPackageId;
                }
            }

            if (mSubscriptionPackages.size() == 1) {
                return mSubscriptionPackages.get(0).getId();
            }

            if (mSubscriptionPackages.size() == 2) {
                return mSubscriptionPackages.get(0).getId();
            }

            if (mSubscriptionPackages.size() == 3) {
                return mSubscriptionPackages.get(1).getId();
            }

            if (mSubscriptionPackages.size() == 4) {
                return mSubscriptionPackages.get(2).getId();
            }
        }

        return mSelectedSubscriptionPackageId;
    }

    /**
     * Resolves the id through getSelectedSubscriptionPackageId for each package compared, then
     * returns the first package with that id; returns null when there is no list or no match.
     */
    public SubscriptionPackage getSelectedSubscriptionPackage() {
        if (mSubscriptionPackages != null) {
            for (SubscriptionPackage subscriptionPackage : mSubscriptionPackages) {
                if (subscriptionPackage.getId().equalsIgnoreCase(getSelectedSubscriptionPackageId())) {
                    return subscriptionPackage;
                }
            }
        }

        return null;
    }

    public void setSelectedSubscriptionPackageId(String subscriptionPackageId) {
        mSelectedSubscriptionPackageId = subscriptionPackageId;
    }

    public ArrayList<SubscriptionPackage> getSubscriptionPackages() {
        return mSubscriptionPackages;
    }

    /**
     * Keeps the caller's list object, so later addSubscriptionPackage calls append to that same
     * list; null is accepted.
     */
    public void setSubscriptionPackages(ArrayList<SubscriptionPackage> subscriptionPackages) {
        mSubscriptionPackages = subscriptionPackages;
    }

    /**
     * Creates the list on first use even when the argument is null, so getSubscriptionPackages is
     * non-null afterwards; null packages are dropped.
     */
    public void addSubscriptionPackage(SubscriptionPackage subscriptionPackage) {
        if (mSubscriptionPackages == null) {
            mSubscriptionPackages = new ArrayList<>();
        }

        if (subscriptionPackage != null) {
            mSubscriptionPackages.add(subscriptionPackage);
        }
    }

    public OnBenefitClickListener getOnBenefitClickListener() {
        return mOnBenefitClickListener;
    }

    public void setOnBenefitClickListener(OnBenefitClickListener listener) {
        mOnBenefitClickListener = listener;
    }

    public PremiumPackagesRecyclerAdapter.OnSubscriptionPackageClickListener getOnSubscriptionPackageClickListener() {
        return mOnSubscriptionPackageClickListener;
    }

    public void setOnSubscriptionPackageClickListener(PremiumPackagesRecyclerAdapter.OnSubscriptionPackageClickListener listener) {
        mOnSubscriptionPackageClickListener = listener;
    }

    /**
     * Maps a view type to its row layout; ROW_TYPE_BENEFIT and any unknown type fall through to
     * the plain benefit layout.
     */
    private int getLayoutRes(int viewType) {

        switch (viewType) {
            case ROW_TYPE_PACKAGES:
                return R.layout.fullscreen_premium_recyclerview_packages;

            case ROW_TYPE_BENEFITS_HEADER:
                return R.layout.fullscreen_premium_recyclerview_benefits_header;

            case ROW_TYPE_BENEFIT_SELECTED:
                return R.layout.fullscreen_premium_recyclerview_benefit_selected;

            case ROW_TYPE_TERMS:
                return R.layout.fullscreen_premium_recyclerview_terms;

            default: {
                return R.layout.fullscreen_premium_recyclerview_benefit;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        ViewHolder viewHolder = new ViewHolder(view, mContext, viewType);

        // Every row gets the click listener, but OnClickListener acts only on ROW_TYPE_BENEFIT
        // rows.
        view.setOnClickListener(mOnClickListener);

        // Only the packages row gets a nested horizontal list; its adapter is created once per
        // holder and refilled on every bind.
        if (viewType == ROW_TYPE_PACKAGES) {
            viewHolder.premiumPackagesRecyclerAdapter = new PremiumPackagesRecyclerAdapter(mContext, viewHolder.premiumPackagesRecyclerView);

            viewHolder.linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

            viewHolder.premiumPackagesRecyclerView.setAdapter(viewHolder.premiumPackagesRecyclerAdapter);
            viewHolder.premiumPackagesRecyclerView.setLayoutManager(viewHolder.linearLayoutManager);

            // The count check adds the spacing decoration at most once per nested list.
            if (viewHolder.premiumPackagesRecyclerView.getItemDecorationCount() == 0) {
                viewHolder.premiumPackagesRecyclerView.addItemDecoration(new PremiumPackagesRecyclerItemDecoration(mContext));
            }
        }

        return viewHolder;
    }

    private int firstPosition() {
        return 0;
    }

    /**
     * Index of this adapter's final row, the terms row; with 5 benefits getItemCount is 8, so this
     * returns 7.
     */
    private int lastPosition() {
        return getItemCount() - 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int row_type = getItemViewType(position);

        if (row_type == ROW_TYPE_PACKAGES) {
            // The listener and selection are pushed to the nested adapter on every bind, so
            // changes made through the setters reach it only when this row is rebound.
            viewHolder.premiumPackagesRecyclerAdapter.setOnSubscriptionPackageClickListener(mOnSubscriptionPackageClickListener);

            // Clears before adding, so rebinding replaces the nested items instead of duplicating
            // them.
            if (mSubscriptionPackages != null) {
                viewHolder.premiumPackagesRecyclerAdapter.clearItems();

                viewHolder.premiumPackagesRecyclerAdapter.addItems(mSubscriptionPackages);
            }

            // Passes the resolved id, the same one getItemViewType and the terms row use, rather
            // than the raw stored id.
            viewHolder.premiumPackagesRecyclerAdapter.setSelectedSubscriptionPackageId(getSelectedSubscriptionPackageId());

            viewHolder.premiumPackagesRecyclerAdapter.notifyDataSetChanged();

            // The scroll target depends on the nested adapter's selected id: the premium_1m,
            // club_1m, club_12m and premium_3m ids scroll to position 0, while premium_6m and
            // premium_12m scroll to lastPosition(), which is counted from this adapter's rows. Any
            // other id causes no scroll.
            if (viewHolder.premiumPackagesRecyclerAdapter.getItemCount() > 0) {
                if (viewHolder.premiumPackagesRecyclerAdapter.getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v2.premium_1m") && viewHolder.premiumPackagesRecyclerAdapter.getItemCount() > 0) {
                    viewHolder.premiumPackagesRecyclerView.smoothScrollToPosition(firstPosition());
                }

                if (viewHolder.premiumPackagesRecyclerAdapter.getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v3.club_1m") && viewHolder.premiumPackagesRecyclerAdapter.getItemCount() > 0) {
                    viewHolder.premiumPackagesRecyclerView.smoothScrollToPosition(firstPosition());
                }

                if (viewHolder.premiumPackagesRecyclerAdapter.getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v3.club_12m") && viewHolder.premiumPackagesRecyclerAdapter.getItemCount() > 0) {
                    viewHolder.premiumPackagesRecyclerView.smoothScrollToPosition(firstPosition());
                }

                if (viewHolder.premiumPackagesRecyclerAdapter.getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v2.premium_3m") && viewHolder.premiumPackagesRecyclerAdapter.getItemCount() > 0) {
                    viewHolder.premiumPackagesRecyclerView.smoothScrollToPosition(firstPosition());
                }

                if (viewHolder.premiumPackagesRecyclerAdapter.getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v2.premium_6m") && viewHolder.premiumPackagesRecyclerAdapter.getItemCount() > 0) {
                    viewHolder.premiumPackagesRecyclerView.smoothScrollToPosition(lastPosition());
                }

                if (viewHolder.premiumPackagesRecyclerAdapter.getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v2.premium_12m") && viewHolder.premiumPackagesRecyclerAdapter.getItemCount() > 0) {
                    viewHolder.premiumPackagesRecyclerView.smoothScrollToPosition(lastPosition());
                }
            }
        }

        if (row_type == ROW_TYPE_BENEFITS_HEADER) {
            viewHolder.premiumBenefitsHeader.setText(this.mContext.getResources().getString(R.string.fullscreen_premium_benefits_header));
        }

        // Benefit rows read mBenefits at position - 2; position 4 shows benefit 2.
        if (row_type == ROW_TYPE_BENEFIT_SELECTED || row_type == ROW_TYPE_BENEFIT) {
            int benefitIndex = position - 2;

            String benefit = mBenefits.get(benefitIndex);

            viewHolder.premiumBenefitName.setText(benefit);

            // Rows beyond the selected package's range get strike-through. Included rows have the
            // flag cleared explicitly, so their text draws plain whatever flags the view carried
            // before.
            if (row_type == ROW_TYPE_BENEFIT) {
                viewHolder.premiumBenefitName.setPaintFlags(viewHolder.premiumBenefitName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                viewHolder.premiumBenefitName.setPaintFlags(viewHolder.premiumBenefitName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }

        if (row_type == ROW_TYPE_TERMS) {
            // The terms string is filled through BaseActivity.stringFormatter with the selected
            // package's price passed twice; when no package resolves, the fixed text "0,00 €" is
            // used.
            String text = this.mContext.getResources().getString(R.string.fullscreen_premium_terms_playstore);

            String priceFormatted = "0,00 €";

            if (getSelectedSubscriptionPackage() != null) {
                priceFormatted = getSelectedSubscriptionPackage().getPriceFormatted();
            }

            text = BaseActivity.stringFormatter(text, priceFormatted, priceFormatted);

            viewHolder.premiumTerms.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (packages, header, terms) plus one per benefit; with no benefits there
        // are 3 rows and the terms row sits at position 2.
        return mBenefits.size() + 3;
    }

    /**
     * Positions 0 and 1 and the last position are fixed. Between them, the resolved id sets how
     * many leading benefits are ROW_TYPE_BENEFIT_SELECTED: indexes 0–3 for premium_1m, club_1m and
     * club_12m, 0–6 for premium_3m, 0–8 for premium_6m, and every benefit for any other id.
     * Example: premium_3m with 10 benefits makes indexes 7–9 ROW_TYPE_BENEFIT.
     */
    @Override
    public int getItemViewType(int position) {
        int row_type;

        if (position == 0) {
            row_type = ROW_TYPE_PACKAGES;
        } else if (position == 1) {
            row_type = ROW_TYPE_BENEFITS_HEADER;
        } else if (position == getItemCount() - 1) {
            row_type = ROW_TYPE_TERMS;
        } else {
            // Benefit rows need a non-null resolved id, since equalsIgnoreCase is called on it.
            int benefitIndex = position - 2;

            if (getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v2.premium_1m")) {
                if (benefitIndex >= 0 && benefitIndex <= 3) {
                    row_type = ROW_TYPE_BENEFIT_SELECTED;
                } else {
                    row_type = ROW_TYPE_BENEFIT;
                }
            } else if (getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v3.club_1m")) {
                if (benefitIndex >= 0 && benefitIndex <= 3) {
                    row_type = ROW_TYPE_BENEFIT_SELECTED;
                } else {
                    row_type = ROW_TYPE_BENEFIT;
                }
            } else if (getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v3.club_12m")) {
                if (benefitIndex >= 0 && benefitIndex <= 3) {
                    row_type = ROW_TYPE_BENEFIT_SELECTED;
                } else {
                    row_type = ROW_TYPE_BENEFIT;
                }
            } else if (getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v2.premium_3m")) {
                if (benefitIndex >= 0 && benefitIndex <= 6) {
                    row_type = ROW_TYPE_BENEFIT_SELECTED;
                } else {
                    row_type = ROW_TYPE_BENEFIT;
                }
            } else if (getSelectedSubscriptionPackageId().equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
                if (benefitIndex >= 0 && benefitIndex <= 8) {
                    row_type = ROW_TYPE_BENEFIT_SELECTED;
                } else {
                    row_type = ROW_TYPE_BENEFIT;
                }
            } else {
                row_type = ROW_TYPE_BENEFIT_SELECTED;
            }
        }

        return row_type;
    }

    /**
     * Reports taps only on ROW_TYPE_BENEFIT rows, the struck-through ones, and only while a
     * listener is set. A view that is no longer laid out gives position -1 and so benefitIndex -3,
     * which the >= 0 check rejects.
     */
    public class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            int position = mRecyclerView.getChildLayoutPosition(view);

            int row_type = getItemViewType(position);

            int benefitIndex = position - 2;

            if (row_type == ROW_TYPE_BENEFIT) {
                if (mOnBenefitClickListener != null && benefitIndex >= 0) {
                    String benefit = mBenefits.get(benefitIndex);

                    mOnBenefitClickListener.onBenefitClick(benefitIndex, benefit);
                }
            }
        }
    }
}
