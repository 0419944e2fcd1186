/*
 * Runs the sign-in screen: it shows Facebook, Google and email buttons over a slowly scrolling
 * picture grid, and sends each choice down its own flow. Facebook login goes through the SDK's
 * LoginManager, and a background task trades the access token with the endpoint for a Session,
 * which is saved before a success dialog opens MainActivity. Google login is driven by
 * WelcomeViewModel: its events flow asks this screen to open the credential sheet, the credential
 * goes back to the view model, and its UI state flow says which dialog to show. Email sign-up and
 * login start RegisterActivity and LoginActivity for a result, and onActivityResult moves on to
 * MainActivity when either reports success.
 */
package co.solsatra.start;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import callback.VoidResult;

import co.solsatra.BaseActivity;
import co.solsatra.MainActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.cleanarch.feature.welcome.presentation.WelcomeViewModel;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.legalStuff.LegalStuffActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.LoginSuccessfullyDialog;
import co.solsatra.endpoint.EndpointConnector;

import v1.SessionHelper;


import y2.AnalyticsTracker;

/**
 * The welcome screen: Facebook sign-in through its own task, Google sign-in through the cleanarch
 * WelcomeViewModel (the credential manager hands it the Google ID token), email sign-up and login.
 */
@AndroidEntryPoint(BaseActivity.class)
public class WelcomeActivity extends Hilt_WelcomeActivity {
    private static final String logTag = "WelcomeActivity";

    TextView legalText;
    /**
     * Set first from the activity layout in onCreate, then replaced by the bottom sheet's own
     * views in setupTermsDialog, so after onCreate both fields point at the sheet.
     */
    TextView termsOfUseView;
    TextView privacyPolicyView;

    Button emailButton;
    Button loginEmailButton;
    Button facebookButton;
    Button googleButton;
    SimpleDraweeView iconView;
    SimpleDraweeView logoView;

    RecyclerView gridView;
    View gridOverlay;
    GridLayoutManager gridLayoutManager;
    /**
     * Built once in onCreate with a slowed speed; updateGrid reuses it and sets a new target
     * before each scroll.
     */
    LinearSmoothScroller smoothScroller;

    Animation bottomUpAnimation;
    Animation bottomDownAnimation;

    /**
     * Shared by the Facebook task and the Google flow: both show and dismiss this one instance,
     * whose message is set once in onCreate.
     */
    ProgressDialog progressDialog;

    /**
     * Set when a Facebook token is handed to FacebookLoginTask and cleared in its onPostExecute;
     * while true, further onSuccess callbacks start no second task.
     */
    boolean loggingIn;
    /**
     * Must receive every onActivityResult, or the Facebook SDK cannot deliver the login outcome to
     * the callback registered in onCreate.
     */
    CallbackManager callbackManager;
    LoginManager loginManager;

    BottomSheetDialog termsDialog;

    WelcomeGridAdapter adapter;

    /**
     * Obtained through ViewModelProvider, so it outlives a configuration change that recreates the
     * activity; onCreate collects its two flows.
     */
    WelcomeViewModel viewModel;

    /**
     * Must run after the three buttons are found in onCreate, since the listener reads their
     * widths on every layout pass.
     */
    private void setupLayoutListener() {
        LinearLayout bottomLayout = findViewById(R.id.welcome_bottom_container);
        ViewTreeObserver vto = bottomLayout.getViewTreeObserver();

        // The listener stays registered and runs on every layout pass. matchButtonWidths only ever
        // grows the widths toward the current maximum, and leaves them once they match.
        vto.addOnGlobalLayoutListener(() -> {
            matchButtonWidths();
        });
    }

    private void setupTermsDialog() {
        termsDialog = new BottomSheetDialog(this, R.style.AppTheme_Welcome_BottomSheetDialog);
        termsDialog.setContentView(R.layout.dialog_bottom_legal_stuff);

        termsOfUseView = termsDialog.findViewById(R.id.terms_of_use);
        privacyPolicyView = termsDialog.findViewById(R.id.privacy_policy);

        termsOfUseView.setText(getResources().getString(R.string.welcome_terms_tos));
        privacyPolicyView.setText(getResources().getString(R.string.welcome_terms_privacy_policy));

        termsOfUseView.setOnClickListener(this::openTerms);
        privacyPolicyView.setOnClickListener(this::openPrivacyPolicy);
    }

