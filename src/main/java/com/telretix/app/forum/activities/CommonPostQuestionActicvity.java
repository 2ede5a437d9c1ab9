/*
 * Each option model is handed to both adapters: one lists its text field, the other offers it as
 * an answer. The adapters report edits, answer picks and removals back by position through
 * QuestionOptionsListener. postQuestion then checks the question text, gathers the filled options
 * into an ordered map of option text to answer flag, and posts it with the MCQ or MRQ type code
 * through CommunicationManager. Only an HTTP 200 reply closes this screen and opens FeedActivity.
 */
package com.telretix.app.forum.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.forum.adapters.QuestionOptionAdapter;
import com.telretix.app.forum.model.PostQuestionModel;
import com.telretix.app.forum.model.create_new_post.mcq_data_input_model.McqMrqDataInputModel;
import com.telretix.app.forum.model.create_new_post.simple_mcq_attachment_post_model.SimplePostBaseModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posting an MCQ (extra isMCQQuestion) or an MRQ question: the question, its options (two to five), and the right
 * answer (one for an MCQ, one or more for an MRQ) chosen by the options' letters; sent as a question post.
 */
public class CommonPostQuestionActicvity extends AppCompatActivity implements QuestionOptionAdapter.QuestionOptionsListener {

    /**
     * Enforced only by the add button: once there are five options, a further tap is ignored.
     */
    private static final int MAX_OPTIONS = 5;
    /**
     * Type codes sent with the post: 0 for MCQ, 1 for MRQ.
     */
    private static final int QUES_TYPE_MCQ = 0;
    private static final int QUES_TYPE_MRQ = 1;

    /**
     * A missing extra reads false, so the screen then builds an MRQ.
     */
    private boolean isMCQQuestion;
    private EditText question;
    private QuestionOptionAdapter optionAdapter, answerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_post_question);
        isMCQQuestion = getIntent().getBooleanExtra("isMCQQuestion", false);
        ((TextView) findViewById(R.id.tv_question_type)).setText(isMCQQuestion ? R.string.title_mcq_question : R.string.title_mrq_question);
        question = findViewById(R.id.et_enter_question);
        optionAdapter = new QuestionOptionAdapter(this, true, this, isMCQQuestion);
        answerAdapter = new QuestionOptionAdapter(this, false, this, isMCQQuestion);
        RecyclerView options = findViewById(R.id.rv_question_options);
        options.setLayoutManager(new LinearLayoutManager(this));
        options.setAdapter(optionAdapter);
        RecyclerView answers = findViewById(R.id.rv_answer_options);
        answers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        answers.setAdapter(answerAdapter);
        // Starts with two empty options, the fewest postQuestion accepts once both are filled.
        addOption();
        addOption();
        findViewById(R.id.tv_add_option).setOnClickListener(view -> {
            if (optionAdapter.getItemCount() < MAX_OPTIONS) {
                addOption();
            }
        });
        findViewById(R.id.iv_cross_icon).setOnClickListener(view -> finish());
        findViewById(R.id.floatingActionButton_send).setOnClickListener(view -> postQuestion());
    }

    /** An option stands in both lists: its text in the first, its letter among the answers in the second. */
    private void addOption() {
        PostQuestionModel option = new PostQuestionModel();
        optionAdapter.onAddItem(option);
        answerAdapter.onAddItem(option);
    }

    @Override
    public void onCloseClicked(int position) {
        // Removes the same position from both lists so they stay aligned by index. Nothing here
        // stops removal below two options; postQuestion catches that.
        optionAdapter.onRemoveItem(position);
        answerAdapter.onRemoveItem(position);
    }

    @Override
    public void onMakeAns(int position, PostQuestionModel editTextValue) {
        // For an MCQ, marking one option unmarks every other, which keeps a single answer. For an
        // MRQ, or when an option is being unmarked, nothing else changes here.
        if (isMCQQuestion && editTextValue.isAnswer()) {
            for (PostQuestionModel option : answerAdapter.getList()) {
                // Compares by identity, so only the model the adapter passed in stays marked.
                option.setAnswer(option == editTextValue);
            }
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdateText(int position, String data) {
        // A stale position outside the current list is ignored.
        if (position >= 0 && position < optionAdapter.getItemCount()) {
            optionAdapter.getList().get(position).setOption_value(data);
        }
    }

    private void postQuestion() {
        if (question.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Type alteast 1 characters", Toast.LENGTH_SHORT).show();
            return;
        }
        // LinkedHashMap keeps the option order. Options with the same trimmed text merge into one
        // entry and the later answer flag wins, so "A", " A " and "B" count as two.
        LinkedHashMap<String, Boolean> options = new LinkedHashMap<>();
        for (PostQuestionModel option : optionAdapter.getList()) {
            // Blank options are dropped before counting.
            if (!option.getOption_value().trim().isEmpty()) {
                options.put(option.getOption_value().trim(), option.isAnswer());
            }
        }
        // Counts distinct filled options, not rows.
        if (options.size() < 2) {
            Toast.makeText(this, R.string.add_two_options, Toast.LENGTH_SHORT).show();
            return;
        }
        // At least one option must be marked as the answer.
        if (!options.containsValue(true)) {
            Toast.makeText(this, R.string.select_your_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        McqMrqDataInputModel post = new McqMrqDataInputModel(2, PathshalaApplication.getInstance().getSelectedPreferenceId(), "",
                question.getText().toString().trim(), "", options, isMCQQuestion ? QUES_TYPE_MCQ : QUES_TYPE_MRQ, new ArrayList<>());
        Call<SimplePostBaseModel> call = CommunicationManager.getInstance().sendMcqPost(post);
        // Offline or without a call, nothing is sent and no dialog appears.
        if (!NetworkUtil.checkNetworkStatus(this) || call == null) {
            return;
        }
        PathshalaApplication.getInstance().showProgressDialog(this);
        call.enqueue(new Callback<SimplePostBaseModel>() {
            @Override
            public void onResponse(Call<SimplePostBaseModel> call, Response<SimplePostBaseModel> response) {
                PathshalaApplication.getInstance().dismissProgressDialog();
                // Any other status only closes the dialog and leaves the question on screen for
                // another try.
                if (response.code() == 200) {
                    finish();
                    startActivity(new Intent(CommonPostQuestionActicvity.this, FeedActivity.class));
                }
            }

            @Override
            public void onFailure(Call<SimplePostBaseModel> call, Throwable t) {
                PathshalaApplication.getInstance().dismissProgressDialog();
                // A failure is only logged; the input stays.
                Log.d("simple_share", "onFailure: " + t.getMessage());
            }
        });
    }
}
