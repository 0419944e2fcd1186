/*
 * Shows a dialog listing three fixed countries and reports the one the user taps. The constructor
 * inflates the layout, fills a CountryAdapter, wires the click handler and then calls show(), so
 * creating the object already displays it. The returned AlertDialog is kept in mDialog so the
 * click handler can dismiss it. A tap stores the country in mChosenCountry, which the getter and
 * setter expose, and passes it to the optional listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.R;
import co.solsatra.adapter.CountryAdapter;
import co.solsatra.endpoint.Objects.Country;
import co.solsatra.listener.ChooseCountryListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class ChooseCountryDialog extends MaterialAlertDialogBuilder {
    private static final String TAG = "ChooseCountryDialog";
    Context mContext;
    Country mChosenCountry;

    AlertDialog mDialog;

    ListView mCountryList;
    CountryAdapter mCountryAdapter;

    public ChooseCountryDialog(Context context, final ChooseCountryListener chooseCountryListener) {
        super(context);
        mContext = context;

        // The parent is null because the builder hosts this view through setView, not a parent
        // layout.
        View birthdayView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_country, null);
        mCountryList = birthdayView.findViewById(R.id.country_list);
        mCountryAdapter = new CountryAdapter(mContext, new ArrayList<Country>());
        mCountryList.setAdapter(mCountryAdapter);

        // Each entry pairs a localized display name with a two-letter code string.
        mCountryAdapter.add(new Country(context.getResources().getString(R.string.country_germany), "de"));
        mCountryAdapter.add(new Country(context.getResources().getString(R.string.country_austria), "at"));
        mCountryAdapter.add(new Country(context.getResources().getString(R.string.country_switzerland), "ch"));
        mCountryAdapter.notifyDataSetChanged();

        mCountryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Country currentCountry = (Country) mCountryAdapter.getItem(i);
                // A position that yields no item is ignored, and the dialog stays open.
                if (currentCountry != null) {
                    mChosenCountry = currentCountry;
                    if (chooseCountryListener != null) {
                        chooseCountryListener.onChoose(currentCountry);
                    }
                    // mDialog is only assigned at the end of the constructor, but clicks can only
                    // arrive after show(), so it is set by then.
                    mDialog.dismiss();
                }
            }
        });

        // setView must come before show(), because show() builds the dialog from the builder's
        // settings at that moment.
        setView(birthdayView);

        // show & style it as dialog
        mDialog = show();
    }

    /**
     * Returns null until a country is tapped or set through the setter.
     */
    public Country getChosenCountry() {
        return mChosenCountry;
    }

    public void setChosenCountry(Country chosenCountry) {
        mChosenCountry = chosenCountry;
    }
}
