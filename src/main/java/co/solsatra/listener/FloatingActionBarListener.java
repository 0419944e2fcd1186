package co.solsatra.listener;

public interface FloatingActionBarListener {
    void onShow();

    void onDismiss();
}
