// Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads), which no
// registry serves: describes a loaded ad; with no ad service none is ever loaded.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}
