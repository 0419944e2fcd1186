package co.solsatra.listener;

/**
 * Shows or dismisses the floating action bar while a list scrolls.
 */
public interface FloatingActionBarListener {
    void onShow();

    void onDismiss();
}
