package co.solsatra.listener;

import co.solsatra.endpoint.Objects.User;

public interface SentMessageListener {
    void onSentMessage(User user);
}
