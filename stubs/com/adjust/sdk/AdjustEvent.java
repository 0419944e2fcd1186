// Stand-in for the Adjust SDK (com.adjust.sdk), which no registry serves: one event, named by
// its event token.
package com.adjust.sdk;

public class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
