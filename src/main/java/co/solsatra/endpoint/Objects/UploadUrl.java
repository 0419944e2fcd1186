/*
 * Holds one upload URL string behind a getter and setter; it is null until set.
 */
package co.solsatra.endpoint.Objects;

public class UploadUrl {

    String uploadUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
