package co.solsatra.listener;

import android.view.View;

import co.solsatra.endpoint.Objects.User;

public interface RemoveBlockedUserListener {
    void onRemove(User user, View view);
}
