/*
 * Declares the HTTP endpoints that a Retrofit client turns into calls for sign-in, catalogue,
 * quizzes, cart and payment, forum posts, chat, notifications and follows. Annotations pick the
 * verb and route where each argument goes: path segment, query string, form field, JSON body or
 * multipart part. Each method returns an unexecuted Call that runs once through execute or enqueue
 * and must be cloned to retry. The converter parses the reply into the declared type. Several
 * routes are declared more than once with different arguments or types, so one server route can be
 * read into different classes.
 */
package com.telretix.app.network;

import com.google.gson.JsonObject;
import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.Subscription.Model.LiveClassesResponse;
import com.telretix.app.Subscription.Model.RefundResponse;
import com.telretix.app.Subscription.Model.TransationBaseResponse;
import com.telretix.app.Teacher.Model.AuthorBaseResponse;
import com.telretix.app.Teacher.Model.CategoryBaseResponse;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.TutorCourseBaseResponse;
import com.telretix.app.Teacher.Model.TutorQuizBaseResponse;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.Teacher.ViewModel.TutorDataBaseResponse;
import com.telretix.app.account.model.attampts.AttemptResponse;
import com.telretix.app.account.model.attampts.QuizAttemptsBaseResponse;
import com.telretix.app.account.model.quiz.MyQuizListBaseResponse;
import com.telretix.app.account.model.quiz.QuizListBaseResponse;
import com.telretix.app.account.model.quiz.StartQuizBaseResponse;
import com.telretix.app.account.model.review.ReviewQuizBaseResponse;
import com.telretix.app.filter.FilterBaseResponse;
import com.telretix.app.forum.TermsCondition.TermsConditionStatusModel;
import com.telretix.app.forum.model.AttemptStatusModel;
import com.telretix.app.forum.model.CommentReplyFeedModel;
import com.telretix.app.forum.model.McqFeedModel;
import com.telretix.app.forum.model.MrqFeedModel;
import com.telretix.app.forum.model.PostAttemptQuestionModel;
import com.telretix.app.forum.model.ReportPostModel;
import com.telretix.app.forum.model.SavePostModel;
import com.telretix.app.forum.model.TrueFalseFeedModel;
import com.telretix.app.forum.model.create_edit_comment_model.CreateCommentInputModel;
import com.telretix.app.forum.model.create_new_post.simple_mcq_attachment_post_model.SimplePostBaseModel;
import com.telretix.app.forum.model.createcommentModel.CreateCommentBaseModel;
import com.telretix.app.forum.model.getcommentmodel.GetCommentListModel;
import com.telretix.app.home.Model.HomeBaseResponse;
import com.telretix.app.home.response.banner.HomeBannerResponse;
import com.telretix.app.home.response.category.CategoryExploreResponse;
import com.telretix.app.home.response.featured.FeaturedCoursesResponse;
import com.telretix.app.home.response.popular.PopularCoursesResponse;
import com.telretix.app.home.response.youtube.YoutubeResponse;
import com.telretix.app.liveChat.Interface.LoadInitialResponse;
import com.telretix.app.mycourse.model.CourseVideoViewModel;
import com.telretix.app.request.AnswerRequest;
import com.telretix.app.request.AttemptRequest;
import com.telretix.app.request.CartRequest;
import com.telretix.app.request.ContactRequest;
import com.telretix.app.request.ForgotPasswordRequest;
import com.telretix.app.request.GoogleAuthRequest;
import com.telretix.app.request.OTPRequest;
import com.telretix.app.request.PaymentConfirmationRequest;
import com.telretix.app.request.PaymentRequest;
import com.telretix.app.request.PreferenceRequest;
import com.telretix.app.request.RegisterDevice;
import com.telretix.app.request.SignInRequest;
import com.telretix.app.request.SignUpRequest;
import com.telretix.app.response.cart.CartGetBaseResponse;
import com.telretix.app.response.cart.CartPostBaseResponse;
import com.telretix.app.response.cart.CouponBaseResponse;
import com.telretix.app.response.cart.CouponSearchBaseResponse;
import com.telretix.app.response.chat.ChatPostResponse;
import com.telretix.app.response.chat.ChatResponse;
import com.telretix.app.response.dashboard.UserDashboardResponse;
import com.telretix.app.response.details.CourseDetailBaseResponse;
import com.telretix.app.response.details.enroll.EnrollGetDetailBaseResponse;
import com.telretix.app.response.device.RegisterDeviceResponse;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.SocialAuthBaseResponse;
import com.telretix.app.response.mycourses.MyCoursesResponse;
import com.telretix.app.response.notification.NotificationResponse;
import com.telretix.app.response.payment.PaymentBaseResponse;
import com.telretix.app.response.preference.PreferenceResponse;
import com.telretix.app.response.profile.UserDataResponse;
import com.telretix.app.response.search.SearchDataResponse;
import com.telretix.app.response.tutor.TutorBaseResponse;
import com.telretix.app.viewall_model.ViewAllStatusModel;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths without a leading slash are appended to the base URL's path, so that base URL must end
 * with a slash. The two paths that start with a slash resolve from the host root instead.
 */
