/*
 * Keeps a process-wide map from view model class name to its last value. Every instance of one
 * subclass therefore shares a single slot, and distinct subclasses never see each other's values;
 * a value stays until it is replaced or cleared.
 */
package base;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the account view models. It keeps the last loaded value of each view model class for
 * the life of the process, so a screen opened again can show it before the fresh answer arrives.
 */
public abstract class BaseViewModel extends ViewModel {

    private static final Map<String, Object> CACHE = new HashMap<>();

    public abstract Context getContext();

    /**
     * The value last cached by this view model class, or null.
     */
    protected Object getCachedValue() {
        return CACHE.get(getClass().getName());
    }

    protected void cacheValue(Object value) {
        CACHE.put(getClass().getName(), value);
    }

    /**
     * The device count has changed (a device was kicked out), so the cached list is stale: it is
     * dropped and the next load shows only the fresh answer.
     */
    protected void clearCachedValue() {
        CACHE.remove(getClass().getName());
    }
}
