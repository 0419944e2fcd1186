/*
 * Shows place categories in a plain list, each row holding an emoji looked up from the category id
 * next to the category name. The ArrayAdapter base owns the list and its count, and rows are
 * recycled through a Holder kept on each view's tag. The context must be an Activity, because
 * getView casts it to reach the layout inflater.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.PlaceCategory;

import java.util.ArrayList;

public class PlaceCategoryAdapter extends ArrayAdapter<PlaceCategory> {

	public static final int ROW_TYPE_CATEGORY = 0x00;

	Context mContext;

	public PlaceCategoryAdapter(Context context, ArrayList<PlaceCategory> places) {
		// Zero is passed as the resource id because getView inflates its own layouts and never
		// uses the base class's default view.
		super(context, 0, places);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public PlaceCategory getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return ROW_TYPE_CATEGORY;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final int rowType = getItemViewType(position);

		Holder holder;
		// A recycled view is assumed to carry a Holder tag, which holds because this adapter
		// inflates all of its own rows.
		if (convertView == null) {
			convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(rowType), parent, false);
			holder = new Holder();

			holder.categoryIcon = (TextView) convertView.findViewById(R.id.category_icon);
			holder.categoryName = (TextView) convertView.findViewById(R.id.category_name);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final PlaceCategory item = getItem(position);
		// A null item returns the view as it is, possibly still showing the previous category.
		if (item == null) {
			return convertView;
		}

        // Clear subviews
        holder.categoryIcon.setText("");
        // Both fields are cleared first, so a recycled row never keeps text from the previous
        // category.
        holder.categoryName.setText("");

		if (rowType == ROW_TYPE_CATEGORY) {
            // The emoji is chosen from the category id through BaseActivity.
            holder.categoryIcon.setText(BaseActivity.getPlaceCategoryEmoji(item.getId()));
            holder.categoryName.setText(item.getName());
		}

		return convertView;
	}

	static class Holder {
        TextView categoryIcon;
		TextView categoryName;
	}

	/**
	 * The category type uses the category layout; any other type falls back to the default list
	 * layout.
	 */
	private int getLayoutRes(int rowType) {
		switch (rowType) {
		case ROW_TYPE_CATEGORY:
			return R.layout.category_layout;
		default:
			return R.layout.listview_default;
		}
	}
}
