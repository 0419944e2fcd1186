/*
 * Binds a header row holding two TextViews, with the root also exposed as
 * matchFeedHeaderTextLayout. inflate builds the tree from
 * R.layout.recyclerview_match_feed_list_header_row and hands it to bind. Bind finds the texts by
 * id and returns an instance or throws naming the missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class RecyclerviewMatchFeedListHeaderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView matchFeedHeaderText;

  /**
   * The root itself rather than a looked-up child, so it is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout matchFeedHeaderTextLayout;

  @NonNull
  public final TextView matchFeedSubHeaderText;

  private RecyclerviewMatchFeedListHeaderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView matchFeedHeaderText, @NonNull RelativeLayout matchFeedHeaderTextLayout,
      @NonNull TextView matchFeedSubHeaderText) {
    this.rootView = rootView;
    this.matchFeedHeaderText = matchFeedHeaderText;
    this.matchFeedHeaderTextLayout = matchFeedHeaderTextLayout;
    this.matchFeedSubHeaderText = matchFeedSubHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMatchFeedListHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view to parent itself, only when attachToParent is true; that case needs a non-null
   * parent. The add happens before bind can throw.
   */
  @NonNull
  public static RecyclerviewMatchFeedListHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_match_feed_list_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view, and id then names it in the error.
   */
  @NonNull
  public static RecyclerviewMatchFeedListHeaderRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.match_feed_header_text;
      TextView matchFeedHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedHeaderText == null) {
        break missingId;
      }

      // The root is cast between the two lookups. A missing header text is therefore reported
      // first, while a root that is not a RelativeLayout throws ClassCastException before the
      // sub-header is checked.
      RelativeLayout matchFeedHeaderTextLayout = (RelativeLayout) rootView;

      id = R.id.match_feed_sub_header_text;
      TextView matchFeedSubHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSubHeaderText == null) {
        break missingId;
      }

      return new RecyclerviewMatchFeedListHeaderRowBinding((RelativeLayout) rootView,
          matchFeedHeaderText, matchFeedHeaderTextLayout, matchFeedSubHeaderText);
    }
    // Reached only by a break; id still holds the failed lookup, for example
    // R.id.match_feed_sub_header_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
