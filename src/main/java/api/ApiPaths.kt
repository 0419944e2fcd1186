package api

/**
 * Every path the newer API client calls, under the base that EndpointConnector.ENDPOINT_SCHEME and
 * ENDPOINT_URL set (so "https://host/_api/" + path), with the parameters it sends and the JSON it
 * parses. GET sends the parameters in the query, POST as a form-encoded body, as EndpointConnector
 * does; the session travels as sessionToken. HTTP 200 carries the model, any other status
 * {"code":..., "message":...}. Paths EndpointConnector also calls keep its parameters; the ones
 * marked "new" exist only for the newer generation.
 *
 * - POST user/login/email: email, passwordHash -> Session {id, token, user, timestamp}
 * - POST user/register/email: name, email, passwordHash, language, deviceId -> Session; 406 when
 *   the email address is not valid, 409 when it is taken
 * - POST user/login/facebook: facebookToken -> Session
 * - POST user/login/google (new): googleIdToken -> Session
 * - POST user/password/reset: email -> any body; 406 when no account has that address
 * - POST user/email/change: sessionToken, email, passwordHash, emailNew -> any body; 403 when the
 *   address or password is wrong, 406 when the new address is not valid, 409 when it is taken
 * - POST user/email/verification/send (new): sessionToken -> any body; mails a new verification
 *   link (its token) to the user's address
 * - POST user/email/verify (new): sessionToken, verificationToken -> any body; 403 when the token
 *   belongs to another account, 406 when it is unknown
 * - POST user/password/change: sessionToken, passwordHashOld, passwordHashNew -> any body; 403
 *   when the old password is wrong
 * - GET picture/welcome/urls -> [String] (picture urls)
 * - GET app/config: sessionToken (may be empty before login) -> AppConfig; its "tests"
 *   [{name, version}] carry the A/B tests, e.g. [AB_TEST_DATA_CONSENT] with version "original",
 *   "main" or "welcome" and [AB_TEST_ONBOARDING_FLOW] with "original" or "new"
 * - GET user/get/me: sessionToken -> User
 * - GET user/badges/unread (new): sessionToken -> UnreadBadges {notificationCount,
 *   conversationCount, invitesCount, guideCouponCount, matchingLikesCount, matchingRequestsCount,
 *   profileVisitorsCount, userLikesCount}
 * - GET conversation/user: sessionToken, offset, limit -> [Conversation]
 * - GET conversation/requests (new): sessionToken, offset, limit -> [Conversation], the
 *   conversations others started and the user has not answered yet
 * - GET user/likes: sessionToken, offset, limit -> [User], the users who like the user
 * - GET user/liked: sessionToken, offset, limit -> [User], the users the user likes
 * - GET user/visitors: sessionToken, offset, limit -> [User]
 * - GET user/muted (new): sessionToken, offset, limit -> [User], the users the user muted
 * - POST user/unmute (new): sessionToken, userId -> User; 409 when the user is not muted
 * - GET user/get/id: sessionToken, userId, trigger -> User, as the user sees them (liked, blocked,
 *   muted)
 * - POST user/like, DELETE user/unlike, POST user/block, POST user/unblock, POST user/mute (409
 *   when muted already), POST user/report (reason): sessionToken, userId -> User
 * - DELETE user/like/delete: sessionToken, userId -> User, who no longer likes the user
 * - GET user/swipe: sessionToken, limit, latitude, longitude, radius (metres) -> [User]
 * - GET matching/upcoming/openaccepted: sessionToken, latitude, longitude, offset, limit, fromAge,
 *   toAge, type (a gender, a gender ratio or "weekly"), categories (comma-joined), date, hideFull,
 *   sortBy ("for_me", "distance", "date", "creation_date", "participants") -> [Matching]
 * - GET matching/joined: sessionToken, sortBy (date, creation_date, participants) -> [Matching]
 * - GET matching/liked: sessionToken, sortBy (date, creation_date, participants), categories, date, hideFull, hideFinished -> [Matching]
 * - GET matching/blocked (new): sessionToken, offset, limit -> [Matching], the matchings the user
 *   blocked (matching/hide)
 * - POST matching/unblock (new): sessionToken, matchingId -> Matching; 409 when it is not blocked
 * - GET matching/requests: sessionToken, offset, limit -> [MatchingRequest], the open requests to
 *   join the user's matchings and those the user sent
 * - POST matching/request/accept: sessionToken, matchingId, userId -> User, who joined
 * - DELETE matching/request/reject: sessionToken, matchingInviteId, reason -> any body
 * - DELETE matching/request/cancel: sessionToken, matchingInviteId -> any body
 * - GET matching/rating/check: sessionToken -> Matching, a finished matching to rate (any other
 *   status when there is none)
 * - GET user/premium/shouldshowdialog: sessionToken, relaunch ("true"/"false") ->
 *   {"type": "NO_DIALOG" | "LIKES_DIALOG" | "PROFILE_VISITORS_DIALOG"}
 * - GET user/premium/subscription: sessionToken -> ActivePremiumPlan {id, userId, timestamp,
 *   timestampStart, originalTimestampStart, timestampEnd, runningTime, type, amount, storeType,
 *   productId, googlePlaystoreData}
 * - POST user/premium/subscription: sessionToken, googlePackageName, googlePurchaseToken,
 *   googleProductId, trigger, price, currencyCode -> ActivePremiumPlan
 * - POST user/premium/inapp (new): sessionToken, googlePackageName, googlePurchaseToken,
 *   googleProductId, trigger, price, currencyCode, matchingId (when the purchase is for a
 *   matching) -> any body on success
 * - POST user/edit: sessionToken, name, job, gender, birthday (ms), tags (names, comma separated),
 *   description, relationship -> User; a parameter left out keeps its value
 * - GET city/validate: sessionToken, latitude, longitude -> City, the city of a location
 * - POST user/update/coordinates: sessionToken, latitude, longitude, radius (metres) -> City
 * - GET user/picture/uploadurl: sessionToken -> UploadUrl {uploadUrl}, where the multipart upload
 *   of utils/appengineuploader posts the picture (part "file") -> Picture
 * - POST user/picture/update: sessionToken, pictureId -> Picture (the main picture now)
 * - DELETE user/picture/delete: sessionToken, pictureId -> Picture
 *
 * - GET user/settings/get: sessionToken -> [Setting {id, key, value, valueAsBoolean, valueAsDouble,
 *   valueAsInteger}]
 * - POST user/settings/set: sessionToken, key, value ("1"/"0" for a switch) -> Setting; the key
 *   "matching_sort_by" (new) holds the default sort of the matchings (MatchingSettings.SortOption)
 * - POST user/settings/reset/email: sessionToken -> the email switches back to their defaults
 * - POST user/settings/reset/push (new): sessionToken -> the settings, push switches back on
 * - GET matching/get/id: sessionToken, matchingId -> Matching
 * - POST matching/create/group: sessionToken, dateTime, maxUsers, title, genderRatio, category,
 *   description, googlePlaceId, doorman, trigger -> Matching; 451 when the date is past
 * - POST matching/edit/group: sessionToken, matchingId and the fields of create, duplicateAllowed,
 *   chatDisabled -> Matching; 461 when more users joined than maxUsers
 * - GET matching/title/suggestions: sessionToken, query -> [String]
 * - GET matching/template/id (new): sessionToken, templateId -> Template
 * - GET guide/coupons (new): sessionToken, offset, limit -> [Coupon {id, code, title, redeemed}]
 * - POST guide/coupons/redeem (new): sessionToken, couponId -> Coupon (redeemed); 404 for a coupon
 *   the user does not have, 409 when it is redeemed already
 * - GET matching/user/suggestions: sessionToken, matchingId, latitude, longitude, radius, offset,
 *   limit -> [User], users near the place not yet joined or invited
 * - GET matching/likeduser/suggestions: sessionToken, matchingId, limit -> [User], liked users to invite
 * - GET matching/knownuser/suggestions (new): sessionToken, matchingId, offset, limit -> [User], the
 *   users who were in a matching with the user, not yet joined or invited
 *   (these three also take a query, for the invite screen's searches: only users whose name holds it)
 * - POST matching/invite: sessionToken, matchingId, userId -> User (invited); or userIds
 *   (comma-joined) -> [User] (those invited); 450 when the one user is invited already
 * - GET matching/likes (new), matching/visitors (new), matching/user/joined: sessionToken,
 *   matchingId, offset, limit -> [User], who liked the matching (newest first), who looked at it
 *   (last look first), who joined it
 *
 * - GET conversation/get: sessionToken, matchingId -> Conversation of a matching the user joined
 * - GET user/premium/chat: sessionToken, userId -> Conversation with the user (478 asks for premium)
 * - GET message/history: sessionToken, toUserId or toMatchingId -> [Message], oldest first
 * - GET message/new: sessionToken, toUserId or toMatchingId, timestampLastMessage -> [Message]
 * - POST message/send: sessionToken, toUserId or toMatchingId, text or pictureId -> Message; 472
 *   profile not complete, 479 chat deactivated, 483 forbidden wording, 484 only text messages
 * - GET message/picture/uploadurl: sessionToken -> UploadUrl for a picture to send
 * - POST message/report (new): sessionToken, messageId, reason -> Message
 * - POST conversation/activate, conversation/deactivate (new): sessionToken, conversationId ->
 *   Conversation, its chat enabled or disabled
 *
 * A parameter whose value is null is not sent.
 */
