/*
 * Shows one forum post above its paged comment thread and lets the user add text, cropped-image or
 * PDF comments. onCreate wires the views, loads the post into a one-item post list and fetches the
 * first page of comments. Scrolling to the top of the reversed comment list fetches further pages,
 * and the Page, isStop and mIsReqSend fields stop repeat requests. Opening with a comment_id extra
 * switches to a filtered request that shows only that comment, until the reload link or a swipe
 * clears the flag. Picked images go through the cropper, a compression step and a preview dialog
 * before the callback uploads them; PDFs are resolved to a file path, size-checked and sent as
 * multipart, and each successful post resets to page 1 and reloads the list.
 */
package com.telretix.app.forum.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.forum.adapters.FeedPageAdapterNew;
import com.telretix.app.forum.adapters.NewFeedCommentAdapter;
import com.telretix.app.forum.fragments.ImagePreviewDialogFragment;
import com.telretix.app.forum.model.FeedCommentOutput;
import com.telretix.app.forum.model.create_edit_comment_model.CreateCommentInputModel;
import com.telretix.app.forum.model.createcommentModel.CreateCommentBaseModel;
import com.telretix.app.forum.model.createcommentModel.CreateCommentResponse;
import com.telretix.app.forum.model.getcommentmodel.CommentModel;
import com.telretix.app.forum.model.getcommentmodel.GetCommentListModel;
import com.telretix.app.forum.model.post.FeedDataModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.ui.ImageCompresionUtill;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.ImageChooser_Crop;
import com.telretix.app.utils.ImageUtil;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.utils.PermissionUtil;
import com.telretix.app.viewall_model.ViewAllStatusModel;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to the post adapter, the comment adapter and the image preview dialog. The callbacks
 * that take a FeedDataModel all have empty bodies, so taps on the post's own actions have no
 * effect here; the two image-tap callbacks both lead to onImageTap.
 */
public class FeedCommentActivity extends AppCompatActivity implements FeedPageAdapterNew.FeedAdapterInterface, NewFeedCommentAdapter.ResponseListener, ImagePreviewDialogFragment.ImagePreviewInterface {
    private RecyclerView rvCommentList, postRecyclerView;
    private EditText commentText;
    List<FeedCommentOutput> feedCommentOutputList;
    List<CreateCommentResponse> createCommentResponseList;
    ImageView img_send_comment;
    String post_id;
    /**
     * Request codes that onActivityResult checks to tell an image-chooser result from a PDF-picker
     * result.
     */
    final int PICK_IMAGE_REQ = 100;
    final int PICK_PDF_FILE = 101;
    private File file;
    private String captured_image;
    /**
     * Copied into the comment box whenever the camera or attachment row is tapped.
     */
    String selectedAttachmentType = "";
    /**
     * Holds the output Uri of the most recent successful crop.
     */
    Uri crop_result_uri = null;
    /**
     * Replaced with a fresh one-element list each time uploadDocument accepts a file, so it holds
     * only the latest PDF part.
     */
    List<MultipartBody.Part> attachment_uriMultipath = new ArrayList<>();
    /**
     * Body of the latest comment-page response; setAdapter reads it, so it must be assigned before
     * setAdapter runs.
     */
    GetCommentListModel getCommentListModelObj;
    private static OkHttpClient.Builder builder;
    NewFeedCommentAdapter new_feedCommentAdapter;
    private TextView previewPdf;
    /**
     * Tracks whether the post preview list is shown; the llPost toggle flips it and picks the
     * arrow icon from it.
     */
    boolean isPostShow = true;
    /**
     * Request code passed with the camera and storage permission request; PermissionUtil receives
     * it in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_ACCOUNTS = 1090;
    private LinearLayout llPost;
    private TextView tvPost;
    private ImageView dropdown;
    private LinearLayout commentClick;
    private LinearLayout cameraClick;
    private LinearLayout attachmentClick;
    private FeedPageAdapterNew mfeedPageAdapterNewObj;
    /**
     * Set only when the launching intent carries a comment_id; a non-null value also makes back
     * press open FeedActivity before finishing.
     */
    String comment_id;
    /**
     * isStop becomes true once the server reports no next page, and mIsReqSend is true while a
     * comment-page request is in flight; the scroll listener needs both false before it asks for
     * another page.
     */
    boolean isStop = false, mIsReqSend;
    TextView reloadAllComments;
    private boolean isAttachementType;
    /**
     * True while the screen shows the single comment named by comment_id instead of the full paged
     * list; it chooses both the request type and how setAdapter adds results.
     */
    private boolean isNotification = false;
    private ConstraintLayout container;
    ImagePreviewDialogFragment imagePreviewDialog;
    private ImageView zoomImageExpand;
    /**
     * Together with thumbView, lets onBackPressed zoom the expanded image back into its thumbnail
     * instead of leaving the screen.
     */
    private boolean isExpandedImageVisible = false;
    private ImageView thumbView;
    ImageChooser_Crop imageChooser_crop;
    SwipeRefreshLayout swipe_to_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the adapters are created and attached before the first requests are
        // fired, so the responses always find a non-null adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_comment);
        Toolbar mToolbar = findViewById(R.id.toolbar_normal);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Comments");
        mToolbar.setTitleTextColor(ContextCompat.getColor(FeedCommentActivity.this, R.color.color_header_text));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageChooser_crop = new ImageChooser_Crop(this);


