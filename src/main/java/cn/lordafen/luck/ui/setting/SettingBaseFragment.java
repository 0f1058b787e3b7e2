/*
 * Hilt-style base for AboutFragment, built like the one for the more screen: one lazily created
 * FragmentComponentManager, a context wrapped by it, and a single injection on attach through
 * AboutFragmentComponent. inject casts this to AboutFragment. getContext and onGetLayoutInflater
 * return wrapped contexts, so the EntryPoints lookup in AboutFragment reaches the application
 * through this wrapper.
 */
package cn.lordafen.luck.ui.setting;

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

import di.AboutFragmentComponent;

abstract class SettingBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created at most once; the null check outside the lock skips locking once the manager is set,
   * and the second check inside stops two threads from each creating one.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  // Injects the fields of this fragment only once
  protected void inject() {
    if (!injected) {
      // Both onAttach overloads end in inject, and setting the flag first makes every call after
      // the first do nothing.
      injected = true;
      ((AboutFragmentComponent) generatedComponent()).injectAboutFragment((AboutFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  private ContextWrapper contextWrapper;

  @Override
  public Context getContext() {
    // Null before any attach; once the wrapper is built it is returned for the rest of the
    // fragment's life, even after the base context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context too, so views inflated in onCreateView get a context tied to
    // this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
