/*
 * Shows a list of GooglePlace entries in a RecyclerView, each as one card with photo, name, rating
 * and address. The caller fills the list through clearDataset and addDataset and may set a title
 * color before binding. Tapping a photo opens a confirmation dialog whose positive action, when
 * the Google Maps package is installed, starts a geo view intent centred on the place with a
 * labelled marker.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;
import co.solsatra.dialog.OpenMatchPlaceInMapsDialog;
import co.solsatra.endpoint.Objects.GooglePlace;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerGoogleLocationsAdapter extends RecyclerView.Adapter<RecyclerGoogleLocationsAdapter.ViewHolder> {
    private static final String TAG = RecyclerGoogleLocationsAdapter.class.getSimpleName();

    public final static int ROW_TYPE_GOOGLE_LOCATIONS = 0;

    /**
     * Entries are bound in list order; a null entry leaves its row unfilled.
     */
    ArrayList<GooglePlace> mDataset;
    Context mContext;

    /**
     * Optional color string for place names: null or empty means white, and Color.parseColor
     * throws on a value it cannot read.
     */
    String mTitleColor;

    public RecyclerGoogleLocationsAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<GooglePlace>();
    }

    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Appends without duplicate checks or adapter notification, so the caller refreshes the view.
     */
    public void addDataset(List<GooglePlace> pPlaces) {
        mDataset.addAll(pPlaces);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView googleLocationPicture;
        TextView googleLocationName;
        TextView googleLocationRating;
        TextView googleLocationAddress;

        public ViewHolder(View pView, Context pContext, int pViewType) {
            super(pView);

            if (pViewType == ROW_TYPE_GOOGLE_LOCATIONS) {
                googleLocationPicture = pView.findViewById(R.id.google_location_picture);
                googleLocationName = pView.findViewById(R.id.google_location_name);
                googleLocationRating = pView.findViewById(R.id.google_location_rating);
                googleLocationAddress = pView.findViewById(R.id.google_location_address);
            }

        }
    }

    @Override
    public RecyclerGoogleLocationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        RecyclerGoogleLocationsAdapter.ViewHolder vh = new RecyclerGoogleLocationsAdapter.ViewHolder(v, mContext, viewType);

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerGoogleLocationsAdapter.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final GooglePlace googlePlace = mDataset.get(position);
        if (googlePlace != null) {

            if (viewType == ROW_TYPE_GOOGLE_LOCATIONS) {
                // Customize every item
                holder.googleLocationPicture.setImageResource(android.R.color.transparent);
                // Cleared first because holders are recycled between places.
                holder.googleLocationName.setText("");
                holder.googleLocationRating.setText("");
                holder.googleLocationAddress.setText("");

                holder.googleLocationPicture.setImageURI(googlePlace.getLocationPhoto());
                holder.googleLocationName.setText(googlePlace.getLocationName());
                if (mTitleColor != null && !mTitleColor.isEmpty()) {
                    holder.googleLocationName.setTextColor(Color.parseColor(mTitleColor));
                } else {
                    holder.googleLocationName.setTextColor(Color.WHITE);
                }
                // The numeric rating is shown as text through String.valueOf.
                holder.googleLocationRating.setText(String.valueOf(googlePlace.getLocationRating()));
                holder.googleLocationAddress.setText(googlePlace.getLocationAdress());

                holder.googleLocationPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new OpenMatchPlaceInMapsDialog(mContext, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Confirming does nothing when Maps is missing; the check runs at
                                // confirm time, not when the card is bound.
                                if (isGoogleMapsInstalled(mContext)) {
                                    openGoogleMapsWithLocation(mContext, googlePlace.getLatitude(), googlePlace.getLongitude(), googlePlace);
                                }
                            }
                        }).create().show();
                    }
                });

            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Every position uses the single grid row type.
     */
    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_GOOGLE_LOCATIONS;
    }

    /**
     * Detects Maps by asking PackageManager for its ApplicationInfo, which throws
     * NameNotFoundException when the package is absent.
     */
    public boolean isGoogleMapsInstalled(Context pContext) {
        try {
            pContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a geo URI centred on the coordinates with a q query of lat,lng(label) for a labelled
     * marker, at zoom 16. For 48.1, 11.5 and the name Cafe Roma it yields
     * geo:48.1,11.5?q=48.1%2C11.5(Cafe%20Roma)&z=16, since Uri.encode escapes commas and spaces
     * but keeps parentheses.
     */
    private void openGoogleMapsWithLocation(Context pContext, double pLatitude, double pLongitude, GooglePlace pGooglePlace) {
        if (pGooglePlace != null) {
            // String concatenation turns a null name into the text null rather than throwing.
            String locationTitle = "" + pGooglePlace.getLocationName();
            String geoStamp = "geo:" + pLatitude + "," + pLongitude;

            String markerStamp = pLatitude + "," + pLongitude + "(" + locationTitle + ")";
            String encodedMarkerStamp = Uri.encode(markerStamp);

            Uri gmmUri = Uri.parse(geoStamp + "?q=" + encodedMarkerStamp + "&z=16");
            // The intent names no package, so any app that handles geo URIs may open it.
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmUri);
            pContext.startActivity(mapIntent);
        }
    }

    public String getmTitleColor() {
        return mTitleColor;
    }

    public void setmTitleColor(String pTitleColor) {
        mTitleColor = pTitleColor;
    }

    /**
     * Any type other than the one grid row falls back to the default layout.
     */
    private int getLayoutRes(int pViewType) {
        switch (pViewType) {
            case ROW_TYPE_GOOGLE_LOCATIONS:
                return R.layout.listview_grid_google_location_row;
            default:
                return R.layout.listview_default;
        }
    }
}
