/*
 * Fills a promotional premium screen with a fixed frame of rows: a countdown header, a headline,
 * one row per benefit string, a buy row and a terms row. The row type comes only from the position
 * and the benefit count. Binding the header hands its timer TextView to the adapter and starts a
 * one-second CountDownTimer that rewrites it as HH:MM:SS until the available timestamp. Headline,
 * buy and terms texts branch on the subscription package id. The buy row forwards clicks to an
 * OnButtonClickListener that the caller sets.
 */
package co.solsatra.premium.promo;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.premium.fullscreen.SubscriptionPackage;

import java.util.ArrayList;

public class PromoPremiumAdapter extends RecyclerView.Adapter<PromoPremiumAdapter.ViewHolder> {

    private static final String TAG = "PromoPremiumAdapter";

    public static final int ROW_TYPE_HEADER = 1;
    public static final int ROW_TYPE_HEADLINE = 2;
    public static final int ROW_TYPE_BENEFIT = 3;
    public static final int ROW_TYPE_BUY = 4;
    public static final int ROW_TYPE_TERMS = 5;

    /**
     * Optional; button clicks are ignored while it is null.
     */
    OnButtonClickListener mOnButtonClickListener;

    Context mContext;
    SubscriptionPackage mSubscriptionPackage;

    RecyclerView mRecyclerView;

    ArrayList<String> mBenefits;

    /**
     * Points at the timer view of the most recently bound header row and is null until that row
     * binds. The ticking timer writes only to this view.
     */
    TextView mPremiumCountdownTimer;

    /**
     * Scratch values rewritten on every tick before formatting, so they only ever hold the last
     * displayed time.
     */
    int mCountdownTimerHours;
    int mCountdownTimerMinutes;
    int mCountdownTimerSeconds;

    /**
     * Wall-clock epoch milliseconds at which the offer ends. It must be set before the header
     * binds, since the countdown length is this value minus System.currentTimeMillis().
     */
    long mAvailableTimestamp;
    CountDownTimer mCountDownTimer;

    public long getAvailableTimestamp() {
        return mAvailableTimestamp;
    }

    public void setAvailableTimestamp(long availableTimestamp) {
        mAvailableTimestamp = availableTimestamp;
    }

    public PromoPremiumAdapter(Context c, RecyclerView v) {
        mContext = c;
        mRecyclerView = v;
        mBenefits = new ArrayList<>();
    }

    /**
     * Cancelling keeps the timer object, so restartCountdown or a later startCountdown can run it
     * again.
     */
    public void stopCountdown() {
        if(mCountDownTimer != null) mCountDownTimer.cancel();
    }

