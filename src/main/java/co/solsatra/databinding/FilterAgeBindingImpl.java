/*
 * Concrete binding for filter_age. The constructor maps the layout's views into a six-slot array
 * and keeps the root ConstraintLayout, an inner LinearLayout and an optional included divider
 * binding. It then marks itself dirty and requests a rebind. Setting the ageRange variable only
 * stores it, and executeBindings just clears the dirty flags, so no view is written from the
 * variable here.
 */
package co.solsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solsatra.R;
import co.solsatra.matchfilter.AgeRange;

import com.google.android.material.slider.RangeSlider;

public class FilterAgeBindingImpl extends FilterAgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with ids need entries; the values are slot indexes in the array that
        // mapBindings fills, matching the casts of bindings[3], [4] and [5] below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_age_range_slider, 3);
        sViewsWithIds.put(R.id.filter_age_min_text_view, 4);
        sViewsWithIds.put(R.id.filter_age_max_text_view, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final DividerHorizontal1dpBinding mboundView11;

    public FilterAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: slots 0 and 1 hold the root and the LinearLayout, slot 2 the
        // included divider, and slots 3 to 5 the views with ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FilterAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (RangeSlider) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag used to locate the view during mapping, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 may be null, in which case no divider binding is created.
        this.mboundView11 = bindings[2] != null ? DividerHorizontal1dpBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the generated id of the ageRange variable
        if (1 == variableId) {
            setAgeRange((AgeRange) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgeRange(@Nullable AgeRange AgeRange) {
        this.mAgeRange = AgeRange;
    }

    /**
     * No observable fields are registered (localFieldCount is 0), so there is never a change to
     * report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
