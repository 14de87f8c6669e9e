package ralrilia.com.eventsource_android;

/**
 * EventSourceException RuntimeException implementation for the event source
 */
public class EventSourceException extends RuntimeException {

    /**
     * Exception constructor
     *
     * @param msg       - Exception message error
     * @param throwable - Throwable exception
     */
    public EventSourceException(String msg, Throwable throwable) {
        // Keeps the cause so the original failure stays in the stack trace.
        super(msg, throwable);
    }

    /**
     * Exception constructor
     *
     * @param msg - Exception message error
     */
    public EventSourceException(String msg) {
        // Unchecked, so callers need not declare it; the cause is left unset.
        super(msg);
    }
}
