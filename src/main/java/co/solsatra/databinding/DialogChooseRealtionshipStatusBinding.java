/*
 * Gives typed access to the four relationship choices in the dialog_choose_realtionship_status
 * layout: married, none, relationship and single. bind looks each one up by ID under the root and
 * only builds the binding when all four exist; otherwise it throws a NullPointerException naming
 * the first absent ID. The inflate overloads create the view tree and then defer to bind, so the
 * lookup rules are the same whichever entry point is used.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * This class contains references to the views for the dialog_choose_realtionship_status.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogChooseRealtionshipStatusBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the layout; getRoot returns it, and callers show this view
   * rather than any of the text views.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference from the view with the ID 'relationship_married'.
   */
  @NonNull
  public final TextView relationshipMarried;

  /**
   * A reference from the view with the ID 'relationship_none'.
   */
  @NonNull
  public final TextView relationshipNone;

  /**
   * A reference from the view with the ID 'relationship_relationship'.
   */
  @NonNull
  public final TextView relationshipRelationship;

  /**
   * A reference from the view with the ID 'relationship_single'.
   */
  @NonNull
  public final TextView relationshipSingle;

  private DialogChooseRealtionshipStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView relationshipMarried, @NonNull TextView relationshipNone,
      @NonNull TextView relationshipRelationship, @NonNull TextView relationshipSingle) {
    this.rootView = rootView;
    this.relationshipMarried = relationshipMarried;
    this.relationshipNone = relationshipNone;
    this.relationshipRelationship = relationshipRelationship;
    this.relationshipSingle = relationshipSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRealtionshipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is detached and its root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRealtionshipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned view equal to the layout root that bind
    // expects; a true attachToParent then calls addView on parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.dialog_choose_realtionship_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRealtionshipStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run married, none, relationship, single; if both none and single were absent, the
    // exception would name relationship_none, because the search stops at the first gap.
    missingId:
    {
      id = R.id.relationship_married;
      TextView relationshipMarried = ViewBindings.findChildViewById(rootView, id);
      if (relationshipMarried == null) {
        break missingId;
      }

      id = R.id.relationship_none;
      TextView relationshipNone = ViewBindings.findChildViewById(rootView, id);
      if (relationshipNone == null) {
        break missingId;
      }

      id = R.id.relationship_relationship;
      TextView relationshipRelationship = ViewBindings.findChildViewById(rootView, id);
      if (relationshipRelationship == null) {
        break missingId;
      }

      id = R.id.relationship_single;
      TextView relationshipSingle = ViewBindings.findChildViewById(rootView, id);
      if (relationshipSingle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes a LinearLayout root and throws ClassCastException
      // for any other root type.
      return new DialogChooseRealtionshipStatusBinding((LinearLayout) rootView,
          relationshipMarried, relationshipNone, relationshipRelationship, relationshipSingle);
    }
    // Converts the last assigned id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
