package app.common;

import app.util.Listeners;

/**
 * Listener the event-queue tasks notify when the queue is empty.
 */
public interface QueueListener extends Listeners.Callbacks {
}
