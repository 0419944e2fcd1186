/* Stand-in for the Braze SDK (com.braze), which no registry serves and which would reach Braze's
 * servers: the content cards after a refresh. */
package com.braze.events;

import androidx.annotation.NonNull;

import com.braze.models.cards.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentCardsUpdatedEvent {

    private final List<Card> allCards;

    public ContentCardsUpdatedEvent(@NonNull List<Card> allCards) {
        this.allCards = Collections.unmodifiableList(new ArrayList<>(allCards));
    }

    @NonNull
    public List<Card> getAllCards() {
        return allCards;
    }
}
