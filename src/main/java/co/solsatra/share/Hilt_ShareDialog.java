/*
 * Base DialogFragment for the share dialogs that ties them to Hilt. It owns a
 * FragmentComponentManager, exposes its component through generatedComponent(), and injects the
 * dialog through ShareDialogEntryPoint when it attaches. Both onAttach overloads call
 * attachContext() and then inject(). getContext() and onGetLayoutInflater hand out context
 * wrappers tied to this fragment. ViewModel creation goes through Hilt's fragment factory, with
 * the superclass factory as the fallback.
 */
package co.solsatra.share;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injection.ShareDialogEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ShareDialog extends DialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();

    /**
     * Volatile, so a manager stored by one thread is seen fully built by others that read it
     * outside componentLock.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private boolean injected = false;

    private boolean disableGetContextFix = false;

    /**
     * Package-private, so only classes in co.solsatra.share can extend this base.
     */
    Hilt_ShareDialog() {}

    private void attachContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked creation: the field is tested again inside componentLock, so only the first
     * caller to take the lock creates the manager. Once it is set, later callers skip the lock.
     */
    public final FragmentComponentManager componentManager() {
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
     * Hook for subclasses that need a different manager; componentManager() calls it at most once
     * per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The component is cast to ShareDialogEntryPoint; subclasses that override inject()
            // cast to their own injector type instead.
            injected = true;
            ((ShareDialogEntryPoint) generatedComponent())
                .injectShareDialog((ShareDialog) UnsafeCasts.<Hilt_ShareDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        attachContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so Hilt's fragment factory handles ViewModel creation and
        // the default factory is the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because componentContext is still null; reattaching to a
        // different activity fails the state check.
        Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        attachContext();
        inject();
    }
}
