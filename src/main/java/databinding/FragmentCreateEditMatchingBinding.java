/*
 * Inflates or wraps the create/edit matching form and exposes all of its controls as required,
 * non-null fields: toolbar, title, description input, category/date/location texts, a size picker
 * group with six size buttons, several switches and the cards holding two of them, both action
 * buttons and a loading container. The inflate overloads only produce the view tree; bind is the
 * single place where views are resolved. It looks them up one by one in field order and constructs
 * the binding only after all twenty-four are found. The binding holds references only; listeners,
 * checked states and visibility are left entirely to the code using it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.solsatra.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binds the views of R.layout.fragment_create_edit_matching; every listed view is required.
 */
public final class FragmentCreateEditMatchingBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; typed LinearLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextInputLayout layoutDescription;

  /**
   * The editable field is bound separately from layoutDescription; each is found by its own ID
   * rather than one being read from the other.
   */
  @NonNull
  public final TextInputEditText edittextDescription;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textLocation;

  /**
   * Bound alongside the six size RadioButtons below, each of which is resolved from the root by
   * its own ID rather than through this group.
   */
  @NonNull
  public final SegmentedGroup containerSizePicker;

  @NonNull
  public final RadioButton buttonSizeXs;

  @NonNull
  public final RadioButton buttonSizeS;

  @NonNull
  public final RadioButton buttonSizeM;

  @NonNull
  public final RadioButton buttonSizeL;

  @NonNull
  public final RadioButton buttonSizeXl;

  @NonNull
  public final RadioButton buttonSizeXxl;

  /**
   * The binding keeps no checked state or listeners for the switches; reading or toggling one acts
   * directly on the view.
   */
  @NonNull
  public final SwitchMaterial switchDoorman;

  @NonNull
  public final SwitchMaterial switchFemaleOnly;

  @NonNull
  public final SwitchMaterial switchMaleOnly;

  /**
   * The card and its switch are separate required IDs, so removing either one from the layout
   * makes bind throw, not just the switch.
   */
  @NonNull
  public final MaterialCardView cardDuplicateAllowed;

  @NonNull
  public final SwitchMaterial switchDuplicateAllowed;

  @NonNull
  public final MaterialCardView cardGroupChat;

  @NonNull
  public final SwitchMaterial switchGroupChat;

  /**
   * buttonCreate and buttonEdit are both required. A layout version that keeps only one of them
   * makes bind fail on the other.
   */
  @NonNull
  public final MaterialButton buttonCreate;

  @NonNull
  public final MaterialButton buttonEdit;

  /**
   * Required like every other view, so a layout without container_loading throws in bind even if
   * nothing ever shows it.
   */
  @NonNull
  public final FrameLayout containerLoading;

  private FragmentCreateEditMatchingBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView textTitle, @NonNull TextInputLayout layoutDescription, @NonNull TextInputEditText edittextDescription, @NonNull TextView textCategory, @NonNull TextView textDate, @NonNull TextView textLocation, @NonNull SegmentedGroup containerSizePicker, @NonNull RadioButton buttonSizeXs, @NonNull RadioButton buttonSizeS, @NonNull RadioButton buttonSizeM, @NonNull RadioButton buttonSizeL, @NonNull RadioButton buttonSizeXl, @NonNull RadioButton buttonSizeXxl, @NonNull SwitchMaterial switchDoorman, @NonNull SwitchMaterial switchFemaleOnly, @NonNull SwitchMaterial switchMaleOnly, @NonNull MaterialCardView cardDuplicateAllowed, @NonNull SwitchMaterial switchDuplicateAllowed, @NonNull MaterialCardView cardGroupChat, @NonNull SwitchMaterial switchGroupChat, @NonNull MaterialButton buttonCreate, @NonNull MaterialButton buttonEdit, @NonNull FrameLayout containerLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textTitle = textTitle;
    this.layoutDescription = layoutDescription;
    this.edittextDescription = edittextDescription;
    this.textCategory = textCategory;
    this.textDate = textDate;
    this.textLocation = textLocation;
    this.containerSizePicker = containerSizePicker;
    this.buttonSizeXs = buttonSizeXs;
    this.buttonSizeS = buttonSizeS;
    this.buttonSizeM = buttonSizeM;
    this.buttonSizeL = buttonSizeL;
    this.buttonSizeXl = buttonSizeXl;
    this.buttonSizeXxl = buttonSizeXxl;
    this.switchDoorman = switchDoorman;
    this.switchFemaleOnly = switchFemaleOnly;
    this.switchMaleOnly = switchMaleOnly;
    this.cardDuplicateAllowed = cardDuplicateAllowed;
    this.switchDuplicateAllowed = switchDuplicateAllowed;
    this.cardGroupChat = cardGroupChat;
    this.switchGroupChat = switchGroupChat;
    this.buttonCreate = buttonCreate;
    this.buttonEdit = buttonEdit;
    this.containerLoading = containerLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateEditMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root ends up without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEditMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the form's own root instead of the
    // parent. The parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_create_edit_matching, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEditMatchingBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-four finds run in the declared field order, each preceded by an assignment to id. For
    // example, if the toolbar is present but text_title is not, the block exits with id equal to
    // R.id.text_title, and the exception names that entry. Views later in the order are not
    // checked at all.
    missingId: {
      id = R.id.toolbar;
      // ViewBindings.findChildViewById searches the children of the root and their descendants,
      // never the root itself, and returns null when no descendant has the ID.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.layout_description;
      TextInputLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.edittext_description;
      TextInputEditText edittextDescription = ViewBindings.findChildViewById(rootView, id);
      if (edittextDescription == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.container_size_picker;
      SegmentedGroup containerSizePicker = ViewBindings.findChildViewById(rootView, id);
      if (containerSizePicker == null) {
        break missingId;
      }

      // Each size button is searched from the root, so it is found wherever it sits under the
      // root's children, not only inside containerSizePicker.
      id = R.id.button_size_xs;
      RadioButton buttonSizeXs = ViewBindings.findChildViewById(rootView, id);
      if (buttonSizeXs == null) {
        break missingId;
      }

      id = R.id.button_size_s;
      RadioButton buttonSizeS = ViewBindings.findChildViewById(rootView, id);
      if (buttonSizeS == null) {
        break missingId;
      }

      id = R.id.button_size_m;
      RadioButton buttonSizeM = ViewBindings.findChildViewById(rootView, id);
      if (buttonSizeM == null) {
        break missingId;
      }

      id = R.id.button_size_l;
      RadioButton buttonSizeL = ViewBindings.findChildViewById(rootView, id);
      if (buttonSizeL == null) {
        break missingId;
      }

      id = R.id.button_size_xl;
      RadioButton buttonSizeXl = ViewBindings.findChildViewById(rootView, id);
      if (buttonSizeXl == null) {
        break missingId;
      }

      id = R.id.button_size_xxl;
      RadioButton buttonSizeXxl = ViewBindings.findChildViewById(rootView, id);
      if (buttonSizeXxl == null) {
        break missingId;
      }

      id = R.id.switch_doorman;
      SwitchMaterial switchDoorman = ViewBindings.findChildViewById(rootView, id);
      if (switchDoorman == null) {
        break missingId;
      }

      id = R.id.switch_female_only;
      SwitchMaterial switchFemaleOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchFemaleOnly == null) {
        break missingId;
      }

      id = R.id.switch_male_only;
      SwitchMaterial switchMaleOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchMaleOnly == null) {
        break missingId;
      }

      id = R.id.card_duplicate_allowed;
      MaterialCardView cardDuplicateAllowed = ViewBindings.findChildViewById(rootView, id);
      if (cardDuplicateAllowed == null) {
        break missingId;
      }

      id = R.id.switch_duplicate_allowed;
      SwitchMaterial switchDuplicateAllowed = ViewBindings.findChildViewById(rootView, id);
      if (switchDuplicateAllowed == null) {
        break missingId;
      }

      id = R.id.card_group_chat;
      MaterialCardView cardGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (cardGroupChat == null) {
        break missingId;
      }

      id = R.id.switch_group_chat;
      SwitchMaterial switchGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupChat == null) {
        break missingId;
      }

      id = R.id.button_create;
      MaterialButton buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = R.id.button_edit;
      MaterialButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.container_loading;
      FrameLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type throws ClassCastException here,
      // after all lookups have already succeeded.
      return new FragmentCreateEditMatchingBinding((LinearLayout) rootView, toolbar, textTitle, layoutDescription, edittextDescription, textCategory, textDate, textLocation, containerSizePicker, buttonSizeXs, buttonSizeS, buttonSizeM, buttonSizeL, buttonSizeXl, buttonSizeXxl, switchDoorman, switchFemaleOnly, switchMaleOnly, cardDuplicateAllowed, switchDuplicateAllowed, cardGroupChat, switchGroupChat, buttonCreate, buttonEdit, containerLoading);
    }
    // getResourceName gives the full package:id/name form for the message. If the ID is unknown to
    // these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
