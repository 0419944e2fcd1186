/*
 * Declares the data-binding type for the filter_age layout. It exposes the age range slider and
 * the two text views beside it, holds a bindable AgeRange variable, and offers inflate and bind
 * factories that all resolve to R.layout.filter_age. The concrete subclass supplies setAgeRange
 * and the binding logic.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solsatra.R;
import co.solsatra.matchfilter.AgeRange;

import com.google.android.material.slider.RangeSlider;

public abstract class FilterAgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterAgeMaxTextView;

  @NonNull
  public final TextView filterAgeMinTextView;

  @NonNull
  public final RangeSlider filterAgeRangeSlider;

  /**
   * Current AgeRange variable. getAgeRange reads it and only the subclass's setAgeRange writes it;
   * it may be null.
   */
  @Bindable
  protected AgeRange mAgeRange;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the subclass
   * passes 0.
   */
  protected FilterAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterAgeMaxTextView, TextView filterAgeMinTextView,
      RangeSlider filterAgeRangeSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterAgeMaxTextView = filterAgeMaxTextView;
    this.filterAgeMinTextView = filterAgeMinTextView;
    this.filterAgeRangeSlider = filterAgeRangeSlider;
  }

  public abstract void setAgeRange(@Nullable AgeRange ageRange);

  @Nullable
  public AgeRange getAgeRange() {
    return mAgeRange;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil; the overloads taking an
   * explicit component are marked deprecated.
   */
  @NonNull
  public static FilterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.filter_age and returns the binding for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FilterAgeBinding>inflateInternal(inflater, R.layout.filter_age, root, attachToRoot, component);
  }

  @NonNull
  public static FilterAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterAgeBinding>inflateInternal(inflater, R.layout.filter_age, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast in the overload below assumes the view was inflated
   * from filter_age.
   */
  public static FilterAgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterAgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilterAgeBinding)bind(component, view, R.layout.filter_age);
  }
}
