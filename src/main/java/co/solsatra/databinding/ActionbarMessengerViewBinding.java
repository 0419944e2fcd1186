/*
 * Gives typed access to the views of the actionbar_messenger_view layout. inflate builds the view
 * tree, and bind looks up the picture, the title and the inner layout by id, so callers read
 * fields instead of calling findViewById. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first missing view. The root view must be a RelativeLayout
 * because bind casts it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActionbarMessengerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView actionbarConversationPicture;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final LinearLayout layout;

  private ActionbarMessengerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView actionbarConversationPicture, @NonNull TextView actionbarTitle,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.actionbarConversationPicture = actionbarConversationPicture;
    this.actionbarTitle = actionbarTitle;
    this.layout = layout;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarMessengerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMessengerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means root is always the layout's own root. Inflating with
    // attach set would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.actionbar_messenger_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarMessengerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break out of this labelled block skips the return and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.actionbar_conversation_picture;
      SimpleDraweeView actionbarConversationPicture = ViewBindings.findChildViewById(rootView, id);
      if (actionbarConversationPicture == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new ActionbarMessengerViewBinding((RelativeLayout) rootView,
          actionbarConversationPicture, actionbarTitle, layout);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
