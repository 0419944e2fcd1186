/* Stand-in for Play in-app review (com.google.android.play.core.review), which no registry serves
 * and which needs the Play Store: the ticket for one review flow. */
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
