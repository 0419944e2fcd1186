package co.solsatra.listener;

import co.solsatra.endpoint.Objects.Match;

/**
 * The actions a matching's user grid hands to its screen: invite users, or join (or ask to join).
 */
public interface MatchingActionListener {
    void onInviteAction(Match match);

    void onJoinOrRequestAction(Match match);
}
