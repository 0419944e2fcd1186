/*
 * A single-method contract: the implementer shows its own filter dialog on the FragmentManager it
 * is handed.
 */
package common;

import androidx.fragment.app.FragmentManager;

/** A tab whose list can be filtered: the hub's filter action shows its filter dialog. */
public interface Filterable {
    void showFilterDialog(FragmentManager fragmentManager);
}
