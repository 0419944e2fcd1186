/*
 * Gives typed access to the empty-feed row, rooted at a RelativeLayout. Both inflate overloads
 * produce the tree and hand it to bind. bind looks up four required children by id in order and
 * either returns a binding holding all of them or throws naming the first id it did not find.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewMatchFeedSwipeNoContentRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by id below the root, not the root itself, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout nearbyMatchingNoContentContainer;

  @NonNull
  public final ImageView nearbyMatchingNoContentIcon;

  @NonNull
  public final TextView nearbyMatchingNoContentText;

  @NonNull
  public final TextView nearbyMatchingNoContentTitle;

  private ListviewMatchFeedSwipeNoContentRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout nearbyMatchingNoContentContainer,
      @NonNull ImageView nearbyMatchingNoContentIcon,
      @NonNull TextView nearbyMatchingNoContentText,
      @NonNull TextView nearbyMatchingNoContentTitle) {
    this.rootView = rootView;
    this.nearbyMatchingNoContentContainer = nearbyMatchingNoContentContainer;
    this.nearbyMatchingNoContentIcon = nearbyMatchingNoContentIcon;
    this.nearbyMatchingNoContentText = nearbyMatchingNoContentText;
    this.nearbyMatchingNoContentTitle = nearbyMatchingNoContentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchFeedSwipeNoContentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build LayoutParams from, so the root's layout
    // attributes in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchFeedSwipeNoContentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays unattached here so that bind gets the row's own root. With attachToParent true, the
    // view is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.listview_match_feed_swipe_no_content_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchFeedSwipeNoContentRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups search beneath rootView only, so the container id must sit on a descendant; a
    // matching id on the root itself would count as missing.
    missingId: {
      id = R.id.nearby_matching_no_content_container;
      RelativeLayout nearbyMatchingNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoContentContainer == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_content_icon;
      ImageView nearbyMatchingNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoContentIcon == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_content_text;
      TextView nearbyMatchingNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoContentText == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_content_title;
      TextView nearbyMatchingNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoContentTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup succeeded, so a root of another type passes all the
      // checks and only then throws ClassCastException.
      return new ListviewMatchFeedSwipeNoContentRowBinding((RelativeLayout) rootView,
          nearbyMatchingNoContentContainer, nearbyMatchingNoContentIcon, nearbyMatchingNoContentText,
          nearbyMatchingNoContentTitle);
    }
    // Uses the id from the break to report the readable resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, although no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
