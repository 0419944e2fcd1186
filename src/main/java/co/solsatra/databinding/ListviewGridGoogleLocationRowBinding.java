/*
 * Binds one grid cell showing a place: its picture, name, address, rating text and the layout
 * around the rating. inflate turns the cell layout into views and passes the root to bind; bind
 * can also take a cell view that already exists. bind resolves the five children in a fixed order
 * and returns only when all are found. Otherwise it throws naming the first absent id, so every
 * public field of a returned binding is non-null.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewGridGoogleLocationRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView googleLocationAddress;

    @NonNull
    public final TextView googleLocationName;

    /**
     * A SimpleDraweeView from the Fresco library; this binding only exposes it, and nothing here
     * loads an image into it.
     */
    @NonNull
    public final SimpleDraweeView googleLocationPicture;

    @NonNull
    public final TextView googleLocationRating;

    @NonNull
    public final LinearLayout googleLocationRatingLayout;

    private ListviewGridGoogleLocationRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView googleLocationAddress, @NonNull TextView googleLocationName,
            @NonNull SimpleDraweeView googleLocationPicture,
            @NonNull TextView googleLocationRating, @NonNull LinearLayout googleLocationRatingLayout) {
        this.rootView = rootView;
        this.googleLocationAddress = googleLocationAddress;
        this.googleLocationName = googleLocationName;
        this.googleLocationPicture = googleLocationPicture;
        this.googleLocationRating = googleLocationRating;
        this.googleLocationRatingLayout = googleLocationRatingLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewGridGoogleLocationRowBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is inflated without layout params from
        // a container and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewGridGoogleLocationRowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating rather than passed to the inflater,
        // which keeps the inflated value the row root instead of the parent; a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.listview_grid_google_location_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewGridGoogleLocationRowBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        // Worked case: if address and name are found but the picture is not, the break leaves id
        // equal to R.id.google_location_picture and the rating lookups never run. The exception
        // text then carries that resource name in package:id/google_location_picture form.
        missingId: {
            id = R.id.google_location_address;
            TextView googleLocationAddress = ViewBindings.findChildViewById(rootView, id);
            if (googleLocationAddress == null) {
                break missingId;
            }

            id = R.id.google_location_name;
            TextView googleLocationName = ViewBindings.findChildViewById(rootView, id);
            if (googleLocationName == null) {
                break missingId;
            }

            id = R.id.google_location_picture;
            SimpleDraweeView googleLocationPicture = ViewBindings.findChildViewById(rootView, id);
            if (googleLocationPicture == null) {
                break missingId;
            }

            id = R.id.google_location_rating;
            TextView googleLocationRating = ViewBindings.findChildViewById(rootView, id);
            if (googleLocationRating == null) {
                break missingId;
            }

            id = R.id.google_location_rating_layout;
            LinearLayout googleLocationRatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (googleLocationRatingLayout == null) {
                break missingId;
            }

            return new ListviewGridGoogleLocationRowBinding((RelativeLayout) rootView,
                    googleLocationAddress, googleLocationName, googleLocationPicture,
                    googleLocationRating, googleLocationRatingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
