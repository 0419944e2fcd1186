/*
 * Binds a contacts header row, holding its root and one header text view. The row comes either
 * from inflate, which inflates the header layout and passes the root to bind, or from bind on an
 * existing header view. bind returns only once header_text is found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewHeaderContactsHeaderAdapterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView headerText;

    private ListviewHeaderContactsHeaderAdapterBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewHeaderContactsHeaderAdapterBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the header root is returned
        // standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewHeaderContactsHeaderAdapterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater call so it returns the header root itself; when
        // attachToParent is true the root is added afterwards, and parent must not be null.
        View root = inflater.inflate(R.layout.listview_header_contacts_header_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewHeaderContactsHeaderAdapterBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        // Single lookup: a missing header_text breaks out with id set to it, and the code after
        // the block reports that name.
        missingId: {
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            return new ListviewHeaderContactsHeaderAdapterBinding((RelativeLayout) rootView, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
