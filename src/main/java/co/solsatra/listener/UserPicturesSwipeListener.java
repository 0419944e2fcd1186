package co.solsatra.listener;

public interface UserPicturesSwipeListener {
    void onSwipe(int position);
}
