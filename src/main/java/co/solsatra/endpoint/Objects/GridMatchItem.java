/*
 * Describes one cell of an asymmetric grid: its column and row span, its position, and what it
 * shows. Each content constructor fills one kind of content: header texts, joined matches, a
 * Matchings list, a User, a Users list, a single grid Match, or placeholder and info-card flags.
 * It then sets type to TYPE_HEADER or TYPE_MATCH. Constructors that set no type leave it at int
 * default 0, which equals TYPE_MATCH. Parceling writes and reads only columnSpan, rowSpan and
 * position in that order, so content and type revert to defaults after a parcel round trip.
 */
package co.solsatra.endpoint.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import co.solsatra.asymmetricGridView.AsymmetricItem;

import java.util.ArrayList;

public class GridMatchItem implements AsymmetricItem {

    /**
     * These are the values for type. Since 0 is also the int default, any constructor that skips
     * type yields TYPE_MATCH.
     */
    public static final int TYPE_MATCH = 0;
    public static final int TYPE_HEADER = 1;

    //in this case columnSpan would be "width" and rowSpan would be height
    public float columnSpan;
    public float rowSpan;

    int type;
    /**
     * Public and also exposed through getPosition; toString prints it first.
     */
    public int position;

    User user;
    Matchings matchings;
    ArrayList<Match> joinedMatches;
    String headerText;
    String subHeaderText;
    /**
     * match is filled only through setMatch. No constructor sets it, unlike gridMatch.
     */
    Match match;
    boolean infoCard;
    Match gridMatch;
    Users users;
    boolean placeholder;

    /**
     * Header cell: only the type, the two texts, the spans and the position are set. All content
     * fields stay null.
     */
    public GridMatchItem(String headerText, String subHeaderText, float columnSpan, float rowSpan, int position){
        this.type = TYPE_HEADER;
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    /**
     * Overload chosen by the last argument's type: an ArrayList<Match> lands here in
     * joinedMatches, while a single Match goes to the constructor that stores gridMatch.
     */
    public GridMatchItem(float columnSpan, float rowSpan, int position, ArrayList<Match> joinedMatches) {
        this.type = TYPE_MATCH;
        this.joinedMatches = joinedMatches;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    public GridMatchItem(Matchings matchings, float columnSpan, float rowSpan, int position) {
        this.type = TYPE_MATCH;
        this.matchings = matchings;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    public GridMatchItem(User user, float columnSpan, float rowSpan, int position) {
        this.type = TYPE_MATCH;
        this.user = user;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    public GridMatchItem(Users users, float columnSpan, float rowSpan, int position) {
        this.type = TYPE_MATCH;
        this.users = users;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    public GridMatchItem(float columnSpan, float rowSpan, int position, Match gridMatch) {
        this.type = TYPE_MATCH;
        this.gridMatch = gridMatch;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    /**
     * Leaves type at 0, that is TYPE_MATCH. Placeholder and info cards are told apart only by
     * these two flags.
     */
    public GridMatchItem(boolean placeholder, boolean infoCard, float columnSpan, float rowSpan, int position) {
        this.placeholder = placeholder;
        this.infoCard = infoCard;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Matchings getMatchings() {
        return matchings;
    }

    public void setMatchings(Matchings matchings) {
        this.matchings = matchings;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public Match getGridMatch() {
        return gridMatch;
    }

    public void setGridMatch(Match gridMatch) {
        this.gridMatch = gridMatch;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public ArrayList<Match> getJoinedMatches() {
        return joinedMatches;
    }

    public void setJoinedMatches(ArrayList<Match> joinedMatches) {
        this.joinedMatches = joinedMatches;
    }

    public boolean isInfoCard() {
        return infoCard;
    }

    public void setInfoCard(boolean infoCard) {
        this.infoCard = infoCard;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public String getSubHeaderText() {
        return subHeaderText;
    }

    public void setSubHeaderText(String subHeaderText) {
        this.subHeaderText = subHeaderText;
    }

    /**
     * Defaults to a 1x1 cell at position 0 through the span-only constructor.
     */
    public GridMatchItem() {
        this(1, 1, 0);
    }

    public GridMatchItem(float columnSpan, float rowSpan, int position) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }


    /**
     * Restores only the three layout values that writeToParcel wrote. Content and type stay at
     * defaults.
     */
    public GridMatchItem(Parcel in) {
        readFromParcel(in);
    }


    /**
     * Parcelable factory for rebuilding items from a Parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<GridMatchItem> CREATOR = new Parcelable.Creator<GridMatchItem>() {
        @Override
        public GridMatchItem createFromParcel(Parcel in) {
            return new GridMatchItem(in);
        }

        @Override
        public GridMatchItem[] newArray(int size) {
            return new GridMatchItem[size];
        }
    };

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
        // Prints position, then rowSpan, then columnSpan. For example, position 3 with rowSpan 2
        // and columnSpan 1 gives "3: 2.0x1.0".
        return String.format("%s: %sx%s", position, rowSpan, columnSpan);
    }

    /**
     * Read order must mirror writeToParcel: float column span, float row span, int position.
     * Swapping the two float reads would silently exchange width and height.
     */
    private void readFromParcel(Parcel in) {
        columnSpan = in.readFloat();
        rowSpan = in.readFloat();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares no special objects such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(columnSpan);
        dest.writeFloat(rowSpan);
        dest.writeInt(position);
    }
}
