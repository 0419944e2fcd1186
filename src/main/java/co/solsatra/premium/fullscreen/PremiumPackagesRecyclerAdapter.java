/*
 * Shows subscription packages as selectable rows in a RecyclerView, reading the months, per-month
 * price, title and saving of each row from a SubscriptionPackage. The caller fills the item list
 * and sets the selected package id, and none of these setters notify the RecyclerView, so the
 * caller must do that afterwards. getItemViewType compares each item's id with the selected id,
 * and onCreateViewHolder inflates the highlighted or the plain layout to match. Every row shares
 * one click listener, which turns the clicked view back into a position through mRecyclerView and
 * forwards the position and product id to the registered OnSubscriptionPackageClickListener.
 */
package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;

import java.util.ArrayList;
import java.util.List;

public class PremiumPackagesRecyclerAdapter extends RecyclerView.Adapter<PremiumPackagesRecyclerAdapter.ViewHolder> {
	private static final String TAG = "PremiumPackagesRecyclerAdapter";

	/**
	 * One instance serves every row, because it works out the position from the clicked view each
	 * time instead of holding one.
	 */
	private final View.OnClickListener mOnClickListener = new OnClickListener();

	/**
	 * These view types come from getItemViewType, and getLayoutRes maps each one to a layout.
	 */
	public static final int ROW_TYPE_SUBSCRIPTION = 0;
	public static final int ROW_TYPE_SUBSCRIPTION_SELECTED = 1;

	/**
	 * It must be the RecyclerView this adapter is attached to, because click positions are looked
	 * up through it.
	 */
	RecyclerView mRecyclerView;

	// Data
	ArrayList<SubscriptionPackage> mItems;
	/**
	 * It is compared case-insensitively with item ids, and while it is null no row matches, since
	 * equalsIgnoreCase(null) returns false.
	 */
	String mSelectedSubscriptionPackageId;

	OnSubscriptionPackageClickListener mOnSubscriptionPackageClickListener;

	Context mContext;

	public PremiumPackagesRecyclerAdapter(Context context, RecyclerView recyclerview) {
		mContext = context;
		mRecyclerView = recyclerview;
		mItems = new ArrayList<>();
	}

	/**
	 * Like the other mutators below, it changes only the list, so the caller must notify the
	 * adapter before rows update.
	 */
	public void clearItems() {
		mItems.clear();
	}

	public void addItems(List<SubscriptionPackage> items) {
		mItems.addAll(items);
	}

	public void addItem(SubscriptionPackage item) {
		mItems.add(item);
	}

	public void removeItem(int position) {
		mItems.remove(position);
	}

	public SubscriptionPackage getItem(int position) {
		return mItems.get(position);
	}

	public String getSelectedSubscriptionPackageId() {
		return mSelectedSubscriptionPackageId;
	}

	/**
	 * Rows switch layout only when they are rebound after the caller notifies, because the view
	 * type is recomputed at that point.
	 */
	public void setSelectedSubscriptionPackageId(String subscriptionId) {
		mSelectedSubscriptionPackageId = subscriptionId;
	}

	public OnSubscriptionPackageClickListener getOnSubscriptionPackageClickListener() {
		return mOnSubscriptionPackageClickListener;
	}

