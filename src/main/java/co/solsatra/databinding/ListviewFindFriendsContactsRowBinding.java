/*
 * Holds typed references to the invite button and name text of one contact row, so a list adapter
 * can fill the row without repeated view lookups. Both inflate overloads build the row view and
 * pass its root to bind; bind can also be called alone on a row view that already exists, such as
 * a recycled one. bind either returns a binding with every view present or throws, never a partial
 * one.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewFindFriendsContactsRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button contactInviteButton;

    @NonNull
    public final TextView contactName;

    private ListviewFindFriendsContactsRowBinding(@NonNull RelativeLayout rootView,
            @NonNull Button contactInviteButton, @NonNull TextView contactName) {
        this.rootView = rootView;
        this.contactInviteButton = contactInviteButton;
        this.contactName = contactName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewFindFriendsContactsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewFindFriendsContactsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params, and attaching happens
        // below so bind always sees the same root. A true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.listview_find_friends_contacts_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewFindFriendsContactsRowBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        // Each step stores its id before the lookup, so breaking out leaves id on the first view
        // that was not found, and the message below names it.
        missingId: {
            id = R.id.contact_invite_button;
            Button contactInviteButton = ViewBindings.findChildViewById(rootView, id);
            if (contactInviteButton == null) {
                break missingId;
            }

            id = R.id.contact_name;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            return new ListviewFindFriendsContactsRowBinding((RelativeLayout) rootView,
                    contactInviteButton, contactName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
