/*
 * Reports through onVisibilityChanged whether the list currently on screen has any items, using
 * search results while search is showing and users otherwise. It adds itself to the fragment's
 * lifecycle at construction. While the fragment is resumed, it observes both view models' load
 * states, and it removes those observers in onPause.
 */
package co.solsatra.invite

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import co.solsatra.fragments.UserSearchListFragment

class InviteAllButtonVisibilityHandler(
    val fragment: UserSearchListFragment,
    val onVisibilityChanged: (Boolean) -> Unit
) : DefaultLifecycleObserver {

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // set initial visibility
        if (fragment.isSearchShowing()) {
            // The first value is computed at once from the current counts; for example, 0 search
            // results while searching gives false.
            onVisibilityChanged(fragment.searchListViewModel.itemCount() > 0)
        } else {
            onVisibilityChanged(fragment.usersListViewModel.itemCount() > 0)
        }
        // get notified when users get loaded
        fragment.usersListViewModel.loadState().observe(fragment, Observer { _ ->
            if (!fragment.isSearchShowing()) {
                onVisibilityChanged(fragment.usersListViewModel.itemCount() > 0)
            }
        })
        // get notified when search results get loaded
        fragment.searchListViewModel.loadState().observe(fragment, Observer { _ ->
            if (fragment.isSearchShowing()) {
                onVisibilityChanged(fragment.searchListViewModel.itemCount() > 0)
            }
        })
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // cleanup listeners
        fragment.usersListViewModel.loadState().removeObservers(fragment)
        fragment.searchListViewModel.loadState().removeObservers(fragment)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}
