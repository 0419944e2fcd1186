/*
 * Binds a row made of two arrow ImageViews and a nested RecyclerView, with the root exposed both
 * as rootView and as matchFeedRowLayout. inflate builds the tree from
 * R.layout.recyclerview_match_feed_list_have_time_row and passes its root to bind. Bind resolves
 * the three children by id and either returns an instance or throws naming the first id it could
 * not find.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class RecyclerviewMatchFeedListHaveTimeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView matchFeedHaveTimeArrowLeft;

  @NonNull
  public final ImageView matchFeedHaveTimeArrowRight;

  @NonNull
  public final RecyclerView matchFeedHaveTimeRecycler;

  /**
   * Holds the root itself, not a child, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout matchFeedRowLayout;

  private RecyclerviewMatchFeedListHaveTimeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView matchFeedHaveTimeArrowLeft,
      @NonNull ImageView matchFeedHaveTimeArrowRight,
      @NonNull RecyclerView matchFeedHaveTimeRecycler,
      @NonNull RelativeLayout matchFeedRowLayout) {
    this.rootView = rootView;
    this.matchFeedHaveTimeArrowLeft = matchFeedHaveTimeArrowLeft;
    this.matchFeedHaveTimeArrowRight = matchFeedHaveTimeArrowRight;
    this.matchFeedHaveTimeRecycler = matchFeedHaveTimeRecycler;
    this.matchFeedRowLayout = matchFeedRowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMatchFeedListHaveTimeRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view itself when attachToParent is true, which
   * needs a non-null parent. Because the add happens before bind, the view stays in parent even if
   * bind throws.
   */
  @NonNull
  public static RecyclerviewMatchFeedListHaveTimeRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_match_feed_list_have_time_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the left arrow, then the right arrow, then the recycler. Example: if both arrows exist
   * but the recycler is absent, id ends as R.id.match_feed_have_time_recycler and the break jumps
   * to the throw.
   */
  @NonNull
  public static RecyclerviewMatchFeedListHaveTimeRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.match_feed_have_time_arrow_left;
      ImageView matchFeedHaveTimeArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedHaveTimeArrowLeft == null) {
        break missingId;
      }

      id = R.id.match_feed_have_time_arrow_right;
      ImageView matchFeedHaveTimeArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedHaveTimeArrowRight == null) {
        break missingId;
      }

      id = R.id.match_feed_have_time_recycler;
      RecyclerView matchFeedHaveTimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedHaveTimeRecycler == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a missing child is reported before a root of
      // the wrong type can fail with ClassCastException.
      RelativeLayout matchFeedRowLayout = (RelativeLayout) rootView;

      return new RecyclerviewMatchFeedListHaveTimeRowBinding((RelativeLayout) rootView,
          matchFeedHaveTimeArrowLeft, matchFeedHaveTimeArrowRight, matchFeedHaveTimeRecycler,
          matchFeedRowLayout);
    }
    // Turns the id into a readable name such as "co.solsatra:id/match_feed_have_time_recycler" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
