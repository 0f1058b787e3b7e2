package event;

import android.os.Bundle;

/**
 * Event posted on the EventBus: a name that tells subscribers what happened, and an optional
 * Bundle with the details. Senders and receivers use several names for the same two values.
 */
public class MessageEvent {

    private String message;
    private Bundle bundle;

    public MessageEvent() {
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.message = type;
    }

    public void setTag(String tag) {
        this.message = tag;
    }

    public void setName(String name) {
        this.message = name;
    }

    public void setEventName(String eventName) {
        this.message = eventName;
    }

    public void setAction(String action) {
        this.message = action;
    }

    public String getKey() {
        return message;
    }

    public String getTag() {
        return message;
    }

    public String getName() {
        return message;
    }

    public String getEventName() {
        return message;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getData() {
        return bundle;
    }

    public void setData(Bundle data) {
        this.bundle = data;
    }
}
