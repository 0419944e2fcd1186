/*
 * Binds a match request row: a title, body text and a user picture. inflate creates the row view
 * and forwards its root to bind. bind resolves the three children by id and, if any is absent,
 * throws naming the first missing one. A returned binding is tied to that one row view through
 * final fields.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewGroupMatchRequestRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView matchRequestText;

    @NonNull
    public final TextView matchRequestTitle;

    /**
     * A Fresco SimpleDraweeView; only a reference is kept here, and no image is requested.
     */
    @NonNull
    public final SimpleDraweeView matchRequestUserPicture;

    private ListviewGroupMatchRequestRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView matchRequestText, @NonNull TextView matchRequestTitle,
            @NonNull SimpleDraweeView matchRequestUserPicture) {
        this.rootView = rootView;
        this.matchRequestText = matchRequestText;
        this.matchRequestTitle = matchRequestTitle;
        this.matchRequestUserPicture = matchRequestUserPicture;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewGroupMatchRequestRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the row root is created without container layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewGroupMatchRequestRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflate call so the view returned here is always the row
        // root, which bind below depends on. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.listview_group_match_request_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewGroupMatchRequestRowBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        // Worked case: if match_request_text is found but match_request_title is not, the break
        // fires with id equal to R.id.match_request_title, and the picture lookup is skipped.
        missingId: {
            id = R.id.match_request_text;
            TextView matchRequestText = ViewBindings.findChildViewById(rootView, id);
            if (matchRequestText == null) {
                break missingId;
            }

            id = R.id.match_request_title;
            TextView matchRequestTitle = ViewBindings.findChildViewById(rootView, id);
            if (matchRequestTitle == null) {
                break missingId;
            }

            id = R.id.match_request_user_picture;
            SimpleDraweeView matchRequestUserPicture = ViewBindings.findChildViewById(rootView, id);
            if (matchRequestUserPicture == null) {
                break missingId;
            }

            return new ListviewGroupMatchRequestRowBinding((RelativeLayout) rootView,
                    matchRequestText, matchRequestTitle, matchRequestUserPicture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
