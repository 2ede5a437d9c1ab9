/*
 * Screen for a new post. It sets up the toolbar with the title "New Post", a themed title colour
 * and an up button, then looks up three option layouts. Of those, only the doubt option starts
 * visible.
 */
package com.telretix.app.forum.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telretix.app.R;

public class AddMorePostFeed extends AppCompatActivity {
    LinearLayout addDoubtLayout, postQuestionLayout, shareInfoLayout;
    String selectedOption = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_more_post_feed);
        Toolbar mToolbar = findViewById(R.id.toolbar_normal);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns this toolbar's bar only because setSupportActionBar ran
        // first. Before that call it may be null.
        this.getSupportActionBar().setTitle("New Post");
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_header_text));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addDoubtLayout = findViewById(R.id.ll_add_more_add_doubt_option);
        postQuestionLayout = findViewById(R.id.ll_add_more_post_question_option);
        shareInfoLayout = findViewById(R.id.ll_add_more_share_info_option);

        // GONE removes the other two layouts from the layout pass entirely, so the doubt option
        // takes the full space.
        addDoubtLayout.setVisibility(View.VISIBLE);
        postQuestionLayout.setVisibility(View.GONE);
        shareInfoLayout.setVisibility(View.GONE);
    }
}
