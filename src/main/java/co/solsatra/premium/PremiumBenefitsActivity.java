package co.solsatra.premium;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.databinding.ActivityPremiumInfoBinding;
import co.solsatra.dialog.ShowPremiumBenefitDialog;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

/**
 * The list of what premium brings (the layout of its "premium info" binding): each benefit row
 * opens ShowPremiumBenefitDialog for its benefit, and the floating button opens the premium
 * packages. Opened from a premium offer ("fromPremium"), the button leads back to that offer.
 */
public class PremiumBenefitsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPremiumInfoBinding binding = ActivityPremiumInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean fromPremium = getIntent().getBooleanExtra("fromPremium", false);
        String trigger = getIntent().getStringExtra("trigger");

        benefit(binding.premiumInfoUserLikedContainer, binding.premiumInfoUserLikedTitle, binding.premiumInfoUserLikedSubtitle,
                R.string.premiumbenefits_user_liked_title, R.string.premiumbenefits_user_liked_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_USER_LIKED);
        benefit(binding.premiumInfoProfileVisitorsContainer, binding.premiumInfoProfileVisitorsTitle, binding.premiumInfoProfileVisitorsSubtitle,
                R.string.premiumbenefits_profile_visitors_title, R.string.premiumbenefits_profile_visitors_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_PROFILE_VISITOR);
        benefit(binding.premiumInfoDirectChatContainer, binding.premiumInfoDirectChatTitle, binding.premiumInfoDirectChatSubtitle,
                R.string.premiumbenefits_direct_chat_title, R.string.premiumbenefits_direct_chat_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_DIRECT_CHAT);
        benefit(binding.premiumInfoDiscoverFilterContainer, binding.premiumInfoDiscoverFilterTitle, binding.premiumInfoDiscoverFilterSubtitle,
                R.string.premiumbenefits_discover_filter_title, R.string.premiumbenefits_discover_filter_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_DISCOVER_FILTER);
        benefit(binding.premiumInfoSortByContainer, binding.premiumInfoSortByTitle, binding.premiumInfoSortBySubtitle,
                R.string.premiumbenefits_sort_by_date_title, R.string.premiumbenefits_sort_by_date_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_SORT_BY);
        benefit(binding.premiumInfoLargeGroupsContainer, binding.premiumInfoLargeGroupsTitle, binding.premiumInfoLargeGroupsSubtitle,
                R.string.premiumbenefits_large_groups_title, R.string.premiumbenefits_large_groups_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_LAGER_GROUPS);
        benefit(binding.premiumInfoDateInvitesContainer, binding.premiumInfoDateInvitesTitle, binding.premiumInfoDateInvitesSubtitle,
                R.string.premiumbenefits_single_date_invites_title, R.string.premiumbenefits_single_date_invites_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_DATE_INVITES);
        benefit(binding.premiumInfoInvitedUsersContainer, binding.premiumInfoInvitedUsersTitle, binding.premiumInfoInvitedUsersSubtitle,
                R.string.premiumbenefits_invited_users_title, R.string.premiumbenefits_invited_users_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_INVITED_USERS);
        benefit(binding.premiumInfoDoormanContainer, binding.premiumInfoDoormanTitle, binding.premiumInfoDoormanSubtitle,
                R.string.premiumbenefits_doorman_title, R.string.premiumbenefits_doorman_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_DOORMAN);
        benefit(binding.premiumInfoDiscoverContainer, binding.premiumInfoDiscoverTitle, binding.premiumInfoDiscoverSubtitle,
                R.string.premiumbenefits_discover_title, R.string.premiumbenefits_discover_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_DISCOVER);
        benefit(binding.premiumInfoSimilarUsersContainer, binding.premiumInfoSimilarUsersTitle, binding.premiumInfoSimilarUsersSubtitle,
                R.string.premiumbenefits_similar_users_title, R.string.premiumbenefits_similar_users_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_SIMILAR_USERS);
        benefit(binding.premiumInfoGhostModeContainer, binding.premiumInfoGhostModeTitle, binding.premiumInfoGhostModeSubtitle,
                R.string.premiumbenefits_ghost_mode_title, R.string.premiumbenefits_ghost_mode_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_GHOST_MODE);
        benefit(binding.premiumInfoOwnCityContainer, binding.premiumInfoOwnCityTitle, binding.premiumInfoOwnCitySubtitle,
                R.string.premiumbenefits_own_city_title, R.string.premiumbenefits_own_city_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_OWN_CITY);
        benefit(binding.premiumInfoPicturesContainer, binding.premiumInfoPicturesTitle, binding.premiumInfoPicturesSubtitle,
                R.string.premiumbenefits_pictures_title, R.string.premiumbenefits_pictures_subtitle, ShowPremiumBenefitDialog.PREMIUM_BENEFIT_PICTURES);

        binding.getPremiumActionFloatingButton.setOnClickListener(v -> {
            if (!fromPremium) {
                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), trigger);
            }
            finish();
        });
    }

    private void benefit(View row, TextView title, TextView subtitle, int titleRes, int subtitleRes, String type) {
        title.setText(titleRes);
        subtitle.setText(subtitleRes);
        row.setOnClickListener(v -> new ShowPremiumBenefitDialog(getContext(), type).create().show());
    }
}
