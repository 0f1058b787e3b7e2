/*
 * Interface the application implements to give screens and view models the user session, an
 * application context, one instance per service interface, and the ad loader's configuration.
 */
package component;

import android.content.Context;

import account.UserManager;

/**
 * What the application serves to the screens and view models: the signed-in user, the
 * application context, the account services and the ad configuration. MainApplication is it.
 */
public interface AppComponent {

    UserManager userSession();

    Context getAppContext();

    /**
     * The one instance of the given service interface, e.g. TrustingDeviceApi.
     */
    <T> T getService(Class<T> serviceClass);

    /**
     * The configuration the ad loader is created with.
     */
    Object getConfig();
}
