/*
 * Full-screen activity that shows a web survey in a WebView. onCreate inflates the layout and
 * looks up the views. onStart configures the WebView, loads the survey URL, and hands links that
 * do not look like web pages to other apps.
 */
package com.evvivik.evvivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.evvivik.evvivik.R;

public class FeedbackReport extends Activity{
    WebView surveymonkey;
    String surveyUrl;
    RelativeLayout menu_btnrelativelayout1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the survey fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActionBar();
        setContentView(R.layout.feedbacksurvey);
        init();
        onclick();

    }

    private void onclick() {

    }

    private void init(){
        surveymonkey = (WebView) findViewById(R.id.surveymonkey);
        menu_btnrelativelayout1 = (RelativeLayout)findViewById(R.id.menu_btnrelativelayout1);

    }

    /**
     * Runs each time the activity becomes visible, so the survey is reloaded then.
     */
    @Override
    protected void onStart() {

        // JavaScript is enabled so the survey page's scripts can run.
        surveymonkey.getSettings().setJavaScriptEnabled(true);
        surveymonkey.getSettings().setPluginState(WebSettings.PluginState.ON);
        surveymonkey.setWebChromeClient(new WebChromeClient() {
        });

        // getSurveyUrl returns the survey's URL; the survey page is fetched from it.
        surveymonkey.loadUrl(getSurveyUrl());
        // Installed after loadUrl, so it handles the navigations that follow, such as links and
        // redirects.
        surveymonkey.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                if (!url.contains("www.") && !url.contains("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    handled = true;
                }

                return handled;
            }
        });
        surveymonkey.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        surveymonkey.clearView();
        // Passing true also clears cached files on disk, not just memory.
        surveymonkey.clearCache(true);
        // Built-in zoom controls are turned on, but zoom support is turned off.
        surveymonkey.getSettings().setBuiltInZoomControls(true);
        surveymonkey.getSettings().setSupportZoom(false);
        // The superclass call comes last, after the WebView is set up.
        super.onStart();
    }
    private String getSurveyUrl(){
        surveyUrl = "https://www.surveymonkey.com/r/GVV8GGR";
        return surveyUrl;
    }

}
