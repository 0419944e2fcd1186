/*
 * Binds a small user grid cell that pairs a picture with an online status layout. Callers either
 * inflate the cell layout or hand an existing cell view to bind, which looks up both children and
 * returns a binding only if both are there.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewGridUserListRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView onlineUserPicture;

    /**
     * A RelativeLayout child, distinct from the root RelativeLayout that getRoot returns.
     */
    @NonNull
    public final RelativeLayout userStatusOnline;

    private ListviewGridUserListRowBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView onlineUserPicture,
            @NonNull RelativeLayout userStatusOnline) {
        this.rootView = rootView;
        this.onlineUserPicture = onlineUserPicture;
        this.userStatusOnline = userStatusOnline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewGridUserListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewGridUserListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes layout params at inflation; the later addView is what
        // attaches, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.listview_grid_user_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewGridUserListRowBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        // The picture is checked first, so when both children are missing the error names
        // online_user_picture, not user_status_online.
        missingId: {
            id = R.id.online_user_picture;
            SimpleDraweeView onlineUserPicture = ViewBindings.findChildViewById(rootView, id);
            if (onlineUserPicture == null) {
                break missingId;
            }

            id = R.id.user_status_online;
            RelativeLayout userStatusOnline = ViewBindings.findChildViewById(rootView, id);
            if (userStatusOnline == null) {
                break missingId;
            }

            // Cast of the root to RelativeLayout; a cell whose root is another view type throws
            // here.
            return new ListviewGridUserListRowBinding((RelativeLayout) rootView, onlineUserPicture,
                    userStatusOnline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
