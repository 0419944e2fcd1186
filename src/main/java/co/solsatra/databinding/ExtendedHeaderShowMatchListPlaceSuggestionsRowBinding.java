/*
 * Binds a row layout whose RelativeLayout root holds a single RecyclerView. inflate creates the
 * views, and bind looks that list up by ID, throwing if it is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ExtendedHeaderShowMatchListPlaceSuggestionsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView extendedShowMatchGooglePlaceSuggestionsList;

  private ExtendedHeaderShowMatchListPlaceSuggestionsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView extendedShowMatchGooglePlaceSuggestionsList) {
    this.rootView = rootView;
    this.extendedShowMatchGooglePlaceSuggestionsList = extendedShowMatchGooglePlaceSuggestionsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchListPlaceSuggestionsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListPlaceSuggestionsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the row and not the parent. parent is still passed so
    // suitable layout params are built, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_place_suggestions_row, parent, false);
    // A true attachToParent requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListPlaceSuggestionsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If it is not found under rootView, id still holds its ID
      // at the break, and the code below reports it.
      id = R.id.extended_show_match_google_place_suggestions_list;
      RecyclerView extendedShowMatchGooglePlaceSuggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchGooglePlaceSuggestionsList == null) {
        break missingId;
      }

      // The cast makes a non-RelativeLayout root fail with ClassCastException.
      return new ExtendedHeaderShowMatchListPlaceSuggestionsRowBinding((RelativeLayout) rootView,
          extendedShowMatchGooglePlaceSuggestionsList);
    }
    // The numeric ID is converted to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
