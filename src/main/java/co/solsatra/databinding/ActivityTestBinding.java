/*
 * Binds the activity_test layout: a ConstraintLayout root holding a floating action button, a
 * Material toolbar, a tab layout, and a toolbar area with logo, marker and location text. Both
 * inflate overloads end in bind, which looks the eight views up in a fixed order. It builds the
 * binding only if all eight are found; otherwise it throws, naming the first missing id. Callers
 * reach the views through the public fields and the root through getRoot().
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout mainToolbarContainer;

  @NonNull
  public final ConstraintLayout mainToolbarContainerLocation;

  @NonNull
  public final TextView mainToolbarLocationText;

  @NonNull
  public final ImageView mainToolbarLogo;

  @NonNull
  public final ImageView mainToolbarMarker;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Several parameters share a type (two ConstraintLayouts, two ImageViews). Swapping arguments in
   * bind would compile and silently bind the wrong views.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ConstraintLayout mainToolbarContainer,
      @NonNull ConstraintLayout mainToolbarContainerLocation,
      @NonNull TextView mainToolbarLocationText, @NonNull ImageView mainToolbarLogo,
      @NonNull ImageView mainToolbarMarker, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.mainToolbarContainer = mainToolbarContainer;
    this.mainToolbarContainerLocation = mainToolbarContainerLocation;
    this.mainToolbarLocationText = mainToolbarLocationText;
    this.mainToolbarLogo = mainToolbarLogo;
    this.mainToolbarMarker = mainToolbarMarker;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created without parent layout parameters.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root itself if asked, so bind gets the ConstraintLayout
   * root and not the parent. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves the first missing id in it. Because the
    // lookups run in the listed order, with both fab and toolbar absent the error names fab.
    missingId: {
      id = R.id.fab;
      // The found view is cast to the field's type on assignment. A view with this id but another
      // class throws ClassCastException instead of taking the missing-id path.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.main_toolbar_container;
      ConstraintLayout mainToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarContainer == null) {
        break missingId;
      }

      id = R.id.main_toolbar_container_location;
      ConstraintLayout mainToolbarContainerLocation = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarContainerLocation == null) {
        break missingId;
      }

      id = R.id.main_toolbar_location_text;
      TextView mainToolbarLocationText = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLocationText == null) {
        break missingId;
      }

      id = R.id.main_toolbar_logo;
      ImageView mainToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLogo == null) {
        break missingId;
      }

      id = R.id.main_toolbar_marker;
      ImageView mainToolbarMarker = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarMarker == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight views were found. The root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout root has another type.
      return new ActivityTestBinding((ConstraintLayout) rootView, fab, mainToolbarContainer,
          mainToolbarContainerLocation, mainToolbarLocationText, mainToolbarLogo, mainToolbarMarker,
          tabLayout, toolbar);
    }
    // getResourceName gives a name like package:id/main_toolbar_logo, so the exception points at
    // the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
