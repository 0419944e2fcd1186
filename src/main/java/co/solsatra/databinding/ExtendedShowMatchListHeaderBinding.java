/*
 * Binds a match list header: a LinearLayout root that also fills the placeholder field, plus a
 * status card holding an icon and an info text. bind casts the root first, then looks up the card,
 * icon and text by id in that order. It returns a binding only if all three exist, and otherwise
 * throws with the resource name of the first one missing. inflate builds the layout without
 * attaching it and hands the root to bind.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ExtendedShowMatchListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout extendedShowMatchHeaderListPlaceholder;

  @NonNull
  public final CardView extendedShowMatchStatusCardView;

  @NonNull
  public final ImageView extendedShowMatchStatusIcon;

  @NonNull
  public final TextView extendedShowMatchStatusInfo;

  private ExtendedShowMatchListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout extendedShowMatchHeaderListPlaceholder,
      @NonNull CardView extendedShowMatchStatusCardView,
      @NonNull ImageView extendedShowMatchStatusIcon,
      @NonNull TextView extendedShowMatchStatusInfo) {
    this.rootView = rootView;
    this.extendedShowMatchHeaderListPlaceholder = extendedShowMatchHeaderListPlaceholder;
    this.extendedShowMatchStatusCardView = extendedShowMatchStatusCardView;
    this.extendedShowMatchStatusIcon = extendedShowMatchStatusIcon;
    this.extendedShowMatchStatusInfo = extendedShowMatchStatusInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedShowMatchListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedShowMatchListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the header's own root and not the parent; addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.extended_show_match_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedShowMatchListHeaderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    LinearLayout extendedShowMatchHeaderListPlaceholder = (LinearLayout) rootView;

    int id;
    // The root cast above runs before any lookup. A root that is not a LinearLayout therefore
    // throws a ClassCastException instead of the missing-view error.
    missingId: {
      id = R.id.extended_show_match_status_card_view;
      CardView extendedShowMatchStatusCardView = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchStatusCardView == null) {
        break missingId;
      }

      id = R.id.extended_show_match_status_icon;
      ImageView extendedShowMatchStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchStatusIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_status_info;
      TextView extendedShowMatchStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchStatusInfo == null) {
        break missingId;
      }

      return new ExtendedShowMatchListHeaderBinding((LinearLayout) rootView,
          extendedShowMatchHeaderListPlaceholder, extendedShowMatchStatusCardView,
          extendedShowMatchStatusIcon, extendedShowMatchStatusInfo);
    }
    // Because the checks run in order, a layout lacking both the icon and the info text reports
    // only the icon, since the icon check breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
