/*
 * Builds a grid of tiles for a match's users inside a RelativeLayout. render clears a vertical
 * container and picks the row and column counts, either from setRows/setColumns or from the
 * match's maximum user count. populateGrid then fills each row left to right, first with joined
 * users and then with placeholder tiles up to the grid size. createUserView builds each tile as a
 * stack of a picture, an overlay and corner icons, whose visibility depends on the user's state.
 * Tile clicks go to the MatchingClickListener, and setData must come before render because both
 * steps read the stored Matching.
 */
package co.solsatra.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.core.content.ContextCompat;

import co.solsatra.R;
import co.solsatra.endpoint.objects.Matching;
import co.solsatra.endpoint.objects.User;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;

import m2.MatchingClickListener;
import m2.RefreshListener;

import z2.DimensionConverter;

public class MatchingUserGridView extends RelativeLayout {


    public final static String TAG = MatchingUserGridView.class.getSimpleName();


    /**
     * Explicit grid size; render uses these only when both are above zero, and otherwise derives
     * the size from the match's maximum user count.
     */
    int columns;
    int rows;

    /**
     * Vertical LinearLayout created in init that receives one horizontal LinearLayout per grid
     * row; render empties it before rebuilding.
     */
    LinearLayout container;

    /**
     * Source of the joined users and the maximum user count; if render runs before setData, the
     * resulting exception is thrown inside render's try block and is logged.
     */
    Matching matching;

    Context context;

    boolean allowToClickOnPlaceholderItems;

    private MatchingClickListener clickListener = null;
    RefreshListener refreshListener;

    boolean openMatch;

