/*
 * Lets the user compose a true/false question, optionally attach one cropped and compressed image,
 * and post it to the forum. onCreate wires the views, and the True/False rows write the chosen
 * answer into the shared options map and answerFlag. A picked image goes through two
 * onActivityResult rounds: first to UCrop, then compression into the multipart part held in
 * imageUrlMultiPath. The send button checks the question text and answerFlag before
 * PostTrue0rFalseQuestion packs the text, options and any attachment into one request. On success
 * it returns to FeedActivity.
 */
package com.telretix.app.forum.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.forum.fragments.ImagePreviewDialogFragment;
import com.telretix.app.forum.model.MrqFeedModel;
import com.telretix.app.forum.model.create_new_post.mcq_data_input_model.McqMrqDataInputModel;
import com.telretix.app.forum.model.create_new_post.simple_mcq_attachment_post_model.SimplePostBaseModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.ui.ImageCompresionUtill;
import com.telretix.app.utils.ImageChooser_Crop;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PermissionUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ImagePreviewDialogFragment.ImagePreviewInterface, so a preview dialog can call back
 * into onSendClicked and onAttachmentSync.
 */
public class TrueFalsePostQuestionActivity extends AppCompatActivity
        implements ImagePreviewDialogFragment.ImagePreviewInterface {

    TextView nextButtonTf;
    ImageView crossButton;
    EditText questionTf;
    FloatingActionButton floatingActionButton_send;
    LinearLayout cameraTf, trueClick, falseClick;
    ImageChooser_Crop imageChooser_crop;
    /**
     * Request code passed with the camera and storage permission request in
     * requestPermissionCameraGallery.
     */
    private static final int PERMISSIONS_REQUEST_ACCOUNTS = 1090;
    /**
     * Only set by the camera branch of checkCamera on devices below M: first a millisecond-based
     * file name, then the absolute path of that file under external storage.
     */
    private String captured_image;
    private File file;
    /**
     * Request code for the ImageChooser_Crop chooser; onActivityResult matches it to start the
     * crop step.
     */
    final int PICK_IMAGE_REQ = 100;
    final int PICK_PDF_FILE = 101;
    private ImageView ivProfilePic;
    private TextView tvProfile;
    /**
     * Stays 0 until the user taps True or False, and either tap sets it to 1; the send handler
     * refuses to post while it is 0.
     */
    int answerFlag = 0;
    ImagePreviewDialogFragment imagePreviewDialog;
    Uri crop_result_uri = null;
    /**
     * The image attachment sent with the post; null when no image was chosen or the last one was
     * still over the size limit after compression.
     */
    private MultipartBody.Part imageUrlMultiPath;
    /**
     * Answer map sent with the post. LinkedHashMap keeps True before False, and re-putting an
     * existing key keeps its position, so the order never changes.
     */
    private LinkedHashMap<String, Boolean> options;
    private ImageView previewImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_false_post_question);

        nextButtonTf = findViewById(R.id.tv_next_button_tf);
        crossButton = findViewById(R.id.iv_cross_icon);
        questionTf = findViewById(R.id.et_enter_question_tf);
        floatingActionButton_send = findViewById(R.id.floatingActionButton_send);
        cameraTf = findViewById(R.id.iv_camera_tf);
        trueClick = findViewById(R.id.ll_true);
        falseClick = findViewById(R.id.ll_false);

        // Both answers start false; the send check on answerFlag stops this all-false map from
        // being posted.
        options = new LinkedHashMap<>();
        options.put("True", false);
        options.put("False", false);

        imageChooser_crop = new ImageChooser_Crop(this);
        ivProfilePic = findViewById(R.id.ivProfilePic);
        tvProfile = findViewById(R.id.tvProfile);
        previewImage = findViewById(R.id.preview_image);

        // Selecting True highlights its row, dims the False row and records the choice.
        trueClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueClick.setBackground(getResources().getDrawable(R.drawable.icon_selected));
                falseClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerFlag = 1;
                // Both keys are written so that switching from False to True clears the earlier
                // choice, leaving exactly one true value.
                options.put("True", true);
                options.put("False", false);

            }
        });
        falseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falseClick.setBackground(getResources().getDrawable(R.drawable.icon_selected));
                trueClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerFlag = 1;
                options.put("True", false);
                options.put("False", true);
            }
        });
        // Opens the image chooser straight away with PICK_IMAGE_REQ; no permission check is made
        // here.
        cameraTf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent chooserIntent = imageChooser_crop.getPickImageChooserIntent();
                if (chooserIntent != null) {
                    startActivityForResult(chooserIntent, PICK_IMAGE_REQ);
                }
            }
        });

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The question is trimmed before the empty check, so text of only spaces counts as empty
        // and shows the typing hint instead of posting.
        floatingActionButton_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!questionTf.getText().toString().trim().equals("")) {
                    if (answerFlag == 1) {
                        PostTrue0rFalseQuestion();
                    } else {
                        Toast.makeText(TrueFalsePostQuestionActivity.this, "Please select your answer", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TrueFalsePostQuestionActivity.this, "Type alteast 1 characters", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Profile header: the avatar is circle-cropped, with the default profile icon shown while
        // loading and on load failure.
        RequestOptions myOptions = new RequestOptions()
                .error(R.drawable.ic_profile_default)
                .placeholder(R.drawable.ic_profile_default)
                .circleCrop();

        TelreTixPreferences preferences = new TelreTixPreferences(this);
        // The avatar file name saved in preferences is appended to a fixed image base path; the
        // display name comes from the same preferences.
        Glide.with(this)
                .setDefaultRequestOptions(myOptions)
                .load("https://media.example/prod/images/profiles/" + preferences.getString("avatar"))
                .into(ivProfilePic);
        tvProfile.setText(preferences.getString("name"));

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chooser is reopened only when PermissionUtil.checkPermissionResult returns null. The
        // request code is not checked here; it is handed to that helper with the rest of the
        // result.
        if (PermissionUtil.checkPermissionResult(requestCode, permissions, grantResults) == null) {
            Intent chooserIntent = imageChooser_crop.getPickImageChooserIntent();
            if (chooserIntent != null) {
                startActivityForResult(chooserIntent, PICK_IMAGE_REQ);
            }
        }
    }

    /**
     * On M and above, the chooser dialog appears only when both camera and storage permissions are
     * held; otherwise they are requested. Below M, runtime permissions do not exist, so the dialog
     * is shown directly. The camera uses request code 1 and the gallery 2, both distinct from
     * PICK_IMAGE_REQ.
     */
    private void checkCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionCameraGallery()) {
                Log.e("Camera", "permission Granted");
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.chooser_dialogue);

                LinearLayout camera = dialog.findViewById(R.id.ll_camera_parent);
                LinearLayout gallery = dialog.findViewById(R.id.ll_gallery_parent);
                TextView txt_Chooser_options = dialog.findViewById(R.id.txt_ChooseOptionsText);
                TextView camereButton = dialog.findViewById(R.id.camera_button);
                TextView galleryButton = dialog.findViewById(R.id.gallery_button);

                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(i, 1);
                    }
                });
                gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent getPictureIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(getPictureIntent, 2);
                    }
                });
                dialog.show();
            } else {
                requestPermissionCameraGallery();
            }
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.chooser_dialogue);

            LinearLayout camera = dialog.findViewById(R.id.ll_camera_parent);
            LinearLayout gallery = dialog.findViewById(R.id.ll_gallery_parent);

            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT asks the camera app to write the full-size photo to this file,
                    // named from the current time in milliseconds, instead of returning only a
                    // thumbnail.
                    captured_image = System.currentTimeMillis() + ".jpg";
                    file = new File(Environment.getExternalStorageDirectory(), captured_image);
                    captured_image = file.getAbsolutePath();
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(cameraIntent, 1);
                }
            });
            gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent getPictureIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(getPictureIntent, 2);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First stage: the chosen image is sent to UCrop at a 16:9 aspect ratio, capped at the
        // screen size. For example, on a 1080 x 2340 display the result is at most 1080 pixels
        // wide and 2340 high. UCrop reports back to this activity with UCrop.REQUEST_CROP.
        if (requestCode == PICK_IMAGE_REQ && resultCode == RESULT_OK) {
            try {
                Uri imageUri = imageChooser_crop.getPickImageResultUri(data);
                if (imageUri != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    Uri destinationUri = imageChooser_crop.getCropUri();
                    try {
                        UCrop.of(imageUri, destinationUri)
                                .withAspectRatio(16, 9)
                                .withMaxResultSize(width, height)
                                .start(TrueFalsePostQuestionActivity.this);
                    } catch (Exception e) {
                        Log.e("Error", "er" + e.getMessage());
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Second stage: the cropped file is compressed and turned into the multipart attachment.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri croped_result_uri = UCrop.getOutput(data);
            crop_result_uri = croped_result_uri;
            File file = new File(croped_result_uri.getEncodedPath());
            // Integer division gives whole kilobytes, e.g. 1,536,000 bytes gives 1500; this size
            // is only logged.
            Long fileSize=file.length() / 1024;
            Log.d("Compressfile", "onActivityResult: "+fileSize);
            ImageCompresionUtill compresionUtill=new ImageCompresionUtill(this);
            // The compressor takes the cropped URI as a string and returns a path, which is parsed
            // back into a URI so its encoded path can open the compressed file.
            String path=compresionUtill.compressImage(croped_result_uri.toString());
            Uri uri=Uri.parse(path);
            File compressFile=new File(uri.getEncodedPath());
            Long compressFileSize=compressFile.length()/1024;
            Log.d("Compressfile", "onActivityResult: "+compressFileSize);
            // The compressed file, not the cropped original, is sent as a form-data part named
            // "attachment" under the compressed file's name.
            final RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"), compressFile);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("attachment", compressFile.getName(), requestFile);


            // Images still above ~1000 KB after compression are rejected
            if (compressFileSize>1000){
                 // A compressed size of exactly 1000 KB still passes, while 1001 KB is rejected.
                 // Rejection also clears any earlier accepted image, so the post goes out without
                 // an attachment and the preview is hidden.
                 alertDialog();
                imageUrlMultiPath = null;
                previewImage.setVisibility(View.GONE);
            }else {
                imageUrlMultiPath = body;
                previewImage.setVisibility(View.VISIBLE);
                // The preview decodes the cropped file held in the local file variable, which
                // shadows the field of the same name, rather than the compressed copy.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                previewImage.setImageBitmap(myBitmap);
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
        }
        if (resultCode == RESULT_OK && requestCode == PICK_PDF_FILE && data != null) {
            Uri currPageUri = data.getData();
        }
    }

    /**
     * Returns true only when both CAMERA and READ_EXTERNAL_STORAGE are granted; each missing one
     * logs and sets the result to false.
     */
    private boolean checkPermissionCameraGallery() {
        int permissionCamera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int permissionStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        boolean isPermitted = true;
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", "" + true);
            isPermitted = false;
        }
        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", "" + isPermitted);
            isPermitted = false;
        }
        return isPermitted;
    }

    /**
     * Asks for both permissions in one request; the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermissionCameraGallery() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        listPermissionsNeeded.add(Manifest.permission.CAMERA);
        listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSIONS_REQUEST_ACCOUNTS);
    }

    /**
     * Fetches the feed list when the network is up. A 200 reply shows a short toast and opens
     * SubjectNextActivity, other codes do nothing, and failures are only logged.
     */
    private void callTfFeedService() {
        if (NetworkUtil.checkNetworkStatus(this)) {
            Call<MrqFeedModel> call = CommunicationManager.getInstance().getMrqFeedList();
            if (NetworkUtil.checkNetworkStatus(this))
                if (call != null) {
                    call.enqueue(new Callback<MrqFeedModel>() {
                        @Override
                        public void onResponse(Call<MrqFeedModel> call, Response<MrqFeedModel> response) {
                            if (response.code() == 200) {
                                MrqFeedModel mrqFeedModel = response.body();
                                Toast.makeText(TrueFalsePostQuestionActivity.this, "TF", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(TrueFalsePostQuestionActivity.this, SubjectNextActivity.class);
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Log.d("response", "onFailure: " + t.getMessage());

                        }
                    });
                }
        }
    }

    @Override
    public void onSendClicked(String postData) {
        // Closing the preview dialog is the only action taken when it reports a send.
        imagePreviewDialog.dismiss();

    }

    @Override
    public void onAttachmentSync(String key, File actualImage) {

    }

    /**
     * Shows the progress dialog before building the request, so every exit path below must dismiss
     * it. The attachment list holds either nothing or the one image part. The model receives the
     * constant 2 twice, the selected preference id, empty strings, the untrimmed question text,
     * the options map and that list.
     */
    private void PostTrue0rFalseQuestion() {
        PathshalaApplication.getInstance().showProgressDialog(this);
        List<MultipartBody.Part> attachment=new ArrayList<>();
        if (imageUrlMultiPath!=null) {
            attachment.add(imageUrlMultiPath);
        }
        McqMrqDataInputModel mcqMrqDataInputModel = new McqMrqDataInputModel(2
                , PathshalaApplication.getInstance().getSelectedPreferenceId(),
                "",questionTf.getText().toString(),"",options,2,attachment);
        Call<SimplePostBaseModel> call = CommunicationManager.getInstance().sendMcqPost(mcqMrqDataInputModel);
        // The call object is built before the network check. When offline or when no call is
        // returned, nothing is sent and the progress dialog is closed without any message.
        if (NetworkUtil.checkNetworkStatus(this) && call != null) {
                call.enqueue(new Callback<SimplePostBaseModel>() {
                    @Override
                    public void onResponse(Call<SimplePostBaseModel> call, Response<SimplePostBaseModel> response) {
                        // Only a 200 reply finishes this screen and opens FeedActivity. Any other
                        // code just closes the progress dialog and leaves the user here with the
                        // form intact, so they can send again.
                        if (response.code() == 200) {
                            SimplePostBaseModel simplePostResponseModel = response.body();
                            finish();
                            Intent intent = new Intent(TrueFalsePostQuestionActivity.this, FeedActivity.class);
                            startActivity(intent);
                            Log.d("simple_share", "onsucces: " + simplePostResponseModel.getStatus());
                        }
                        PathshalaApplication.getInstance().dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<SimplePostBaseModel> call, Throwable t) {
                        // A network failure closes the progress dialog and is only logged, leaving
                        // the form unchanged.
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        Log.d("simple_share", "onFailure: " + t.getMessage());
                    }

                });
            } else {
                PathshalaApplication.getInstance().dismissProgressDialog();
            }
    }

    /**
     * Tells the user the image is still too large after compression; the Ok button only closes the
     * dialog.
     */
    private void alertDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Alert!!!");
        builder.setMessage(getString(R.string.size_exceed));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}
