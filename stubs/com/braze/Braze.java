/* Stand-in for the Braze SDK (com.braze), which no registry serves and which would reach Braze's
 * servers. There are no campaigns here: a content card refresh tells the subscribers that there
 * are no cards. The push token and the user's settings are kept for whoever reads them back. */
package com.braze;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Braze {

    private static Braze instance;

    private final List<IEventSubscriber<ContentCardsUpdatedEvent>> contentCardsSubscribers =
            new CopyOnWriteArrayList<>();
    private final BrazeUser currentUser = new BrazeUser();
    @Nullable
    private String registeredPushToken;

    private Braze() {
    }

    @NonNull
    public static synchronized Braze getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new Braze();
        }
        return instance;
    }

    @NonNull
    public BrazeUser getCurrentUser() {
        return currentUser;
    }

    public void setRegisteredPushToken(@Nullable String token) {
        registeredPushToken = token;
    }

    @Nullable
    public String getRegisteredPushToken() {
        return registeredPushToken;
    }

    public void subscribeToContentCardsUpdates(@NonNull IEventSubscriber<ContentCardsUpdatedEvent> subscriber) {
        contentCardsSubscribers.add(subscriber);
    }

    public <T> void removeSingleSubscription(@Nullable IEventSubscriber<T> subscriber, @NonNull Class<T> eventClass) {
        if (eventClass == ContentCardsUpdatedEvent.class) {
            contentCardsSubscribers.remove(subscriber);
        }
    }

    /** Tells every content card subscriber, at once, that there are no cards. */
    public void requestContentCardsRefresh(boolean fromOfflineStorage) {
        // fromOfflineStorage is ignored: no cards are loaded from Braze's servers or cache, and
        // delivery happens on the calling thread.
        ContentCardsUpdatedEvent event = new ContentCardsUpdatedEvent(Collections.emptyList());
        for (IEventSubscriber<ContentCardsUpdatedEvent> subscriber : contentCardsSubscribers) {
            subscriber.trigger(event);
        }
    }
}
