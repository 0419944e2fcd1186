/*
 * Lets the user pick or capture a photo, turns the activity result into a local JPEG file, shrinks
 * and re-encodes it, and rotates it by its EXIF orientation. The picker, camera and chooser dialog
 * start activities through mContext cast to Activity, and the host must pass its onActivityResult
 * into handleActivityResult with the same request codes. The camera path reads state saved when
 * the capture was launched: tmpFile below API 24 and mCameraTempUri from API 24 on. Because of
 * that, the same instance must both launch and handle the result. Static helpers turn a Uri into a
 * resized, re-encoded Bitmap, either through Fresco's image pipeline or through a content-resolver
 * copy, and report the outcome through ImageWorkflowListener.
 */
package co.solsatra.utils.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import co.solsatra.R;
import co.solsatra.dialog.WrongFileDialog;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Abstract only through removePicture, so an anonymous subclass with an empty removePicture is
 * enough for the static Uri loader further down.
 */
public abstract class PictureHandler {

    public static final String TAG = PictureHandler.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult; handleActivityResult switches on these two,
     * and any other code leaves no file, so that call ends with the wrong-file dialog.
     */
    public static final int RESULT_SELECT_PHOTO = 12;
    public static final int RESULT_TAKE_PICTURE = 13;

    /**
     * Used as the name of the subdirectory under the public Pictures directory in getAlbumDir;
     * file names get their own literal prefix in createImageFile.
     */
    public static final String JPEG_FILE_PREFIX = "crush";
    public static final String JPEG_FILE_SUFFIX = ".jpg";
    public static final String JPEG_FILE_TYPE = "image/jpeg";

    /**
     * isJpeg compares against these two only when no MIME type is known for the file, ignoring
     * case.
     */
    public static final String JPEG_EXTENSION = "jpeg";
    public static final String JPG_EXTENSION = "jpg";

    /**
     * Cast to Activity whenever an activity is started or finished, so it must be an Activity for
     * the picker, camera and chooser methods.
     */
    Context mContext;
    /**
     * Camera output file for the pre-24 path; created lazily and then reused for every later
     * capture by this instance.
     */
    File tmpFile;

    /**
     * MediaStore row inserted for an API 24+ capture; handleActivityResult resolves it back to a
     * file path.
     */
    Uri mCameraTempUri;

