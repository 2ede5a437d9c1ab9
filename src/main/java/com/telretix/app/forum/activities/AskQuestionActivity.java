/*
 * Builds the screen for writing a forum question. It starts with the MCQ answer layout shown and
 * wires the question-type picker, time picker and interest screen to their views. Every camera and
 * answer-option icon goes through onClick to checkCamera. On Android 6.0 and later, checkCamera
 * shows a camera/gallery chooser only when camera and storage read permissions are both held;
 * otherwise it requests them, and onRequestPermissionsResult shows the same chooser once both are
 * granted. Below 6.0 the chooser opens at once, and its camera path writes the photo to a
 * timestamped file.
 */
package com.telretix.app.forum.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telretix.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself so the nine image icons can share one handler. The
 * interest, type and time views get their own anonymous listeners instead.
 */
public class AskQuestionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by selectMcqDialog and selectTimeDialog. Each call replaces both fields, so they only
     * ever refer to the most recently built dialog.
     */
    AlertDialog.Builder alert;
    AlertDialog alertDialog;
    TextView timeClick;
    TextView selectedMCQText;
    LinearLayout mcqClick;
    LinearLayout intrest;
    LinearLayout layoutMcq;
    LinearLayout layoutMrq;
    LinearLayout layoutTF;
    ImageView camAClick, camBClick, camCClick, camDClick, camEClick;
    ImageView aClick, bClick, cClick, dClick;
    /**
     * Holds the bare file name first, then the absolute path of the photo target. It is set only
     * on the pre-6.0 camera path.
     */
    private String captured_image;
    private File file;
    /**
     * Tags the runtime permission request so onRequestPermissionsResult can recognise its answer
     * in the switch.
     */
    private static final int PERMISSIONS_REQUEST_ACCOUNTS = 1090;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        mcqClick = findViewById(R.id.ll_mcq_click);
        timeClick = findViewById(R.id.tv_hh_mm_click);
        selectedMCQText = findViewById(R.id.tv_selected_text);
        //Camera Click
        camAClick = findViewById(R.id.iv_cam_opt_a);
        camBClick = findViewById(R.id.iv_cam_opt_b);
        camCClick = findViewById(R.id.iv_cam_opt_c);
        camDClick = findViewById(R.id.iv_cam_opt_d);
        camEClick = findViewById(R.id.iv_cam_opt_e);
        //Options Click
        aClick = findViewById(R.id.iv_opt_a);
        bClick = findViewById(R.id.iv_opt_b);
        cClick = findViewById(R.id.iv_opt_c);
        dClick = findViewById(R.id.iv_opt_d);
        //Layout
        layoutMcq = findViewById(R.id.ll_layout_mcq);
        layoutMrq = findViewById(R.id.ll_layout_mrq);
        layoutTF = findViewById(R.id.ll_layout_true_false);
        //Default Set
        selectedMCQText.setText("MCQ");
        //Default Layout Visible
        layoutMrq.setVisibility(View.GONE);
        layoutMcq.setVisibility(View.VISIBLE);
        layoutTF.setVisibility(View.GONE);
        //Click Options
        camAClick.setOnClickListener(this);
        camBClick.setOnClickListener(this);
        camCClick.setOnClickListener(this);
        camDClick.setOnClickListener(this);
        camEClick.setOnClickListener(this);
        //Click Options
        aClick.setOnClickListener(this);
        bClick.setOnClickListener(this);
        cClick.setOnClickListener(this);
        dClick.setOnClickListener(this);
        // Opening the interest screen pushes a new activity on top, so this one stays in the back
        // stack.
        intrest = findViewById(R.id.ll_intrest);
        intrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskQuestionActivity.this.startActivity(new Intent(AskQuestionActivity.this, IntrestQuestionActivity.class));

            }
        });
        mcqClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMcqDialog();
            }
        });
        timeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimeDialog();
            }
        });
    }

    /**
     * Inflates the type-choice layout with a null parent, which is allowed because AlertDialog
     * supplies its own container. The dialog can be dismissed by back press or an outside tap
     * because it is cancelable.
     */
    private void selectMcqDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mcq, null);
        RadioButton true_false = view.findViewById(R.id.true_false);
        alert = new AlertDialog.Builder(this);
        alert.setView(view);
        alertDialog = alert.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Builds hour and minute label lists that start with an "HH" or "MM" placeholder at index 0.
     * The time values are shifted by one, so hour 5 sits at index 6.
     */
    private void selectTimeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_more_post, null);
        ArrayList<String> arHours = new ArrayList<>();
        ArrayList<String> arMinute = new ArrayList<>();
        arHours.add("HH");
        arMinute.add("MM");
        // The hour list ends up with 25 entries (the placeholder plus 0 to 23), and the minute
        // list below with 61 entries (the placeholder plus 0 to 59).
        for (int l = 0; l < 24; l++) {
            arHours.add(String.valueOf(l));
        }
        for (int l = 0; l < 60; l++) {
            arMinute.add(String.valueOf(l));
        }
        ArrayAdapter<String> adapterHour = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, arHours);
        adapterHour.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> adapterMinutes = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, arMinute);
        adapterMinutes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        alert = new AlertDialog.Builder(this);
        alert.setView(view);
        alertDialog = alert.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // All nine cases do the same thing: which icon was tapped is not recorded. Any other view
        // ID falls through with no action.
        switch (v.getId()) {
            //Camera
            case R.id.iv_cam_opt_a:
                checkCamera();
                break;
            case R.id.iv_cam_opt_b:
                checkCamera();
                break;
            case R.id.iv_cam_opt_c:
                checkCamera();
                break;
            case R.id.iv_cam_opt_d:
                checkCamera();
                break;
            case R.id.iv_cam_opt_e:
                checkCamera();
                break;
            //Options
            case R.id.iv_opt_a:
                checkCamera();
                break;
            case R.id.iv_opt_b:
                checkCamera();
                break;
            case R.id.iv_opt_c:
                checkCamera();
                break;
            case R.id.iv_opt_d:
                checkCamera();
                break;
        }
    }

    public void checkCamera() {
        // Runtime permissions only exist from API 23 (M). Below that they are granted at install,
        // so the else branch skips the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionCameraGallery()) {
                Log.e("Camera", "permission Granted");
                final Dialog dialog = new Dialog(AskQuestionActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.chooser_dialogue);
                final LinearLayout cameraParent = dialog.findViewById(R.id.ll_camera_parent);
                final LinearLayout galleryParent = dialog.findViewById(R.id.ll_gallery_parent);
                TextView txtChoose = dialog.findViewById(R.id.txt_ChooseOptionsText);
                final TextView camera = dialog.findViewById(R.id.camera_button);
                final TextView gallery = dialog.findViewById(R.id.gallery_button);

                cameraParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // No EXTRA_OUTPUT is set here, so the camera app decides where the image
                        // goes. This differs from the pre-6.0 branch below.
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, 1);
                    }
                });
                galleryParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, 2);
                    }
                });

                dialog.show();
            } else {
                requestPermissionCameraGallery();
            }
        } else {
            // Builds the same chooser without any permission check. Both taps dismiss the dialog
            // before starting the next activity so it does not linger underneath.
            final Dialog dialog = new Dialog(AskQuestionActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.chooser_dialogue);
            final LinearLayout cameraParent = dialog.findViewById(R.id.ll_camera_parent);
            final LinearLayout galleryParent = dialog.findViewById(R.id.ll_gallery_parent);

            cameraParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    // Using the current time in milliseconds gives a new name for each capture.
                    // For example, 12345 ms gives "12345.jpg" in the external storage root, and
                    // the next line replaces the name with the full path.
                    captured_image = System.currentTimeMillis() + ".jpg";
                    file = new File(Environment.getExternalStorageDirectory(), captured_image);
                    captured_image = file.getAbsolutePath();
                    Uri outputFileUri = Uri.fromFile(file);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(cameraIntent, 1);
                }
            });
            galleryParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickerIntent, 2);
                }
            });
            dialog.show();
        }
    }

    /**
     * Returns true only when both CAMERA and READ_EXTERNAL_STORAGE are granted. A missing storage
     * permission returns false right away; a missing camera permission alone clears the flag that
     * is returned at the end.
     */
    private boolean checkPermissionCameraGallery() {
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", true + "");
            granted = false;
        }

        // This check runs even when the camera check has already failed, so both outcomes are
        // logged before the method returns.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", granted + "");
            return false;
        }
        return granted;
    }

    /**
     * Always asks for both permissions, even if one is already held. The system skips prompts for
     * permissions that were already granted but still reports them in the results.
     */
    private void requestPermissionCameraGallery() {
        final List<String> permissionsList = new ArrayList<>();

        permissionsList.add(Manifest.permission.CAMERA);

        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The order CAMERA, then READ_EXTERNAL_STORAGE, fixes the order of grantResults, which
        // onRequestPermissionsResult reads by index.
        ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSIONS_REQUEST_ACCOUNTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCOUNTS:
                // An interrupted request delivers empty results
                if (grantResults.length < 2) {
                    break;
                }

                // Index 0 is CAMERA and index 1 is READ_EXTERNAL_STORAGE, following the order in
                // which requestPermissionCameraGallery added them.
                boolean accountAccepted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                boolean smsAccepted = (grantResults[1] == PackageManager.PERMISSION_GRANTED);

                // The chooser appears only when both are granted. If either is denied, nothing is
                // shown and the user must tap an icon again, which calls checkCamera and asks
                // again. The camera path here sets no output file, like the API 23+ branch of
                // checkCamera.
                if ((accountAccepted && smsAccepted)) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.chooser_dialogue);
                    final LinearLayout cameraParent = dialog.findViewById(R.id.ll_camera_parent);
                    final LinearLayout galleryParent = dialog.findViewById(R.id.ll_gallery_parent);

                    cameraParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, 1);
                        }
                    });
                    galleryParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(photoPickerIntent, 2);
                        }
                    });
                    dialog.show();

                }
        }
    }
}
