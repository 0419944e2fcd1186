/*
 * Uploads a bitmap or raw byte array as a multipart HTTP POST and turns the JSON reply into an
 * object of a chosen class. Callers configure one instance through the chainable setters, each
 * returning the same object, then call upload, which blocks the calling thread for the whole
 * request. When both are set, the byte array wins over the bitmap.
 */
package co.solsatra.utils.appengineuploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * This class uploads media to AppEngine
 * 
 * Call to upload assumes that either data or byte array and url has been set
 * 
 */
public class AppEngineDataUploader {
    
    private static final String TAG = AppEngineDataUploader.class.getSimpleName();
    
    Context mContext;
    Bitmap mBitmap;
    /**
     * Raw payload; upload fills it from the bitmap when it is empty, and resets it to null after
     * each request that is sent.
     */
    byte[] mDataAsByteArray;
    /**
     * Target type for Gson; if it is left null, upload replaces it with Object.class.
     */
    Class<?> mResultClass;
    String mUploadUrl;
    
  
    public static AppEngineDataUploader newInstance() {
        
        return new AppEngineDataUploader();
        
    }
    
    
    
    public AppEngineDataUploader setUploadUrl(String url) {
        
        mUploadUrl = url;
        
        return this;
    
    }
    
    
    public AppEngineDataUploader setContext(Context context) {
        
        mContext = context;
        
        return this;
    
    }
    
    
    /**
     * Only the Class object is stored, and upload returns Object, so callers cast the result
     * themselves.
     */
    public <T> AppEngineDataUploader setResultClass(Class<T> cls) {
        
        mResultClass = cls;
        
        return this;
    
    }
    
    
    public Bitmap getBitmap() {
        
        return mBitmap;
    
    }
    
    
    public AppEngineDataUploader setBitmap(Bitmap bitmap) {
        
        mBitmap = bitmap;
        
        return this;
    
    }
    
    
    public AppEngineDataUploader setByteArray(byte[] data) {
        
        mDataAsByteArray = data;
        
        return this;
    
    }
    
    
    /**
     * Returns the parsed reply, or null if the payload or URL is missing or if any step throws.
     * Exceptions are printed, not rethrown, and the settings stay on the instance between calls.
     */
    public Object upload() {
        
        if (mBitmap != null) {
            Log.d(TAG, "AppEngineFileUploader upload mBitmap: " + mBitmap + " getByteCount: " + mBitmap.getByteCount());
        }
        else {
            Log.d(TAG, "AppEngineFileUploader upload mBitmap: null");
        }
        Log.d(TAG, "AppEngineFileUploader upload mUploadUrl: " + mUploadUrl);
        Log.d(TAG, "AppEngineFileUploader upload mResultClass: " + mResultClass);
        
        // Both checks return before any network work, so no request is made without a payload and
        // a URL.
        if (mDataAsByteArray == null && mBitmap == null) {
            return null;
        }
        if (mUploadUrl == null) {
            return null;
        }
        if (mResultClass == null) {
            mResultClass = Object.class;
        }
        
        try {
            
            HttpClient httpclient = new DefaultHttpClient();
            
            // 4 minute timeout
            httpclient.getParams().setParameter("http.socket.timeout", new Integer(240000));
            
            HttpPost httppost = new HttpPost(mUploadUrl);
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            
            // A bitmap is encoded only when no byte array was supplied; PNG is lossless, so the
            // quality value 100 does not change the output.
            if (mDataAsByteArray == null && mBitmap != null) {
                
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                
                Bitmap result = mBitmap;
                result.compress(Bitmap.CompressFormat.PNG, 100, bos);
                // The encoded bytes are kept in the field, so the request code below only deals
                // with a byte array.
                mDataAsByteArray = bos.toByteArray();
                bos.close();
            
            }//if
            
            // The form field is named file and the part's filename is always picture.
            reqEntity.addPart("file", new ByteArrayBody(mDataAsByteArray, "picture"));
            
            httppost.setEntity(reqEntity);
            
            HttpResponse response = httpclient.execute(httppost);
            Log.d(TAG, "AppEngineFileUploader upload response: " + response);
            // After this, a second upload on the same instance re-encodes the bitmap, or returns
            // null if only a byte array had been set.
            mDataAsByteArray = null;
            
            // The whole body is read as UTF-8 text before the connection manager is shut down.
            String result = EntityUtils.toString(response.getEntity(), "UTF-8");
            
            Log.d(TAG, "AppEngineFileUploader upload result: " + result);
            
            httpclient.getConnectionManager().shutdown();
            
            Gson gson = new Gson();
            
            // With the Object default, a JSON object comes back as a Gson map, not a typed object.
            return gson.fromJson(result, mResultClass);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
        
    }
    
}
