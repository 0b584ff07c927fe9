/*
 * Robolectric tests for editing a profile from the settings screen. They cover a full save with a
 * gallery photo, a blank user name refused with the discard dialog declined, and a pick that
 * yields no photo followed by leaving before the reply. Media is registered for the "media"
 * authority so the picked content URI resolves to a file path. pick goes from the photo layout
 * through the chooser's first item to an ACTION_PICK result, and Profile_FragmentTest.current
 * names the fragment on screen, which tells whether the screen moved.
 */
package com.evvivik.evvivik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Edit_Profile_FragmentTest {

    /** The device's media store, as the gallery's picked photo is looked up in it. */
    public static class Media extends android.content.ContentProvider {
        /**
         * The path that every query returns; when it is null the cursor is empty, as for a pick
         * with no photo.
         */
        static String picked;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            // The columns are taken from the caller's projection and the single row holds picked,
            // so the first requested column carries the path.
            MatrixCursor cursor = new MatrixCursor(columns);
            if (picked != null) cursor.addRow(new Object[]{picked});
            return cursor;
        }
        /**
         * The other provider methods do nothing and return null or 0.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static HomeScreenActvityDrawable openEditProfile(String name, String email) throws Exception {
        HomeScreenActvityDrawable home = Settings_FragmentsTest.openSettings(name, email);
        home.findViewById(R.id.EditProfile).performClick();
        ServerStandIn.settle();
        return home;
    }

    /** Picks the photo at the path from the gallery, as the media store gives it. */
    private static void pick(HomeScreenActvityDrawable home, String path) {
        // Must be set before the result is received, which is when the picked URI is looked up.
        Media.picked = path;
        home.findViewById(R.id.re_layout).performClick();
        // Item 0 of the chooser is the gallery, confirmed by the ACTION_PICK intent it starts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The result URI points into media/external/images, so its lookup reaches Media.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    @Test
    public void editProfileSendsTheFieldsWithAGalleryPhotoAndTheProfileShowsThem() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        HomeScreenActvityDrawable home = openEditProfile("Noor", "noor.edit@example.com");
        File photo = new File(home.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 30 by 20 PNG into the cache folder to be picked; its bytes are later
            // compared with the uploaded image.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(home, photo.getPath());
        ((EditText) home.findViewById(R.id.userNameEditText)).setText("Noor Ali");
        ((EditText) home.findViewById(R.id.designationEditText)).setText("Architect");
        ((EditText) home.findViewById(R.id.captionEditText)).setText("Old houses, new lives");
        home.findViewById(R.id.button_edit).performClick();
        // The save has gone through once Profile_Fragment is shown; settle then lets the toast and
        // the field binding finish.
        ServerStandIn.waitFor(() -> Profile_FragmentTest.current(home).equals("Profile_Fragment"));
        ServerStandIn.settle();

        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        Profile_FragmentTest.shows(home, "Noor Ali", "Architect", "Old houses, new lives");
        // The stored profileimage URL is fetched and must return exactly the picked file's bytes.
        try (InputStream in = new URL(home.getSharedPreferences("Whatsup", 0).getString("profileimage", "")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void anEmptyUserNameIsRefusedAndBackAsksToDiscard() throws Exception {
        HomeScreenActvityDrawable home = openEditProfile("Ila", "ila.empty@example.com");
        ((EditText) home.findViewById(R.id.userNameEditText)).setText("   ");
        // A name made only of spaces counts as empty, so the save is refused with a toast and the
        // editor stays.
        home.findViewById(R.id.button_edit).performClick();
        ServerStandIn.settle();
        assertEquals("User Name Can't be Empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Edit_Profile_Fragment", Profile_FragmentTest.current(home));

        // Back asks before discarding changes, and the negative button keeps the editor open.
        home.findViewById(R.id.back_relativelayout).performClick();
        AlertDialog discard = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to discard the changes!", shadowOf(discard).getMessage());
        discard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ServerStandIn.settle();
        assertEquals("Edit_Profile_Fragment", Profile_FragmentTest.current(home));
    }

    @Test
    public void aPickWithoutAPhotoIsRefusedAndLeavingBeforeTheAnswerStaysOnSettings() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        HomeScreenActvityDrawable home = openEditProfile("Sam", "sam.leave@example.com");
        // With picked null the cursor has no rows, which gives "Failed to capture image."
        pick(home, null);
        assertEquals("Failed to capture image.", ShadowToast.getTextOfLatestToast());

        // Save is tapped and the back stack popped before the reply arrives; once the latest alert
        // dialog closes, the screen must remain Settings_Fragments.
        home.findViewById(R.id.button_edit).performClick();
        home.getSupportFragmentManager().popBackStack();
        ServerStandIn.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ServerStandIn.settle();
        assertEquals("Settings_Fragments", Profile_FragmentTest.current(home));
    }
}
