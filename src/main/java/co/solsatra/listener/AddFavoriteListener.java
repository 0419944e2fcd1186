/*
 * Receives the User added as a favorite when a favorite is added.
 */
package co.solsatra.listener;

import co.solsatra.endpoint.Objects.User;

public interface AddFavoriteListener {
    void onAdd(User user);
}
