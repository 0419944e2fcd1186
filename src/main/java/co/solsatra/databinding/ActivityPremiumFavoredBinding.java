/*
 * Binds the favored layout, whose RelativeLayout root holds a ListView, a RecyclerView and a
 * LinearLayout named noFavoredLayout. Both inflate overloads route through bind, which requires
 * all three ids and throws a NullPointerException naming the first one absent. The result exposes
 * the three views as final fields alongside the root.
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

public final class ActivityPremiumFavoredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fails unless the layout declares both this ListView and the RecyclerView below, so
   * neither can be dropped from the layout alone.
   */
  @NonNull
  public final ListView favoredList;

  @NonNull
  public final RecyclerView favoredRecycleview;

  @NonNull
  public final LinearLayout noFavoredLayout;

  private ActivityPremiumFavoredBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView favoredList, @NonNull RecyclerView favoredRecycleview,
      @NonNull LinearLayout noFavoredLayout) {
    this.rootView = rootView;
    this.favoredList = favoredList;
    this.favoredRecycleview = favoredRecycleview;
    this.noFavoredLayout = noFavoredLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumFavoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumFavoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached by hand only on request; a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.activity_premium_favored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumFavoredBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception below reports the first missing one of
    // favored_list, favored_recycleview, no_favored_layout in that order.
    int id;
    missingId: {
      id = R.id.favored_list;
      ListView favoredList = ViewBindings.findChildViewById(rootView, id);
      if (favoredList == null) {
        break missingId;
      }

      id = R.id.favored_recycleview;
      RecyclerView favoredRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (favoredRecycleview == null) {
        break missingId;
      }

      id = R.id.no_favored_layout;
      LinearLayout noFavoredLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFavoredLayout == null) {
        break missingId;
      }

      // All three lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ActivityPremiumFavoredBinding((RelativeLayout) rootView, favoredList,
          favoredRecycleview, noFavoredLayout);
    }
    // Resolves the failed int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