    /**
     * Gives the Facebook, email sign-up and email login buttons the width of the widest one; the
     * Google button keeps its own width. For widths 300, 320 and 280 px, maxWidth becomes 320 and
     * all three are set to 320, so the next layout pass finds them equal and returns early.
     */
    private void matchButtonWidths() {
        int maxWidth = facebookButton.getWidth();

        if (emailButton.getWidth() > maxWidth) maxWidth = emailButton.getWidth();
        if (loginEmailButton.getWidth() > maxWidth) maxWidth = loginEmailButton.getWidth();
        // Setting the same widths again would ask for another layout pass, without end.
        if (facebookButton.getWidth() == maxWidth && emailButton.getWidth() == maxWidth
                && loginEmailButton.getWidth() == maxWidth) return;

        // Each button's own LayoutParams are changed and set back, which requests a new layout
        // pass.
        ViewGroup.LayoutParams params = facebookButton.getLayoutParams();
        params.width = maxWidth;
        facebookButton.setLayoutParams(params);

        params = emailButton.getLayoutParams();
        params.width = maxWidth;
        emailButton.setLayoutParams(params);

        params = loginEmailButton.getLayoutParams();
        params.width = maxWidth;
        loginEmailButton.setLayoutParams(params);
    }

    /**
     * Opens LegalStuffActivity with the terms URL and title as the "url" and "title" extras, then
     * closes the sheet so coming back lands on the welcome screen and not on the sheet.
     */
    private void openTerms(View v) {
        Intent i = new Intent(this, LegalStuffActivity.class);
        String mTermsUrl = getResources().getString(R.string.url_terms);
        i.putExtra("url", mTermsUrl);
        i.putExtra("title", getResources().getString(R.string.welcome_terms_tos));
        startActivity(i);
        termsDialog.dismiss();
    }

    /**
     * Works like openTerms, with the privacy policy URL and title.
     */
    private void openPrivacyPolicy(View v) {
        Intent i = new Intent(this, LegalStuffActivity.class);
        String mTermsUrl = getResources().getString(R.string.url_privacy);
        i.putExtra("url", mTermsUrl);
        i.putExtra("title", getResources().getString(R.string.welcome_terms_privacy_policy));
        startActivity(i);
        termsDialog.dismiss();
    }

    /**
     * Fills the grid with the feed pictures, refreshes it, then starts the slow scroll.
     */
    private void updateGrid(List feeds) {
        adapter.addPictureUrls(feeds);

        adapter.addPictureUrls(feeds);
        adapter.addPictureUrls(feeds);
        adapter.notifyDataSetChanged();

        // An empty feed has no last index to target, so no scroll starts. With 12 pictures the
        // target position is 11.
        if (feeds.size() > 0) {
            smoothScroller.setTargetPosition(feeds.size() - 1);
            gridLayoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Up navigation first closes the terms sheet if it is open. Otherwise, or if the sheet was
     * never built, it leaves the screen. Returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (termsDialog != null) {
            if (termsDialog.isShowing()) {
                termsDialog.dismiss();
            } else {
                finish();
            }
        } else {
            finish();
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK needs every result forwarded, before the app's own request codes are
        // checked, or LoginManager never reports success, cancel or error.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // 7384 is the request code onEmailSignUpClicked uses to start RegisterActivity.
        if (requestCode == 7384) { //Registration
            if (resultCode == RegisterActivity.RESULT_REGISTERED) { //REGISTERED: FINISH AND GO TO MAIN
                // The welcome screen finishes so that back from MainActivity does not return here.
                this.finish();

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }

            // Registration can hand over to login: LoginActivity then starts with code 9467, so
            // its result arrives in the block below.
            if (resultCode == RegisterActivity.RESULT_GO_TO_LOGIN) { //GO TO LOGIN
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 9467);
            }
        }

        // 9467 comes both from onEmailLoginClicked and from the hand-over after registration
        // above.
        if (requestCode == 9467) { //Login
            if (resultCode == LoginActivity.RESULT_LOGGED_IN) { //REGISTERED: FINISH AND GO TO MAIN
                this.finish();

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }
    }

    private void showTermsDialog(View v) {
        termsDialog.show();
    }

    /**
     * The outcome comes back through onActivityResult to callbackManager, and from there to the
     * callback registered in onCreate.
     */
    private void onFacebookLoginClicked(View v) {
        this.loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile,email"));
    }

    /**
     * Does not open the sheet itself: the view model answers through its events flow, which
     * onCreate maps to showGoogleLoginSheet.
     */
    private void onGoogleLoginClicked(View v) {
        viewModel.requestGoogleLoginSheet();
    }

    /**
     * Asks the credential manager for a Google ID token for the server client ID. It offers every
     * Google account on the device, not only ones that signed in before.
     */
    private void showGoogleLoginSheet() {
        GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(getString(R.string.google_server_client_id))
                .build();
        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build();
        // The callback runs on the main executor, so the view model and dialogs are touched on the
        // UI thread. The cancellation signal is null, so the request cannot be cancelled from
        // here.
        CredentialManager.create(this).getCredentialAsync(this, request, null, ContextCompat.getMainExecutor(this),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse result) {
                        // The view model's requested flag is cleared on both success and error,
                        // before anything else is done with the outcome.
                        viewModel.scheduleGoogleSheetRequested(false);
                        viewModel.onCredentialResult(result);
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        viewModel.scheduleGoogleSheetRequested(false);
                        // A user closing the sheet raises a cancellation exception; only other
                        // errors show the error dialog.
                        if (!(e instanceof GetCredentialCancellationException)) viewModel.showErrorDialog();
                    }
                });
    }

