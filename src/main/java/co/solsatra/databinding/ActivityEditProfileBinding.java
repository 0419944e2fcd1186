/*
 * Gives callers typed handles to the views of the activity_edit_profile layout, so no code has to
 * look widgets up by hand. Both inflate overloads build the view tree from the layout resource,
 * optionally add it to a parent, and pass the tree to bind; bind can also be called alone on a
 * tree inflated elsewhere. bind resolves seventeen required child views by ID in a fixed order
 * and, only when every one is found, gives them with the ScrollView root to the private
 * constructor. Every field is final and set once, so a binding never changes after it is built.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, whose return type is narrowed to ScrollView so callers
   * need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout activityEditProfile;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView birthdayRequiredInfo;

  @NonNull
  public final TextView changeUserPicture;

  @NonNull
  public final EditText description;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final TextView genderRequiredInfo;

  @NonNull
  public final EditText influencerCode;

  @NonNull
  public final EditText job;

  @NonNull
  public final TextView jobRequiredInfo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameRequiredInfo;

  @NonNull
  public final TextView relationshipStatus;

  @NonNull
  public final TextView tags;

  /**
   * Declared with the Fresco view type, so the view found under user_picture must be a
   * SimpleDraweeView or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView userPicture;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing and only stores references.
   */
  private ActivityEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityEditProfile, @NonNull TextView birthday,
      @NonNull TextView birthdayRequiredInfo, @NonNull TextView changeUserPicture,
      @NonNull EditText description, @NonNull RadioButton female,
      @NonNull TextView genderRequiredInfo, @NonNull EditText influencerCode, @NonNull EditText job,
      @NonNull TextView jobRequiredInfo, @NonNull LinearLayout linearLayout,
      @NonNull RadioButton male, @NonNull EditText name, @NonNull TextView nameRequiredInfo,
      @NonNull TextView relationshipStatus, @NonNull TextView tags,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.activityEditProfile = activityEditProfile;
    this.birthday = birthday;
    this.birthdayRequiredInfo = birthdayRequiredInfo;
    this.changeUserPicture = changeUserPicture;
    this.description = description;
    this.female = female;
    this.genderRequiredInfo = genderRequiredInfo;
    this.influencerCode = influencerCode;
    this.job = job;
    this.jobRequiredInfo = jobRequiredInfo;
    this.linearLayout = linearLayout;
    this.male = male;
    this.name = name;
    this.nameRequiredInfo = nameRequiredInfo;
    this.relationshipStatus = relationshipStatus;
    this.tags = tags;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view object bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters derived from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root rather than the
    // parent; parent is still passed so the root's layout parameters are built from it.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if a view is missing the exception comes from
    // here while the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was searched
    // for, so the code after the block knows which view was absent; only the return at the end of
    // the block leaves the method normally.
    missingId: {
      id = R.id.activity_edit_profile;
      // findChildViewById searches the children of rootView and returns null when none has the ID;
      // a view that has the right ID but the wrong class passes the null check and throws
      // ClassCastException at this assignment.
      RelativeLayout activityEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (activityEditProfile == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_required_info;
      TextView birthdayRequiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRequiredInfo == null) {
        break missingId;
      }

      id = R.id.change_user_picture;
      TextView changeUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (changeUserPicture == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender_required_info;
      TextView genderRequiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (genderRequiredInfo == null) {
        break missingId;
      }

      id = R.id.influencer_code;
      EditText influencerCode = ViewBindings.findChildViewById(rootView, id);
      if (influencerCode == null) {
        break missingId;
      }

      id = R.id.job;
      EditText job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.job_required_info;
      TextView jobRequiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (jobRequiredInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_required_info;
      TextView nameRequiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameRequiredInfo == null) {
        break missingId;
      }

      id = R.id.relationship_status;
      TextView relationshipStatus = ViewBindings.findChildViewById(rootView, id);
      if (relationshipStatus == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root throws
      // ClassCastException here, only after all seventeen lookups have succeeded.
      return new ActivityEditProfileBinding((ScrollView) rootView, activityEditProfile, birthday,
          birthdayRequiredInfo, changeUserPicture, description, female, genderRequiredInfo,
          influencerCode, job, jobRequiredInfo, linearLayout, male, name, nameRequiredInfo,
          relationshipStatus, tags, userPicture);
    }
    // Reached only through break; getResourceName turns the stored ID into its package:type/entry
    // name, so a failed birthday lookup gives a name ending in id/birthday.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view, so only that one is named; with both job and tags
    // missing the message reports job, because job is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
