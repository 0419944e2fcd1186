/*
 * Wraps the activity_promo_premium layout, exposing a loading container, its progress bar and a
 * RecyclerView as non-null fields. inflate produces the tree and bind resolves each view by ID in
 * order. bind alone calls the private constructor, so a returned binding never lacks a view. A
 * missing ID stops binding with a NullPointerException naming that resource.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityPromoPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout found below the root, not the root itself, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout promoPremiumLoadingContainer;

  @NonNull
  public final ProgressBar promoPremiumLoadingProgressBar;

  @NonNull
  public final RecyclerView promoPremiumRecyclerView;

  private ActivityPromoPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout promoPremiumLoadingContainer,
      @NonNull ProgressBar promoPremiumLoadingProgressBar,
      @NonNull RecyclerView promoPremiumRecyclerView) {
    this.rootView = rootView;
    this.promoPremiumLoadingContainer = promoPremiumLoadingContainer;
    this.promoPremiumLoadingProgressBar = promoPremiumLoadingProgressBar;
    this.promoPremiumRecyclerView = promoPremiumRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promo_premium, parent, false);
    // Attaching is done here rather than by the inflater, so root stays the inflated layout. A
    // null parent with attachToParent true makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promo_premium_loading_container;
      RelativeLayout promoPremiumLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumLoadingContainer == null) {
        break missingId;
      }

      id = R.id.promo_premium_loading_progress_bar;
      ProgressBar promoPremiumLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.promo_premium_recycler_view;
      RecyclerView promoPremiumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumRecyclerView == null) {
        break missingId;
      }

      // The root is cast unchecked; a layout whose top view is not a RelativeLayout fails with
      // ClassCastException here even though every child was found.
      return new ActivityPromoPremiumBinding((RelativeLayout) rootView,
          promoPremiumLoadingContainer, promoPremiumLoadingProgressBar, promoPremiumRecyclerView);
    }
    // Example: if only promo_premium_recycler_view is missing, the first two lookups succeed, id
    // holds R.id.promo_premium_recycler_view at the break, and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
