/*
 * Binds the activity_fullscreen_premium layout: a buy button inside its container, a plan info
 * text, a loading container with its progress bar, and a recycler view. The inflate overloads
 * build the view tree from the layout resource and send its root to bind. bind resolves all six
 * children by ID in a fixed order and returns one object that holds them with the root. If any
 * child cannot be found, no binding is made and a NullPointerException names the first absent ID.
 * Callers read the views through the public final fields after binding, and no field changes
 * afterwards.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityFullscreenPremiumBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buyButton;

  /**
   * A RelativeLayout found by its own ID below the root; it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout buyButtonContainer;

  @NonNull
  public final TextView buyButtonCurrentPlanInfo;

  @NonNull
  public final RelativeLayout fullscreenPremiumLoadingContainer;

  @NonNull
  public final ProgressBar fullscreenPremiumLoadingProgressBar;

  @NonNull
  public final RecyclerView fullscreenPremiumRecyclerView;

  private ActivityFullscreenPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buyButton, @NonNull RelativeLayout buyButtonContainer,
      @NonNull TextView buyButtonCurrentPlanInfo,
      @NonNull RelativeLayout fullscreenPremiumLoadingContainer,
      @NonNull ProgressBar fullscreenPremiumLoadingProgressBar,
      @NonNull RecyclerView fullscreenPremiumRecyclerView) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyButtonContainer = buyButtonContainer;
    this.buyButtonCurrentPlanInfo = buyButtonCurrentPlanInfo;
    this.fullscreenPremiumLoadingContainer = fullscreenPremiumLoadingContainer;
    this.fullscreenPremiumLoadingProgressBar = fullscreenPremiumLoadingProgressBar;
    this.fullscreenPremiumRecyclerView = fullscreenPremiumRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fullscreen_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenPremiumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each of the six lookups sets id before searching, so a break always leaves id pointing at
    // the view that failed. For example, if the progress bar is absent, the exception names
    // fullscreen_premium_loading_progress_bar and the recycler view is never checked.
    missingId: {
      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_button_container;
      RelativeLayout buyButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonContainer == null) {
        break missingId;
      }

      id = R.id.buy_button_current_plan_info;
      TextView buyButtonCurrentPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonCurrentPlanInfo == null) {
        break missingId;
      }

      id = R.id.fullscreen_premium_loading_container;
      RelativeLayout fullscreenPremiumLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPremiumLoadingContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_premium_loading_progress_bar;
      ProgressBar fullscreenPremiumLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPremiumLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.fullscreen_premium_recycler_view;
      RecyclerView fullscreenPremiumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPremiumRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all children have been found, so a non-RelativeLayout root is
      // reported as a ClassCastException only when every ID is present.
      return new ActivityFullscreenPremiumBinding((RelativeLayout) rootView, buyButton,
          buyButtonContainer, buyButtonCurrentPlanInfo, fullscreenPremiumLoadingContainer,
          fullscreenPremiumLoadingProgressBar, fullscreenPremiumRecyclerView);
    }
    // Runs only after a break; the resource name of id identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
