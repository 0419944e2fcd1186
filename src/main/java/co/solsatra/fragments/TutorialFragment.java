/*
 * Shows one tutorial page whose picture, title and text are picked by an integer type. newInstance
 * stores the type in the argument bundle, and onCreate reads it back. onCreateView then finds the
 * views and fills them with the image and strings for that type. setPictureVisibility fades the
 * container layout and works only after onCreateView has assigned it.
 */
package co.solsatra.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.solsatra.R;

public class TutorialFragment extends Fragment {

    private static final String ARG_TUTORIAL_TYPE = "argTutorialType";

    /**
     * The four page types accepted by newInstance; each selects one case in onCreateView's switch.
     */
    public static final int TUTORIAL_TYPE_HI = 0;
    public static final int TUTORIAL_TYPE_MATCH = 1;
    public static final int TUTORIAL_TYPE_LOCATIONS = 2;
    public static final int TUTORIAL_TYPE_CHAT = 3;

    /**
     * Stays 0, which is TUTORIAL_TYPE_HI, when no arguments were set, so a fragment built without
     * newInstance shows the welcome page.
     */
    int mTutorialType;

    RelativeLayout mTutorialContainerLayout;
    ImageView mImageView;
    TextView mTutorialInfoTitle;
    TextView mTutorialInfoText;

    /**
     * Passing the type through arguments lets it survive the system recreating the fragment,
     * because onCreate reads it back from the bundle.
     */
    public static TutorialFragment newInstance(int tutorialType) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TUTORIAL_TYPE, tutorialType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTutorialType = getArguments().getInt(ARG_TUTORIAL_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tutorial, container, false);

        this.mImageView = (ImageView)rootView.findViewById(R.id.tutorial_info_picture);
        this.mTutorialInfoTitle = (TextView)rootView.findViewById(R.id.tutorial_info_title);
        this.mTutorialInfoText = (TextView)rootView.findViewById(R.id.tutorial_info_text);
        this.mTutorialContainerLayout = (RelativeLayout)rootView.findViewById(R.id.tutorial_container_layout);

        // A type outside 0 to 3 matches no case, which leaves the image and texts as defined in
        // the layout.
        switch(this.mTutorialType) {
            case TUTORIAL_TYPE_HI:
                mImageView.setImageResource(R.mipmap.ic_conference_call_512);
                mTutorialInfoTitle.setText(getResources().getString(R.string.tutorial_welcome_title));
                mTutorialInfoText.setText(getResources().getString(R.string.tutorial_welcome_subtitle));
            break;
            case TUTORIAL_TYPE_MATCH:
                mImageView.setImageResource(R.mipmap.ic_group_meeting_512);
                mTutorialInfoTitle.setText(getResources().getString(R.string.tutorial_dates_title));
                mTutorialInfoText.setText(getResources().getString(R.string.tutorial_dates_subtitle));
            break;
            case TUTORIAL_TYPE_LOCATIONS:
                mImageView.setImageResource(R.mipmap.ic_food_complete_512);
                mTutorialInfoTitle.setText(getResources().getString(R.string.tutorial_places_title));
                mTutorialInfoText.setText(getResources().getString(R.string.tutorial_places_subtitle));
            break;
            case TUTORIAL_TYPE_CHAT:
                mImageView.setImageResource(R.mipmap.ic_no_chat_512);
                mTutorialInfoTitle.setText(getResources().getString(R.string.tutorial_chat_title));
                mTutorialInfoText.setText(getResources().getString(R.string.tutorial_chat_subtitle));
            break;
        }
        return rootView;
    }

    /**
     * alpha follows View.setAlpha: 0 is fully transparent and 1 fully opaque. It applies to the
     * whole container, not only the image. This must not be called before onCreateView, while the
     * layout field is still null.
     */
    public void setPictureVisibility(float alpha) {
        this.mTutorialContainerLayout.setAlpha(alpha);
    }

}
