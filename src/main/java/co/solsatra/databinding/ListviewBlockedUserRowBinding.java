/*
 * Wraps one inflated blocked-user row whose root is a CardView, and holds typed references to its
 * picture, info text, action button and status containers. Callers either use inflate, which
 * builds the view and hands it to bind, or pass an existing row view straight to bind. bind looks
 * up each required child by id in a fixed order. It either builds the holder or throws, naming the
 * first id it could not find. Once built, every field points into the same view tree and never
 * changes.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances come only from bind, since the constructor is private, so every instance has passed
 * all seven id checks.
 */
public final class ListviewBlockedUserRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton blockedUserButton;

  @NonNull
  public final TextView blockedUserInfos;

  @NonNull
  public final RelativeLayout blockedUserInfosBottomContainer;

  @NonNull
  public final RelativeLayout blockedUserInfosMainContainer;

  @NonNull
  public final SimpleDraweeView blockedUserPicture;

  @NonNull
  public final RelativeLayout blockedUserStatusOnline;

  @NonNull
  public final RelativeLayout blockedUserStatusOnlineContainer;

  /**
   * Refers to the very same CardView as rootView; bind assigns both from one cast, so changes made
   * through either one affect a single view.
   */
  @NonNull
  public final CardView favoredRoot;

  private ListviewBlockedUserRowBinding(@NonNull CardView rootView,
      @NonNull ImageButton blockedUserButton, @NonNull TextView blockedUserInfos,
      @NonNull RelativeLayout blockedUserInfosBottomContainer,
      @NonNull RelativeLayout blockedUserInfosMainContainer,
      @NonNull SimpleDraweeView blockedUserPicture,
      @NonNull RelativeLayout blockedUserStatusOnline,
      @NonNull RelativeLayout blockedUserStatusOnlineContainer, @NonNull CardView favoredRoot) {
    this.rootView = rootView;
    this.blockedUserButton = blockedUserButton;
    this.blockedUserInfos = blockedUserInfos;
    this.blockedUserInfosBottomContainer = blockedUserInfosBottomContainer;
    this.blockedUserInfosMainContainer = blockedUserInfosMainContainer;
    this.blockedUserPicture = blockedUserPicture;
    this.blockedUserStatusOnline = blockedUserStatusOnline;
    this.blockedUserStatusOnlineContainer = blockedUserStatusOnlineContainer;
    this.favoredRoot = favoredRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root's layout_* attributes get no parent to
   * resolve against and the row is attached nowhere.
   */
  @NonNull
  public static ListviewBlockedUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewBlockedUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attaching is
    // always false here. That keeps the return value the row itself rather than the parent;
    // attachment, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.listview_blocked_user_row, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only after the row has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so on failure the shared throw reports
   * exactly the lookup that failed. For example, if the picture is absent, id still holds
   * R.id.blocked_user_picture when control reaches the throw.
   */
  @NonNull
  public static ListviewBlockedUserRowBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this labeled block skips the return and falls through to the throw, so the
    // block ends normally only by returning a complete binding.
    missingId: {
      id = R.id.blocked_user_button;
      ImageButton blockedUserButton = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserButton == null) {
        break missingId;
      }

      id = R.id.blocked_user_infos;
      TextView blockedUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserInfos == null) {
        break missingId;
      }

      id = R.id.blocked_user_infos_bottom_container;
      RelativeLayout blockedUserInfosBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserInfosBottomContainer == null) {
        break missingId;
      }

      id = R.id.blocked_user_infos_main_container;
      RelativeLayout blockedUserInfosMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserInfosMainContainer == null) {
        break missingId;
      }

      id = R.id.blocked_user_picture;
      SimpleDraweeView blockedUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserPicture == null) {
        break missingId;
      }

      id = R.id.blocked_user_status_online;
      RelativeLayout blockedUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.blocked_user_status_online_container;
      RelativeLayout blockedUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedUserStatusOnlineContainer == null) {
        break missingId;
      }

      // The cast comes after all child lookups, so a root that is not a CardView fails with
      // ClassCastException only once every child was found; a missing child is reported first.
      CardView favoredRoot = (CardView) rootView;

      return new ListviewBlockedUserRowBinding((CardView) rootView, blockedUserButton,
          blockedUserInfos, blockedUserInfosBottomContainer, blockedUserInfosMainContainer,
          blockedUserPicture, blockedUserStatusOnline, blockedUserStatusOnlineContainer,
          favoredRoot);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
