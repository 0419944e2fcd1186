/*
 * Adds Hilt field injection to PremiumInfoDialog, a DialogFragment. On attach it wraps the host
 * context for the dialog's component and injects the subclass once, using the injector from a
 * FragmentComponentManager built on first request. The context, the inflater and the default
 * ViewModel factory it exposes all use that component.
 */
package co.solsatra.cleanarch.feature.premium.promotion.presentation;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PremiumInfoDialog extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Lazily built under the lock below; volatile makes the double-checked read see a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run per instance, however many attach calls arrive.
   */
  private boolean injected = false;

  Hilt_PremiumInfoDialog() {
  }

  /**
   * Set on first attach and kept afterwards.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Get the ComponentManager for this class.
   */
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

  /**
   * Creates the component manager. This allows for customizing the manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Inject the Fragment if it has not already been injected. Note: Override this method
   * if you wish to change when the Fragment is injected.
   */
  protected void inject() {
    if (!injected) {
      // Set first, so later or nested calls skip the injector, and a failed injection is not
      // retried.
      injected = true;
      ((PremiumInfoDialog_GeneratedInjector) generatedComponent()).injectPremiumInfoDialog(((PremiumInfoDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // A detached dialog yields null; with the fix disabled, the stale wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles injected view models and delegates others to the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    // The AndroidX super call can invoke onAttach(Activity) too; the guards keep the repeated
    // initContext and inject from acting twice.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context bound to this dialog's component, so views inflated
    // here can reach it.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // Throws IllegalStateException if the dialog is attached again to a different activity than
    // its cached wrapper refers to.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContext();
    inject();
  }
}
