/*
 * Lets a user write a question with a title and details, optionally attach one cropped image or
 * one PDF, and send it to the server as a forum post. Two text watchers keep character counts that
 * gate both send buttons, and the floating send button picks a plain post or an attachment post
 * from the isAttachementType flag. Picked images go through the chooser, then UCrop, then
 * ImageCompresionUtill. PDFs go through a document picker and a mapping from URI to file path.
 * Both paths end by placing one multipart part in attachment_uriMultipath for PostAttachment to
 * upload, and a successful upload finishes this screen and opens FeedActivity.
 */
package com.telretix.app.forum.activities;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.forum.fragments.ImagePreviewDialogFragment;
import com.telretix.app.forum.model.create_new_post.AttachmentPostInputModel;
import com.telretix.app.forum.model.create_new_post.SimplePostDataInputModel;
import com.telretix.app.forum.model.create_new_post.simple_mcq_attachment_post_model.SimplePostBaseModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.ui.ImageCompresionUtill;
import com.telretix.app.utils.ImageChooser_Crop;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PermissionUtil;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ImagePreviewDialogFragment.ImagePreviewInterface so the preview dialog can call back
 * through onSendClicked and onAttachmentSync.
 */
public class AskDoubtActivity extends AppCompatActivity implements ImagePreviewDialogFragment.ImagePreviewInterface {
    ImageView crossAskDoubt;
    TextView nextButtonAskDoubt;
    TextView postAddMore;
    ImageView profileImage;
    EditText typeQuestion, detailsQuestion;
    ImagePreviewDialogFragment imagePreviewDialogFragment;
    LinearLayout cameraClickAddPost, attachmentClickAddPost;
    private String captured_image;
    /**
     * Request code passed to ActivityCompat.requestPermissions and handed back to
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_ACCOUNTS = 1090;
    FloatingActionButton floatingActionButton_send;
    ImageChooser_Crop imageChooser_crop;
    /**
     * Request code for the image chooser. The camera click passes the literal 100, which equals
     * this value, so its result reaches the image branch of onActivityResult.
     */
    final int PICK_IMAGE_REQ = 100;
    final int PICK_PDF_FILE = 101;
    /**
     * Set from the UCrop result in onActivityResult and cleared each time the camera click opens
     * the chooser.
     */
    Uri crop_result_uri = null;
    Uri doc_attachment_file = null;
    /**
     * Holds at most one part at a time, because each accepted image or PDF replaces the list with
     * a new one that contains only its own part.
     */
    List<MultipartBody.Part> attachment_uriMultipath= new ArrayList<>();
    /**
     * Becomes true once an image or PDF is accepted. The floating send button reads it to choose
     * PostAttachment over PostCommonQuestion.
     */
    private boolean isAttachementType;
    private File file;
    String selectedAttachmentType = "";
    private TextView previewPdf, tvProfile;
    private ImageView previewImage, ivProfilePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_doubt);
        cameraClickAddPost = findViewById(R.id.iv_camera_add_post);
        attachmentClickAddPost = findViewById(R.id.iv_attachment_add_post);
        floatingActionButton_send = findViewById(R.id.floating_btn_send);
        nextButtonAskDoubt = findViewById(R.id.tv_next_button_ask_a_doubt);
        crossAskDoubt = findViewById(R.id.iv_cross_ask_a_doubt);
        typeQuestion = findViewById(R.id.et_title_ask_a_doubt);
        detailsQuestion = findViewById(R.id.et_details_add_post);
        previewImage = findViewById(R.id.previewImage);
        previewPdf = findViewById(R.id.previewPdf);
        // Supplies the image chooser intent, reads the picked URI back from the result and gives
        // the destination URI for the crop.
        imageChooser_crop = new ImageChooser_Crop(this);
        ivProfilePic = findViewById(R.id.ivProfilePic);
        tvProfile = findViewById(R.id.tvProfile);
        crossAskDoubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cameraClickAddPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops any earlier crop result before a new pick starts.
                crop_result_uri = null;
                Intent imageIntent2 = imageChooser_crop.getPickImageChooserIntent();
                if (imageIntent2 != null) {
                    startActivityForResult(imageIntent2, 100);
                }

            }
        });
        attachmentClickAddPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAttachment();

            }
        });
        floatingActionButton_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both counts come from the text watchers below, and a field with no characters
                // keeps its count at 0 and blocks sending. For example, the title "Why?" with
                // empty details gives counts of 4 and 0, so only the toast shows.
                if (et1Count >= 1 && et2Count >= 1) {
                    // With no accepted attachment the question goes as plain text. Otherwise the
                    // single part in attachment_uriMultipath is uploaded with it.
                    if (isAttachementType == false) {
                        PostCommonQuestion();
                    } else {
                        PostAttachment(attachment_uriMultipath);
                    }
                } else {

                    Toast.makeText(AskDoubtActivity.this, "Type alteast 1 characters", Toast.LENGTH_SHORT).show();
                }
            }
        });
        nextButtonAskDoubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button always sends the plain post, even when an attachment has been
                // picked.
                if (et1Count >= 1 && et2Count >= 1) {
                    PostCommonQuestion();
                } else {

                    Toast.makeText(AskDoubtActivity.this, "Type alteast 1 characters", Toast.LENGTH_SHORT).show();
                }

            }
        });

        typeQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the current title length on every edit. The empty branch and the else
                // branch both leave the count equal to the length.
                if (charSequence.length() == 0) {
                    et1Count = 0;
                } else {
                    et1Count = charSequence.length();
                    if (et1Count >= 1 && et2Count >= 1) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        detailsQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same counting for the details field, feeding et2Count.
                if (charSequence.length() == 0) {
                    et2Count = 0;
                } else {
                    et2Count = charSequence.length();
                    if (et1Count >= 1 && et2Count >= 1) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Loads the image named by the stored "avatar" value, appended to a fixed storage base, as
        // a circle crop. The default profile drawable shows while it loads and on error, and the
        // stored name is shown beside it.
        RequestOptions requestOptions = new RequestOptions();

        requestOptions.placeholder(R.drawable.ic_profile_default);
        requestOptions.error(R.drawable.ic_profile_default);
        requestOptions.circleCrop();
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(this);
        String url = "https://storage.example/prod/images/profiles/" + telreTixPreferences.getString("avatar");
        Glide.with(this).setDefaultRequestOptions(requestOptions).load(url).into(ivProfilePic);
        tvProfile.setText(telreTixPreferences.getString("name"));
    }

    /**
     * Builds a post with type value 0, the application's selected preference id, the title and the
     * details, then enqueues it. Nothing is sent and no message is shown when the network check
     * fails or CommunicationManager returns no call.
     */
    private void PostCommonQuestion() {
        SimplePostDataInputModel simplePostDataInputModel = new SimplePostDataInputModel(0, PathshalaApplication.getInstance().getSelectedPreferenceId(),
                typeQuestion.getText().toString(), detailsQuestion.getText().toString());
        Call<SimplePostBaseModel> call = CommunicationManager.getInstance().sendSimplePost(simplePostDataInputModel);
        if (NetworkUtil.checkNetworkStatus(this) && call != null) {
            // The progress dialog is shown before enqueueing, and each callback below dismisses
            // it.
            PathshalaApplication.getInstance().showProgressDialog(this);
            call.enqueue(new Callback<SimplePostBaseModel>() {
                @Override
                public void onResponse(Call<SimplePostBaseModel> call, Response<SimplePostBaseModel> response) {
                    // Only status 200 counts as success here. Any other status just closes the
                    // progress dialog without a message.
                    if (response.code() == 200) {
                        SimplePostBaseModel simplePostBaseModel = response.body();

                        Toast.makeText(AskDoubtActivity.this, "Post uploaded successful", Toast.LENGTH_SHORT).show();
                        // The screen finishes before FeedActivity starts, so this form is not left
                        // on the back stack under the feed.
                        finish();
                        Intent intent = new Intent(AskDoubtActivity.this, FeedActivity.class);
                        startActivity(intent);
                        Log.d("simple_share", "onsucces: " + simplePostBaseModel.getStatus());
                    }
                    PathshalaApplication.getInstance().dismissProgressDialog();

                }

                @Override
                public void onFailure(Call<SimplePostBaseModel> call, Throwable t) {
                    Toast.makeText(AskDoubtActivity.this, "Post upload failed", Toast.LENGTH_SHORT).show();
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    Log.d("simple_share", "onFailure: " + t.getMessage());
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First stage of the image flow. The chooser result becomes a source URI that is handed to
        // UCrop, and UCrop's own result comes back with UCrop.REQUEST_CROP further down.
        if (requestCode == PICK_IMAGE_REQ && resultCode == RESULT_OK) {
            try {
                final Uri imageUri = imageChooser_crop.getPickImageResultUri(data);
                if (imageUri != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    AskDoubtActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;
                    // Crops to a 16:9 frame and caps the output at the screen size in pixels, such
                    // as 1080 by 2340 on a screen of that size.
                    UCrop.of(imageUri, imageChooser_crop.getCropUri())
                            .withAspectRatio(16, 9)
                            .withMaxResultSize(width, height)
                            .start(AskDoubtActivity.this);
                }
            } catch (Exception e) {
                // A failure to read the picked URI or to start UCrop ends in a toast, and no crop
                // starts.
                Toast.makeText(AskDoubtActivity.this, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Second stage of the image flow. The cropped file is compressed by ImageCompresionUtill,
        // and the compressed file becomes the multipart part named "attachment[]".
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            crop_result_uri = UCrop.getOutput(data);
            Toast.makeText(AskDoubtActivity.this, "Image is cropped", Toast.LENGTH_SHORT).show();
            File file = new File(crop_result_uri.getEncodedPath());
            Log.d("Compressfile", "onActivityResult: " + file.length() / 1024);
            ImageCompresionUtill imageCompresionUtill = new ImageCompresionUtill(this);
            // compressImage returns a string that is parsed as a URI, and the encoded path of that
            // URI names the compressed file.
            String results = imageCompresionUtill.compressImage(crop_result_uri.toString());
            Uri uri = Uri.parse(results);
            File compressFile = new File((uri.getEncodedPath()));
            Log.d("Compressfile", "onActivityResult: " + compressFile.length() / 1024);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);

            MultipartBody.Part multipartPost = MultipartBody.Part.createFormData("attachment[]", compressFile.getName(), requestFile);
            // The file length is turned into kilobytes with integer division. For example, 850000
            // bytes give 830, which passes the 1000 limit, while 1100000 bytes give 1074 and are
            // refused.
            long size = (compressFile.length() / 1024);
            long bytesToMB = size / 1024 / 1024;
            Log.d("Compressfile", "onActivityResult: " + size);
            if (size <= 1000) {
                isAttachementType = true;
                // The preview is decoded from the cropped file, while the uploaded part is built
                // from the compressed file.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                previewImage.setImageBitmap(myBitmap);
                attachment_uriMultipath = new ArrayList<>();
                attachment_uriMultipath.add(multipartPost);
                previewImage.setVisibility(View.VISIBLE);
                previewPdf.setVisibility(View.GONE);

            } else {
                // When the file is too large, the alert shows and the preview is hidden.
                // isAttachementType and attachment_uriMultipath keep whatever an earlier pick left
                // in them.
                alertDialog();
                previewImage.setVisibility(View.GONE);
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
        }
        // Result of the PDF picker opened by checkAttachment.
        if (resultCode == RESULT_OK &&  requestCode == PICK_PDF_FILE   && data != null){
            Uri selectedFileUri = data.getData();
            Toast.makeText(this, getRealPathFromURI(selectedFileUri), Toast.LENGTH_SHORT).show();
            // Path resolved through the content resolver. It is used below only when the document
            // id does not name primary storage.
            String filePath = getRealFilePath(AskDoubtActivity.this, data.getData());
                try {
                    String correctPathSt = "";
                    // Map the document id to a path on external storage
                    if (DocumentsContract.getDocumentId(selectedFileUri) != null) {
                        // The document id is split on the colon into a volume and a relative path.
                        // For example, "primary:Download/notes.pdf" becomes the external storage
                        // directory followed by "/Download/notes.pdf".
                        String wholeID = DocumentsContract.getDocumentId(selectedFileUri);
                        String[] splits = wholeID.split(":");
                        if ("primary".equalsIgnoreCase(splits[0])) {
                            Log.e("primary", "true");
                            correctPathSt = Environment.getExternalStorageDirectory() + "/" + splits[1];
                        } else {
                            Log.e("primary", "false");
                            correctPathSt = filePath;
                        }


                        Log.e("filePath", "" + correctPathSt);
                        uploadDocument(correctPathSt);

                    } else {
                        Log.e("UriError", "else part called");
                    }

                } catch (NullPointerException e) {
                    // A null along the way ends the PDF flow here with only a stack trace, and
                    // nothing is attached.
                    e.printStackTrace();

                } catch (IllegalArgumentException e) {
                    // getDocumentId throws IllegalArgumentException for a URI that is not a
                    // document URI. The fallback then replaces an "/external_files/" segment of
                    // the raw URI path with the external storage directory, so
                    // "/external_files/a.pdf" becomes that directory followed by "/a.pdf".
                    e.printStackTrace();
                    try {
                        if (data.getData().getPath() != null) {
                            uploadDocument(data.getData().getPath().replace("/external_files/", Environment.getExternalStorageDirectory() + "/"));
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    }

                }
            }
    }

    /**
     * Sends only when both fields have text, with type value 1. The parts are passed both inside
     * the model and as the separate multipart argument to sendAttachmentPost.
     */
    private void PostAttachment(List<MultipartBody.Part> path) {
        if (!typeQuestion.getText().toString().isEmpty() && !detailsQuestion.getText().toString().isEmpty()) {
            AttachmentPostInputModel attachmentPostModel = new AttachmentPostInputModel(1, PathshalaApplication.getInstance().getSelectedPreferenceId(),
                    typeQuestion.getText().toString(), detailsQuestion.getText().toString(), path);
            Call<SimplePostBaseModel> call = CommunicationManager.getInstance().sendAttachmentPost(attachmentPostModel, path);
            if (NetworkUtil.checkNetworkStatus(this) && call != null) {
                PathshalaApplication.getInstance().showProgressDialog(this);
                call.enqueue(new Callback<SimplePostBaseModel>() {
                    @Override
                    public void onResponse(Call<SimplePostBaseModel> call, Response<SimplePostBaseModel> response) {
                        // Both 201 and 200 count as success here, unlike the plain post, which
                        // accepts only 200.
                        if (response.code() == 201 || response.code() == 200) {
                            SimplePostBaseModel simplePostBaseModel = response.body();
                            finish();
                            Intent intent = new Intent(AskDoubtActivity.this, FeedActivity.class);
                            startActivity(intent);
                            Log.d("simple_share", "onsucces: " + simplePostBaseModel.getStatus());
                        }
                        PathshalaApplication.getInstance().dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<SimplePostBaseModel> call, Throwable t) {
                        // On failure only the progress dialog closes and the error is logged. No
                        // toast is shown, unlike PostCommonQuestion.
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        Log.d("simple_share", "onFailure: " + t.getMessage());
                    }
                });

            }
        }
    }

    @Override
    public void onSendClicked(String comment) {
        // Closes the preview dialog held in imagePreviewDialogFragment. The comment text passed in
        // is not used.
        imagePreviewDialogFragment.dismiss();
    }

    @Override
    public void onAttachmentSync(String message, File attachment) {

    }

    /**
     * Opens a chooser limited to PDF files, whose result returns to onActivityResult with
     * PICK_PDF_FILE.
     */
    private void checkAttachment() {

        final String[] mimetypes = {"application/pdf"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType((mimetypes.length == 1) ? mimetypes[0] : "*/*");
            if (mimetypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            }
        } else {
            // Before KitKat the types are joined with "|" and the trailing bar is cut off, so
            // {"application/pdf"} gives "application/pdf|" and then "application/pdf".
            String mimeTypes = "";
            for (String mimeType : mimetypes) {
                mimeTypes += mimeType + "|";
            }
            intent.setType(mimeTypes.substring(0, mimeTypes.length() - 1));
        }


        Intent chooser = Intent.createChooser(intent, "ChooseFile");
        startActivityForResult(chooser, PICK_PDF_FILE);


    }

    /**
     * On Android 6 and later the chooser dialog opens only when both the camera and storage
     * permissions are granted. Otherwise they are requested, and onRequestPermissionsResult opens
     * the image chooser instead. The camera and gallery options start activities with request
     * codes 1 and 2.
     */
    private void checkCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionCameraGallery()) {
                Log.e("Camera", "permission Granted");
                final Dialog dialog = new Dialog(AskDoubtActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.chooser_dialogue);


                final LinearLayout llcamera, llgallery;
                final TextView cameraButton, galleryButton, chooseOptionsText;

                llcamera = (LinearLayout) dialog.findViewById(R.id.ll_camera_parent);
                llgallery = (LinearLayout) dialog.findViewById(R.id.ll_gallery_parent);
                chooseOptionsText = (TextView) dialog.findViewById(R.id.txt_ChooseOptionsText);
                cameraButton = (TextView) dialog.findViewById(R.id.camera_button);
                galleryButton = (TextView) dialog.findViewById(R.id.gallery_button);
                llcamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 1);

                    }
                });
                llgallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 2);
                    }
                });
                dialog.show();
            } else {
                requestPermissionCameraGallery();
            }
        } else {
            final Dialog dialog = new Dialog(AskDoubtActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.chooser_dialogue);


            final LinearLayout llcamera, llgallery;
            llcamera = (LinearLayout) dialog.findViewById(R.id.ll_camera_parent);
            llgallery = (LinearLayout) dialog.findViewById(R.id.ll_gallery_parent);

            llcamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Below Android 6 the camera is told to write its photo to a JPEG named after
                    // the current time in milliseconds in external storage, and captured_image
                    // ends up holding that file's absolute path.
                    captured_image = System.currentTimeMillis() + ".jpg";
                    file = new File(Environment.getExternalStorageDirectory(), captured_image);
                    captured_image = file.getAbsolutePath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, 1);
                }
            });
            llgallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                }
            });
            dialog.show();
        }
    }


    /**
     * Returns true only when both CAMERA and READ_EXTERNAL_STORAGE are granted. A missing storage
     * permission returns false at once, and a missing camera permission sets result2 to false.
     */
    private boolean checkPermissionCameraGallery() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int result1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean result2 = true;
        if (result != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", "" + true);
            result2 = false;
        }

        if (result1 != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", "" + result2);
            return false;
        }
        return result2;
    }

    /**
     * Asks for both permissions in one request under PERMISSIONS_REQUEST_ACCOUNTS.
     */
    private void requestPermissionCameraGallery() {

        List<String> listPermissionsNeeded = new ArrayList<>();
        listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
        listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);


        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSIONS_REQUEST_ACCOUNTS);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When PermissionUtil.checkPermissionResult returns null, the image chooser opens with
        // PICK_IMAGE_REQ, on the same path as the camera click.
        if (PermissionUtil.checkPermissionResult(requestCode, permissions, grantResults) == null) {
            Intent imageIntent2 = imageChooser_crop.getPickImageChooserIntent();
            if (imageIntent2 != null) {
                startActivityForResult(imageIntent2, PICK_IMAGE_REQ);
            }
        }
    }

    /**
     * Writes the bitmap as a PNG into the cache directory, under "IMG_1" followed by the current
     * time in milliseconds, and returns that file. An IOException is only printed, and the file is
     * returned anyway.
     */
    public File convertBitmapToFile(Bitmap bitmap) {
        File filesDir = AskDoubtActivity.this.getCacheDir();
        String file_name = "IMG_1" + System.currentTimeMillis() + ".png";
        File imageFile = new File(filesDir, file_name);

        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Bitmap originalBitmap = bitmap;
        originalBitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
        byte[] bitmapdata = bos.toByteArray();

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Resolves a URI to a filesystem path. A URI with no scheme or the file scheme gives its own
     * path, and the content scheme reads the MediaStore DATA column of the first row. Any other
     * scheme, a null URI or an empty result gives null.
     */
    public static String getRealFilePath(Context context, Uri fileUri) {
        if (fileUri == null) {
            return null;
        }
        String realPath = null;
        String uriSchema = fileUri.getScheme();
        if (uriSchema == null) {
            realPath = fileUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(uriSchema)) {
            realPath = fileUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uriSchema)) {
            Cursor cursor = context.getContentResolver().query(fileUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        realPath = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return realPath;
    }
    /**
     * Reads the DATA column through managedQuery. It falls back to the URI's own path when there
     * is no cursor, no such column or no first row.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return uri.getPath();
        }
        return cursor.getString(column_index);
    }

    /**
     * Builds an "attachment[]" part with a wildcard media type from the file at the given path and
     * shows the file name as the PDF preview, hiding the image preview.
     */
    public void uploadDocument(String filePath){
        File file = new File(filePath);
        Toast.makeText(AskDoubtActivity.this, "File uploaded"+file.getPath(), Toast.LENGTH_SHORT).show();
        RequestBody requestBody = null;
            requestBody = RequestBody.create(MediaType.parse("*/*"), file);

        MultipartBody.Part multipartPost = MultipartBody.Part.createFormData("attachment[]", file.getName(), requestBody);
        long pdf_size =file.length();
        long bytesToGB = pdf_size / 1024 / 1024 /1024;
        isAttachementType = true;
        previewPdf.setText(file.getName());
        previewPdf.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.GONE);
        Log.e("FileLength",""+file.length());
            // Files of up to 1048576 bytes, which is 1024 times 1024, become the only attachment.
            // A file of 2000000 bytes goes to the else branch.
            if (file.length() <= 1048576) {
                isAttachementType = true;
                attachment_uriMultipath = new ArrayList<>();
                attachment_uriMultipath.add(multipartPost);
                Log.e("Length","true");
            } else {
                // The flag set just above is true, so a file over the limit always shows the
                // alert, clears the flag and hides the preview. Any part kept from an earlier pick
                // stays in attachment_uriMultipath.
                if(isAttachementType){
                    isAttachementType = false;
                    alertDialog();
                    previewPdf.setVisibility(View.GONE);
                }

            }
        }

   /**
    * Character counts of the title and details fields. The text watchers in onCreate keep them
    * current, and both send buttons read them.
    */
   int et1Count =0,et2Count=0;
   /**
    * Shows the size_exceed string with a single Ok button that only dismisses the dialog. It is
    * used by both the image and PDF size checks.
    */
   private void alertDialog(){
       AlertDialog.Builder alert = new AlertDialog.Builder(AskDoubtActivity.this);
       alert.setTitle("Alert!!!");
       alert.setMessage(getString(R.string.size_exceed));

       alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
               dialog.dismiss();


           }
       });

       alert.show();
   }
}
