package co.solsatra.listener;

/**
 * Asks the screen that shows a list to load it again.
 */
public interface RefreshListener {
    void onRefresh();
}
