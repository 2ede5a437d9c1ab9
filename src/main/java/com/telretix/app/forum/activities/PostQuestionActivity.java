/*
 * Runs a screen for composing a multiple-choice question from a question field, two to five option
 * fields, a single-choice answer picker and an image button. onCreate binds the views, hides the
 * third to fifth option rows and wires every listener. Text watchers copy each field's length into
 * counters, and those counters both recolour the Next button and decide whether submission is
 * allowed. The Next handler checks the same rule again, a question of at least five characters and
 * at least two non-empty options, before callMcqFeedService sends a request through
 * CommunicationManager and opens SubjectNextActivity on a 200 reply. The image button checks
 * permissions and then shows a camera-or-gallery chooser; if permissions are missing they are
 * requested, and the same chooser appears from onRequestPermissionsResult once both are granted.
 */
package com.telretix.app.forum.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telretix.app.R;
import com.telretix.app.forum.model.McqFeedModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state is kept in int fields that the listeners update, not read back from the views, so
 * each listener depends on the counters the other listeners keep current.
 */
public class PostQuestionActivity extends AppCompatActivity {
    TextView nextButton;
    ImageView crossMcq;
    /**
     * questionMcq holds the question text; option1Mcq to option5Mcq are the answer fields, and the
     * last three sit inside the collapsible rows optionC, optionD and optionE.
     */
    EditText questionMcq, option1Mcq, option2Mcq, option3Mcq, option4Mcq, option5Mcq;
    LinearLayout cameraMcq;
    /**
     * Rows for the third, fourth and fifth options, shown one at a time by the add-option click
     * and hidden by their close icons.
     */
    LinearLayout optionC, optionD, optionE;
    /**
     * answerAClick to answerEClick match the five option rows, and answerDontClick is a sixth
     * choice that is always visible; the picker marks exactly one of these six with the selected
     * background.
     */
    LinearLayout addMoreOptionCick, answerAClick, answerBClick, answerCClick, answerDClick, answerEClick, answerDontClick;
    /**
     * Close icons for the extra rows; the add and close handlers keep only the icon of the highest
     * visible row showing.
     */
    ImageView optionCCloseClick, optionDCloseClick, optionECloseClick;
    private File file;
    private String captured_image;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult compares against it so
     * it reacts only to its own permission request.
     */
    private static final int PERMISSIONS_REQUEST_ACCOUNTS = 1090;
    /**
     * et1Count mirrors the question length, updated by its text watcher; optionCount is the number
     * of visible option rows, starting at 2 and ranging from 2 to 5.
     */
    int et1Count = 0, optionCount = 2;
    /**
     * Current length of each option field, 0 when empty; a value of at least 1 counts as an
     * entered option in the submit rule.
     */
    int option1Count = 0, option2Count = 0, option3Count = 0, option4Count = 0, option5Count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_question);

        nextButton = findViewById(R.id.tv_next_button_ask_a_doubt);
        crossMcq = findViewById(R.id.iv_cross_post_question);
        questionMcq = findViewById(R.id.et_question_mcq);
        option1Mcq = findViewById(R.id.et_option_1_mcq);
        option2Mcq = findViewById(R.id.et_option_2_mcq);
        option3Mcq = findViewById(R.id.et_option_3_mcq);
        option4Mcq = findViewById(R.id.et_option_4_mcq);
        option5Mcq = findViewById(R.id.et_option_5_mcq);

        cameraMcq = findViewById(R.id.iv_camera_mcq);
        optionC = findViewById(R.id.ll_et_option_c_mcq);
        optionD = findViewById(R.id.ll_et_option_d_mcq);
        optionE = findViewById(R.id.ll_et_option_e_mcq);

        addMoreOptionCick = findViewById(R.id.ll_more_option_mcq);
        optionCCloseClick = findViewById(R.id.iv_option3_close);
        optionECloseClick = findViewById(R.id.iv_option5_close);
        optionDCloseClick = findViewById(R.id.iv_option4_close);

        answerAClick = findViewById(R.id.ll_answer_option1);
        answerBClick = findViewById(R.id.ll_answer_option2);
        answerCClick = findViewById(R.id.ll_answer_option3);
        answerDClick = findViewById(R.id.ll_answer_option4);
        answerEClick = findViewById(R.id.ll_answer_option5);
        answerDontClick = findViewById(R.id.ll_answer_option6);


        // The form starts with two options, matching the initial optionCount of 2, so rows C to E,
        // their close icons and their answer choices start hidden.
        optionC.setVisibility(View.GONE);
        optionD.setVisibility(View.GONE);
        optionE.setVisibility(View.GONE);
        optionCCloseClick.setVisibility(View.GONE);
        optionDCloseClick.setVisibility(View.GONE);
        optionECloseClick.setVisibility(View.GONE);
        answerCClick.setVisibility(View.GONE);
        answerDClick.setVisibility(View.GONE);
        answerEClick.setVisibility(View.GONE);


        crossMcq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostQuestionActivity.this.finish();
            }
        });

        // Reveals the next hidden row based on optionCount. Example: at 2 it shows row C with its
        // close icon and answer choice and moves to 3; at 3 it shows D, hides C's close icon and
        // moves to 4; at 5 no branch matches, so five is the maximum.
        addMoreOptionCick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionCount == 2) {
                    optionC.setVisibility(View.VISIBLE);
                    optionCCloseClick.setVisibility(View.VISIBLE);
                    answerCClick.setVisibility(View.VISIBLE);
                    optionCount++;
                } else if (optionCount == 3) {
                    optionD.setVisibility(View.VISIBLE);
                    // C's close icon is hidden so that only the most recently added row can be
                    // removed, which keeps the visible rows contiguous.
                    optionCCloseClick.setVisibility(View.GONE);
                    optionDCloseClick.setVisibility(View.VISIBLE);
                    answerDClick.setVisibility(View.VISIBLE);
                    optionCount++;
                } else if (optionCount == 4) {
                    optionE.setVisibility(View.VISIBLE);
                    // Both earlier close icons are hidden, leaving E's icon as the only one
                    // showing.
                    optionCCloseClick.setVisibility(View.GONE);
                    optionDCloseClick.setVisibility(View.GONE);
                    optionECloseClick.setVisibility(View.VISIBLE);
                    answerEClick.setVisibility(View.VISIBLE);
                    optionCount++;
                }

            }
        });

        // Hides row C and its answer choice and lowers optionCount, so the next add-option click
        // reveals C again.
        optionCCloseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerCClick.setVisibility(View.GONE);
                optionC.setVisibility(View.GONE);
                // Going from 3 back to 2 sends the next add-option click into the first branch.
                optionCount--;
            }
        });

        // Removing D makes C the last visible row again, so C's close icon is shown again; for
        // example optionCount goes from 4 to 3 and the next add restores D.
        optionDCloseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerDClick.setVisibility(View.GONE);
                optionD.setVisibility(View.GONE);
                optionCCloseClick.setVisibility(View.VISIBLE);
                optionCount--;
            }
        });

        // Removing E returns the removal right to D by showing D's close icon again, and
        // optionCount drops from 5 to 4.
        optionECloseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerEClick.setVisibility(View.GONE);
                optionE.setVisibility(View.GONE);
                optionDCloseClick.setVisibility(View.VISIBLE);
                optionCount--;
            }
        });
        // Answer picker: each handler gives its own choice the selected drawable and the other
        // five the not-selected drawable. The chosen answer exists only as these backgrounds,
        // since no field records it.
        answerAClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerAClick.setBackground(getResources().getDrawable(R.drawable.icon_selected));
                answerBClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerCClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerEClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDontClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
            }
        });

        // Same pattern as the first choice, with the second choice marked selected.
        answerBClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerAClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerBClick.setBackground(getResources().getDrawable(R.drawable.icon_selected));
                answerCClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerEClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDontClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
            }
        });

        // Marks the third choice, which can only be tapped while row C is visible because the
        // choice is hidden together with the row.
        answerCClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerAClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerBClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerCClick.setBackground(getResources().getDrawable(R.drawable.icon_selected));
                answerDClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerEClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDontClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
            }
        });

        // Marks the fourth choice, tappable only while row D is shown.
        answerDClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerAClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerBClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerCClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDClick.setBackground(getResources().getDrawable(R.drawable.icon_selected));
                answerEClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDontClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
            }
        });
        // Marks the fifth choice, tappable only while row E is shown.
        answerEClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerAClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerBClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerCClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerEClick.setBackground(getResources().getDrawable(R.drawable.icon_selected));
                answerDontClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
            }
        });
        // Marks the sixth choice, which is always visible regardless of how many option rows are
        // shown.
        answerDontClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerAClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerBClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerCClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerEClick.setBackground(getResources().getDrawable(R.drawable.icon_not_selected));
                answerDontClick.setBackground(getResources().getDrawable(R.drawable.icon_selected));
            }
        });


        // Starts the permission check, which leads either to the image chooser dialog or to a
        // permission request.
        cameraMcq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkCamera();

            }
        });

        crossMcq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostQuestionActivity.this.finish();
            }
        });

        // Submitting needs a question of at least 5 characters and at least two filled options
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the counters kept by the text watchers rather than the field contents.
                // Example: a five-character question with option 1 holding "x" and option 2 empty
                // gives optionsEntered 1, so the options toast is shown and nothing is sent.
                if (et1Count >= 5) {
                    // Counts every option field with text, including rows that are currently
                    // hidden, because the counters keep their values when a row is closed.
                    int optionsEntered = 0;
                    if (option1Count >= 1) {
                        optionsEntered++;
                    }
                    if (option2Count >= 1) {
                        optionsEntered++;
                    }
                    if (option3Count >= 1) {
                        optionsEntered++;
                    }
                    if (option4Count >= 1) {
                        optionsEntered++;
                    }
                    if (option5Count >= 1) {
                        optionsEntered++;
                    }
                    // At least two non-empty options are needed; any two of the five fields
                    // satisfy this.
                    if (optionsEntered >= 2) {
                        callMcqFeedService();
                    } else {
                        Toast.makeText(PostQuestionActivity.this, "Please provide options correctly", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PostQuestionActivity.this, "Type alteast 5 characters", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Keeps et1Count in step with the question and recolours the Next button using the same
        // rule the submit click applies.
        questionMcq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field becomes empty, only the counter is reset to 0 and the button
                // colour stays as it was; the submit click still rejects the empty question
                // through et1Count.
                if (s.length() != 0) {
                    et1Count = s.length();
                    // Example: typing the fifth character makes et1Count 5; if option 1 and option
                    // 2 both have text, optionsEntered reaches 2 and the button gets the first
                    // colour, otherwise the second.
                    if (et1Count >= 5) {
                        int optionsEntered = 0;
                        if (option1Count >= 1) {
                            optionsEntered++;
                        }
                        if (option2Count >= 1) {
                            optionsEntered++;
                        }
                        if (option3Count >= 1) {
                            optionsEntered++;
                        }
                        if (option4Count >= 1) {
                            optionsEntered++;
                        }
                        if (option5Count >= 1) {
                            optionsEntered++;
                        }
                        if (optionsEntered >= 2) {
                            nextButton.setBackgroundColor(Color.parseColor("#51BB0F"));
                        } else {
                            nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                        }
                    } else {
                        // A question shorter than five characters always gets the second colour,
                        // whatever the options hold.
                        nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                    }
                } else {
                    et1Count = 0;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tracks option 1's length. Because this field is non-empty in the branch below, one more
        // non-empty option among the other four is enough to make two.
        option1Mcq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    option1Count = s.length();
                    if (et1Count >= 5) {
                        // Example: option 1 is "A", option 3 is "B" and the question has 6
                        // characters, so this test passes and the button gets the first colour.
                        if (option2Count >= 1 || option3Count >= 1 || option4Count >= 1 || option5Count >= 1) {
                            nextButton.setBackgroundColor(Color.parseColor("#51BB0F"));
                        } else {
                            nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                        }
                    } else {
                        nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                    }
                } else {
                    // Emptying the field resets its count to 0 without recolouring the button; the
                    // submit rule then counts one fewer option.
                    option1Count = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same logic as the option 1 watcher, applied to option 2 and checking the other four
        // counters.
        option2Mcq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    option2Count = s.length();
                    if (et1Count >= 5) {
                        if (option1Count >= 1 || option3Count >= 1 || option4Count >= 1 || option5Count >= 1) {
                            nextButton.setBackgroundColor(Color.parseColor("#51BB0F"));
                        } else {
                            nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                        }
                    } else {
                        nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                    }
                } else {
                    option2Count = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same logic for option 3; its counter keeps its value even after row C is closed.
        option3Mcq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    option3Count = s.length();
                    if (et1Count >= 5) {
                        if (option1Count >= 1 || option2Count >= 1 || option4Count >= 1 || option5Count >= 1) {
                            nextButton.setBackgroundColor(Color.parseColor("#51BB0F"));
                        } else {
                            nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                        }
                    } else {
                        nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                    }
                } else {
                    option3Count = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same logic for option 4, checking options 1, 2, 3 and 5.
        option4Mcq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    option4Count = s.length();
                    if (et1Count >= 5) {
                        if (option1Count >= 1 || option2Count >= 1 || option3Count >= 1 || option5Count >= 1) {
                            nextButton.setBackgroundColor(Color.parseColor("#51BB0F"));
                        } else {
                            nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                        }
                    } else {
                        nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                    }
                } else {
                    option4Count = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same logic for option 5, checking options 1 to 4.
        option5Mcq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    option5Count = s.length();
                    if (et1Count >= 5) {
                        if (option1Count >= 1 || option2Count >= 1 || option3Count >= 1 || option4Count >= 1) {
                            nextButton.setBackgroundColor(Color.parseColor("#51BB0F"));
                        } else {
                            nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                        }
                    } else {
                        nextButton.setBackgroundColor(Color.parseColor("#d5d5d5"));
                    }
                } else {
                    option5Count = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The whole body runs only on API level 23 (M) and later, where permissions are granted at
     * runtime; on earlier versions the image button click does nothing.
     */
    private void checkCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionCameraGallery()) {
                Log.e("Camera", "permission Granted");

                // Builds a chooser dialog without a title; each of its two rows dismisses the
                // dialog before starting the matching activity.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.chooser_dialogue);
                final LinearLayout cameraParentLayout = (LinearLayout) dialog.findViewById(R.id.ll_camera_parent);
                final LinearLayout galleryParentLayout = (LinearLayout) dialog.findViewById(R.id.ll_gallery_parent);
                final TextView chooseOptionsText = (TextView) dialog.findViewById(R.id.txt_ChooseOptionsText);
                final TextView cameraButton = (TextView) dialog.findViewById(R.id.camera_button);
                final TextView galleryButton = (TextView) dialog.findViewById(R.id.gallery_button);

                cameraParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Request code 1 marks a camera capture result, and 2 below marks a
                        // gallery pick, so results can be told apart when they come back to this
                        // activity.
                        startActivityForResult(i, 1);
                    }
                });
                galleryParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // ACTION_PICK on the external images content URI opens a picker limited to
                        // images in shared media storage.
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, 2);
                    }
                });

                dialog.show();
            } else {
                requestPermissionCameraGalleryQuestion();
            }
        }
    }

    // True only when both the camera and the storage permission are granted
    private boolean checkPermissionCameraGallery() {
        // Both checks run every time, so a missing camera or storage permission alone is enough to
        // return false.
        int per1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int per2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Starts as true and is cleared by either failed check, so the result is the AND of both
        // grants.
        boolean permission = true;
        if (per1 != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", permission + "");
            permission = false;
        }
        if (per2 != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission Camera", permission + "");
            permission = false;
        }
        return permission;
    }

    /**
     * The order camera first, then storage, matters because onRequestPermissionsResult reads the
     * grant results by index in the same order.
     */
    private void requestPermissionCameraGalleryQuestion() {
        List<String> permissionArrayList = new ArrayList();
        permissionArrayList.add(Manifest.permission.CAMERA);
        permissionArrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] permissionArray = new String[permissionArrayList.size()];
        permissionArray = permissionArrayList.toArray(permissionArray);
        // The answer comes back asynchronously in onRequestPermissionsResult with
        // PERMISSIONS_REQUEST_ACCOUNTS as the request code.
        ActivityCompat.requestPermissions(this, permissionArray, PERMISSIONS_REQUEST_ACCOUNTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_ACCOUNTS) {
            // An interrupted request can deliver fewer results than were requested; this guard
            // stops the index reads below from going out of bounds.
            if (grantResults.length < 2) {
                return;
            }
            // 0 is the value of PackageManager.PERMISSION_GRANTED; index 0 is the camera and index
            // 1 is the storage grant, following the request order.
            boolean value1Camera = grantResults[0] == 0;
            boolean value1Gallery = grantResults[1] == 0;
            // Only when both are granted is the chooser shown right away; if either is denied
            // nothing happens, and the next image button click asks again.
            if (value1Camera && value1Gallery) {

                // Rebuilds the same chooser as checkCamera, with the same request codes 1 and 2,
                // so the user does not have to tap the image button a second time after granting.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.chooser_dialogue);
                final LinearLayout cameraParentLayout = (LinearLayout) dialog.findViewById(R.id.ll_camera_parent);
                final LinearLayout galleryParentLayout = (LinearLayout) dialog.findViewById(R.id.ll_gallery_parent);
                cameraParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(i, 1);
                    }
                });
                galleryParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, 2);
                    }
                });

                dialog.show();
            }
        }
    }


    private void callMcqFeedService() {

        // With no network nothing is sent and no message is shown.
        if (NetworkUtil.checkNetworkStatus(this)) {

            // The request is built by the shared CommunicationManager singleton and carries no
            // form data from this screen.
            Call<McqFeedModel> call = CommunicationManager.getInstance().getMcqFeedList();

            if (NetworkUtil.checkNetworkStatus(PostQuestionActivity.this)) {
                // A null call is skipped silently, just like the offline case.
                if (call != null) {

                    // enqueue runs the request off the main thread; Retrofit on Android delivers
                    // these callbacks on the main thread, which is what allows the Toast and
                    // startActivity calls inside them.
                    call.enqueue(new Callback<McqFeedModel>() {
                        @Override
                        public void onResponse(Call<McqFeedModel> call, final Response<McqFeedModel> response) {
                            int statuscode = response.code();

                            // Only HTTP 200 continues; any other status returns without feedback
                            // and the user stays on this screen.
                            if (statuscode == 200) {

                                McqFeedModel obj = response.body();

                                Toast.makeText(PostQuestionActivity.this, "MCQ", Toast.LENGTH_SHORT).show();
                                // SubjectNextActivity is started on top of this one, and this
                                // activity is not finished here.
                                startActivity(new Intent(PostQuestionActivity.this, SubjectNextActivity.class));
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Network or conversion failures are only logged, so the user sees no
                            // message.
                            Log.d("response", "onFailure: " + t.getMessage());

                        }
                    });

                }
            }

        }

    }
}
