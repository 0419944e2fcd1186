/*
 * Callback with no arguments, run once the animation has ended.
 */
package co.solsatra.listener;

/**
 * Called when an animation started by BaseActivity.animateAlpha ends.
 */
public interface AnimationEndListener {
    void onAnimationEnd();
}
