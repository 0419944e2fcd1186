/* Stand-in for the Braze SDK (com.braze), which no registry serves and which would reach Braze's
 * servers: a listener for one kind of Braze event. */
package com.braze.events;

public interface IEventSubscriber<T> {

    void trigger(T event);
}
