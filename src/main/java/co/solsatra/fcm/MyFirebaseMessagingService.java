/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived first offers
 * each message to Braze and, when Braze takes it, only posts a premium-promotion event for
 * matching shop URIs. Other data messages are parsed into text, type, object fields and an
 * optional PushNotification. buildMessage then localizes the text, and sendNotification picks a
 * tap target and posts a notification unless the app is visible. onNewToken passes non-empty
 * tokens to NotificationActions with callbacks that ignore the outcome. sendNotification
 * dereferences userRepository and iconStyleRepository, so both must be injected before messages
 * arrive.
 */
package co.solsatra.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import co.solsatra.BaseActivity;
import co.solsatra.MainActivity;
import co.solsatra.R;
import co.solsatra.Trigger;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.IconStyle;
import co.solsatra.endpoint.objects.PushNotification;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import actions.NotificationActions;

import repository.UserRepository;

import eventbus.EventBus;

import events.AppEvent;

import java.util.Random;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import logging.MessageLogger;

import notifications.NotificationHelper;

import settings.IconStyleRepository;

import util.StringFormatter;

public class MyFirebaseMessagingService extends BaseMessagingService {

    private final static String logTag = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Shared by all instances because it is static; raw messages are logged only while it reports
     * itself enabled.
     */
    public static MessageLogger messageLogger = new MessageLogger();

    @Inject
    UserRepository userRepository;

    @Inject
    EventBus eventBus;

    @Inject
    IconStyleRepository iconStyleRepository;

    /**
     * Static, so any Context can clear every notification this app has posted; any exception goes
     * to Crashlytics instead of being thrown.
     */
    public static void cancelNotifications(Context context) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException, which buildMessage catches to fall back to the raw message.
     */
    private String getStringByName(String name) {
        String packageName = getPackageName();
        return getString(getResources().getIdentifier(name, "string", packageName));
    }

    /**
     * Token-upload callbacks that ignore both success and error.
     */
    private static Unit onSuccess() {
        return null;
    }

    private static Unit onError(EndpointError error) {
        return null;
    }

    // Debug trace; produces no output.
    private void logNotification(String text) {
    }