public interface RetrofitPathshalaApi {


    /**
     * The request object is serialized by the converter into the POST body. The reply is typed
     * Object, so no model class shapes the parsed result and callers must inspect its structure
     * themselves.
     */
    @POST("signin")
    Call<Object> signIn(@Body SignInRequest signInRequest);

    /**
     * Sends a SignUpRequest even though the parameter is named signInRequest. Like signIn, the
     * reply is untyped.
     */
    @POST("signup")
    Call<Object> signUp(@Body SignUpRequest signInRequest);

    /**
     * The same verify route is posted again by postTermsConditionVerify, with an accept query
     * instead of a body, and parsed into a different model.
     */
    @POST("verify")
    Call<CommonBaseResponse> verifyUser(@Body OTPRequest otpRequest);

    /**
     * Takes no arguments, so Retrofit sends an empty POST body. Nothing in this call says which
     * contact to resend to.
     */
    @POST("contact/resend")
    Call<CommonBaseResponse> reSendOTP();

    /**
     * The contact route that reSendOTP extends with /resend.
     */
    @POST("contact")
    Call<CommonBaseResponse> sendOTP(@Body ContactRequest otpRequest);

    /**
     * A GET with no parameters; the reply is read into UserDataResponse.
     */
    @GET("auth/user")
    Call<UserDataResponse> getUserData();

    /**
     * Add, delete and list of preferences all share PreferenceResponse as their reply type.
     */
    @POST("preference")
    Call<PreferenceResponse> addPreferences(@Body PreferenceRequest preference);

    /**
     * The id fills the path, so id 12 becomes DELETE preference/12.
     */
    @DELETE("preference/{id}")
    Call<PreferenceResponse> deletePreferences(@Path("id") int id);

    /**
     * Lists the preferences that addPreferences and deletePreferences change.
     */
    @GET("preference")
    Call<PreferenceResponse> getPreferences();

