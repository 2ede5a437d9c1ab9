/*
 * A full-screen dialog that previews a cropped image file and sends it to the host activity
 * through ImagePreviewInterface. Its arguments carry the file URI and a flag that switches it to a
 * "done" mode with a single button. Otherwise the user types a comment, and the send button passes
 * the comment either with the file, if it exists, or alone.
 */
package com.telretix.app.forum.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telretix.app.R;

import java.io.File;

public class ImagePreviewDialogFragment extends DialogFragment {
    private ImageView img_preview;
    private ImageView img_send;
    private Button btn_done;
    private File imageFile;
    private ImagePreviewInterface mListener;
    private EditText edit_comment;
    /**
     * True in "done" mode. There only btn_done is visible, and the comment field and send icon are
     * hidden.
     */
    private boolean isDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_preview, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions stretches the dialog window to the full screen. It
            // is applied in onStart, when the dialog window exists.
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);

        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements ImagePreviewInterface. The click
        // handlers call mListener without a null check, so the host must implement it.
        if (context instanceof ImagePreviewInterface) {
            mListener = (ImagePreviewInterface) context;
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        img_preview = view.findViewById(R.id.img_preview);
        img_send = view.findViewById(R.id.img_send);
        btn_done = view.findViewById(R.id.btn_done);
        edit_comment = view.findViewById(R.id.edt_comment);
        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A comment of only whitespace is rejected with a toast. An accepted comment is
                // passed untrimmed.
                if (!edit_comment.getText().toString().trim().equals("")) {
                    // With no arguments imageFile stays null, so the comment goes out through
                    // onSendClicked without the file.
                    if (imageFile != null && imageFile.exists()) {
                        mListener.onAttachmentSync(edit_comment.getText().toString(), imageFile);
                    } else {
                        mListener.onSendClicked(edit_comment.getText().toString());
                    }
                } else {
                    Toast.makeText(getContext(), "Please give your comment.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done mode reports an empty comment through onSendClicked.
                mListener.onSendClicked("");
            }
        });
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // When arguments are present they must contain crop_file_url, because Uri.parse throws
            // NullPointerException on null.
            String url = bundle.getString("crop_file_url");
            isDone = bundle.getBoolean("isNextBtn", false);
            if (isDone) {
                btn_done.setVisibility(View.VISIBLE);
                edit_comment.setVisibility(View.GONE);
                img_send.setVisibility(View.GONE);

            }
            Uri uri = Uri.parse(url);
            imageFile = new File(uri.getPath());
            if (imageFile.exists()) {
                // The file is decoded at full size into a Bitmap. A missing file leaves the
                // preview empty.
                Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                Log.d("showed", "onViewCreated: ");
                img_preview.setImageBitmap(myBitmap);
            }
        }
    }


    /**
     * The host activity implements this interface to receive the comment, with the image file when
     * one exists.
     */
    public interface ImagePreviewInterface {
        void onAttachmentSync(String comment, File imageFile);

        void onSendClicked(String comment);
    }
}