    public PictureHandler(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * If createImageFile throws, the exception is dropped and tmpFile keeps its previous value,
     * which may be null.
     */
    private void createTempFile(){
        try {
            tmpFile = createImageFile();
        } catch (IOException e) {
        }
    }

    /**
     * Returns null only when file creation failed; once a file exists, the same one is returned on
     * every call.
     */
    public File getTempFile(){
        if(tmpFile == null){
            createTempFile();
        }

        return tmpFile;
    }

    /**
     * Decodes the file downsampled by a power of two, using the decodeFile rule with maxLength,
     * and writes it as JPEG at the given quality into a new file in the default temporary
     * directory. Any exception, including a null bitmap from a failed decode, returns the input
     * file unchanged, so callers cannot tell from the result whether compression happened.
     */
    public File compressFile(File file, int maxLength, int quality) {
        try {
            File copiedFile = File.createTempFile("crush_upload_", JPEG_FILE_SUFFIX);
            FileOutputStream out = new FileOutputStream(copiedFile);
            Bitmap bm = decodeFile(file, maxLength);
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            bm.recycle();

            return copiedFile;
        }catch (Exception ex){
            return file;
        }
    }

    /**
     * Streams the Uri's bytes into a fresh file in the album directory. It returns null only when
     * that file cannot be created; a missing source or a failed read or write is swallowed, so the
     * file returned may be empty or partial. This is why callers check length() before use.
     */
    public File copyFileFromUri(Uri uri){
        Log.d(TAG, "copyFileFromUri()");

        File result = null;
        try {
            result = createImageFile();
        } catch (IOException e) {
        }
        if (result == null) {
            return null;
        }

        try {
            InputStream in = mContext.getContentResolver().openInputStream(uri);
            try {
                OutputStream out = new FileOutputStream(result);
                try {
                    try {
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                }
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e1) {
        }

        return result;
    }

    /**
     * Converts a content Uri to a filesystem path so the result can be opened as a File.
     */
    public String getRealPathFromURI(Uri selectedImage) {
        if (selectedImage == null) {
            return null;
        }

        String realPath;
        // Only file: Uris are used directly. Any other Uri is queried for the MediaStore DATA
        // column, and null is returned when the cursor is null, empty or lacks that column. A Uri
        // with no scheme causes a NullPointerException here.
        if (selectedImage.getScheme().equalsIgnoreCase("file")) {
            realPath = selectedImage.getPath();
        } else {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            CursorLoader loader = new CursorLoader(mContext, selectedImage, filePathColumn, null, null, null);
            // loadInBackground runs the query on the calling thread, so this call blocks; a null
            // cursor throws on the next line and ends in the catch.
            Cursor cursor = loader.loadInBackground();
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                realPath = cursor.getString(column_index);
            } catch (Exception e) {
                realPath = null;
            }
        }

        return realPath;
    }

    /**
     * The chosen image comes back to handleActivityResult under RESULT_SELECT_PHOTO, with its Uri
     * in the result Intent's data.
     */
    public void startPhotoPicker(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((Activity)mContext).startActivityForResult(intent, RESULT_SELECT_PHOTO);
    }

    /**
     * From API 24 on, a file: Uri cannot be handed to another app, so that path writes through a
     * MediaStore content Uri instead. Below 24, the camera writes straight into tmpFile. The
     * camera is only launched when CAMERA is already granted; otherwise nothing happens and no
     * result arrives. Below 24 it also needs an activity for ACTION_IMAGE_CAPTURE and an existing
     * temp file.
     */
    public void takePictureFromCamera(){
        Log.d(TAG, "takePictureFromCamera()");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(TAG, "SDK >= 24");
            doTakePhoto();
        }else{
            Log.d(TAG, "SDK < 24");

            // getTempFile already tries to create the file, so this second attempt runs only after
            // that one failed.
            if(getTempFile() == null){
                createTempFile();
            }

            boolean hasCamera = isIntentAvailable(mContext, MediaStore.ACTION_IMAGE_CAPTURE);
            if(hasCamera && getTempFile() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile()));
                ((Activity)mContext).startActivityForResult(intent, RESULT_TAKE_PICTURE);
            }
        }
    }

    /**
     * Inserts an empty image row and stores its Uri before launching the camera, so that
     * handleActivityResult can resolve the path later. Any exception here is swallowed and the
     * camera is not started.
     */
    private void doTakePhoto(){

        try {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpg");
            Uri imagesUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            mCameraTempUri = imagesUri;
            takePhoto(imagesUri);
        } catch (Exception ex) {
        }

    }

    /**
     * The grant flags let the camera app write into the content Uri. With a null Uri, the intent
     * has no output target and mCameraTempUri is null as well. In that case handleActivityResult
     * finds no file and shows the wrong-file dialog.
     */
    public void takePhoto(Uri imagesUri) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            if (imagesUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagesUri);
                takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }

            ((Activity) mContext).startActivityForResult(takePictureIntent, RESULT_TAKE_PICTURE);
        }
    }

    /**
     * True when at least one activity can handle the action with the default category.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * The name is "crush_" plus a second-resolution timestamp and an underscore. createTempFile
     * appends a unique number before ".jpg", so two calls in the same second still get distinct
     * files. When getAlbumDir returns null, createTempFile falls back to the default temporary
     * directory.
     */
    private File createImageFile() throws IOException {
        Log.d(TAG, "createImageFile()");

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "crush_" + timeStamp + "_";
        File albumF = getAlbumDir();
        File imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);

        return imageF;
    }

    /**
     * Returns null when external storage is not mounted or the directory cannot be created.
     */
    private File getAlbumDir() {
        Log.d(TAG, "getAlbumDir()");

        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), JPEG_FILE_PREFIX);

            if (storageDir != null) {
                // mkdirs also returns false when the directory already exists, so the exists check
                // tells that case apart from a real failure.
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        Log.d(TAG, "failed to create directory: " + storageDir.getAbsolutePath());
                        return null;
                    }
                }
            }

        } else {
            Log.v(TAG, "External storage is not mounted READ/WRITE.");
        }

        return storageDir;
    }

    /**
     * Broadcasts a media scan for the file so the gallery lists it.
     */
    private void galleryAddPic(File f) {
        Log.d(TAG, "galleryAddPic()");

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    public void startChoosePicture(){
        startChoosePicture(null);
    }

    /**
     * Shows a non-cancelable chooser. The gallery, camera and remove options first dismiss the
     * dialog and then act, while cancel finishes the host Activity.
     */
    public void startChoosePicture(File initialFile){
        Log.d(TAG, "startChoosePicture()");

        // With no initial file, an empty image file is created in the album directory and its
        // reference is not kept.
        if(initialFile==null){

            try {
                File mPhotoFile = createImageFile();
            } catch (IOException ex) {
            }
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_input, null);

        final AlertDialog deleteDialog = new AlertDialog.Builder(mContext).create();
        deleteDialog.setView(contentView);
        // Back presses and outside taps do nothing, so the dialog only closes through one of its
        // four options.
        deleteDialog.setCancelable(false);

        contentView.findViewById(R.id.choose_input_gallery_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                startPhotoPicker();
            }
        });

        contentView.findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)getContext()).finish();
            }
        });

        contentView.findViewById(R.id.choose_input_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                takePictureFromCamera();
            }
        });

        contentView.findViewById(R.id.choose_input_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                removePicture();
            }
        });
        deleteDialog.show();
    }

    /**
     * Maps the path's extension to a MIME type, for example "/x/a.jpg" to "image/jpeg". It returns
     * null when the extension is unknown or empty.
     */
    public String getMimeType(File file){
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        String mimeType = "";
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        Log.d(TAG, "getMimeType() -> " + mimeType);

        return mimeType;
    }

    /**
     * Accepts "/x/a.jpg" through its MIME type and rejects "/x/a.png"; a name with no dot yields
     * an empty extension and is rejected.
     */
    public boolean isJpeg(File file){
        Log.d(TAG, "isJpeg() -> " + file);

        boolean result = false;

        String mimeType = getMimeType(file);

        // Without a MIME type, the lowercase extension itself is compared against the JPEG
        // constants below.
        if (mimeType == null) {
            mimeType = getFileExtension(file.getName());
        }

        if (mimeType.equalsIgnoreCase(JPEG_FILE_TYPE) || mimeType.equalsIgnoreCase(JPEG_EXTENSION) || mimeType.equalsIgnoreCase(JPG_EXTENSION)) {
            result = true;
        }

        return result;
    }

    /**
     * Decodes in two passes: first only the bounds, then the pixels with inSampleSize. scale
     * doubles while both halved sides stay at or above maxSize. For 4000x3000 with maxSize 720,
     * the sides at each step are 2000x1500, then 1000x750, then 500 < 720, so scale is 4 and the
     * result is about 1000x750. A maxSize of 0 or less keeps the loop true until scale overflows
     * to 0, the division throws, and the method returns null.
     */
    public static Bitmap decodeFile(File f, int maxSize){
        try {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream inputStream = new FileInputStream(f);
            BitmapFactory.decodeStream(inputStream, null, o);

            //find the correct scale value. we want it to be a power of 2
            int scale = 1;
            while (o.outWidth / scale/ 2 >= maxSize &&
                    o.outHeight / scale / 2 >= maxSize) {
                scale *= 2;
            }

            Bitmap obm = null;

            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // The first decode consumed the stream, so the file is opened again for the pixel
            // pass.
            inputStream = new FileInputStream(f);
            obm = BitmapFactory.decodeStream(inputStream, null, o2);

            return obm;

        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Turns a picker or camera result into a processed file. No file, a non-OK result or a
     * non-JPEG file shows WrongFileDialog and returns null. Otherwise it previews the image in
     * resultImageView when one is given, compresses it, and returns a rotated copy in the cache
     * directory. That copy is null if rotation fails.
     */
    public File handleActivityResult(int requestCode, int resultCode, Intent data, ImageView resultImageView){

        // This local shadows the field; the camera branch reads the field through getTempFile.
        File tmpFile = null;
        // Stays 0 for gallery picks and API 24+ captures, so rotateBitMap applies no rotation on
        // those paths.
        int orientation =0;
        switch (requestCode) {
            case PictureHandler.RESULT_SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {

                    Uri photoUri = data.getData();
                    String realPath = getRealPathFromURI(photoUri);
                    if (realPath != null) {
                        tmpFile = new File(realPath);
                    }

                    // Some content providers resolve to no path, or to a path whose file is empty
                    // or unreadable.
                    // In that case the bytes are copied through the content resolver into a fresh
                    // file instead.
                    if (photoUri != null
                            && (tmpFile == null || tmpFile.length() == 0)) {
                        tmpFile = copyFileFromUri(photoUri);
                    }
                }
                break;

            case PictureHandler.RESULT_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {

                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Log.d(TAG, "SDK < 24");

                        // The same file that takePictureFromCamera passed as EXTRA_OUTPUT, which
                        // is why launch and result must go through one instance.
                        tmpFile = getTempFile();
                        ExifInterface exif = null;
                        try {
                            exif = new ExifInterface(tmpFile.getPath());
                        } catch (IOException e) {

                        }
                        // The EXIF tag is read only on the pre-24 path, where the camera wrote
                        // into tmpFile directly. A missing tag or failed ExifInterface leaves the
                        // orientation at 0.
                        if (exif != null) {
                            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        }
                    }else {
                        Log.d(TAG, "SDK >= 24");

                        // mCameraTempUri is null when the MediaStore insert failed or when this
                        // instance did not launch the capture; tmpFile then stays null.
                        if(mCameraTempUri != null) {
                            String realPath = getRealPathFromURI(mCameraTempUri);
                            if (realPath != null) {
                                tmpFile = new File(realPath);
                            }
                        }
                    }
                }
                break;
        }

        if(tmpFile == null){
            Log.d(TAG, "tmpFile == null");

            WrongFileDialog dialog = new WrongFileDialog(mContext);
            dialog.show();
            return null;
        }else if (!isJpeg(tmpFile)) {
            Log.d(TAG, "!isJpeg(tmpFile)");

            WrongFileDialog dialog = new WrongFileDialog(mContext);
            dialog.show();

            return null;
        }else{
            if(resultImageView != null) {
                // Downsamples against the view width. Before layout that width is 0, so decodeFile
                // returns null and the view gets no bitmap.
                Bitmap myBitmap = decodeFile(tmpFile, resultImageView.getWidth());
                resultImageView.setBackgroundColor(Color.WHITE);
                resultImageView.setImageBitmap(myBitmap);
                resultImageView.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
                resultImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                resultImageView.setVisibility(View.VISIBLE);
            }else{
                Log.d(TAG, "resultImageView is null");
            }
        }

        // With maxLength 720, a 4000x3000 photo comes out as 1000x750 at quality 80; on failure
        // the original file is passed on.
        File fin = compressFile(tmpFile, 720, 80);
        long reducedSize = fin.length()/1024;
        Log.d(TAG, "size = " + reducedSize);

        // orientation holds the raw EXIF value, and rotateBitMap turns it into an angle.
        return rotateBitMap(fin, orientation);
    }

    /**
     * Requires a dot after the first character, so ".jpg" yields "" and "photo.JPG" yields "jpg".
     */
    private String getFileExtension(String url) {
        int pos;
        String extension = "";
        // Get the file extension.
        if ((pos = url.lastIndexOf('.')) > 0) {
            extension = url.substring(pos + 1).toLowerCase();

            Log.d(TAG, "getFileExtension() -> " + extension);
        }

        return extension;
    }

    abstract public void removePicture();

    /**
     * Maps EXIF ROTATE_90, ROTATE_180 and ROTATE_270 to degrees. Every other value, including 0
     * and the flip codes, gives 0, so the image is only re-encoded. Any exception returns null.
     */
    public File rotateBitMap(File inputFile, int orientation) {
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(inputFile.getPath(), bmOptions);

            BitmapFactory.Options bmOptions2 = new BitmapFactory.Options();
            // This second pass decodes full-size pixels; the bounds from the first pass are used
            // below as the crop width and height.
            Bitmap bm = BitmapFactory.decodeFile(inputFile.getPath(), bmOptions2);

            Log.d(TAG, "orientation = " + orientation);

            // Determine the orientation and rotate the Bitmap accordingly
            int rotationAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

            Matrix matrix = new Matrix();
            // Rotating about the centre with a matrix makes createBitmap size the output to the
            // rotated bounds, so 1000x750 at 90 degrees becomes 750x1000.
            matrix.setRotate(rotationAngle, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);

            Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bmOptions.outWidth, bmOptions.outHeight, matrix, true);

            return convertBitmapToFile(rotatedBitmap);

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Writes the bitmap as JPEG into the app cache directory, under a name with a
     * second-resolution timestamp and no unique suffix. A second call in the same second therefore
     * overwrites the earlier file. Write failures are swallowed and the File is still returned.
     */
    public File convertBitmapToFile(Bitmap imageBitmap){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File myDir = new File(mContext.getCacheDir(), "meetfive_upload_" + timeStamp);
        try {
            myDir.createNewFile();
        } catch (IOException e) {
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG at the quality of compressFile, so the rotated picture keeps its compressed size.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        byte[] imageInByte = bytes.toByteArray();
        try {
            FileOutputStream fos = new FileOutputStream(myDir);
            fos.write(imageInByte);
            fos.flush();
            fos.close();
        } catch (Exception e) {
        }

        return myDir;
    }

    /**
     * Fetches a decoded image through Fresco and then resizes and re-encodes it. Subscriber
     * callbacks run on whatever thread delivers them, so each one posts its work to the main
     * looper, and the listener and compressAndResizeBitmap both run on the main thread. An
     * exception while building or subscribing calls onFailed directly on the caller's thread.
     */
    public static void getViaFrescoImageFromImageUri(Uri imageUri,
                                                     final int size,
                                                     final int quality,
                                                     Context context,
                                                     final ImageWorkflowListener imageWorkflowListener) {
        Log.d(TAG, "getViaFrescoImageFromImageUri imageUri: " + imageUri);

        try {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            Log.d(TAG, "getViaFrescoImageFromImageUri imagePipeline: " + imagePipeline);

            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(imageUri)
                    .setRequestPriority(Priority.HIGH)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .build();
            Log.d(TAG, "getViaFrescoImageFromImageUri imageRequest: " + imageRequest);

            final DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
            Log.d(TAG, "getViaFrescoImageFromImageUri dataSource.subscribe()");

            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d(TAG, "getViaFrescoImageFromImageUri DataSource onNewResultImpl: " + bitmap);

                    if (dataSource != null) {
                        dataSource.close();
                    }

                    // A Handler on the context's main looper moves the listener call and the
                    // resize off the delivering thread.
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            if (bitmap != null) {
                                Bitmap compressedBitmap = compressAndResizeBitmap(bitmap, size, quality);

                                Log.d(TAG, "getViaFrescoImageFromImageUri DataSource bitmap: " + bitmap);
                                Log.d(TAG, "getViaFrescoImageFromImageUri DataSource compressedBitmap: " + compressedBitmap);

                                // onLoaded fires only for a non-null bitmap with pixels; otherwise
                                // the listener gets onFailed with a message.
                                if (compressedBitmap != null && compressedBitmap.getByteCount() > 0) {
                                    if (imageWorkflowListener != null) {
                                        imageWorkflowListener.onLoaded(compressedBitmap);
                                    }
                                } else {
                                    if (imageWorkflowListener != null) {
                                        imageWorkflowListener.onFailed("getViaFrescoImageFromImageUri DataSource onNewResultImpl error compressedBitmap: " + compressedBitmap);
                                    }
                                }
                            } else {
                                if (imageWorkflowListener != null) {
                                    imageWorkflowListener.onFailed("getViaFrescoImageFromImageUri DataSource onNewResultImpl: Cant convert to file or cant compress file.");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailureImpl(final DataSource dataSource) {
                    Log.d(TAG, "getViaFrescoImageFromImageUri DataSource onFailureImpl: " + dataSource);

                    if (dataSource != null) {
                        dataSource.close();
                    }

                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageWorkflowListener != null) {
                                imageWorkflowListener.onFailed("getViaFrescoImageFromImageUri DataSource onFailureImpl: " + dataSource);
                            }
                        }
                    });
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Log.d(TAG, "getViaFrescoImageFromImageUri DataSource onCancellation: " + dataSource);

                    if (dataSource != null) {
                        dataSource.close();
                    }

                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageWorkflowListener != null) {
                                imageWorkflowListener.onCanceled();
                            }
                        }
                    });
                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Log.d(TAG, "getViaFrescoImageFromImageUri DataSource onProgressUpdate: " + dataSource);
                }

            }, CallerThreadExecutor.getInstance());

        } catch (Exception e) {
            Log.d(TAG, "getViaFrescoImageFromImageUri exception message: " + e.getMessage());

            if (imageWorkflowListener != null) {
                imageWorkflowListener.onFailed(e.getMessage());
            }
        }
    }

    /**
     * Resolves the Uri to a path only for the log, then copies the bytes through the content
     * resolver, also for a Uri with no file path, and decodes the copy. onLoaded fires only when a
     * listener exists and a non-empty bitmap results; otherwise onFailed fires once.
     */
    public static void getViaAndroidImageFromImageUri(Uri imageUri,
                                                      final int size,
                                                      final int quality,
                                                      Context context,
                                                      final ImageWorkflowListener imageWorkflowListener) {
        Log.d(TAG, "getViaAndroidImageFromImageUri imageUri: " + imageUri + " size: " + size + " quality: " + quality);

        try {
            // removePicture is only reached from the chooser dialog, which this static path never
            // shows, so an empty body is enough.
            PictureHandler pictureHandler = new PictureHandler(context) {
                @Override
                public void removePicture() {}
            };

            String path = pictureHandler.getRealPathFromURI(imageUri);
            Log.d(TAG, "getViaAndroidImageFromImageUri path: " + path);

            File tmpFile = null;
            if (imageUri != null) {
                tmpFile = null;

                Log.d(TAG, "getViaAndroidImageFromImageUri tmpFile: " + tmpFile);
                tmpFile = pictureHandler.copyFileFromUri(imageUri);
                Log.d(TAG, "getViaAndroidImageFromImageUri copyFileFromUri tmpFile: " + tmpFile);
            }

            if (tmpFile != null
                    && tmpFile.length() > 0) {

                // If decoding fails, bitmap is null, compressAndResizeBitmap returns null, and the
                // recycle call below throws. The catch then reports onFailed with that exception's
                // message.
                Bitmap bitmap = BitmapFactory.decodeFile(tmpFile.getPath());
                Bitmap compressedBitmap = compressAndResizeBitmap(bitmap, size, quality);

                Log.d(TAG, "getViaAndroidImageFromImageUri tmpFile: " + tmpFile);
                Log.d(TAG, "getViaAndroidImageFromImageUri bitmap: " + bitmap);
                Log.d(TAG, "getViaAndroidImageFromImageUri compressedBitmap: " + compressedBitmap);

                // compressedBitmap comes from a separate decode of the JPEG bytes, so it shares no
                // pixels with the recycled source.
                bitmap.recycle();

                if (compressedBitmap != null && compressedBitmap.getByteCount() > 0) {
                    if (imageWorkflowListener != null) {
                        imageWorkflowListener.onLoaded(compressedBitmap);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            if (imageWorkflowListener != null) {
                imageWorkflowListener.onFailed("getViaAndroidImageFromImageUri exception message: " + e.getMessage());
                return;
            }
        }

        if (imageWorkflowListener != null) {
            imageWorkflowListener.onFailed("getViaAndroidImageFromImageUri cant get file via default method");
        }
    }

    /**
     * Scales so that the longer side equals size, but only when either side exceeds size. It then
     * round-trips through JPEG at the given quality and decodes again. For size 1000, 4000x3000
     * gives factor 0.25 and 1000x750, and 3000x4000 takes the portrait branch to 750x1000. A
     * square image also takes the portrait branch. The int casts truncate, and any exception, such
     * as a null input, returns null.
     */
    public static Bitmap compressAndResizeBitmap(Bitmap bitmap, int size, int quality) {
        try {
            Log.d(TAG, "compressAndResizeBitmap size: " + size);
            Log.d(TAG, "compressAndResizeBitmap quality: " + quality);
            Log.d(TAG, "compressAndResizeBitmap bitmap: " + bitmap + " getByteCount: " + bitmap.getByteCount());
            Log.d(TAG, "compressAndResizeBitmap bitmap.getWidth: " + bitmap.getWidth());
            Log.d(TAG, "compressAndResizeBitmap bitmap.getHeight: " + bitmap.getHeight());

            int newWidth = bitmap.getWidth();
            int newHeight = bitmap.getHeight();

            if (bitmap.getWidth() > size || bitmap.getHeight() > size) {
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    // landscape
                    float widthScaleFactor = (float) size / (float) bitmap.getWidth();

                    newWidth = size;
                    newHeight = (int) (bitmap.getHeight() * widthScaleFactor);

                    Log.d(TAG, "compressAndResizeBitmap widthScaleFactor: " + widthScaleFactor);

                } else {
                    // portrait
                    float heightScaleFactor = (float) size / (float) bitmap.getHeight();

                    newHeight = size;
                    newWidth = (int) (bitmap.getWidth() * heightScaleFactor);

                    Log.d(TAG, "compressAndResizeBitmap heightScaleFactor: " + heightScaleFactor);
                }
            }

            Log.d(TAG, "compressAndResizeBitmap newWidth: " + newWidth);
            Log.d(TAG, "compressAndResizeBitmap newHeight: " + newHeight);

            // filter false scales without bilinear filtering; when the size is unchanged this may
            // return the input bitmap itself.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

            Log.d(TAG, "compressAndResizeBitmap resizedBitmap: " + resizedBitmap + " getByteCount: " + resizedBitmap.getByteCount());

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Quality changes only the JPEG bytes; the decoded bitmap's memory is set by its
            // dimensions, so getByteCount stays the same across qualities.
            Bitmap compressedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));

            Log.d(TAG, "compressAndResizeBitmap compressedBitmap: " + compressedBitmap + " getByteCount: " + compressedBitmap.getByteCount());

            return compressedBitmap;

        } catch (Exception ex) {
        }

        return null;
    }

    /**
     * Rotates the view about its centre over 700 ms. fillAfter keeps the end angle after the
     * animation, and the drawee's scale type is set to FIT_CENTER at start and end.
     */
    public static void rotateImageView(float startDegree, float endDegree, final SimpleDraweeView imageView) {
        RotateAnimation rotateAnimation = new RotateAnimation(startDegree, endDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(700);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ((GenericDraweeHierarchy)imageView.getHierarchy()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((GenericDraweeHierarchy)imageView.getHierarchy()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Rotates by any angle about the centre; the output takes the rotated bounds, so 1000x750 at
     * 90 becomes 750x1000. A null input throws in the first log line and returns null.
     */
    public static Bitmap rotateBitmap(Bitmap recievedBitmap, int rotation) {
        try {
            Log.d(TAG, "rotateBitMap bitmap: " + recievedBitmap + " getWidth: " + recievedBitmap.getWidth());
            Log.d(TAG, "rotateBitMap bitmap: " + recievedBitmap + " getHeight: " + recievedBitmap.getHeight());
            Log.d(TAG, "rotateBitMap bm: " + recievedBitmap + " size: " + recievedBitmap.getByteCount());

            // Rotate the Bitmap around its centre by the given angle
            int rotationAngle = rotation;

            Matrix matrix = new Matrix();
            matrix.setRotate(rotationAngle, (float) recievedBitmap.getWidth() / 2, (float) recievedBitmap.getHeight() / 2);

            Bitmap rotatedBitmap = Bitmap.createBitmap(recievedBitmap, 0, 0, recievedBitmap.getWidth(), recievedBitmap.getHeight(), matrix, true);

            Log.d(TAG, "rotateBitMap rotatedBitmap: " + rotatedBitmap + " size: " + rotatedBitmap.getByteCount());
            Log.d(TAG, "rotateBitMap rotatedBitmap: " + rotatedBitmap + " getWidth: " + rotatedBitmap.getWidth());
            Log.d(TAG, "rotateBitMap rotatedBitmap: " + rotatedBitmap + " getHeight: " + rotatedBitmap.getHeight());

            return rotatedBitmap;

        } catch (Exception ex) {
        }

        return null;
    }

    /**
     * Receives the outcome of the two static Uri loaders. The Fresco path calls it on the main
     * thread, and the content-resolver path calls it on the caller's thread.
     */
    public static abstract class ImageWorkflowListener {
        public abstract void onLoaded(Bitmap bitmap);

        public abstract void onCanceled();

        public abstract void onFailed(String message);
    }
}
