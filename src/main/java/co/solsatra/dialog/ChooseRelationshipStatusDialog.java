/*
 * Shows four relationship options and reports the choice as one of the fixed strings "single",
 * "married", "relationship" or "none". Each option view has its own click listener. The listener
 * stores its string in mChosenRelationshipStatus, forwards it to the optional listener and
 * dismisses the dialog. The dialog is shown from the constructor, and the stored value stays
 * readable through the getter after the dialog closes.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.R;
import co.solsatra.listener.ChooseRelationShipListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ChooseRelationshipStatusDialog extends MaterialAlertDialogBuilder {
    private static final String TAG = "ChooseRelationshipStatusDialog";
    Context mContext;
    AlertDialog mDialog;

    String mChosenRelationshipStatus;
    ChooseRelationShipListener mChooseRelationShipListener;

    public ChooseRelationshipStatusDialog(Context context, final ChooseRelationShipListener chooseRelationShipListener) {
        super(context);
        mContext = context;
        // Kept in a field that all four click handlers read.
        mChooseRelationShipListener = chooseRelationShipListener;


        View relationshipView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_realtionship_status, null);
        // The layout must contain all four option ids; a missing one makes findViewById return
        // null and the constructor throw.
        relationshipView.findViewById(R.id.relationship_single).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Callers receive these exact literals, so any code comparing against them must
                // match the spelling used here.
                mChosenRelationshipStatus = "single";
                if (mChooseRelationShipListener != null) {
                    mChooseRelationShipListener.onChoose(mChosenRelationshipStatus);
                }
                // mDialog is assigned at the end of the constructor, before any click can be
                // delivered.
                mDialog.dismiss();
            }
        });

        relationshipView.findViewById(R.id.relationship_married).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChosenRelationshipStatus = "married";
                if (mChooseRelationShipListener != null) {
                    mChooseRelationShipListener.onChoose(mChosenRelationshipStatus);
                }
                mDialog.dismiss();
            }
        });

        relationshipView.findViewById(R.id.relationship_relationship).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChosenRelationshipStatus = "relationship";
                if (mChooseRelationShipListener != null) {
                    mChooseRelationShipListener.onChoose(mChosenRelationshipStatus);
                }
                mDialog.dismiss();
            }
        });

        relationshipView.findViewById(R.id.relationship_none).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChosenRelationshipStatus = "none";
                if (mChooseRelationShipListener != null) {
                    mChooseRelationShipListener.onChoose(mChosenRelationshipStatus);
                }
                mDialog.dismiss();
            }
        });


        // setView must come before show(), since show() builds the dialog from the builder's
        // settings at that moment.
        setView(relationshipView);

        // show & style it as dialog
        mDialog = show();
    }

    /**
     * Returns null until an option is tapped or set through the setter.
     */
    public String getChosenRelationshipStatus() {
        return mChosenRelationshipStatus;
    }

    public void setChosenRelationshipStatus(String chosenRelationshipStatus) {
        mChosenRelationshipStatus = chosenRelationshipStatus;
    }
}
