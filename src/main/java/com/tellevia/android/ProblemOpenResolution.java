/*
 * Records a resolution (solution text plus summary) for a problem and can attach one image taken
 * with the camera or picked from the gallery, then sends everything in a single SOAP request.
 * onCreate reads the problem id, user codes and server address from several SharedPreferences
 * files and wires the submit button and the attach area. DialogAlertAttach starts the camera or
 * gallery, and onActivityResult turns the chosen picture into a Base64 JPEG held in the static
 * fields captureImagePath and convertBase64String. The submit handler reads those fields, derives
 * the upload file name, and starts HttpTaskUpdateResolutionAdmin. That task shows a loading box,
 * calls the service, and then shows either an error toast or a success dialog that returns to
 * ProblemDetails.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen for adding a resolution; all attachment state lives in its fields, and some of those
 * fields are static.
 */
public class ProblemOpenResolution extends Activity {


    /**
     * Submit button; its click handler validates the two text fields and starts the upload task.
     */
    private Button btn_OpenResolution;
    public String SOAP_ADDRESS;
    ProgressDialog pd_a, pd_b;
    /**
     * Problem_ID is sent twice in the request, as problem_no and as obj_id.
     */
    private String Problem_ID, Affected_Emp_Code;
    private EditText edt_ResolutionSolution, edt_ResolutionSummary;
    private String TELLEVIA_User_Type, strUserName;
    private String Incident_Status, Affected_Emp_Code_Search, UserNameType;
    int bool_accept_reject;
    int inte_accept_reject;
    public final String SOAP_ACTION_UPDATE_RESOLUTION_ADMIN = "http://tempuri.org/UpdateProblemAddResolution";
    public final String OPERATION_NAME_UPDATE_RESOLUTION_ADMIN = "UpdateProblemAddResolution";
    public final String NAMESPACE = "http://tempuri.org/";
    ProgressDialog pd, pd_status_chng, pd_resolution;
    SharedPreferences sp_url;
    EditText edt_solution, edt_summary;
    /**
     * Holds the envelope response, or the exception text when the call fails; nothing here reads
     * it except the log line.
     */
    Object response_insert_resolution = null, obj_change_status = null;
    /**
     * Solution and Summary are trimmed copies of the two edit texts, taken at click time and read
     * by the background task.
     */
    String Solution = null, Summary = null, service_req_summary = "", service_req_solution = "";
    private Locale myLocale;
    private String spinner_text, strCurrentDate = null;
    Dialog dialog, dialog_resolution, dialog_loading;
    ImageButton submit;
    TextView txtFileName;

    /**
     * Request codes. The camera button sets REQUEST_CAMERA to 1 and SELECT_FILE to 0, and the
     * gallery button does the reverse, so the code just used is the one that is 1. Both start at 0
     * until a button is pressed.
     */
    private static int SELECT_FILE;
    private static int REQUEST_CAMERA;
    /**
     * Static, so it is shared by every instance of this activity in the process; onCreate clears
     * it so an image from an earlier visit is not sent.
     */
    private static String captureImagePath = null;
    /**
     * Base64 text of the JPEG bytes that becomes the fdata parameter; null means no encoded image
     * is ready.
     */
    private static String convertBase64String = null;
    private ImageView showImg = null;
    /**
     * Bitmap decoded from the picked or captured image; the gallery branch reassigns it while it
     * shrinks the picture.
     */
    Bitmap mBitmap;
    /**
     * Name sent as file_name, with "Android_" in front. For a gallery pick it is the last path
     * segment; for a camera shot it becomes the random number plus ".jpg".
     */
    private Object imageName = null;
    private Object imageName1 = null;
    Object data = "Select Process";
    LinearLayout llattached;
    private Dialog dialog_att;
    /**
     * Segments of captureImagePath split on "/". The last element gives the file name.
     */
    private ArrayList save_Path = new ArrayList<>();

    public ArrayList getSave_Path() {
        return save_Path;
    }

    String camerapathfile, picture_not_taken = "Picture was not taken", please_image = "Please upload image..";
    /**
     * Random number from 0 to 9999, drawn after each camera capture and used as the camera upload
     * name.
     */
    int fileName;
    /**
     * Sent as the pic parameter: 1 when an image path is set at submit time, otherwise 0.
     */
    int ImageAttachment;
    /**
     * Task status read from preferences; the value "Not Closed" (case ignored) adds a reminder to
     * the success dialog.
     */
    String checkTaskStatus;
    boolean atpref;

