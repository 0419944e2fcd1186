/*
 * Turns the inflated R.layout.fragment_my_matching_invited tree into one object with a typed
 * reference to each of six required child views: a list, a CustomSwipeToRefresh container and four
 * empty-state views. Both inflate overloads build the tree and pass it to bind. bind looks up each
 * child by id and throws, naming the first id it cannot find. Only bind calls the private
 * constructor, so every instance a caller receives has all fields filled. getRoot returns the same
 * root view that bind was given.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.CustomSwipeToRefresh;

public final class FragmentMyMatchingInvitedBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to FrameLayout. If the layout's root element is any
   * other type, bind throws ClassCastException instead of returning.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the five below are assigned once, from lookups that bind has already checked
   * for null, so the NonNull marks hold for the object's whole life.
   */
  @NonNull
  public final RecyclerView matchFeedRecycleListview;

  @NonNull
  public final CustomSwipeToRefresh matchFeedSwiperefresh;

  @NonNull
  public final LinearLayout myMatchingNoContentContainer;

  @NonNull
  public final ImageView myMatchingNoContentIcon;

  @NonNull
  public final TextView myMatchingNoContentText;

  @NonNull
  public final TextView myMatchingNoContentTitle;

  /**
   * The argument order must match the call at the end of bind. The two TextView parameters are
   * adjacent, so swapping them would still compile but would bind the title and text views the
   * wrong way round.
   */
  private FragmentMyMatchingInvitedBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView matchFeedRecycleListview,
      @NonNull CustomSwipeToRefresh matchFeedSwiperefresh,
      @NonNull LinearLayout myMatchingNoContentContainer, @NonNull ImageView myMatchingNoContentIcon,
      @NonNull TextView myMatchingNoContentText, @NonNull TextView myMatchingNoContentTitle) {
    this.rootView = rootView;
    this.matchFeedRecycleListview = matchFeedRecycleListview;
    this.matchFeedSwiperefresh = matchFeedSwiperefresh;
    this.myMatchingNoContentContainer = myMatchingNoContentContainer;
    this.myMatchingNoContentIcon = myMatchingNoContentIcon;
    this.myMatchingNoContentText = myMatchingNoContentText;
    this.myMatchingNoContentTitle = myMatchingNoContentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMatchingInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to create the root's layout
    // params, so size attributes on the root element are not applied until something adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMatchingInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always passes attachToRoot false, so the returned view is the layout's own root
    // rather than parent. The parent is still passed so that the root gets layout params generated
    // from it.
    View root = inflater.inflate(R.layout.fragment_my_matching_invited, parent, false);
    // Attaching happens by hand here, so attachToParent true requires a non-null parent. A null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMatchingInvitedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block. That skips the return and falls through
    // to the throw below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.match_feed_recycle_listview;
      RecyclerView matchFeedRecycleListview = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedRecycleListview == null) {
        break missingId;
      }

      id = R.id.match_feed_swiperefresh;
      CustomSwipeToRefresh matchFeedSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwiperefresh == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_container;
      LinearLayout myMatchingNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentContainer == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_icon;
      ImageView myMatchingNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentIcon == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_text;
      TextView myMatchingNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentText == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_title;
      TextView myMatchingNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentTitle == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned a view.
      return new FragmentMyMatchingInvitedBinding((FrameLayout) rootView, matchFeedRecycleListview,
          matchFeedSwiperefresh, myMatchingNoContentContainer, myMatchingNoContentIcon,
          myMatchingNoContentText, myMatchingNoContentTitle);
    }
    // For example, if my_matching_no_content_icon is absent, the first three lookups succeed and
    // id stays at R.id.my_matching_no_content_icon. The message then ends with that name in
    // package:id/entry form. Ids after the first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
