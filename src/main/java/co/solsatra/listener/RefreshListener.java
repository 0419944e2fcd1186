package co.solsatra.listener;

/** Told when a screen's data is to be loaded again. */
public interface RefreshListener {
    void onRefresh();
}
