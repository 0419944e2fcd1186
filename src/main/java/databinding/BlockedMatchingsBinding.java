/*
 * Inflates or wraps the blocked-matchings layout and hands out its empty-state text, list,
 * pull-to-refresh layout and toolbar as non-null final fields. inflate only creates the view tree
 * and passes its root to bind. bind resolves the four IDs one after another and builds the binding
 * only when all of them are found. The instance holds no state beyond these view references, so it
 * lives as long as the views it points to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * Binds the fragment_blocked_matchings layout, whose root is a LinearLayout: the toolbar, the list in
 * its pull-to-refresh layout and the empty state text.
 */
public final class BlockedMatchingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way in, and it has already checked every argument for null.
   */
  private BlockedMatchingsBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyState,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedMatchingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload passes no parent and no attachment, leaving the root without
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedMatchingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned view is the layout root even
    // when a parent is given; the parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_blocked_matchings, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException, so callers that
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedMatchingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: empty_state, recycler_view, swipe_refresh, toolbar. id is
    // reassigned before each lookup so that, on break, it names the first view that was not found.
    missingId: {
      id = R.id.empty_state;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself.
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the declared type of getRoot; a different root
      // type throws ClassCastException.
      return new BlockedMatchingsBinding((LinearLayout) rootView, emptyState, recyclerView,
          swipeRefresh, toolbar);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException before the
    // NullPointerException below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
