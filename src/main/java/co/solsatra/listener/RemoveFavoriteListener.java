package co.solsatra.listener;

import android.view.View;

import co.solsatra.endpoint.Objects.User;

public interface RemoveFavoriteListener {
    void onRemove(User user, View view);
}
