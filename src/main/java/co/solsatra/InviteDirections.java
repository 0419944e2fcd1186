package co.solsatra;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.solsatra.cleanarch.domain.model.RegisterNavigation;
import co.solsatra.endpoint.objects.Picture;

/**
 * The main graph's global actions that the notifications list takes (Safe Args style): each
 * carries its arguments, which reach an activity destination as its intent extras.
 */
public class InviteDirections {

    private InviteDirections() {
    }

    public static class Direction implements NavDirections {
        private final int actionId;
        protected final Bundle arguments = new Bundle();

        Direction(int actionId, Trigger trigger) {
            this.actionId = actionId;
            if (trigger != null) {
                arguments.putString("trigger", trigger.getValue());
            }
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            return arguments;
        }
    }

    public static class MatchingDirections extends Direction {
        MatchingDirections(Trigger trigger) {
            super(R.id.action_matching, trigger);
        }

        public MatchingDirections setMatchingId(long matchingId) {
            arguments.putLong("matchId", matchingId);
            return this;
        }
    }

    public static class SubscriptionDirections extends Direction {
        SubscriptionDirections(Trigger trigger) {
            super(R.id.action_subscription, trigger);
        }

        public SubscriptionDirections setProductId(String productId) {
            arguments.putString("productId", productId);
            return this;
        }

        /** The product the premium screen selects. */
        public SubscriptionDirections setSource(String productId) {
            return setProductId(productId);
        }

        public SubscriptionDirections withSource(String productId) {
            return setProductId(productId);
        }
    }

    public static MatchingDirections actionMatching(Trigger trigger) {
        return new MatchingDirections(trigger);
    }

    /** The my-matchings tab's matching screen. */
    public static MatchingDirections actionMatchingDetail(Trigger trigger) {
        return new MatchingDirections(trigger);
    }

    public static NavDirections actionEditProfilePictures(RegisterNavigation navigation) {
        Direction direction = new Direction(R.id.action_edit_profile_pictures, null);
        direction.arguments.putParcelable("navigation", navigation);
        return direction;
    }

    public static Direction actionTemplates() {
        return new Direction(R.id.action_templates, null);
    }

    public static Direction actionFilterLikedMatchings() {
        return new Direction(R.id.action_filter_liked_matchings, null);
    }

    public static Direction actionFilterFinishedMatchings() {
        return new Direction(R.id.action_filter_finished_matchings, null);
    }

    public static Direction actionFilterInvites() {
        return new Direction(R.id.action_filter_invites, null);
    }

    public static Direction actionEmailSettings() {
        return new Direction(R.id.action_email_settings, null);
    }

    public static class CreateMatchingDirections extends Direction {
        CreateMatchingDirections(Trigger trigger) {
            super(R.id.action_create_matching, trigger);
        }

        public CreateMatchingDirections setSharedElementTransition(boolean sharedElementTransition) {
            arguments.putBoolean("sharedElementTransition", sharedElementTransition);
            return this;
        }

        public CreateMatchingDirections setDuplicateMatchingId(long matchingId) {
            arguments.putLong("duplicateMatchId", matchingId);
            return this;
        }
    }

    public static CreateMatchingDirections actionCreateMatching(Trigger trigger) {
        return new CreateMatchingDirections(trigger);
    }

    public static Direction actionPromotion(Trigger trigger) {
        return new Direction(R.id.action_promotion, trigger);
    }

    public static SubscriptionDirections actionSubscription(Trigger trigger) {
        return new SubscriptionDirections(trigger);
    }

    public static SubscriptionDirections actionPremiumPurchase(Trigger trigger) {
        return actionSubscription(trigger);
    }

    /** The filter screens' premium offers: the promotion, or the purchase screen with a product. */
    public static Direction actionPremiumPromotion(Trigger trigger) {
        return actionPromotion(trigger);
    }

    public static SubscriptionDirections actionPremium(Trigger trigger) {
        return actionSubscription(trigger);
    }

    public static SubscriptionDirections actionWithExtras(Trigger trigger) {
        return actionSubscription(trigger);
    }

    public static Direction actionUserProfile(long userId, Trigger trigger) {
        Direction direction = new Direction(R.id.action_user_profile, trigger);
        direction.arguments.putLong("userId", userId);
        return direction;
    }

    public static NavDirections actionEditProfile(RegisterNavigation navigation) {
        Direction direction = new Direction(R.id.action_edit_profile, null);
        direction.arguments.putParcelable("navigation", navigation);
        return direction;
    }

    /** The invite screen's user profile. */
    public static Direction actionUserDetail(long userId, Trigger trigger) {
        Direction direction = new Direction(R.id.action_invite_user_detail, trigger);
        direction.arguments.putLong("userId", userId);
        return direction;
    }

    public static Direction actionSearchInviteSuggestedUsers(long userId) {
        return search(R.id.action_search_invite_suggested_users, userId);
    }

    public static Direction actionSearchInviteKnownUsers(long userId) {
        return search(R.id.action_search_invite_known_users, userId);
    }

    public static Direction actionSearchInviteFavoriteUsers(long userId) {
        return search(R.id.action_search_invite_favorite_users, userId);
    }

    private static Direction search(int actionId, long userId) {
        Direction direction = new Direction(actionId, null);
        direction.arguments.putLong("userId", userId);
        return direction;
    }

    /** The newer profile's pictures full screen, starting at the tapped one. */
    public static Direction actionProfilePictures(Picture[] pictures, int currentPosition) {
        Direction direction = new Direction(R.id.action_profile_pictures, null);
        direction.arguments.putParcelableArray("pictures", pictures);
        direction.arguments.putInt("currentPosition", currentPosition);
        return direction;
    }

    public static Direction actionFavoriteUsersMyProfile() {
        return new Direction(R.id.action_favorite_users_my_profile, null);
    }

    public static class ChatDirections extends Direction {
        ChatDirections() {
            super(R.id.action_chat, null);
        }

        public ChatDirections setUserId(long userId) {
            arguments.putLong("userId", userId);
            return this;
        }
    }

    /** The chat with a user (the messenger). */
    public static ChatDirections actionChat() {
        return new ChatDirections();
    }
}
