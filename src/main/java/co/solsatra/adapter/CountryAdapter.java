/*
 * Shows a list of Country items, each row with the country's name and a flag chosen from its
 * country code. It wraps ArrayAdapter over the caller's list and recycles rows through a Holder
 * stored in the view tag.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Country;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<Country> {

    public static final int ROW_TYPE_COUNTRY  = 0;

    Context         mContext;

    /**
     * The resource id 0 is passed because getView inflates rows itself. The context must be an
     * Activity, since getView casts it to get a LayoutInflater.
     */
    public CountryAdapter(Context context, ArrayList<Country> countryArrayList) {
        super(context, 0, countryArrayList);

        mContext = context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Country getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        //Number of different views
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_COUNTRY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int type = getItemViewType(position);
        final Holder holder;
        final Country country = getItem(position);

        // A non-null convertView is assumed to carry a Holder tag, which holds as long as this
        // adapter made it.
        if(convertView == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(getLayoutRes(type), parent, false);

            holder = new Holder();
            holder.countryName = (TextView) convertView.findViewById(R.id.country_name);
            holder.countryFlag = (ImageView) convertView.findViewById(R.id.country_flag);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if(country != null) {
            if(type == ROW_TYPE_COUNTRY) {
                // Clears the recycled row before binding so a view reused from another country
                // shows no stale name or flag.
                holder.countryName.setText("");
                holder.countryFlag.setImageResource(android.R.color.transparent);

                holder.countryName.setText(country.getName());
                // The codes "de", "at" and "ch" are matched exactly and case-sensitively. Any
                // other code, "DE" for example, gets a transparent flag. getCountryCode() must not
                // be null, or equals throws.
                if(country.getCountryCode().equals("de")) {
                    holder.countryFlag.setImageResource(R.mipmap.flag_germany);
                } else if(country.getCountryCode().equals("at")) {
                    holder.countryFlag.setImageResource(R.mipmap.flag_austria);
                } else if(country.getCountryCode().equals("ch")) {
                    holder.countryFlag.setImageResource(R.mipmap.flag_switzerland);
                } else {
                    holder.countryFlag.setImageResource(android.R.color.transparent);
                }
            }
        }

        return convertView;
    }

    /**
     * Only ROW_TYPE_COUNTRY exists, so in practice every row uses the country layout.
     */
    private int getLayoutRes(int rowItemViewType) {
        switch(rowItemViewType) {
            case ROW_TYPE_COUNTRY          : return R.layout.country_layout;
            default                        : return R.layout.listview_default;
        }
    }

    static class Holder {
        TextView countryName;
        ImageView countryFlag;
    }
}
