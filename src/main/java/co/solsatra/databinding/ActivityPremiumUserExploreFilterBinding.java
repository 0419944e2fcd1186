/*
 * Connects the views of the layout R.layout.activity_premium_user_explore_filter to typed, final
 * fields, so callers can reach each view without repeated id lookups. Control enters through
 * either inflate overload, which inflates the layout and passes the root to bind, or through bind
 * directly when a root view already exists. bind looks up every required view in a fixed order and
 * stops at the first one it cannot find, throwing with that id's resource name. If all are found,
 * it passes them in one call to the private constructor. The resulting object never changes
 * afterwards: each field is set once and is non-null, and getRoot returns the ScrollView at the
 * top of the tree.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.slider.RangeSlider;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds references to every required view of one inflated tree. The constructor is private, so
 * instances come only from bind, either directly or through inflate. Because all fields are final,
 * a caller that inflates the layout again must create a new binding; an old binding keeps pointing
 * at the old views.
 */
public final class ActivityPremiumUserExploreFilterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as
   * premiumUserExploreFilterScrollview, because bind passes the cast root for both.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the first id bind searches for. If it is absent, no later lookup runs and the
   * exception names this card's id.
   */
  @NonNull
  public final CardView premiumUserExploreFilterAgeFilterCardview;

  /**
   * Found by its own id anywhere under the root, not taken from the card above. bind therefore
   * checks only that the view exists and is a LinearLayout, not where it sits in the tree.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterAgeFilterCardviewContainer;

  /**
   * Title TextView of the age card. The binding stores the reference only and never reads or sets
   * its text.
   */
  @NonNull
  public final TextView premiumUserExploreFilterAgeFilterCardviewContainerTitle;

  /**
   * TextView for the maximum value. Nothing in this class links it to the slider, so keeping its
   * text in step with the slider thumbs is up to the code that holds the binding.
   */
  @NonNull
  public final TextView premiumUserExploreFilterAgeFilterMaxTextview;

  /**
   * Companion of the max TextView above. It is likewise unconnected to the slider by this class.
   */
  @NonNull
  public final TextView premiumUserExploreFilterAgeFilterMinTextview;

  /**
   * A Material RangeSlider. The binding only stores the reference, so its range, step and thumb
   * values come from the inflated layout or from whatever callers set later.
   */
  @NonNull
  public final RangeSlider premiumUserExploreFilterAgeFilterRangeSeekbar;

  /**
   * RelativeLayout around the slider. It is looked up separately, so bind throws if this id is
   * missing even when the slider itself is present.
   */
  @NonNull
  public final RelativeLayout premiumUserExploreFilterAgeFilterRangeSeekbarContainer;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup. The typed
   * assignment in bind cannot fail here with a ClassCastException.
   */
  @NonNull
  public final View premiumUserExploreFilterAgeInfoDivider;

  /**
   * Info TextView of the age section. It is required like every other field; a layout without it
   * makes bind throw.
   */
  @NonNull
  public final TextView premiumUserExploreFilterAgeInfoTextview;

  /**
   * One of three gender RadioButtons. This class neither checks them nor groups them, so their
   * checked state is whatever the layout and later callers leave it as.
   */
  @NonNull
  public final RadioButton premiumUserExploreFilterGenderAllRadiobutton;

  /**
   * Female RadioButton. It is handed out exactly as inflated, with no listeners attached by the
   * binding.
   */
  @NonNull
  public final RadioButton premiumUserExploreFilterGenderFemaleRadiobutton;

  /**
   * CardView of the gender section, looked up after the two RadioButtons above. If several ids are
   * missing, the exception names whichever comes first in bind's order, not in layout order.
   */
  @NonNull
  public final CardView premiumUserExploreFilterGenderFilterCardview;

  /**
   * LinearLayout inside the gender card. Only its existence and type are checked.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterGenderFilterCardviewContainer;

  /**
   * Title TextView of the gender card.
   */
  @NonNull
  public final TextView premiumUserExploreFilterGenderFilterCardviewContainerTitle;

  /**
   * SegmentedGroup from the info.hoang8f segmented library. If the layout declares a different
   * class under this id, the typed assignment in bind throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final SegmentedGroup premiumUserExploreFilterGenderFilterSegmentedview;

  /**
   * Plain View divider, so any view class under this id is accepted.
   */
  @NonNull
  public final View premiumUserExploreFilterGenderInfoDivider;

  /**
   * Info TextView of the gender section.
   */
  @NonNull
  public final TextView premiumUserExploreFilterGenderInfoTextview;

  /**
   * Male RadioButton. It is bound last of the three gender buttons because bind follows id order,
   * not on-screen order.
   */
  @NonNull
  public final RadioButton premiumUserExploreFilterGenderMaleRadiobutton;

  /**
   * LinearLayout looked up by id like the others. It is a separate reference from the root, which
   * is the ScrollView.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterMainContainer;

  /**
   * CardView of the reset section.
   */
  @NonNull
  public final CardView premiumUserExploreFilterResetFilterCardview;

  /**
   * Container LinearLayout inside the reset card. It is distinct from
   * premiumUserExploreFilterResetFilterContainer below, and each must exist under its own id.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterResetFilterCardviewContainer;

  /**
   * Second reset LinearLayout, bound independently of the cardview container above.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterResetFilterContainer;

  /**
   * ImageView of the reset row. Its drawable is left as the layout sets it.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterResetFilterIcon;

  /**
   * TextView of the reset row.
   */
  @NonNull
  public final TextView premiumUserExploreFilterResetFilterText;

  /**
   * Not searched for. bind casts the root itself into this field, so it and getRoot always return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView premiumUserExploreFilterScrollview;

  /**
   * CardView of the sort section.
   */
  @NonNull
  public final CardView premiumUserExploreFilterSortByCardview;

  /**
   * LinearLayout inside the sort card.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterSortByCardviewContainer;

  /**
   * Title TextView of the sort card.
   */
  @NonNull
  public final TextView premiumUserExploreFilterSortByCardviewContainerTitle;

  /**
   * First of four sort rows (distance, latest, online, random). Each row has a container, an icon,
   * a check icon and a text, all required separately.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterSortByDistanceContainer;

  /**
   * Leading icon of the distance row.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterSortByDistanceIcon;

  /**
   * Check icon of the distance row. Its visibility is not set here, so showing which sort is
   * selected is left to the caller.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterSortByDistanceIconCheck;

  /**
   * Text of the distance row.
   */
  @NonNull
  public final TextView premiumUserExploreFilterSortByDistanceText;

  /**
   * Divider View of the sort section, accepted as any view class.
   */
  @NonNull
  public final View premiumUserExploreFilterSortByInfoDivider;

  /**
   * Info TextView of the sort section.
   */
  @NonNull
  public final TextView premiumUserExploreFilterSortByInfoTextview;

  /**
   * Container of the latest row.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterSortByLatestContainer;

  /**
   * Leading icon of the latest row.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterSortByLatestIcon;

  /**
   * Check icon of the latest row, with the same caller-managed visibility as the other check
   * icons.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterSortByLatestIconCheck;

  /**
   * Text of the latest row.
   */
  @NonNull
  public final TextView premiumUserExploreFilterSortByLatestText;

  /**
   * Container of the online row.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterSortByOnlineContainer;

  /**
   * Divider View bound to the online row's id. Like every divider here, it is typed as plain View.
   */
  @NonNull
  public final View premiumUserExploreFilterSortByOnlineDivider;

  /**
   * Leading icon of the online row.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterSortByOnlineIcon;

  /**
   * Check icon of the online row.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterSortByOnlineIconCheck;

  /**
   * Text of the online row.
   */
  @NonNull
  public final TextView premiumUserExploreFilterSortByOnlineText;

  /**
   * Container of the random row.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterSortByRandomContainer;

  /**
   * Leading icon of the random row.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterSortByRandomIcon;

  /**
   * Check icon of the random row.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterSortByRandomIconCheck;

  /**
   * Text of the random row.
   */
  @NonNull
  public final TextView premiumUserExploreFilterSortByRandomText;

  /**
   * LinearLayout of the add-tag row.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterTagsFilterAddContainer;

  /**
   * Icon of the add-tag row.
   */
  @NonNull
  public final ImageView premiumUserExploreFilterTagsFilterAddIcon;

  /**
   * Text of the add-tag row.
   */
  @NonNull
  public final TextView premiumUserExploreFilterTagsFilterAddText;

  /**
   * LinearLayout kept as a reference for tag views. The binding adds no children, so any children
   * it has come from the layout or from callers.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterTagsFilterAddedTagsContainer;

  /**
   * CardView of the tags section.
   */
  @NonNull
  public final CardView premiumUserExploreFilterTagsFilterCardview;

  /**
   * LinearLayout inside the tags card.
   */
  @NonNull
  public final LinearLayout premiumUserExploreFilterTagsFilterCardviewContainer;

  /**
   * Title TextView of the tags card.
   */
  @NonNull
  public final TextView premiumUserExploreFilterTagsFilterCardviewContainerTitle;

  /**
   * Divider View of the tags section.
   */
  @NonNull
  public final View premiumUserExploreFilterTagsInfoDivider;

  /**
   * Info TextView of the tags section.
   */
  @NonNull
  public final TextView premiumUserExploreFilterTagsInfoTextview;

  /**
   * Divider View bound from R.id.remium_user_explore_filter_sort_by_random_divider, and the field
   * name follows that id. Renaming the id in the layout changes the R constant, so bind stops
   * compiling until its lookup is updated to match.
   */
  @NonNull
  public final View remiumUserExploreFilterSortByRandomDivider;

  /**
   * Reached only from bind after every lookup has succeeded, so no parameter is null here. The
   * arguments are positional and many share a type (TextView, LinearLayout, ImageView, View).
   * Swapping two of the same type would still compile but would wire fields to the wrong views, so
   * this order must match the call in bind exactly.
   */
  private ActivityPremiumUserExploreFilterBinding(@NonNull ScrollView rootView,
      @NonNull CardView premiumUserExploreFilterAgeFilterCardview,
      @NonNull LinearLayout premiumUserExploreFilterAgeFilterCardviewContainer,
      @NonNull TextView premiumUserExploreFilterAgeFilterCardviewContainerTitle,
      @NonNull TextView premiumUserExploreFilterAgeFilterMaxTextview,
      @NonNull TextView premiumUserExploreFilterAgeFilterMinTextview,
      @NonNull RangeSlider premiumUserExploreFilterAgeFilterRangeSeekbar,
      @NonNull RelativeLayout premiumUserExploreFilterAgeFilterRangeSeekbarContainer,
      @NonNull View premiumUserExploreFilterAgeInfoDivider,
      @NonNull TextView premiumUserExploreFilterAgeInfoTextview,
      @NonNull RadioButton premiumUserExploreFilterGenderAllRadiobutton,
      @NonNull RadioButton premiumUserExploreFilterGenderFemaleRadiobutton,
      @NonNull CardView premiumUserExploreFilterGenderFilterCardview,
      @NonNull LinearLayout premiumUserExploreFilterGenderFilterCardviewContainer,
      @NonNull TextView premiumUserExploreFilterGenderFilterCardviewContainerTitle,
      @NonNull SegmentedGroup premiumUserExploreFilterGenderFilterSegmentedview,
      @NonNull View premiumUserExploreFilterGenderInfoDivider,
      @NonNull TextView premiumUserExploreFilterGenderInfoTextview,
      @NonNull RadioButton premiumUserExploreFilterGenderMaleRadiobutton,
      @NonNull LinearLayout premiumUserExploreFilterMainContainer,
      @NonNull CardView premiumUserExploreFilterResetFilterCardview,
      @NonNull LinearLayout premiumUserExploreFilterResetFilterCardviewContainer,
      @NonNull LinearLayout premiumUserExploreFilterResetFilterContainer,
      @NonNull ImageView premiumUserExploreFilterResetFilterIcon,
      @NonNull TextView premiumUserExploreFilterResetFilterText,
      @NonNull ScrollView premiumUserExploreFilterScrollview,
      @NonNull CardView premiumUserExploreFilterSortByCardview,
      @NonNull LinearLayout premiumUserExploreFilterSortByCardviewContainer,
      @NonNull TextView premiumUserExploreFilterSortByCardviewContainerTitle,
      @NonNull LinearLayout premiumUserExploreFilterSortByDistanceContainer,
      @NonNull ImageView premiumUserExploreFilterSortByDistanceIcon,
      @NonNull ImageView premiumUserExploreFilterSortByDistanceIconCheck,
      @NonNull TextView premiumUserExploreFilterSortByDistanceText,
      @NonNull View premiumUserExploreFilterSortByInfoDivider,
      @NonNull TextView premiumUserExploreFilterSortByInfoTextview,
      @NonNull LinearLayout premiumUserExploreFilterSortByLatestContainer,
      @NonNull ImageView premiumUserExploreFilterSortByLatestIcon,
      @NonNull ImageView premiumUserExploreFilterSortByLatestIconCheck,
      @NonNull TextView premiumUserExploreFilterSortByLatestText,
      @NonNull LinearLayout premiumUserExploreFilterSortByOnlineContainer,
      @NonNull View premiumUserExploreFilterSortByOnlineDivider,
      @NonNull ImageView premiumUserExploreFilterSortByOnlineIcon,
      @NonNull ImageView premiumUserExploreFilterSortByOnlineIconCheck,
      @NonNull TextView premiumUserExploreFilterSortByOnlineText,
      @NonNull LinearLayout premiumUserExploreFilterSortByRandomContainer,
      @NonNull ImageView premiumUserExploreFilterSortByRandomIcon,
      @NonNull ImageView premiumUserExploreFilterSortByRandomIconCheck,
      @NonNull TextView premiumUserExploreFilterSortByRandomText,
      @NonNull LinearLayout premiumUserExploreFilterTagsFilterAddContainer,
      @NonNull ImageView premiumUserExploreFilterTagsFilterAddIcon,
      @NonNull TextView premiumUserExploreFilterTagsFilterAddText,
      @NonNull LinearLayout premiumUserExploreFilterTagsFilterAddedTagsContainer,
      @NonNull CardView premiumUserExploreFilterTagsFilterCardview,
      @NonNull LinearLayout premiumUserExploreFilterTagsFilterCardviewContainer,
      @NonNull TextView premiumUserExploreFilterTagsFilterCardviewContainerTitle,
      @NonNull View premiumUserExploreFilterTagsInfoDivider,
      @NonNull TextView premiumUserExploreFilterTagsInfoTextview,
      @NonNull View remiumUserExploreFilterSortByRandomDivider) {
    // Assignments are plain stores with no checks or copies. The non-null guarantee rests entirely
    // on bind.
    this.rootView = rootView;
    this.premiumUserExploreFilterAgeFilterCardview = premiumUserExploreFilterAgeFilterCardview;
    this.premiumUserExploreFilterAgeFilterCardviewContainer = premiumUserExploreFilterAgeFilterCardviewContainer;
    this.premiumUserExploreFilterAgeFilterCardviewContainerTitle = premiumUserExploreFilterAgeFilterCardviewContainerTitle;
    this.premiumUserExploreFilterAgeFilterMaxTextview = premiumUserExploreFilterAgeFilterMaxTextview;
    this.premiumUserExploreFilterAgeFilterMinTextview = premiumUserExploreFilterAgeFilterMinTextview;
    this.premiumUserExploreFilterAgeFilterRangeSeekbar = premiumUserExploreFilterAgeFilterRangeSeekbar;
    this.premiumUserExploreFilterAgeFilterRangeSeekbarContainer = premiumUserExploreFilterAgeFilterRangeSeekbarContainer;
    this.premiumUserExploreFilterAgeInfoDivider = premiumUserExploreFilterAgeInfoDivider;
    this.premiumUserExploreFilterAgeInfoTextview = premiumUserExploreFilterAgeInfoTextview;
    this.premiumUserExploreFilterGenderAllRadiobutton = premiumUserExploreFilterGenderAllRadiobutton;
    this.premiumUserExploreFilterGenderFemaleRadiobutton = premiumUserExploreFilterGenderFemaleRadiobutton;
    this.premiumUserExploreFilterGenderFilterCardview = premiumUserExploreFilterGenderFilterCardview;
    this.premiumUserExploreFilterGenderFilterCardviewContainer = premiumUserExploreFilterGenderFilterCardviewContainer;
    this.premiumUserExploreFilterGenderFilterCardviewContainerTitle = premiumUserExploreFilterGenderFilterCardviewContainerTitle;
    this.premiumUserExploreFilterGenderFilterSegmentedview = premiumUserExploreFilterGenderFilterSegmentedview;
    this.premiumUserExploreFilterGenderInfoDivider = premiumUserExploreFilterGenderInfoDivider;
    this.premiumUserExploreFilterGenderInfoTextview = premiumUserExploreFilterGenderInfoTextview;
    this.premiumUserExploreFilterGenderMaleRadiobutton = premiumUserExploreFilterGenderMaleRadiobutton;
    this.premiumUserExploreFilterMainContainer = premiumUserExploreFilterMainContainer;
    this.premiumUserExploreFilterResetFilterCardview = premiumUserExploreFilterResetFilterCardview;
    this.premiumUserExploreFilterResetFilterCardviewContainer = premiumUserExploreFilterResetFilterCardviewContainer;
    this.premiumUserExploreFilterResetFilterContainer = premiumUserExploreFilterResetFilterContainer;
    this.premiumUserExploreFilterResetFilterIcon = premiumUserExploreFilterResetFilterIcon;
    this.premiumUserExploreFilterResetFilterText = premiumUserExploreFilterResetFilterText;
    // Receives the same cast root object that rootView received above.
    this.premiumUserExploreFilterScrollview = premiumUserExploreFilterScrollview;
    this.premiumUserExploreFilterSortByCardview = premiumUserExploreFilterSortByCardview;
    this.premiumUserExploreFilterSortByCardviewContainer = premiumUserExploreFilterSortByCardviewContainer;
    this.premiumUserExploreFilterSortByCardviewContainerTitle = premiumUserExploreFilterSortByCardviewContainerTitle;
    this.premiumUserExploreFilterSortByDistanceContainer = premiumUserExploreFilterSortByDistanceContainer;
    this.premiumUserExploreFilterSortByDistanceIcon = premiumUserExploreFilterSortByDistanceIcon;
    this.premiumUserExploreFilterSortByDistanceIconCheck = premiumUserExploreFilterSortByDistanceIconCheck;
    this.premiumUserExploreFilterSortByDistanceText = premiumUserExploreFilterSortByDistanceText;
    this.premiumUserExploreFilterSortByInfoDivider = premiumUserExploreFilterSortByInfoDivider;
    this.premiumUserExploreFilterSortByInfoTextview = premiumUserExploreFilterSortByInfoTextview;
    this.premiumUserExploreFilterSortByLatestContainer = premiumUserExploreFilterSortByLatestContainer;
    this.premiumUserExploreFilterSortByLatestIcon = premiumUserExploreFilterSortByLatestIcon;
    this.premiumUserExploreFilterSortByLatestIconCheck = premiumUserExploreFilterSortByLatestIconCheck;
    this.premiumUserExploreFilterSortByLatestText = premiumUserExploreFilterSortByLatestText;
    this.premiumUserExploreFilterSortByOnlineContainer = premiumUserExploreFilterSortByOnlineContainer;
    this.premiumUserExploreFilterSortByOnlineDivider = premiumUserExploreFilterSortByOnlineDivider;
    this.premiumUserExploreFilterSortByOnlineIcon = premiumUserExploreFilterSortByOnlineIcon;
    this.premiumUserExploreFilterSortByOnlineIconCheck = premiumUserExploreFilterSortByOnlineIconCheck;
    this.premiumUserExploreFilterSortByOnlineText = premiumUserExploreFilterSortByOnlineText;
    this.premiumUserExploreFilterSortByRandomContainer = premiumUserExploreFilterSortByRandomContainer;
    this.premiumUserExploreFilterSortByRandomIcon = premiumUserExploreFilterSortByRandomIcon;
    this.premiumUserExploreFilterSortByRandomIconCheck = premiumUserExploreFilterSortByRandomIconCheck;
    this.premiumUserExploreFilterSortByRandomText = premiumUserExploreFilterSortByRandomText;
    this.premiumUserExploreFilterTagsFilterAddContainer = premiumUserExploreFilterTagsFilterAddContainer;
    this.premiumUserExploreFilterTagsFilterAddIcon = premiumUserExploreFilterTagsFilterAddIcon;
    this.premiumUserExploreFilterTagsFilterAddText = premiumUserExploreFilterTagsFilterAddText;
    this.premiumUserExploreFilterTagsFilterAddedTagsContainer = premiumUserExploreFilterTagsFilterAddedTagsContainer;
    this.premiumUserExploreFilterTagsFilterCardview = premiumUserExploreFilterTagsFilterCardview;
    this.premiumUserExploreFilterTagsFilterCardviewContainer = premiumUserExploreFilterTagsFilterCardviewContainer;
    this.premiumUserExploreFilterTagsFilterCardviewContainerTitle = premiumUserExploreFilterTagsFilterCardviewContainerTitle;
    this.premiumUserExploreFilterTagsInfoDivider = premiumUserExploreFilterTagsInfoDivider;
    this.premiumUserExploreFilterTagsInfoTextview = premiumUserExploreFilterTagsInfoTextview;
    // Last assignment. Every field is now set, and none can be reassigned because all are final.
    this.remiumUserExploreFilterSortByRandomDivider = remiumUserExploreFilterSortByRandomDivider;
  }

  /**
   * The return type is narrowed from View to ScrollView, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Always the object passed in by bind, never re-looked-up.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add it to a window or view, for example by setting it as
   * content.
   */
  @NonNull
  public static ActivityPremiumUserExploreFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is safe here only because attachToParent is false, which skips the addView
    // call in the overload below.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly. With false, parent may be null and only affects the root's layout parameters.
   */
  @NonNull
  public static ActivityPremiumUserExploreFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself. A non-null parent still
    // supplies layout parameters for the root; attaching is done separately below so that root
    // stays the inflated layout's own top view.
    View root = inflater.inflate(R.layout.activity_premium_user_explore_filter, parent, false);
    // Attaches by hand, after inflation and before binding. The view is therefore in the parent
    // when bind runs, but bind only searches under root, so that does not change the result.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups and failure rules apply as when bind is called directly. If a view is
    // missing and attachToParent was true, the root is already attached when the exception is
    // thrown.
    return bind(root);
  }

  /**
   * rootView is expected to be the ScrollView at the top of this layout. The child lookups can
   * succeed on another ViewGroup, but the cast to ScrollView later in this method would then throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityPremiumUserExploreFilterBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block below and reports the id that was being looked up.
    int id;
    // Labeled block. A break jumps past the return to the error path, leaving id holding the last
    // value assigned, which is the id that failed.
    missingId: {
      // The id is stored in id before each lookup, so the error path always reports exactly the
      // view being searched for when the break happened.
      id = R.id.premium_user_explore_filter_age_filter_cardview;
      // findChildViewById returns its result typed by the assignment target, so a view of the
      // wrong class under this id fails with ClassCastException, not with the missing-id
      // exception. If two views share the id, the first one the search reaches is bound.
      CardView premiumUserExploreFilterAgeFilterCardview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeFilterCardview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_age_filter_cardview_container;
      LinearLayout premiumUserExploreFilterAgeFilterCardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeFilterCardviewContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_age_filter_cardview_container_title;
      TextView premiumUserExploreFilterAgeFilterCardviewContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeFilterCardviewContainerTitle == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_age_filter_max_textview;
      TextView premiumUserExploreFilterAgeFilterMaxTextview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeFilterMaxTextview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_age_filter_min_textview;
      TextView premiumUserExploreFilterAgeFilterMinTextview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeFilterMinTextview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_age_filter_range_seekbar;
      RangeSlider premiumUserExploreFilterAgeFilterRangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeFilterRangeSeekbar == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_age_filter_range_seekbar_container;
      RelativeLayout premiumUserExploreFilterAgeFilterRangeSeekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeFilterRangeSeekbarContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_age_info_divider;
      View premiumUserExploreFilterAgeInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeInfoDivider == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_age_info_textview;
      TextView premiumUserExploreFilterAgeInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterAgeInfoTextview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_all_radiobutton;
      RadioButton premiumUserExploreFilterGenderAllRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderAllRadiobutton == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_female_radiobutton;
      RadioButton premiumUserExploreFilterGenderFemaleRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderFemaleRadiobutton == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_filter_cardview;
      CardView premiumUserExploreFilterGenderFilterCardview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderFilterCardview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_filter_cardview_container;
      LinearLayout premiumUserExploreFilterGenderFilterCardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderFilterCardviewContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_filter_cardview_container_title;
      TextView premiumUserExploreFilterGenderFilterCardviewContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderFilterCardviewContainerTitle == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_filter_segmentedview;
      SegmentedGroup premiumUserExploreFilterGenderFilterSegmentedview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderFilterSegmentedview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_info_divider;
      View premiumUserExploreFilterGenderInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderInfoDivider == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_info_textview;
      TextView premiumUserExploreFilterGenderInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderInfoTextview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_gender_male_radiobutton;
      RadioButton premiumUserExploreFilterGenderMaleRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterGenderMaleRadiobutton == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_main_container;
      LinearLayout premiumUserExploreFilterMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterMainContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_reset_filter_cardview;
      CardView premiumUserExploreFilterResetFilterCardview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterResetFilterCardview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_reset_filter_cardview_container;
      LinearLayout premiumUserExploreFilterResetFilterCardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterResetFilterCardviewContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_reset_filter_container;
      LinearLayout premiumUserExploreFilterResetFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterResetFilterContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_reset_filter_icon;
      ImageView premiumUserExploreFilterResetFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterResetFilterIcon == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_reset_filter_text;
      TextView premiumUserExploreFilterResetFilterText = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterResetFilterText == null) {
        break missingId;
      }

      // The root itself fills this field, with no search and no null check, so it can never take
      // the missing-id path. The cast runs only after the lookups above have succeeded.
      ScrollView premiumUserExploreFilterScrollview = (ScrollView) rootView;

      // Lookups resume after the root cast in the same style. A missing sort view is reported only
      // if every earlier view was found.
      id = R.id.premium_user_explore_filter_sort_by_cardview;
      CardView premiumUserExploreFilterSortByCardview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByCardview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_cardview_container;
      LinearLayout premiumUserExploreFilterSortByCardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByCardviewContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_cardview_container_title;
      TextView premiumUserExploreFilterSortByCardviewContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByCardviewContainerTitle == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_distance_container;
      LinearLayout premiumUserExploreFilterSortByDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByDistanceContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_distance_icon;
      ImageView premiumUserExploreFilterSortByDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByDistanceIcon == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_distance_icon_check;
      ImageView premiumUserExploreFilterSortByDistanceIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByDistanceIconCheck == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_distance_text;
      TextView premiumUserExploreFilterSortByDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByDistanceText == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_info_divider;
      View premiumUserExploreFilterSortByInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByInfoDivider == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_info_textview;
      TextView premiumUserExploreFilterSortByInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByInfoTextview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_latest_container;
      LinearLayout premiumUserExploreFilterSortByLatestContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByLatestContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_latest_icon;
      ImageView premiumUserExploreFilterSortByLatestIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByLatestIcon == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_latest_icon_check;
      ImageView premiumUserExploreFilterSortByLatestIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByLatestIconCheck == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_latest_text;
      TextView premiumUserExploreFilterSortByLatestText = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByLatestText == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_online_container;
      LinearLayout premiumUserExploreFilterSortByOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByOnlineContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_online_divider;
      View premiumUserExploreFilterSortByOnlineDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByOnlineDivider == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_online_icon;
      ImageView premiumUserExploreFilterSortByOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByOnlineIcon == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_online_icon_check;
      ImageView premiumUserExploreFilterSortByOnlineIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByOnlineIconCheck == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_online_text;
      TextView premiumUserExploreFilterSortByOnlineText = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByOnlineText == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_random_container;
      LinearLayout premiumUserExploreFilterSortByRandomContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByRandomContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_random_icon;
      ImageView premiumUserExploreFilterSortByRandomIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByRandomIcon == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_random_icon_check;
      ImageView premiumUserExploreFilterSortByRandomIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByRandomIconCheck == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_sort_by_random_text;
      TextView premiumUserExploreFilterSortByRandomText = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterSortByRandomText == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_filter_add_container;
      LinearLayout premiumUserExploreFilterTagsFilterAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsFilterAddContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_filter_add_icon;
      ImageView premiumUserExploreFilterTagsFilterAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsFilterAddIcon == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_filter_add_text;
      TextView premiumUserExploreFilterTagsFilterAddText = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsFilterAddText == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_filter_added_tags_container;
      LinearLayout premiumUserExploreFilterTagsFilterAddedTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsFilterAddedTagsContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_filter_cardview;
      CardView premiumUserExploreFilterTagsFilterCardview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsFilterCardview == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_filter_cardview_container;
      LinearLayout premiumUserExploreFilterTagsFilterCardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsFilterCardviewContainer == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_filter_cardview_container_title;
      TextView premiumUserExploreFilterTagsFilterCardviewContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsFilterCardviewContainerTitle == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_info_divider;
      View premiumUserExploreFilterTagsInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsInfoDivider == null) {
        break missingId;
      }

      id = R.id.premium_user_explore_filter_tags_info_textview;
      TextView premiumUserExploreFilterTagsInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserExploreFilterTagsInfoTextview == null) {
        break missingId;
      }

      // Last lookup. Its id keeps the spelling remium_user_explore_filter_sort_by_random_divider,
      // and the error message would show that exact name if it were missing.
      id = R.id.remium_user_explore_filter_sort_by_random_divider;
      View remiumUserExploreFilterSortByRandomDivider = ViewBindings.findChildViewById(rootView, id);
      if (remiumUserExploreFilterSortByRandomDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast to ScrollView
      // again, matching the earlier cast, so both root references hold the same object.
      return new ActivityPremiumUserExploreFilterBinding((ScrollView) rootView,
          premiumUserExploreFilterAgeFilterCardview, premiumUserExploreFilterAgeFilterCardviewContainer,
          premiumUserExploreFilterAgeFilterCardviewContainerTitle,
          premiumUserExploreFilterAgeFilterMaxTextview, premiumUserExploreFilterAgeFilterMinTextview,
          premiumUserExploreFilterAgeFilterRangeSeekbar,
          premiumUserExploreFilterAgeFilterRangeSeekbarContainer,
          premiumUserExploreFilterAgeInfoDivider, premiumUserExploreFilterAgeInfoTextview,
          premiumUserExploreFilterGenderAllRadiobutton, premiumUserExploreFilterGenderFemaleRadiobutton,
          premiumUserExploreFilterGenderFilterCardview,
          premiumUserExploreFilterGenderFilterCardviewContainer,
          premiumUserExploreFilterGenderFilterCardviewContainerTitle,
          premiumUserExploreFilterGenderFilterSegmentedview,
          premiumUserExploreFilterGenderInfoDivider, premiumUserExploreFilterGenderInfoTextview,
          premiumUserExploreFilterGenderMaleRadiobutton, premiumUserExploreFilterMainContainer,
          premiumUserExploreFilterResetFilterCardview,
          premiumUserExploreFilterResetFilterCardviewContainer,
          premiumUserExploreFilterResetFilterContainer, premiumUserExploreFilterResetFilterIcon,
          premiumUserExploreFilterResetFilterText, premiumUserExploreFilterScrollview,
          premiumUserExploreFilterSortByCardview, premiumUserExploreFilterSortByCardviewContainer,
          premiumUserExploreFilterSortByCardviewContainerTitle,
          premiumUserExploreFilterSortByDistanceContainer,
          premiumUserExploreFilterSortByDistanceIcon,
          premiumUserExploreFilterSortByDistanceIconCheck,
          premiumUserExploreFilterSortByDistanceText, premiumUserExploreFilterSortByInfoDivider,
          premiumUserExploreFilterSortByInfoTextview,
          premiumUserExploreFilterSortByLatestContainer, premiumUserExploreFilterSortByLatestIcon,
          premiumUserExploreFilterSortByLatestIconCheck, premiumUserExploreFilterSortByLatestText,
          premiumUserExploreFilterSortByOnlineContainer, premiumUserExploreFilterSortByOnlineDivider,
          premiumUserExploreFilterSortByOnlineIcon, premiumUserExploreFilterSortByOnlineIconCheck,
          premiumUserExploreFilterSortByOnlineText, premiumUserExploreFilterSortByRandomContainer,
          premiumUserExploreFilterSortByRandomIcon, premiumUserExploreFilterSortByRandomIconCheck,
          premiumUserExploreFilterSortByRandomText, premiumUserExploreFilterTagsFilterAddContainer,
          premiumUserExploreFilterTagsFilterAddIcon, premiumUserExploreFilterTagsFilterAddText,
          premiumUserExploreFilterTagsFilterAddedTagsContainer,
          premiumUserExploreFilterTagsFilterCardview,
          premiumUserExploreFilterTagsFilterCardviewContainer,
          premiumUserExploreFilterTagsFilterCardviewContainerTitle,
          premiumUserExploreFilterTagsInfoDivider, premiumUserExploreFilterTagsInfoTextview,
          remiumUserExploreFilterSortByRandomDivider);
    }
    // Turns the int id into its full resource name of the form package:id/entry. For example, if
    // the max-age text view is absent, the lookups stop after four searches and the name ends in
    // id/premium_user_explore_filter_age_filter_max_textview.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the prefixed name, for example "Missing required view
    // with ID: " followed by the name above. No partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
