/*
 * Lets the user pick a place category loaded from the server. The constructor builds an empty
 * list, shows the dialog and then starts PlaceCategoryTask. The task's onPreExecute shows the
 * progress bar, doInBackground calls the endpoint with the session key, and onPostExecute hides
 * the bar and fills the adapter. Each label is looked up as a string resource named after the
 * category id, falling back to the raw id. Tapping a category hands it to the optional listener
 * and dismisses the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.PlaceCategoryAdapter;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.PlaceCategories;
import co.solsatra.endpoint.Objects.PlaceCategory;
import co.solsatra.listener.ChoosePlaceCategoryListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class ChoosePlaceCategoryDialog extends MaterialAlertDialogBuilder {
    private static final String TAG = "ChoosePlaceCategoryDialog";

    AlertDialog mDialog;
    Context mContext;

    ProgressBar mLoadingProgressBar;
    ListView mCategoryList;
    PlaceCategoryAdapter placeCategoryAdapter;

    public ChoosePlaceCategoryDialog(Context context, final ChoosePlaceCategoryListener choosePlaceCategoryListener) {
        super(context);
        mContext = context;


        View categoryView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_category, null);
        mLoadingProgressBar = categoryView.findViewById(R.id.loading_bar);
        mCategoryList = categoryView.findViewById(R.id.category_list);
        // The adapter starts empty; items are only added in onPostExecute.
        placeCategoryAdapter = new PlaceCategoryAdapter(mContext, new ArrayList<PlaceCategory>());
        mCategoryList.setAdapter(placeCategoryAdapter);
        mCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PlaceCategory currentCategory = placeCategoryAdapter.getItem(i);
                // A position that yields no item is ignored, and the dialog stays open.
                if (currentCategory != null) {
                    if (choosePlaceCategoryListener != null) {
                        choosePlaceCategoryListener.onChoose(currentCategory);
                    }
                    mDialog.dismiss();
                }
            }
        });


        setView(categoryView);

        // show & style it as dialog
        mDialog = create();
        mDialog.show();

        PlaceCategoryTask placeCategoryTask = new PlaceCategoryTask();
        // THREAD_POOL_EXECUTOR runs the fetch in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor. The task starts after the dialog is visible,
        // so the progress bar it reveals is on screen.
        placeCategoryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Resolves a string resource by name at runtime; for example, id "bar" looks up
     * place_category_bar. getIdentifier returns 0 when no resource has that name, getString(0)
     * then throws, and the catch returns default_value.
     */
    private String getStringResourceByName(String default_value, String aString) {
        try {
            String packageName = mContext.getPackageName();
            int resId = mContext.getResources()
                    .getIdentifier(aString, "string", packageName);
            return mContext.getString(resId);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            return default_value;
        }
    }


    private class PlaceCategoryTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
            mLoadingProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            try {
                // Any exception becomes a null result, which onPostExecute logs.
                return new EndpointConnector().getAllPlaceCategories(BaseActivity.getSessionKey(mContext));
            } catch (Exception e) {
                Log.d(TAG, "PlaceCategoryGastroTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                mLoadingProgressBar.setVisibility(View.INVISIBLE);

                // A result that is neither PlaceCategories nor EndpointError is dropped without a
                // log entry.
                if (result != null) {
                    if (result instanceof PlaceCategories) {
                        PlaceCategories placeCategories = (PlaceCategories) result;
                        for (PlaceCategory placeCategory : placeCategories) {
                            // Each category is rebuilt with the same id and a localized name; a
                            // missing resource leaves the raw id as the visible label.
                            PlaceCategory category = new PlaceCategory(placeCategory.getId(), getStringResourceByName(placeCategory.getId(), "place_category_" + placeCategory.getId()));
                            placeCategoryAdapter.add(category);
                        }
                        // Called once after the loop, so the list redraws a single time for the
                        // whole batch.
                        placeCategoryAdapter.notifyDataSetChanged();
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "PlaceCategoryGastroTask error: " + endpointError.getMessage());
                    }
                } else {
                    Log.d(TAG, "PlaceCategoryGastroTask error: " + "result is null");
                }

            } catch (Exception ignored) {

            }
        }
    }
}
