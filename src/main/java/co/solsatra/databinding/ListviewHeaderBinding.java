/*
 * Binds a list header row that shows a single text view. inflate builds the row and passes its
 * root to bind, which finds the header text or throws.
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

public final class ListviewHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView headerText;

    private ListviewHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listview_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewHeaderBinding bind(@NonNull View rootView) {
        // Only one child is required, so this uses a direct null check instead of an id-tracking
        // block; the error names R.id.header_text in package:id/header_text form.
        TextView headerText = ViewBindings.findChildViewById(rootView, R.id.header_text);
        if (headerText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_text));
        }
        // The cast requires the header layout's root to be a RelativeLayout; otherwise it throws
        // ClassCastException before any binding exists.
        RelativeLayout mainLayout = (RelativeLayout) rootView;

        return new ListviewHeaderBinding(mainLayout, headerText);
    }
}
