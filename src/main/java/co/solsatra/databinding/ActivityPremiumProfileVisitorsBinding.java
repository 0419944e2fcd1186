/*
 * Binds the profile-visitors layout: a RelativeLayout root with a LinearLayout, a ListView and a
 * RecyclerView, all required. inflate creates the tree and bind looks the three views up by id in
 * a fixed order, stopping at the first missing one. A finished binding always holds all three
 * views plus the root, each final and set once by the private constructor.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityPremiumProfileVisitorsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noProfileVisitorsLayout;

  /**
   * The ListView and the RecyclerView are both required by bind; the binding holds them side by
   * side, and which one gets content is left to the caller.
   */
  @NonNull
  public final ListView profileVisitorsList;

  @NonNull
  public final RecyclerView profileVisitorsRecyclerView;

  private ActivityPremiumProfileVisitorsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noProfileVisitorsLayout, @NonNull ListView profileVisitorsList,
      @NonNull RecyclerView profileVisitorsRecyclerView) {
    this.rootView = rootView;
    this.noProfileVisitorsLayout = noProfileVisitorsLayout;
    this.profileVisitorsList = profileVisitorsList;
    this.profileVisitorsRecyclerView = profileVisitorsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumProfileVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumProfileVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand below, so the returned root is this
    // layout's RelativeLayout; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium_profile_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumProfileVisitorsBinding bind(@NonNull View rootView) {
    // After a break, id is the first failed lookup: if only profile_visitors_list is absent,
    // no_profile_visitors_layout has passed, the RecyclerView is never looked up, and id is
    // R.id.profile_visitors_list.
    int id;
    missingId: {
      id = R.id.no_profile_visitors_layout;
      LinearLayout noProfileVisitorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noProfileVisitorsLayout == null) {
        break missingId;
      }

      id = R.id.profile_visitors_list;
      ListView profileVisitorsList = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorsList == null) {
        break missingId;
      }

      id = R.id.profile_visitors_recycler_view;
      RecyclerView profileVisitorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorsRecyclerView == null) {
        break missingId;
      }

      // Reached only with all three views found; the root cast throws ClassCastException for any
      // root other than a RelativeLayout.
      return new ActivityPremiumProfileVisitorsBinding((RelativeLayout) rootView,
          noProfileVisitorsLayout, profileVisitorsList, profileVisitorsRecyclerView);
    }
    // The resource name in the message points straight at the missing id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
