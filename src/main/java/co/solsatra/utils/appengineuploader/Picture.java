/*
 * Public-field holder for a picture's url, date and id.
 */
package co.solsatra.utils.appengineuploader;

public class Picture {
	
	public String url;
	public long date;
	public long id;
	
	public Picture() {
		
	}
	
}
