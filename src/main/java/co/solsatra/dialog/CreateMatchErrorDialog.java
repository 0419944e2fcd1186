/*
 * Builds the error dialog shown when a matching request fails, choosing its message from the
 * server's error code. The constructor sets a fixed title and maps the code through the switch to
 * one of the matching_error strings. It then adds an OK button with no listener and a
 * contact-support button wired to the caller's listener. Every code from 450 through 470 has its
 * own message, and any other code, including zero or a negative value, gets the generic default
 * text.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class CreateMatchErrorDialog extends BaseDialog {

    public CreateMatchErrorDialog(Context context, int errorCode, DialogInterface.OnClickListener contactSupportOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_error_alert_title));

        // Server error numbers of the matching endpoints
        switch (errorCode) {
            // Each case only picks the message and breaks. For example, errorCode 461 selects
            // matching_error_matching_is_full and nothing else changes, so supporting a new code
            // means adding one case with its string resource.
            case 451:
                setMessage(context.getResources().getString(R.string.matching_error_datetime_not_in_future));
                break;
            case 453:
                setMessage(context.getResources().getString(R.string.matching_error_joined_to_many_matchings));
                break;
            case 454:
                setMessage(context.getResources().getString(R.string.matching_error_enough_matchings_at_datetime));
                break;
            case 455:
                setMessage(context.getResources().getString(R.string.matching_error_blocked_by_user));
                break;
            case 456:
                setMessage(context.getResources().getString(R.string.matching_error_cant_invite_self));
                break;
            case 457:
                setMessage(context.getResources().getString(R.string.matching_error_user_deleted));
                break;
            case 458:
                setMessage(context.getResources().getString(R.string.matching_error_invited_user_not_in_city));
                break;
            case 459:
                setMessage(context.getResources().getString(R.string.matching_error_filter_activated));
                break;
            case 460:
                setMessage(context.getResources().getString(R.string.matching_error_timeblocked));
                break;
            case 461:
                setMessage(context.getResources().getString(R.string.matching_error_matching_is_full));
                break;
            case 462:
                setMessage(context.getResources().getString(R.string.matching_error_matching_deleted));
                break;
            case 463:
                setMessage(context.getResources().getString(R.string.matching_error_already_joined_matching));
                break;
            case 464:
                setMessage(context.getResources().getString(R.string.matching_error_enough_users_from_gender_joined));
                break;
            case 465:
                setMessage(context.getResources().getString(R.string.matching_error_matching_only_male));
                break;
            case 466:
                setMessage(context.getResources().getString(R.string.matching_error_matching_only_female));
                break;
            case 467:
                setMessage(context.getResources().getString(R.string.matching_error_matching_not_open));
                break;
            case 468:
                setMessage(context.getResources().getString(R.string.matching_error_matching_closed));
                break;
            case 469:
                setMessage(context.getResources().getString(R.string.matching_error_no_city));
                break;
            case 470:
                setMessage(context.getResources().getString(R.string.matching_error_not_verified));
                break;
            // Codes 450 and 452 come after 470 here, but a switch matches by value and not by
            // position, so moving these cases changes nothing.
            case 450:
                setMessage(context.getResources().getString(R.string.matching_error_already_requested_invite));
                break;
            case 452:
                setMessage(context.getResources().getString(R.string.matching_error_already_joined_matching_at_day));
                break;

            // Any code outside 450–470, such as 400 or 500, reaches this default, so the dialog
            // always gets a message.
            default:
                setMessage(context.getResources().getString(R.string.matching_error_default));
                break;
        }
        // OK is the positive button and has no listener, so only the contact-support choice
        // reaches caller code.
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setNegativeButton(context.getResources().getString(R.string.matching_error_contact_support), contactSupportOnClickListener);

        // Uses type value 2, the same as the other error dialogs here, such as
        // CreateMatchMaxUserErrorDialog and ErrorDialog.
        setDialogType(2);
    }
}
