package co.solsatra.listener;

public interface MatchLeaveListener {
    void onLeave();
}
