/*
 * Builds the list and its observers first, then loads the course's detail to learn its tutor's id.
 * Only after that answer is the chat list requested, so mTutorId is 0 until then. Outgoing
 * messages, typed text or an image picked through ImageChooser_Crop and written to a cache JPEG,
 * go through ChatViewModel.postChat, and each of the view model's LiveData feeds the one
 * ChatListAdapter. A delete remembers its message in mDeleting until the view model reports
 * success.
 */
package com.telretix.app.mycourse.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.viewmodel.CoursesDetailNonLoginVM;
import com.telretix.app.listener.ChatListener;
import com.telretix.app.mycourse.adapter.ChatListAdapter;
import com.telretix.app.mycourse.model.ChatViewModel;
import com.telretix.app.request.ChatRequest;
import com.telretix.app.response.chat.ChatData;
import com.telretix.app.ui.activity.PathshalaActivity;
import com.telretix.app.utils.ImageChooser_Crop;
import com.telretix.app.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The chat of an enrolled course ("CourseId") with its tutor: the messages, sending text or a picked image,
 * deleting one's own message by a long press, and tapping an image to see it full size.
 */
public class ChatScreenActivity extends PathshalaActivity implements ChatListener {

    /**
     * Tags the chooser's result so onActivityResult can tell it from any other.
     */
    private static final int REQUEST_PICK_IMAGE = 2101;
    private ChatViewModel mChatViewModel;
    private ChatListAdapter mChatListAdapter;
    private ImageChooser_Crop mImageChooser;
    private RecyclerView mChatView;
    private EditText mMessage;
    private int mCourseId;
    /**
     * Set from the course detail and used as the recipient of every message sent; it stays 0 until
     * that detail arrives.
     */
    private int mTutorId;
    /**
     * The message whose delete is pending; the deleted observer removes it from the list when the
     * view model reports true.
     */
    private ChatData mDeleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_screen);
        setUpToolBar(getString(R.string.label_cv_chat));
        // 0 when the extra is missing.
        mCourseId = getIntent().getIntExtra("CourseId", 0);
        mImageChooser = new ImageChooser_Crop(this);
        mMessage = findViewById(R.id.edt_message);
        mChatView = findViewById(R.id.recycler_view_chat);
        mChatView.setLayoutManager(new LinearLayoutManager(this));
        mChatListAdapter = new ChatListAdapter(this, new ArrayList<>(), this);
        mChatView.setAdapter(mChatListAdapter);

        mChatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        mChatViewModel.getChatList().observe(this, chat -> {
            // A loaded page goes through addToChatList, then the view scrolls to the last
            // position, getItemCount() - 1, so the newest message shows.
            mChatListAdapter.addToChatList(chat.getData());
            mChatView.scrollToPosition(mChatListAdapter.getItemCount() - 1);
        });
        mChatViewModel.getPostedChat().observe(this, chat -> {
            // The input is cleared only when the posted message comes back, so text typed for a
            // send that never gets an answer stays in the box.
            mMessage.setText("");
            mChatListAdapter.addToChatList(chat);
            mChatView.scrollToPosition(mChatListAdapter.getItemCount() - 1);
        });
        // Every error the view model reports appears as a short toast.
        mChatViewModel.getErrorMsg().observe(this, message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
        mChatViewModel.isDeleteMutableLiveData().observe(this, deleted -> {
            if (deleted) {
                // Removes the message saved by onLongPressed, not one read from the answer.
                mChatListAdapter.removeFromChatList(mDeleting);
            }
        });

        // The course's tutor is whom the messages go to
        ViewModelProviders.of(this).get(CoursesDetailNonLoginVM.class).getCourseDetailNonLogin(mCourseId, true).observe(this, course -> {
            // A null course leaves the chat unloaded and mTutorId at 0.
            if (course != null) {
                mTutorId = course.getUserId();
                // The tutor id goes as a string, which CommunicationManager.getChatList parses
                // back to an int.
                mChatViewModel.getChatList(PathshalaApplication.getInstance().getToken(), mCourseId, String.valueOf(mTutorId));
            }
        });
        // The send button passes no image, so it sends the typed text only.
        findViewById(R.id.btn_send).setOnClickListener(view -> send(null));
        findViewById(R.id.iv_attach).setOnClickListener(view -> {
            Intent chooser = mImageChooser.getPickImageChooserIntent();
            // When the chooser gives no intent, the attach tap does nothing.
            if (chooser != null) {
                startActivityForResult(chooser, REQUEST_PICK_IMAGE);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /** Sends the typed text, with the picked image if there is one; an empty message is not sent. */
    private void send(File image) {
        // Trimmed, so a message of only spaces counts as empty; with an image, empty text is still
        // sent.
        String text = mMessage.getText().toString().trim();
        if (text.isEmpty() && image == null) {
            Toast.makeText(this, R.string.empty_message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The image becomes the multipart part named "file" and typed image/jpeg, matching the
        // JPEG that onActivityResult writes; a text-only message passes null.
        MultipartBody.Part file = image == null ? null
                : MultipartBody.Part.createFormData("file", image.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image));
        // The sender is the signed-in user's id and the recipient is mTutorId, both taken at send
        // time.
        mChatViewModel.postChat(new ChatRequest(mCourseId, PathshalaApplication.getInstance().getPathshalaUserId(), mTutorId, text), file);
    }

    /** The picked image is sent at once, as a JPEG. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled pick or a missing result intent all end here with
        // nothing sent.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A null bitmap ends here with nothing sent.
        Bitmap bitmap = mImageChooser.getBitmap(data);
        if (bitmap == null) {
            return;
        }
        // Each pick gets its own cache file named by the current time in milliseconds, for example
        // chat-<millis>.jpg, so one pick does not overwrite another.
        File image = new File(getCacheDir(), "chat-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Quality 80 on Bitmap.compress's 0 to 100 scale; the try-with-resources closes the
            // stream before the file is sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // A write failure shows its message and sends nothing.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        send(image);
    }

    @Override
    public void onTap(ImageView imageView, String url) {
        ImageUtil.zoomImageFromThumb(findViewById(R.id.chat_container), imageView, findViewById(R.id.expanded), url);
    }

    /** Only one's own messages offer this. */
    @Override
    public void onLongPressed(ChatData chatData) {
        // Saved before the request so that the deleted observer knows which message to drop once
        // the server confirms.
        mDeleting = chatData;
        mChatViewModel.deleteChat(chatData.getId());
    }
}
