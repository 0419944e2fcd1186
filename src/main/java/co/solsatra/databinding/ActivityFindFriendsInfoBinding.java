/*
 * Binds the activity_find_friends_info layout: a continue button found by ID plus a main layout
 * that is the root view itself. inflate creates the tree from the layout resource and hands it to
 * bind, which is also used on trees inflated elsewhere. Only one child lookup can fail, so only
 * that button's ID can appear in the exception.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityFindFriendsInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueFloatingButton;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself to this field
   * instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout findFriendsInfoMainLayout;

  private ActivityFindFriendsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueFloatingButton,
      @NonNull RelativeLayout findFriendsInfoMainLayout) {
    this.rootView = rootView;
    this.continueFloatingButton = continueFloatingButton;
    this.findFriendsInfoMainLayout = findFriendsInfoMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindFriendsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent and no layout params from one; the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindFriendsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the parent is used only for layout params during inflation;
    // attachToParent true with a null parent cannot be added.
    View root = inflater.inflate(R.layout.activity_find_friends_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindFriendsInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.continue_floating_button;
      Button continueFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (continueFloatingButton == null) {
        break missingId;
      }

      // The root serves as the main layout and is never searched for, so it cannot be the missing
      // ID. A root that is not a RelativeLayout fails with a ClassCastException here instead.
      RelativeLayout findFriendsInfoMainLayout = (RelativeLayout) rootView;

      return new ActivityFindFriendsInfoBinding((RelativeLayout) rootView,
          continueFloatingButton, findFriendsInfoMainLayout);
    }
    // getResourceName maps the stored id to its resource name for the message, so the failure
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