object ApiPaths {
    /**
     * The three logins and register all answer with a Session, and its token is the sessionToken
     * every later call sends.
     */
    const val LOGIN_EMAIL = "user/login/email"
    const val REGISTER_EMAIL = "user/register/email"
    const val LOGIN_FACEBOOK = "user/login/facebook"
    const val LOGIN_GOOGLE = "user/login/google"
    /**
     * Of the password and email paths, only reset is sent without SESSION_TOKEN.
     */
    const val RESET_PASSWORD = "user/password/reset"
    /**
     * Change password sends PASSWORD_HASH_OLD and PASSWORD_HASH_NEW instead of PASSWORD_HASH.
     */
    const val CHANGE_PASSWORD = "user/password/change"
    /**
     * Besides EMAIL_NEW, this sends the current EMAIL and PASSWORD_HASH, so the address changes
     * only when the user also gives the right password.
     */
    const val CHANGE_EMAIL = "user/email/change"
    /**
     * These two run in order: send mails the token, and verify posts that same token back as
     * VERIFICATION_TOKEN.
     */
    const val SEND_VERIFICATION_EMAIL = "user/email/verification/send"
    const val VERIFY_EMAIL = "user/email/verify"
    /**
     * Takes no parameters at all, not even a session.
     */
    const val WELCOME_PICTURES = "picture/welcome/urls"
    /**
     * Unlike the user paths, this one accepts an empty SESSION_TOKEN, so the config and its tests
     * can be read before login.
     */
    const val APP_CONFIG = "app/config"
    const val CURRENT_USER = "user/get/me"
    /**
     * One request returns all eight counters, so a single refresh updates every badge.
     */
    const val UNREAD_BADGES = "user/badges/unread"
    const val CONVERSATIONS = "conversation/user"
    /**
     * Named for message requests, but the path lies under conversation/ and returns Conversation
     * models, paged like CONVERSATIONS.
     */
    const val MESSAGE_REQUESTS = "conversation/requests"
    /**
     * USER_LIKES lists who likes the user, and USER_LIKED lists whom the user likes. The two
     * differ by one letter and are easily swapped.
     */
    const val USER_LIKES = "user/likes"
    const val USER_LIKED = "user/liked"
    const val USER_VISITORS = "user/visitors"
    /**
     * The path is user/swipe. It takes LIMIT but no OFFSET, plus LATITUDE, LONGITUDE and RADIUS in
     * metres (5000 for five kilometres).
     */
    const val USER_FEED = "user/swipe"
    const val USER_MUTED = "user/muted"
    /**
     * A repeated unmute comes back as 409, not as a silent success.
     */
    const val USER_UNMUTE = "user/unmute"
    /**
     * The single-user lookup, and the only user GET that also sends TRIGGER.
     */
    const val USER = "user/get/id"
    const val USER_LIKE = "user/like"
    /**
     * USER_UNLIKE removes the user's own like of someone. USER_REMOVE_SELF (user/like/delete)
     * removes that other user's like of the user. Both are DELETE and take USER_ID.
     */
    const val USER_UNLIKE = "user/unlike"
    const val USER_REMOVE_SELF = "user/like/delete"
    /**
     * Block, unblock and mute each post USER_ID and return the updated User. Report sends REASON
     * as well.
     */
    const val USER_BLOCK = "user/block"
    const val USER_UNBLOCK = "user/unblock"
    const val USER_MUTE = "user/mute"
    const val USER_REPORT = "user/report"
    /**
     * Pages with OFFSET and LIMIT and orders by SORT_BY. CATEGORIES go comma-joined, so categories
     * a and b are sent as "a,b".
     */
    const val MATCHINGS_NEARBY = "matching/upcoming/openaccepted"
    /**
     * Joined and liked take SORT_BY but no paging, so each returns its whole list in one response.
     * Only the liked list sends HIDE_FINISHED.
     */
    const val MATCHINGS_JOINED = "matching/joined"
    const val MATCHINGS_LIKED = "matching/liked"
    const val MATCHINGS_BLOCKED = "matching/blocked"
    const val MATCHINGS_FINISHED = "matching/finished/user"
    /**
     * Unblocking a matching that is not blocked answers 409.
     */
    const val MATCHING_UNBLOCK = "matching/unblock"
    const val MATCHING_REQUESTS = "matching/requests"
    /**
     * Accept names the request by MATCHING_ID plus USER_ID, while reject and cancel name it by
     * MATCHING_INVITE_ID. Only reject adds REASON.
     */
    const val MATCHING_REQUEST_ACCEPT = "matching/request/accept"
    const val MATCHING_REQUEST_REJECT = "matching/request/reject"
    const val MATCHING_REQUEST_CANCEL = "matching/request/cancel"
    /**
     * Here a non-200 status is the normal "nothing to rate" answer, so an ApiResponse with an
     * error is expected, not exceptional.
     */
    const val MATCHING_TO_RATE = "matching/rating/check"
    /**
     * RELAUNCH goes as the text "true" or "false".
     */
    const val PREMIUM_DIALOG = "user/premium/shouldshowdialog"
    /**
     * One path serves both GET (the active plan) and POST (validating a new purchase); only the
     * method tells them apart.
     */
    const val PREMIUM_SUBSCRIPTION = "user/premium/subscription"
    /**
     * Sends the subscription's store fields plus MATCHING_ID. TRIGGER, PRICE and CURRENCY_CODE
     * match what BillingClientUtil keeps for the purchase flow it last launched.
     */
    const val PREMIUM_IN_APP = "user/premium/inapp"
    const val SETTINGS = "user/settings/get"
    /**
     * Each call writes one KEY and one VALUE, so saving several switches takes several requests.
     */
    const val SETTINGS_SET = "user/settings/set"
    const val SETTINGS_RESET_EMAIL = "user/settings/reset/email"
    const val SETTINGS_RESET_PUSH = "user/settings/reset/push"
    const val MATCHING = "matching/get/id"
    /**
     * Create and edit share their field keys. Edit adds MATCHING_ID, DUPLICATE_ALLOWED and
     * CHAT_DISABLED. Its 461 comes from lowering MAX_USERS below the number already joined, such
     * as maxUsers 4 with 5 users joined.
     */
    const val MATCHING_CREATE = "matching/create/group"
    const val MATCHING_EDIT = "matching/edit/group"
    /**
     * Looked up by TEMPLATE_ID, which is a different key from MATCHING_ID.
     */
    const val TEMPLATE = "matching/template/id"
    /**
     * All three suggestion paths take MATCHING_ID and an optional QUERY. Only this one sends a
     * location and RADIUS, and the liked one takes LIMIT without OFFSET.
     */
    const val INVITE_SUGGESTED_USERS = "matching/user/suggestions"
    const val INVITE_LIKED_USERS = "matching/likeduser/suggestions"
    const val INVITE_KNOWN_USERS = "matching/knownuser/suggestions"
    /**
     * The shape of the answer follows the form sent: one User for a single id, a list for several
     * ids.
     */
    const val INVITE = "matching/invite"
    const val INVITES = "user/invites"
    const val INVITE_HIDE = "matching/invite/hide"
    const val INVITE_REJECT = "matching/invite/reject"
    const val INVITES_LAST_VIEWED = "user/invites/update/lastviewed"
    /**
     * The typed text goes as QUERY. A failure is classed as a SuggestionErrorType, either NETWORK
     * or UNKNOWN.
     */
    const val TITLE_SUGGESTIONS = "matching/title/suggestions"
    /**
     * Each of the three lists takes MATCHING_ID with OFFSET and LIMIT; the likes and visitors
     * lists each come in their own time order.
     */
    const val MATCHING_LIKES = "matching/likes"
    const val MATCHING_VISITORS = "matching/visitors"
    const val MATCHING_JOINED_USERS = "matching/user/joined"
    /**
     * Redeeming twice answers 409 the second time, and a coupon of another user answers 404.
     */
    const val GUIDE_COUPONS = "guide/coupons"
    const val GUIDE_COUPON_REDEEM = "guide/coupons/redeem"
    /**
     * A null parameter is not sent, and a parameter left out keeps its value, so passing null for
     * a field leaves it unchanged rather than clearing it.
     */
    const val EDIT_USER = "user/edit"
    /**
     * VALIDATE_CITY is a GET that only maps a location to a City. UPDATE_COORDINATES is a POST
     * that also sends RADIUS.
     */
    const val VALIDATE_CITY = "city/validate"
    const val UPDATE_COORDINATES = "user/update/coordinates"
    /**
     * A picture takes two steps. First fetch an UploadUrl here, then post the file to it as part
     * "file". The returned Picture's id is what MAIN_PICTURE and DELETE_PICTURE take as
     * PICTURE_ID.
     */
    const val PICTURE_UPLOAD_URL = "user/picture/uploadurl"
    const val MAIN_PICTURE = "user/picture/update"
    const val DELETE_PICTURE = "user/picture/delete"
    /**
     * A group chat is found by MATCHING_ID. A chat with one person is found through
     * USER_CONVERSATION by USER_ID, even though that path sits under user/premium/.
     */
    const val MATCHING_CONVERSATION = "conversation/get"
    const val USER_CONVERSATION = "user/premium/chat"
    /**
     * History, new and send all address the chat by TO_USER_ID or TO_MATCHING_ID. MESSAGE_NEW
     * continues from TIMESTAMP_LAST_MESSAGE instead of an offset.
     */
    const val MESSAGE_HISTORY = "message/history"
    const val MESSAGE_NEW = "message/new"
    /**
     * A text message sends TEXT. A picture message first takes MESSAGE_PICTURE_UPLOAD_URL, uploads
     * there, then sends the PICTURE_ID.
     */
    const val MESSAGE_SEND = "message/send"
    const val MESSAGE_PICTURE_UPLOAD_URL = "message/picture/uploadurl"
    const val MESSAGE_REPORT = "message/report"
    /**
     * Both take CONVERSATION_ID and return the Conversation with its chat switched on or off.
     */
    const val CONVERSATION_ACTIVATE = "conversation/activate"
    const val CONVERSATION_DEACTIVATE = "conversation/deactivate"

