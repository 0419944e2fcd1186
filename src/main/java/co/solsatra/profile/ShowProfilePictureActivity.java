/*
 * Shows one image full screen in a zoomable PhotoView, loaded with Glide from the "url" extra,
 * with back and share buttons. Sharing first checks storage permission on Android 6 through 10,
 * then an AsyncTask downloads the same URL, inserts the bitmap into the MediaStore images
 * collection and opens a share chooser for the resulting content URI. The "hide_share_button"
 * extra removes the share button. Failures in download, insert or sharing end quietly with nothing
 * shared.
 */
package co.solsatra.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShowProfilePictureActivity extends BaseActivity {
    private static final String TAG = ShowProfilePictureActivity.class.getSimpleName();

    ImageButton backButton, shareButton;
    PhotoView photoView;

    String imageUrl;

    boolean hideShareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_profile_picture);

        imageUrl = getIntent().getStringExtra("url");
        hideShareButton = getIntent().getBooleanExtra("hide_share_button", false);

        if (getSupportActionBar() != null) { getSupportActionBar().hide(); }

        backButton = findViewById(R.id.backButton);
        shareButton = findViewById(R.id.shareButton);
        if (hideShareButton) {
            shareButton.setVisibility(View.GONE);
        }

        photoView = findViewById(R.id.photoView);
        Glide.with(photoView)
                .load(imageUrl).into(photoView);

        // Both buttons get a plain white oval background.
        int white = Color.parseColor("#FFFFFF");
        backButton.setBackground(createCircleDrawable(white, 0));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked(view);
            }
        });

        shareButton.setBackground(createCircleDrawable(white, 0));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClicked(view);
            }
        });
        // Taps go through checkStoragePermission, which shares at once or after the permission is
        // granted.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStoragePermission();
            }
        });
        int black = Color.parseColor("#000000");
        BaseActivity.setStatusBarColor(black, getWindow());
    }

    private void checkStoragePermission() {
        // Runtime permission requests exist from API 23; on API 30 and above this check is skipped
        // and sharing starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 1234 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1234
                );
            } else {
                shareImage();
            }
        } else {
            shareImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1234:
                // Only a grant starts sharing; a denial or an empty result from a cancelled
                // request does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /***
     * <<<Events>>>
     */

    private void onBackClicked(View view) {
        // Fade transition as the screen closes.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        finish();
    }

    private void onShareClicked(View view) {
        new ShareImageTask(imageUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    private void shareImage() {
        // The thread pool executor keeps the task from waiting behind other AsyncTasks on the
        // default serial executor.
        new ShareImageTask(imageUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }


    /**
     * <<<<Common functions>>>>
     */

    public GradientDrawable createCircleDrawable(int fillColor, int strokeColor) {
        // Fills an oval, so on a square button it draws a circle.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setShape( GradientDrawable.OVAL);

        return drawable;
    }

    /**
     * Blocking network read, so it must run off the UI thread, as ShareImageTask does; returns
     * null on IO errors, and decodeStream also returns null for data it cannot decode.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * <<<<Classes>>>>
     */
    private class ShareImageTask extends AsyncTask {
        String url;

        public ShareImageTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
        }

        protected Uri saveImageToGallery(String... params) {
            Uri photoUri = null;
            try {
                // Downloads the activity's imageUrl; any exception in download, insert or parse
                // leaves photoUri null.
                Bitmap bitmap = downloadBitmap(imageUrl);
                photoUri = Uri.parse(
                        MediaStore.Images.Media.insertImage(
                                getContentResolver(),
                                bitmap,
                                "_tmp_" + imageUrl.hashCode(),
                                null
                        )
                );
            } catch (Exception e) {
                new StringBuilder().append("error: ").append(e.getMessage());
            }
            return photoUri;
        }

        protected void shareSavedImage(Uri photoUri) {
            // A null URI skips sharing; errors launching the chooser are swallowed.
            if (photoUri != null) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, photoUri);
                    ShowProfilePictureActivity.this
                            .startActivity(Intent.createChooser(share, getResources().getString(R.string.android__SHARE_IMAGE)));
                } catch (Exception e) {
                    // sharing failures are ignored
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return saveImageToGallery((String[])params);
        }

        @Override
        protected void onPostExecute(Object photoUri) {
            shareSavedImage((Uri)photoUri);
        }
    }
}