	public void setOnSubscriptionPackageClickListener(OnSubscriptionPackageClickListener listener) {
		mOnSubscriptionPackageClickListener = listener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Passing the parent supplies layout params, and attachToRoot is false because
		// RecyclerView adds the view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

		ViewHolder viewHolder = new ViewHolder(view, mContext, viewType);
		// The listener sits on the root item view, so a tap anywhere on the row is reported.
		view.setOnClickListener(mOnClickListener);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		getItemViewType(position);
		SubscriptionPackage item = mItems.get(position);

		if (item != null) {

			// Exactly one month shows "1" with the singular unit, the club_12m id shows "1" with
			// the year unit instead of "12", and any other count shows with the plural unit, for
			// example 6 months.
			if (item.getSubscriptionPeriodMonths() == 1) {
				holder.premiumRuntimeUnit.setText(mContext.getResources().getString(R.string.fullscreen_premium_month));
				holder.premiumRuntime.setText(String.valueOf(item.getSubscriptionPeriodMonths()));
			} else if (item.getId().equalsIgnoreCase("co.solsatra.v3.club_12m")) {
				holder.premiumRuntimeUnit.setText(mContext.getResources().getString(R.string.fullscreen_premium_year));
				holder.premiumRuntime.setText(String.valueOf(1));
			} else {
				holder.premiumRuntimeUnit.setText(mContext.getResources().getString(R.string.fullscreen_premium_months));
				holder.premiumRuntime.setText(String.valueOf(item.getSubscriptionPeriodMonths()));
			}

			// The breakdown price is the per-month price rounded down to cents, for example 12.49
			// for 149.99 over 12 months.
			holder.premiumPeriodPrice.setText(
					BaseActivity.stringFormatter(
							mContext.getResources().getString(R.string.fullscreen_premium_breakdown_price),
							item.getBreakdownPriceFormatted()));

			holder.premiumTotalPrice.setText(
					BaseActivity.stringFormatter(
							mContext.getResources().getString(R.string.fullscreen_premium_breakdown_price),
							item.getBreakdownPriceFormatted()));

			// Titles are chosen by case-insensitive id match, and an id that matches none leaves
			// the existing text unchanged.
			if (item.getId().equalsIgnoreCase("co.solsatra.v2.premium_1m")) {
				holder.premiumName.setText(mContext.getResources().getString(R.string.fullscreen_premium_premium_1m_title).toUpperCase());
			}
			if (item.getId().equalsIgnoreCase("co.solsatra.v3.club_1m")) {
				holder.premiumName.setText(mContext.getResources().getString(R.string.fullscreen_premium_premium_1m_title).toUpperCase());
			}
			if (item.getId().equalsIgnoreCase("co.solsatra.v3.club_12m")) {
				holder.premiumName.setText(mContext.getResources().getString(R.string.fullscreen_premium_premium_1m_title).toUpperCase());
			}
			if (item.getId().equalsIgnoreCase("co.solsatra.v2.premium_3m")) {
				holder.premiumName.setText(mContext.getResources().getString(R.string.fullscreen_premium_premium_3m_title).toUpperCase());
			}
			if (item.getId().equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				holder.premiumName.setText(mContext.getResources().getString(R.string.fullscreen_premium_premium_6m_title).toUpperCase());
			}
			if (item.getId().equalsIgnoreCase("co.solsatra.v2.premium_12m")) {
				holder.premiumName.setText(mContext.getResources().getString(R.string.fullscreen_premium_premium_12m_title).toUpperCase());
			}
			// The badge shows only for a positive saving, for example 50, and is otherwise set to
			// GONE so a recycled row does not keep an old badge.
			holder.premiumSaving.setAllCaps(true);
			if (item.getSaving() > 0) {
				String saving = String.valueOf(item.getSaving());
				holder.premiumSaving.setText(BaseActivity.stringFormatter(
						mContext.getString(R.string.fullscreen_premium_save), saving));
				holder.premiumSaving.setVisibility(View.VISIBLE);
			} else {
				holder.premiumSaving.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		SubscriptionPackage item = mItems.get(position);

		if (item != null && item.getId().equalsIgnoreCase(getSelectedSubscriptionPackageId())) {
			return ROW_TYPE_SUBSCRIPTION_SELECTED;
		}

		return ROW_TYPE_SUBSCRIPTION;
	}

	private int getLayoutRes(int viewType) {
		switch (viewType) {
			case ROW_TYPE_SUBSCRIPTION_SELECTED:
				return R.layout.fullscreen_premium_recyclerview_package_selected;

			case ROW_TYPE_SUBSCRIPTION:
			default:
				return R.layout.fullscreen_premium_recyclerview_package;
		}
	}

	/**
	 * Views are looked up once per holder, and both row layouts must contain these ids, because
	 * findViewById returns null for an id that is missing.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		View view;

		TextView premiumName;
		TextView premiumRuntime;
		TextView premiumRuntimeUnit;
		TextView premiumPeriodPrice;
		TextView premiumTotalPrice;
		TextView premiumSaving;

		public ViewHolder(View itemView, Context context, int viewType) {
			super(itemView);

			view = itemView;

			premiumName = itemView.findViewById(R.id.premium_name);
			premiumRuntime = itemView.findViewById(R.id.premium_runtime);
			premiumRuntimeUnit = itemView.findViewById(R.id.premium_runtime_unit);
			premiumPeriodPrice = itemView.findViewById(R.id.premium_period_price);
			premiumTotalPrice = itemView.findViewById(R.id.premium_total_price);
			premiumSaving = itemView.findViewById(R.id.premium_saving);
		}
	}

	/**
	 * productId is the getId() value of the item at the clicked position.
	 */
	public abstract static class OnSubscriptionPackageClickListener {
		/**
		 * @param productId id of the clicked subscription package
		 */
		public abstract void onSubscriptionPackageClick(int position, String productId);
	}

	public class OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			// This is the layout position of the tapped row view.
			int position = mRecyclerView.getChildLayoutPosition(v);
			SubscriptionPackage item = getItem(position);

			// With no listener registered, the click is ignored.
			if (mOnSubscriptionPackageClickListener != null) {
				mOnSubscriptionPackageClickListener.onSubscriptionPackageClick(position, item.getId());
			}
		}
	}
}
