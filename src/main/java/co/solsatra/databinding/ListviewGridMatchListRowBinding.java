/*
 * Binds a match list cell: a card holding a clickable layout, an AsymmetricGridView, and date and
 * time texts inside a date layout. inflate builds the cell from its layout resource and forwards
 * the root to bind, which finds all six children by id in declaration order. Any lookup that
 * returns null ends the search at once and becomes a NullPointerException carrying that view's
 * resource name. A caller therefore either gets every field filled or gets no binding at all.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.asymmetricGridView.AsymmetricGridView;

public final class ListviewGridMatchListRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view at asymmetric_grid_view must be this app-package AsymmetricGridView class;
     * findChildViewById returns it generically, and a different class fails the assignment in bind
     * with ClassCastException.
     */
    @NonNull
    public final AsymmetricGridView asymmetricGridView;

    @NonNull
    public final LinearLayout clickLayout;

    @NonNull
    public final CardView matchCard;

    @NonNull
    public final TextView matchDate;

    @NonNull
    public final LinearLayout matchDateLayout;

    @NonNull
    public final TextView matchTime;

    private ListviewGridMatchListRowBinding(@NonNull RelativeLayout rootView,
            @NonNull AsymmetricGridView asymmetricGridView, @NonNull LinearLayout clickLayout,
            @NonNull CardView matchCard, @NonNull TextView matchDate,
            @NonNull LinearLayout matchDateLayout, @NonNull TextView matchTime) {
        this.rootView = rootView;
        this.asymmetricGridView = asymmetricGridView;
        this.clickLayout = clickLayout;
        this.matchCard = matchCard;
        this.matchDate = matchDate;
        this.matchDateLayout = matchDateLayout;
        this.matchTime = matchTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewGridMatchListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): the cell is detached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewGridMatchListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listview_grid_match_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewGridMatchListRowBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name.
        int id;
        // Worked case: with the grid, click layout and card present but match_date absent, id is
        // left at R.id.match_date. The date layout and time lookups are skipped, and the thrown
        // message ends with that id's resource name.
        missingId: {
            id = R.id.asymmetric_grid_view;
            AsymmetricGridView asymmetricGridView = ViewBindings.findChildViewById(rootView, id);
            if (asymmetricGridView == null) {
                break missingId;
            }

            id = R.id.click_layout;
            LinearLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
            if (clickLayout == null) {
                break missingId;
            }

            id = R.id.match_card;
            CardView matchCard = ViewBindings.findChildViewById(rootView, id);
            if (matchCard == null) {
                break missingId;
            }

            id = R.id.match_date;
            TextView matchDate = ViewBindings.findChildViewById(rootView, id);
            if (matchDate == null) {
                break missingId;
            }

            id = R.id.match_date_layout;
            LinearLayout matchDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (matchDateLayout == null) {
                break missingId;
            }

            id = R.id.match_time;
            TextView matchTime = ViewBindings.findChildViewById(rootView, id);
            if (matchTime == null) {
                break missingId;
            }

            // Reached only after six successful lookups; the cast requires the cell root to be a
            // RelativeLayout.
            return new ListviewGridMatchListRowBinding((RelativeLayout) rootView,
                    asymmetricGridView, clickLayout, matchCard, matchDate, matchDateLayout,
                    matchTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
