// Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads), which no
// registry serves. Ads are not served here: the view keeps its unit id and size, and loadAd
// fills nothing, so it stays an empty slot.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public final class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Nullable
    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public boolean isLoading() {
        return false;
    }

    @Nullable
    public ResponseInfo getResponseInfo() {
        // Always null in this stub, whereas the real AdView gives the loaded ad's response info
        // once a load has finished.
        return null;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
