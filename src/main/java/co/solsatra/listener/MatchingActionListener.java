package co.solsatra.listener;

import co.solsatra.endpoint.Objects.Match;

public interface MatchingActionListener {
    void onJoinOrRequestAction(Match match);

    void onInviteAction(Match match);
}
