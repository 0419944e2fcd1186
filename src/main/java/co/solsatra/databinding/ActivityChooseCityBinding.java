/*
 * Binds the city-selection layout: a RelativeLayout root, a HeaderListView of cities, and a group
 * of views for an inactive city made of a container, a CardView, a SimpleDraweeView and a
 * TextView. The inflate overloads create the view tree and hand the root to bind. bind uses the
 * root as the activityChooseCity field and resolves the five children by id. It returns a complete
 * instance or throws a NullPointerException naming the first missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityChooseCityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityChooseCity.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the root view itself, not from a lookup, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout activityChooseCity;

  @NonNull
  public final HeaderListView cityList;

  @NonNull
  public final SimpleDraweeView cityNotActiv;

  @NonNull
  public final CardView cityNotActivCardView;

  @NonNull
  public final RelativeLayout cityNotActivContainer;

  @NonNull
  public final TextView cityNotActivText;

  /**
   * Private; bind is its only caller and passes the root twice, once as rootView and once as
   * activityChooseCity.
   */
  private ActivityChooseCityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityChooseCity, @NonNull HeaderListView cityList,
      @NonNull SimpleDraweeView cityNotActiv, @NonNull CardView cityNotActivCardView,
      @NonNull RelativeLayout cityNotActivContainer, @NonNull TextView cityNotActivText) {
    this.rootView = rootView;
    this.activityChooseCity = activityChooseCity;
    this.cityList = cityList;
    this.cityNotActiv = cityNotActiv;
    this.cityNotActivCardView = cityNotActivCardView;
    this.cityNotActivContainer = cityNotActivContainer;
    this.cityNotActivText = cityNotActivText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root rather than the parent; the parent
    // only determines the layout params.
    View root = inflater.inflate(R.layout.activity_choose_city, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If city_list is present but city_not_activ is missing, the first lookup passes, the second
    // breaks, and the message names city_not_activ; the remaining three lookups are never run.
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException rather
      // than the missing-view error.
      RelativeLayout activityChooseCity = (RelativeLayout) rootView;

      id = R.id.city_list;
      HeaderListView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.city_not_activ;
      SimpleDraweeView cityNotActiv = ViewBindings.findChildViewById(rootView, id);
      if (cityNotActiv == null) {
        break missingId;
      }

      id = R.id.city_not_activ_card_view;
      CardView cityNotActivCardView = ViewBindings.findChildViewById(rootView, id);
      if (cityNotActivCardView == null) {
        break missingId;
      }

      id = R.id.city_not_activ_container;
      RelativeLayout cityNotActivContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityNotActivContainer == null) {
        break missingId;
      }

      id = R.id.city_not_activ_text;
      TextView cityNotActivText = ViewBindings.findChildViewById(rootView, id);
      if (cityNotActivText == null) {
        break missingId;
      }

      // Constructed only after all five children were found.
      return new ActivityChooseCityBinding((RelativeLayout) rootView, activityChooseCity, cityList,
          cityNotActiv, cityNotActivCardView, cityNotActivContainer, cityNotActivText);
    }
    // Only a break reaches this point; id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
