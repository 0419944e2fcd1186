package co.solsatra.listener;

import co.solsatra.endpoint.Objects.Match;

/** The join (or request) and invite buttons of a matching. */
public interface MatchingActionListener {
    void onJoinOrRequestAction(Match match);

    void onInviteAction(Match match);
}
