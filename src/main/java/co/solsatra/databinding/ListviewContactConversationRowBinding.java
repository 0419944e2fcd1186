/*
 * Gives typed access to the views of one conversation row layout. inflate builds the tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind casts the
 * root to ConstraintLayout and looks up fourteen child views by id. It then either builds the
 * holder from them or throws, naming the first id it could not find. Every view reference is
 * final, so each instance stays tied to the one view tree it was bound from.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.IconPictureGridView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * All fields are set once in the private constructor, so instances come only from bind, directly
 * or through inflate, and every exposed view is non-null once built.
 */
public final class ListviewContactConversationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root view itself, so this field and getRoot refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final LinearLayout conversationActionLayout;

  @NonNull
  public final CardView conversationIconPictureCard;

  @NonNull
  public final IconPictureGridView conversationIconPictureGrid;

  @NonNull
  public final TextView conversationLastMessage;

  @NonNull
  public final ImageButton conversationMoreButton;

  @NonNull
  public final RelativeLayout conversationPremiumIcon;

  @NonNull
  public final LinearLayout conversationUnreadCircle;

  @NonNull
  public final TextView conversationUnreadMessagesCount;

  @NonNull
  public final TextView conversationUserName;

  @NonNull
  public final SimpleDraweeView conversationUserPicture;

  @NonNull
  public final RelativeLayout conversationUserPictureLayout;

  @NonNull
  public final RelativeLayout conversationUserStatusOnline;

  @NonNull
  public final RelativeLayout divider;

  /**
   * Private so that only bind can build an instance, after it has checked every looked-up view for
   * null; the arguments follow the field order.
   */
  private ListviewContactConversationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout containerText,
      @NonNull LinearLayout conversationActionLayout,
      @NonNull CardView conversationIconPictureCard,
      @NonNull IconPictureGridView conversationIconPictureGrid,
      @NonNull TextView conversationLastMessage, @NonNull ImageButton conversationMoreButton,
      @NonNull RelativeLayout conversationPremiumIcon,
      @NonNull LinearLayout conversationUnreadCircle,
      @NonNull TextView conversationUnreadMessagesCount, @NonNull TextView conversationUserName,
      @NonNull SimpleDraweeView conversationUserPicture,
      @NonNull RelativeLayout conversationUserPictureLayout,
      @NonNull RelativeLayout conversationUserStatusOnline, @NonNull RelativeLayout divider) {
    this.rootView = rootView;
    this.container = container;
    this.containerText = containerText;
    this.conversationActionLayout = conversationActionLayout;
    this.conversationIconPictureCard = conversationIconPictureCard;
    this.conversationIconPictureGrid = conversationIconPictureGrid;
    this.conversationLastMessage = conversationLastMessage;
    this.conversationMoreButton = conversationMoreButton;
    this.conversationPremiumIcon = conversationPremiumIcon;
    this.conversationUnreadCircle = conversationUnreadCircle;
    this.conversationUnreadMessagesCount = conversationUnreadMessagesCount;
    this.conversationUserName = conversationUserName;
    this.conversationUserPicture = conversationUserPicture;
    this.conversationUserPictureLayout = conversationUserPictureLayout;
    this.conversationUserStatusOnline = conversationUserStatusOnline;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent type to build layout params for, so the
   * root's layout size attributes are not applied at inflate time.
   */
  @NonNull
  public static ListviewContactConversationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewContactConversationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and adds the view by hand below; the parent is still
    // passed so the root's layout params are built for that parent's type.
    View root = inflater.inflate(R.layout.listview_contact_conversation_row, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the ConstraintLayout root of this layout; a root of any other type
   * fails with ClassCastException at the first cast.
   */
  @NonNull
  public static ListviewContactConversationRowBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checks run in constructor order, so when several views are missing the error names the
      // earliest one; with both container_text and divider absent, it names container_text.
      id = R.id.container_text;
      LinearLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.conversation_action_layout;
      LinearLayout conversationActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationActionLayout == null) {
        break missingId;
      }

      id = R.id.conversation_icon_picture_card;
      CardView conversationIconPictureCard = ViewBindings.findChildViewById(rootView, id);
      if (conversationIconPictureCard == null) {
        break missingId;
      }

      id = R.id.conversation_icon_picture_grid;
      // findChildViewById is generic and the assignment type fixes the cast, so a view under this
      // id of another class throws ClassCastException rather than the missing-view error.
      IconPictureGridView conversationIconPictureGrid = ViewBindings.findChildViewById(rootView, id);
      if (conversationIconPictureGrid == null) {
        break missingId;
      }

      id = R.id.conversation_last_message;
      TextView conversationLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMessage == null) {
        break missingId;
      }

      id = R.id.conversation_more_button;
      ImageButton conversationMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (conversationMoreButton == null) {
        break missingId;
      }

      id = R.id.conversation_premium_icon;
      RelativeLayout conversationPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationPremiumIcon == null) {
        break missingId;
      }

      id = R.id.conversation_unread_circle;
      LinearLayout conversationUnreadCircle = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadCircle == null) {
        break missingId;
      }

      id = R.id.conversation_unread_messages_count;
      TextView conversationUnreadMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadMessagesCount == null) {
        break missingId;
      }

      id = R.id.conversation_user_name;
      TextView conversationUserName = ViewBindings.findChildViewById(rootView, id);
      if (conversationUserName == null) {
        break missingId;
      }

      id = R.id.conversation_user_picture;
      SimpleDraweeView conversationUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (conversationUserPicture == null) {
        break missingId;
      }

      id = R.id.conversation_user_picture_layout;
      RelativeLayout conversationUserPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationUserPictureLayout == null) {
        break missingId;
      }

      id = R.id.conversation_user_status_online;
      RelativeLayout conversationUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (conversationUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.divider;
      RelativeLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is cast again for the
      // rootView field and is the same object as container.
      return new ListviewContactConversationRowBinding((ConstraintLayout) rootView, container,
          containerText, conversationActionLayout, conversationIconPictureCard,
          conversationIconPictureGrid, conversationLastMessage, conversationMoreButton,
          conversationPremiumIcon, conversationUnreadCircle, conversationUnreadMessagesCount,
          conversationUserName, conversationUserPicture, conversationUserPictureLayout,
          conversationUserStatusOnline, divider);
    }
    // id still holds the value set just before the break, which is the view that was not found;
    // getResourceName renders it in package:type/entry form, for example one ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
