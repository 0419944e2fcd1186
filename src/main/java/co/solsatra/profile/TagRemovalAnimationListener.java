/*
 * Finishes removing a tag from the your tab once its slide-out animation ends. It drops the row
 * from the activity's adapter, removes the tag by id from the selected list, and clears the
 * matching flag in the cached search results. It then refreshes the list, the tab count and the
 * empty placeholder through the activity's static accessors.
 */
package co.solsatra.profile;

import android.view.animation.Animation;

import co.solsatra.endpoint.objects.Tag;

class TagRemovalAnimationListener implements Animation.AnimationListener {
    final ChooseProfileTagActivity activity;

    final Tag tag;

    TagRemovalAnimationListener(ChooseProfileTagActivity activity, Tag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ChooseProfileTagActivity.getTagAdapter(this.activity).remove(this.tag);
        ChooseProfileTagActivity.removeTagFrom(this.activity, ChooseProfileTagActivity.getSelectedTags(this.activity), this.tag);
        ChooseProfileTagActivity.deselectTagIn(this.activity, ChooseProfileTagActivity.getSearchResults(this.activity), this.tag);
        ChooseProfileTagActivity.getTagAdapter(this.activity).notifyDataSetChanged();
        this.activity.updateTabTitle(1, ChooseProfileTagActivity.getSelectedTags(this.activity));
        this.activity.updateEmptyView();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
