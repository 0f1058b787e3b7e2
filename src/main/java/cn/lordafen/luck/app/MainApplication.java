/*
 * Acts as the app-wide component: it holds one UserManager for the process and a class-keyed
 * service registry filled in onCreate, where the image loader is also initialised with default
 * settings. appComponent and generatedComponent both return this object.
 */
package cn.lordafen.luck.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

import account.UserManager;
import api.LocalTrustingDeviceApi;
import api.TrustingDeviceApi;
import component.AppComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import entry.AppEntryPoint;

/**
 * The application and its component: it holds the signed-in user and the services, and serves
 * AppEntryPoint to EntryPoints.get(applicationContext, …).
 */
public class MainApplication extends Application
        implements AppComponent, AppEntryPoint, GeneratedComponent, GeneratedComponentManager<Object> {

    private final UserManager userManager = new UserManager();
    private final Map<Class<?>, Object> services = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Only TrustingDeviceApi is registered, so getService returns null for any other class:
        // Map.get yields null, and casting null succeeds.
        services.put(TrustingDeviceApi.class, new LocalTrustingDeviceApi());
    }

    @Override
    public UserManager userSession() {
        return userManager;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(services.get(serviceClass));
    }

    @Override
    public Object getConfig() {
        // Always null; callers get no configuration object.
        return null;
    }

    @Override
    public AppComponent appComponent() {
        return this;
    }

    @Override
    public Object generatedComponent() {
        return this;
    }
}
