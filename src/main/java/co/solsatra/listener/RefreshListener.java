package co.solsatra.listener;

public interface RefreshListener {
    void onRefresh();
}
