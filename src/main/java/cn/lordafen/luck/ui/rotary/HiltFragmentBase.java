package cn.lordafen.luck.ui.rotary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injector.RotaryFragmentGeneratedInjector;

/**
 * Base class providing Hilt component setup and injection for RotaryFragment
 */
abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    /** Initialize context wrapper for injection */
    private void initContextWrapper() {
        // The wrapper is created once and reused for the life of this instance.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     *  Returns the wrapped context, or null if the fragment is not attached
     */
    @Override
    public Context getContext() {
        // This is null only before the first attach. Once the wrapper exists it is returned, even
        // after detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Returns the default viewModelProvider Factory with injection support
     * @return A Factory instance that can inject viewModel
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Initialize contextWrapper and inject
     * {@inheritDoc}
     */
    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Attaching to a different activity would leave the wrapper and injected members tied to
        // the old one, so it fails at once.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                 "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * {@inheritDoc}
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /** Returns the component manager, creating it once under a lock */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field lets other threads see the finished manager,
        // so it is built at most once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a new componentManager */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects the fragment's members once */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so the other onAttach overload, which may also
            // run, does not inject a second time.
            injected = true;
            ((RotaryFragmentGeneratedInjector) generatedComponent()).injectRotaryFragment((RotaryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Wraps the inflater so that it uses the Hilt component context */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Views inflated through this inflater get the Hilt component context.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater
                .from(FragmentComponentManager.createContextWrapper(layoutInflater, this ));
    }
}
