/*
 * Binds the match-info layout, rooted at a RelativeLayout, to its card, seven text views and two
 * RecyclerViews. bind resolves those ten children by id in a fixed order inside a labelled block.
 * The first lookup that returns null leaves the block with id still set, and the method throws a
 * NullPointerException carrying that id's resource name. Both inflate overloads build the tree
 * from the layout resource and delegate to bind, so every binding returned has all ten references
 * non-null.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewShowMatchMatchinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields all refer to views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView matchCard;

  @NonNull
  public final TextView matchInfoDate;

  @NonNull
  public final TextView matchInfoDeselectedCategories;

  @NonNull
  public final TextView matchInfoInfoText;

  @NonNull
  public final TextView matchInfoPlaceCate;

  @NonNull
  public final TextView matchInfoTitle;

  @NonNull
  public final TextView matchPlaceMoreInformationsLink;

  @NonNull
  public final TextView matchPlacePrice;

  /**
   * Both lists are only located here; nothing in this class sets an adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView recycleListviewDeselectedCategories;

  @NonNull
  public final RecyclerView recycleListviewPrioPlaceCate;

  /**
   * Private; bind is the only path that creates instances, after every looked-up argument has been
   * checked for null.
   */
  private ListviewShowMatchMatchinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView matchCard, @NonNull TextView matchInfoDate,
      @NonNull TextView matchInfoDeselectedCategories, @NonNull TextView matchInfoInfoText,
      @NonNull TextView matchInfoPlaceCate, @NonNull TextView matchInfoTitle,
      @NonNull TextView matchPlaceMoreInformationsLink, @NonNull TextView matchPlacePrice,
      @NonNull RecyclerView recycleListviewDeselectedCategories,
      @NonNull RecyclerView recycleListviewPrioPlaceCate) {
    this.rootView = rootView;
    this.matchCard = matchCard;
    this.matchInfoDate = matchInfoDate;
    this.matchInfoDeselectedCategories = matchInfoDeselectedCategories;
    this.matchInfoInfoText = matchInfoInfoText;
    this.matchInfoPlaceCate = matchInfoPlaceCate;
    this.matchInfoTitle = matchInfoTitle;
    this.matchPlaceMoreInformationsLink = matchPlaceMoreInformationsLink;
    this.matchPlacePrice = matchPlacePrice;
    this.recycleListviewDeselectedCategories = recycleListviewDeselectedCategories;
    this.recycleListviewPrioPlaceCate = recycleListviewPrioPlaceCate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewShowMatchMatchinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewShowMatchMatchinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if requested, happens next with
    // addView.
    View root = inflater.inflate(R.layout.listview_show_match_matchinfo, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewShowMatchMatchinfoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the error path below knows which view was absent.
    int id;
    missingId: {
      // Ten lookups follow in field order; each null result breaks out immediately, so later ids
      // are not checked.
      id = R.id.match_card;
      CardView matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.match_info_date;
      TextView matchInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoDate == null) {
        break missingId;
      }

      id = R.id.match_info_deselected_categories;
      TextView matchInfoDeselectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoDeselectedCategories == null) {
        break missingId;
      }

      id = R.id.match_info_info_text;
      TextView matchInfoInfoText = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoInfoText == null) {
        break missingId;
      }

      id = R.id.match_info_place_cate;
      TextView matchInfoPlaceCate = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoPlaceCate == null) {
        break missingId;
      }

      id = R.id.match_info_title;
      TextView matchInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoTitle == null) {
        break missingId;
      }

      id = R.id.match_place_more_informations_link;
      TextView matchPlaceMoreInformationsLink = ViewBindings.findChildViewById(rootView, id);
      if (matchPlaceMoreInformationsLink == null) {
        break missingId;
      }

      id = R.id.match_place_price;
      TextView matchPlacePrice = ViewBindings.findChildViewById(rootView, id);
      if (matchPlacePrice == null) {
        break missingId;
      }

      id = R.id.recycle_listview_deselected_categories;
      RecyclerView recycleListviewDeselectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (recycleListviewDeselectedCategories == null) {
        break missingId;
      }

      id = R.id.recycle_listview_prio_place_cate;
      RecyclerView recycleListviewPrioPlaceCate = ViewBindings.findChildViewById(rootView, id);
      if (recycleListviewPrioPlaceCate == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new ListviewShowMatchMatchinfoBinding((RelativeLayout) rootView, matchCard,
          matchInfoDate, matchInfoDeselectedCategories, matchInfoInfoText, matchInfoPlaceCate,
          matchInfoTitle, matchPlaceMoreInformationsLink, matchPlacePrice,
          recycleListviewDeselectedCategories, recycleListviewPrioPlaceCate);
    }
    // For example, a layout that holds the seven earlier views but lacks match_place_price yields
    // a message ending in id/match_place_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
