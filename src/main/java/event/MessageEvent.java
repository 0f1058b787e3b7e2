/*
 * Holds an event name and an optional Bundle passed from a publisher to its subscribers; both
 * fields stay null until set.
 */
package event;

import android.os.Bundle;

/**
 * Event posted on the EventBus: a name that tells subscribers what happened, and an optional
 * Bundle with the details.
 */
public class MessageEvent {

    private String eventName;
    /**
     * Null when the event carries no details, so subscribers must check it before reading.
     */
    private Bundle bundle;

    public MessageEvent() {
    }

    public MessageEvent(String eventName) {
        this.eventName = eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
