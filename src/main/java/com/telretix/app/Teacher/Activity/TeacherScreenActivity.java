/*
 * Shows one tutor's profile page for the author id passed in the intent. It fills the header:
 * picture, banner, name, follower and student counts, averaged rating, and follow and notification
 * state. It also hosts fragments for live classes, courses, quizzes, ebooks, mocks and a banner.
 * onCreate starts two loads. Author details feed the header through setTutorData, while
 * TutorDetailsObserver fills courseList, quizList and youtubeList, hands them to the fragments and
 * adds chips to listModels. The chip adapter reads listModels too, and tapping a chip scrolls the
 * nested scroll view to the matching frame. The follow and notification buttons call a follow API
 * that returns the new status, and share builds a dynamic link and sends it through a share
 * intent.
 */
package com.telretix.app.Teacher.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.Teacher.Adopter.ChipButtonAdopter;
import com.telretix.app.Teacher.Fragment.CourseFragement;
import com.telretix.app.Teacher.Fragment.EbookFragment;
import com.telretix.app.Teacher.Fragment.MockFragment;
import com.telretix.app.Teacher.Fragment.QuizFragment;
import com.telretix.app.Teacher.Fragment.ViewAllListerner;
import com.telretix.app.Teacher.Fragment.YoutubeFragment;
import com.telretix.app.Teacher.Model.AuthorResponse;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.ListModel;
import com.telretix.app.Teacher.Model.PublishedCourseModel;
import com.telretix.app.Teacher.Model.RatingAverageModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.Teacher.ViewModel.TutorDataViewModel;
import com.telretix.app.Teacher.ViewModel.TutorPageDetailVM;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.home.fragment.HomeBannerFragment1;
import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.telretix.app.Teacher.Model.QuizeModelClass;
import com.telretix.app.Teacher.Model.TuterModelClass;
import com.telretix.app.Teacher.Model.TutorDataModel;
import com.telretix.app.Teacher.Model.YoutubeLiveDataClass;
import com.telretix.app.Teacher.Model.YoutubeLiveModel;
import com.telretix.app.home.viewmodel.YoutubeClassesViewModel;
import com.telretix.app.response.details.CourseQuiz;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements four listeners: chip taps, fragment view-all taps, dynamic link results and the
 * custom dialog. The dialog handlers are empty, so the dialog only informs.
 */
public class TeacherScreenActivity extends AppCompatActivity implements ChipButtonAdopter.ItemListListener, ViewAllListerner,DynamicLinkListener , CustomDialog.OnDialogActionListener {
    /**
     * Redrawn through notifyDataSetChanged each time listModels gains a chip.
     */
    ChipButtonAdopter chipButtonAdopter;
    /**
     * Chip labels. The adapter and onHomeCategoryTapped both read this list by position, so an
     * insert at index 0 shifts every later chip's position by one.
     */
    List<ListModel> listModels;
    private TextView ratingNumber,tutorName;
    private RatingBar ratingBar;
    private TextView followerCount;
    private ImageView imageView;
    private ImageView bannerImage;
    private FrameLayout frameLayout;
    private CustomDialog mCustomDialog;
    private NestedScrollView nestedScrollView;

    ProgressBar progressBar;
    private FrameLayout liveView;
    private FrameLayout courseView;
    private FrameLayout quizView;
    private FrameLayout ebookView;
    private FrameLayout mockView;
    QuizFragment quizFragment;
    YoutubeFragment youtubeFragment;
    CourseFragement courseFragement;
    private EbookFragment ebookFragment;
    private MockFragment mockFragment;
    private Button follow;
    private ImageView notification,share;
     private HomeBannerFragment1 homeBannerFragment;
    private  TextView studentCount;


    /**
     * Set to -1 when the intent has no author_id extra. The follow, notification and loading code
     * all check for -1 before calling any API.
     */
    private int authorId;

    public Map<String, Boolean> getIsSheduled() {
        return isSheduled;
    }

    public void setIsSheduled(Map<String, Boolean> isSheduled) {
        this.isSheduled = isSheduled;
    }

