/*
 * Gives the lottery list fragment its dependency-injection plumbing: a lazily built
 * FragmentComponentManager supplies the generated component, and each onAttach wraps the host
 * context and injects the fragment at most once. getContext and the layout inflater return
 * wrappers tied to this fragment, so views inflated here can reach its component. Re-attaching to
 * a different activity fails on purpose in the Activity overload of onAttach.
 */
package cn.lordafen.luck.ui.lottery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import m0.LotteryListFragmentInjector;

import base.BaseFragment;



abstract class LotteryBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach and kept afterwards, so getContext still returns it after detach,
     * when super.getContext() is null.
     */
    private ContextWrapper contextWrapper;
    /**
     * Stops a second injection when both onAttach overloads run for one attach.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();
    /**
     * Volatile together with the lock lets componentManager build the manager only once, even
     * under concurrent calls.
     */
    private volatile FragmentComponentManager componentManager;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the manager
     * exists, and the inner check stops two racing threads from each building one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * This must be a LotteryListFragment, or the cast throws ClassCastException during attach.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LotteryListFragmentInjector) generatedComponent())
                    .injectLotteryListFragment((LotteryListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only before the first attach. Once the wrapper exists, it is returned even while
        // detached.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Puts the Hilt view-model factory in front of the default one, so view models requested
        // by this fragment can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // For example, attached to activity A, then retained and attached to B: the wrapper
        // resolves to A, not B, so checkState throws IllegalStateException.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context again, so views inflated with it see this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
