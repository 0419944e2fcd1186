package co.solsatra.listener;

import co.solsatra.endpoint.Objects.User;

public interface UserAdapterClickListener {
    void onUserClick(User user, int position);
}