    /**
     * Keyed by YouTube channel id. The observer puts true for each channel whose scheduled or
     * fallback request returned videos, and channels with no videos get no entry.
     */
    Map<String, Boolean> isSheduled = new HashMap<String, Boolean>();
    /**
     * The activity owns these three lists and passes them to the fragments. The observer clears
     * them at the start of each emission and then refills them.
     */
    List<RecyclerViewItem> courseList = new ArrayList<>();
    List<RecyclerViewItem> quizList = new ArrayList<>();
    List<RecyclerViewItem> youtubeList = new ArrayList<>();
    ArrayList<PublishedCourseModel> publishedCourses = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before SetRatingNumber below, which writes to ratingBar and
        // ratingNumber.
        setContentView(R.layout.activity_teacher_screen);
        RecyclerView chipRecyclerview = (RecyclerView) findViewById(R.id.teacherTableRow);
        imageView = (ImageView) findViewById(R.id.teacher_pic);
        bannerImage = (ImageView) findViewById(R.id.banner_image);
        tutorName = (TextView) findViewById(R.id.teacher_name);
        followerCount = (TextView) findViewById(R.id.follower_count);
        follow = (Button) findViewById(R.id.follow);
        notification = (ImageView) findViewById(R.id.notification_btn);
        share = (ImageView) findViewById(R.id.share_btn);
        ratingBar = (RatingBar) findViewById(R.id.teacher_rating_bar);
        ratingNumber = (TextView) findViewById(R.id.teacher_rating_number);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        mCustomDialog = new CustomDialog(TeacherScreenActivity.this);
        courseView = (FrameLayout) findViewById(R.id.courseView);
        quizView = (FrameLayout) findViewById(R.id.quizView);
        liveView = (FrameLayout) findViewById(R.id.liveView);
        ebookView=(FrameLayout) findViewById(R.id.ebookView);
        mockView=(FrameLayout) findViewById(R.id.mockView);
        frameLayout=(FrameLayout) findViewById(R.id.frame_layout);
        progressBar=(ProgressBar) findViewById(R.id.teacher_progress_bar);
        studentCount=(TextView) findViewById(R.id.students_count);
        follow.setVisibility(View.VISIBLE);

        // Shows 5.0 until author details arrive with rating averages, so an author with no ratings
        // keeps 5.0.
        SetRatingNumber(5.00f);


        authorId = getIntent().getIntExtra("author_id",-1);


        courseFragement=new CourseFragement();
        ebookFragment=new EbookFragment();
        mockFragment=new MockFragment();
        quizFragment = new QuizFragment();
        youtubeFragment = new YoutubeFragment();
        // The banner fragment takes the id when it is built, so authorId must be read first.
        homeBannerFragment=new HomeBannerFragment1(authorId);


        // All six fragments above must exist before this call, because the transaction places them
        // into their frames.
        CallFragment(getSupportFragmentManager());

        chipRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with three fixed chips. Live, Quiz and Course are inserted at index 0 later by
        // the observer, and only when that content exists.
        listModels = new ArrayList<>();
        listModels.add(new ListModel("Mock"));
        listModels.add(new ListModel("Ebook"));
        listModels.add(new ListModel("News"));
        chipButtonAdopter = new ChipButtonAdopter(this, listModels, this);
        chipRecyclerview.setAdapter(chipButtonAdopter);

