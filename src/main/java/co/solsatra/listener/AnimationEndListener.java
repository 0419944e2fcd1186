package co.solsatra.listener;

/** Told when an animation has ended. */
public interface AnimationEndListener {
    void onAnimationEnd();
}