        swipe_to_refresh = findViewById(R.id.swipe_to_refresh);
        rvCommentList = findViewById(R.id.rv_comment_list);
        commentText = findViewById(R.id.et_comment_text);
        img_send_comment = findViewById(R.id.img_send_comment);
        previewPdf = findViewById(R.id.pdf_preview);
        llPost = findViewById(R.id.ll_post_drop_down);
        tvPost = findViewById(R.id.tv_post);
        dropdown = findViewById(R.id.iv_drop_down);
        zoomImageExpand = findViewById(R.id.expanded);
        container = findViewById(R.id.cl_container);
        commentClick = findViewById(R.id.ll_comment_send);
        cameraClick = findViewById(R.id.ll_camera_comment);
        attachmentClick = findViewById(R.id.ll_attachment_comment);
        reloadAllComments = findViewById(R.id.reload_all_comments);
        rvCommentList.setHasFixedSize(true);
        // Tapping the comment box or the bottom bar collapses the post preview. postRecyclerView
        // is assigned further down in onCreate, but clicks can only arrive after onCreate has
        // returned.
        commentText.setOnClickListener(view -> {
            postRecyclerView.setVisibility(View.GONE);
            dropdown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up));
        });
        findViewById(R.id.bottomContainer).setOnClickListener(view -> {
            postRecyclerView.setVisibility(View.GONE);
            dropdown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up));
        });
        // post_id must be a numeric string, since it is later parsed with Integer.parseInt and
        // Long.valueOf; a missing extra makes those calls throw NumberFormatException.
        post_id = getIntent().getStringExtra("post_id");
        // A comment_id extra marks a launch from a notification and turns on the filtered
        // single-comment mode.
        if (getIntent().getStringExtra("comment_id") != null) {
            comment_id = getIntent().getStringExtra("comment_id");
            isNotification = true;
        }
        // reverseLayout is true, so adapter position 0 sits at the bottom and the list grows
        // upward; this is why the scroll listener treats reaching the top as the cue to load the
        // next page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FeedCommentActivity.this, LinearLayoutManager.VERTICAL, true);
        postRecyclerView = findViewById(R.id.postRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        postRecyclerView.setLayoutManager(mLayoutManager);
        // Starts empty; GetNotificcationData later adds the single post this screen is about.
        mfeedPageAdapterNewObj = new FeedPageAdapterNew(this, new ArrayList<>(), FeedCommentActivity.this, PathshalaConstants.FeedScreenType.FEED_SCREEN);
        postRecyclerView.setAdapter(mfeedPageAdapterNewObj);
        rvCommentList.setLayoutManager(linearLayoutManager);
        // Created non-null here and never cleared to null, so from now on setAdapter always takes
        // its adding branch rather than its creating branch.
        new_feedCommentAdapter = new NewFeedCommentAdapter(this, new ArrayList<>(), this);
        rvCommentList.setAdapter(new_feedCommentAdapter);
        feedCommentOutputList = new ArrayList<>();
        createCommentResponseList = new ArrayList<>();
        // Each page after the first is requested by onScrollListener, not by onCreate.
        rvCommentList.setOnScrollListener(onScrollListener);
        // Both initial requests run in parallel, and their responses may come back in either
        // order; each one fills a different list.
        callGetCommentListService();
        GetNotificcationData();
        swipe_to_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh leaves notification mode, empties the list and restarts from page 1. The
                // spinner is stopped at once rather than when the data arrives.
                isNotification = false;
                swipe_to_refresh.setRefreshing(false);
                new_feedCommentAdapter.clearList();
                Page = 1;
                isStop = false;
                callGetCommentListService();
            }
        });
        llPost.setOnClickListener(view -> {
            // Hidden state shows the up arrow and visible state shows the dropdown icon, matching
            // the other two collapse handlers above.
            if (isPostShow) {
                postRecyclerView.setVisibility(View.GONE);
                dropdown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up));
                isPostShow = false;
            } else {
                postRecyclerView.setVisibility(View.VISIBLE);
                isPostShow = true;
                dropdown.setImageDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
            }
        });
        commentClick.setOnClickListener(view -> {
            // Whitespace-only input counts as empty and only shows a toast. A text comment is
            // top-level (parent id 0) and carries no attachment.
            if (!AppUtils.isEmpty(commentText.getText().toString().trim())) {
                CreateCommentInputModel obj = new CreateCommentInputModel();
                obj.setPostId(Integer.parseInt(post_id));
                obj.setComment(commentText.getText().toString().trim());
                obj.setParentId(0);
                obj.setAttachment(null);
                send_comment(obj);
            } else {
                Toast.makeText(FeedCommentActivity.this, "Please enter your comment", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the image chooser straight away; the picked image comes back under PICK_IMAGE_REQ
        // and goes on to cropping.
        cameraClick.setOnClickListener(view -> {
            commentText.setText(selectedAttachmentType);
            Intent intent = imageChooser_crop.getPickImageChooserIntent();
            if (intent != null) {
                startActivityForResult(intent, PICK_IMAGE_REQ);
            }
        });
        // The picked PDF comes back under PICK_PDF_FILE, where it is resolved to a path and
        // uploaded.
        attachmentClick.setOnClickListener(view -> {
            checkAttachment();
            commentText.setText(selectedAttachmentType);
        });
    }


    /**
     * Only forwards to setAdapter, so it needs getCommentListModelObj to already hold a response.
     */
    private void static_comment_data() {

        setAdapter();
    }

    /**
     * Builds an ACTION_GET_CONTENT picker limited to PDF files and wrapped in a chooser titled
     * "ChooseFile".
     */
    private void checkAttachment() {
        String[] mimeTypes =
                {"application/pdf"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            // Older devices take one pipe-joined type string: {"application/pdf"} builds
            // "application/pdf|", and cutting the last character leaves "application/pdf".
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), PICK_PDF_FILE);
    }

    //Camera
    public void checkCamera() {
        // From Android M onward both permissions are checked first, and if either is missing they
        // are requested and no dialog appears. Below M the dialog is shown directly. The camera
        // row uses request code 1 and the gallery row uses 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = checkPermissionCameraGallery();
            if (result) {
                Log.e("Camera", "permission Granted");
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.chooser_dialogue);
                LinearLayout llCameraParent = (LinearLayout) dialog.findViewById(R.id.ll_camera_parent);
                LinearLayout llGalleryParent = (LinearLayout) dialog.findViewById(R.id.ll_gallery_parent);
                TextView txtChoose = (TextView) dialog.findViewById(R.id.txt_ChooseOptionsText);
                TextView txt_camera = (TextView) dialog.findViewById(R.id.camera_button);
                TextView txt_gallery = (TextView) dialog.findViewById(R.id.gallery_button);
                llCameraParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();


                        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail
                        // bitmap in the result extras, unlike the pre-M branch, which names a
                        // target file.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, 1);
                    }
                });
                llGalleryParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, 2);
                    }
                });
                dialog.show();
            } else {
                // You can directly ask for the permission.
                requestPermissionCameraGallery();
            }
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.chooser_dialogue);
            LinearLayout llCameraParent = (LinearLayout) dialog.findViewById(R.id.ll_camera_parent);
            LinearLayout llGalleryParent = (LinearLayout) dialog.findViewById(R.id.ll_gallery_parent);
            llCameraParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();


                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // captured_image first holds a bare "<millis>.jpg" name and is then
                    // overwritten with the file's absolute path in the external storage root, so
                    // the field ends up holding the full path.
                    captured_image = System.currentTimeMillis() + ".jpg";
                    file = new File(Environment.getExternalStorageDirectory(), captured_image);
                    captured_image = file.getAbsolutePath();
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(cameraIntent, 1);
                }
            });
            llGalleryParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();


                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, 2);
                }
            });
            dialog.show();
        }

    }

    /**
     * Returns true only when both CAMERA and READ_EXTERNAL_STORAGE are granted; if either one is
     * missing the result is false.
     */
    private boolean checkPermissionCameraGallery() {
        boolean isRedAccAllowed = true;
        int resultRead = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int resultReadExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (resultRead != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", (resultRead != PackageManager.PERMISSION_GRANTED) + "");
            isRedAccAllowed = false;
        }

        if (resultReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", isRedAccAllowed + "");
            isRedAccAllowed = false;
        }
        return isRedAccAllowed;
    }

    /**
     * Asks for both permissions in one system prompt; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermissionCameraGallery() {
        List<String> permissionRequests = new ArrayList<>();
        permissionRequests.add(Manifest.permission.CAMERA);
        permissionRequests.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityCompat.requestPermissions(this, permissionRequests.toArray(new String[permissionRequests.size()]), PERMISSIONS_REQUEST_ACCOUNTS);
    }

    /**
     * With no adapter yet, it builds one from the current page. Otherwise, in notification mode it
     * appends just the first returned comment and shows the reload link; in normal mode it hides
     * the link, appends the whole page and scrolls to position 0, which is the bottom edge in this
     * reversed layout.
     */
    public void setAdapter() {
        if (new_feedCommentAdapter == null) {
            new_feedCommentAdapter = new NewFeedCommentAdapter(this, getCommentListModelObj.getResponse().getData(), this);
            rvCommentList.setAdapter(new_feedCommentAdapter);

        } else {
            if (isNotification) {
                // Only element 0 is used; callGetCommentListService calls this method only when
                // the page's data list is non-empty, so the index is valid.
                new_feedCommentAdapter.addItemList(getCommentListModelObj.getResponse().getData().get(0));
                reloadAllComments.setVisibility(View.VISIBLE);
                // The reload link repeats the swipe-refresh steps, leaving notification mode and
                // reloading the full list from page 1.
                reloadAllComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isNotification = false;
                        swipe_to_refresh.setRefreshing(false);
                        new_feedCommentAdapter.clearList();
                        Page = 1;
                        isStop = false;
                        callGetCommentListService();
                    }
                });
            } else {
                reloadAllComments.setVisibility(View.GONE);
                new_feedCommentAdapter.addList(getCommentListModelObj.getResponse().getData());
                rvCommentList.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null result from PermissionUtil.checkPermissionResult is treated as success, and it
        // opens the image chooser rather than the camera/gallery dialog from checkCamera.
        if (PermissionUtil.checkPermissionResult(requestCode, permissions, grantResults) == null) {
            Intent intent = imageChooser_crop.getPickImageChooserIntent();
            if (intent != null) {
                startActivityForResult(intent, PICK_IMAGE_REQ);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The three if blocks below are independent, so each result is tested against all of them.
        // An image pick starts UCrop, the UCrop result is compressed and previewed, and a PDF pick
        // is uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQ && resultCode == RESULT_OK) {
            try {
                Uri imageUri = imageChooser_crop.getPickImageResultUri(data);
                if (imageUri != null) {
                    // The crop output is capped at the screen's pixel size while the crop frame is
                    // fixed at 16:9; for example, on a 1080x2340 screen the output is at most 1080
                    // by 2340 pixels.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;

                    Uri destinationUri = imageChooser_crop.getCropUri();

                    try {

                        UCrop.of(imageUri, destinationUri)
                                .withAspectRatio(16, 9)
                                .withMaxResultSize(width, height)
                                .start(this);

                    } catch (Exception e) {
                        Log.e("Error", "er" + e.getMessage());
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Compressed size is measured in whole kilobytes by integer division. For example,
        // 1,024,000 bytes gives 1000 and passes, while 1,025,024 bytes gives 1001 and shows the
        // size alert.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            crop_result_uri = UCrop.getOutput(data);
            // This first File only logs the pre-compression size so it can be compared with the
            // size logged after compression.
            File compressfile = new File(crop_result_uri.getEncodedPath());
            Log.d("Compressfile", "onActivityResult: " + compressfile.length() / 1024);
            ImageCompresionUtill imgComp = new ImageCompresionUtill(this);
            // compressImage takes the crop Uri as a string and returns a path string, which is
            // parsed back into a Uri to read its encoded path for the size check.
            String path = imgComp.compressImage(crop_result_uri.toString());
            compressfile = new File(Uri.parse(path).getEncodedPath());
            Log.d("Compressfile", "onActivityResult: " + compressfile.length() / 1024);
            if (((compressfile.length() / 1024) <= 1000)) {
                imagePreviewDialog = new ImagePreviewDialogFragment();
                Bundle bundle = new Bundle();
                // The preview dialog gets the compressed path under "crop_file_url"; when the user
                // confirms, it calls back into onAttachmentSync.
                bundle.putString("crop_file_url", path);
                imagePreviewDialog.setArguments(bundle);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                imagePreviewDialog.show(ft, "ImagePreview");
            } else {
                alertDialog();
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }


        // For a picked PDF, a path is derived from the document id, with a fallback to the Uri's
        // raw path when the Uri is not a document Uri.
        if (resultCode == RESULT_OK && requestCode == PICK_PDF_FILE) {
            if (data != null) {
                Uri uri = data.getData();
                Toast.makeText(this, getRealPathFromURI(uri), Toast.LENGTH_SHORT).show();
                AskDoubtActivity.getRealFilePath(this, data.getData());
                try {
                    // DocumentsContract.getDocumentId throws IllegalArgumentException for a Uri
                    // that is not a document Uri, which sends control to the path-rewriting
                    // fallback below.
                    if (DocumentsContract.getDocumentId(uri) != null) {
                        String docId = DocumentsContract.getDocumentId(uri);
                        // For example, a docId of "primary:Download/a.pdf" splits into "primary"
                        // and "Download/a.pdf", giving external storage plus "/Download/a.pdf".
                        // Any other volume id is resolved through
                        // AskDoubtActivity.getRealFilePath.
                        String[] split = docId.split(":");
                        String file = split[0];
                        String filePath;
                        if ("primary".equalsIgnoreCase(file)) {
                            Log.e("primary", "true");
                            filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                        } else{
                            Log.e("primary", "false");
                            filePath = AskDoubtActivity.getRealFilePath(this, uri);
                        }
                        Log.e("filePath", filePath + "");
                        uploadDocument(filePath);
                    } else {
                        Log.e("UriError", "else part called");
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.printStackTrace();
                    try {
                        if (data.getData().getPath() != null) {
                            // Maps a provider path onto external storage;
                            // "/external_files/Download/a.pdf" becomes "<external
                            // storage>/Download/a.pdf", and every occurrence of the segment is
                            // replaced.
                            String filePath = data.getData().getPath().replace("/external_files/", Environment.getExternalStorageDirectory() + "/");
                            uploadDocument(filePath);
                        }
                    } catch (NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                    } catch (IllegalArgumentException ee) {
                        ee.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Accepts files of up to 100000 bytes, a decimal limit of about 97.6 KiB. File.length()
     * returns 0 for a path that does not exist, so such a path also passes this check.
     */
    private void uploadDocument(String doc_path) {
        String pdf = doc_path;
        File file = new File(pdf);
        if (file.length() <= 100000) {
            File file2 = new File(pdf);
            Toast.makeText(FeedCommentActivity.this, "File uploaded" + file2.getPath(), Toast.LENGTH_SHORT).show();
            RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file2);
            MultipartBody.Part attachment_uri = MultipartBody.Part.createFormData("attachment[]", file2.getName(), requestBody);
            if (file.getName() != null) {
                CreateCommentInputModel obj = new CreateCommentInputModel();
                obj.setPostId(Integer.parseInt(post_id));
                // The file name is sent as the comment text, so a PDF comment always has a
                // non-empty body.
                obj.setComment(file.getName());
                obj.setParentId(0);
                obj.setAttachment(attachment_uri);
                // The upload is queued before the preview label is set, so the label appears even
                // if the request later fails.
                send_attachement(obj, attachment_uri);
            }
            isAttachementType = true;
            previewPdf.setText(file2.getName());
            previewPdf.setVisibility(View.VISIBLE);
            attachment_uriMultipath = new ArrayList<>();
            attachment_uriMultipath.add(attachment_uri);
        } else {
            // Over the limit, the size alert is shown, any earlier PDF preview label is hidden and
            // nothing is sent.
            alertDialog();
            previewPdf.setVisibility(View.GONE);
        }
    }

    /**
     * Shared size-exceeded alert for both the image path and the PDF path; its Ok button only
     * dismisses it.
     */
    private void alertDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FeedCommentActivity.this);
        alertDialogBuilder.setTitle("Alert!!!");
        alertDialogBuilder.setMessage(getString(R.string.size_exceed));
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        return;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100. Base64.DEFAULT wraps the output with line breaks
     * every 76 characters.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onBackPressed() {
        // The first back press only zooms an expanded image back to its thumbnail. After a
        // notification launch, FeedActivity is started before finishing so back lands on the feed.
        if (isExpandedImageVisible && thumbView != null) {
            isExpandedImageVisible = false;
            ImageUtil.zoomOut(thumbView, zoomImageExpand);
            return;
        } else {
            if (comment_id != null) {
                startActivity(new Intent(FeedCommentActivity.this, FeedActivity.class));
            }
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow finishes directly and skips the FeedActivity step that
        // onBackPressed takes after a notification launch.
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSendClicked(String message) {

    }

    @Override
    public void onAttachmentSync(String text, File bitmap) {
        try {
            imagePreviewDialog.dismiss();
            CreateCommentInputModel obj = new CreateCommentInputModel();
            obj.setPostId(Integer.parseInt(post_id));
            obj.setComment(text);
            obj.setParentId(0);
            if (bitmap.exists()) {
                RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), bitmap);
                MultipartBody.Part attachment_img = MultipartBody.Part.createFormData("attachment", bitmap.getName(), body1);
                List<MultipartBody.Part> list = new ArrayList<>();
                list.add(attachment_img);
                obj.setAttachment(attachment_img);
                send_attachement(obj, attachment_img);
            } else {
                send_comment(obj);
            }

        } catch (Exception e) {

        }
    }


    /**
     * Posts a comment together with one multipart part. The call is built every time but enqueued
     * only when NetworkUtil reports a connection. HTTP 200 or 201 clears the input, resets paging
     * to page 1, empties the list and reloads it.
     */
    public void send_attachement(CreateCommentInputModel obj, MultipartBody.Part attachment_uri) {
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        Call<CreateCommentBaseModel> createCommentBaseModelCall = null;
        createCommentBaseModelCall = communicationManager.sendAttachmentComment(obj, attachment_uri);
        if (NetworkUtil.checkNetworkStatus(FeedCommentActivity.this)) {
            createCommentBaseModelCall.enqueue(new Callback<CreateCommentBaseModel>() {
                @Override
                public void onResponse(Call<CreateCommentBaseModel> call, Response<CreateCommentBaseModel> response) {
                    if (response.code() == 200 || response.code() == 201) {
                        commentText.setText("");
                        Toast.makeText(FeedCommentActivity.this, "Posted successfully", Toast.LENGTH_SHORT).show();
                        Page = 1;
                        isStop = false;
                        new_feedCommentAdapter.clearList();
                        callGetCommentListService();
                    } else {
                        Log.e("PostComment", "Code " + response.code());
                    }

                }

                @Override
                public void onFailure(Call<CreateCommentBaseModel> call, Throwable t) {
                    Log.e("PostComment", "Failure");
                }
            });
        }
    }

    /**
     * Posts a text comment. Unlike send_attachement, only HTTP 201 counts as success here; any
     * other code is only logged.
     */
    private void send_comment(CreateCommentInputModel obj) {
        int id = PathshalaApplication.getInstance().getPathshalaUserId();
        String postUUID_Id = String.valueOf(id);
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        Call<CreateCommentBaseModel> createCommentBaseModelCall = communicationManager.post_comment(obj);

        if (NetworkUtil.checkNetworkStatus(FeedCommentActivity.this)) {
            createCommentBaseModelCall.enqueue(new Callback<CreateCommentBaseModel>() {
                @Override
                public void onResponse(Call<CreateCommentBaseModel> call, Response<CreateCommentBaseModel> response) {
                    if (response.code() == 201) {
                        commentText.setText("");
                        Toast.makeText(FeedCommentActivity.this, "Posted successfully", Toast.LENGTH_SHORT).show();
                        Page = 1;
                        isStop = false;
                        new_feedCommentAdapter.clearList();
                        callGetCommentListService();
                    } else {
                        Log.e("PostComment", "Code " + response.code());
                    }

                }

                @Override
                public void onFailure(Call<CreateCommentBaseModel> call, Throwable t) {
                    Log.e("PostComment", "Failure");
                }
            });
        }
    }

    /**
     * One-based index of the comment page to request. The scroll listener increments it, and
     * refresh, reload and each successful post reset it to 1.
     */
    private int Page = 1;

    /**
     * Requests page Page, either filtered to comment_id in notification mode or as the full list.
     * mIsReqSend is raised only when the request is actually enqueued, so without a network the
     * scroll listener is not blocked.
     */
    public void callGetCommentListService() {
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        Call<GetCommentListModel> commentListModel = null;
        if (isNotification) {
            commentListModel = communicationManager.getFilteredCommentFeedList(Page, post_id, Long.valueOf(comment_id));
        } else {
            commentListModel = communicationManager.getCommentFeedList(Page, post_id);
        }
        if (NetworkUtil.checkNetworkStatus(FeedCommentActivity.this)) {
            mIsReqSend = true;
            commentListModel.enqueue(new Callback<GetCommentListModel>() {
                @Override
                public void onResponse(Call<GetCommentListModel> call, Response<GetCommentListModel> response) {
                    mIsReqSend = false;
                    // The body is read before the status check; Retrofit gives a null body for
                    // error codes, so it is dereferenced only inside the success branch.
                    getCommentListModelObj = response.body();
                    if (response.code() == 201 || response.code() == 200) {
                        Log.e("CommentList", "successfull");
                        if (getCommentListModelObj.getResponse() != null) {
                            if (getCommentListModelObj.getResponse().getData() != null && getCommentListModelObj.getResponse().getData().size() > 0) {
                                // A null next-page URL marks the last page. For example, once page
                                // 3 of 3 arrives, isStop turns true and scrolling to the top stops
                                // requesting pages. An empty page adds nothing and leaves isStop
                                // unchanged.
                                if (getCommentListModelObj.getResponse().getNextPageUrl() == null)
                                    isStop = true;
                                setAdapter();
                            }
                        }
                    } else {
                        Log.e("Feed Failure", "Something went wrong " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<GetCommentListModel> call, Throwable t) {
                    mIsReqSend = false;
                    Log.e("Failure", t.toString());
                }
            });
        }
    }

    /**
     * Returns the static builder if it is set. Otherwise it returns a new builder that logs full
     * request and response bodies, with connect, read and write timeouts of 10 × 60 × 1000 =
     * 600000 ms, which is ten minutes.
     */
    public OkHttpClient.Builder getHttpClient() {

        if (builder == null) {

            int interval = 10;
            int timeOutMillis = interval * 60 * 1000;
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(interceptor);
            clientBuilder.connectTimeout(timeOutMillis, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(timeOutMillis, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(timeOutMillis, TimeUnit.MILLISECONDS);
            return clientBuilder;

        }
        return builder;

    }

    @Override
    public void replyClicked(CommentModel commentModel) {
        // Opens the reply screen with the tapped comment as the "comment_obj" extra.
        Intent replyIntent = new Intent(this, ReplyCommentActivity.class);
        replyIntent.putExtra("comment_obj", commentModel);
        startActivity(replyIntent);
    }

    @Override
    public void onImageTapListener(ImageView thumbView, String img_URl) {
        // Routes comment image taps into the same zoom handling as post image taps.
        onImageTap(thumbView, img_URl);
    }

    /**
     * Looks up the MediaStore DATA column for the Uri. It falls back to the Uri's own path when
     * the query gives no cursor, the column is missing or the cursor is empty.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return contentUri.getPath();
        }
        return cursor.getString(column_index);
    }

    /**
     * Fetches page 1 of the feed filtered to this post_id and shows the first returned post in the
     * preview list, after the adapter's top and bottom containers have been removed.
     */
    public void GetNotificcationData() {
        CommunicationManager mcommunicationManager = CommunicationManager.getInstance();
        Call<ViewAllStatusModel> feedListCall = null;
        feedListCall = mcommunicationManager.getFeedSelectedList(1, null, null, Long.valueOf(post_id));
        if (NetworkUtil.checkNetworkStatus(FeedCommentActivity.this)) {
            feedListCall.enqueue(new Callback<ViewAllStatusModel>() {
                @Override
                public void onResponse(Call<ViewAllStatusModel> call, Response<ViewAllStatusModel> response) {
                    Log.d("feeddata", "onResponse: 1st " + response.code());
                    ViewAllStatusModel viewAllStatusModel = response.body();
                    if (response.code() == 201 || response.code() == 200) {
                        if (viewAllStatusModel.getResponse() != null) {
                            if (viewAllStatusModel.getResponse().getDataModel() != null && viewAllStatusModel.getResponse().getDataModel().size() > 0) {
                                Gson gson = new Gson();
                                List<FeedDataModel> mFeedDataModelList = new ArrayList<>();
                                // The Gson round trip writes the response list to JSON and reads
                                // it back as List<FeedDataModel>, copying fields by their JSON
                                // names.
                                String json = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                Type type = new TypeToken<List<FeedDataModel>>() {
                                }.getType();
                                mFeedDataModelList = gson.fromJson(json, type);
                                mfeedPageAdapterNewObj.RemoveBottomTopContainer();
                                mfeedPageAdapterNewObj.addItem(mFeedDataModelList.get(0));
                            }
                        }
                    } else {
                        Log.e("Feed Failure", "Something went wrong " + response.code());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ViewAllStatusModel> call, Throwable t) {
                    Log.e("Feed Failure", t.toString());
                }
            });
        }

    }

    /**
     * Runs on every scroll event. In the reversed list, being unable to scroll up means the oldest
     * loaded item is visible, and that triggers the next page. mIsReqSend is set before the call
     * returns, so later scroll events are ignored until the response arrives.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!recyclerView.canScrollVertically(-1) && !mIsReqSend && !isStop) {
                Page = Page + 1;
                // Paging always leaves notification mode, so scrolling after a notification launch
                // loads unfiltered pages from page 2 onward.
                isNotification = false;
                callGetCommentListService();
            }
        }

    };

    @Override
    public void onBottomReached() {

    }

    @Override
    public void CommentListener(FeedDataModel mFeedData) {

    }

    @Override
    public void DeleteListener(FeedDataModel mFeedData) {

    }

    @Override
    public void followClickListener(FeedDataModel mFeedData) {

    }

    @Override
    public void HidePostListerner(FeedDataModel mFeedData) {

    }

    @Override
    public void LikeListener(FeedDataModel mFeedData) {

    }

    public void deleteData(int pos) {
    }

    @Override
    public void ReportListener(FeedDataModel mFeedData) {

    }

    @Override
    public void RemoveListener(FeedDataModel mFeedData) {

    }

    @Override
    public void ShareListener(FeedDataModel mFeedData) {

    }

    @Override
    public void AddBookMarkListerner(FeedDataModel mFeedData) {

    }

    @Override
    public void onImageTapListerner(ImageView thumbView, String img_URl) {
        // Post image taps and comment image taps both lead here.
        onImageTap(thumbView, img_URl);
    }

    public void onImageTap(ImageView thumbView, String img_URl) {
        // Records the tapped thumbnail so that onBackPressed can reverse the zoom, then makes the
        // full-size view visible and animates it out of the thumbnail within the container.
        isExpandedImageVisible = true;
        this.thumbView = thumbView;
        zoomImageExpand.setVisibility(View.VISIBLE);
        ImageUtil.zoomImageFromThumb(container, thumbView, zoomImageExpand, img_URl);
    }
}
