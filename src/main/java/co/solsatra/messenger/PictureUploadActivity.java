/*
 * Lets the user pick one image from the device gallery, decode and shrink it, and upload it to a
 * server, returning the new picture's id to the calling activity. On creation it starts fetching
 * an upload URL in the background and, at the same time, opens the picker, asking for storage
 * permission first if it is missing. The picked image is decoded by a Fresco-based loader, with
 * the Android system decoder as a fallback, and the resulting bitmap enables the send action.
 * Sending needs both that bitmap and the URL fetched earlier. The two background tasks share only
 * the fields mUploadURL and mSelectedFileBitmap, which are set in main-thread callbacks and read
 * by the upload task.
 */
package co.solsatra.messenger;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.GalleryPermissionPermanentDeniedDialog;
import co.solsatra.dialog.PictureUploadErrorDialog;
import co.solsatra.dialog.WrongFileDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.endpoint.Objects.UploadUrl;
import co.solsatra.utils.appengineuploader.AppEngineDataUploader;
import co.solsatra.utils.photopicker.PictureHandler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PictureUploadActivity extends BaseActivity {

    /**
     * Request code for the gallery pick result; it differs from SETTINGS_REQUEST_CODE, so the two
     * checks in onActivityResult never both match.
     */
    private static final int REQUEST_CODE_PICK_MEDIA = 1735;
    /**
     * Key under which the uploaded Picture's id is returned to the caller in the result intent.
     */
    public static final String EXTRA_PICTURE_ID = "pictureId";
    /**
     * Request code matched in onRequestPermissionsResult to route the storage permission answer.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 1333;
    /**
     * Request code for the app-details settings screen; when it returns, onActivityResult re-runs
     * the picker.
     */
    public static final int SETTINGS_REQUEST_CODE = 45253;
    /**
     * Filled by GetUploadURLTask and left empty until that succeeds; the send action checks
     * isEmpty, so pressing send before the URL arrives shows an error dialog.
     */
    String mUploadURL = "";
    /**
     * Set only when one of the loaders reports onLoaded, and cleared after a successful upload; a
     * non-null value is what enables the send item.
     */
    Bitmap mSelectedFileBitmap;
    /**
     * Upload progress dialog, kept as a field so onDestroy can dismiss it. The decode dialog in
     * startImageFromImageUriWorkflow is a separate local variable with the same name.
     */
    ProgressDialog progressDialog;
    SimpleDraweeView mPictureUploadSelectedPicture;
    LinearLayout mPictureUploadChoosePictureLayout;
    /**
     * Captured when the menu is inflated so onPrepareOptionsMenu and the upload task can enable or
     * disable it.
     */
    MenuItem mSendMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_upload);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.general_upload));
        }

        mPictureUploadSelectedPicture = findViewById(R.id.picture_upload_selected_picture);
        mPictureUploadChoosePictureLayout = findViewById(R.id.picture_upload_choose_picture_layout);

        // Tapping the placeholder reopens the picker, which is how the user retries after a denied
        // permission or a failed decode.
        mPictureUploadChoosePictureLayout.setOnClickListener(view -> {
            startPhotoPicker();
        });


        // The URL fetch and the picker start together, so the URL is usually ready once an image
        // is picked. THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
        // waiting on the serial default executor.
        new GetUploadURLTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        startPhotoPicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing upload dialog from outliving the activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_picture_upload, menu);
        mSendMenuItem = menu.findItem(R.id.action_send);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_send) {
            // Upload only when there is a non-empty bitmap and a fetched URL; otherwise a generic
            // error dialog is shown.
            if(mSelectedFileBitmap != null && mSelectedFileBitmap.getByteCount() > 0 && !mUploadURL.isEmpty()) {
                new UploadPictureTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new ErrorDialog(getContext()).create().show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Re-run by each invalidateOptionsMenu call, so the send item becomes enabled as soon as a
        // bitmap is stored.
        mSendMenuItem.setEnabled(mSelectedFileBitmap != null);
        return super.onPrepareOptionsMenu(menu);
    }

    public void startPhotoPicker(){
        try{
            // Without the permission, a request is made instead; its answer arrives in
            // onRequestPermissionsResult, which calls this method again on grant.
            if((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_MEDIA);
            } else {
                ActivityCompat.requestPermissions((Activity) getContext(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
            }
        } catch (Exception e){
            // Failures are logged and recorded rather than thrown, leaving the activity open on
            // its choose-picture layout.
            Log.d(TAG, "startPhotoPicker error: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Decodes imageUri using destinationSize and quality (720 and 90 from onActivityResult). A
     * non-cancelable progress dialog covers the decode, and each listener path that runs after a
     * completed load, a cancel or a final failure dismisses it.
     */
    public void startImageFromImageUriWorkflow(Uri imageUri, int destinationSize, int quality) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.imagepreview_compress_image_progress_dialog_text));
        progressDialog.show();

        PictureHandler.getViaFrescoImageFromImageUri(
                imageUri,
                destinationSize,
                quality,
                getContext(),
                new PictureHandler.ImageWorkflowListener() {
                    @Override
                    public void onLoaded(Bitmap mSelectedFileBitmap) {
                        FirebaseCrashlytics.getInstance().log(TAG + " image loading via fresco successful");
                        // The callback can arrive after the activity has been destroyed; views are
                        // touched only while it is alive.
                        if (!isDestroyed()) {
                            mPictureUploadSelectedPicture.setImageURI(imageUri);
                            mPictureUploadSelectedPicture.setVisibility(View.VISIBLE);
                            mPictureUploadChoosePictureLayout.setVisibility(View.GONE);

                            // The callback parameter shadows the field, so the qualified name is
                            // needed to store it on the activity.
                            PictureUploadActivity.this.mSelectedFileBitmap = mSelectedFileBitmap;
                            progressDialog.dismiss();

                            // Triggers onPrepareOptionsMenu, which enables the send item now that
                            // a bitmap exists.
                            invalidateOptionsMenu();
                        }
                    }

                    @Override
                    public void onCanceled() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // The Fresco failure is recorded, then the same URI, size and quality are
                        // tried with the system decoder; the user is only told if both fail.
                        FirebaseCrashlytics.getInstance().recordException(new Exception(TAG + " image loading via fresco failed"));
                        // Fall back to the Android system decoder
                        PictureHandler.getViaAndroidImageFromImageUri(imageUri,
                                destinationSize,
                                quality,
                                getContext(),
                                new PictureHandler.ImageWorkflowListener() {
                                    @Override
                                    public void onLoaded(Bitmap mSelectedFileBitmap) {
                                        FirebaseCrashlytics.getInstance().log(TAG + " image loading via android system successful");
                                        if (!isDestroyed()) {
                                            mPictureUploadSelectedPicture.setImageURI(imageUri);
                                            mPictureUploadSelectedPicture.setVisibility(View.VISIBLE);
                                            mPictureUploadChoosePictureLayout.setVisibility(View.GONE);

                                            PictureUploadActivity.this.mSelectedFileBitmap = mSelectedFileBitmap;
                                            progressDialog.dismiss();

                                            invalidateOptionsMenu();
                                        }
                                    }

                                    @Override
                                    public void onCanceled() {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailed(String errorMessage) {
                                        FirebaseCrashlytics.getInstance().recordException(new Exception(TAG + " image loading via android system failed"));
                                        if (!isDestroyed()) {
                                            // Resets to the choose-picture state so the user can
                                            // tap to pick another file.
                                            mPictureUploadSelectedPicture.setImageResource(0);
                                            mPictureUploadSelectedPicture.setVisibility(View.GONE);
                                            mPictureUploadChoosePictureLayout.setVisibility(View.VISIBLE);
                                            progressDialog.dismiss();
                                            new WrongFileDialog(getContext()).create().show();
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or missing data finishes the whole activity, since there is nothing to
        // upload.
        if (requestCode == REQUEST_CODE_PICK_MEDIA) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                final Uri imageUri = data.getData();
                startImageFromImageUriWorkflow(imageUri, 720, 90);
            } else {
                Log.d(TAG, "result not okay");
                finish();
            }
            invalidateOptionsMenu();

        }

        // Returning from settings, whatever the result code, re-runs the picker, which checks the
        // permission again.
        if(requestCode == SETTINGS_REQUEST_CODE){
            startPhotoPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_CODE:{
                // An empty grantResults array, which occurs when the request is interrupted, is
                // handled like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPhotoPicker();
                } else {
                    // Shows the placeholder so the user can tap it to try again later.
                    mPictureUploadChoosePictureLayout.setVisibility(View.VISIBLE);
                    new GalleryPermissionPermanentDeniedDialog(getContext(), (dialog, which) -> {
                        // goto settings
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI makes the settings screen open this app's details page.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    }, (dialog, which) -> {
                        // do nothing
                    }).create().show();
                }
            }
        }
    }


    private class UploadPictureTask extends AsyncTask<Void, Integer, Object> {

        protected void onPreExecute() {
            // Disabled while uploading so the send action cannot start a second upload.
            mSendMenuItem.setEnabled(false);
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.picture_upload_image_progress_dialog_text));
            progressDialog.setOnCancelListener(dialog -> {
                // cancel(true) asks AsyncTask to interrupt the background thread; afterwards
                // onPostExecute is not called for this task.
                this.cancel(true);
            });
            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.general_cancel), (dialog, which) -> this.cancel(true));
            progressDialog.show();
        }

        protected Object doInBackground(Void... params) {
            try {
                final AppEngineDataUploader appEngineDataUploader = new AppEngineDataUploader();

                appEngineDataUploader.setContext(getContext());
                appEngineDataUploader.setBitmap(mSelectedFileBitmap);
                appEngineDataUploader.setUploadUrl(mUploadURL);
                appEngineDataUploader.setResultClass(Picture.class);

                // The uploader is told to produce a Picture, and onPostExecute checks for that
                // type before using the result.
                return appEngineDataUploader.upload();

            } catch (Exception e) {
                // Returning null after the catch signals failure, and onPostExecute shows the
                // upload error dialog.
                FirebaseCrashlytics.getInstance().recordException(e);
                progressDialog.dismiss();
            }

            return null;
        }

        protected void onPostExecute(Object result) {

            try{
                progressDialog.dismiss();
                mSendMenuItem.setEnabled(true);

                // A null result shows an error dialog; a non-null result that is not a Picture
                // does nothing beyond re-enabling send.
                if (result != null) {
                    if (result instanceof Picture) {
                        Picture picture = (Picture) result;
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(EXTRA_PICTURE_ID, picture.getId());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                        // The view shows the image from its URI, not this bitmap, so recycling it
                        // after finish does not blank the preview.
                        mSelectedFileBitmap.recycle();
                        mSelectedFileBitmap = null;

                        // An analytics event is logged when registration is marked finished and
                        // the user's picture is no longer a placeholder.
                        SharedPreferences settings = getSharedPreferences("solsatraSettings", Context.MODE_PRIVATE);
                        boolean userRegistrationFinished = settings.getBoolean("user_registration_finished", false);
                        if(userRegistrationFinished && !MainApplication.getUser_2().getPicture().isPlaceholder()){
                            getAppTracking().logEvent("finished_registration");
                        }
                    }
                } else {
                    new PictureUploadErrorDialog(getContext()).create().show();
                }
            } catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    /**
     * Fetches the upload URL once per activity creation; there is no retry if it fails.
     */
    private class GetUploadURLTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                final EndpointConnector endpointConnector = new EndpointConnector();
                // The session key from BaseActivity is passed to identify the user to the
                // endpoint.
                return endpointConnector.getMessagePictureUploadurl(BaseActivity.getSessionKey(getContext()));

            } catch (Exception e) {
                Log.d(TAG, "GetUploadURLTask error: " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                if (result != null) {
                    // Any other result leaves mUploadURL empty, so the send action keeps showing
                    // the error dialog.
                    if (result instanceof UploadUrl) {
                        final UploadUrl uploadUrl = (UploadUrl) result;
                        mUploadURL = uploadUrl.getUploadUrl();
                    }
                } else {
                    Log.d(TAG, "GetUploadURLTask error: result is null");
                }
            } catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

}