    // Parameter names
    const val SESSION_TOKEN = "sessionToken"
    /**
     * OFFSET counts items already held, not pages: with LIMIT 15, the third page asks for offset
     * 30.
     */
    const val OFFSET = "offset"
    const val LIMIT = "limit"
    const val NAME = "name"
    const val EMAIL = "email"
    const val PASSWORD_HASH = "passwordHash"
    const val FACEBOOK_TOKEN = "facebookToken"
    const val GOOGLE_ID_TOKEN = "googleIdToken"
    const val PASSWORD_HASH_OLD = "passwordHashOld"
    const val PASSWORD_HASH_NEW = "passwordHashNew"
    const val VERIFICATION_TOKEN = "verificationToken"
    const val EMAIL_NEW = "emailNew"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    /**
     * Always in metres, both for the feed and for the coordinates update.
     */
    const val RADIUS = "radius"
    const val LANGUAGE = "language"
    const val DEVICE_ID = "deviceId"
    const val RELAUNCH = "relaunch"
    /**
     * These three constant names drop the google prefix that the keys keep on the wire.
     */
    const val PACKAGE_NAME = "googlePackageName"
    const val PURCHASE_TOKEN = "googlePurchaseToken"
    const val PRODUCT_ID = "googleProductId"
    /**
     * Sent by the user lookup, both purchase paths and matching create.
     */
    const val TRIGGER = "trigger"
    const val PRICE = "price"
    const val CURRENCY_CODE = "currencyCode"
    const val MATCHING_ID = "matchingId"
    const val TEMPLATE_ID = "templateId"
    const val QUERY = "query"
    /**
     * DATE_TIME is the time of a matching on create and edit. DATE is a filter on the matching
     * lists.
     */
    const val DATE_TIME = "dateTime"
    const val MAX_USERS = "maxUsers"
    const val TITLE = "title"
    const val GENDER_RATIO = "genderRatio"
    const val CATEGORY = "category"
    /**
     * CATEGORY is the single category of create and edit. CATEGORIES is the comma-joined filter of
     * the lists.
     */
    const val CATEGORIES = "categories"
    const val DATE = "date"
    const val HIDE_FULL = "hideFull"
    const val HIDE_FINISHED = "hideFinished"
    const val DESCRIPTION = "description"
    const val GOOGLE_PLACE_ID = "googlePlaceId"
    const val DOORMAN = "doorman"
    const val DUPLICATE_ALLOWED = "duplicateAllowed"
    const val CHAT_DISABLED = "chatDisabled"
    const val COUPON_ID = "couponId"
    const val JOB = "job"
    const val GENDER = "gender"
    const val BIRTHDAY = "birthday"
    const val TAGS = "tags"
    const val RELATIONSHIP = "relationship"
    const val PICTURE_ID = "pictureId"
    /**
     * Names an invite or request itself, as distinct from MATCHING_ID, which names the matching.
     */
    const val MATCHING_INVITE_ID = "matchingInviteId"
    const val USER_ID = "userId"
    const val REASON = "reason"
    const val KEY = "key"
    const val VALUE = "value"
    const val SORT_BY = "sortBy"
    const val TO_USER_ID = "toUserId"
    const val TO_MATCHING_ID = "toMatchingId"
    /**
     * The timestamp of the newest message already held, so only later messages come back.
     */
    const val TIMESTAMP_LAST_MESSAGE = "timestampLastMessage"
    const val TEXT = "text"
    const val MESSAGE_ID = "messageId"
    const val CONVERSATION_ID = "conversationId"

    // A/B test names read from the app config
    const val AB_TEST_DATA_CONSENT = "test_data_consent"
    /**
     * Each A/B name is compared with the name of a tests entry, and that entry's version string
     * selects the variant.
     */
    const val AB_TEST_ONBOARDING_FLOW = "test_onboarding_flow"
}
