/*
 * Describes one user cell in an asymmetric grid: its spans and position, the user, a color string,
 * the join state, display flags and an optional Match. The three full constructors all set spans,
 * position, user, color and joined. They differ in which of allowedToJoin, onlyPlaceHolder, match
 * and showInfoIcon they fill, and any field an overload skips stays false or null. invited is set
 * only through its setter. Parceling carries only columnSpan, rowSpan and position, so everything
 * else is lost after a round trip.
 */
package co.solsatra.endpoint.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import co.solsatra.asymmetricGridView.AsymmetricItem;

public class GridUserItem implements AsymmetricItem {

    //in this case columnSpan would be "width" and rowSpan would be height
    public float columnSpan;

    public float rowSpan;

    public int position;

    User user;

    String matchColor;

    boolean joined;
    boolean invited;
    boolean allowedToJoin;
    boolean onlyPlaceHolder;
    boolean showInfoIcon;

    Match match;


    /**
     * Fills the placeholder flag; match stays null and showInfoIcon stays false.
     */
    public GridUserItem(User user, float columnSpan, float rowSpan, int position, String matchColor, boolean joined, boolean allowedToJoin, boolean onlyPlaceHolder) {
        this.user = user;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
        this.matchColor = matchColor;
        this.joined = joined;
        this.allowedToJoin = allowedToJoin;
        this.onlyPlaceHolder = onlyPlaceHolder;
    }

    /**
     * Differs from the previous overload only in its last argument: a Match instead of the
     * placeholder flag, which stays false.
     */
    public GridUserItem(User user, float columnSpan, float rowSpan, int position, String matchColor, boolean joined, boolean allowedToJoin, Match match) {
        this.user = user;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
        this.matchColor = matchColor;
        this.joined = joined;
        this.allowedToJoin = allowedToJoin;
        this.match = match;
    }

    /**
     * allowedToJoin stays false here. The argument order, Match before a boolean, is what tells
     * this overload apart from the previous one.
     */
    public GridUserItem(User user, float columnSpan, float rowSpan, int position, String matchColor, boolean joined, Match match, boolean showInfoIcon) {
        this.user = user;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
        this.matchColor = matchColor;
        this.joined = joined;
        this.match = match;
        this.showInfoIcon = showInfoIcon;
    }

    /**
     * Defaults to a 1x1 cell at position 0 through the span-only constructor.
     */
    public GridUserItem() {
        this(1, 1, 0);
    }

    public GridUserItem(float columnSpan, float rowSpan, int position) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }


    /**
     * Restores only the spans and position. The user, match, color and flags stay at defaults.
     */
    public GridUserItem(Parcel in) {
        readFromParcel(in);
    }


    public static final Parcelable.Creator<GridUserItem> CREATOR = new Parcelable.Creator<GridUserItem>() {
        @Override
        public GridUserItem createFromParcel(Parcel in) {
            return new GridUserItem(in);
        }

        @Override
        public GridUserItem[] newArray(int size) {
            return new GridUserItem[size];
        }
    };

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getMatchColor() {
        return matchColor;
    }

    public void setMatchColor(String matchColor) {
        this.matchColor = matchColor;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public boolean isAllowedToJoin() {
        return allowedToJoin;
    }

    public void setAllowedToJoin(boolean allowedToJoin) {
        this.allowedToJoin = allowedToJoin;
    }

    public boolean isOnlyPlaceHolder() {
        return onlyPlaceHolder;
    }

    public void setOnlyPlaceHolder(boolean onlyPlaceHolder) {
        this.onlyPlaceHolder = onlyPlaceHolder;
    }

    public boolean isShowInfoIcon() {
        return showInfoIcon;
    }

    public void setShowInfoIcon(boolean showInfoIcon) {
        this.showInfoIcon = showInfoIcon;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    @Override
    public float getColumnSpan() {
        return columnSpan;
    }

    @Override
    public float getRowSpan() {
        return rowSpan;
    }

    public int getPosition() { return position; }

    @Override
    public String toString() {
        // Same format as GridMatchItem: position 5 with rowSpan 1 and columnSpan 2 prints "5:
        // 1.0x2.0".
        return String.format("%s: %sx%s", position, rowSpan, columnSpan);
    }

    /**
     * Must read in the exact order writeToParcel writes: column span, row span, then position.
     */
    private void readFromParcel(Parcel in) {
        columnSpan = in.readFloat();
        rowSpan = in.readFloat();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(columnSpan);
        dest.writeFloat(rowSpan);
        dest.writeInt(position);
    }
}
