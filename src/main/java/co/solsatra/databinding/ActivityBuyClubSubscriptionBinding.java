/*
 * Binds the club-subscription purchase layout: a RelativeLayout root holding two MaterialButtons,
 * an info block with a layout, a title and a text, and a RecyclerView list. The one-argument
 * inflate delegates to the three-argument form, which inflates the layout and passes its root to
 * bind. bind resolves the six children by id in a fixed order. It either returns a fully populated
 * instance or throws a NullPointerException naming the first id it could not find. All fields are
 * final and set once in the constructor.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityBuyClubSubscriptionBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buySubscriptionButton;

  @NonNull
  public final MaterialButton premiumBenefitsButton;

  @NonNull
  public final LinearLayout premiumInfoLayout;

  @NonNull
  public final TextView premiumInfoText;

  @NonNull
  public final TextView premiumInfoTitle;

  @NonNull
  public final RecyclerView premiumRecycleListview;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ActivityBuyClubSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buySubscriptionButton, @NonNull MaterialButton premiumBenefitsButton,
      @NonNull LinearLayout premiumInfoLayout, @NonNull TextView premiumInfoText,
      @NonNull TextView premiumInfoTitle, @NonNull RecyclerView premiumRecycleListview) {
    this.rootView = rootView;
    this.buySubscriptionButton = buySubscriptionButton;
    this.premiumBenefitsButton = premiumBenefitsButton;
    this.premiumInfoLayout = premiumInfoLayout;
    this.premiumInfoText = premiumInfoText;
    this.premiumInfoTitle = premiumInfoTitle;
    this.premiumRecycleListview = premiumRecycleListview;
  }

  /**
   * Narrows ViewBinding.getRoot to a RelativeLayout return type, so callers get the concrete
   * layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyClubSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root to a window or
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyClubSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout's own root rather than the
    // parent; passing the parent still lets it generate matching layout params.
    View root = inflater.inflate(R.layout.activity_buy_club_subscription, parent, false);
    // Callers asking to attach must supply a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyClubSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing resource; if buy_subscription_button and premium_info_text are both
    // missing, only buy_subscription_button is reported because it is checked first.
    missingId: {
      id = R.id.buy_subscription_button;
      MaterialButton buySubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (buySubscriptionButton == null) {
        break missingId;
      }

      id = R.id.premium_benefits_button;
      MaterialButton premiumBenefitsButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumBenefitsButton == null) {
        break missingId;
      }

      id = R.id.premium_info_layout;
      LinearLayout premiumInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLayout == null) {
        break missingId;
      }

      id = R.id.premium_info_text;
      TextView premiumInfoText = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoText == null) {
        break missingId;
      }

      id = R.id.premium_info_title;
      TextView premiumInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoTitle == null) {
        break missingId;
      }

      id = R.id.premium_recycle_listview;
      RecyclerView premiumRecycleListview = ViewBindings.findChildViewById(rootView, id);
      if (premiumRecycleListview == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityBuyClubSubscriptionBinding((RelativeLayout) rootView,
          buySubscriptionButton, premiumBenefitsButton, premiumInfoLayout, premiumInfoText,
          premiumInfoTitle, premiumRecycleListview);
    }
    // Converts the failing id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
