package co.solsatra.share;

import managers.EventChannel;

import internal.GeneratedComponent;
import internal.Preconditions;
import internal.UnsafeCasts;

import injection.ShareDialogEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import contexts.ContextUtils;

import viewmodels.HiltViewModelFactories;

/**
 * Base for the share dialogs: owns the lazily built component manager and exposes its component to
 * subclasses.
 */
public abstract class Hilt_ShareDialog extends DialogFragment implements GeneratedComponent {
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();

    /**
     * Volatile so the double-checked lock below publishes a fully built manager to other threads.
     */
    private volatile EventChannel componentManagerInstance;

    private boolean injected = false;

    private boolean contextInjected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_ShareDialog() {}

    private void attachContext() {
        if (componentContext == null) {
            componentContext = EventChannel.createContextWrapper(super.getContext(), this);
            contextInjected = ContextUtils.hasActivityContext(super.getContext());
        }
    }

    public final EventChannel componentManager() {
        // First check skips the lock once set; the second check inside the lock stops two threads
        // from each building a manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Subclasses may override this to supply a different manager; it is called at most once per
     * instance.
     */
    protected EventChannel createComponentManager() {
        return new EventChannel(this);
    }

    protected void inject() {
        // Set before injecting, so a second onAttach call does not inject again.
        if (!injected) {
            injected = true;
            ((ShareDialogEntryPoint) generatedComponent())
                .injectShareDialog((ShareDialog) UnsafeCasts.<Hilt_ShareDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null until attached, matching the plain fragment; after attach, callers always
        // get the same wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        attachContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this dialog can be built through
        // the component.
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context must be wrapped before inject, because inject reaches the component through this
        // fragment.
        attachContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(EventChannel.createLayoutInflaterContext(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach while the wrapper is still null; re-attaching to another
        // Activity fails here.
        Preconditions.checkState(componentContext == null
                    || EventChannel.getActivityFromWrapper(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        attachContext();
        inject();
    }
}
