/*
 * Shows one course's details and lets the user enroll in it, add it to the cart, open the cart,
 * open the course, share a link to it or play its intro video. onCreate reads the course id and,
 * for a logged-in user, first asks the view model for enrollment status to choose which
 * call-to-action buttons to show. In both cases it then fetches the course detail, fills the
 * header, the includes and requirements lists and the topic tree, and then fetches the tutor
 * profile. Button taps reach onClick, which dispatches by view id. The static ids held on
 * SplashActivity decide whether leaving this screen opens HomeActivity first, and
 * NotificationIdToNull clears them.
 */
package com.telretix.app.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.multilevelview.MultiLevelRecyclerView;
import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.home.viewmodel.CoursesDetailNonLoginVM;
import com.telretix.app.home.viewmodel.TutorDetailVM;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.mycourse.adapter.MultilevelChaptersAdapter;
import com.telretix.app.request.CartRequest;
import com.telretix.app.response.details.CourseDetailResponse;
import com.telretix.app.response.details.Include;
import com.telretix.app.response.details.Requirement;
import com.telretix.app.response.details.Topic;
import com.telretix.app.response.details.TopicChapter;
import com.telretix.app.response.tutor.TutorResponse;
import com.telretix.app.ui.activity.CartActivity;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.ui.activity.PathshalaActivity;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.viewmodel.CartViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity class to show course details
 */
public class CourseDetailActivity extends PathshalaActivity implements View.OnClickListener, DynamicLinkListener, MultilevelChaptersAdapter.MultiLevelItemClickListener, CustomDialog.OnDialogActionListener {

