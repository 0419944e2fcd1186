/*
 * Inflates the fragment_login_register layout and keeps typed handles to its FrameLayout root, a
 * RelativeLayout container and an ImageView logo. Each inflate path funnels into bind. bind
 * resolves the container first and then the logo, and fails on the first absent id, so a
 * constructed binding has both child fields set.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class FragmentLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout loginRegisterContainerLayout;

  @NonNull
  public final ImageView mainActionbarLogo;

  private FragmentLoginRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout loginRegisterContainerLayout, @NonNull ImageView mainActionbarLogo) {
    this.rootView = rootView;
    this.loginRegisterContainerLayout = loginRegisterContainerLayout;
    this.mainActionbarLogo = mainActionbarLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens below, so attachToParent true with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.login_register_container_layout;
      RelativeLayout loginRegisterContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterContainerLayout == null) {
        break missingId;
      }

      id = R.id.main_actionbar_logo;
      ImageView mainActionbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainActionbarLogo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. A root of another type raises
      // ClassCastException here, after both children were found.
      return new FragmentLoginRegisterBinding((FrameLayout) rootView,
          loginRegisterContainerLayout, mainActionbarLogo);
    }
    // For example, if main_actionbar_logo is absent, the second check breaks out with id holding
    // that id. The exception message then carries its name in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
