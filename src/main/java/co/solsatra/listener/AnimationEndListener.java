package co.solsatra.listener;

public interface AnimationEndListener {
    void onAnimationEnd();
}