        // Logged-out users are sent to login; otherwise a follow toggle is posted. The button is
        // visible from the start, before the author's follow state loads.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PathshalaApplication.getInstance().isUserLoggedIn()) {
                    Intent intent = new Intent(TeacherScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (authorId != -1)
                        HitFollowApi(authorId,false);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps do nothing. Online, the presenter builds a link for the author id
                // and reports back through OnDynamicLinkSuccessListener or
                // OnDynamicLinkFailureListener on this activity.
                if (NetworkUtil.checkNetworkStatus(TeacherScreenActivity.this)) {
                    DynamicLinkPresenter dynamicLinkPresenter = new DynamicLinkUtil();
                    dynamicLinkPresenter.Initialise(TeacherScreenActivity.this);
                    dynamicLinkPresenter.SetTeacherUrl(String.valueOf(authorId));
                    dynamicLinkPresenter.GenerateDynamicLink();
                }
                }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the follow button, but the request is sent with the notification
                // type, so only the bell changes.
                if (!PathshalaApplication.getInstance().isUserLoggedIn()) {
                    Intent intent = new Intent(TeacherScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                        if (authorId != -1)
                            HitFollowApi(authorId,true);

                }
            }
        });

        // Both loads start only for a real author id. The tutor data observer hides the progress
        // bar, and the load callbacks dismiss the progress dialog.
        if(authorId != -1) {
            Log.d("tutor", "onCreate: "+authorId);
            progressBar.setVisibility(View.VISIBLE);
            PathshalaApplication.getInstance().showProgressDialog(this);
            GetAuthorDetailsApi(authorId);
            // ViewModelProviders.of(this) scopes the view model to this activity, so the same
            // instance survives configuration changes.
            TutorDataViewModel tutorDataViewModel = ViewModelProviders.of(this).get(TutorDataViewModel.class);
            DetailCallApi(authorId, tutorDataViewModel);
        }
        // The student label appears when the remote flag is on; its text is set later by the
        // author details or follow responses.
        if(RemoteConfig.getStudents_count_enable()){studentCount.setVisibility(View.VISIBLE);}
    }



    /**
     * getTop is relative to the parent, so the parent's top is added to get the offset within the
     * scrolled content. For example, a frame 40 px into a container placed at 600 px scrolls to
     * 640. The sum assumes that parent sits directly in the scrolled content.
     */
    private void ScrollToView(NestedScrollView scrollView, View view) {
        scrollView.smoothScrollTo(0, view.getTop() + ((View) view.getParent()).getTop());
    }

    /**
     * One transaction places all six fragments. If anything throws, the exception is only logged.
     */
    private void CallFragment(FragmentManager fragmentManager) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.liveView, youtubeFragment);
            transaction.replace(R.id.courseView, courseFragement);
            transaction.replace(R.id.quizView, quizFragment);
            transaction.replace(R.id.ebookView,ebookFragment );
            transaction.replace(R.id.mockView,mockFragment );
            transaction.replace(R.id.frame_layout,homeBannerFragment);
            transaction.commit();
        }catch (Exception e){Log.d("error","CallFragment: "+e);}

    }

    /**
     * Writes the same value to the bar and the label. The label uses float-to-string, so 4.5f
     * shows as 4.5 and 5.00f as 5.0.
     */
    private void SetRatingNumber(float number){
        ratingBar.setRating(number);
        ratingNumber.setText(number+"");
    }

 /**
  * isNotification picks the type sent: "notification" for the bell and "follow" for the button.
  * The server answers with the new status, and only the matching control is redrawn from it. The
  * progress dialog shown here is dismissed in both callbacks.
  */
 private void  HitFollowApi(int AuthorId , boolean isNotification){
     if (NetworkUtil.checkNetworkStatus(this)) {
         PathshalaApplication.getInstance().showProgressDialog(TeacherScreenActivity.this);
         String value = isNotification?"notification":"follow";
         Call<followBaseResponse>call= CommunicationManager.getInstance().FollowApi(new FollowModel(AuthorId,value));
         // If the network is lost after the dialog appears, the dialog is dismissed in the else
         // branch and no request is sent.
         if (NetworkUtil.checkNetworkStatus(this)) {
             if (call != null) {
                 call.enqueue(new Callback<followBaseResponse>() {
                     @Override
                     public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> response) {
                         PathshalaApplication.getInstance().dismissProgressDialog();
                         Log.d("follow","onResponse: "+response.code()+"  "+response.message());
                         // Only HTTP 200 updates the screen; any other code just closes the dialog
                         // and logs.
                         if (response.code() == 200) {
                             followBaseResponse follow = response.body();
                             if (isNotification) {
                                 // A null status leaves the control as it was, but the server's
                                 // message is still shown as a toast.
                                 if(follow.getStatus() != null) SetNotification(follow.getStatus());
                                 Toast.makeText(TeacherScreenActivity.this,follow.getResponse().getMessage(),Toast.LENGTH_LONG).show();
                             } else {
                                 if(follow.getStatus() != null) SetFollowButton(follow.getStatus());
                                 Toast.makeText(TeacherScreenActivity.this, follow.getResponse().getFollow_msg(), Toast.LENGTH_LONG).show();
                                 // The label is made visible whenever counts are enabled, but its
                                 // text changes only when the count is above the remote minimum
                                 // and not zero. For example, with a minimum of 10, a count of 12
                                 // shows "12 Followers" and a count of 8 keeps the old text.
                                 if(RemoteConfig.getFollowers_count_enable()){
                                     followerCount.setVisibility(View.VISIBLE);
                                     if (follow.getResponse().getFollower_count() > RemoteConfig.getFollowers_minimum_count() && follow.getResponse().getFollower_count() != 0)
                                         followerCount.setText(follow.getResponse().getFollower_count() + " Followers");
                                 }
                                 if(RemoteConfig.getStudents_count_enable()){
                                     studentCount.setVisibility(View.VISIBLE);
                                     // The student count may be null, so it is checked before the
                                     // same minimum-and-nonzero rule as followers.
                                     if(follow.getResponse().getStudentsCount() != null && follow.getResponse().getStudentsCount() > RemoteConfig.getStudents_minumum_count() && follow.getResponse().getStudentsCount() != 0) studentCount.setText(follow.getResponse().getStudentsCount() + " Students");
                                 }
                             }
                         }
                     }

                     @Override
                     public void onFailure(Call call, Throwable t) {
                         // On failure only the dialog closes; both controls keep their previous
                         // state.
                         PathshalaApplication.getInstance().dismissProgressDialog();
                         Log.d("response","onFailure: "+t.getMessage());

                     }
                 });
             }
         } else {
             PathshalaApplication.getInstance().dismissProgressDialog();
         }
     }
 }

    /**
     * Sends the author id with the signed-in user's id, and the answer carries that user's follow
     * and notification state for this author. The observer is tied to the activity lifecycle.
     */
    private void GetAuthorDetailsApi(int author_id) {
        Log.d("userId","GetAuthorDetailsApi: "+PathshalaApplication.getInstance().getPathshalaUserId());
       TutorPageDetailVM viewModel = ViewModelProviders.of(this).get(TutorPageDetailVM.class);
        if (NetworkUtil.checkNetworkStatus(TeacherScreenActivity.this)) {
            viewModel.getTutorDetails(author_id,PathshalaApplication.getInstance().getPathshalaUserId()).observe(this, new Observer<AuthorResponse>() {
                @Override
                public void onChanged(AuthorResponse authorResponse) {
                    // A non-null response does not close the dialog here; TutorDetailsObserver
                    // closes it when content arrives.
                    if (authorResponse!=null) {
                        setTutorData(authorResponse);
                        if(authorResponse.getFollowModel() != null) {
                            follow.setVisibility(View.VISIBLE);
                            // String.valueOf turns a value of 1 into "1", which shows Following.
                            // Any other value, including 0, shows Follow.
                            SetFollowButton(String.valueOf(authorResponse.getFollowModel().getFollow()));
                            Log.d("follow","onChanged: "+authorResponse.getFollowModel().getFollow()+"\n"+authorResponse.getFollowModel().getNotification());
                            SetNotification(String.valueOf(authorResponse.getFollowModel().getNotification()));
                        }
                        if(RemoteConfig.getStudents_count_enable()){
                            studentCount.setVisibility(View.VISIBLE);
                            // Same rule as in the follow response: the count must be present,
                            // above the remote minimum and not zero, and the author object must
                            // exist.
                            if(authorResponse.getAuthor() != null && authorResponse.getAuthor().getStudentsCount() !=null && authorResponse.getAuthor().getStudentsCount() > RemoteConfig.getStudents_minumum_count() && authorResponse.getAuthor().getStudentsCount() != 0) studentCount.setText(authorResponse.getAuthor().getStudentsCount() + " Students");
                        }
                    } else {
                        PathshalaApplication.getInstance().dismissProgressDialog();
                    }
                }
            });
        } else {
            PathshalaApplication.getInstance().dismissProgressDialog();
        }
    }

    /**
     * status must not be null because equals is called on it. The callers check for null or
     * convert with String.valueOf first.
     */
    private void SetFollowButton(String status){
        if(status.equals("1")) follow.setText("Following");
        else follow.setText("Follow");
    }

    private void SetNotification(String status){
        if(status.equals("1")) notification.setImageDrawable(getResources().getDrawable(R.drawable.ic_notifications_icon_bell_select));
        else notification.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_bell_unselect));
    }


    /**
     * The banner and the picture load only when their file names are present. Each file name is
     * appended to the profiles image path and circle-cropped.
     */
    private void setTutorData(AuthorResponse response){
        RequestOptions options = new RequestOptions();
        if(response.getTeacherInfo() != null && response.getTeacherInfo().getCoverPic() != null){
            RequestOptions.circleCropTransform();
            options.circleCrop();
            Glide.with(this).applyDefaultRequestOptions(options).load("https://media.example/prod/images/profiles/"+response.getTeacherInfo().getCoverPic())
                    .apply(RequestOptions.circleCropTransform()).into(bannerImage);
        }
        if(response.getPicture() != null) {
            RequestOptions.circleCropTransform();
            // While the picture loads, and if it fails, the profile_pic drawable is shown.
            options.error(R.drawable.profile_pic);
            options.placeholder(R.drawable.profile_pic);
            options.circleCrop();
            Glide.with(this).applyDefaultRequestOptions(options).load("https://media.example/prod/images/profiles/" + response.getPicture())
                    .apply(RequestOptions.circleCropTransform()).into(imageView);
        }
        if(response.getName() != null)  tutorName.setText(response.getName());
        // Unlike the follow response, visibility here also requires the count to be above the
        // remote minimum.
        if (RemoteConfig.getFollowers_count_enable() && response.getFollowerCount() > RemoteConfig.getFollowers_minimum_count()) {
            followerCount.setVisibility(View.VISIBLE);
            if(response.getFollowerCount() != 0) followerCount.setText(response.getFollowerCount()+" Followers");
        }

        // A plain, unweighted mean of each entry's average: entries 4.0 and 5.0 give 9.0 / 2 =
        // 4.5. The size check keeps the division from running on an empty list.
        if(response.getRatingAverage() != null && response.getRatingAverage().size() > 0) {
            Double rating = 0.0;
                for (RatingAverageModel ratingAverageModel:response.getRatingAverage()
                     ) {
                    rating += ratingAverageModel.getRatingAvg();
                    Log.d("tutor","setTutorData: "+ratingAverageModel.getRatingAvg());
                }
            Double newRating = rating/response.getRatingAverage().size();
            Log.d("tutor","setTutorData: "+newRating);
            SetRatingNumber(newRating.floatValue());
            }
        }


    /**
     * Shows the dialog again and routes each emission of tutor data to TutorDetailsObserver, which
     * fills the lists and chips.
     */
    private void DetailCallApi(int author_id, TutorDataViewModel tutorDataViewModel) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(this);
            if (NetworkUtil.checkNetworkStatus(TeacherScreenActivity.this)) {
                tutorDataViewModel.getTutorDetails(author_id).observe(this, new TutorDetailsObserver(this));
            }
        }
    }

    /**
     * Builds a first-page request for video snippets on one channel; eventType chooses scheduled
     * or all events.
     */
    final YoutubeRequest getYoutubeRequest(YoutubeRequest.EventType eventType, String id) {
        YoutubeRequest youTubeRequest = new YoutubeRequest();
        youTubeRequest.setChannelId(id);
        youTubeRequest.setEventType(eventType);
        youTubeRequest.setType(YoutubeRequest.Type.video);
        youTubeRequest.setPart(YoutubeRequest.Part.snippet);
        youTubeRequest.setPage(1);
        return youTubeRequest;
    }

    /**
     * Maps the three content chip labels to their frames. The labels must match the strings the
     * observer inserts.
     */
    private View AssignStringWithView( String name){
        switch (name){
            case "Live":
                return liveView;
            case "Quiz":
                return quizView;
            case "Course":
                return courseView;
        }

            // Mock, Ebook, News and any other label show this dialog and return null, so no scroll
            // happens.
            mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, "Coming Soon!!!", android.R.string.ok, -1, 0, -1);
            return null;

    }

    @Override
    public void onHomeCategoryTapped(int position) {
        // position indexes listModels directly. It stays in step with the adapter because
        // notifyDataSetChanged runs after each insert.
        View selectFrame = AssignStringWithView(listModels.get(position).getData());
        if(selectFrame!=null) ScrollToView(nestedScrollView,selectFrame);
    }

    @Override
    public void ViewAllClicked(String name) {
        // Names here are lowercase, unlike chip labels. Any name other than quiz or course starts
        // nothing.
        Intent intent=null;
        switch (name){
            case "quiz":
                 intent = new Intent(TeacherScreenActivity.this, ViewAllActivity.class);
                intent.putExtra("author_id",authorId);
                intent.putExtra("path","quiz");
            break;
            case "course":
                 intent = new Intent(TeacherScreenActivity.this, ViewAllActivity.class);
                intent.putExtra("author_id",authorId);
                intent.putExtra("path","course");
                break;
        }
                if(intent!=null) startActivity(intent);

    }


    @Override
    public void onBackPressed() {
        // When SplashActivity still holds a tutor id, the home screen is opened before this screen
        // closes. The id is then cleared, so later back presses close the screen normally.
        if(SplashActivity.getTutor_id() != null){
            Intent intent=new Intent(TeacherScreenActivity.this, HomeActivity.class);
            startActivity(intent);
            SplashActivity.setTutor_id(null);
        }
        super.onBackPressed();

    }

        @Override
        public void OnDynamicLinkSuccessListener (String Url){
            PathshalaApplication.getInstance().dismissProgressDialog();
            // Shares the generated link as plain text, appended to a fixed message, so the user
            // can choose the receiving app.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + Url);
            intent.setType("text/plain");
            startActivity(intent);


        }

        @Override
        public void OnDynamicLinkFailureListener (String errorMessage){
        // On failure only the dialog closes; nothing is shared.
        PathshalaApplication.getInstance().dismissProgressDialog();

        }


    @Override
    public void actionOnOK(int dialogId) {

    }

    @Override
    public void actionOnCancel(int dialogId) {

    }

    /** Shows the tutor's live classes, quizzes and courses once their details load. */
    static class TutorDetailsObserver implements Observer<TutorDataModel> {
        /**
         * Holds the activity directly, because the class is static and cannot reach its fields
         * otherwise.
         */
        final TeacherScreenActivity activity;

        TutorDetailsObserver(TeacherScreenActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs on each emission from the tutor data LiveData. The content lists are cleared first,
         * so a repeated emission replaces content instead of appending to it.
         */
        @Override
        public void onChanged(TutorDataModel tutorDataModel) {
            activity.courseList.clear();
            activity.quizList.clear();
            activity.youtubeList.clear();
            // A null model skips all filling but still reaches the cleanup at the end.
            if (tutorDataModel != null) {
                YoutubeLiveDataClass youtubeLiveDataClass = tutorDataModel.getYoutubeLiveDataClass();

                Log.d("tuter", "onChanged: " + youtubeLiveDataClass.getFirstPageUrl());
                List<YoutubeLiveModel> youtubeLiveModelList = youtubeLiveDataClass.getYoutubeLiveModels();
                if (youtubeLiveModelList.size() != 0) {
                    // Shared by every channel callback in this emission, so Live is inserted once
                    // however many channels return videos. Lambdas can capture only effectively
                    // final variables, so the flag is a mutable holder.
                    AtomicBoolean liveChipAdded = new AtomicBoolean(false);
                    for (YoutubeLiveModel youtubeLiveModel : youtubeLiveModelList) {
                        Log.d("tuter", "onChanged: " + youtubeLiveModel.getChannelId());
                        // Channels are skipped while offline, so no Live content comes from them.
                        if (NetworkUtil.checkNetworkStatus(activity)) {
                            YoutubeClassesViewModel youtubeClassesViewModel = ViewModelProviders.of(activity).get(YoutubeClassesViewModel.class);
                            // First asks for the channel's scheduled videos. On a null or empty
                            // result, the same channel is asked again for all events.
                            youtubeClassesViewModel.loadYoutubeData(activity.getYoutubeRequest(YoutubeRequest.EventType.scheduled, youtubeLiveModel.getChannelId()), youtubeClasses -> {
                                if (youtubeClasses != null && !youtubeClasses.isEmpty()) {
                                    Log.d("tuter", "onChanged: response" + youtubeClasses.size());
                                    ArrayList youtubeClassList = new ArrayList<>(youtubeClasses);
                                    // Every channel's videos go into the one youtubeList, and the
                                    // fragment gets the whole list after each channel answers. Two
                                    // channels with 3 and 2 videos end at 5 items.
                                    activity.isSheduled.put(youtubeLiveModel.getChannelId(), true);
                                    activity.youtubeList.addAll(youtubeClassList);
                                    if (!liveChipAdded.get()) {
                                        activity.listModels.add(0, new ListModel("Live"));
                                    }
                                    liveChipAdded.set(true);
                                    activity.chipButtonAdopter.notifyDataSetChanged();
                                    activity.youtubeFragment.setDataInList(activity.youtubeList);
                                } else {
                                    // No scheduled streams for this channel, fall back to all events
                                    youtubeClassesViewModel.loadYoutubeData(activity.getYoutubeRequest(YoutubeRequest.EventType.all, youtubeLiveModel.getChannelId()), youtubeClasses1 -> {
                                        if (youtubeClasses1 != null && !youtubeClasses1.isEmpty()) {
                                            ArrayList youtubeClassList = new ArrayList<>(youtubeClasses1);
                                            activity.isSheduled.put(youtubeLiveModel.getChannelId(), true);
                                            activity.youtubeList.addAll(youtubeClassList);
                                            if (!liveChipAdded.get()) {
                                                activity.listModels.add(0, new ListModel("Live"));
                                            }
                                            liveChipAdded.set(true);
                                            activity.chipButtonAdopter.notifyDataSetChanged();
                                            activity.youtubeFragment.setDataInList(activity.youtubeList);
                                        }
                                    });
                                }
                                // Runs after the scheduled response, whether or not the fallback
                                // request has returned.
                                PathshalaApplication.getInstance().dismissProgressDialog();
                            });
                        }
                        Log.d("tuter", "onChanged: " + youtubeLiveModel.getName());
                    }
                }


                QuizeModelClass quizeModelClass = tutorDataModel.getQuizeModelClass();
                Log.d("tuter", "onChanged: " + quizeModelClass.getFirstPageUrl());

                List<CourseQuiz> quizeModelList = quizeModelClass.getQuizList();
                if (quizeModelList.size() != 0) {
                    activity.quizList.addAll(quizeModelList);
                    // Each insert at index 0 pushes earlier chips right. With quizzes and courses
                    // both present the row becomes Course, Quiz, Mock, Ebook, News, and Live goes
                    // in front of whatever is there when its callback runs.
                    activity.listModels.add(0, new ListModel("Quiz"));
                    activity.quizFragment.setDataInList(activity.quizList);
                }
                for (CourseQuiz youtubeLiveModel : quizeModelList) {
                    Log.d("tuter", "onChanged: " + youtubeLiveModel.getTitle());
                }


                TuterModelClass tuterModelClass = tutorDataModel.getTuterModelClass();
                activity.publishedCourses.clear();
                // publishedCourses now refers to the response's list, which must be an ArrayList
                // for the cast to succeed.
                activity.publishedCourses = (ArrayList<PublishedCourseModel>) tuterModelClass.getPublishedCourses();
                Log.d("tuter", "onChanged: " + tuterModelClass.getFirstPageUrl());
                if (!activity.publishedCourses.isEmpty()) {
                    activity.courseList.addAll(activity.publishedCourses);
                    activity.listModels.add(0, new ListModel("Course"));
                    activity.courseFragement.setDataInList(activity.courseList);
                }
                for (PublishedCourseModel publishedCourseModel : activity.publishedCourses) {
                    Log.d("tuter", "onChanged: " + publishedCourseModel.getCourseName());
                }

            }
            // Refreshes the chips, hides the bar and closes the dialog, even for a null model, so
            // the screen never stays in its loading state after an emission.
            activity.chipButtonAdopter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
            PathshalaApplication.getInstance().dismissProgressDialog();

        }
    }
}