    /**
     * The value passed as postdate is sent as subcategory_id. Queries follow parameter order, so
     * ("x", 3, 7, "s", "", 1, 10) gives
     * courselist?type=x&category_id=3&subcategory_id=7&sort=s&search=&page=1&perPageCount=10. A
     * null String is left out, while an empty one still sends the key.
     */
    @GET("courselist")
    Call<PopularCoursesResponse> getCourseListByType(@Query("type") String type, @Query("category_id") long category_id, @Query("subcategory_id") long postdate, @Query("sort") String sort, @Query("search") String search, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * A single type query on basesettings/list, parsed into CategoryExploreResponse.
     */
    @GET("basesettings/list")
    Call<CategoryExploreResponse> getHomeCategory(@Query("type") String type);

    /**
     * Same courselist route as getCourseListByType but sends only type and perPageCount, so every
     * other filter is absent from the URL.
     */
    @GET("courselist")
    Call<FeaturedCoursesResponse> getHomeFeaturedCourses(@Query("type") String type, @Query("perPageCount") int perPageCount);

    /**
     * Shares CourseDetailBaseResponse with the student/course variant below; only the route prefix
     * differs.
     */
    @GET("course/{course}")
    Call<CourseDetailBaseResponse> getCourseDetailNonLoginFlow(@Path("course") int course);

    /**
     * Same reply type as getCourseDetailNonLoginFlow, but the route is under student/.
     */
    @GET("student/course/{course}")
    Call<CourseDetailBaseResponse> getCourseDetailNonLoginFlowViewCourse(@Path("course") int course);

    /**
     * The course id is appended to enroll/course, the route that getMyCourseList lists without an
     * id.
     */
    @GET("enroll/course/{course}")
    Call<EnrollGetDetailBaseResponse> checkCourseEnrollStatus(@Path("course") int course);

    /**
     * First of four banner variants on one route; this one sends mode alone.
     */
    @GET("banner")
    Call<HomeBannerResponse> getHomeBanner(@Query("mode") String mode);

    /**
     * authorId is boxed, so passing null drops author_id and leaves only mode and client.
     */
    @GET("banner")
    Call<HomeBannerResponse> getBannerWithAuthorId(@Query("mode") String mode, @Query("client") String client, @Query("author_id") Integer authorId);

    /**
     * Same as getBannerWithAuthorId but keyed by client_id. A null clientId omits the key.
     */
    @GET("banner")
    Call<HomeBannerResponse> getBannerWithClientId(@Query("mode") String mode, @Query("client") String client, @Query("client_id") Integer clientId);

    /**
     * The banner variant with mode and client but no id filter.
     */
    @GET("banner")
    Call<HomeBannerResponse> getBanner(@Query("mode") String mode, @Query("client") String client);

    /**
     * Pages with per_page, unlike the perPageCount key most other list calls use.
     */
    @GET("search")
    Call<SearchDataResponse> getSearchByType(@Query("sort") String sort,
                                             @Query("search") String search, @Query("page") int page, @Query("per_page") int per_page, @Query("mode") String mode);

    /*---------------------------tutors -------------------------------*/

    @GET("author/{author}")
    Call<TutorBaseResponse> getTutorDetail(@Path("author") int author);

    /**
     * Same author route as getTutorDetail(int), but adds userId and parses into AuthorBaseResponse
     * instead of TutorBaseResponse.
     */
    @GET("author/{author}")
    Call<AuthorBaseResponse> getTutorPageDetail(@Path("author") int author, @Query("userId") int userId);

    /**
     * This overload of getTutorDetail goes to tutordata/, not author/. The argument count alone
     * decides which route a call hits.
     */
    @GET("tutordata/{author}")
    Call<TutorCourseBaseResponse> getTutorDetail(@Path("author") int author, @Query("type") String type, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * Every filter is a boxed Integer or a String, so each null is left out. For example, only
     * tutor_id 5 and page 1 produces quizlist?tutor_id=5&page=1.
     */
    @GET("quizlist")
    Call<TutorQuizBaseResponse> getFilterQuizDetail(@Query("tutor_id") Integer tutor_id, @Query("search") String search, @Query("sort") String sort, @Query("subcategory_id") Integer subcategory_id, @Query("category_id") Integer category_id, @Query("subject_id") Integer subject_id, @Query("page") Integer page, @Query("perPageCount") Integer perPageCount);


    /**
     * All arguments are nullable, so any filter can be left out. tutor_id is appended last because
     * query order follows parameter order.
     */
    @GET("courselist")
    Call<TutorCourseBaseResponse> getFilteredTutorDetail(@Query("type") String type, @Query("category_id") Integer category_id, @Query("subcategory_id") Integer subcategory_id, @Query("sort") String sort, @Query("search") String search, @Query("page") Integer page, @Query("perPageCount") Integer perPageCount, @Query("tutor_id") Integer tutor_id);

    /**
     * The mysearchby value is sent as search.
     */
    @GET("dynamic/course")
    Call<ViewAllStatusModel> getViewAllCourse(@Query("page") int page, @Query("perPageCount") int perPageCount, @Query("search") String mysearchby);

    /**
     * Pages the home screen sections with page and perPageCount.
     */
    @GET("dynamic/home")
    Call<HomeBaseResponse> getHomeScreenData(@Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * Same tutordata route as the four-argument getTutorDetail but parsed as
     * TutorQuizBaseResponse. The type value is the only request difference.
     */
    @GET("tutordata/{author}")
    Call<TutorQuizBaseResponse> getQuizDetail(@Path("author") int author, @Query("type") String type, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * The filter parameters are primitive ints, so they are always sent. A category of 0 goes out
     * as category_id=0 rather than being omitted.
     */
    @GET("dynamic/course")
    Call<ViewAllStatusModel> getFilteredCourse(@Query("category_id") int categoryid, @Query("subcategory_id") int subcategoryid, @Query("sort") String sort, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * Same filter set as getFilteredCourse; only the dynamic/ segment differs, and that segment
     * picks the section.
     */
    @GET("dynamic/featured_courses")
    Call<ViewAllStatusModel> getFilteredFeaturedCourse(@Query("category_id") int categoryid, @Query("subcategory_id") int subcategoryid, @Query("sort") String sort, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * Identical query layout to the other filtered dynamic/ calls, aimed at popular_course.
     */
    @GET("dynamic/popular_course")
    Call<ViewAllStatusModel> getFilteredPopularCourse(@Query("category_id") int categoryid, @Query("subcategory_id") int subcategoryid, @Query("sort") String sort, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * Shares the dynamic/popular_free_courses route with getViewAllPopular_free_course, which
     * sends search instead of filters.
     */
    @GET("dynamic/popular_free_courses")
    Call<ViewAllStatusModel> getFilteredPopular_FreeCourse(@Query("category_id") int categoryid, @Query("subcategory_id") int subcategoryid, @Query("sort") String sort, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * The only filtered dynamic/ call with subject_id, which is also a primitive and therefore
     * always present.
     */
    @GET("dynamic/quiz")
    Call<ViewAllStatusModel> getFilteredQuiz(@Query("category_id") int categoryid, @Query("subcategory_id") int subcategoryid, @Query("subject_id") int subjectId, @Query("sort") String sort, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * Filtered variant of the youtube_live section, using the same five query keys.
     */
    @GET("dynamic/youtube_live")
    Call<ViewAllStatusModel> getFilteredYoutubeLive(@Query("category_id") int categoryid, @Query("subcategory_id") int subcategoryid, @Query("sort") String sort, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * The view-all calls share ViewAllStatusModel and the page, perPageCount and search keys, so
     * the route segment is their only difference.
     */
    @GET("dynamic/popular_free_courses")
    Call<ViewAllStatusModel> getViewAllPopular_free_course(@Query("page") int page, @Query("perPageCount") int perPageCount, @Query("search") String mysearchby);


    /**
     * View-all for featured_courses; mysearchby goes out as search.
     */
    @GET("dynamic/featured_courses")
    Call<ViewAllStatusModel> getViewAllFeatured_course(@Query("page") int page, @Query("perPageCount") int perPageCount, @Query("search") String mysearchby);



    /**
     * View-all for popular_course, with the same three keys.
     */
    @GET("dynamic/popular_course")
    Call<ViewAllStatusModel> getViewAllPopularCourse(@Query("page") int page, @Query("perPageCount") int perPageCount, @Query("search") String mysearchby);
    /**
     * View-all for youtube_live, the same route getFilteredYoutubeLive uses with filters.
     */
    @GET("dynamic/youtube_live")
    Call<ViewAllStatusModel> getViewAllYoutube_Class(@Query("page") int page, @Query("perPageCount") int perPageCount, @Query("search") String mysearchby);


    /**
     * View-all for dynamic/quiz. A null mysearchby drops search.
     */
    @GET("dynamic/quiz")
    Call<ViewAllStatusModel> getViewAllQuiz(@Query("page") int page, @Query("perPageCount") int perPageCount, @Query("search") String mysearchby);


    /**
     * The path keeps its trailing slash, so the URL is youtube/channel/?type=...&id=... with id
     * always present.
     */
    @GET("youtube/channel/")
    Call<YoutubeResponse> getChannelId(@Query("type") String type, @Query("id") int id);

    /**
     * An int overload; the String overload further down adds event_type and page on the same
     * route.
     */
    @GET("youtube/scheduled/classes/{channelId}")
    Call<YoutubeResponse> getYoutubeLiveClasses(@Path("channelId") int channelId);

    // Quiz Apis
    @GET("quizlist")
    Call<QuizListBaseResponse> getQuizList(@Query("category_id") long category_id, @Query("subcategory_id") long postdate, @Query("sort") String sort, @Query("search") String search, @Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * Posts an AttemptRequest body to quiz/attempts. submitQuiz PUTs to the same path with a quiz
     * id appended.
     */
    @POST("quiz/attempts")
    Call<QuizAttemptsBaseResponse> attempts(@Body AttemptRequest attemptRequest);

    /**
     * A PUT with no body, so Retrofit sends an empty one. Only the quizId in the path identifies
     * the attempt.
     */
    @PUT("quiz/attempts/{quizId}")
    Call<AttemptResponse> submitQuiz(@Path("quizId") int quizId);

    /**
     * Same route as reviewQuizQuesList; the caller's type value and the reply model are the only
     * differences.
     */
    @GET("quizzes/{quizId}")
    Call<StartQuizBaseResponse> getQuizQuesList(@Path("quizId") int quizId, @Query("type") String type);

    /**
     * Reads the same quizzes route as getQuizQuesList into ReviewQuizBaseResponse.
     */
    @GET("quizzes/{quizId}")
    Call<ReviewQuizBaseResponse> reviewQuizQuesList(@Path("quizId") int quizId, @Query("type") String type);

    /**
     * The reply is untyped Object, like signIn.
     */
    @POST("question/user/answers")
    Call<Object> answer(@Body AnswerRequest answer);

    // My Quiz List
    @GET("quiz/attempts")
    Call<MyQuizListBaseResponse> getMyQuizList(@Query("page") int page, @Query("perPageCount") int perPageCount, @Query("search") String search);

    /**
     * Same GET quiz/attempts as getMyQuizList but parsed into ViewAllStatusModel.
     */
    @GET("quiz/attempts")
    Call<ViewAllStatusModel> getViewAllMyQuizList(@Query("page") int page, @Query("perPageCount") int perPageCount, @Query("search") String searchInput);


    /**
     * The type=category query is fixed in the path. dynamic_filter_api requests the same URL but
     * parses it as FilterBaseResponse.
     */
    @GET("basecategoryfilter/?type=category")
    Call<CategoryBaseResponse> filterApi();

    // Follow / Unfollow

    @POST("user-follow")
    Call<followBaseResponse> followApi(@Body FollowModel followModel);
    // My Course API

    @GET("enroll/course")
    Call<MyCoursesResponse> getMyCourseList(@Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * Requests the route with no batch_id at all.
     */
    @GET("students/live/courses")
    Call<LiveClassesResponse> getMyLiveClassesList();

    /**
     * A null batch_id is omitted, which makes the call identical to the no-argument overload.
     */
    @GET("students/live/courses")
    Call<LiveClassesResponse> getMyLiveClassesList(@Query("batch_id") String batch_id);

    // Cart Apis

    @POST("{urlPath}")
    Call<CartPostBaseResponse> addToCart(@Body CartRequest cartRequest, @Path("urlPath") String urlPath);


    /**
     * Shares addToCart's {urlPath} template. Retrofit percent-encodes path values by default, so a
     * value like "a/b" becomes a%2Fb; the value must be a single segment.
     */
    @POST("{urlPath}")
    Call<SocialAuthBaseResponse> doGSocialLogin(@Body GoogleAuthRequest authRequest, @Path("urlPath") String urlPath);

    /**
     * The int named id fills {courseId}, so 9 gives DELETE cart/9.
     */
    @DELETE("cart/{courseId}")
    Call<CartPostBaseResponse> removeFromCart(@Path("courseId") int id);

    /**
     * No parameters; reads the cart into CartGetBaseResponse.
     */
    @GET("cart")
    Call<CartGetBaseResponse> getCart();

    // Coupon Apis

    @GET("coupons/list")
    Call<CouponBaseResponse> couponList();


    /**
     * A null coupon_code drops the query entirely.
     */
    @GET("coupons/search")
    Call<CouponSearchBaseResponse> couponSearch(@Query("coupon_code") String coupon_code);

    /**
     * A GET that carries the coupon id in the path and a type query.
     */
    @GET("usedcoupons/{couponId}")
    Call<CommonBaseResponse> applyCoupon(@Path("couponId") int couponId, @Query("type") String type);

    // Payment Apis

    @POST("payment")
    Call<PaymentBaseResponse> payment(@Body PaymentRequest paymentRequest);

    /**
     * The reply is untyped Object, unlike payment, which parses PaymentBaseResponse.
     */
    @POST("cart/payment")
    Call<Object> paymentConfirmation(@Body PaymentConfirmationRequest paymentConfirmationRequest);

    /**
     * All nine values travel as query parameters on a body-less POST. data is sent as its string
     * form, URL-encoded. The ints are always present, and a null batch_id is left out.
     */
    @POST("notification")
    Call<CommonBaseResponse> notificationStore(@Query("batch_id") String batch_id,
                                               @Query("user_id") int user_id,
                                               @Query("topic") String topic,
                                               @Query("is_institute") int is_institute,
                                               @Query("institute_id") int institute_id,
                                               @Query("created_by") int created_by,
                                               @Query("type") String type,
                                               @Query("action") String action,
                                               @Query("data") JSONObject data);

    /**
     * A GET on the notification route that notificationStore POSTs to.
     */
    @GET("notification")
    Call<NotificationResponse> getNotification();

    /**
     * A POST carrying only paging. The getNotification overload at the end adds user and institute
     * keys on this route.
     */
    @POST("user/notifications")
    Call<ViewAllStatusModel> getNotificationList(@Query("page") int page, @Query("perPageCount") int perPageCount);

    /**
     * The whole id list travels as one string, so its delimiter is whatever the caller builds.
     * notificationDelete hits the same route.
     */
    @POST("delete/notifications")
    Call<CommonBaseResponse> deleteNotifications(@Query("ids") String ids);

    /**
     * institute_id is boxed and omitted when null; id and is_institute are always sent.
     */
    @POST("read/notification")
    Call<CommonBaseResponse> notificationRead(@Query("id") int id, @Query("is_institute") int is_institute,@Query("institute_id") Integer institute_id);


    /**
     * Fills {id} and parses the reply into CommonBaseResponse.
     */
    @DELETE("chat/{id}")
    Call<CommonBaseResponse> deleteChat(@Path("id") int id);


    /**
     * Plural read/notifications route, keyed by user, unlike notificationRead's single id.
     */
    @POST("read/notifications")
    Call<CommonBaseResponse> getMark_all_notification(@Query("user_id")int user_id,
                                                  @Query("is_institute") int is_institute,
                                                  @Query("institute_id") Integer institute_id);


    // Chat Api


    @GET("chat")
    Call<ChatResponse> getChatList(@Query("type") String type, @Query("type_id") int type_id, @Query("user_id") int user_id, @Query("user_type") String user_type);


    /**
     * A null postID drops post_id. HidePostApi posts to posts/ instead.
     */
    @POST("posts/hide")
    Call<CommonBaseResponse> hidePost(@Query("post_id") Long postID);


    /**
     * Form-encoded, so the four values go in the body. Any null field is omitted.
     */
    @FormUrlEncoded
    @POST("live/chat")
    Call<Object> liveChatApiCall(@Field("channel") String channel,@Field("user") String userID,@Field("message") String message , @Field("event") String event);

    /**
     * A null page is omitted, so only the channel in the path remains.
     */
    @GET("live/chat/load/{channel}")
    Call<LoadInitialResponse> liveChatLoadApiCall(@Path("channel") String channel,@Query("page") Integer page);


    /**
     * Like liveChatApiCall but without a message field.
     */
    @FormUrlEncoded
    @POST("live/chat/event")
    Call<Object> liveChatEventApiCall(@Field("channel") String channel,@Field("user") String userID, @Field("event") String event);


    /**
     * The list parameter has no part name, so each element must already carry its own name and
     * headers. The named RequestBody parts go first.
     */
    @Multipart
    @POST("posts")
    Call<SimplePostBaseModel> postAttachementType(@Part( "type") RequestBody type, @Part( "category_id") RequestBody category_id,
                                                  @Part("title") RequestBody title, @Part("post") RequestBody post, @Part ArrayList<MultipartBody.Part> attachFiles);

    /**
     * Same multipart posts route as postAttachementType, plus solution, options and ques_type
     * parts.
     */
    @Multipart
    @POST("posts")
    Call<SimplePostBaseModel> postMcquestion(@Part( "type") RequestBody type, @Part( "category_id") RequestBody category_id,
                                             @Part("title") RequestBody title, @Part("post") RequestBody post,
                                             @Part("solution") RequestBody solution,
                                             @Part("options")RequestBody options,
                                             @Part("ques_type")RequestBody ques_type,
                                             @Part ArrayList<MultipartBody.Part> attachFiles);

    /**
     * user_id travels as a query on a body-less POST.
     */
    @POST("signup-varify")
    Call<CommonBaseResponse> firebase_signup_complete(@Query("user_id") String user_id);

    ////////////// Terms Condition Details/////////////////////////////
    @GET("get/tnc")
    Call<TermsConditionStatusModel> getTermsConditionVerify();

    /**
     * Reuses the verify route of verifyUser, sending accept as a query instead of a body.
     */
    @POST("verify")
    Call<TermsConditionStatusModel> postTermsConditionVerify(@Query("accept") int accept);

    /**
     * Form fields that are null are left out, so one method can send different field sets
     * depending on action. phone is sent as the Long's text.
     */
    @POST("auth/otp")
    @FormUrlEncoded
    Call<Object> AuthOtp(@Field("action") String action, @Field("phone") Long userIdentifer, @Field("client_id") Long client_id, @Field("client_secret")String client_secret,
                        @Field("name") String name, @Field("email")String email, @Field("otp")String otp  );


    /**
     * Targets the same posts route as the multipart variants, but form-encoded, so it carries no
     * files.
     */
    @FormUrlEncoded
    @POST("posts")
    Call<SimplePostBaseModel> postSimpleQuestion(@Field( "type") Integer type, @Field( "category_id") Integer category_id,
                                                 @Field("title") String title, @Field("post") String post);

    /**
     * Posts the request object as a JSON body to forgot/password.
     */
    @POST("forgot/password")
    Call<CommonBaseResponse> forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);


    /**
     * The three postsQuiz calls send identical empty POSTs. Only the model the reply is parsed
     * into differs.
     */
    @POST("postsQuiz")
    Call<McqFeedModel> postMcqtFeed();

    /**
     * Same request as postMcqtFeed, parsed as MrqFeedModel.
     */
    @POST("postsQuiz")
    Call<MrqFeedModel> postMrqFeed();

    /**
     * Same request again, parsed as TrueFalseFeedModel.
     */
    @POST("postsQuiz")
    Call<TrueFalseFeedModel> postTfFeed();

    /**
     * type=all is fixed in the path, so author 4 gives tutordata/4?type=all.
     */
    @GET("tutordata/{author}?type=all")
    Call<TutorDataBaseResponse> getTutorDataDetail(@Path("author") int author);


    /**
     * The leading slash makes this resolve from the host root, bypassing any path in the base URL.
     */
    @POST("/savePost")
    Call<SavePostModel> postSaveFeed();

    /**
     * Sends the RegisterDevice object as the JSON body of v2/device.
     */
    @POST("v2/device")
    Call<RegisterDeviceResponse> registerDevice(@Body RegisterDevice registerDevice);

    /**
     * Like getFeedList but adds post_id, which is omitted when null.
     */
    @GET("posts")
    Call<ViewAllStatusModel> getSelectedFeedList(@Query("page") int page, @Query("filter") String filter, @Query("type") String type, @Query("post_id") Long post_id);

    /**
     * page is always sent. filter and type drop out when null.
     */
    @GET("posts")
    Call<ViewAllStatusModel> getFeedList(@Query("page") int page, @Query("filter") String filter, @Query("type") String type);

    /**
     * The same three keys on posts/mine.
     */
    @GET("posts/mine")
    Call<ViewAllStatusModel> getMYFeedList(@Query("page") int page, @Query("filter") String filter, @Query("type") String type);

    /**
     * The same three keys on posts/bookmarks.
     */
    @GET("posts/bookmarks")
    Call<ViewAllStatusModel> getBookMarkList(@Query("page") int page, @Query("filter") String filter, @Query("type") String type);

    /**
     * Sends a JSON body and reads AttemptStatusModel.
     */
    @POST("users/response")
    Call<AttemptStatusModel> postQuestionAttempt(@Body PostAttemptQuestionModel postAttemptQuestionModel);

    /**
     * post_id rides as a query on a body-less POST.
     */
    @POST("bookmarks")
    Call<CommonBaseResponse> postBookMark(@Query("post_id") Long post_id);

    /**
     * Same query shape as postBookMark, on upvotes.
     */
    @POST("upvotes")
    Call<CommonBaseResponse> postLike(@Query("post_id") Long post_id);

    /**
     * The argument named post_id is sent under the follower_id key on posts/.
     */
    @POST("posts/")
    Call<CommonBaseResponse> deletePostApi(@Query("follower_id") Long post_id);

    /**
     * Sends the value as follower_id on posts/followuser.
     */
    @POST("posts/followuser")
    Call<CommonBaseResponse> followUserApi(@Query("follower_id") Long post_id);

    /**
     * Same posts/ route as deletePostApi, but the value goes out under post_id.
     */
    @POST("posts/")
    Call<CommonBaseResponse> HidePostApi(@Query("post_id") Long post_id);

    /**
     * post_id is a String here, while most post calls use Long.
     */
    @GET("posts/comments")
    Call<GetCommentListModel> getCommentList(@Query("page") int page, @Query("post_id") String post_id);

    /**
     * Adds comment_id, which is dropped when null.
     */
    @GET("posts/comments")
    Call<GetCommentListModel> getFilteredCommentList(@Query("page") int page, @Query("post_id") String post_id, @Query("comment_id") Long comment_id);

    /**
     * postAttachmentComment reaches the same route as multipart.
     */
    @POST("comments")
    Call<CreateCommentBaseModel> postCommentFeed(@Body CreateCommentInputModel createCommentInputModel);

    /**
     * Returns the raw ResponseBody, which callers must close. post_id is sent as user_id and
     * post_comment_id as comment_id.
     */
    @POST("upvotes/comment")
    Call<ResponseBody> postUpvoteCommentFeed(@Query("user_id") long post_id, @Query("comment_id") long post_comment_id);

    /**
     * The leading slash resolves from the host root, and the POST has no body.
     */
    @POST("/commentReply")
    Call<CommentReplyFeedModel> postReplyCommentFeed();

    /**
     * reported_type is boxed and omitted when null.
     */
    @POST("posts/report")
    Call<ReportPostModel> postReportFeed(@Query("post_id") Long post_id, @Query("reported_type") Integer reported_type);

    /**
     * Retrofit rejects a null path value with an exception before sending. The raw ResponseBody
     * must be closed by the caller.
     */
    @DELETE("comments/{id}")
    Call<ResponseBody> removeFromComment(@Path("id") Integer id);

    /**
     * Same handling as removeFromComment but with a Long id.
     */
    @DELETE("posts/{id}")
    Call<ResponseBody> removeFromMyPost(@Path("id") Long id);

    /**
     * A String-id overload of getYoutubeLiveClasses that adds event_type and an always-present
     * page.
     */
    @GET("youtube/scheduled/classes/{channelId}")
    Call<YoutubeResponse> getYoutubeLiveClasses(@Path("channelId") String id, @Query("event_type") String event_type, @Query("page") int page);

    /**
     * Takes no arguments, so the POST carries nothing identifying the item.
     */
    @POST("like_unlike")
    Call<YoutubeResponse> youtube_live_course_like();


    // Filter related Api

    @GET("basecategoryfilter/?type=category")
    Call<FilterBaseResponse> dynamic_filter_api();

    //Follow Apis

    @GET("top/users ")
    Call<EducatorBaseResponse> getUser(@Query("page") Integer page,
                                       @Query("perPageCount") Integer perPageCount,
                                       @Query("user_id") String userId,
                                       @Query("selected_preference_id") String selected_preference_id,
                                       @Query("search") String search,
                                       @Query("subcategory_id") String subcategory_id,
                                       @Query("sort") String sort);

    /**
     * Same seven keys as the top users call. Every one is boxed or a String, so each null is
     * omitted.
     */
    @GET("top/educators")
    Call<EducatorBaseResponse> getEducator(@Query("page") Integer page,
                                           @Query("perPageCount") Integer perPageCount,
                                           @Query("user_id") String userId,
                                           @Query("selected_preference_id") String selected_preference_id,
                                           @Query("search") String search,
                                           @Query("subcategory_id") String subcategory_id,
                                           @Query("sort") String sort);

    /**
     * Same keys again, on top/institutes.
     */
    @GET("top/institutes")
    Call<EducatorBaseResponse> getInstitute(@Query("page") Integer page,
                                            @Query("perPageCount") Integer perPageCount,
                                            @Query("user_id") String userId,
                                            @Query("selected_preference_id") String selected_preference_id,
                                            @Query("search") String search,
                                            @Query("subcategory_id") String subcategory_id,
                                            @Query("sort") String sort);

    /**
     * A single type query; the reply shares EducatorBaseResponse with the top lists.
     */
    @GET("user/following")
    Call<EducatorBaseResponse> getUser_followed(@Query("type")String type);

    /**
     * The file part has no name, so the MultipartBody.Part must carry its own. A null part is
     * omitted from the body.
     */
    @Multipart
    @POST("chat")
    Call<ChatPostResponse> postAttachmentChat(@Part("type") RequestBody type,@Part("type_id") RequestBody type_id,
                                      @Part("comment") RequestBody comment,@Part("user_id") RequestBody user_id,
                                      @Part("user_type")RequestBody user_type,@Part("replay_id")RequestBody replay_id
                                     , @Part ("to_id")RequestBody to_id , @Part  MultipartBody.Part file);
    /**
     * The comment text comes from the parameter named post, and postidbody supplies the post_id
     * part.
     */
    @Multipart
    @POST("comments")
    Call<CreateCommentBaseModel> postAttachmentComment(@Part("parent_id") Integer post_id, @Part("post_id") RequestBody postidbody,
                                               @Part("comment") RequestBody post, @Part MultipartBody.Part file);

    /**
     * A body-less POST with no arguments.
     */
    @POST("signout")
    Call<CommonBaseResponse> logout();

    /**
     * The reply is a Gson JsonObject tree, so callers read fields by key. All three queries are
     * primitive and always sent.
     */
    @POST("unread/count")
    Call<JsonObject> notificationCount(@Query("user_id") int user_id, @Query("is_institute") int is_institute, @Query("institute_id") int institute_id);

    /**
     * Same three keys and JsonObject reply as notificationCount.
     */
    @POST("settings")
    Call<JsonObject> notificationData(@Query("user_id") int user_id, @Query("is_institute") int is_institute, @Query("institute_id") int institute_id);

    /**
     * Same route and query as deleteNotifications.
     */
    @POST("delete/notifications")
    Call<CommonBaseResponse> notificationDelete(@Query("ids") String ids);

    /**
     * Both values are sent as query strings on a POST.
     */
    @POST("chapter/view-count")
    Call<CourseVideoViewModel> getUpdateVideoViewCount(@Query("type") String type,@Query("video_id") String video_id);

    /**
     * institute_id, page and perPageCount are boxed and omitted when null. user_id and
     * is_institute are always sent.
     */
    @POST("user/notifications")
    Call<ViewAllStatusModel> getNotification(@Query("user_id") int user_id,
                                             @Query("is_institute") int is_institute,
                                             @Query("institute_id") Integer institute_id,
                                             @Query("page") Integer page,
                                             @Query("perPageCount") Integer perPageCount);

    /**
     * id fills the path, so a null id is rejected before the request is sent.
     */
    @POST("refund/{id}")
    Call<RefundResponse> PostRefundApi(@Path("id") Integer id);

    /**
     * A GET on the payment route that payment POSTs to.
     */
    @GET("payment")
    Call<TransationBaseResponse> getTransationDetails();

    /**
     * No parameters; the reply is read into UserDashboardResponse.
     */
    @GET("student/dashboard")
    Call<UserDashboardResponse> getUserDashboard();
}
