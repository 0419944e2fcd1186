/*
 * Shows a user's tags as chips, each tag name drawn in the user's secondary text color on a
 * rounded background of the user's secondary color. The tag list comes in through clearDataset and
 * addDataset, and the user who owns the palette comes in through setUser. setUser has to be called
 * before rows bind, because binding does nothing while mUser is null.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Tag;
import co.solsatra.endpoint.Objects.User;

import java.util.ArrayList;
import java.util.List;

public class RecyclerUserTagsAdapter extends RecyclerView.Adapter<RecyclerUserTagsAdapter.ViewHolder> {
	private static final String TAG = RecyclerUserTagsAdapter.class.getSimpleName();
	ArrayList<Tag> mDataset;

	Context mContext;

	User mUser;//User whose tags get shown

	public static final int ROW_TYPE_USER_TAG = 0;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tagName;

		/**
		 * The tag text view is found only for ROW_TYPE_USER_TAG; for other types it stays null.
		 */
		public ViewHolder(View theView, Context context, int rowType) {
			super(theView);
			if (rowType == ROW_TYPE_USER_TAG) {
				this.tagName = theView.findViewById(R.id.user_tag_name);
			}
		}
	}

	public void clearDataset() {
		this.mDataset.clear();
	}

	public void addDataset(List<Tag> newDataset) {
		this.mDataset.addAll(newDataset);
	}

	public RecyclerUserTagsAdapter(Context context) {
		mContext = context;
		mDataset = new ArrayList<Tag>();
	}

	@Override
	public RecyclerUserTagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(getLayoutRes(viewType), parent, false);
		ViewHolder vh = new ViewHolder(v, mContext, viewType);

		return vh;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		int rowType = getItemViewType(position);
		final Tag userTag = mDataset.get(position);
		// Skipped rows keep whatever text and colors the recycled holder last had.
		if (userTag != null && mUser != null && rowType == ROW_TYPE_USER_TAG) {
			holder.tagName.setText("");
			// A new drawable is built on each bind, so rows never share one mutable background; a
			// radius of 100 rounds the ends into a pill on short rows.
			final GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setCornerRadius(100);
			gradientDrawable.setColor(Color.parseColor(mUser.getColorPalette().getSecondaryColor()));
			holder.tagName.setText(userTag.getName());
			holder.tagName.setTextColor(Color.parseColor(mUser.getColorPalette().getSecondaryTextColor()));

			holder.tagName.setBackground(gradientDrawable);
		}

	}

	@Override
	public int getItemCount() {
		return mDataset.size();
	}

	@Override
	public int getItemViewType(int position) {
		return ROW_TYPE_USER_TAG;
	}

	/**
	 * Every position maps to listview_user_tag_row, because getItemViewType always returns
	 * ROW_TYPE_USER_TAG.
	 */
	private int getLayoutRes(int rowType) {
		if (ROW_TYPE_USER_TAG == rowType) {
			return R.layout.listview_user_tag_row;
		}

		return R.layout.listview_default;
	}

	public User getUser() {
		return mUser;
	}

	public void setUser(User mUser) {
		this.mUser = mUser;
	}
}
