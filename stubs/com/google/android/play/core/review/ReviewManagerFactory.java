/* Stand-in for Play in-app review (com.google.android.play.core.review), which no registry serves
 * and which needs the Play Store: a review flow is granted at once and completes without showing
 * anything; the screens it was launched on are noted in launchedOn. */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {

    /** The class names of the screens a review flow was launched on, oldest first. */
    public static final List<String> launchedOn = new ArrayList<>();

    private ReviewManagerFactory() {
    }

    @NonNull
    public static ReviewManager create(@NonNull Context context) {
        return new ReviewManager() {
            @NonNull
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo());
            }

            @NonNull
            @Override
            public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo) {
                launchedOn.add(activity.getClass().getName());
                return Tasks.forResult(null);
            }
        };
    }
}
