/*
 * Feeds a sectioned city-picker list from three City lists, one per section constant, which are
 * filled and emptied through the add and clear methods and read back by getters that return the
 * live lists. The list widget asks numberOfSections and numberOfRows for the shape, then calls
 * getSectionHeaderView and getRowView for each position. getRowView first calls
 * getRowItemViewType, which picks a row type from the section and the item's flags, and
 * getLayoutRes turns that type into a layout. Recycled views keep their looked-up children in a
 * Holder or HeaderHolder tag, so findViewById runs only when a view is inflated.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.City;
import co.solsatra.headerlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityHeaderListAdapter extends SectionAdapter {

	//constants
	private static final String TAG = "CityHeaderListAdapter";
	public static final int SECTION_CHOOSE_LOCATION = 0;
	public static final int SECTION_METROPOLIS = 1;
	public static final int SECTION_CITY = 2;

	/**
	 * Row types run from 3 to 6, leaving 0 as the value getRowItemViewType returns when no item
	 * exists, which getLayoutRes maps to the default layout.
	 */
	public static final int ROW_TYPE_CITY = 3;
	public static final int ROW_TYPE_CITY_INFO = 4;
	public static final int ROW_TYPE_NEARBY = 5;
	public static final int ROW_TYPE_OWN_CITY = 6;


	//variables
	Context mContext;

	//listdata
	List<City> mChooseLocations;
	List<City> mMetropolis;
	List<City> mCities;


	public CityHeaderListAdapter(Context context){
		mContext = context;
		mChooseLocations = new ArrayList<City>();
		mMetropolis = new ArrayList<City>();
		mCities = new ArrayList<City>();
	}

	/**
	 * Add or remove content to city lists
	 *
	 */


	public void addChooseLocations( List<City> locationList){
		// Appends without removing duplicates, so call clearChooseLocations first to replace the
		// contents; a null list makes addAll throw.
		mChooseLocations.addAll(locationList);
	}
	public void clearChooseLocations(){
		mChooseLocations.clear();
	}

	/**
	 * Returns the backing list itself, not a copy, so changes the caller makes show up in the
	 * adapter.
	 */
	public List<City> getAllChooseLocations(){
		return mChooseLocations;
	}

	public void addMetropolis( List<City> metropolisList){
		mMetropolis.addAll(metropolisList);
	}
	public void clearMetropolis(){
		mMetropolis.clear();
	}

	public List<City> getAllMetropolis(){
		return mMetropolis;
	}

	public void addCities( List<City> cityList){
		mCities.addAll(cityList);
	}
	public void clearCities(){
		mCities.clear();
	}

	public List<City> getAllCities(){
		return mCities;
	}

	/**
	 * Sectionadapter implementation
	 */
	@Override
	public int numberOfSections() {
		// A fixed count that does not depend on which lists are empty.
		return 2;
	}

	@Override
	public boolean hasSectionHeaderView(int section) {
		return true;
	}

	@Override
	public int numberOfRows(int section) {
		switch (section) {

			case SECTION_CHOOSE_LOCATION:
				return mChooseLocations.size();

			case SECTION_METROPOLIS:
				return mMetropolis.size();

			case SECTION_CITY:
				return mCities.size();
		}
		// Any section number outside the three constants gives zero rows.
		return 0;
	}

	@Override
	public Object getRowItem(int section, int row) {
		switch (section) {

			case SECTION_CHOOSE_LOCATION:
				// A row past the end makes get throw IndexOutOfBoundsException, which is caught
				// and returned as null; callers treat null as "no item".
				try {
					return mChooseLocations.get(row);
				} catch (Exception ex) {
					return null;
				}

			case SECTION_METROPOLIS:
				try {
					return mMetropolis.get(row);
				} catch (Exception ex) {
					return null;
				}

			case SECTION_CITY:
				try {
					return mCities.get(row);
				} catch (Exception ex) {
					return null;
				}
		}

		return null;
	}

	public String getSectionHeaderString(int section) {
		switch (section) {

			case SECTION_CHOOSE_LOCATION:
				return mContext.getResources().getString(R.string.filter_city_title);


			case SECTION_METROPOLIS:
				return mContext.getResources().getString(R.string.choose_city_cities_title);


			case SECTION_CITY:
				return mContext.getResources().getString(R.string.choose_city_other_cities_title);
		}

		return null;
	}
	@Override
	public int getSectionHeaderItemViewType(int section){
		// Every header uses view type 1, which must stay below the count of 2 returned by
		// getSectionHeaderViewTypeCount.
		return 1;
	}
	@Override
	public int getSectionHeaderViewTypeCount(){
		return 2;
	}


	@Override
	public int getRowItemViewType(int section, int row){
		// Example: a choose-location item with isTypeNearbyCity true gives 5, the nearby layout. A
		// metropolis item with isInfo true gives 4. A null item from an out-of-range row gives 0,
		// the default layout.
		City item = (City) getRowItem(section,row);
		if (item!=null){
			if (section == SECTION_CHOOSE_LOCATION){
				if (item.isTypeNearbyCity()){
					return ROW_TYPE_NEARBY;
				}else {
					return ROW_TYPE_OWN_CITY;
				}

			}else{
				if (item.isInfo()){
					return ROW_TYPE_CITY_INFO;
				}else{
					return ROW_TYPE_CITY;
				}
			}
		}
		return 0;
	}


	@Override
	public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
		HeaderHolder holder=null;
		// A recycled view without a HeaderHolder tag was not built here, so a fresh header is
		// inflated instead of casting its tag.
		if (convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
			// The inflater comes from casting the context, so the adapter must be built with an
			// Activity; any other Context throws ClassCastException here.
			convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.listview_choose_city_header_row, parent, false);
			holder = new HeaderHolder();

			holder.headerName = (TextView) convertView.findViewById(R.id.header_text);

			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}

		holder.headerName.setText(getSectionHeaderString(section));

		return convertView;
	}


	private int getLayoutRes(int type) {

		switch (type) {
			case ROW_TYPE_OWN_CITY:
				return R.layout.listview_city_own;

			case ROW_TYPE_NEARBY:
				return R.layout.listview_city_nearby;

			case ROW_TYPE_CITY_INFO:
				return R.layout.listview_city_info_row;

			case ROW_TYPE_CITY:
				return R.layout.listview_city_row;

			default:
				return R.layout.listview_default;
		}
	}

	@Override
	public int getRowViewTypeCount() {
		// Evaluates to 7, so every type getRowItemViewType can return, 0 through 6, is below the
		// count.
		return 1 + ROW_TYPE_OWN_CITY;
	}

	@Override
	public View getRowView(int section, int row, View convertView, ViewGroup parent) {
		int type = getRowItemViewType(section, row);
		Holder holder = null;
		if (convertView == null || !(convertView.getTag() instanceof Holder)) {
			convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(type), parent, false);
			holder = new Holder();

			// All five lookups run whatever the row type; each branch below uses only the holder
			// field tied to its own type.
			holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_icon);
			holder.locationIcon = (ImageView) convertView.findViewById(R.id.location_icon);
			holder.infoText = (TextView) convertView.findViewById(R.id.info_text);
			holder.currentCitySelectIcon = (ImageView) convertView.findViewById(R.id.current_city_select_icon);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		City item = (City) getRowItem(section, row);

		if (type == ROW_TYPE_CITY) {
			if (item != null) {
				holder.cityName.setText("");
				holder.cityName.setText(item.getName());

				// INVISIBLE hides the icon but keeps its space in the row.
				if (item.isSelected()) {
					holder.selectIcon.setVisibility(View.VISIBLE);
				} else {
					holder.selectIcon.setVisibility(View.INVISIBLE);
				}
			}
		}
		if (type == ROW_TYPE_CITY_INFO) {
			holder.infoText.setText("");
			if (item != null) {
				holder.infoText.setText(item.getInfoText());
			}
		}
		if (type == ROW_TYPE_NEARBY) {
			if (item != null) {
				// Nearby and own-city rows share the current-city icon but read different flags:
				// isNearbyCityActive here and isOwnCityActive below.
				if (item.isNearbyCityActive()) {
					holder.currentCitySelectIcon.setVisibility(View.VISIBLE);
				}else{
					holder.currentCitySelectIcon.setVisibility(View.INVISIBLE);
				}

			}
		}
		if (type == ROW_TYPE_OWN_CITY) {
			if (item != null) {
				if (item.isOwnCityActive()) {
					holder.currentCitySelectIcon.setVisibility(View.VISIBLE);
				}else{
					holder.currentCitySelectIcon.setVisibility(View.INVISIBLE);
				}

			}
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so that rebinding a recycled view skips findViewById.
	 */
	static class Holder {
		TextView cityName;
		ImageView selectIcon;
		ImageView locationIcon;
		TextView infoText;
		ImageView currentCitySelectIcon;
	}
	static class HeaderHolder {
		TextView headerName;
	}
}
