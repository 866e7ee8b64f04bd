/*
 * Lets the user add a summary and details note to the problem whose ID is kept in shared
 * preferences, optionally attach one photo from the camera or the gallery, and send it all through
 * the SOAP operation InsertActivityNodes. onCreate reads the server address and user values from
 * several preference files. onActivityResult turns the chosen image into a Base64 string in the
 * static convertBase64String and a path in captureImagePath. The submit click reads that state to
 * set the attachment flag and file name and then runs CreateActTask. A response of "true" opens a
 * dialog that leads to ProblemActivityDetails.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * One instance handles the submit button and the attach area through the single onClick below.
 * Image state is kept partly in static fields, so it lasts longer than any one instance.
 */
public class ProblemActivityNotesCreate extends Activity implements
        OnClickListener {

    private Button btn_ActivitySubmit;
    private EditText edt_ActivitySummary, edt_ActivitySolution;
    public final String SOAP_ACTION_INS = "http://tempuri.org/InsertActivityNodes";
    public final String OPERATION_NAME_INS = "InsertActivityNodes";
    public final String NAMESPACE = "http://tempuri.org/";
    /**
     * Endpoint for HttpTransportSE, read in onCreate from the "ConnectURL" preferences. It falls
     * back to "iit" when no value was saved.
     */
    public String SOAP_ADDRESS;
    String strActSummary, strActSolution;
    ProgressDialog pd;
    private String activitySummary = "";
    private String activityDetails = "";
    SharedPreferences sp_url;
    Dialog dialog_loading;
    private static TextView txt_ActivityNotesDisply;
    private static ListView listView_GetActivityNotes;
    String strResponse;
    /**
     * Filled from separate preference files in onCreate, each defaulting to "iit". Only
     * Problem_ID, UserNameType and UserName go into the SOAP request.
     */
    String TELLEVIA_User_Type, Problem_ID,Incident_Status, Affected_Emp_Code, UserNameType,
            Affected_Emp_Code_Search, UserName;
    TextView txtIncidentRequestId;
    private ImageView showImg=null;
    private Object imageName=null;
    private Object imageName1=null;
    /**
     * Both start at 0. The attach dialog sets one of them to 1 just before launching its picker
     * with code 1. onActivityResult then finds the source by comparing the returned code against
     * these current values.
     */
    private static int REQUEST_CAMERA = 0, SELECT_FILE = 0;
    /**
     * A non-null value means an image is attached. It switches the attach area between "attach"
     * and "remove" and makes submit send pic = 1.
     */
    private static String captureImagePath = null;
    Bitmap mBitmap;
    /**
     * The Base64 image text sent as "fdata". It is static so the static fileToBase64 can set it,
     * and it is cleared whenever the attached image is removed or replaced.
     */
    private static String convertBase64String = null;
    LinearLayout llattached;
    TextView txtFileName;
    ImageButton submit;
    /**
     * Sent as "pic": 1 when submit found an attached image, 0 otherwise.
     */
    int ImageAttachment;
    /**
     * Random number from 0 to 9999 taken after each camera capture. It becomes the upload name,
     * e.g. 4821 gives "Android_4821.jpg".
     */
    int fileName;
    private Locale myLocale;
    Dialog dialog;
    private Dialog dialog_att;
    Object data = "Select Process";
    String camerapathfile;
    boolean atpref;
    String picture_not_taken = "Picture was not taken";
    String please_image = "Please upload image..";
    /**
     * Returns the live list itself, so callers see and share the segments of the most recent image
     * path.
     */
    public ArrayList getSave_Path() {
        return save_Path;
    }

    /**
     * Path segments of the last image path split on "/". Its final element is taken as the image
     * name.
     */
    private ArrayList save_Path = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the two request codes after the activity is recreated, so a picker result that
        // arrives afterwards still matches its branch in onActivityResult.
        if (savedInstanceState != null) {
            REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
            SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
        }
        setContentView(R.layout.problem_activity_notes);
        final ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.action_bar_text);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        TextView mytext = (TextView) findViewById(R.id.mytext);
        mytext.setText("New Activity");
        btn_ActivitySubmit = (Button) findViewById(R.id.btnActivitySubmit);
        edt_ActivitySummary = (EditText) findViewById(R.id.edtActivitySummary);
        edt_ActivitySolution = (EditText) findViewById(R.id.edtActivitySolution);
        txtIncidentRequestId = (TextView) findViewById(R.id.txtIncidentRequestId);
        btn_ActivitySubmit.setOnClickListener(this);
        llattached = (LinearLayout) findViewById(R.id.llAttachImage);
        showImg=(ImageView) findViewById(R.id.showImg);
       txtFileName=(TextView) findViewById(R.id.txtFileName);

        // get data from Shared preference
        sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
        // trim() drops stray whitespace around the stored URL before it is used as the transport
        // address.
        SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
                .trim();
        Log.v("URL", "" + SOAP_ADDRESS);

        SharedPreferences spf_getTELLEVIA_UserType = getSharedPreferences(
                "TELLEVIA_USERTYPE", MODE_PRIVATE);
        TELLEVIA_User_Type = spf_getTELLEVIA_UserType.getString(
                "TELLEVIA_USERTYPE_SAVE", "iit");

        SharedPreferences spf_Inc_ID = getSharedPreferences("Inc_ID",
                MODE_PRIVATE);
        Problem_ID = spf_Inc_ID.getString("spf_Inc_ID_Save", "iit");
        Incident_Status= spf_Inc_ID.getString("spf_Inc_Status_Save", "iit");

        SharedPreferences SPrefrence = getSharedPreferences(
                "Affected_Emp_Code", MODE_PRIVATE);
        Affected_Emp_Code = SPrefrence.getString("Affected_Emp_Code_Save",
                "iit");

        SharedPreferences getUserName = getSharedPreferences("USERTYPE",
                MODE_PRIVATE);
        UserNameType = getUserName.getString("UserType_Save", "iit");

        SharedPreferences spf_getCreate_UserSearch = getSharedPreferences(
                "CreateUserSearch", MODE_PRIVATE);
        Affected_Emp_Code_Search = spf_getCreate_UserSearch.getString(
                "spf_CreateUserSearch_Save", "iit");

        SharedPreferences spf_get_UserName = getSharedPreferences("USERNAME",
                MODE_PRIVATE);
        UserName = spf_get_UserName.getString("USERNAME_SAVE", "iit");

        Log.v("V0", "" + TELLEVIA_User_Type.toString());
        Log.v("V1", "" + Affected_Emp_Code.toString());
        Log.v("V2", "" + UserNameType.toString());
        Log.v("V3", "" + Affected_Emp_Code_Search.toString());
        Log.v("V4", "" + Problem_ID.toString());
        Log.v("V5", "" + UserName.toString());

        // Shows the problem ID the note will be filed under; the same value is later sent as
        // Ticket_No.
        txtIncidentRequestId.setText(Problem_ID);

        llattached.setOnClickListener(this);
        txtFileName.setText("Attach Image");
        // The image fields are static and outlive earlier instances, so they are cleared here to
        // start each new screen with no attachment.
        mBitmap=null;
        convertBase64String = null;
        captureImagePath = null;
        showImg.setImageResource(R.drawable.img_camera_gallery);
    }

    /**
     * Only the two request codes are saved. The image itself and the typed text are not put in the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
        outState.putInt("SELECT_FILE", SELECT_FILE);
    }

    /**
     * A loading dialog still on screen when the activity is destroyed would leak its window, so it
     * is dismissed first.
     */
    @Override
    protected void onDestroy() {
        if (dialog_loading != null && dialog_loading.isShowing()) {
            dialog_loading.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds a title-less dialog that offers the camera or the gallery as the image source. Each
     * choice first clears any earlier image state.
     */
    public void DialogAlertAttach() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_attach);
        Button btn_Camera = (Button) dialog.findViewById(R.id.btnCamera);
        btn_Camera.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mBitmap=null;
                convertBase64String = null;
                captureImagePath = null;
                imageName=null;
                // The camera is launched with code 1 and REQUEST_CAMERA becomes 1, so the result
                // matches the first branch of onActivityResult. Setting SELECT_FILE to 0 keeps the
                // gallery branch from matching and later marks the upload as a camera image in
                // onClick.
                REQUEST_CAMERA = 1;
                SELECT_FILE = 0;
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Every capture goes to the same SMART.jpg in the app's own pictures directory, so
                // a new photo overwrites the previous one.
                File file= new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"SMART.jpg");
                // FileProvider gives the camera app a content URI instead of a raw file path. The
                // authority string must match a provider declared with that authority.
                Uri uri= FileProvider.getUriForFile(getApplication(),"com.tellevia.android",file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the receiving camera app write the photo into the URI it was handed.
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
                dialog.dismiss();
            }
        });
        Button btn_Gallery = (Button) dialog.findViewById(R.id.btnGallery);
        btn_Gallery.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mBitmap=null;
                convertBase64String = null;
                captureImagePath = null;
                imageName=null;
                // Mirror of the camera button: the gallery is launched with code SELECT_FILE = 1
                // while REQUEST_CAMERA is 0. The result therefore skips the camera branch and
                // matches the gallery branch.
                REQUEST_CAMERA = 0;
                SELECT_FILE = 1;
                Intent galleryIntent = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(galleryIntent, "Select File"),
                        SELECT_FILE);

                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Decodes, resizes and Base64-encodes the returned image. If it succeeds, captureImagePath and
     * convertBase64String are set and the label changes to "Remove Image". Which branch runs
     * depends on the codes set by the attach dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent resultData) {
        // The camera branch is tested first. A camera result that is not RESULT_OK falls through
        // silently, with no toast.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK ) {
                // Searches the pictures directory for SMART.jpg. If it is absent, file stays the
                // directory itself, decodeFile returns null, and createBitmap throws into the
                // catch below.
                File file= new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
                for (File temp : file.listFiles()) {
                    if (temp.getName().equals("SMART.jpg")) {
                        file = temp;
                        break;
                    }
                }
                captureImagePath=file.toString();
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // Decodes at a quarter of each side to limit memory: a 4000x3000 photo becomes
                    // 1000x750.
                    bitmapOptions.inSampleSize=4;
                    bitmapOptions.inJustDecodeBounds = false;
                    mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
                            bitmapOptions);
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(file.getAbsolutePath());
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // A missing orientation tag gives ORIENTATION_UNDEFINED. That hits the default
                    // case and leaves the identity matrix, so the image is not rotated.
                    int orientation = exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);

                    Matrix matrix = new Matrix();
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.setRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.setRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.setRotate(270);
                            break;
                        default:
                            break;
                    }

                    // the rotated copy is shown and uploaded; mBitmap keeps the decoded original
                    Bitmap rotatedBitmap = Bitmap.createBitmap(
                            mBitmap,
                            0,
                            0,
                            mBitmap.getWidth(),
                            mBitmap.getHeight(),
                            matrix,
                            true
                    );
                    // The camera image is sent at JPEG quality 50, straight from memory, without
                    // the size loop used for gallery images.
                    ByteArrayOutputStream imageArray = new ByteArrayOutputStream();
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, imageArray);
                    byte[] imageByteArray = imageArray.toByteArray();

                    // DEFAULT flags wrap the encoded text into lines. This string is exactly what
                    // is sent as fdata.
                    convertBase64String = android.util.Base64.encodeToString(
                            imageByteArray,
                            android.util.Base64.DEFAULT);
                    Log.v("Base64","" +convertBase64String);
                    showImg.setImageBitmap(rotatedBitmap);
                    txtFileName.setText("Remove Image");
                    Random r = new Random();

                    // The printed number and fileName are two separate draws from r.
                    System.out.printf("%04d%n", r.nextInt(10000));
                    fileName=r.nextInt(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                    convertBase64String = null;
                    captureImagePath = null;
                    Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == SELECT_FILE) {
            if (resultCode == RESULT_OK) {
                // In the gallery branch the picked content URI is resolved to a file path through
                // the MediaStore DATA column.
                Uri uri = resultData.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = managedQuery(uri, filePathColumn, null, null,
                        null);
                // A null cursor or a missing column gives -1. A path is then read only when the
                // column exists and the cursor has a first row.
                int column_index = cursor == null ? -1 : cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                captureImagePath = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
                Log.v("Image Path : ", ""+captureImagePath);
                // A missing path or an undecodable file leaves mBitmap null. That shows the upload
                // prompt and returns before any state that depends on the image is set.
                mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
                if (mBitmap == null) {
                    captureImagePath = null;
                    Toast.makeText(this, please_image, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The preview shows the full-size decode, before any downsampling below.
                showImg.setImageBitmap(mBitmap);

                // Downsampling runs only when both sides are at least 1024. Each pass re-decodes
                // the file with the next sample size until one side drops below 1024. For example,
                // 3000x2000 at size 2 decodes to 1500x1000 and the loop stops.
                if( (mBitmap.getWidth() >= 1024) && (mBitmap.getHeight() >= 1024) )
                {
                    BitmapFactory.Options BitmapOptions = new BitmapFactory.Options();
                    BitmapOptions.inSampleSize = 1;
                    // decode again with a larger sample size until the image is below 1024px
                    while( (mBitmap.getWidth() >= 1024) && (mBitmap.getHeight() >= 1024) )
                    {
                        BitmapOptions.inSampleSize++;

                        mBitmap = BitmapFactory.decodeFile(captureImagePath, BitmapOptions);
                    }

                    Log.d("Resize: ", ""+ BitmapOptions.inSampleSize);
                }

                // lower the JPEG quality in steps of 5 until the output is below 400 KB
                int compressQuality = 104;
                // 4096*100 equals 1024*400, so the loop condition holds on entry. The first pass
                // compresses at quality 99, then 94, 89 and so on, until the JPEG is under 409600
                // bytes.
                int streamLength = 4096*100;

                while( streamLength >= (1024 * 400) ) // this is the max image file size
                {
                    ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();

                    compressQuality -= 5;
                    Log.d("Quality: ", ""+ compressQuality);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);

                    byte[] bmpPicByteArray = bmpStream.toByteArray();

                    streamLength   = bmpPicByteArray.length;

                    Log.d("Size: ", "" + streamLength);
                }
                // this section saves the new bitmap file as a copy in the app's cache folder
                File resizedFile = new File(getCacheDir(), new File(captureImagePath).getName());
                try {
                    // The recompressed JPEG is written to the cache copy, leaving the original
                    // gallery file as it was. This has to happen before fileToBase64, which reads
                    // the file from disk, so the uploaded bytes are the reduced ones.
                    FileOutputStream fos = new FileOutputStream(resizedFile);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("Error on saving file", "" + e);
                }

                // this section converts the photo file to base64 for the upload
                try {
                    // Its return value is not used. The call matters for its side effect of
                    // setting convertBase64String from the resized cache file.
                    fileToBase64(resizedFile.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                System.out.println("Image Path : " + captureImagePath);
                txtFileName.setText("Remove Image");
                // Splits the original gallery path on "/" to take the last segment as the name.
                // For example, "/storage/emulated/0/DCIM/a.jpg" gives imageName "a.jpg".
                StringTokenizer st = new StringTokenizer(captureImagePath.trim(),
                        "/");
                save_Path.clear();
                while (st.hasMoreElements()) {
                    String NameStr = "" + st.nextElement();
                    save_Path.add(NameStr);
                }
                imageName = getSave_Path().get(save_Path.size() - 1);
                Log.d("ImageName", ""+getSave_Path().get(save_Path.size() - 1));
            }
        }else {
            // Reached only when the returned code matches neither current request code.
            Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getImageUri - stores the image in the media store and keeps its Base64 form
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        // The JPEG at quality 90 is kept only in memory for the Base64 text.
        // MediaStore.insertImage stores the bitmap separately and returns the URI string, which is
        // kept as captureImagePath.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        captureImagePath = MediaStore.Images.Media.insertImage(
                inContext.getContentResolver(), inImage, "Title", null);

        convertBase64String = Base64.encodeBytes(bytes.toByteArray());
        Log.v("Image Path : ", ""+convertBase64String);
        Log.d("path", ""+captureImagePath);
        return Uri.parse(captureImagePath);
    }

    /**
     * getRealPathFromURI
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null,
                null, null);
        // Reads the first row's DATA column. It expects the URI to resolve to a row that has that
        // column.
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        Log.d("filepath", ""+ Integer.toString(idx));
        return cursor.getString(idx);
    }

    /**
     * method to convert file to BAse64
     * @throws IOException
     */
    public static String fileToBase64(final String paramString)
            throws IOException {
        // The file is read once. convertBase64String is set from that read, and an equal string is
        // returned by encoding the same bytes again.
        byte[] arrayOfByte = fileToByteArray(paramString);
        convertBase64String =Base64.encodeBytes(arrayOfByte);
        Log.d("Base64", ""+convertBase64String);
        System.out.print(convertBase64String);
        return Base64.encodeBytes(arrayOfByte);
    }

    /**
     * method to convert file tO byte array
     * @throws IOException
     */
    public static byte[] fileToByteArray(final String paramString)
            throws IOException {
        byte[] arrayOfByte = null;
        File file = new File(paramString);
        // The array is sized to the file length cast to int and filled by one read call on the
        // stream.
        arrayOfByte = new byte[(int) file.length()];
        FileInputStream localFileInputStream = new FileInputStream(file);
        localFileInputStream.read(arrayOfByte);
        localFileInputStream.close();
        return arrayOfByte;
    }

    /**
     * Takes the DATA path of the last row of all external images in the default order and stores
     * it as captureImagePath.
     */
    public String getOriginalImagePath() {
        String[] imageColumns = { MediaStore.Images.Media.DATA };
        String imageOrderBy = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = managedQuery(uri, imageColumns, null, null,
                imageOrderBy);

        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToLast();
        captureImagePath = cursor.getString(column_index);
        return cursor.getString(column_index);
    }

    private void dialogDisplayResolution() {
         dialog_att = new Dialog(this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
        // Not cancelable, so the user can only leave through OK, which moves on to the details
        // screen.
        dialog_att.setCancelable(false);
        TextView dialog_txtId = (TextView) dialog_att
                .findViewById(R.id.txtDialogIncidentId);
        dialog_txtId.setText("Activity has been Added successfully");
        Button dialog_btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
        dialog_btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),
                        ProblemActivityDetails.class);
                // With CLEAR_TOP, an instance of ProblemActivityDetails already in the task is
                // brought forward and the activities above it are removed.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                dialog_att.cancel();
            }
        });
        dialog_att.show();
    }

    @Override
    public void onClick(View v) {
        // Submit needs both trimmed fields to be non-empty. Their values stay in activitySummary
        // and activityDetails, which lets a failed send put them back even though the boxes are
        // cleared at once.
        if (v.getId() == R.id.btnActivitySubmit) {
            activitySummary = edt_ActivitySummary.getText().toString().trim();
            activityDetails = edt_ActivitySolution.getText().toString().trim();
            if (activitySummary.length() > 0 && activityDetails.length() > 0) {
                try {
                    if (captureImagePath != null) {
                        StringTokenizer st = new StringTokenizer(captureImagePath.trim(),
                                "/");

                                /*
                                 * Here we are taking the image name from the
                                 * captureImagePath
                                 */
                        save_Path.clear();
                        while (st.hasMoreElements()) {
                            String NameStr = "" + st.nextElement();
                            save_Path.add(NameStr);
                        }
                        // The name is taken again from the current path here, because a camera
                        // capture never filled save_Path.
                        imageName = getSave_Path().get(save_Path.size() - 1);
                        Log.d("ImageName", ""+getSave_Path().get(save_Path.size() - 1));

                        // SELECT_FILE is 0 after a camera pick, so the fixed SMART name is
                        // replaced by the random number. For example, fileName 4821 gives
                        // "4821.jpg", while imageName1 gets "SMART.jpg.jpg". A gallery pick keeps
                        // its own file name.
                        if(SELECT_FILE==0){
                            imageName1=imageName+".jpg";
                            imageName=null;
                            imageName = fileName+".jpg";
                        }
                        ImageAttachment = 1;
                        new CreateActTask().execute();
                        edt_ActivitySolution.setText("");
                        edt_ActivitySummary.setText("");
                    }else{

                        // Without an image, "pic" is 0. file_name is still built from whatever
                        // imageName last held, and fdata from convertBase64String.
                        ImageAttachment = 0;
                        new CreateActTask().execute();
                        edt_ActivitySolution.setText("");
                        edt_ActivitySummary.setText("");

                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "" + e.toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        "Enter summary and description", Toast.LENGTH_SHORT)
                        .show();
            }
        }else if (v.getId() == R.id.llAttachImage) {
            // The attach area works as a toggle: it opens the source dialog when nothing is
            // attached, and otherwise drops the current image and restores the placeholder icon.
            if (captureImagePath==null){
                DialogAlertAttach();
            } else {
                txtFileName.setText("Attach Image");
                 mBitmap = null;
                convertBase64String=null;
                captureImagePath=null;
                showImg.setImageResource(R.drawable.img_camera_gallery);

            }
        }
    }

    /**
     * onPreExecute shows a blocking dialog, doInBackground makes the SOAP call using fields set by
     * onClick, and onPostExecute handles the result on the UI thread.
     */
    public class CreateActTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            dialog_loading = new Dialog(ProblemActivityNotesCreate.this);
            dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_loading.setContentView(R.layout.processing_alert_box);
            dialog_loading.show();
            // Not cancelable, so the user cannot dismiss it while the request is in flight;
            // onPostExecute closes it.
            dialog_loading.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                SoapObject request = new SoapObject(NAMESPACE,
                        OPERATION_NAME_INS);

                // Problem_ID is read from preferences as a String but declared here with an
                // Integer type.
                PropertyInfo Ticket_No = new PropertyInfo();
                Ticket_No.setName("Ticket_No");
                Ticket_No.setValue(Problem_ID);
                Ticket_No.setType(Integer.class);
                request.addProperty(Ticket_No);

                PropertyInfo order_types = new PropertyInfo();
                order_types.setName("order_types");
                // order_types and company are fixed at 2 and 100 on every request.
                order_types.setValue(2);
                order_types.setType(Integer.class);
                request.addProperty(order_types);

                PropertyInfo summary = new PropertyInfo();
                summary.setName("summary");
                summary.setValue(activitySummary);
                summary.setType(String.class);
                request.addProperty(summary);

                PropertyInfo activity_details = new PropertyInfo();
                activity_details.setName("activity_details");
                activity_details.setValue(activityDetails);
                activity_details.setType(String.class);
                request.addProperty(activity_details);

                PropertyInfo login_created = new PropertyInfo();
                login_created.setName("login_created");
                login_created.setValue(UserNameType);
                login_created.setType(String.class);
                request.addProperty(login_created);

                // The same UserNameType value is sent both as login_created and as
                // node_attached_by_userid.
                PropertyInfo node_attached_by_userid = new PropertyInfo();
                node_attached_by_userid.setName("node_attached_by_userid");
                node_attached_by_userid.setValue(UserNameType);
                node_attached_by_userid.setType(String.class);
                request.addProperty(node_attached_by_userid);

                PropertyInfo activity_added = new PropertyInfo();
                activity_added.setName("activity_added");
                activity_added.setValue(UserName); // UserName
                activity_added.setType(String.class);
                request.addProperty(activity_added);

                PropertyInfo company = new PropertyInfo();
                company.setName("company");
                company.setValue(100); // company
                company.setType(Integer.class);
                request.addProperty(company);

                PropertyInfo pic = new PropertyInfo();
                pic.setName("pic");
                pic.setValue(ImageAttachment);
                pic.setType(Integer.class);
                request.addProperty(pic);

                // "Android_" is prefixed to the name chosen in onClick, e.g. "Android_a.jpg" for a
                // gallery file.
                PropertyInfo file_name = new PropertyInfo();
                file_name.setName("file_name");
                file_name.setValue("Android_"+imageName);
                file_name.setType(String.class);
                request.addProperty(file_name);

                PropertyInfo fdata = new PropertyInfo();
                fdata.setName("fdata");
                fdata.setValue(convertBase64String);
                fdata.setType(String.class);
                request.addProperty(fdata);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Marks the envelope for a .NET-style service, matching the tempuri.org namespace
                // used here.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        SOAP_ADDRESS);

                try {
                    // The SOAPAction passed here is the same string as SOAP_ACTION_INS.
                    androidHttpTransport.call(
                            "http://tempuri.org/InsertActivityNodes", envelope);
                    envelope.getResponse();
                    Log.v("RESPONSE  Resolution created:", ""
                            + envelope.getResponse().toString());
                    // strResponse is assigned only when the call and getResponse succeed. Any
                    // exception is logged, or swallowed by the outer catch.
                    strResponse = envelope.getResponse().toString().trim();

                } catch (Exception e) {
                    Log.v("Error:", "" + e.toString());
                }

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the activity was destroyed while the request ran, its dialogs and views can no
            // longer be used, so the result is dropped.
            if (isDestroyed()) {
                return;
            }
            dialog_loading.cancel();
            // The success dialog appears only when the trimmed response is exactly "true". Any
            // other result restores the entered text and shows a message.
            if ("true".equals(strResponse)) {
                dialogDisplayResolution();
            } else {
                edt_ActivitySummary.setText(activitySummary);
                edt_ActivitySolution.setText(activityDetails);
                Toast.makeText(getApplicationContext(),
                        "Activity could not be added", Toast.LENGTH_LONG).show();
            }
            Log.v("on post execute", "post execute+++");
        }
    }
}
