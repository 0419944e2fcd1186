/*
 * Shows one user picture in a Fresco view, either as loaded or box-blurred, and opens it full
 * screen on tap when it is not blurred. newInstance stores the arguments in a Bundle, and onCreate
 * reads them back into fields, so they survive the system recreating the fragment. onCreateView
 * then picks the loading path from mBlurPicture.
 */
package co.solsatra.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.solsatra.R;
import co.solsatra.profile.ShowProfilePictureActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class UserPictureFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_PICTURE_URL = "pictureUrl";
    private static final String ARG_BLUR_PICTURE = "blurPicture";

    /**
     * Copies of the arguments, left at their defaults when the fragment has no arguments bundle.
     */
    long mUserId;
    String mPictureUrl;
    boolean mBlurPicture;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param userId userId Parameter 1.
     * @param pictureUrl pictureUrl Parameter 2.
     * @param blurPicture whether the picture is shown blurred.
     * @return A new instance of fragment UserPictureFragment.
     */

    public static UserPictureFragment newInstance(long userId, String pictureUrl, boolean blurPicture) {

        UserPictureFragment fragment = new UserPictureFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        args.putString(ARG_PICTURE_URL, pictureUrl);
        args.putBoolean(ARG_BLUR_PICTURE, blurPicture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getLong(ARG_USER_ID);
            mPictureUrl = getArguments().getString(ARG_PICTURE_URL);
            mBlurPicture = getArguments().getBoolean(ARG_BLUR_PICTURE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_picture, container, false);

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.fragment_user_picture);

        // A blurred picture needs a full ImageRequest whose IterativeBoxBlurPostProcessor applies
        // a blur radius of 20 after decoding; passing the old controller lets Fresco reuse it for
        // this view. An unblurred picture uses setImageURI directly.
        if (mBlurPicture) {

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mPictureUrl))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(20))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(simpleDraweeView.getController())
                    .build();
            simpleDraweeView.setController(controller);
        } else {
            simpleDraweeView.setImageURI(mPictureUrl);
        }

        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping a blurred picture does nothing. Otherwise the URL goes to
                // ShowProfilePictureActivity with its share button hidden, and the fade animations
                // replace the default transition. The cast requires the fragment's context to be
                // an Activity.
                if (!mBlurPicture) {
                    Intent i = new Intent(getContext(), ShowProfilePictureActivity.class);
                    i.putExtra("url", mPictureUrl);
                    i.putExtra("hide_share_button", true);
                    getContext().startActivity(i);
                    ((Activity) getContext()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        return view;
    }
}