    @Override
    protected void onDestroy() {
        // Closes the loading box if the activity goes away while the request is still running, so
        // no window is left attached to a dead activity.
        if (dialog_loading != null && dialog_loading.isShowing()) {
            dialog_loading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the request codes after recreation so that the result of a camera or gallery
        // intent started before the restart still matches a branch in onActivityResult.
        if (savedInstanceState != null) {
            REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
            SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
        }
        setContentView(R.layout.incident_resolution);

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.action_bar_text);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) findViewById(R.id.mytext);
        mTitle.setText("New Resolution");

        edt_ResolutionSolution = (EditText) findViewById(R.id.edtResolutionSolution);
        edt_ResolutionSummary = (EditText) findViewById(R.id.edtResolutionSummary);

        btn_OpenResolution = (Button) findViewById(R.id.btnOpenResolution);

        llattached = (LinearLayout) findViewById(R.id.llAttachImage);
        showImg = (ImageView) findViewById(R.id.showImg);
        txtFileName = (TextView) findViewById(R.id.txtFileName);

        // Each setting falls back to "iit" when its preference key is missing.
        sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
        SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").trim();
        Log.v("URL", SOAP_ADDRESS + "");

        SharedPreferences sp = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
        TELLEVIA_User_Type = sp.getString("TELLEVIA_USERTYPE_SAVE", "iit");

        SharedPreferences sp_Inc_ID = getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
        // Both values are stored in the same "Inc_ID" preferences file under different keys.
        Problem_ID = sp_Inc_ID.getString("spf_Inc_ID_Save", "iit");
        Incident_Status = sp_Inc_ID.getString("spf_Inc_Status_Save", "iit").trim();


        SharedPreferences spf_view = getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
        Affected_Emp_Code = spf_view.getString("Affected_Emp_Code_Save", "iit");

        SharedPreferences sp_CreateUsertype = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
        UserNameType = sp_CreateUsertype.getString("UserType_Save", "iit");

        SharedPreferences sp_CreateUserSearch = getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
        Affected_Emp_Code_Search = sp_CreateUserSearch.getString("spf_CreateUserSearch_Save", "iit");
        SharedPreferences spf = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
        strUserName = spf.getString("USERNAME_SAVE", "iit");
        Log.i("USERNAME:", strUserName);

        //To check Task Status
        SharedPreferences sp_task_status = getSharedPreferences("Task_Status", Context.MODE_PRIVATE);
        checkTaskStatus = sp_task_status.getString("Task_Status_Save", "iit");
        Log.v("Task Status:", checkTaskStatus + "");

        //Tomorrow's date
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // Adds one day to the current date, so strCurrentDate holds tomorrow in MM/dd/yyyy form,
        // e.g. 03/14/2025 from a 03/13 start.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        strCurrentDate = dateFormat.format(cal.getTime());
        Log.i("Current Date : ", strCurrentDate + "");

        Log.v("V0", TELLEVIA_User_Type.toString() + "");
        Log.v("V1", Affected_Emp_Code.toString() + "");
        Log.v("V2", UserNameType.toString() + "");
        Log.v("V3", Affected_Emp_Code_Search.toString() + "");
        Log.v("V4", Problem_ID.toString() + "");
        Log.v("V5", Incident_Status.toString() + "");


        //To Add new Resolution
        btn_OpenResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Both fields are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                Solution = edt_ResolutionSolution.getText().toString().trim();
                Summary = edt_ResolutionSummary.getText().toString().trim();

