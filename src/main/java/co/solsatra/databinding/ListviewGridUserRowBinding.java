/*
 * Binds a user grid cell with a picture, an info icon and text, and a filter layout. inflate
 * produces the cell view and sends its root to bind. bind resolves the four children by id, so
 * adapter code can set text, images and visibility through plain fields. When any child is absent,
 * bind throws with that child's resource name instead of returning a binding with gaps.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewGridUserRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout filterView;

    /**
     * Typed as a plain ImageView, while userPicture is a SimpleDraweeView; the layout must provide
     * those exact kinds at these ids or the assignments in bind fail.
     */
    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final SimpleDraweeView userPicture;

    private ListviewGridUserRowBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout filterView, @NonNull ImageView infoIcon,
            @NonNull TextView infoText, @NonNull SimpleDraweeView userPicture) {
        this.rootView = rootView;
        this.filterView = filterView;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.userPicture = userPicture;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewGridUserRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewGridUserRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag stays false so the returned view is the cell root rather
        // than parent; attaching is then done explicitly.
        View root = inflater.inflate(R.layout.listview_grid_user_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewGridUserRowBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        // Checks run in the order filter_view, info_icon, info_text, user_picture. For a cell
        // lacking only info_text, the first two succeed, id is left at R.id.info_text, and
        // user_picture is never looked up.
        missingId: {
            id = R.id.filter_view;
            LinearLayout filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }

            id = R.id.info_icon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.user_picture;
            SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
            if (userPicture == null) {
                break missingId;
            }

            return new ListviewGridUserRowBinding((RelativeLayout) rootView, filterView, infoIcon,
                    infoText, userPicture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
