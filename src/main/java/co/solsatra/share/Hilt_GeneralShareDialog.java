/*
 * Lets Hilt inject GeneralShareDialog when the fragment attaches. Both onAttach overloads wrap the
 * host context and then call inject(), which gets this dialog's component and calls
 * injectGeneralShareDialog on it. The wrapped context is built once and reused by getContext().
 * onGetLayoutInflater clones the inflater into a wrapper tied to this fragment, so inflated views
 * see the same component.
 */
package co.solsatra.share;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class Hilt_GeneralShareDialog extends ShareDialog {
    /**
     * Created by attachContext() on first use and kept afterwards; it is separate from the
     * same-named private field in the superclass.
     */
    private ContextWrapper componentContext;

    private boolean injected = false;

    private boolean disableGetContextFix = false;

    private void attachContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // The flag is set before the injector runs, so injection happens once per instance even
        // though both onAttach overloads call inject().
        if (!injected) {
            injected = true;
            ((GeneralShareDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_GeneralShareDialog>unsafeCast(this)).generatedComponent())
                .injectGeneralShareDialog(
                    (GeneralShareDialog) UnsafeCasts.<Hilt_GeneralShareDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment whose base context is null reports null instead of a
        // wrapper; with the fix disabled, it falls through and returns the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        attachContext();
        return componentContext;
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
        // The first attach passes because componentContext is still null; a later attach fails the
        // state check unless the wrapper leads back to the same activity.
        Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        attachContext();
        inject();
    }
}
