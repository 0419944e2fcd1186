/*
 * Binds an invite contacts header row: a header text and a select-all checkbox. inflate builds the
 * row and passes its root to bind. bind finds both children by id and throws naming the first
 * absent one, so callers always get both views.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewInviteContactsHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView headerText;

    /**
     * An AppCompatCheckBox; the layout must place that class, or a subclass, at select_all for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final AppCompatCheckBox selectAll;

    private ListviewInviteContactsHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView headerText, @NonNull AppCompatCheckBox selectAll) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.selectAll = selectAll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewInviteContactsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): a detached header with no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewInviteContactsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the header view itself; the optional addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.listview_invite_contacts_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewInviteContactsHeaderBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        // header_text is checked before select_all, so a header missing both reports header_text.
        missingId: {
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            return new ListviewInviteContactsHeaderBinding((RelativeLayout) rootView, headerText,
                    selectAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
