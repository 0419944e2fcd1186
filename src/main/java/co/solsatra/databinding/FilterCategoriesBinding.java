/*
 * Gives typed access to the twenty views of the filter_categories layout. There are five category
 * rows (culture, food and drink, other, outdoor and virtual), each with a check image, a
 * LinearLayout container, an icon and a title. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each view by id in a fixed order and throws, naming the first
 * one absent, or otherwise passes all twenty to the private constructor. The root has to be a
 * ConstraintLayout, and the fields are final once the binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class FilterCategoriesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each category has the same four fields in the same order: check, container, icon, title. bind
   * constructs only after all twenty are found, so none is null on a binding it returns.
   */
  @NonNull
  public final ImageView matchFilterCategoryCultureCheck;

  @NonNull
  public final LinearLayout matchFilterCategoryCultureContainer;

  @NonNull
  public final ImageView matchFilterCategoryCultureIcon;

  @NonNull
  public final TextView matchFilterCategoryCultureTitle;

  @NonNull
  public final ImageView matchFilterCategoryFoodDrinkCheck;

  @NonNull
  public final LinearLayout matchFilterCategoryFoodDrinkContainer;

  @NonNull
  public final ImageView matchFilterCategoryFoodDrinkIcon;

  @NonNull
  public final TextView matchFilterCategoryFoodDrinkTitle;

  @NonNull
  public final ImageView matchFilterCategoryOtherCheck;

  @NonNull
  public final LinearLayout matchFilterCategoryOtherContainer;

  @NonNull
  public final ImageView matchFilterCategoryOtherIcon;

  @NonNull
  public final TextView matchFilterCategoryOtherTitle;

  @NonNull
  public final ImageView matchFilterCategoryOutdoorCheck;

  @NonNull
  public final LinearLayout matchFilterCategoryOutdoorContainer;

  @NonNull
  public final ImageView matchFilterCategoryOutdoorIcon;

  @NonNull
  public final TextView matchFilterCategoryOutdoorTitle;

  @NonNull
  public final ImageView matchFilterCategoryVirtualCheck;

  @NonNull
  public final LinearLayout matchFilterCategoryVirtualContainer;

  @NonNull
  public final ImageView matchFilterCategoryVirtualIcon;

  @NonNull
  public final TextView matchFilterCategoryVirtualTitle;

  /**
   * Private, with bind as its only caller. Ten of the parameters are ImageViews, so reordering
   * them would still compile and quietly swap check and icon images between fields.
   */
  private FilterCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView matchFilterCategoryCultureCheck,
      @NonNull LinearLayout matchFilterCategoryCultureContainer,
      @NonNull ImageView matchFilterCategoryCultureIcon,
      @NonNull TextView matchFilterCategoryCultureTitle,
      @NonNull ImageView matchFilterCategoryFoodDrinkCheck,
      @NonNull LinearLayout matchFilterCategoryFoodDrinkContainer,
      @NonNull ImageView matchFilterCategoryFoodDrinkIcon,
      @NonNull TextView matchFilterCategoryFoodDrinkTitle,
      @NonNull ImageView matchFilterCategoryOtherCheck,
      @NonNull LinearLayout matchFilterCategoryOtherContainer,
      @NonNull ImageView matchFilterCategoryOtherIcon,
      @NonNull TextView matchFilterCategoryOtherTitle,
      @NonNull ImageView matchFilterCategoryOutdoorCheck,
      @NonNull LinearLayout matchFilterCategoryOutdoorContainer,
      @NonNull ImageView matchFilterCategoryOutdoorIcon,
      @NonNull TextView matchFilterCategoryOutdoorTitle,
      @NonNull ImageView matchFilterCategoryVirtualCheck,
      @NonNull LinearLayout matchFilterCategoryVirtualContainer,
      @NonNull ImageView matchFilterCategoryVirtualIcon,
      @NonNull TextView matchFilterCategoryVirtualTitle) {
    this.rootView = rootView;
    this.matchFilterCategoryCultureCheck = matchFilterCategoryCultureCheck;
    this.matchFilterCategoryCultureContainer = matchFilterCategoryCultureContainer;
    this.matchFilterCategoryCultureIcon = matchFilterCategoryCultureIcon;
    this.matchFilterCategoryCultureTitle = matchFilterCategoryCultureTitle;
    this.matchFilterCategoryFoodDrinkCheck = matchFilterCategoryFoodDrinkCheck;
    this.matchFilterCategoryFoodDrinkContainer = matchFilterCategoryFoodDrinkContainer;
    this.matchFilterCategoryFoodDrinkIcon = matchFilterCategoryFoodDrinkIcon;
    this.matchFilterCategoryFoodDrinkTitle = matchFilterCategoryFoodDrinkTitle;
    this.matchFilterCategoryOtherCheck = matchFilterCategoryOtherCheck;
    this.matchFilterCategoryOtherContainer = matchFilterCategoryOtherContainer;
    this.matchFilterCategoryOtherIcon = matchFilterCategoryOtherIcon;
    this.matchFilterCategoryOtherTitle = matchFilterCategoryOtherTitle;
    this.matchFilterCategoryOutdoorCheck = matchFilterCategoryOutdoorCheck;
    this.matchFilterCategoryOutdoorContainer = matchFilterCategoryOutdoorContainer;
    this.matchFilterCategoryOutdoorIcon = matchFilterCategoryOutdoorIcon;
    this.matchFilterCategoryOutdoorTitle = matchFilterCategoryOutdoorTitle;
    this.matchFilterCategoryVirtualCheck = matchFilterCategoryVirtualCheck;
    this.matchFilterCategoryVirtualContainer = matchFilterCategoryVirtualContainer;
    this.matchFilterCategoryVirtualIcon = matchFilterCategoryVirtualIcon;
    this.matchFilterCategoryVirtualTitle = matchFilterCategoryVirtualTitle;
  }

  /**
   * Returns the same ConstraintLayout bind received, the view callers place in their hierarchy or
   * already find there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching; the root then gets no layout params
   * from a parent.
   */
  @NonNull
  public static FilterCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root itself. When
   * attachToParent is true the root is added afterwards, which needs a non-null parent or addView
   * throws NullPointerException.
   */
  @NonNull
  public static FilterCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants but not rootView itself. The cast to ConstraintLayout happens only after
   * every lookup, so a wrong root type shows as a ClassCastException rather than a missing-view
   * message.
   */
  @NonNull
  public static FilterCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Culture views are checked first; the order of these lookups decides which id is reported
      // when several are absent.
      id = R.id.match_filter_category_culture_check;
      ImageView matchFilterCategoryCultureCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryCultureCheck == null) {
        break missingId;
      }

      id = R.id.match_filter_category_culture_container;
      LinearLayout matchFilterCategoryCultureContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryCultureContainer == null) {
        break missingId;
      }

      id = R.id.match_filter_category_culture_icon;
      ImageView matchFilterCategoryCultureIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryCultureIcon == null) {
        break missingId;
      }

      id = R.id.match_filter_category_culture_title;
      TextView matchFilterCategoryCultureTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryCultureTitle == null) {
        break missingId;
      }

      // Example: if all four culture views exist but the food and drink check does not, id is
      // R.id.match_filter_category_food_drink_check when the block is left. That is the name in
      // the exception, even if later views are also gone.
      id = R.id.match_filter_category_food_drink_check;
      ImageView matchFilterCategoryFoodDrinkCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryFoodDrinkCheck == null) {
        break missingId;
      }

      id = R.id.match_filter_category_food_drink_container;
      LinearLayout matchFilterCategoryFoodDrinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryFoodDrinkContainer == null) {
        break missingId;
      }

      id = R.id.match_filter_category_food_drink_icon;
      ImageView matchFilterCategoryFoodDrinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryFoodDrinkIcon == null) {
        break missingId;
      }

      id = R.id.match_filter_category_food_drink_title;
      TextView matchFilterCategoryFoodDrinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryFoodDrinkTitle == null) {
        break missingId;
      }

      // Each group adds four lookups to the sequence, so a failure inside the other group means
      // the first eight views were all found.
      id = R.id.match_filter_category_other_check;
      ImageView matchFilterCategoryOtherCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryOtherCheck == null) {
        break missingId;
      }

      id = R.id.match_filter_category_other_container;
      LinearLayout matchFilterCategoryOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryOtherContainer == null) {
        break missingId;
      }

      id = R.id.match_filter_category_other_icon;
      ImageView matchFilterCategoryOtherIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryOtherIcon == null) {
        break missingId;
      }

      id = R.id.match_filter_category_other_title;
      TextView matchFilterCategoryOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryOtherTitle == null) {
        break missingId;
      }

      // Outdoor lookups begin at the thirteenth view; a missing outdoor container is reported only
      // if the twelve views before it and the outdoor check were found.
      id = R.id.match_filter_category_outdoor_check;
      ImageView matchFilterCategoryOutdoorCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryOutdoorCheck == null) {
        break missingId;
      }

      id = R.id.match_filter_category_outdoor_container;
      LinearLayout matchFilterCategoryOutdoorContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryOutdoorContainer == null) {
        break missingId;
      }

      id = R.id.match_filter_category_outdoor_icon;
      ImageView matchFilterCategoryOutdoorIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryOutdoorIcon == null) {
        break missingId;
      }

      id = R.id.match_filter_category_outdoor_title;
      TextView matchFilterCategoryOutdoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryOutdoorTitle == null) {
        break missingId;
      }

      // The virtual group's four lookups come last, the seventeenth to the twentieth.
      id = R.id.match_filter_category_virtual_check;
      ImageView matchFilterCategoryVirtualCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryVirtualCheck == null) {
        break missingId;
      }

      id = R.id.match_filter_category_virtual_container;
      LinearLayout matchFilterCategoryVirtualContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryVirtualContainer == null) {
        break missingId;
      }

      id = R.id.match_filter_category_virtual_icon;
      ImageView matchFilterCategoryVirtualIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryVirtualIcon == null) {
        break missingId;
      }

      id = R.id.match_filter_category_virtual_title;
      TextView matchFilterCategoryVirtualTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterCategoryVirtualTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null.
      return new FilterCategoriesBinding((ConstraintLayout) rootView,
          matchFilterCategoryCultureCheck, matchFilterCategoryCultureContainer,
          matchFilterCategoryCultureIcon, matchFilterCategoryCultureTitle,
          matchFilterCategoryFoodDrinkCheck, matchFilterCategoryFoodDrinkContainer,
          matchFilterCategoryFoodDrinkIcon, matchFilterCategoryFoodDrinkTitle,
          matchFilterCategoryOtherCheck, matchFilterCategoryOtherContainer,
          matchFilterCategoryOtherIcon, matchFilterCategoryOtherTitle,
          matchFilterCategoryOutdoorCheck, matchFilterCategoryOutdoorContainer,
          matchFilterCategoryOutdoorIcon, matchFilterCategoryOutdoorTitle,
          matchFilterCategoryVirtualCheck, matchFilterCategoryVirtualContainer,
          matchFilterCategoryVirtualIcon, matchFilterCategoryVirtualTitle);
    }
    // getResourceName converts the id into package:type/entry text for the message; an id unknown
    // to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind keeps its NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
