/*
 * Collects the views of fragment_chats_conversations. Its ConstraintLayout root holds a
 * swipe-refresh layout, a RecyclerViewLoadMore list, and an empty-state group with container,
 * icon, title and text. inflate creates the tree, optionally adds it to a parent and passes it to
 * bind. bind resolves the six children in order and only then calls the private constructor, so no
 * instance exists with a null field. The first child that cannot be found ends bind with a
 * NullPointerException carrying its resource name.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class FragmentChatsConversationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout conversationNoContentContainer;

  @NonNull
  public final ImageView conversationNoContentIcon;

  @NonNull
  public final TextView conversationNoContentText;

  @NonNull
  public final TextView conversationNoContentTitle;

  /**
   * Bound to R.id.recycler_view, which, unlike the empty-state ids, has no conversation prefix.
   */
  @NonNull
  public final RecyclerViewLoadMore recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentChatsConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout conversationNoContentContainer,
      @NonNull ImageView conversationNoContentIcon, @NonNull TextView conversationNoContentText,
      @NonNull TextView conversationNoContentTitle,
      @NonNull RecyclerViewLoadMore recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.conversationNoContentContainer = conversationNoContentContainer;
    this.conversationNoContentIcon = conversationNoContentIcon;
    this.conversationNoContentText = conversationNoContentText;
    this.conversationNoContentTitle = conversationNoContentTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams because attachToParent is handled separately below. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_chats_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsConversationsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting. With the title and swipe_refresh both absent, id is
    // conversation_no_content_title when the break happens.
    missingId: {
      id = R.id.conversation_no_content_container;
      LinearLayout conversationNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationNoContentContainer == null) {
        break missingId;
      }

      id = R.id.conversation_no_content_icon;
      ImageView conversationNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationNoContentIcon == null) {
        break missingId;
      }

      id = R.id.conversation_no_content_text;
      TextView conversationNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (conversationNoContentText == null) {
        break missingId;
      }

      id = R.id.conversation_no_content_title;
      TextView conversationNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationNoContentTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The assignment casts to RecyclerViewLoadMore. A different view class under recycler_view
      // throws ClassCastException rather than reaching the missing-view message.
      RecyclerViewLoadMore recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentChatsConversationsBinding((ConstraintLayout) rootView,
          conversationNoContentContainer, conversationNoContentIcon, conversationNoContentText,
          conversationNoContentTitle, recyclerView, swipeRefresh);
    }
    // Reached only by a break. id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
