/*
 * Checks that the survey screen, started with a bare intent, loads a fixed survey address into its
 * WebView.
 */
package com.evvivik.evvivik.activity;

import android.webkit.WebView;

import com.evvivik.evvivik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackReportTest {

    @Test
    public void startedByIntentItShowsTheSurveyPage() {
        FeedbackReport survey = Robolectric.buildActivity(FeedbackReport.class).setup().get();
        WebView page = (WebView) survey.findViewById(R.id.surveymonkey);
        assertEquals("https://www.surveymonkey.com/r/GVV8GGR", shadowOf(page).getLastLoadedUrl());
        // JavaScript must be on for the survey page to work in the WebView.
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
