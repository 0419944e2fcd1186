/*
 * Binds the joined-users layout, rooted at a RelativeLayout, to its card view and an
 * AsymmetricGridView. inflate builds the tree from the layout resource, and bind looks both views
 * up by id. bind either returns the binding or throws a NullPointerException naming whichever id
 * was missing first.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.asymmetricGridView.AsymmetricGridView;

public final class ListviewShowMatchJoinedUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView matchCard;

  @NonNull
  public final AsymmetricGridView showMatchJoinedUsersAsymmetricGridView;

  private ListviewShowMatchJoinedUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView matchCard,
      @NonNull AsymmetricGridView showMatchJoinedUsersAsymmetricGridView) {
    this.rootView = rootView;
    this.matchCard = matchCard;
    this.showMatchJoinedUsersAsymmetricGridView = showMatchJoinedUsersAsymmetricGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewShowMatchJoinedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewShowMatchJoinedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching, so bind receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.listview_show_match_joined_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewShowMatchJoinedUsersBinding bind(@NonNull View rootView) {
    int id;
    // If the card is missing, the grid view is never looked up, and id still holds the card's id
    // for the message.
    missingId: {
      id = R.id.match_card;
      CardView matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.show_match_joined_users_asymmetric_grid_view;
      // The generic lookup is typed by this variable, so a view of another class under this id
      // throws ClassCastException at the assignment rather than the missing-view error.
      AsymmetricGridView showMatchJoinedUsersAsymmetricGridView = ViewBindings.findChildViewById(rootView, id);
      if (showMatchJoinedUsersAsymmetricGridView == null) {
        break missingId;
      }

      // Reached only with both views found; a root that is not a RelativeLayout fails this cast.
      return new ListviewShowMatchJoinedUsersBinding((RelativeLayout) rootView, matchCard,
          showMatchJoinedUsersAsymmetricGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
