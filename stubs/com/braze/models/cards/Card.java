/* Stand-in for the Braze SDK (com.braze), which no registry serves and which would reach Braze's
 * servers: one content card (its link, whether it is pinned, when it was updated, whether it has
 * expired). */
package com.braze.models.cards;

import androidx.annotation.Nullable;

public class Card {

    @Nullable
    private final String url;
    private final boolean pinned;
    private final long updated;
    private final boolean expired;

    public Card(@Nullable String url, boolean pinned, long updated, boolean expired) {
        this.url = url;
        this.pinned = pinned;
        this.updated = updated;
        this.expired = expired;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isPinned() {
        return pinned;
    }

    /** Seconds since the epoch. */
    public long getUpdated() {
        return updated;
    }

    public boolean isExpired() {
        return expired;
    }
}
