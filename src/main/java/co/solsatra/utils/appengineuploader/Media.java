/*
 * Public-field holder for an uploaded media item, with picture and video type tags.
 */
package co.solsatra.utils.appengineuploader;

public class Media {
	
	public static String MEDIA_TYPE_PICTURE = "picture";
	public static String MEDIA_TYPE_VIDEO = "video";
	
	public String url;
	public long date;
	public String type;
	public Long id;
	
}
