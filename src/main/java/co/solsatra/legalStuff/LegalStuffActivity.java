/*
 * Shows a web page whose address and toolbar title arrive as the intent extras "url" and "title".
 * The page loads in a WebView, and the progress bar is hidden once loading finishes. Setup errors
 * are logged and reported to Crashlytics rather than closing the screen.
 */
package co.solsatra.legalStuff;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.solsatra.BaseActivity;
import co.solsatra.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class LegalStuffActivity extends BaseActivity {

    WebView webView;

    String url;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_stuff);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (title != null && !title.isEmpty()) {
                getSupportActionBar().setTitle(title);
            } else {
                // An empty string is set on purpose so the bar shows no text instead of the
                // activity's default label.
                getSupportActionBar().setTitle("");
            }
        }

        try {
            this.webView = findViewById(R.id.webView);
            // With no URL, nothing is loaded and the progress bar stays visible.
            if (url != null && !url.isEmpty()) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setUserAgentString("Android");
                webView.getSettings().setDisplayZoomControls(true);
                webView.getSettings().setUseWideViewPort(true);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // This fires after each page finishes loading, including links followed
                        // inside the view, and hiding an already hidden bar has no effect.
                        findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                });

                webView.loadUrl(url);
            }
        } catch (Exception e) {
            // The activity stays open with whatever part of the setup completed.
            Log.e(TAG, "view webview", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
