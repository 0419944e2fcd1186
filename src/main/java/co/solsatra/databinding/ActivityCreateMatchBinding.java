/*
 * Holds typed, non-null references to the views of the activity_create_match layout, whose root is
 * a ScrollView. A caller either inflates the layout through one of the two inflate methods or
 * hands an already inflated root to bind. Both paths end in bind, which looks up 41 child views by
 * ID in a fixed order and only then calls the private constructor. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException naming its resource, so a returned
 * binding never holds a missing view. Instances keep no state besides these final references.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Each public field is final and set once in the constructor, so a caller reads views straight
 * from the binding instead of calling findViewById again. The fields follow the alphabetical order
 * of their names, which is also the order bind checks them in.
 */
public final class ActivityCreateMatchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot. bind casts the
   * passed view to ScrollView before storing it, so a layout whose root is any other class fails
   * there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout activityCreateMatch;

  @NonNull
  public final ImageView closedMatchIcon;

  @NonNull
  public final ImageView closedMatchInfoIcon;

  @NonNull
  public final TextView closedMatchText;

  @NonNull
  public final TextView createMatchChooseCategory;

  @NonNull
  public final TextView createMatchChooseLocation;

  /**
   * Declared as MaterialButton, while createMatchEditButton below is a plain Button. bind requires
   * the view under each ID to be at least the declared class, so swapping these in the layout
   * would break the cast for the create button.
   */
  @NonNull
  public final MaterialButton createMatchCreateButton;

  @NonNull
  public final Button createMatchEditButton;

  @NonNull
  public final LinearLayout genderRatioFemaleDivider;

  @NonNull
  public final ImageView genderRatioFemaleIcon;

  @NonNull
  public final ImageView genderRatioFemaleInfoIcon;

  @NonNull
  public final RelativeLayout genderRatioFemaleLayout;

  /**
   * Typed as the appcompat SwitchCompat rather than a platform switch, so the layout must use that
   * class, or a subclass of it, under gender_ratio_female_switch.
   */
  @NonNull
  public final SwitchCompat genderRatioFemaleSwitch;

  @NonNull
  public final TextView genderRatioFemaleText;

  @NonNull
  public final LinearLayout genderRatioMaleDivider;

  @NonNull
  public final ImageView genderRatioMaleIcon;

  @NonNull
  public final ImageView genderRatioMaleInfoIcon;

  @NonNull
  public final RelativeLayout genderRatioMaleLayout;

  @NonNull
  public final SwitchCompat genderRatioMaleSwitch;

  @NonNull
  public final TextView genderRatioMaleText;

  @NonNull
  public final TextView matchDate;

  @NonNull
  public final EditText matchDescription;

  @NonNull
  public final LinearLayout matchDoormanDivider;

  @NonNull
  public final ImageView matchDoormanIcon;

  @NonNull
  public final RelativeLayout matchDoormanLayout;

  @NonNull
  public final SwitchCompat matchDoormanSwitch;

  @NonNull
  public final TextView matchDoormanText;

  /**
   * Declared with the SegmentedGroup type from info.hoang8f rather than a platform class, so the
   * view under match_size_chooser_layout must be that class or extend it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SegmentedGroup matchSizeChooserLayout;

  /**
   * The six match size buttons sit among the other match size fields in alphabetical order of
   * their names (eight, four, six, ten, twelve, two), not in numeric size order, and bind looks
   * them up in that same order.
   */
  @NonNull
  public final RadioButton matchSizeEight;

  @NonNull
  public final RadioButton matchSizeFour;

  @NonNull
  public final ImageView matchSizeIcon;

  @NonNull
  public final ImageView matchSizeInfoIcon;

  @NonNull
  public final RadioButton matchSizeSix;

  @NonNull
  public final RadioButton matchSizeTen;

  @NonNull
  public final TextView matchSizeText;

  @NonNull
  public final RadioButton matchSizeTwelve;

  @NonNull
  public final RadioButton matchSizeTwo;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final SwitchCompat privateGroupMatchSwitch;

  @NonNull
  public final LinearLayout testLayout;

  @NonNull
  public final TextView textView2;

  /**
   * Private so that bind is its only caller, and bind passes a view for every parameter only after
   * checking each one against null. The 42 parameters are the root plus the 41 looked-up views, in
   * field order.
   */
  private ActivityCreateMatchBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityCreateMatch, @NonNull ImageView closedMatchIcon,
      @NonNull ImageView closedMatchInfoIcon, @NonNull TextView closedMatchText,
      @NonNull TextView createMatchChooseCategory, @NonNull TextView createMatchChooseLocation,
      @NonNull MaterialButton createMatchCreateButton, @NonNull Button createMatchEditButton,
      @NonNull LinearLayout genderRatioFemaleDivider, @NonNull ImageView genderRatioFemaleIcon,
      @NonNull ImageView genderRatioFemaleInfoIcon,
      @NonNull RelativeLayout genderRatioFemaleLayout,
      @NonNull SwitchCompat genderRatioFemaleSwitch, @NonNull TextView genderRatioFemaleText,
      @NonNull LinearLayout genderRatioMaleDivider, @NonNull ImageView genderRatioMaleIcon,
      @NonNull ImageView genderRatioMaleInfoIcon, @NonNull RelativeLayout genderRatioMaleLayout,
      @NonNull SwitchCompat genderRatioMaleSwitch, @NonNull TextView genderRatioMaleText,
      @NonNull TextView matchDate, @NonNull EditText matchDescription,
      @NonNull LinearLayout matchDoormanDivider, @NonNull ImageView matchDoormanIcon,
      @NonNull RelativeLayout matchDoormanLayout, @NonNull SwitchCompat matchDoormanSwitch,
      @NonNull TextView matchDoormanText, @NonNull SegmentedGroup matchSizeChooserLayout,
      @NonNull RadioButton matchSizeEight, @NonNull RadioButton matchSizeFour,
      @NonNull ImageView matchSizeIcon, @NonNull ImageView matchSizeInfoIcon,
      @NonNull RadioButton matchSizeSix, @NonNull RadioButton matchSizeTen,
      @NonNull TextView matchSizeText, @NonNull RadioButton matchSizeTwelve,
      @NonNull RadioButton matchSizeTwo, @NonNull TextView matchTitle,
      @NonNull SwitchCompat privateGroupMatchSwitch, @NonNull LinearLayout testLayout,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.activityCreateMatch = activityCreateMatch;
    this.closedMatchIcon = closedMatchIcon;
    this.closedMatchInfoIcon = closedMatchInfoIcon;
    this.closedMatchText = closedMatchText;
    this.createMatchChooseCategory = createMatchChooseCategory;
    this.createMatchChooseLocation = createMatchChooseLocation;
    this.createMatchCreateButton = createMatchCreateButton;
    this.createMatchEditButton = createMatchEditButton;
    this.genderRatioFemaleDivider = genderRatioFemaleDivider;
    this.genderRatioFemaleIcon = genderRatioFemaleIcon;
    this.genderRatioFemaleInfoIcon = genderRatioFemaleInfoIcon;
    this.genderRatioFemaleLayout = genderRatioFemaleLayout;
    this.genderRatioFemaleSwitch = genderRatioFemaleSwitch;
    this.genderRatioFemaleText = genderRatioFemaleText;
    this.genderRatioMaleDivider = genderRatioMaleDivider;
    this.genderRatioMaleIcon = genderRatioMaleIcon;
    this.genderRatioMaleInfoIcon = genderRatioMaleInfoIcon;
    this.genderRatioMaleLayout = genderRatioMaleLayout;
    this.genderRatioMaleSwitch = genderRatioMaleSwitch;
    this.genderRatioMaleText = genderRatioMaleText;
    this.matchDate = matchDate;
    this.matchDescription = matchDescription;
    this.matchDoormanDivider = matchDoormanDivider;
    this.matchDoormanIcon = matchDoormanIcon;
    this.matchDoormanLayout = matchDoormanLayout;
    this.matchDoormanSwitch = matchDoormanSwitch;
    this.matchDoormanText = matchDoormanText;
    this.matchSizeChooserLayout = matchSizeChooserLayout;
    this.matchSizeEight = matchSizeEight;
    this.matchSizeFour = matchSizeFour;
    this.matchSizeIcon = matchSizeIcon;
    this.matchSizeInfoIcon = matchSizeInfoIcon;
    this.matchSizeSix = matchSizeSix;
    this.matchSizeTen = matchSizeTen;
    this.matchSizeText = matchSizeText;
    this.matchSizeTwelve = matchSizeTwelve;
    this.matchSizeTwo = matchSizeTwo;
    this.matchTitle = matchTitle;
    this.privateGroupMatchSwitch = privateGroupMatchSwitch;
    this.testLayout = testLayout;
    this.textView2 = textView2;
  }

  /**
   * Satisfies ViewBinding with the narrower ScrollView return type, so callers can use ScrollView
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is attached
   * nowhere until the caller places getRoot itself.
   */
  @NonNull
  public static ActivityCreateMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added to it directly.
   */
  @NonNull
  public static ActivityCreateMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here because LayoutInflater would otherwise return the parent instead of the
    // inflated root, and bind needs the root itself to cast it to ScrollView.
    View root = inflater.inflate(R.layout.activity_create_match, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent before bind runs, so the views are already
      // attached when the binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. rootView must be the layout's ScrollView root, and the
   * views under it must include every one of the 41 IDs.
   */
  @NonNull
  public static ActivityCreateMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this labeled block to the throw after it. The block reaches
    // its return only once all 41 lookups have succeeded, so falling out of it always means a view
    // was missing.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the ID that failed;
      // the throw below turns that value into a resource name.
      id = R.id.activity_create_match;
      // findChildViewById searches the views under rootView and is generic, so its result is cast
      // to RelativeLayout at this assignment. A missing view gives null and leads to the
      // NullPointerException below, while a view of the wrong class throws ClassCastException here
      // instead.
      RelativeLayout activityCreateMatch = ViewBindings.findChildViewById(rootView, id);
      if (activityCreateMatch == null) {
        break missingId;
      }

      id = R.id.closed_match_icon;
      ImageView closedMatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (closedMatchIcon == null) {
        break missingId;
      }

      id = R.id.closed_match_info_icon;
      ImageView closedMatchInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (closedMatchInfoIcon == null) {
        break missingId;
      }

      id = R.id.closed_match_text;
      TextView closedMatchText = ViewBindings.findChildViewById(rootView, id);
      if (closedMatchText == null) {
        break missingId;
      }

      id = R.id.create_match_choose_category;
      TextView createMatchChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (createMatchChooseCategory == null) {
        break missingId;
      }

      id = R.id.create_match_choose_location;
      TextView createMatchChooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (createMatchChooseLocation == null) {
        break missingId;
      }

      id = R.id.create_match_create_button;
      MaterialButton createMatchCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (createMatchCreateButton == null) {
        break missingId;
      }

      id = R.id.create_match_edit_button;
      Button createMatchEditButton = ViewBindings.findChildViewById(rootView, id);
      if (createMatchEditButton == null) {
        break missingId;
      }

      id = R.id.gender_ratio_female_divider;
      LinearLayout genderRatioFemaleDivider = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioFemaleDivider == null) {
        break missingId;
      }

      id = R.id.gender_ratio_female_icon;
      ImageView genderRatioFemaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioFemaleIcon == null) {
        break missingId;
      }

      id = R.id.gender_ratio_female_info_icon;
      ImageView genderRatioFemaleInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioFemaleInfoIcon == null) {
        break missingId;
      }

      id = R.id.gender_ratio_female_layout;
      RelativeLayout genderRatioFemaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioFemaleLayout == null) {
        break missingId;
      }

      id = R.id.gender_ratio_female_switch;
      SwitchCompat genderRatioFemaleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioFemaleSwitch == null) {
        break missingId;
      }

      id = R.id.gender_ratio_female_text;
      TextView genderRatioFemaleText = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioFemaleText == null) {
        break missingId;
      }

      // The male lookups repeat the six female ones in the same order. A missing female view is
      // reported even when male views are missing too, because the female checks run first.
      id = R.id.gender_ratio_male_divider;
      LinearLayout genderRatioMaleDivider = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioMaleDivider == null) {
        break missingId;
      }

      id = R.id.gender_ratio_male_icon;
      ImageView genderRatioMaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioMaleIcon == null) {
        break missingId;
      }

      id = R.id.gender_ratio_male_info_icon;
      ImageView genderRatioMaleInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioMaleInfoIcon == null) {
        break missingId;
      }

      id = R.id.gender_ratio_male_layout;
      RelativeLayout genderRatioMaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioMaleLayout == null) {
        break missingId;
      }

      id = R.id.gender_ratio_male_switch;
      SwitchCompat genderRatioMaleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioMaleSwitch == null) {
        break missingId;
      }

      id = R.id.gender_ratio_male_text;
      TextView genderRatioMaleText = ViewBindings.findChildViewById(rootView, id);
      if (genderRatioMaleText == null) {
        break missingId;
      }

      id = R.id.match_date;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.match_description;
      EditText matchDescription = ViewBindings.findChildViewById(rootView, id);
      if (matchDescription == null) {
        break missingId;
      }

      id = R.id.match_doorman_divider;
      LinearLayout matchDoormanDivider = ViewBindings.findChildViewById(rootView, id);
      if (matchDoormanDivider == null) {
        break missingId;
      }

      id = R.id.match_doorman_icon;
      ImageView matchDoormanIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchDoormanIcon == null) {
        break missingId;
      }

      id = R.id.match_doorman_layout;
      RelativeLayout matchDoormanLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchDoormanLayout == null) {
        break missingId;
      }

      id = R.id.match_doorman_switch;
      SwitchCompat matchDoormanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (matchDoormanSwitch == null) {
        break missingId;
      }

      id = R.id.match_doorman_text;
      TextView matchDoormanText = ViewBindings.findChildViewById(rootView, id);
      if (matchDoormanText == null) {
        break missingId;
      }

      id = R.id.match_size_chooser_layout;
      SegmentedGroup matchSizeChooserLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeChooserLayout == null) {
        break missingId;
      }

      // Lookups run alphabetically by name rather than by size. If match_size_two and
      // match_size_eight were both absent, eight is checked first and is the one named in the
      // exception.
      id = R.id.match_size_eight;
      RadioButton matchSizeEight = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeEight == null) {
        break missingId;
      }

      id = R.id.match_size_four;
      RadioButton matchSizeFour = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeFour == null) {
        break missingId;
      }

      id = R.id.match_size_icon;
      ImageView matchSizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeIcon == null) {
        break missingId;
      }

      id = R.id.match_size_info_icon;
      ImageView matchSizeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeInfoIcon == null) {
        break missingId;
      }

      id = R.id.match_size_six;
      RadioButton matchSizeSix = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeSix == null) {
        break missingId;
      }

      id = R.id.match_size_ten;
      RadioButton matchSizeTen = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeTen == null) {
        break missingId;
      }

      id = R.id.match_size_text;
      TextView matchSizeText = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeText == null) {
        break missingId;
      }

      id = R.id.match_size_twelve;
      RadioButton matchSizeTwelve = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeTwelve == null) {
        break missingId;
      }

      id = R.id.match_size_two;
      RadioButton matchSizeTwo = ViewBindings.findChildViewById(rootView, id);
      if (matchSizeTwo == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.private_group_match_switch;
      SwitchCompat privateGroupMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateGroupMatchSwitch == null) {
        break missingId;
      }

      id = R.id.test_layout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      // This is the last check. Only when textView2 is also found does control reach the
      // constructor, so the exception always names exactly one ID: the first absent one in this
      // order.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. rootView is stored as given, so getRoot
      // later returns this same object.
      return new ActivityCreateMatchBinding((ScrollView) rootView, activityCreateMatch,
          closedMatchIcon, closedMatchInfoIcon, closedMatchText, createMatchChooseCategory,
          createMatchChooseLocation, createMatchCreateButton, createMatchEditButton,
          genderRatioFemaleDivider, genderRatioFemaleIcon, genderRatioFemaleInfoIcon,
          genderRatioFemaleLayout, genderRatioFemaleSwitch, genderRatioFemaleText,
          genderRatioMaleDivider, genderRatioMaleIcon, genderRatioMaleInfoIcon,
          genderRatioMaleLayout, genderRatioMaleSwitch, genderRatioMaleText, matchDate,
          matchDescription, matchDoormanDivider, matchDoormanIcon, matchDoormanLayout,
          matchDoormanSwitch, matchDoormanText, matchSizeChooserLayout, matchSizeEight,
          matchSizeFour, matchSizeIcon, matchSizeInfoIcon, matchSizeSix, matchSizeTen,
          matchSizeText, matchSizeTwelve, matchSizeTwo, matchTitle, privateGroupMatchSwitch,
          testLayout, textView2);
    }
    // getResourceName gives the full package:type/entry name of the failing ID. For example, when
    // closed_match_text is absent, the name ends in id/closed_match_text, which points to the
    // exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as a NullPointerException whatever its ID, so the message is
    // the only thing that tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
