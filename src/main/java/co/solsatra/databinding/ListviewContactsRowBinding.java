/*
 * Binds a row layout whose RelativeLayout root holds one required RecyclerView. inflate builds the
 * tree from its layout resource, optionally adds it to the parent, and hands the root to bind.
 * bind looks up the list by id and throws, naming the id, when it is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewContactsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only finds this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView contactRecycleListview;

  private ListviewContactsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contactRecycleListview) {
    this.rootView = rootView;
    this.contactRecycleListview = contactRecycleListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewContactsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewContactsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_contacts_row, parent, false);
    // attachToParent true needs a non-null parent, and the view is added before bind runs, so a
    // failed lookup leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewContactsRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.contact_recycle_listview;
      RecyclerView contactRecycleListview = ViewBindings.findChildViewById(rootView, id);
      if (contactRecycleListview == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of the wrong type fails with
      // ClassCastException, not the missing-view error.
      return new ListviewContactsRowBinding((RelativeLayout) rootView, contactRecycleListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
