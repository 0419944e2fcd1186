package co.solsatra.listener;

import co.solsatra.endpoint.Objects.User;

/** Told when a user of a list is clicked. */
public interface UserClickListener {
    void onUserClick(User user);
}
