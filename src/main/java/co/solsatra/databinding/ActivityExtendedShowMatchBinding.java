/*
 * Binds the views of the activity_extended_show_match layout, rooted at a RelativeLayout, to typed
 * final fields. The inflate overloads create the view tree and delegate to bind, which resolves
 * eleven required children by ID, stops at the first one that is absent, and otherwise passes them
 * all to the private constructor. Callers then work only through the public fields and getRoot;
 * the class keeps no state that changes after construction.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class ActivityExtendedShowMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton extendedShowMatchActionButton;

  @NonNull
  public final RelativeLayout extendedShowMatchActionbarLayout;

  @NonNull
  public final TextView extendedShowMatchActionbarSubtitle;

  @NonNull
  public final TextView extendedShowMatchActionbarTitle;

  @NonNull
  public final ImageButton extendedShowMatchCloseButton;

  @NonNull
  public final ImageButton extendedShowMatchComeLaterButton;

  @NonNull
  public final ImageButton extendedShowMatchExportMatchButton;

  @NonNull
  public final ProgressBar extendedShowMatchLoading;

  @NonNull
  public final TextView extendedShowMatchMoreButton;

  /**
   * Typed as the app's RecyclerViewLoadMore, so the view at extended_show_match_recycler_list must
   * be that class or a subclass; a plain RecyclerView there would throw ClassCastException in
   * bind.
   */
  @NonNull
  public final RecyclerViewLoadMore extendedShowMatchRecyclerList;

  @NonNull
  public final ImageButton extendedShowMatchSickButton;

  /**
   * Reachable only from bind; the arguments arrive already checked for null and are stored as
   * given.
   */
  private ActivityExtendedShowMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton extendedShowMatchActionButton,
      @NonNull RelativeLayout extendedShowMatchActionbarLayout,
      @NonNull TextView extendedShowMatchActionbarSubtitle,
      @NonNull TextView extendedShowMatchActionbarTitle,
      @NonNull ImageButton extendedShowMatchCloseButton,
      @NonNull ImageButton extendedShowMatchComeLaterButton,
      @NonNull ImageButton extendedShowMatchExportMatchButton,
      @NonNull ProgressBar extendedShowMatchLoading, @NonNull TextView extendedShowMatchMoreButton,
      @NonNull RecyclerViewLoadMore extendedShowMatchRecyclerList,
      @NonNull ImageButton extendedShowMatchSickButton) {
    this.rootView = rootView;
    this.extendedShowMatchActionButton = extendedShowMatchActionButton;
    this.extendedShowMatchActionbarLayout = extendedShowMatchActionbarLayout;
    this.extendedShowMatchActionbarSubtitle = extendedShowMatchActionbarSubtitle;
    this.extendedShowMatchActionbarTitle = extendedShowMatchActionbarTitle;
    this.extendedShowMatchCloseButton = extendedShowMatchCloseButton;
    this.extendedShowMatchComeLaterButton = extendedShowMatchComeLaterButton;
    this.extendedShowMatchExportMatchButton = extendedShowMatchExportMatchButton;
    this.extendedShowMatchLoading = extendedShowMatchLoading;
    this.extendedShowMatchMoreButton = extendedShowMatchMoreButton;
    this.extendedShowMatchRecyclerList = extendedShowMatchRecyclerList;
    this.extendedShowMatchSickButton = extendedShowMatchSickButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same instance that was passed to bind, cast once to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityExtendedShowMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtendedShowMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning parent instead of the new root, while a
    // non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_extended_show_match, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException, so
    // callers must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityExtendedShowMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that comes back null jumps past the return to the exception code, carrying the
    // failing resource ID in id.
    missingId: {
      id = R.id.extended_show_match_action_button;
      // Returns null when no child of rootView has this ID; a child of the wrong class throws
      // ClassCastException here instead of breaking out.
      ImageButton extendedShowMatchActionButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchActionButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_actionbar_layout;
      RelativeLayout extendedShowMatchActionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchActionbarLayout == null) {
        break missingId;
      }

      id = R.id.extended_show_match_actionbar_subtitle;
      TextView extendedShowMatchActionbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchActionbarSubtitle == null) {
        break missingId;
      }

      id = R.id.extended_show_match_actionbar_title;
      TextView extendedShowMatchActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchActionbarTitle == null) {
        break missingId;
      }

      id = R.id.extended_show_match_close_button;
      ImageButton extendedShowMatchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchCloseButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_come_later_button;
      ImageButton extendedShowMatchComeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchComeLaterButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_export_match_button;
      ImageButton extendedShowMatchExportMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchExportMatchButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_loading;
      ProgressBar extendedShowMatchLoading = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchLoading == null) {
        break missingId;
      }

      id = R.id.extended_show_match_more_button;
      TextView extendedShowMatchMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchMoreButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_recycler_list;
      // The custom list class must match exactly here: the declared type decides the cast that
      // runs on this assignment.
      RecyclerViewLoadMore extendedShowMatchRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchRecyclerList == null) {
        break missingId;
      }

      id = R.id.extended_show_match_sick_button;
      ImageButton extendedShowMatchSickButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchSickButton == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ActivityExtendedShowMatchBinding((RelativeLayout) rootView,
          extendedShowMatchActionButton, extendedShowMatchActionbarLayout,
          extendedShowMatchActionbarSubtitle, extendedShowMatchActionbarTitle,
          extendedShowMatchCloseButton, extendedShowMatchComeLaterButton,
          extendedShowMatchExportMatchButton, extendedShowMatchLoading, extendedShowMatchMoreButton,
          extendedShowMatchRecyclerList, extendedShowMatchSickButton);
    }
    // getResourceName maps the ID left in id to a package:type/entry string, for example one
    // ending in id/extended_show_match_loading when the loading view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since lookups run top to bottom and stop at the
    // first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
