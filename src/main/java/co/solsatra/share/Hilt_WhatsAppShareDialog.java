/*
 * Lets Hilt inject WhatsAppShareDialog when it attaches. Each onAttach overload builds a context
 * wrapper around the host context once and then runs inject(). inject() looks up this fragment's
 * component and passes the dialog to injectWhatsAppShareDialog. getContext() returns that cached
 * wrapper, and onGetLayoutInflater gives inflated views a wrapper bound to this fragment.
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

public abstract class Hilt_WhatsAppShareDialog extends ShareDialog {
    /**
     * Kept in this class, apart from the superclass's own componentContext, and filled in only by
     * attachContext().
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
        // This override replaces the superclass injection path; the flag is set before the call,
        // so repeated attach callbacks inject only once.
        if (!injected) {
            injected = true;
            ((WhatsAppShareDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_WhatsAppShareDialog>unsafeCast(this)).generatedComponent())
                .injectWhatsAppShareDialog(
                    (WhatsAppShareDialog) UnsafeCasts.<Hilt_WhatsAppShareDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the base context is null and the fix is still enabled; otherwise
        // a wrapper is created if needed and returned.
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
        // Passes on the first attach, when componentContext is null; afterwards the wrapper's
        // activity must be the one now passed in.
        Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        attachContext();
        inject();
    }
}