    /**
     * Filled from the course and tutor responses. Price, AddToCart, GoToCart and ViewCourse
     * together form the call-to-action area, whose visibility is switched by enrollment state,
     * cart state and the result of addToCart.
     */
    private TextView mTextViewCourseName, mTextViewCourseDetail, mTextViewCourseRating, mTextViewEnrolled,
            mTextViewCourseDuration, mTextViewContentDuration, mTextViewLevel, mTextViewType, mTextViewTutor, mTextViewAboutCourse, mTextViewPrice, mTextViewAddToCart, mTextViewGoToCart,
            mTextViewViewCourse, mTextViewTutorHeader, mTextViewStudent, mTextViewTotalCourse, mTextViewRating, mTextViewReview;
    /**
     * mRecyclerViewIncludes and mRecyclerViewNeed are plain LinearLayouts that receive one
     * generated TextView per include or requirement. mLayoutViewIncludes and mLayoutViewNeed are
     * the sections hidden when their list is empty.
     */
    private LinearLayout mRecyclerViewIncludes, mRecyclerViewNeed, mLayoutViewIncludes, mLayoutViewNeed, mLayoutDetailScreen, mLayoutAddViewCart;
    /**
     * mPreviewLayout receives the course image, and a tap on mPlayVideo opens the intro video.
     */
    private ImageView mImageViewPic,mPreviewLayout,mPlayVideo;
    /**
     * Holds the three-level topic, chapter or quiz, and video tree built in
     * setupCourseContentRecyclerView.
     */
    private MultiLevelRecyclerView mRecyclerViewCourses;
    /**
     * Read from the "CourseId" extra. It keys every request, the share link, the cart lookup and
     * the hand-off to login or to the enrolled course view.
     */
    private int mCourseId;
    /**
     * Shows the generic error message. The error calls pass request code 2719, which
     * actionOnCancel checks.
     */
    private CustomDialog mLoginDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RelativeLayout tutorContainer;
    /**
     * Visible only while the tutor request is running.
     */
    private ProgressBar progressBar;
    /**
     * Shows the validity in months, or is hidden when the response has none.
     */
    private TextView validity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_course_detail);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setUpToolBar(getString(R.string.lbl_course_detail));
        // initUI must run before setListener, because setListener uses the views that initUI looks
        // up.
        initUI();
        setListener();
        Intent intent = getIntent();
        // Created before any request starts, so the failure branches of the observers can use it.
        mLoginDialog = new CustomDialog(this);
        mCourseId = intent.getIntExtra("CourseId", 10);
        CoursesDetailNonLoginVM coursesDetailNonLoginVM = ViewModelProviders.of(this).get(CoursesDetailNonLoginVM.class);
        TutorDetailVM tutorDetailVM = ViewModelProviders.of(this).get(TutorDetailVM.class);
        // The blocking progress dialog is shown only when the network is up. On success
        // setupCourseContentRecyclerView dismisses it, and on a null detail response detailAPICall
        // does. When offline no request starts, so nothing needs dismissing.
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(this);
        }

        // In the login flow the detail request starts only inside the enroll-status observer, so
        // the button state is chosen before the detail is filled in.
        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            detailLoginFlow(mCourseId, coursesDetailNonLoginVM, tutorDetailVM);
        } else {
            detailAPICall(mCourseId, coursesDetailNonLoginVM, tutorDetailVM);
        }
        // Builds a share link for the current course id. The result arrives later in
        // OnDynamicLinkSuccessListener or OnDynamicLinkFailureListener.
        findViewById(R.id.tv_share).setOnClickListener(view -> {

            if(NetworkUtil.checkNetworkStatus(CourseDetailActivity.this)) {
                DynamicLinkPresenter dynamic = new DynamicLinkUtil();
                dynamic.Initialise(CourseDetailActivity.this);
                dynamic.SetCourseDetailUrl(String.valueOf(mCourseId));
                dynamic.GenerateDynamicLink();
            }
        });
    }

    /**
     * Looks up every view this activity uses. It must run before any method that sets text,
     * visibility or listeners on them.
     */
    private void initUI() {
        mTextViewCourseName = findViewById(R.id.tv_course_name);
        mTextViewCourseDetail = findViewById(R.id.tv_course_des);
        mTextViewCourseRating = findViewById(R.id.tv_course_rating);
        mTextViewEnrolled = findViewById(R.id.tv_course_enroll);
        mTextViewCourseDuration = findViewById(R.id.tv_course_duration);
        mTextViewContentDuration = findViewById(R.id.tv_content_duration);
        mTextViewLevel = findViewById(R.id.tv_course_level);
        mTextViewType = findViewById(R.id.tv_course_type);
        mTextViewTutor = findViewById(R.id.tv_course_tutor);
        mTextViewAboutCourse = findViewById(R.id.tv_about_course);
        mTextViewPrice = findViewById(R.id.tv_price);
        mTextViewAddToCart = findViewById(R.id.tv_add_to_cart);
        mTextViewGoToCart = findViewById(R.id.tv_go_to_cart);
        mTextViewViewCourse = findViewById(R.id.tv_view_course);
        mRecyclerViewIncludes = findViewById(R.id.recycler_view_include);
        mRecyclerViewNeed = findViewById(R.id.recycler_view_need);
        mLayoutViewIncludes = findViewById(R.id.ll_includes);
        mLayoutViewNeed = findViewById(R.id.ll_need);
        mLayoutDetailScreen = findViewById(R.id.ll_course_detail);
        mImageViewPic = findViewById(R.id.iv_tutor_pic);
        mTextViewTutorHeader = findViewById(R.id.tv_tutor);
        mTextViewStudent = findViewById(R.id.tv_student);
        mTextViewTotalCourse = findViewById(R.id.tv_total_course);
        mTextViewRating = findViewById(R.id.tv_tutor_rating);
        mTextViewReview = findViewById(R.id.tv_review);
        mPreviewLayout = findViewById(R.id.iv_course_preview);
        mLayoutAddViewCart = findViewById(R.id.layout_add_view_cart);
        mRecyclerViewCourses = findViewById(R.id.recycler_course_list);
        mPlayVideo = findViewById(R.id.play_preview);
        tutorContainer = findViewById(R.id.tutor_container);
        progressBar = findViewById(R.id.progress_bar);
        validity = findViewById(R.id.tv_course_validity);
    }

    /**
     * Method to set listener
     */
    private void setListener() {
        mTextViewAddToCart.setOnClickListener(this);
        mTextViewGoToCart.setOnClickListener(this);
        mTextViewViewCourse.setOnClickListener(this);
    }

    /**
     * A non-null enroll-status response is treated as enrolled, so only View Course is shown. A
     * null response falls back to the local cart list. For example, if the cart list holds "42"
     * and mCourseId is 42, the price and Go To Cart are shown. The detail request starts only
     * after this choice.
     */
    private void detailLoginFlow(int courseId, CoursesDetailNonLoginVM coursesDetailNonLoginVM, TutorDetailVM tutorDetailVM) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            coursesDetailNonLoginVM.getCourseEnrollStatus(courseId).observe(this, courseDetailPurchasedResponse -> {
                if (courseDetailPurchasedResponse != null) {
                    mTextViewPrice.setVisibility(View.GONE);
                    mTextViewAddToCart.setVisibility(View.GONE);
                    mTextViewGoToCart.setVisibility(View.GONE);
                    mTextViewViewCourse.setVisibility(View.VISIBLE);
                } else {
                    if (isCourseAddedToCart()) {
                        mTextViewPrice.setVisibility(View.VISIBLE);
                        mTextViewAddToCart.setVisibility(View.GONE);
                        mTextViewGoToCart.setVisibility(View.VISIBLE);
                        mTextViewViewCourse.setVisibility(View.GONE);
                    } else {
                        mTextViewPrice.setVisibility(View.VISIBLE);
                        mTextViewAddToCart.setVisibility(View.VISIBLE);
                        mTextViewGoToCart.setVisibility(View.GONE);
                        mTextViewViewCourse.setVisibility(View.GONE);
                    }
                }
                detailAPICall(courseId, coursesDetailNonLoginVM, tutorDetailVM);
            });
        }
    }

    /**
     * Fetches the course detail. On success it fills the screen, then fetches the tutor by the
     * course's user id. On a null response it either returns to HomeActivity, when SplashActivity
     * still holds a course id, or shows the error dialog.
     */
    private void detailAPICall(int courseId, CoursesDetailNonLoginVM coursesDetailNonLoginVM, TutorDetailVM tutorDetailVM) {
        if (NetworkUtil.checkNetworkStatus(this)) {

            coursesDetailNonLoginVM.getCourseDetailNonLogin(courseId, false).observe(this, courseDetailResponse -> {
                if (courseDetailResponse != null) {
                    setData(courseDetailResponse);
                    setupCourseContentRecyclerView(courseDetailResponse);
                    // Shown before the tutor request and hidden in its observer whether that
                    // request succeeds or fails.
                    progressBar.setVisibility(View.VISIBLE);
                    if (NetworkUtil.checkNetworkStatus(this)) {
                        tutorDetailVM.getTutorDetails(courseDetailResponse.getUserId()).observe(CourseDetailActivity.this, tutorDetailResponse -> {
                            if (tutorDetailResponse != null) {
                                setTutorData(tutorDetailResponse);
                            } else {
                                mLoginDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                                        getString(R.string.generic_error_msg),
                                        android.R.string.ok, -1, 2719, -1);
                            }
                            progressBar.setVisibility(View.GONE);
                        });
                    }
                } else {
                    // A non-null SplashActivity course id sends the user to HomeActivity instead
                    // of the error dialog, and finishes this screen.
                    if(SplashActivity.getCourse_id()!=null){
                        Intent intent = new Intent(CourseDetailActivity.this , HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        mLoginDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                                getString(R.string.generic_error_msg),
                                android.R.string.ok, -1, 2719, -1);
                    }
                    // Needed here because setupCourseContentRecyclerView, which dismisses the
                    // dialog on success, is not reached on this path.
                    PathshalaApplication.getInstance().dismissProgressDialog();
                }
            });
        }
        // Runs even when offline. setOnClickListener replaces any earlier listener, so the three
        // buttons stay bound to this activity.
        setListener();
    }

    /**
     * Builds the tree: each topic gets its chapters followed by its quizzes as children, and each
     * chapter gets its videos. The adapter is attached only when there is at least one topic. The
     * detail and cart sections are revealed either way.
     */
    private void setupCourseContentRecyclerView(CourseDetailResponse courseDetailResponse) {

        List<Topic> topics = courseDetailResponse.getTopics();
        mRecyclerViewCourses.setLayoutManager(new LinearLayoutManager(this));
        List<RecyclerViewItem> topicDataList = new ArrayList<>();

        for (Topic topic : topics) {
            List<RecyclerViewItem> chapterTopicDataList = new ArrayList<>();
            // Chapters go in before quizzes, so a topic with 2 chapters and 1 quiz gets 3
            // children, with the chapters first.
            chapterTopicDataList.addAll(topic.getChapters());
            chapterTopicDataList.addAll(topic.getQuizzes());

            /**
             * creating level -2 data here i.e Chapters and Quizzes under Topics
             */
            topic.addChildren(chapterTopicDataList);

            /**
             * creating level -3 data here i.e Videos under Chapters
             */
            for (TopicChapter chapter : topic.getChapters()) {
                // The video list is copied into a new ArrayList before being attached as the
                // chapter's children.
                chapter.addChildren(new ArrayList<>(chapter.getVideos()));
            }
            topicDataList.add(topic);
        }

        if (topicDataList.size() > 0) {
            MultilevelChaptersAdapter mMultilevelChaptersAdapter = new MultilevelChaptersAdapter(this, topicDataList, mRecyclerViewCourses, this,false);
            mRecyclerViewCourses.setAdapter(mMultilevelChaptersAdapter);
            mRecyclerViewCourses.removeItemClickListeners();
        }

        // The detail area and the cart bar stay hidden until this point, so the user never sees an
        // empty layout.
        mLayoutDetailScreen.setVisibility(View.VISIBLE);
        mLayoutAddViewCart.setVisibility(View.VISIBLE);
        // Closes the progress dialog opened in onCreate once the content is ready.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    /**
     * Method to set course details
     */
    private void setData(CourseDetailResponse courseDetailResponse) {

        // Fills the header, rating, duration, image, labels, intro-video tap, includes,
        // requirements, call-to-action text and validity from one response.
        mTextViewCourseName.setText(courseDetailResponse.getCourseName());
        mTextViewCourseDetail.setText(courseDetailResponse.getDescription());

        // Shows "5" when there is no average rating. Otherwise the first aggregate is cut to three
        // characters without rounding, so "4.6667" becomes "4.6".
        String avgRatingAggregate = "5";
        if (!AppUtils.isEmpty(courseDetailResponse.getAvgRating())) {
            avgRatingAggregate = courseDetailResponse.getAvgRating().get(0).getAggregate();
            if (avgRatingAggregate.length() > 3) {
                avgRatingAggregate = avgRatingAggregate.substring(0, 3);
            }
        }
        mTextViewCourseRating.setText(avgRatingAggregate);
        mTextViewEnrolled.setText("0" + " Enrolled");

        // When there is no duration entry, or its total is null, the duration shows "0" and the
        // content line is blank. Otherwise the content line reads like "12 Lectures (…)", using
        // the video count and the formatted total.
        if (AppUtils.isEmpty(courseDetailResponse.getVideosDuration()) || courseDetailResponse.getVideosDuration().get(0).getTotalDuration() == null) {
            mTextViewCourseDuration.setText("0");
            mTextViewContentDuration.setText("");
        } else {
            StringBuilder contentDuration = new StringBuilder();
            String durationText = "0";
            contentDuration.append(courseDetailResponse.getVideosCount()).append(" ").append("Lectures").append(" ").append("(");
            if (AppUtils.isEmpty(courseDetailResponse.getVideosDuration())) {
                contentDuration.append("0.0");
            } else {
                durationText = AppUtils.getFormattedTimeString(courseDetailResponse.getVideosDuration().get(0).getTotalDuration());
                contentDuration.append(AppUtils.getFormattedTimeString(courseDetailResponse.getVideosDuration().get(0).getTotalDuration()));
            }
            contentDuration.append(")");
            mTextViewCourseDuration.setText(durationText);
            mTextViewContentDuration.setText(contentDuration.toString());
        }

        // The same profile drawable serves as both placeholder and error image, and the course
        // image name is appended to a fixed image path.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_profile_default)
                .error(R.drawable.ic_profile_default)
                .fitCenter();
        Glide.with(this).setDefaultRequestOptions(options).load("https://cdn.example/prod/images/courses/" + courseDetailResponse.getImage())
                .into(mPreviewLayout);
        // Each label string is joined straight to its value. Only the tutor label has a space
        // inserted after it.
        mTextViewLevel.setText(getString(R.string.lbl_level) + courseDetailResponse.getCustomerType().getValue());
        mTextViewType.setText(getString(R.string.lbl_type_of) + courseDetailResponse.getCourseType().getValue());
        mTextViewTutor.setText(getString(R.string.lbl_tutor_c) + " " + courseDetailResponse.getAuthor().getName());
        mTextViewAboutCourse.setText(courseDetailResponse.getAbout());

        mPlayVideo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless the intro video is non-null and non-empty.
                if(courseDetailResponse.getIntroVideo() != null && !courseDetailResponse.getIntroVideo().isEmpty()){
                    Log.d("url" , "onClick: "+courseDetailResponse.getIntroVideo());
                    Intent intent = new Intent(CourseDetailActivity.this , FullScreenVideoViewActivity.class);
                    intent.putExtra("intro_video", courseDetailResponse.getIntroVideo());
                    startActivity(intent);
                }
            }
        });

        // setCTAData sets the Add To Cart text that addToCart later compares to choose an
        // endpoint, so it must run before any tap on that button.
        setIncludes(courseDetailResponse);
        setBasicRequirement(courseDetailResponse);
        setCTAData(courseDetailResponse);
        if(courseDetailResponse.getValidity() != null){
            // A validity of 6, for example, shows "Validity - 6 Months".
            validity.setText("Validity" + " - " + courseDetailResponse.getValidity()+ " Months");
        }
        else {
            validity.setVisibility(View.GONE);
        }
    }

    /**
     * Method to set data on requirements
     */
    private void setBasicRequirement(CourseDetailResponse courseDetailResponse) {

        if (!AppUtils.isEmpty(courseDetailResponse.getRequirements())) {
            mLayoutViewNeed.setVisibility(View.VISIBLE);
            List<Requirement> requirements = courseDetailResponse.getRequirements();
            for (int i = 0; i < requirements.size(); i++) {
                TextView textView = new TextView(this);
                // The ids run 0 to n-1, and setIncludes reuses the same numbers for its rows.
                textView.setId(i);
                // setPadding takes pixels, so the row spacing does not scale with screen density.
                textView.setPadding(20, 15, 10, 15);
                textView.setGravity(Gravity.LEFT);
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                        textView.getContext(), R.drawable.ic_dot_and_circle), null, null, null);
                textView.setCompoundDrawablePadding(15);
                LinearLayout.LayoutParams planParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setText(requirements.get(i).getValue());
                mRecyclerViewNeed.addView(textView, planParm);
            }
        } else {
            mLayoutViewNeed.setVisibility(View.GONE);
        }
    }

    /**
     * Method to set data on includes
     */
    private void setIncludes(CourseDetailResponse courseDetailResponse) {

        if (!AppUtils.isEmpty(courseDetailResponse.getIncludes())) {
            mLayoutViewIncludes.setVisibility(View.VISIBLE);
            List<Include> include = courseDetailResponse.getIncludes();
            for (int i = 0; i < include.size(); i++) {
                TextView textView = new TextView(this);
                textView.setId(i);
                textView.setPadding(20, 15, 10, 15);
                textView.setGravity(Gravity.LEFT);
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                        textView.getContext(), R.drawable.ic_dot_and_circle), null, null, null);
                textView.setCompoundDrawablePadding(15);
                LinearLayout.LayoutParams planParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setText(include.get(i).getValue());
                mRecyclerViewIncludes.addView(textView, planParm);
            }
        } else {
            mLayoutViewIncludes.setVisibility(View.GONE);
        }
    }

    /**
     * A payment mode of "Paid", in any letter case, labels the button Add To Cart and shows the
     * rupee symbol plus the amount, or "0" when the amount is null. Any other mode labels it
     * Enroll and shows Free.
     */
    private void setCTAData(CourseDetailResponse courseDetailResponse) {
        if (courseDetailResponse.getPaymentMode().equalsIgnoreCase("Paid")) {
            mTextViewAddToCart.setText(getString(R.string.lbl_add_to_cart));
            String amount = courseDetailResponse.getAmount() != null ? courseDetailResponse.getAmount() : "0";
            mTextViewPrice.setText(getString(R.string.rupee_symbol) + amount);
        } else {
            mTextViewAddToCart.setText(getString(R.string.course_enroll));
            mTextViewPrice.setText(getString(R.string.free));
        }
    }

    /**
     * Method to set data on tutor view
     */
    private void setTutorData(TutorResponse detailResponse) {
        if (detailResponse != null) {
            tutorContainer.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_profile_default)
                    .error(R.drawable.ic_profile_default)
                    .fitCenter();

            Glide.with(this).setDefaultRequestOptions(options).load("https://cdn.example/prod/images/profiles/" + detailResponse.getPic())
                    .into(mImageViewPic);

            mTextViewTutorHeader.setText(getString(R.string.lbl_tutor_c) + " " + detailResponse.getName());
            mTextViewStudent.setText("3000 Students");
            mTextViewStudent.setVisibility(View.GONE);
            mTextViewTotalCourse.setText(detailResponse.getPublishedCourses().size() + " Courses");
            mTextViewRating.setText("5 Rating");
            mTextViewReview.setText(detailResponse.getReviewsCount() + " Reviews");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id to one of the three call-to-action buttons.
        switch (v.getId()) {
            case R.id.tv_add_to_cart:
                // A logged-out user is sent to LoginActivity with the course id, after the
                // navigation source is recorded as the course detail screen.
                if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                    addToCart();
                } else {
//                  If not logged in then taking user to login screen
                    PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.COURSE_DETAIL);
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("CourseId", mCourseId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_go_to_cart:
                goToCart();
                // Finishing after opening the cart means Back from the cart does not return to
                // this screen.
                finish();
                break;
            case R.id.tv_view_course:
                launchCourseDetailedViewActivity(mCourseId);
                break;
        }
    }

    /**
     * Method to launch enrolled course detail activity
     */
    private void launchCourseDetailedViewActivity(int mCourseId) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            NotificationIdToNull();
            Intent intent = new Intent(this, CourseDetailedViewActivity.class);
            intent.putExtra("CourseId", mCourseId);
            startActivity(intent);
        }
    }
    /**
     * Clears the quiz, video and course ids stored on SplashActivity. After this, getCourse_id()
     * is null, so Back and Up simply finish this screen without opening HomeActivity.
     */
    private void NotificationIdToNull(){
        SplashActivity.setQuizeId(null);
        SplashActivity.setVideoId(null);
        SplashActivity.setCourse_id(null);
    }

    /**
     * Method to add course for enroll or to cart
     */
    private void addToCart() {
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(this);
            boolean isPaidCourse = false;
            String serviceEndPoint = "enroll/course";
            CartRequest cartRequest = new CartRequest();
            if (mTextViewAddToCart.getText().toString().equalsIgnoreCase(getString(R.string.lbl_add_to_cart))) {
                serviceEndPoint = "cart";
                cartRequest.setTypeId(String.valueOf(mCourseId));
                cartRequest.setType("course");
                isPaidCourse = true;
            } else {
                cartRequest.setCourseId(String.valueOf(mCourseId));
            }

            // An effectively final copy is needed so the lambda can capture the flag.
            boolean finalIsPaidCourse = isPaidCourse;
            // ViewModelProviders returns the same CartViewModel for this activity each time, so
            // repeated taps reuse it.
            CartViewModel cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
            cartViewModel.addToCart(cartRequest, serviceEndPoint).observe(this, cartPostBaseResponse -> {
                if (cartPostBaseResponse != null) {
                    // On any non-null response the add button is hidden. A paid course records its
                    // id in the application cart list, so isCourseAddedToCart later finds it, and
                    // then Go To Cart appears. A free course shows View Course instead.
                    mTextViewAddToCart.setVisibility(View.GONE);

                    if (finalIsPaidCourse) {
                        PathshalaApplication.getInstance().addData(String.valueOf(mCourseId));
                        mTextViewGoToCart.setVisibility(View.VISIBLE);
                        mTextViewViewCourse.setVisibility(View.GONE);
                    } else {
                        mTextViewGoToCart.setVisibility(View.GONE);
                        mTextViewViewCourse.setVisibility(View.VISIBLE);
                    }

                    // Code 409 still switches the buttons as on success, and also shows a toast
                    // saying the course is already in the cart.
                    if (cartPostBaseResponse.getCode() == 409) {
                        Toast.makeText(CourseDetailActivity.this, "Course already added to the cart", Toast.LENGTH_SHORT).show();
                    }
                }
                // Dismissed whether or not a response arrived.
                PathshalaApplication.getInstance().dismissProgressDialog();
            });
        }

    }

    /**
     * Method to launch cart activity
     */
    private void goToCart() {
        Intent intent = new Intent(this, CartActivity.class);
        startActivity(intent);
    }

    /**
     * Up behaves like Back: when SplashActivity holds a course id, HomeActivity is started and the
     * ids are cleared before finishing. Other menu items are not consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if(SplashActivity.getCourse_id()!=null){
                startActivity(new Intent(this , HomeActivity.class));
                NotificationIdToNull();
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Method to check if the course added in cart
     */
    private boolean isCourseAddedToCart() {
        List<String> cartList = PathshalaApplication.getInstance().getCartList();
        if (!AppUtils.isEmpty(cartList)) {
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).equalsIgnoreCase(String.valueOf(mCourseId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Left empty, so download taps from the chapter adapter do nothing on this screen.
     */
    @Override
    public void onDownloadTapped(RecyclerViewItem mDetailList) {

    }

    /**
     * Left empty, so my-courses taps from the adapter do nothing here.
     */
    @Override
    public void onMyCoursesTapped(RecyclerViewItem mDetailList) {
    }

    @Override
    public void onBackPressed() {
        // Opens HomeActivity before closing when SplashActivity holds a course id, then clears the
        // stored ids.
        if(SplashActivity.getCourse_id()!=null){
            startActivity(new Intent(this , HomeActivity.class));
            NotificationIdToNull();
        }
        super.onBackPressed();
    }

    /**
     * Gives the same button state as the enrolled branch of detailLoginFlow: only View Course is
     * visible.
     */
    public void showViewCourseButton() {
        mTextViewPrice.setVisibility(View.GONE);
        mTextViewAddToCart.setVisibility(View.GONE);
        mTextViewGoToCart.setVisibility(View.GONE);
        mTextViewViewCourse.setVisibility(View.VISIBLE);
    }

    /**
     * OK on the dialogs this activity shows takes no action.
     */
    @Override
    public void actionOnOK(int requestCode) {
    }

    @Override
    public void actionOnCancel(int requestCode) {
        // 2719 is the request code passed with both generic error dialogs in detailAPICall, so
        // cancelling either one closes this screen.
        if (requestCode == 2719) {
            finish();
        }
    }

    @Override
    public void OnDynamicLinkSuccessListener(String link) {
        // Hands the generated link, as plain text, to whichever app handles ACTION_SEND.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + link);
        intent.setType("text/plain");
        startActivity(intent);
    }

    @Override
    public void OnDynamicLinkFailureListener(String exception) {
        // On a link failure this only dismisses the application progress dialog. Nothing is
        // shared.
        PathshalaApplication.getInstance().dismissProgressDialog();

    }
}
