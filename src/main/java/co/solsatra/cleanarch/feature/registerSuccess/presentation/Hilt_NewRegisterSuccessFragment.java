/*
 * Gives its subclass a base fragment that wraps the fragment's context and injects members into it
 * once attached. The FragmentComponentManager is created lazily under a lock, and
 * generatedComponent returns that manager's component. inject casts this component to
 * NewRegisterSuccessFragment_GeneratedInjector and passes in this fragment as
 * NewRegisterSuccessFragment. Both onAttach overloads build the wrapped context before injecting,
 * and getContext, onGetLayoutInflater and the default ViewModel factory all route through that
 * wrapper or this fragment.
 */
package co.solsatra.cleanarch.feature.registerSuccess.presentation;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NewRegisterSuccessFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager published
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Keeps injection to at most once, although both onAttach overloads call inject.
   */
  private boolean injected = false;

  /**
   * Built on the first initializeContext call and then kept, so getContext returns the same
   * wrapper afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * While false, getContext returns null once the base context is gone instead of returning the
   * kept wrapper.
   */
  private boolean contextCheck;

  Hilt_NewRegisterSuccessFragment() {
  }

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NewRegisterSuccessFragment_GeneratedInjector) generatedComponent())
          .injectNewRegisterSuccessFragment((NewRegisterSuccessFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Get the {@link FragmentComponentManager} associated with this Fragment.
   */
  public final FragmentComponentManager componentManager() {
    // Outer check skips the lock once the manager exists; the inner one stops two threads that
    // both saw null from building two managers.
    if (componentManager == null) {
      synchronized (lock) {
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any attach contextCheck is still false, so a fragment with no base context yields
    // null rather than a wrapper around null.
    if (super.getContext() == null && !contextCheck) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater get a context wrapper tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach; a later attach must give this same activity through
    // FragmentComponentManager.findActivity, or the message below is raised.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity, 
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
