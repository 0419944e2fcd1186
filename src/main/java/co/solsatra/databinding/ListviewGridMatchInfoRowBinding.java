/*
 * Binds a match grid cell made of a card, a clickable inner layout and a create button. A caller
 * inflates the cell with inflate or wraps an existing cell view with bind. Either way, bind checks
 * the three children by id in order and returns a binding only when all of them exist; otherwise
 * it throws naming the missing one.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewGridMatchInfoRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout clickLayout;

    /**
     * createMatch and the other fields are final and set once in the constructor, so a binding
     * stays tied to the views of the cell it was built from.
     */
    @NonNull
    public final Button createMatch;

    @NonNull
    public final CardView matchCard;

    private ListviewGridMatchInfoRowBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout clickLayout, @NonNull Button createMatch,
            @NonNull CardView matchCard) {
        this.rootView = rootView;
        this.clickLayout = clickLayout;
        this.createMatch = createMatch;
        this.matchCard = matchCard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewGridMatchInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewGridMatchInfoRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listview_grid_match_info_row, parent, false);
        // Adding the root here, not through the inflater, is why a true attachToParent still
        // yields a binding for the cell and not for the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewGridMatchInfoRowBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.click_layout;
            LinearLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
            if (clickLayout == null) {
                break missingId;
            }

            id = R.id.create_match;
            Button createMatch = ViewBindings.findChildViewById(rootView, id);
            if (createMatch == null) {
                break missingId;
            }

            id = R.id.match_card;
            CardView matchCard = ViewBindings.findChildViewById(rootView, id);
            if (matchCard == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout; otherwise this cast throws
            // ClassCastException.
            return new ListviewGridMatchInfoRowBinding((RelativeLayout) rootView, clickLayout,
                    createMatch, matchCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