    public MatchingUserGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init();
    }

    /**
     * Read while tiles are built, so a change affects only grids built by a later render.
     */
    boolean showJoinIcon = true;


    /**
     * Lays out rows*columns tiles in row-major order, using one counter both as the index into the
     * user list and as the position given to the placeholder shading. For example, rows=2,
     * columns=2 with three joined users gives user tiles at positions 0 to 2 and a placeholder at
     * position 3. Users beyond rows*columns get no tile.
     */
    private void populateGrid(int rows, int columns) {

        ArrayList<User> users = new ArrayList<>();

        // Each joined user is flagged as joined on the User object itself before tiles are built,
        // so createUserView takes its joined branch for every one of them; a null list yields a
        // grid made only of placeholders.
        if (matching.getJoinedUsers() != null) {
            for (User user : matching.getJoinedUsers()) {
                user.setJoinedUser(true);
                users.add(user);
            }
        }


        int UserCounter = 0;

        for (int i = 0; i < rows; i++) {

            LinearLayout layout = createRow(LinearLayout.HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            container.addView(layout);

            for (int j = 0; j < columns; j++) {

                if (UserCounter < users.size()) {

                    View userView = createUserView(users.get(UserCounter), UserCounter);
                    layout.addView(userView);

                    User user = users.get(UserCounter);
                    // Copied into an effectively final local so each lambda keeps its own user
                    // instead of reading the counter, which keeps changing.
                    userView.setOnClickListener(v -> onUserClicked(user, v));

                } else {

                    View placeholderView = createUserView(null, UserCounter);
                    if (placeholderView != null) {
                        layout.addView(placeholderView);
                        placeholderView.setOnClickListener(v -> onPlaceholderClicked(v));
                    }
                }

                // Also incremented for placeholder cells, so a placeholder's shade depends on its
                // absolute grid position, not on how many placeholders came before it.
                UserCounter += 1;
            }
        }
    }

    private LinearLayout createRow(int orientation, int height, int width, float weight) {

        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setOrientation(orientation);

        // The constructor takes width before height; with weight 1 on every row, the vertical
        // container splits its height evenly among the rows.
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(width, height, weight);
        layout.setLayoutParams(params);

        return layout;
    }

    /**
     * Builds one tile as a RelativeLayout that stacks, in drawing order, the picture, an overlay,
     * a checkmark and an add icon. Both icons share the same bottom-right 32dp slot with 8dp
     * margins, and visibility decides which one, if any, shows. A null user gives a placeholder
     * tile, and UserCounter only selects that placeholder's alpha.
     */
    private View createUserView(User user, int UserCounter) {

        RelativeLayout layout = new RelativeLayout(this.getContext());

        // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so weight 1 is honored by
        // the horizontal row and each tile gets an equal share of the row's width.
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        layout.setLayoutParams(params);

        SimpleDraweeView imageView = new SimpleDraweeView(this.getContext());
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params2);
        imageView.getHierarchy().setPlaceholderImage(R.drawable.user_picture_placeholder_rectangle);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        layout.addView(imageView);


        SimpleDraweeView invitedUserOverlay = new SimpleDraweeView(this.getContext());
        ViewGroup.LayoutParams invitedUserOverlayParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        invitedUserOverlay.setLayoutParams(invitedUserOverlayParams);
        invitedUserOverlay.getHierarchy().setPlaceholderImage(R.drawable.user_picture_placeholder_rectangle);
        invitedUserOverlay.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        invitedUserOverlay.setVisibility(View.INVISIBLE);
        layout.addView(invitedUserOverlay);

        LayoutParams checkmarkParams = new LayoutParams(DimensionConverter.INSTANCE.dpToPx(32, getContext()), DimensionConverter.INSTANCE.dpToPx(32, getContext()));
        checkmarkParams.setMargins(DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()));
        checkmarkParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        checkmarkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView checkmarkIcon = new ImageView(this.getContext());
        checkmarkIcon.setLayoutParams(checkmarkParams);
        checkmarkIcon.setBackgroundResource(R.drawable.oval_icon_background_white);
        checkmarkIcon.setImageResource(R.mipmap.ic_checkmark);
        checkmarkIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_accent));
        checkmarkIcon.setVisibility(View.INVISIBLE);
        checkmarkIcon.setPadding(DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()));
        layout.addView(checkmarkIcon);


        LayoutParams addParams = new LayoutParams(DimensionConverter.INSTANCE.dpToPx(32, getContext()), DimensionConverter.INSTANCE.dpToPx(32, getContext()));
        addParams.setMargins(DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()), DimensionConverter.INSTANCE.dpToPx(8, getContext()));
        addParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView addIcon = new ImageView(this.getContext());
        addIcon.setLayoutParams(addParams);
        addIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp);
        // Image alpha on the 0 to 255 scale, so the add icon is drawn partly transparent.
        addIcon.setImageAlpha(100);
        addIcon.setVisibility(View.INVISIBLE);
        layout.addView(addIcon);

        if (user != null) {

            // A match capped at two users is shown as one row of two larger tiles, so it requests
            // the medium square picture, while other sizes use the small one; without a picture
            // the placeholder drawable stays.
            if (user.getPicture() != null)
                if (matching.getMaxUsers() == 2)
                    imageView.setImageRequest(ImageRequest.fromUri(user.getPicture().getUrlMediumSquare()));
                else
                    imageView.setImageRequest(ImageRequest.fromUri(user.getPicture().getUrlSmallSquare()));

            if (user.isJoinedUser()) {


                if (showJoinIcon)
                    checkmarkIcon.setVisibility(View.VISIBLE);

                addIcon.setVisibility(View.INVISIBLE);
                invitedUserOverlay.setVisibility(View.INVISIBLE);

            } else if (user.isInvited()) {


                // The overlay never receives an image request, so its coloured placeholder
                // drawable is what draws a tint over the picture.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                // Masking with 0xFFFFFF drops the parsed colour's alpha byte, and %06X writes the
                // remaining RGB as six uppercase hex digits, so the "#A0" prefix forms an
                // #AARRGGBB string for Color.parseColor.
                drawable.setColor(Color.parseColor("#A0" + String.format("%06X", (0xFFFFFF & Color.parseColor("#fa8868")))));
                invitedUserOverlay.getHierarchy().setPlaceholderImage(drawable);

                checkmarkIcon.setVisibility(View.INVISIBLE);
                addIcon.setVisibility(View.INVISIBLE);
                invitedUserOverlay.setVisibility(View.VISIBLE);
            }

        } else {


            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // Builds the colour the same way as the invited overlay but with a per-position alpha;
            // for example, position 3 gets the "#B3" prefix. Positions above 34 get an empty
            // prefix, leaving "#" plus six digits, which parses as a fully opaque colour.
            drawable.setColor(Color.parseColor(getAlphaHex(UserCounter) + String.format("%06X", (0xFFFFFF & Color.parseColor("#fa8868")))));

            // The main picture view gets no image request on this path, so the tinted rectangle is
            // what the placeholder tile shows.
            imageView.getHierarchy().setPlaceholderImage(drawable);
            checkmarkIcon.setVisibility(View.INVISIBLE);
            addIcon.setVisibility(View.VISIBLE);
            invitedUserOverlay.setVisibility(View.INVISIBLE);

        }

        return layout;
    }

    private void onUserClicked(User user, View view) {

        // Without a listener the click is dropped.
        if (user != null && clickListener != null)
            clickListener.onUserClick(user);
    }

    private void onPlaceholderClicked(View view) {

        // Reports the whole match, since a placeholder tile carries no user.
        if (clickListener != null)
            clickListener.onPlaceholderClick(matching);

    }

    /**
     * Runs once from the constructor; populateGrid adds its rows only to the container created
     * here.
     */
    private void init() {

        this.removeAllViewsInLayout();

        container = new LinearLayout(this.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);

        this.addView(container);
    }

    /**
     * Rebuilds the grid on every call. Explicit rows and columns take priority when both are
     * positive; otherwise the maximum user count selects a fixed layout, and a count not listed,
     * such as an odd number or one above 32, leaves the grid empty. Any exception is caught and
     * logged at debug level, so a failed render can leave an empty or partly built grid.
     */
    public void render() {


        try {

            // removeAllViewsInLayout drops the old rows without requesting a layout pass; adding
            // the new rows requests one.
            container.removeAllViewsInLayout();

            LinearLayout layout = new LinearLayout(this.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);

            this.addView(layout);

            if (getRows() > 0 && getColumns() > 0) {

                populateGrid(getRows(), getColumns());

            } else {

                // Each fixed layout has exactly as many cells as the maximum user count (for
                // example, 30 gives 6 rows of 5), so placeholders fill only the open slots.
                if (matching.getMaxUsers() == 32)
                    populateGrid(8, 4);
                else if (matching.getMaxUsers() == 30)
                    populateGrid(6, 5);
                else if (matching.getMaxUsers() == 28)
                    populateGrid(7, 4);
                else if (matching.getMaxUsers() == 26)
                    populateGrid(13, 2);
                else if (matching.getMaxUsers() == 24)
                    populateGrid(6, 4);
                else if (matching.getMaxUsers() == 22)
                    populateGrid(11, 2);
                else if (matching.getMaxUsers() == 20)
                    populateGrid(5, 4);
                else if (matching.getMaxUsers() == 18)
                    populateGrid(6, 3);
                else if (matching.getMaxUsers() == 16)
                    populateGrid(4, 4);
                else if (matching.getMaxUsers() == 14)
                    populateGrid(7, 2);
                else if (matching.getMaxUsers() == 12)
                    populateGrid(3, 4);
                else if (matching.getMaxUsers() == 10)
                    populateGrid(5, 2);
                else if (matching.getMaxUsers() == 8)
                    populateGrid(4, 2);
                else if (matching.getMaxUsers() == 6)
                    populateGrid(3, 2);
                else if (matching.getMaxUsers() == 4)
                    populateGrid(2, 2);
                else if (matching.getMaxUsers() == 2)
                    populateGrid(1, 2);

            }
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Returns "#" plus a two-digit hex alpha, which callers join with six RGB digits. It covers
     * positions 0 to 34, and any other index, including a negative one, returns an empty string.
     */
    private String getAlphaHex(int index) {

        // Alpha prefix for placeholder tiles, repeating every seven positions
        String result = "";

        switch (index) {
            case 0:
            case 7:
            case 14:
            case 21:
            case 28:
                result = "#CC";
                break;
            case 1:
            case 8:
            case 15:
            case 22:
            case 29:
                result = "#8C";
                break;
            case 2:
            case 9:
            case 16:
            case 23:
            case 30:
                result = "#A6";
                break;
            case 3:
            case 10:
            case 17:
            case 24:
            case 31:
                result = "#B3";
                break;
            case 4:
            case 11:
            case 18:
            case 25:
            case 32:
                result = "#99";
                break;
            case 5:
            case 12:
            case 19:
            case 26:
            case 33:
                result = "#BF";
                break;
            case 6:
            case 13:
            case 20:
            case 27:
            case 34:
                result = "#80";
                break;
        }

        return result;
    }

    // GETTER / SETTER

    public Matching getData() {

        return this.matching;
    }

    /**
     * Only stores the reference; render must be called afterwards to rebuild the tiles from it.
     */
    public void setData(Matching matching) {

        this.matching = matching;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setOpenMatch(boolean openMatch) {
        this.openMatch = openMatch;
    }

    public void setAllowToClickOnPlaceholderItems(boolean allowToClickOnPlaceholderItems) {
        this.allowToClickOnPlaceholderItems = allowToClickOnPlaceholderItems;
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type rather than overriding it,
     * so the view's own click listener is untouched. Tiles read this field only at click time, so
     * it may be set before or after render.
     */
    public void setOnClickListener(MatchingClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setShowJoinIcon(boolean showJoinIcon) {
        this.showJoinIcon = showJoinIcon;
    }
}
