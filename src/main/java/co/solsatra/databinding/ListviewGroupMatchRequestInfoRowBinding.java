/*
 * Wraps a request info row whose layout exposes no child views to code, so the binding holds only
 * the root RelativeLayout. inflate builds the row and passes it to bind, which checks the view and
 * casts it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.solsatra.R;

public final class ListviewGroupMatchRequestInfoRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ListviewGroupMatchRequestInfoRowBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewGroupMatchRequestInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewGroupMatchRequestInfoRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listview_group_match_request_info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewGroupMatchRequestInfoRowBinding bind(@NonNull View rootView) {
        // This is the only check: with no children to find, a null root is reported here with the
        // parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException.
        return new ListviewGroupMatchRequestInfoRowBinding((RelativeLayout) rootView);
    }
}
