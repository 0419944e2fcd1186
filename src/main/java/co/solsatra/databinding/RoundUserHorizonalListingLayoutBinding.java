/*
 * Binds a round user picture layout whose only child of interest is a Fresco picture view. Callers
 * can obtain the binding by inflating the layout or by binding an existing root. In both cases the
 * picture must be present, or bind throws before any instance is made.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RoundUserHorizonalListingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView roundUserHorizontalListingPicture;

  private RoundUserHorizonalListingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView roundUserHorizontalListingPicture) {
    this.rootView = rootView;
    this.roundUserHorizontalListingPicture = roundUserHorizontalListingPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundUserHorizonalListingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundUserHorizonalListingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses the parent for layout params, so sizing attributes on
    // the root resolve against it; adding it is handled separately below.
    View root = inflater.inflate(R.layout.round_user_horizonal_listing_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so the flag and the parent go
      // together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundUserHorizonalListingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.round_user_horizontal_listing_picture;
      SimpleDraweeView roundUserHorizontalListingPicture = ViewBindings.findChildViewById(rootView, id);
      if (roundUserHorizontalListingPicture == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must stay a RelativeLayout
      // for bind to succeed.
      return new RoundUserHorizonalListingLayoutBinding((RelativeLayout) rootView,
          roundUserHorizontalListingPicture);
    }
    // The only id this block can fail on is round_user_horizontal_listing_picture, and that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
