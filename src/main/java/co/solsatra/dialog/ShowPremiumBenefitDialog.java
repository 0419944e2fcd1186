/*
 * Describes one premium benefit: a benefit key picks the title, subtitle and icon, and every
 * benefit gets the same OK button, gold icon tint and faint gold background. The public constants
 * are the keys the constructor recognises; it compares the argument with each by equals, in order,
 * and stops at the first match. A key that matches none leaves title, message and icon unset but
 * still applies the shared settings at the end.
 */
package co.solsatra.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

/**
 * Dialog that displays information about a premium benefit
 */
public class ShowPremiumBenefitDialog extends BaseDialog
{
    /**
     * Keys for the constructor's premiumBenefitType; only their string values are compared, so
     * callers pass these constants or equal strings.
     */
    public static final String PREMIUM_BENEFIT_USER_LIKED = "premiumBenefitUserLiked";
    public static final String PREMIUM_BENEFIT_PROFILE_VISITOR = "premiumBenefitProfileVisitor";
    public static final String PREMIUM_BENEFIT_DIRECT_CHAT = "premiumBenefitDirectChat";
    public static final String PREMIUM_BENEFIT_DISCOVER_FILTER = "premiumBenefitDiscoverFilter";
    public static final String PREMIUM_BENEFIT_SORT_BY = "premiumBenefitSortBy";
    public static final String PREMIUM_BENEFIT_LAGER_GROUPS = "premiumBenefitLagerGroups";
    public static final String PREMIUM_BENEFIT_DATE_INVITES = "premiumBenefitDateInvites";
    public static final String PREMIUM_BENEFIT_INVITED_USERS = "premiumBenefitInvitedUsers";
    public static final String PREMIUM_BENEFIT_DOORMAN = "premiumBenefitDoorman";
    /**
     * Distinct from PREMIUM_BENEFIT_DISCOVER_FILTER; the comparison is exact, so neither key
     * matches the other.
     */
    public static final String PREMIUM_BENEFIT_DISCOVER ="premiumBenefitDiscover";
    public static final String PREMIUM_BENEFIT_SIMILAR_USERS = "premiumBenefitSimilarUsers";
    public static final String PREMIUM_BENEFIT_GHOST_MODE = "premiumBenefitGhostMode";
    public static final String PREMIUM_BENEFIT_OWN_CITY = "premiumBenefitOwnCity";
    public static final String PREMIUM_BENEFIT_PICTURES = "premiumBenefitPictures";


    /**
     * premiumBenefitType must not be null, since equals is called on it; matching is
     * case-sensitive.
     */
    public ShowPremiumBenefitDialog(Context context, String premiumBenefitType)
    {
        super(context);

        //Set title, subtitle an logo based on type
        if(premiumBenefitType.equals(PREMIUM_BENEFIT_USER_LIKED))
        {
            //User liked you
            setTitle(context.getResources().getString(R.string.premiumbenefits_user_liked_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_user_liked_subtitle));
            // Each branch passes a plain resource id; the shared tint is set after the branches,
            // whichever one matched.
            setResourceId(R.mipmap.ic_star_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_PROFILE_VISITOR))
        {
            //Profile visitor
            setTitle(context.getResources().getString(R.string.premiumbenefits_profile_visitors_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_profile_visitors_subtitle));
            setResourceId(R.mipmap.ic_visible_2_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_DIRECT_CHAT))
        {
            //Direct chat with all
            setTitle(context.getResources().getString(R.string.premiumbenefits_direct_chat_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_direct_chat_subtitle));
            setResourceId(R.mipmap.ic_chat_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_DISCOVER_FILTER))
        {
            //Discover filter
            setTitle(context.getResources().getString(R.string.premiumbenefits_discover_filter_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_discover_filter_subtitle));
            setResourceId(R.mipmap.ic_find_user_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_SORT_BY))
        {
            //sort by
            setTitle(context.getResources().getString(R.string.premiumbenefits_sort_by_date_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_sort_by_date_subtitle));
            // The PREMIUM_BENEFIT_SORT_BY key uses the sort_by_date strings.
            setResourceId(R.mipmap.ic_data_pending_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_LAGER_GROUPS))
        {
            //larger groups
            setTitle(context.getResources().getString(R.string.premiumbenefits_large_groups_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_large_groups_subtitle));
            // The PREMIUM_BENEFIT_LAGER_GROUPS key uses the large_groups strings.
            setResourceId(R.mipmap.ic_conference_call_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_DATE_INVITES))
        {
            //Single data invites
            setTitle(context.getResources().getString(R.string.premiumbenefits_single_date_invites_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_single_date_invites_subtitle));
            // The PREMIUM_BENEFIT_DATE_INVITES key uses the single_date_invites strings.
            setResourceId(R.mipmap.ic_group_task_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_INVITED_USERS))
        {
            //Invite users
            setTitle(context.getResources().getString(R.string.premiumbenefits_invited_users_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_invited_users_subtitle));
            setResourceId(R.mipmap.ic_shared_mail_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_DOORMAN))
        {
            //Doorman
            setTitle(context.getResources().getString(R.string.premiumbenefits_doorman_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_doorman_subtitle));
            setResourceId(R.mipmap.ic_lock_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_DISCOVER))
        {
            //Discover
            setTitle(context.getResources().getString(R.string.premiumbenefits_discover_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_discover_subtitle));
            // The only branch whose icon comes from drawable rather than mipmap resources.
            setResourceId(R.drawable.compass);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_SIMILAR_USERS))
        {
            //Similar users
            setTitle(context.getResources().getString(R.string.premiumbenefits_similar_users_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_similar_users_subtitle));
            setResourceId(R.mipmap.ic_tall_person_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_GHOST_MODE))
        {
            //Ghost mode
            setTitle(context.getResources().getString(R.string.premiumbenefits_ghost_mode_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_ghost_mode_subtitle));
            setResourceId(R.mipmap.ic_ghost_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_OWN_CITY))
        {
            //Own city
            setTitle(context.getResources().getString(R.string.premiumbenefits_own_city_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_own_city_subtitle));
            setResourceId(R.mipmap.ic_map_marker_512);
        }
        else if(premiumBenefitType.equals(PREMIUM_BENEFIT_PICTURES))
        {
            //More pictures
            setTitle(context.getResources().getString(R.string.premiumbenefits_pictures_title));
            setMessage(context.getResources().getString(R.string.premiumbenefits_pictures_subtitle));
            // Last branch with no else after it, so an unknown key falls through silently to the
            // shared settings below.
            setResourceId(R.mipmap.ic_image_gallery_512);
        }

        //Set rest of dialog settings
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // Same gold for every benefit, with alpha 1A prefixed to its RGB: a gold of 0xFFC9A227
        // gives "#1AC9A227", a color about 10% opaque.
        setBackgroundColor("#1A" + String.format("%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.premium_gold))));
        // The icon tint gets the full, opaque gold, unlike the faint background string above.
        setPictureTintColor(ContextCompat.getColor(getContext(), R.color.premium_gold));
        setDialogType(-1);
    }
}