    private void sendNotification(PushNotification pushNotification, String notificationType, String objectType, long objectId, String message) {

        logNotification("sendNotification notificationType: " + notificationType);
        logNotification("sendNotification message: " + message);
        logNotification("sendNotification objectType: " + objectType);
        logNotification("sendNotification objectId: " + objectId);
        logNotification("sendNotification pushNotification: " + pushNotification);

        if (pushNotification != null) {
            logNotification("sendNotification pushNotification getLocalizedAlertKey: " + pushNotification.getLocalizedAlertKey());
            logNotification("sendNotification pushNotification getUrl: " + pushNotification.getUrl());
        }

        final String actualMessage = message;
        logNotification("sendNotification isApplicationVisible: " + BaseActivity.isApplicationVisible());
        // Nothing is posted while the app is in the foreground; this return skips building the
        // intent, channel and notification.
        if (BaseActivity.isApplicationVisible()) {
            // no notification needed as user is in App
            return;
        }

        Intent intent = null;
        // The url intent sets putExtraOpenFromNotification but carries no type or object extras
        // and no CLEAR_TOP flag.
        if (pushNotification != null && pushNotification.getUrl() != null && !pushNotification.getUrl().isEmpty()) {
            try {
                intent = new Intent(this, MainActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("putExtraOpenFromNotification", true);
                intent.setData(Uri.parse(pushNotification.getUrl()));
            } catch (Exception e) {
                logNotification("failed to create intent: " + e.getMessage());
            }
        }

        if (notificationType != null &&
                (
                        notificationType.equalsIgnoreCase("notifications_user_liked") ||
                                notificationType.equalsIgnoreCase("notifications_user_liked_with_name") ||
                                notificationType.equalsIgnoreCase("notifications_user_liked_with_name_age") ||
                                notificationType.equalsIgnoreCase("notifications_profile_visitors") ||
                                notificationType.equalsIgnoreCase("notifications_profile_visitor") ||
                                notificationType.equalsIgnoreCase("notifications_profile_visitor_with_name") ||
                                notificationType.equalsIgnoreCase("notifications_profile_visitor_with_name_age")
                )
                &&
                userRepository.observeCurrentUser().getValue().getData() != null &&
                userRepository.observeCurrentUser().getValue().getData().getPremiumLevel() > 5) {
            try {
                intent = new Intent(this, MainActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sampleapp://user/" + objectId));
            } catch (Exception e) {
                logNotification("failed to create user intent: " + e.getMessage());
            }
        }

        // The fallback is used only when neither branch above produced an intent. A missing type
        // or objectType in the push is stored here as a null extra, and CLEAR_TOP closes
        // activities above an existing MainActivity.
        if (intent == null) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("putExtraOpenFromNotification", true);
            intent.putExtra("putExtraNotificationType", notificationType);
            intent.putExtra("putExtraNotificationObjectType", objectType);
            intent.putExtra("putExtraNotificationObjectId", objectId);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            logNotification("sendNotification intent: " + intent);
            logNotification("sendNotification intent PUT_EXTRA_OPEN_FROM_NOTIFICATION: " + intent.getBooleanExtra("putExtraOpenFromNotification", false));
            logNotification("sendNotification intent PUT_EXTRA_NOTIFICATION_TYPE: " + intent.getStringExtra("putExtraNotificationType"));
            logNotification("sendNotification intent PUT_EXTRA_NOTIFICATION_OBJECT_TYPE: " + intent.getStringExtra("putExtraNotificationObjectType"));
            logNotification("sendNotification intent PUT_EXTRA_NOTIFICATION_OBJECT_ID: " + intent.getLongExtra("putExtraNotificationObjectId", 0));
        }

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A random request code keeps each push's PendingIntent distinct, so
            // FLAG_UPDATE_CURRENT cannot overwrite the extras of an earlier notification;
            // collisions are possible but unlikely. FLAG_IMMUTABLE exists from API 23 and is
            // required when targeting API 31 and above.
            pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(Integer.MAX_VALUE) /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(Integer.MAX_VALUE) /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        logNotification("sendNotification pendingIntent: " + pendingIntent);

        // One fixed channel serves every push. createNotificationChannel runs on each call, but
        // once the channel exists Android ignores later changes to its lights, vibration or
        // importance.
        String notificationChannelId = "my_notification_channel";

        String channelName = "General"; // The user-visible name of the channel.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(notificationChannelId, channelName, importance);
            mChannel.setDescription("");
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.BLUE);
            // The pattern waits 0 ms, vibrates 100 ms, pauses 0 ms and vibrates 100 ms, which
            // amounts to one 200 ms buzz.
            mChannel.setVibrationPattern(new long[]{0L, 100L, 0L, 100L});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationHelper.INSTANCE.prepare(this);

        // setVibrate and setSound apply only below API 26; from API 26 the channel's settings
        // govern. The small icon set here is always replaced just below.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, notificationChannelId)
                        .setVibrate(new long[]{0L, 100L, 0L, 100L})
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.m5_notification_icon)
                        .setContentTitle(getResources().getString(R.string.my_app_name))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(actualMessage))
                        .setContentText(actualMessage)
                        .setAutoCancel(true).setContentIntent(pendingIntent);

        // The stored icon style decides the final small icon.
        if(iconStyleRepository.getIconStyle() == IconStyle.OLD) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_crush_logo_notification_96px);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_notifications_new);
        }

        // Repeats the visibility check right before posting, so a change in visibility while the
        // notification was built still suppresses it.
        if (BaseActivity.isApplicationVisible()) {
            // no notification needed as user is in App
        } else {
            // A random ID makes each push a separate notification instead of replacing the
            // previous one, and setAutoCancel removes it when tapped.
            notificationManager.notify(new Random().nextInt(Integer.MAX_VALUE) /* ID of notification */, notificationBuilder.build());
        }
    }

    /**
     * Null or empty tokens are not sent; the application context is passed so the upload does not
     * hold this service.
     */
    private void updateDeviceToken(String deviceToken) {
        if (deviceToken != null && !deviceToken.isEmpty()) {

            Function0<Unit> onSuccess = () -> onSuccess();
            Function1<EndpointError, Unit> onError = (endpointError) -> onError(endpointError);

            NotificationActions.INSTANCE.updateDeviceToken(getApplicationContext(), deviceToken, onSuccess, onError);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // When Braze claims the message, this class shows nothing itself and only inspects the
        // "uri" entry. A uri containing "checkout.sampleapp.", for instance, posts
        // PremiumPromotion with Trigger.PUSH.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            // Braze handled
            String uri = remoteMessage.getData().get("uri");
            if (uri != null && (uri.contains("premium.sampleapp.") || uri.contains("sampleapp.example/shop") || uri.contains("checkout.sampleapp."))) {
                eventBus.getEvents().post(new AppEvent.PremiumPromotion(Trigger.PUSH));
            }
            logNotification("braze remote message: " + remoteMessage);
        } else if (remoteMessage.getData().size() > 0) {
            String message = "";
            String notificationType = "";
            String objectType = "";
            long objectId = 0L;
            PushNotification pushNotification = null;
            // Fields are assigned in order, so a failure keeps what was read before it. An
            // objectId of "abc" makes parseLong throw after message, type and objectType are set,
            // leaving objectId 0 and pushNotification null. A missing data key leaves null, not
            // the empty default.
            try {
                logNotification("onMessageReceived remoteMessage.getData(): " + remoteMessage.getData());

                message = remoteMessage.getData().get("message");
                notificationType = remoteMessage.getData().get("type");
                objectType = remoteMessage.getData().get("objectType");
                String objectIdString = remoteMessage.getData().get("objectId");
                objectId = (objectIdString != null && !objectIdString.isEmpty() ? Long.parseLong(objectIdString) : 0L);

                Gson gson = new Gson();
                // Gson returns null for a missing "localizedMessage" entry; malformed JSON throws
                // and is recorded to Crashlytics.
                pushNotification = gson.fromJson(remoteMessage.getData().get("localizedMessage"), PushNotification.class);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            if (messageLogger.isEnabled()) {
                messageLogger.log(remoteMessage);
            }

            // Runs even after a parse failure, so a push still shows whatever text was read.
            message = buildMessage(message, pushNotification);

            sendNotification(pushNotification, notificationType, objectType, objectId, message);
        }
    }

    @Override
    public void onNewToken(String token) {
        logNotification("Refreshed token: " + token);
        updateDeviceToken(token);
    }

    /**
     * With a non-empty localizedAlertKey, looks up the string resource of that name and formats it
     * with the parameter list, or with a single "" when the list is null. Otherwise it returns
     * message unchanged, even when null. Any exception, such as an unknown resource name, returns
     * message, or "" when message is null.
     */
    public String buildMessage(String message, PushNotification pushNotification) {
        try {
            if (pushNotification != null && pushNotification.getLocalizedAlertKey() != null && !pushNotification.getLocalizedAlertKey().isEmpty()) {
                if (pushNotification.getLocalizedAlertParameters() != null) {
                    return StringFormatter.INSTANCE.format(getStringByName(pushNotification.getLocalizedAlertKey()), pushNotification.getLocalizedAlertParameters().toArray());
                } else {
                    return StringFormatter.INSTANCE.format(getStringByName(pushNotification.getLocalizedAlertKey()), "");
                }
            } else {
                return message;
            }
        } catch (Exception e) {
            logNotification("error: " + e.getMessage());
            return message != null ? message : "";
        }
    }

}
