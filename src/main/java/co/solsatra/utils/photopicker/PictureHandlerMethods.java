/*
 * Abstract callbacks in paired overloads, with and without an argument; the post-execution result
 * is a Picture.
 */
package co.solsatra.utils.photopicker;

import co.solsatra.utils.appengineuploader.Picture;

public abstract class PictureHandlerMethods {
	
	public abstract void afterDoInBackground();
	
	public abstract void afterDoInBackground(Object object);
	
	public abstract void onPostExecution(Picture result);
	
	public abstract void onPostExecution();
	
}
