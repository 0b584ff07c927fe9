package com.evvivik.evvivik.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsUpBangaloreUtilityTest {

    @Test
    public void emailValidatorRefusesEmptyAndMalformedText() {
        assertFalse(WhatsUpBangaloreUtility.emailValidator(""));
        assertFalse(WhatsUpBangaloreUtility.emailValidator("a nice place"));
        assertTrue(WhatsUpBangaloreUtility.emailValidator("asha@example.com"));
    }

    @Test
    public void oneProgressDialogShowsUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WhatsUpBangaloreUtility.showProgress(activity, "Loading");
        Dialog first = ShadowDialog.getLatestDialog();
        WhatsUpBangaloreUtility.showProgress(activity, "Loading more");
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        WhatsUpBangaloreUtility.dismissProgressDialog();
        WhatsUpBangaloreUtility.dismissProgressDialog();
        assertFalse(second.isShowing());
    }

    @Test
    public void messageAlertIsADialogOnAnActivityAndAToastElsewhere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WhatsUpBangaloreUtility.displayMessageAlert("Review cannot be empty ", activity);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Review cannot be empty ", shadowOf(alert).getMessage().toString());

        WhatsUpBangaloreUtility.displayMessageAlert("Please close the application and open again.", RuntimeEnvironment.getApplication());
        assertEquals("Please close the application and open again.", ShadowToast.getTextOfLatestToast());
    }
}
