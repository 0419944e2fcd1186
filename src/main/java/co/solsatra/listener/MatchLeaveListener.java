package co.solsatra.listener;

/** Told when the user has left a matching. */
public interface MatchLeaveListener {
    void onLeave();
}
