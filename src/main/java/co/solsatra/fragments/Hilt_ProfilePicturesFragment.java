package co.solsatra.fragments;

import Cc.g_2;

import Fc.c_2;
import Fc.d_2;
import Fc.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.FragmentComponent;

import yc.a_2;

/**
 * Base class that injects ProfilePicturesFragment through FragmentComponent from onAttach; the
 * injected flag limits this to one call across both onAttach overloads.
 */
public abstract class Hilt_ProfilePicturesFragment extends Fragment implements c_2 {
  private volatile g_2 componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean contextCheck;

  Hilt_ProfilePicturesFragment() {
  }

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      contextCheck = a_2.a(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentComponent) n()).injectFragment((ProfilePicturesFragment) e_2.a(this));
    }
  }

  /**
   * Get the {@link g_2} associated with this Fragment.
   */
  public final g_2 componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
    // check stops a second manager being created.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object n() {
    return componentManager().n();
  }

  @Override
  public Context getContext() {
    // Gives null only while the base context is null and contextCheck is false; otherwise the
    // wrapper is created once and reused.
    if (super.getContext() == null && !contextCheck) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Bc.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // First attach always passes; any later attach must map back to the same activity through
    // g_2.d.
    d_2.d(componentContext == null
        || g_2.d(componentContext) == activity, 
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
