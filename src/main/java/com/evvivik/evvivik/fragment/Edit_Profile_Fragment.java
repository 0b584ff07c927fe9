/*
 * Lets the user edit name, caption and designation, pick a new avatar, and post them as a form to
 * the profile update URL. setUserFields fills the fields from the "Whatsup" shared preferences,
 * and validate compares the fields with those stored values to decide whether leaving needs a
 * discard prompt. Gallery and camera picks go through startActivityForResult with the request
 * codes _Gallery and _Camera. onActivityResult then stores the file path in picturePath and
 * previews it. uploadFileWithData sends the form, adding the avatar when picturePath is set, and
 * doPostExecute reads the JSON status; one status replaces this screen with Profile_Fragment.
 */
package com.evvivik.evvivik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.soundcloud.android.crop.Crop;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.interfaces.IMenuProfile;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.EditProfilePojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Edit_Profile_Fragment extends Fragment implements View.OnClickListener,
        ServerCallBack, IMenuProfile {

    /**
     * Static, so a single client reference is shared by every instance; uploadFileWithData assigns
     * a new client for each post.
     */
    public static AsyncHttpClient client =null;

    RelativeLayout back_Btnrelativelayout;
    ButtonRectangle button_edit;
    View rootView;
    LayoutInflater layoutInflater;
    EditProfilePojo editProfilePojo;
    ImageView userImage;
    EditText captionEditText, designationEditText, userNameEditText;
    private RelativeLayout _userImageButton;
    private FragmentTransaction _fragmentTransaction;

    /**
     * Set by captureImage and read in previewCapturedImage; if it is still null there, the
     * resulting NullPointerException is caught.
     */
    private Uri fileUri; // file url to store image/video
    ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them.
     */
    private int _Camera = 0, _Gallery = 1;
    /**
     * Local path of the chosen image. It stays empty until a camera or gallery pick sets it, and
     * uploadFileWithData attaches an avatar only when it is non-empty.
     */
    private String picturePath = "";
    IMenuProfile iMenuProfile;
    /**
     * Filled by setUserFields from preferences. validate compares against userName, and
     * uploadFileWithData sends userId.
     */
    String userName, userId;

    /**
     * Only this constructor builds options and stores iMenuProfile; the Context argument is not
     * kept.
     */
    public Edit_Profile_Fragment(Context context, IMenuProfile  iMenuProfile) {
        imageLoader = ImageLoader.getInstance();
        setUpImageDownload();
        this.iMenuProfile=iMenuProfile;
    }

    public Edit_Profile_Fragment() {

    }

    private void setUpImageDownload() {
        // Every load state (loading, empty URI, failure) falls back to dummy_round. Images are
        // cached in memory and on disk, rotated by their EXIF data, and drawn with rounded corners
        // of radius 200.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.dummy_round)
                .showImageForEmptyUri(R.mipmap.dummy_round)
                .showImageOnFail(R.mipmap.dummy_round).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(200)).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.edit_profile_fragment, container, false);
        initWidgets();
        setListners();
        // Runs after initWidgets because it writes into the EditTexts and the ImageView found
        // there.
        setUserFields();
        return rootView;
    }

    public void initWidgets() {
        back_Btnrelativelayout = (RelativeLayout) rootView.findViewById(R.id.back_relativelayout);
        userImage = (ImageView) rootView.findViewById(R.id.userImage);
        _userImageButton = (RelativeLayout) rootView.findViewById(R.id.re_layout);
        captionEditText = (EditText) rootView.findViewById(R.id.captionEditText);
        designationEditText = (EditText) rootView.findViewById(R.id.designationEditText);
        userNameEditText = (EditText) rootView.findViewById(R.id.userNameEditText);
        button_edit = (ButtonRectangle) rootView.findViewById(R.id.button_edit);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setListners() {
        back_Btnrelativelayout.setOnClickListener(this);
        _userImageButton.setOnClickListener(this);
        button_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Back goes through validate so that unsaved edits prompt first. The image area hides the
        // soft keyboard before the source chooser opens.
        if (view.getId() == back_Btnrelativelayout.getId()) {
            validate();
        } else if (_userImageButton.getId() == view.getId()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            SelectImage();
        }
        // Saving needs a non-empty trimmed name and a connection; a name of only spaces counts as
        // empty, e.g. "  " trims to length 0.
        if (button_edit.getId() == view.getId()) {
            String userNameString = userNameEditText.getText().toString().trim();
            if (userNameString.length() <= 0) {
                WhatsUpBangaloreUtility.displaySnackBar(getActivity(),"User Name Can't be Empty");
            } else if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
                try {
                    uploadFileWithData();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    WhatsUpBangaloreUtility.dismissProgressDialog();
                    WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Oops, something went wrong. Try again in a while.");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                WhatsUpBangaloreUtility.displaySnackBar(getActivity(),getResources().
                        getString(R.string.noInternetMessage));
            }
        }
    }

    /**
     * Reads the same preferences as setUserFields and needs userName already set, so it works only
     * after onCreateView has run.
     */
    private void validate() {
        SharedPreferences preferences = getActivity().getSharedPreferences("Whatsup",
                Context.MODE_PRIVATE);
        // userName comes from setUserFields. The comparison ignores case, so a change only in
        // letter case leaves without asking. A stored "null" was shown as an empty field.
        if (userName.replaceAll("(?i)^null$", "").equalsIgnoreCase(userNameEditText.getText().toString()) &&
                preferences.getString("profileCaptionDetail", "").replaceAll("(?i)^null$", "").equalsIgnoreCase(captionEditText.getText().toString()) &&
                preferences.getString("profileProfession", "").replaceAll("(?i)^null$", "").equalsIgnoreCase(designationEditText.getText().toString())) {
            // Nothing changed, so the screen is left without asking.
            getActivity().onBackPressed();
        } else {
            DispalyAlerForExit();
        }
    }

    /**
     * Yes leaves through onBackPressed; No only closes the dialog and keeps the edits.
     */
    private void DispalyAlerForExit() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Do you want to discard the changes!")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        getActivity().onBackPressed();
                    }
                })
                .setNegativeButton(
                        "No"
                        , new DialogInterface.OnClickListener(

                        ) {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                ;
                            }
                        })
                .show();
    }

    private void SelectImage() {
        final CharSequence[] items = {"Gallery", "Camera"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Indexes follow the items array: 0 is Gallery, 1 is Camera.
                if (item == 0) {
                    CallGallery();
                } else if (item == 1) {
                    CallCamera();
                }
            }
        });
        builder.show();
    }

    private void CallGallery() {
        Intent GalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        GalleryIntent.setType("image/*");
        startActivityForResult(GalleryIntent, _Gallery);
    }

    private void CallCamera() {

        // On a device reported as having no camera, a toast is shown instead of launching
        // anything.
        if (!WhatsUpBangaloreUtility.isDeviceSupportCamera(getActivity())) {
            WhatsUpBangaloreUtility.toastMessage("Divece does not support camer.", getActivity());
        } else {
            captureImage();
        }
    }

    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no output URI is returned, the camera is never launched and the tap has no visible
        // effect.
        fileUri = WhatsUpBangaloreUtility.getOutputMediaFileUri(1);
        if (fileUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, _Camera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // if the result is capturing Image
        if (requestCode == _Camera) {
            gotImageFromCamera(resultCode);
        } else if (requestCode == _Gallery && resultCode == getActivity().RESULT_OK
                && data != null) {
            gotImageFromGallory(data);
        } else if (requestCode == _Gallery) {

        }
    }

    private void gotImageFromCamera(int resultCode) {
        if (resultCode == getActivity().RESULT_OK) {
            // The decoded bitmap only shows whether the file can be read. The image on screen is
            // loaded again from picturePath with the rounded display options.
            Bitmap bitmap = previewCapturedImage();
            if (null != bitmap) {
                imageLoader.displayImage("file://" + picturePath, userImage,
                        options, animateFirstListener);
            } else {

            }
        } else if (resultCode == getActivity().RESULT_CANCELED) {

            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Canceled image.");
        } else {
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Failed to capture image.");
        }
    }

    private Bitmap previewCapturedImage() {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Decodes at one eighth of width and height, e.g. a 4000x3000 photo becomes 500x375,
            // so the check needs far less memory than a full decode.
            opt.inSampleSize = 8;
            {
                // picturePath is set before decoding, so it holds the camera file path even when
                // decodeFile returns null.
                picturePath = fileUri.getPath();
                bitmap = BitmapFactory.decodeFile(fileUri.getPath(), opt);
            }

            return bitmap;
        } catch (NullPointerException e) {
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Failed to capture image.");
            e.printStackTrace();
        }
        return bitmap;
    }

    private void gotImageFromGallory(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Resolves the picked content URI to a file path through the MediaStore DATA column.
        Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        // An empty cursor or one without the DATA column gives no path.
        if (null == cursor || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) == -1) {
            if (null != cursor)
                cursor.close();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Failed to capture image.");
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            // The utility call gets 800 by 800 as its target size; SetCirculerImage then shows the
            // image from picturePath.
            SetCirculerImage(WhatsUpBangaloreUtility.getScaledBitmap(picturePath, 800, 800));
        }
    }

    private void beginCrop(Uri source) {
        // Writes the square crop to a file named "cropped" in the app cache directory. start is
        // given the activity, so the crop result goes to the activity.
        Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(getActivity());
    }

    private void SetCirculerImage(Bitmap BMimage) {
        userImage.setVisibility(View.VISIBLE);
        imageLoader.displayImage("file://" + picturePath, userImage, options, animateFirstListener);

    }

    public void setUserFields() {
        SharedPreferences prefs = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        userName = prefs.getString("username", "");
        // A stored "null" in any letter case shows the hint instead of text; a missing key reads
        // as "" and sets empty text.
        if (userName.equalsIgnoreCase("null")) {
            userNameEditText.setHint("User Name.");
        } else {
            userNameEditText.setText(userName);
        }
        if (prefs.getString("profileCaptionDetail", "").equalsIgnoreCase("null")) {
            captionEditText.setHint("Enter Caption.");
        } else {
            captionEditText.setText(prefs.getString("profileCaptionDetail", ""));
        }
        if (prefs.getString("profileProfession", "").equalsIgnoreCase("null")) {
            designationEditText.setHint("Enter Designation.");
        } else {
            designationEditText.setText(prefs.getString("profileProfession", ""));
        }
        userId = prefs.getString("userid", "");
        // A missing image key yields the string "null" as the URI; the options show dummy_round
        // while loading, for an empty URI and on failure.
        String profileurl = prefs.getString("profileimage", "null");
        imageLoader.displayImage(profileurl, userImage, options, animateFirstListener);
    }

    @Override
    public void doPostExecute(String s) throws JSONException {
        WhatsUpBangaloreUtility.dismissProgressDialog();
        // A null body gets a generic error message.
        if (s == null) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Oops, something went wrong. " +
                    "Try again in a while.");
        }
        // A reply that arrives after the screen was left is dropped.
        if (s != null && getActivity() != null) {
            // A body that is not JSON or lacks "status" throws JSONException, which the upload
            // handler catches and reports.
            JSONObject _jsoObject = new JSONObject(s);
            // Status "12012" shows the success message and replaces content_frame with
            // Profile_Fragment, passing this fragment as its IMenuProfile. addToBackStack lets
            // Back return to this screen.
            if (_jsoObject.getString("status").equalsIgnoreCase("12012")) {
                getActivity().runOnUiThread(updatedSucessfully);
                Fragment _fragment;
                _fragment = new Profile_Fragment(getActivity(), this);
                _fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                _fragmentTransaction.addToBackStack(null);
                _fragmentTransaction.replace(R.id.content_frame, _fragment);
                _fragmentTransaction.commit();
            }
            // Statuses "12011" and "12010" both run tryLater; any other status shows nothing.
            if (_jsoObject.getString("status").equalsIgnoreCase("12011")) {
                getActivity().runOnUiThread(tryLater);
            }
            if (_jsoObject.getString("status").equalsIgnoreCase("12010")) {
                getActivity().runOnUiThread(tryLater);
            }
        }
    }

    @Override
    public void doPreExecute() {

    }

    /**
     * Serializes editProfilePojo with Gson, for use as the payload of sendDataToServerWithPayload.
     */
    public String getJsonData() throws UnsupportedEncodingException {

        Gson gson = new Gson();
        return gson.toJson(editProfilePojo);
    }

    /**
     * A second send path: AsyncoOperationPayload gets this fragment as its ServerCallBack, plus
     * the payload and method. Without a connection, only a snackbar is shown.
     */
    public void sendDataToServerWithPayload(String urlAPI, String getJsondata, String Method) {

        if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
            AsyncoOperationPayload _AsyncoOperationWithPayLaod;
            _AsyncoOperationWithPayLaod = new AsyncoOperationPayload(
                    this, getJsondata, Method);
            _AsyncoOperationWithPayLaod.execute(urlAPI);
        } else {
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), getActivity()
                    .getResources().getString(R.string.noInternetMessage));
        }
    }

    private Runnable checkinternetConnection = new Runnable() {

        @Override
        public void run() {
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), getActivity().
                    getResources().
                    getString(R.string.noInternetMessage));
        }
    };

    private Runnable show_toast_offline = new Runnable() {

        @Override
        public void run() {
            Toast.makeText(getActivity(), "You are Offline", Toast.LENGTH_SHORT)
                    .show();

        }
    };

    /**
     * The Runnables here are posted with runOnUiThread from doPostExecute, so their messages are
     * shown on the main thread.
     */
    private Runnable tryLater = new Runnable() {

        @Override
        public void run() {
            Toast.makeText(getActivity(), "You are Offline", Toast.LENGTH_SHORT)
                    .show();

        }
    };

    /**
     * Posted after status "12012", before the fragment is replaced.
     */
    private Runnable updatedSucessfully = new Runnable() {

        @Override
        public void run() {
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Profile Updated Successfully");
        }
    };

    @Override
    public void menuClickListner() {
        // Forwards to the listener given to the two-argument constructor.
        iMenuProfile.menuClickListner();
    }

    private void uploadFileWithData() throws FileNotFoundException,
            UnsupportedEncodingException, JSONException {
        // The dialog is closed in onSuccess, in onFailure, or in the FileNotFoundException branch
        // of onClick.
        WhatsUpBangaloreUtility.showProgress(getActivity(),
                getResources().getString(R.string.pleaseWait));
        RequestParams params = new RequestParams();
        // Any non-empty path takes this branch, so a picked image goes as "avatar" along with the
        // four text fields; otherwise the same fields are sent without it.
        if (picturePath.length() > 2 || !picturePath.contentEquals("")) {
            File UserImageFile = new File(picturePath);
            params.put("user_id", userId);
            params.put("user_name", userNameEditText.getText().toString().trim());
            params.put("designation", designationEditText.getText().toString());
            params.put("caption", captionEditText.getText().toString());
            // Putting a File can throw FileNotFoundException if the file no longer exists; onClick
            // catches it, closes the progress dialog and shows a message.
            params.put("avatar", UserImageFile);
        } else {
            params.put("user_id", userId);
            params.put("user_name", userNameEditText.getText().toString().trim());
            params.put("designation", designationEditText.getText().toString());
            params.put("caption", captionEditText.getText().toString());
        }
        // Spaces in the configured URL are encoded as %20, e.g. "a b" becomes "a%20b".
        String url = (getResources().getString(R.string.profileUpdate).replace(" ", "%20"));
        client = new AsyncHttpClient();
        client.post(url, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String s) {
                        super.onSuccess(statusCode, s);
                        // The dialog closes before parsing, so it is gone even when doPostExecute
                        // throws.
                        WhatsUpBangaloreUtility.dismissProgressDialog();
                        try {
                            doPostExecute(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Oops, something went wrong. Try again in a while.");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error,
                                          String content) {
                        // Any HTTP or network failure is reported as a connection problem,
                        // whatever the statusCode.
                        super.onFailure(statusCode, error, content);
                        WhatsUpBangaloreUtility.dismissProgressDialog();
                        WhatsUpBangaloreUtility.displaySnackBar(getActivity(),"Check The Internet Connection");
                    }
                });
    }

}
