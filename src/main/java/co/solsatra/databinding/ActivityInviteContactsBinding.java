/*
 * Binds the activity_invite_contacts layout: a contacts list, a search view, a toolbar in its
 * container, and a button for inviting the selected contacts. The inflate overloads build the tree
 * from the layout resource and give its root to bind. bind takes the root itself as the
 * activityInviteContacts field, then looks up the five children by ID in a fixed order. Either
 * every view is found and one immutable binding is returned, or a NullPointerException names the
 * first ID that is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class ActivityInviteContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout activityInviteContacts;

  @NonNull
  public final HeaderListView inviteContactsList;

  /**
   * A MaterialSearchView from an external library, looked up through the same generic ID search as
   * the platform views.
   */
  @NonNull
  public final MaterialSearchView inviteContactsSearchView;

  @NonNull
  public final Toolbar inviteContactsToolbar;

  @NonNull
  public final Button inviteSelectedMobileContacts;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private, so only bind builds instances, and only after every lookup has succeeded; no field
   * can end up null.
   */
  private ActivityInviteContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityInviteContacts,
      @NonNull HeaderListView inviteContactsList,
      @NonNull MaterialSearchView inviteContactsSearchView,
      @NonNull Toolbar inviteContactsToolbar, @NonNull Button inviteSelectedMobileContacts,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.activityInviteContacts = activityInviteContacts;
    this.inviteContactsList = inviteContactsList;
    this.inviteContactsSearchView = inviteContactsSearchView;
    this.inviteContactsToolbar = inviteContactsToolbar;
    this.inviteSelectedMobileContacts = inviteSelectedMobileContacts;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the explicit addView below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invite_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteContactsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before any missing child can be reported. This view is never named in
      // the missing-view message.
      RelativeLayout activityInviteContacts = (RelativeLayout) rootView;

      // The lookups run from the list to the toolbar container. If the search view and the toolbar
      // are both absent, for example, only invite_contacts_search_view is reported.
      id = R.id.invite_contacts_list;
      HeaderListView inviteContactsList = ViewBindings.findChildViewById(rootView, id);
      if (inviteContactsList == null) {
        break missingId;
      }

      id = R.id.invite_contacts_search_view;
      MaterialSearchView inviteContactsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (inviteContactsSearchView == null) {
        break missingId;
      }

      id = R.id.invite_contacts_toolbar;
      Toolbar inviteContactsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inviteContactsToolbar == null) {
        break missingId;
      }

      id = R.id.invite_selected_mobile_contacts;
      Button inviteSelectedMobileContacts = ViewBindings.findChildViewById(rootView, id);
      if (inviteSelectedMobileContacts == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new ActivityInviteContactsBinding((RelativeLayout) rootView, activityInviteContacts,
          inviteContactsList, inviteContactsSearchView, inviteContactsToolbar,
          inviteSelectedMobileContacts, toolbarContainer);
    }
    // Reached only after a break; the resource name of id says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
