/*
 * Binds the rating-match header layout, rooted at a RelativeLayout, to typed references for its
 * emoji row, rating bar and header text. inflate creates the view tree and hands it to bind, which
 * checks the three ids in order and throws, naming the first one absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewRatingMatchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emojiLayout;

  @NonNull
  public final RatingBar matchingRatingBar;

  @NonNull
  public final TextView ratingMatchHeaderText;

  private ListviewRatingMatchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emojiLayout, @NonNull RatingBar matchingRatingBar,
      @NonNull TextView ratingMatchHeaderText) {
    this.rootView = rootView;
    this.emojiLayout = emojiLayout;
    this.matchingRatingBar = matchingRatingBar;
    this.ratingMatchHeaderText = ratingMatchHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewRatingMatchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater does not apply the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewRatingMatchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, so the returned view is the header root, not the parent.
    View root = inflater.inflate(R.layout.listview_rating_match_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewRatingMatchHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the thrown message names the view that was missing.
    int id;
    missingId: {
      id = R.id.emoji_layout;
      LinearLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.matching_rating_bar;
      RatingBar matchingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (matchingRatingBar == null) {
        break missingId;
      }

      id = R.id.rating_match_header_text;
      TextView ratingMatchHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (ratingMatchHeaderText == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed; a root that is not a RelativeLayout
      // then fails with ClassCastException rather than the missing-view error.
      return new ListviewRatingMatchHeaderBinding((RelativeLayout) rootView, emojiLayout,
          matchingRatingBar, ratingMatchHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
