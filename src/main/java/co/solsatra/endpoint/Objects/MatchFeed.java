/*
 * One row of a match feed list. It holds either a Match, a MatchInvite, header text or a
 * choose-timeslot flag, tagged by an int type drawn from the TYPE_ constants. The single-argument
 * Match constructor sets TYPE_DEFAULT explicitly. The boolean constructor sets no type, which
 * leaves it 0, the same value. placeholderType is set only through its setter.
 */
package co.solsatra.endpoint.Objects;

public class MatchFeed {
    Match match;
    MatchInvite matchInvite;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_JOINED = 2;
    public static final int TYPE_INVITE = 3;
    public static final int TYPE_FINISHED = 4;

    boolean placeholderType;

    String headerText;
    boolean chooseTimeslot;
    int type;

    public MatchFeed(Match match) {
        this.match = match;
        this.type = TYPE_DEFAULT;
    }

    /**
     * type is stored as given, with no check against the TYPE_ constants. A Match row can
     * therefore carry TYPE_HEADER.
     */
    public MatchFeed(Match match, int type) {
        this.match = match;
        this.type = type;
    }

    public MatchFeed(MatchInvite matchInvite, int type) {
        this.matchInvite = matchInvite;
        this.type = type;
    }

    /**
     * Only headerText is set. match and matchInvite stay null whatever type is passed.
     */
    public MatchFeed(String headerText, int type) {
        this.headerText = headerText;
        this.type = type;
    }

    public MatchFeed(boolean chooseTimeslot) {
        this.chooseTimeslot = chooseTimeslot;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public MatchInvite getMatchInvite() {
        return matchInvite;
    }

    public void setMatchInvite(MatchInvite matchInvite) {
        this.matchInvite = matchInvite;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChooseTimeslot() {
        return chooseTimeslot;
    }

    public void setChooseTimeslot(boolean chooseTimeslot) {
        this.chooseTimeslot = chooseTimeslot;
    }

    public boolean isPlaceholderType() {
        return placeholderType;
    }

    public void setPlaceholderType(boolean placeholderType) {
        this.placeholderType = placeholderType;
    }
}