                if (Solution.length() > 0 && Summary.length() > 0) {
                    try {
                        // A non-null path means an image is attached; its last segment becomes the
                        // default upload name.
                        if (captureImagePath != null) {
                            StringTokenizer path_name = new StringTokenizer(
                                    captureImagePath.trim(), "/");

                            // Cleared first so segments from an earlier submit do not stay in the
                            // list and shift which element is last.
                            save_Path.clear();

                            while (path_name.hasMoreElements()) {
                                String str = path_name.nextElement().toString();
                                save_Path.add(str);
                            }

                            // Example: "/storage/emulated/0/DCIM/IMG_1.jpg" splits into five
                            // segments, and the last one, "IMG_1.jpg", becomes imageName.
                            imageName = getSave_Path().get(
                                    save_Path.size() - 1);

                            Log.d("ImageName", ""
                                    + getSave_Path().get(
                                    save_Path.size() - 1));

                            // SELECT_FILE is 0 only after the camera button was used. The camera
                            // always writes SMART.jpg, so the name is replaced by the random
                            // number, e.g. 4821 gives "4821.jpg", which the task sends as
                            // "Android_4821.jpg".
                            if (SELECT_FILE == 0) {

                                imageName1 = imageName + ".jpg";
                                imageName = null;
                                imageName = fileName + ".jpg";

                            }

                            // The flag is set before execute so the background task reads the
                            // right value.
                            ImageAttachment = 1;
                            new HttpTaskUpdateResolutionAdmin().execute();
                        } else {
                            ImageAttachment = 0;
                            new HttpTaskUpdateResolutionAdmin().execute();
                        }


                    } catch (Exception e) {
                        // Any failure while deriving the name is shown as a toast, and no request
                        // is started.
                        Toast.makeText(getApplicationContext(),
                                "" + e.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Summary and Description", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //To Attach Image or Solution Proof
        llattached.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Works as a toggle: while an image is attached, tapping removes it and restores
                // the placeholder; otherwise tapping opens the camera/gallery chooser.
                if (captureImagePath != null) {
                    txtFileName.setText("Attach Image");
                    mBitmap = null;
                    convertBase64String = null;
                    captureImagePath = null;
                    showImg.setImageResource(R.drawable.img_camera_gallery);
                } else {
                    DialogAlertAttach();
                }
            }
        });
        // Resets the static attachment fields on every creation, because static values would
        // otherwise carry a picture over from an earlier instance of this screen.
        txtFileName.setText("Attach Image");
        mBitmap = null;
        convertBase64String = null;
        captureImagePath = null;
        showImg.setImageResource(R.drawable.img_camera_gallery);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore at the top of onCreate.
        outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
        outState.putInt("SELECT_FILE", SELECT_FILE);
    }


    // Display Image Or CAMERA dialog
    public void DialogAlertAttach() {
        // A new dialog is built on each call, each offering a camera button and a gallery button.
        dialog = new Dialog(ProblemOpenResolution.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_attach);

        Button camerabtn = (Button) dialog.findViewById(R.id.btnCamera);
        camerabtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the previous picture before starting, so a cancelled capture leaves no
                // attachment behind.
                mBitmap = null;
                convertBase64String = null;
                captureImagePath = null;
                imageName = null;
                // REQUEST_CAMERA becomes 1 and SELECT_FILE 0, so onActivityResult runs the camera
                // branch and the submit handler later renames the file.
                REQUEST_CAMERA = 1;
                SELECT_FILE = 0;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes the full-size photo to this fixed file in the app's
                // picture directory, replacing the previous shot.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SMART.jpg");
                // The content URI comes from the FileProvider registered under
                // "com.tellevia.android", since the camera app cannot open a path inside this
                // app's storage.
                Uri uri = FileProvider.getUriForFile(ProblemOpenResolution.this.getApplication(), "com.tellevia.android", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Grants the camera app write access to that URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
                dialog.dismiss();
            }
        });
        Button galerybtn = (Button) dialog.findViewById(R.id.btnGallery);
        galerybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBitmap = null;
                convertBase64String = null;
                captureImagePath = null;
                imageName = null;
                // Gallery mode: SELECT_FILE becomes 1, which onActivityResult checks and which
                // stops the camera rename at submit.
                REQUEST_CAMERA = 0;
                SELECT_FILE = 1;
                // Limits the pick to images, wrapped in a chooser titled "Select File".
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                dialog.cancel();

            }
        });
        dialog.show();
    }

    //Capture Image from Camera or Gallery.
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The requestCode is compared with the static fields, which the buttons set to 1 for the
        // mode in use and 0 for the other.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {

                // Searches the pictures directory for SMART.jpg. If it is not there, f stays the
                // directory itself and decoding fails into the catch below.
                File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("SMART.jpg")) {
                        f = temp;
                        break;
                    }
                }

                // Stores the path before decoding; the catch sets it back to null if anything
                // fails.
                captureImagePath = f.toString();

                try {

                    BitmapFactory.Options ops = new BitmapFactory.Options();

                    // Decodes at a quarter of the width and height, e.g. 4000x3000 becomes
                    // 1000x750, which keeps memory use low.
                    ops.inSampleSize = 4;


                    ops.inJustDecodeBounds = false;


                    mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), ops);

                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(f.getAbsolutePath());
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // Reads the EXIF orientation so the photo can be turned upright; values other
                    // than the three rotations leave the matrix as identity.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    Matrix matrix = new Matrix();

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:

                            matrix.setRotate(90);

                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:

                            matrix.setRotate(180);

                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:

                            matrix.setRotate(270);

                            break;

                    }

                    // Copies the bitmap through the rotation matrix with filtering; with an
                    // identity matrix the copy keeps the same pixels.
                    Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(),

                            matrix, true);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    // The rotated photo is compressed to JPEG at quality 50, and those bytes are
                    // what the server receives.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

                    byte[] imageBytes = baos.toByteArray();

                    // Base64 with android.util.Base64 DEFAULT flags, which break lines; the
                    // gallery branch uses the project's Base64 class instead.
                    convertBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);

                    Log.v("Base64", convertBase64String + "");

                    showImg.setImageBitmap(bitmap);

                    txtFileName.setText("Remove Image");

                    // Draws a new random upload name after each successful capture; the printed
                    // number is drawn separately from the stored one.
                    Random rr = new Random();
                    System.out.printf("%04d%n", rr.nextInt(10000));
                    fileName = rr.nextInt(10000);

                } catch (Exception e) {
                    // Any failure clears the path and encoded data, so submit sends no attachment
                    // (pic becomes 0).
                    e.printStackTrace();
                    convertBase64String = null;
                    captureImagePath = null;
                    Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == SELECT_FILE) {
            // The gallery branch needs a readable file path. Without one, or if it cannot be
            // decoded, the path is cleared and the method returns early.
            if (resultCode == Activity.RESULT_OK) {

                // The content URI is resolved to a file path through the DATA column, and later
                // steps read that path directly.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};

                // managedQuery ties the cursor to this activity's lifecycle. A null cursor or a
                // missing DATA column gives index -1 and so a null path.
                Cursor cursor = managedQuery(selectedImage, filePath,
                        null, null, null);

                int column_index = cursor == null ? -1 : cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);

                captureImagePath = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
                Log.v("Image Path : ", captureImagePath + "");

                mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
                if (mBitmap == null) {
                    captureImagePath = null;
                    Toast.makeText(this, please_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                showImg.setImageBitmap(mBitmap);

                //Re-sized Image Width and Height 1024 Both
                if (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
                    // Both sides must be at least 1024 to enter. Each pass decodes the file again
                    // with a larger inSampleSize and stops once either side drops below 1024.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    while (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
                        options.inSampleSize++;
                        mBitmap = BitmapFactory.decodeFile(captureImagePath, options);
                    }

                    Log.d("Resize: ", "" + options.inSampleSize);
                }

                // Starts at 104 so the first pass, after subtracting 5, compresses at 99. Each
                // later pass lowers quality by 5 (94, 89, …) until the JPEG is under 409600 bytes
                // (400 KiB).
                int quality = 104;
                int size = 409600;
                while (size >= 409600) {
                    ByteArrayOutputStream bm = new ByteArrayOutputStream();
                    quality -= 5;
                    Log.d("Quality: ", "" + quality);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bm);
                    size = bm.toByteArray().length;
                    Log.d("Size: ", "" + size);
                }

                // Fixed cache file name, so each pick overwrites the previous upload copy.
                String uploadPath = new File(getCacheDir(), "resolution_upload.jpg").getAbsolutePath();
                try {
                    // The shrunk, recompressed JPEG is written to a cache file, so the picked
                    // gallery file on the device is left as it was.
                    FileOutputStream out = new FileOutputStream(uploadPath);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("Error on saving file", "" + e);
                }

                try {
                    // Reads the cache file back and sets convertBase64String as a side effect; the
                    // returned string is not used here.
                    fileToBase64(uploadPath);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                System.out.println("Image Path : " + captureImagePath);
                txtFileName.setText("Remove Image");

                // Splits the original gallery path, not the cache copy, so imageName keeps the
                // picked file's own name.
                StringTokenizer path_name = new StringTokenizer(captureImagePath.trim(), "/");

                save_Path.clear();

                while (path_name.hasMoreElements()) {
                    String str = path_name.nextElement().toString();
                    save_Path.add(str);
                }

                imageName = getSave_Path().get(save_Path.size() - 1);

                Log.d("ImageName", "" + getSave_Path().get(save_Path.size() - 1));
            }
        } else {
            // Reached when the request code matches neither static field.
            Toast.makeText(this, picture_not_taken,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, inserts the bitmap into the media
     * store, and returns the URI string that insertImage gave back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        // insertImage stores the bitmap itself, not the compressed bytes; its result string is
        // kept as captureImagePath.
        captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        // The Base64 text comes from the quality-90 bytes, encoded with the project's Base64
        // class.
        convertBase64String = Base64.encodeBytes(bytes.toByteArray());

        Log.v("Image Path : ", convertBase64String + "");


        Log.d("path", captureImagePath + "");


        return Uri.parse(captureImagePath);
    }

    /**
     * Looks up the DATA column of the first row for the URI and returns it as a file path.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        Log.d("filepath", idx + "");
        return cursor.getString(idx);
    }

    /**
     * Reads the whole file, stores its Base64 text in the static field, and returns a second,
     * separate encoding of the same bytes.
     */
    public static String fileToBase64(String file) throws IOException {
        byte[] byteArray = fileToByteArray(file);
        convertBase64String = Base64.encodeBytes(byteArray);
        Log.d("Base64", convertBase64String + "");
        System.out.print(convertBase64String);
        return Base64.encodeBytes(byteArray);
    }

    public static byte[] fileToByteArray(String fileWithPath) throws IOException {
        File file = new File(fileWithPath);
        // The buffer is sized from file.length() cast to int, and the file is read with one read
        // call.
        byte[] byteArray = new byte[(int) file.length()];
        FileInputStream fis = new FileInputStream(file);
        fis.read(byteArray); // read file into byte[]
        fis.close();
        return byteArray;
    }


    /**
     * Returns the file path of the last image in the media store
     */
    public String getOriginalImagePath() {
        // Queries all external images and takes the last row's DATA path, storing it in
        // captureImagePath as well as returning it.
        final String[] imageColumns = {MediaStore.Images.Media.DATA};
        final Cursor imageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
                null, null, null);
        final int columnIndex = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        imageCursor.moveToLast();

        captureImagePath = imageCursor.getString(columnIndex);

        return imageCursor.getString(columnIndex);
    }

    private void dialogDisplayResolution() {
        // Success dialog, not cancelable, so it closes only through its OK button.
        dialog_att = new Dialog(ProblemOpenResolution.this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
        dialog_att.setCancelable(false);
        TextView txtTaskMessage = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);

        // Any status other than "Not Closed" (case ignored) gets the plain message; "Not Closed"
        // adds a reminder to close the tasks.
        if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
            txtTaskMessage.setText("Resolution has been Added Successfully");
        } else {
            txtTaskMessage.setText("Resolution has been Added Successfully." + "\n\n" + "Please close all the Task after Providing Resolution.");
        }

        Button dialogButton = (Button) dialog_att.findViewById(R.id.btnDialogOk);
        dialogButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProblemDetails.class);
                // CLEAR_TOP reuses an existing ProblemDetails in the task and finishes the
                // activities above it, this screen included; NEW_TASK is needed because the intent
                // is built from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog_att.cancel();
            }
        }));
        dialog_att.show();
    }

    //Background thread to update new resolution 
    private class HttpTaskUpdateResolutionAdmin extends AsyncTask<Void, Void, Void> {
        /**
         * Set by either catch in doInBackground and read in onPostExecute on the UI thread.
         */
        boolean resolution_failed;

        @Override
        protected void onPreExecute() {
            // The loading box is held in an activity field so onDestroy can dismiss it.
            dialog_loading = new Dialog(ProblemOpenResolution.this);
            dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_loading.setContentView(R.layout.processing_alert_box);
            dialog_loading.show();
            // Not cancelable, so the user cannot dismiss the loading box while the request runs.
            // onPostExecute or onDestroy closes it.
            dialog_loading.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Builds the UpdateProblemAddResolution request. Every parameter comes from a
                // field filled before execute: preference values, the trimmed texts, and the
                // attachment state.
                SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_UPDATE_RESOLUTION_ADMIN);

                PropertyInfo problem_no = new PropertyInfo();
                problem_no.setName("problem_no");
                problem_no.setValue(Problem_ID);
                problem_no.setType(Integer.class);
                request.addProperty(problem_no);

                PropertyInfo solution = new PropertyInfo();
                solution.setName("solution");
                solution.setValue(Solution);
                solution.setType(String.class);
                request.addProperty(solution);

                PropertyInfo summary = new PropertyInfo();
                summary.setName("summary");
                summary.setValue(Summary);
                summary.setType(String.class);
                request.addProperty(summary);

                // createuser takes the employee code read from the CreateUserSearch preferences.
                PropertyInfo createuser = new PropertyInfo();
                createuser.setName("createuser");
                createuser.setValue(Affected_Emp_Code_Search);
                createuser.setType(String.class);
                request.addProperty(createuser);

                PropertyInfo obj_id = new PropertyInfo();
                obj_id.setName("obj_id");
                obj_id.setValue(Problem_ID);
                obj_id.setType(Integer.class);
                request.addProperty(obj_id);

                // user_id takes the value read from the USERTYPE preferences.
                PropertyInfo user_id = new PropertyInfo();
                user_id.setName("user_id");
                user_id.setValue(UserNameType);
                user_id.setType(String.class);
                request.addProperty(user_id);

                //Image Name Source
                PropertyInfo imgname = new PropertyInfo();
                // Prefixed with "Android_". The value is whatever imageName holds at this point,
                // including a name kept from an earlier pick.
                imgname.setName("file_name");
                imgname.setValue("Android_" + imageName);
                imgname.setType(String.class);
                request.addProperty(imgname);

                //Image FileByte Source
                PropertyInfo convert_img = new PropertyInfo();
                // Base64 JPEG text, or null when no image was prepared.
                convert_img.setName("fdata");
                convert_img.setValue(convertBase64String);
                convert_img.setType(String.class);
                request.addProperty(convert_img);

                //Image Attchment Source
                PropertyInfo img_attchment = new PropertyInfo();
                // 1 or 0, taken from ImageAttachment as set by the submit handler.
                img_attchment.setName("pic");
                img_attchment.setValue(ImageAttachment);
                img_attchment.setType(Integer.class);
                request.addProperty(img_attchment);

                // SOAP 1.1 envelope; dotNet true switches ksoap2 to the serialization style
                // expected by .NET web services.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Posts to the address read from the ConnectURL preferences.
                HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
                // this is the actual part that will call the webservice
                try {
                    // Blocking network call, allowed here because doInBackground runs off the UI
                    // thread.
                    transport.call(SOAP_ACTION_UPDATE_RESOLUTION_ADMIN, envelope);
                    // Get the SoapResult from the envelope body.
                    response_insert_resolution = envelope.getResponse();
                    Log.v("RESPONSE Insert Resolution:", "" + envelope.getResponse().toString().trim());

                } catch (Exception e) {
                    // A transport or parse error keeps its text for the log and marks the attempt
                    // as failed.
                    response_insert_resolution = e.toString();
                    resolution_failed = true;
                    Log.v("Error:", response_insert_resolution + "");
                }
            } catch (Exception e) {
                // Catches errors raised while building the request, so they also count as a
                // failure.
                resolution_failed = true;
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The success dialog is shown unless the call failed; a failure shows a message
            // instead.
            if (isDestroyed()) {
                // Returns at once when the activity is gone, since onDestroy has already dismissed
                // the loading box and no new dialog may be shown.
                return;
            }
            // The loading box is cancelled before either outcome, so it never stays open.
            dialog_loading.cancel();
            if (resolution_failed) {
                Toast.makeText(getApplicationContext(), "Resolution could not be saved. Please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            dialogDisplayResolution();
            Log.v("on post execute", "post execute+++");
        }

    }
}
