package app.common;

/**
 * Listener the event-queue tasks notify; they cast it to Listeners.Callbacks.
 */
public interface QueueListener {
}
