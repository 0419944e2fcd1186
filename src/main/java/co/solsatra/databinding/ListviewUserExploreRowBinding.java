/*
 * Wraps one explore row whose root is a ConstraintLayout and exposes its six child views as final
 * fields, so callers can skip repeated lookups. Both inflate overloads end in bind, and callers
 * may also call bind directly on a row they already hold. bind resolves each child by id in a
 * fixed order and either builds the binding or throws with the name of the first id it could not
 * find. The fields are set once in the private constructor, so one instance stays tied to one view
 * tree.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewUserExploreRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonUserAction;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout containerUserStatusOnline;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final SimpleDraweeView imageUserPicture;

  @NonNull
  public final TextView textUserName;

  private ListviewUserExploreRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonUserAction, @NonNull CardView cardView,
      @NonNull RelativeLayout containerUserStatusOnline, @NonNull ImageView imageLock,
      @NonNull SimpleDraweeView imageUserPicture, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.buttonUserAction = buttonUserAction;
    this.cardView = cardView;
    this.containerUserStatusOnline = containerUserStatusOnline;
    this.imageLock = imageLock;
    this.imageUserPicture = imageUserPicture;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUserExploreRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is built detached and gets no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUserExploreRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, which makes inflate return the row's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.listview_user_explore_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUserExploreRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.button_user_action;
      ImageButton buttonUserAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserAction == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container_user_status_online;
      RelativeLayout containerUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (containerUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.image_user_picture;
      SimpleDraweeView imageUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageUserPicture == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ListviewUserExploreRowBinding((ConstraintLayout) rootView, buttonUserAction,
          cardView, containerUserStatusOnline, imageLock, imageUserPicture, textUserName);
    }
    // Example: if card_view is absent, the button lookup has already passed and id holds
    // R.id.card_view, so the message ends with that resource's full name, of the form
    // package:id/card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
