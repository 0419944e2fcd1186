package co.solsatra.listener;

/** A list's "select all" box was switched. */
public interface SelectAllListener {
    void onSelectALl(boolean selectAll);
}