    /**
     * Does nothing before the first startCountdown. Otherwise the timer runs again for the
     * duration it was created with.
     */
    public void restartCountdown() {
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    /**
     * The timer is created only on the first call, so countdownTime is used just once. Later
     * calls, such as each header rebind, start the same timer again with that first duration.
     */
    public void startCountdown(long countdownTime) {

        if(mCountDownTimer == null) {

            mCountDownTimer = new CountDownTimer(countdownTime, 1000) {

                public void onTick(long millisUntilFinished) {

                    // These defaults show 24:00:00 when less than one whole second remains,
                    // because the branches below only run when tmpSeconds is above zero.
                    mCountdownTimerHours = 24;
                    mCountdownTimerMinutes = 0;
                    mCountdownTimerSeconds = 0;

                    // Truncates to whole seconds, for example 3725999 ms gives 3725 s.
                    int tmpSeconds = (int)(millisUntilFinished / 1000);

                    if(tmpSeconds > 0) {

                        if(tmpSeconds < 60) {

                            mCountdownTimerHours = 0;
                            mCountdownTimerMinutes = 0;
                            mCountdownTimerSeconds = tmpSeconds;

                        } else if(tmpSeconds < 3600) {

                            mCountdownTimerHours = 0;
                            mCountdownTimerMinutes = tmpSeconds / 60;
                            mCountdownTimerSeconds = tmpSeconds % 60;

                        } else {

                            // Worked case for 3725 s: 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes,
                            // 3725 % 60 = 5 seconds, shown as 01:02:05. Hours are not capped, so
                            // 90000 s shows 25:00:00.
                            mCountdownTimerHours = tmpSeconds / 3600;
                            mCountdownTimerMinutes = (tmpSeconds % 3600) / 60;
                            mCountdownTimerSeconds = tmpSeconds % 60;

                        }
                    }

                    // The header row may not be bound yet, in which case the tick is computed but
                    // not shown.
                    if(mPremiumCountdownTimer != null) {
                        String tmpCountdownTimer = BaseActivity.stringFormatter("%02d:%02d:%02d", mCountdownTimerHours, mCountdownTimerMinutes, mCountdownTimerSeconds);
                        mPremiumCountdownTimer.setText(tmpCountdownTimer);
                    }
                }

                public void onFinish() {

                }
            };
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    /**
     * None of the benefit methods notify the adapter, so the caller must call a notify method for
     * the rows to follow the changed list.
     */
    public void clearBenefits() {
        mBenefits.clear();
    }

    public void addBenefit(String benefit) {
        mBenefits.add(benefit);
    }

    /**
     * Takes an index into the benefits list, not an adapter position (adapter position minus 2),
     * and throws IndexOutOfBoundsException when it is out of range.
     */
    public void removeBenefit(int position) {
        mBenefits.remove(position);
    }

    public String getBenefit(int position) {
        return mBenefits.get(position);
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return mOnButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public SubscriptionPackage getSubscriptionPackage() {
        return mSubscriptionPackage;
    }

    public void setSubscriptionPackage(SubscriptionPackage subscriptionPackage) {
        mSubscriptionPackage = subscriptionPackage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the layout chosen by getLayoutRes. It is inflated with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent
                .getContext()).inflate(getLayoutRes(viewType), parent, false);

        return new ViewHolder(view, mContext, viewType);
    }

    private int firstPosition() {
        return 0;
    }

    private int lastPosition() {
        // With no benefits this is 3, so the buy row sits at 2 and the terms row at 3.
        return getItemCount() - 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        if (viewType == ROW_TYPE_HEADER) {

            holder.premiumCountdownHeader.setText(mContext.getResources().getString(R.string.promo_premium_countdown_header));
            // Placeholder text, visible until the first tick replaces it.
            holder.premiumCountdownTimer.setText("12:34:56");

            // Keeping this reference lets the timer update the view outside onBindViewHolder. Each
            // header bind replaces it and starts the timer again.
            mPremiumCountdownTimer = holder.premiumCountdownTimer;
            startCountdown(getAvailableTimestamp() - System.currentTimeMillis());

        }

        if (viewType == ROW_TYPE_HEADLINE) {

            if (mSubscriptionPackage != null) {

                // Three id cases. The discount package shows its discount percentage and
                // introductory versus regular price; the trial package shows trial days and the
                // price after the trial; any other id uses the plain headline. With a null package
                // both texts keep whatever the layout or an earlier bind left.
                if (mSubscriptionPackage.getId().equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {

                    holder.premiumHeadline.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_headline_discount), mSubscriptionPackage.getDiscountPercentage()));
                    holder.premiumSubline.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_subline_discount), mSubscriptionPackage.getIntroductoryPeriodMonths(), mSubscriptionPackage.getIntroductoryPriceFormatted(), mSubscriptionPackage.getPriceFormatted()));

                } else if (mSubscriptionPackage.getId().equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {

                    holder.premiumHeadline.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_headline_trial), mSubscriptionPackage.getFreeTrialPeriodDays()));
                    holder.premiumSubline.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_subline_trial), mSubscriptionPackage.getSubscriptionPeriodMonths(), mSubscriptionPackage.getPriceFormatted()));

                } else {

                    holder.premiumHeadline.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_headline)));
                    holder.premiumSubline.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_subline), mSubscriptionPackage.getSubscriptionPeriodMonths(), mSubscriptionPackage.getPriceFormatted()));

                }
            }
        }

        if (viewType == ROW_TYPE_BENEFIT) {

            // Benefits start after the header and headline, so adapter position 2 maps to benefit
            // 0.
            String tmpBenefitName = mBenefits.get(position - 2);
            holder.premiumBenefitName.setText(tmpBenefitName);
        }

        if (viewType == ROW_TYPE_BUY) {

            if (mSubscriptionPackage != null) {

                if (mSubscriptionPackage.getId().equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {

                    holder.premiumBuyButton.setText(mContext.getResources().getString(R.string.promo_premium_buy_button_discount));
                    holder.premiumMoreButton.setText(mContext.getResources().getString(R.string.promo_premium_more_button));

                } else if (mSubscriptionPackage.getId().equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {

                    holder.premiumBuyButton.setText(mContext.getResources().getString(R.string.promo_premium_buy_button_trial));
                    holder.premiumMoreButton.setText(mContext.getResources().getString(R.string.promo_premium_more_button));

                } else {

                    holder.premiumBuyButton.setText(mContext.getResources().getString(R.string.promo_premium_buy_button));
                    holder.premiumMoreButton.setText(mContext.getResources().getString(R.string.promo_premium_more_button));

                }

                // These listeners read mSubscriptionPackage when clicked, not when bound, so a
                // later setSubscriptionPackage reaches them. They are attached only when a package
                // is present at bind time.
                holder.premiumBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnButtonClickListener != null) {
                            mOnButtonClickListener.onBuyButtonClick(holder.premiumBuyButton, mSubscriptionPackage);
                        }
                    }
                });

                holder.premiumMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnButtonClickListener != null) {
                            mOnButtonClickListener.onMoreButtonClick(holder.premiumMoreButton, mSubscriptionPackage);
                        }
                    }
                });
            }
        }

        if (viewType == ROW_TYPE_TERMS) {

            // Stays empty with a null package, so the terms view is cleared rather than left with
            // old text.
            StringBuilder sb = new StringBuilder();

            if(mSubscriptionPackage != null) {

                String tmpSubscriptionPrice = mSubscriptionPackage.getPriceFormatted();
                String tmpTrialPriceFormatted = mSubscriptionPackage.getIntroductoryPriceFormatted();
                int tmpTrialPeriodDays = mSubscriptionPackage.getFreeTrialPeriodDays();

                if (getSubscriptionPackage().getId().equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {

                    sb.append(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_terms_playstore_discount), tmpTrialPriceFormatted, tmpSubscriptionPrice));

                } else if (getSubscriptionPackage().getId().equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {

                    // The regular price is passed twice; the format string decides how many of the
                    // arguments it uses.
                    sb.append(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_terms_playstore_trial), tmpTrialPeriodDays, tmpSubscriptionPrice, tmpSubscriptionPrice));

                } else {

                    sb.append(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.promo_premium_terms_playstore), tmpSubscriptionPrice, tmpSubscriptionPrice));

                }
            }

            holder.premiumTerms.setText(sb.toString());

        }
    }

    private int getLayoutRes(int viewType) {

        switch (viewType) {

            case ROW_TYPE_HEADER:
                return R.layout.promo_premium_recyclerview_header;

            case ROW_TYPE_HEADLINE:

                return R.layout.promo_premium_recyclerview_headline;

            case ROW_TYPE_BUY:
                return R.layout.promo_premium_recyclerview_buy;

            case ROW_TYPE_BENEFIT:
                return R.layout.promo_premium_recyclerview_benefit;

            case ROW_TYPE_TERMS:
                return R.layout.promo_premium_recyclerview_terms;

            // Unknown view types fall back to the benefit layout.
            default:
                return R.layout.promo_premium_recyclerview_benefit;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Header and headline are tested first, so they take precedence for any count. With n
        // benefits the count is n + 4; for n = 3: 0 header, 1 headline, 2 to 4 benefits, 5 buy, 6
        // terms.
        if (position == firstPosition()) {
            return ROW_TYPE_HEADER;

        } else if (position == firstPosition() + 1) {

            return ROW_TYPE_HEADLINE;

        } else if (position == lastPosition() - 1) {

            return ROW_TYPE_BUY;

        } else if (position == lastPosition()) {

            return ROW_TYPE_TERMS;

        }

        return ROW_TYPE_BENEFIT;
    }

    @Override
    public int getItemCount() {
        // Four fixed rows plus one per benefit; getItemViewType and the benefit index in
        // onBindViewHolder both rely on this count.
        return mBenefits.size() + 4;
    }

    /**
     * Subclasses implement both callbacks. Each receives the clicked button and the package held
     * by the adapter at click time.
     */
    public static abstract class OnButtonClickListener {

        public abstract void onBuyButtonClick(Button buyButton, SubscriptionPackage subscriptionPackage);

        public abstract void onMoreButtonClick(Button moreButton, SubscriptionPackage subscriptionPackage);
    }

    /**
     * Looks up the views of every row type. findViewById returns null for ids absent from the
     * inflated layout, so only the fields of the row's own type are set, and onBindViewHolder
     * touches only those.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        TextView premiumCountdownHeader;
        TextView premiumCountdownTimer;

        TextView premiumHeadline;
        TextView premiumSubline;

        Button premiumBuyButton;
        Button premiumMoreButton;

        TextView premiumTerms;

        ImageView premiumBenefitIcon;
        TextView premiumBenefitName;

        public ViewHolder(View v, Context context, int viewType) {
            super(v);

            view = v;

            // COUNTDOWN
            premiumCountdownHeader = (TextView) v.findViewById(R.id.promo_premium_countdown_header);
            premiumCountdownTimer = (TextView) v.findViewById(R.id.promo_premium_countdown_timer);

            // HEADLINE
            premiumHeadline = (TextView) v.findViewById(R.id.promo_premium_headline);
            premiumSubline = (TextView) v.findViewById(R.id.promo_premium_subline);

            premiumBuyButton = (Button) v.findViewById(R.id.promo_premium_buy_button);

            premiumMoreButton = (Button) v.findViewById(R.id.promo_premium_more_button);

            // TERMS AND CONDITIONS
            premiumTerms = (TextView) v.findViewById(R.id.promo_premium_terms);

            // BENEFIT
            premiumBenefitIcon = (ImageView) v.findViewById(R.id.promo_premium_benefit_icon);

            premiumBenefitName = (TextView) v.findViewById(R.id.promo_premium_benefit_name);
        }
    }
}