    /**
     * Renders the dialog named by the UI state, and a null dialog means nothing to show. The
     * progress state shows the spinner and returns without reporting anything to the view model.
     */
    private void showDialog(WelcomeViewModel.Dialog dialog) {
        if (dialog == null) return;
        if (dialog instanceof WelcomeViewModel.Dialog.GoogleLoginProgressDialog) {
            progressDialog.show();
            return;
        }
        // Any other dialog first hides the spinner and is reported to the view model as dismissed
        // before it is shown.
        progressDialog.dismiss();
        viewModel.dismissDialog(dialog);
        if (dialog instanceof WelcomeViewModel.Dialog.GoogleSignedInDialog) {
            LoginSuccessfullyDialog successDialog = new LoginSuccessfullyDialog(this,
                    ((WelcomeViewModel.Dialog.GoogleSignedInDialog) dialog).getUser(), (DialogInterface d, int which) -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            });
            // Not cancelable, so the only way out is the button that opens MainActivity and
            // finishes this screen.
            successDialog.setCancelable(false);
            successDialog.show();
        } else {
            // Any dialog other than the progress and signed-in ones is shown as the generic error.
            new ErrorDialog(this).show();
        }
    }

    /** Collects a flow of the view model while this screen lives. */
    private <T> void collect(Flow<T> flow, Consumer<T> action) {
        // Launched in the activity's lifecycle scope, so collection is cancelled when the activity
        // is destroyed but keeps running while it is stopped. Each value reaches the action on the
        // scope's main dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect((value, c) -> {
                    action.accept(value);
                    return Unit.INSTANCE;
                }, continuation));
    }

    private void onEmailSignUpClicked(View v) {
        Intent i = new Intent(this, RegisterActivity.class);
        // The result returns to onActivityResult under code 7384.
        startActivityForResult(i, 7384);
    }

    private void onEmailLoginClicked(View v) {
        Intent i = new Intent(this, LoginActivity.class);
        // The result returns to onActivityResult under code 9467.
        startActivityForResult(i, 9467);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate so the window draws behind the system bars from the start;
        // the screen also stays on while this activity is shown.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_grid);

        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
            getSupportActionBar().setTitle("");
        }

        bottomUpAnimation = AnimationUtils.loadAnimation(this,
                R.anim.bottom_up);
        bottomDownAnimation = AnimationUtils.loadAnimation(this,
                R.anim.bottom_down);

        termsOfUseView = findViewById(R.id.terms_of_use);
        privacyPolicyView = findViewById(R.id.privacy_policy);
        legalText = findViewById(R.id.welcome_legal);

        facebookButton  = findViewById(R.id.welcome_facebook_button);
        emailButton = findViewById(R.id.welcome_email_button);
        loginEmailButton = findViewById(R.id.welcome_login_email_button);

        setupLayoutListener();

        iconView = findViewById(R.id.welcome_icon);
        logoView = findViewById(R.id.welcome_logo);

        // The launcher icon and the logo load through Fresco, from resource URIs built by
        // ImageRequestBuilder.
        ImageRequest iconImage = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.ic_launcher).
                build();

        iconView.setImageURI(iconImage.getSourceUri());

        ImageRequest logoImage = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.ic_main_view_logo).
                build();

        logoView.setImageURI(logoImage.getSourceUri());

        // Must come after the lookups above, because it replaces termsOfUseView and
        // privacyPolicyView with the sheet's views.
        setupTermsDialog();

        // Builds the legal line as HTML so the two document names show in bold; a tap anywhere on
        // it opens the terms sheet.
        String firstString = getResources().getString(R.string.welcome_terms_pre) + " ";
        String secondString = "<b>" + getResources().getString(R.string.welcome_terms_tos) + "</b>";
        String thirdString = " " + getResources().getString(R.string.welcome_terms_and) + " ";
        String fourthString =  "<b>" +  getResources().getString(R.string.welcome_terms_privacy_policy) + "</b>";
        legalText.setText(Html.fromHtml(firstString + secondString + thirdString + fourthString));



        legalText.setOnClickListener(this::showTermsDialog );

        // The Facebook loading message is set once here, and the Google flow shows the same dialog
        // with the same message.
        progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        progressDialog.setMessage(this.getResources().getString(R.string.welcome_progress_dialog_facebook_load_message));

        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        this.loginManager = LoginManager.getInstance();
        // Any stored Facebook login is cleared each time this screen is created, so the SDK asks
        // the user again.
        loginManager.logOut();

        final String facebookLoginString = this.getResources().getString(R.string.welcome_login_facebook);
        final String loginWithString = this.getResources().getString(R.string.welcome_login_with);

        facebookButton.setText(Html.fromHtml(loginWithString + " <b>" + facebookLoginString + "</b> "));
        facebookButton.setOnClickListener(this::onFacebookLoginClicked);

        googleButton = findViewById(R.id.welcome_google_button);
        googleButton.setText(Html.fromHtml(loginWithString + " <b>" + getString(R.string.welcome_login_google) + "</b> "));
        googleButton.setOnClickListener(this::onGoogleLoginClicked);
        // Both flows are collected as soon as the view model exists: any event value opens the
        // Google sheet, and each UI state renders its dialog.
        viewModel = new ViewModelProvider(this).get(WelcomeViewModel.class);
        collect(viewModel.getEventsFlow(), event -> showGoogleLoginSheet());
        collect(viewModel.getUiState(), state -> showDialog(state.getShowDialog()));

        final String signupEmailString = this.getResources().getString(R.string.welcome_login_email);

        emailButton.setText(Html.fromHtml(loginWithString + " <b>" + signupEmailString + "</b> "));
        emailButton.setOnClickListener(this::onEmailSignUpClicked);

        loginEmailButton.setOnClickListener(this::onEmailLoginClicked);

        loginManager.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Handle success
                        Log.d(logTag, "mLoginManager onSuccess");
                        // An empty token, or a task already running, starts nothing. Otherwise the
                        // token goes to FacebookLoginTask on the thread pool, so it runs beside
                        // other AsyncTasks instead of waiting on the serial executor.
                        if (!loginResult.getAccessToken().getToken().isEmpty() && !loggingIn) {
                            loggingIn = true;
                            FacebookLoginTask task = new FacebookLoginTask();
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loginResult.getAccessToken().getToken());
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(logTag, "mLoginManager onCancel");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // SDK errors show the SDK's own message, while a cancel is only logged.
                        Log.d(logTag, "mLoginManager onError: " + e.getMessage());
                        ErrorDialog dialogNotice = new ErrorDialog(WelcomeActivity.this, e.getMessage());
                        dialogNotice.show();
                    }
                });

        gridView = findViewById(R.id.welcome_grid);
        gridOverlay = findViewById(R.id.welcome_grid_overlay);

        adapter = new WelcomeGridAdapter(this, gridView);
        // Five columns scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        gridView.setAdapter(adapter);
        gridView.setLayoutManager(gridLayoutManager);

        gridView.addItemDecoration(new WelcomeGridRecyclerItemDecoration(this));
        // The grid is decorative only: swallow all touches on it
        gridOverlay.setOnTouchListener(WelcomeActivity::consumeTouch);

        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // LinearSmoothScroller reads this as milliseconds per pixel. At 480 dpi it gives
                // 15000 / 480 = 31.25 ms, so a 1000-pixel scroll takes about 31 seconds; the
                // default 25 / dpi would take about 52 ms.
                return 15000f / displayMetrics.densityDpi;
            }
        };

        // The feed request starts only after the adapter, layout manager and scroller that
        // updateGrid uses are all in place.
        fetchFeed();

        AnalyticsTracker.getInstance().trackScreen(this, "welcome");
    }

    // helpers
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {return true;}

    // calls
    private void fetchFeed() {
        // The feed result goes to onFeedLoaded and any endpoint error to handleEndpointError.
        SessionHelper.INSTANCE.getFeed(this::onFeedLoaded,
                WelcomeActivity::handleEndpointError);
    }

    // responses
    private VoidResult onFeedLoaded(List feeds) {
        // Posted to the main thread, so the adapter and scroller change only there, whichever
        // thread SessionHelper calls back on.
        this.runOnUiThread(()->{
            updateGrid(feeds);
        });
        return null;
    }

    /**
     * Feed errors are dropped, and the grid stays empty.
     */
    private static VoidResult handleEndpointError(EndpointError endpointError) {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Trades a Facebook access token for the app's session off the main thread. The steps before
     * and after run on the main thread and drive progressDialog and loggingIn.
     */
    private class FacebookLoginTask extends AsyncTask<String, Integer, Object> {

        @Override
        protected void onPreExecute() {
            try {
                if (progressDialog != null)
                    progressDialog.show();
            } catch (Exception e) {
                Log.d(logTag, "Error FacebookLoginTask = " + e.getMessage());
            }
        }

        @Override
        protected Object doInBackground(String... params) {
            Object result = null;

            try {
                // The connector returns a Session or an EndpointError. If it throws, the exception
                // is logged and recorded, and null goes on to onPostExecute.
                result = new EndpointConnector().UserLoginFacebook(params[0]);
            } catch (Exception e) {
                Log.e(logTag, "facebook login task", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Cleared first, so another Facebook login can start whatever the outcome.
                loggingIn = false;

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (result != null) {

                    if (result instanceof Session) {

                        Session session = (Session) result;

                        // The token and user id are stored and the session registered before any
                        // tracking or navigation.
                        SessionHelper.INSTANCE.saveToken(WelcomeActivity.this, session.getToken());
                        SessionHelper.INSTANCE.saveUserId(WelcomeActivity.this, session.getUser().getId());
                        MainApplication.registerSession(WelcomeActivity.this);

                        // For a Facebook user, both the registration events here and the login
                        // event below are sent on every successful login.
                        if (session.getUser().isFacebookUser()) {
                            Bundle bundleSignUp = new Bundle();
                            bundleSignUp.putString("method", "Facebook");
                            AnalyticsTracker.getInstance().trackEvent(WelcomeActivity.this, "register", bundleSignUp);
                            AnalyticsTracker.getInstance().trackFacebookEvent(WelcomeActivity.this, "fb_mobile_complete_registration");
                            AnalyticsTracker.getInstance().trackFirebaseEvent(WelcomeActivity.this, "sign_up");
                            SessionHelper.INSTANCE.setFacebookRegistered(WelcomeActivity.this, true);
                        }

                        if (session.getUser().isFacebookUser()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("method", "Facebook");
                            AnalyticsTracker.getInstance().trackEvent(WelcomeActivity.this,"login", bundle);
                        }

                        // A user id of 0 is not set as the analytics user id.
                        if (session.getUser().getId() != 0) {
                            AnalyticsTracker.getInstance().setUserId(WelcomeActivity.this, session.getUser().getId());
                        }

                        LoginSuccessfullyDialog successDialog = new LoginSuccessfullyDialog(WelcomeActivity.this, session.getUser(), (DialogInterface dialog, int which) -> {
                            Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(i);
                            WelcomeActivity.this.finish();
                        });
                        successDialog.setCancelable(false);
                        successDialog.show();
                    }

                    if (result instanceof EndpointError) {

                        EndpointError endpointError = (EndpointError) result;
                        // On an endpoint error the Facebook session is logged out, so the next tap
                        // starts a fresh SDK login.
                        FacebookSdk.sdkInitialize(WelcomeActivity.this);
                        LoginManager.getInstance().logOut();
                        Log.d(logTag, "FacebookLoginTask error: " + endpointError.getMessage());
                        ErrorDialog dialogNotice = new ErrorDialog(WelcomeActivity.this);
                        dialogNotice.show();
                    }

                } else {
                    // A null result, which follows an exception in doInBackground, is only logged;
                    // no dialog is shown.
                    Log.d(logTag, "FacebookLoginTask error: result is null");
                }
            } catch (Exception e) {
                // Failures anywhere in the post step are logged and recorded to Crashlytics
                // instead of being thrown on the main thread.
                Log.e(logTag, "facebook login task", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
