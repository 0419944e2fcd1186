/*
 * Shows a user's pictures as a row of inflated item views, rebuilt in full each time setUser is
 * called. buid clears the row and adds one view per picture from createUserPictureView in list
 * order. Items at positions 0 and 1 load the small square image directly, while later ones load it
 * through Fresco with a box-blur postprocessor. Any exception during the rebuild is swallowed, so
 * the row can end up holding fewer items than the user has pictures.
 */
package co.solsatra.utils;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.solsatra.R;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.endpoint.Objects.User;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class RoundUserHorizonalListing extends LinearLayout {

    User mUser;

    public RoundUserHorizonalListing(Context context) {
        super(context);
    }

    public RoundUserHorizonalListing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundUserHorizonalListing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    private void buid() {

        try {
            // Clearing first keeps repeated setUser calls from adding items after the previous
            // user's pictures.
            removeAllViews();
            if (mUser != null && mUser.getPictures() != null) {
                for (Picture picture : mUser.getPictures()) {
                    // The position passed in comes from indexOf, so it decides which items are
                    // blurred.
                    addView(createUserPictureView(picture, mUser.getPictures().indexOf(picture)));
                }
            }

        } catch (Exception ignored) {

        }

    }

    private RelativeLayout createUserPictureView(Picture picture, int position) {
        RelativeLayout view = null;
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so addView gives each item the row's default layout
            // params.
            view = (RelativeLayout) layoutInflater.inflate(R.layout.round_user_horizonal_listing_layout, null);

            if (picture != null) {
                SimpleDraweeView userPicture =  view.findViewById(R.id.round_user_horizontal_listing_picture);
                // Pictures after the first two are shown blurred
                if (position>1){
                    // A custom image request is needed to attach the blur postprocessor;
                    // setOldController lets the drawee reuse its existing controller.
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(picture.getUrlSmallSquare()))
                            .setPostprocessor(new IterativeBoxBlurPostProcessor(20)).build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(userPicture.getController())
                            .build();
                    userPicture.setController(controller);
                }else{
                    userPicture.setImageURI(picture.getUrlSmallSquare());
                }
            }

        } catch (Exception ignored) {

        }

        // Stays null if inflation throws; addView of null then fails and the catch in buid ends
        // the loop.
        return view;
    }

    public void setUser(User user) {
        this.mUser = user;
        buid();
    }
}
