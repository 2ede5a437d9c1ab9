/*
 * Builds every server request the app makes through a single lazily created instance that wraps
 * the Retrofit interface RetrofitPathshalaApi. The app's arguments become endpoint parameters:
 * fixed page sizes and mode strings, and the signed-in user's id and client id read from
 * PathshalaApplication. Text fields of multipart uploads are wrapped as text/plain parts. One
 * OkHttpClient carries every call, and its interceptor attaches the stored token to each request
 * made while a user is signed in. The two "view all" methods switch on TYPE_VIEW_ALL to pick one
 * endpoint per list type.
 */
package com.telretix.app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.Subscription.Model.LiveClassesResponse;
import com.telretix.app.Subscription.Model.RefundResponse;
import com.telretix.app.Subscription.Model.TransationBaseResponse;
import com.telretix.app.Teacher.Model.AuthorBaseResponse;
import com.telretix.app.Teacher.Model.TutorCourseBaseResponse;
import com.telretix.app.Teacher.Model.TutorQuizBaseResponse;
import com.telretix.app.Teacher.ViewModel.TutorDataBaseResponse;
import com.telretix.app.account.model.quiz.MyQuizListBaseResponse;
import com.telretix.app.account.model.quiz.QuizListBaseResponse;
import com.telretix.app.account.model.quiz.StartQuizBaseResponse;
import com.telretix.app.account.model.attampts.AttemptResponse;
import com.telretix.app.account.model.attampts.QuizAttemptsBaseResponse;
import com.telretix.app.account.model.review.ReviewQuizBaseResponse;
import com.telretix.app.request.AnswerRequest;
import com.telretix.app.request.AttemptRequest;
import com.telretix.app.filter.FilterBaseResponse;
import com.telretix.app.home.Model.HomeBaseResponse;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.home.response.banner.HomeBannerResponse;
import com.telretix.app.home.response.popular.PopularCoursesResponse;
import com.telretix.app.home.response.youtube.YoutubeResponse;
import com.telretix.app.mycourse.model.CourseVideoViewModel;
import com.telretix.app.request.CartRequest;
import com.telretix.app.response.cart.CartGetBaseResponse;
import com.telretix.app.response.cart.CartPostBaseResponse;
import com.telretix.app.response.chat.ChatPostResponse;
import com.telretix.app.response.chat.ChatResponse;
import com.telretix.app.response.dashboard.UserDashboardResponse;
import com.telretix.app.response.mycourses.MyCoursesResponse;
import com.telretix.app.request.ChatRequest;
import com.telretix.app.response.cart.CouponBaseResponse;
import com.telretix.app.response.cart.CouponSearchBaseResponse;
import com.telretix.app.response.payment.PaymentBaseResponse;
import com.telretix.app.request.PaymentConfirmationRequest;
import com.telretix.app.request.PaymentRequest;
import com.telretix.app.response.details.CourseDetailBaseResponse;
import com.telretix.app.response.details.enroll.EnrollGetDetailBaseResponse;
import com.telretix.app.response.search.SearchDataResponse;
import com.telretix.app.response.tutor.TutorBaseResponse;
import com.telretix.app.viewall_model.ViewAllStatusModel;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.response.category.CategoryExploreResponse;
import com.telretix.app.request.ContactRequest;
import com.telretix.app.request.ForgotPasswordRequest;
import com.telretix.app.request.GoogleAuthRequest;
import com.telretix.app.request.OTPRequest;
import com.telretix.app.request.PreferenceRequest;
import com.telretix.app.request.RegisterDevice;
import com.telretix.app.request.SignInRequest;
import com.telretix.app.request.SignUpRequest;
import com.telretix.app.forum.TermsCondition.TermsConditionStatusModel;
import com.telretix.app.forum.model.AttemptStatusModel;
import com.telretix.app.forum.model.McqFeedModel;
import com.telretix.app.forum.model.MrqFeedModel;
import com.telretix.app.forum.model.PostAttemptQuestionModel;
import com.telretix.app.forum.model.ReportPostModel;
import com.telretix.app.forum.model.SavePostModel;
import com.telretix.app.forum.model.create_edit_comment_model.CreateCommentInputModel;
import com.telretix.app.liveChat.Interface.LoadInitialResponse;
import com.telretix.app.liveChat.Model.UserModel;
import com.telretix.app.notification.RemoteMessageModel;

import org.json.JSONObject;
import com.telretix.app.forum.model.create_new_post.AttachmentPostInputModel;
import com.telretix.app.forum.model.create_new_post.SimplePostDataInputModel;
import com.telretix.app.forum.model.create_new_post.mcq_data_input_model.McqMrqDataInputModel;
import com.telretix.app.forum.model.create_new_post.simple_mcq_attachment_post_model.SimplePostBaseModel;
import com.telretix.app.forum.model.createcommentModel.CreateCommentBaseModel;
import com.telretix.app.forum.model.getcommentmodel.GetCommentListModel;
import com.telretix.app.response.device.RegisterDeviceResponse;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.SocialAuthBaseResponse;
import com.telretix.app.response.preference.PreferenceResponse;
import com.telretix.app.response.profile.UserDataResponse;
import com.telretix.app.utils.PathshalaConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's single way to its server: each method hands back the Retrofit call, which the caller enqueues.
 */
public class CommunicationManager {

    /**
     * Page size for the lists whose callers give none: home data, educators, institutes, users and
     * a tutor's courses or quizzes.
     */
    private static final int PER_PAGE_COUNT = 10;
    /**
     * Mode sent with every banner request, whichever overload makes it.
     */
    private static final String BANNER_MODE = "home";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CommunicationManager mInstance;
    /**
     * The single HTTP client under every call of api; its dispatcher holds each call while it is
     * queued or running.
     */
    private final OkHttpClient client;
    private final RetrofitPathshalaApi api;

    /**
     * Needs PathshalaApplication to exist already, since both the base URL resource and the token
     * come from it.
     */
    private CommunicationManager() {
        PathshalaApplication application = PathshalaApplication.getInstance();
        // Connect and read timeouts are the same value, in milliseconds.
        client = new OkHttpClient.Builder()
                .connectTimeout(NetworkConstants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(NetworkConstants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    // The signed-in check runs for each request, not once at build time, so
                    // signing in or out after this instance exists takes effect on the next call.
                    Request request = chain.request();
                    if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                        // header() replaces any Authorization header already on the request, and
                        // the token is sent exactly as getToken returns it.
                        request = request.newBuilder().header("Authorization", PathshalaApplication.getInstance().getToken()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // A default Gson, so response fields map to model fields under Gson's own naming rules.
        Gson gson = new GsonBuilder().create();
        // Retrofit requires the base URL to end with "/", and every endpoint path of the interface
        // is resolved against it.
        api = new Retrofit.Builder()
                .baseUrl(application.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RetrofitPathshalaApi.class);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build their own client and
     * interface.
     */
    public static synchronized CommunicationManager getInstance() {
        if (mInstance == null) {
            mInstance = new CommunicationManager();
        }
        return mInstance;
    }

    /**
     * Typed as Object, so Gson parses the body into generic maps and lists rather than a model
     * class.
     */
    public Call<Object> doLogin(SignInRequest signInRequest) {
        return api.signIn(signInRequest);
    }

    public Call<Object> doSignUp(SignUpRequest signUpRequest) {
        return api.signUp(signUpRequest);
    }

    public Call<CommonBaseResponse> forgotPassword(ForgotPasswordRequest forgotPasswordRequest) {
        return api.forgotPassword(forgotPasswordRequest);
    }

    /** The signed-in user's calls carry the token in the Authorization header, which the client adds. */
    public Call<CommonBaseResponse> logout(String token) {
        return api.logout();
    }

    public Call<CommonBaseResponse> verifyUser(OTPRequest otpRequest, String token) {
        return api.verifyUser(otpRequest);
    }

    public Call<CommonBaseResponse> sendOTP(ContactRequest contactRequest) {
        return api.sendOTP(contactRequest);
    }

    public Call<CommonBaseResponse> reSendOTP(String token) {
        return api.reSendOTP();
    }

    public Call<UserDataResponse> getUserData(String token) {
        return api.getUserData();
    }

    public Call<CommonBaseResponse> otp_verified_by_firebase(String token, String userId) {
        // The user id given by the caller goes to the endpoint that completes a Firebase-verified
        // sign-up.
        return api.firebase_signup_complete(userId);
    }

    public Call<SocialAuthBaseResponse> doGSocialLogin(GoogleAuthRequest googleAuthRequest, String providerPath) {
        return api.doGSocialLogin(googleAuthRequest, providerPath);
    }

    /** Phone-number sign-in or sign-up; the values come in the order the presenter passes them. */
    public Call<Object> doOtpLoginAndSignUp(PathshalaConstants.RegisterType type, Long phone, String name, String email, String otp) {
        // Any type other than SIGN_UP, including null, sends "signin".
        String action = type == PathshalaConstants.RegisterType.SIGN_UP ? "signup" : "signin";
        // Every phone sign-in or sign-up also carries the application's client id as a Long, and
        // the fourth parameter is always sent as null.
        return api.AuthOtp(action, phone, Long.valueOf(PathshalaApplication.getInstance().getClient_id()), null, name, email, otp);
    }

    public Call<RegisterDeviceResponse> registerDevice(RegisterDevice registerDevice) {
        return api.registerDevice(registerDevice);
    }

    public Call<CategoryExploreResponse> getCategoryList() {
        // The home endpoint in "category" mode returns the categories to explore.
        return api.getHomeCategory("category");
    }

    public Call<PreferenceResponse> getPreferences() {
        return api.getPreferences();
    }

    public Call<PreferenceResponse> registerPreferences(PreferenceRequest preferenceRequest) {
        return api.addPreferences(preferenceRequest);
    }

    public Call<followBaseResponse> FollowApi(FollowModel followModel) {
        return api.followApi(followModel);
    }

    public Call<EducatorBaseResponse> getEducator(Integer page, String search, String selectedPreferenceId, String subcategoryId, String sort) {
        // Educators, institutes and users are paged 10 at a time; the user id is null when signed
        // out, so the same call works for guests.
        return api.getEducator(page, PER_PAGE_COUNT, userId(), selectedPreferenceId, search, subcategoryId, sort);
    }

    public Call<EducatorBaseResponse> getInstitute(Integer page, String search, String selectedPreferenceId, String subcategoryId, String sort) {
        return api.getInstitute(page, PER_PAGE_COUNT, userId(), selectedPreferenceId, search, subcategoryId, sort);
    }

    public Call<EducatorBaseResponse> getUser(Integer page, String search, String selectedPreferenceId, String subcategoryId, String sort) {
        return api.getUser(page, PER_PAGE_COUNT, userId(), selectedPreferenceId, search, subcategoryId, sort);
    }

    /** The educators or institutes ("educator", "institute") the user follows. */
    public Call<EducatorBaseResponse> getUserFollowed(String type) {
        return api.getUser_followed(type);
    }

    /**
     * The signed-in user's id as text, for example user 1 gives "1"; null when no one is signed
     * in.
     */
    private String userId() {
        PathshalaApplication application = PathshalaApplication.getInstance();
        return application.isUserLoggedIn() ? String.valueOf(application.getPathshalaUserId()) : null;
    }

    public Call<PreferenceResponse> deletePreferences(int categoryId) {
        return api.deletePreferences(categoryId);
    }

    public Call<FilterBaseResponse> dynamic_filterApi() {
        return api.dynamic_filter_api();
    }

    public Call<HomeBaseResponse> getHomeScreenData() {
        // Only the first page of home data is asked for, at the fixed page size.
        return api.getHomeScreenData(1, PER_PAGE_COUNT);
    }

    public Call<HomeBannerResponse> getHomeBanners() {
        return api.getHomeBanner(BANNER_MODE);
    }

    /**
     * The overloads narrow the same "home" banners: this one by client alone, the next by an
     * author, and getInstituteBanners by a client id.
     */
    public Call<HomeBannerResponse> getBanners(String client) {
        return api.getBanner(BANNER_MODE, client);
    }

    public Call<HomeBannerResponse> getBanners(String client, Integer authorId) {
        return api.getBannerWithAuthorId(BANNER_MODE, client, authorId);
    }

    public Call<HomeBannerResponse> getInstituteBanners(String client, Integer clientId) {
        return api.getBannerWithClientId(BANNER_MODE, client, clientId);
    }

    public Call<PopularCoursesResponse> getCourseListByType(HomeCourseRequest request) {
        // Every filter and paging value is unpacked from the request, and unlike the fixed-size
        // lists the page size comes from the request too.
        return api.getCourseListByType(request.getType(), request.getCategoryId(), request.getSubcategoryId(), request.getSort(),
                request.getSearch(), request.getPage(), request.getPerPageCount());
    }

    public Call<QuizListBaseResponse> getQuizList(String levelId, HomeCourseRequest request) {
        // Takes the category, subcategory, sort, search and paging from the request, but not its
        // type.
        return api.getQuizList(request.getCategoryId(), request.getSubcategoryId(), request.getSort(), request.getSearch(),
                request.getPage(), request.getPerPageCount());
    }

    public Call<MyQuizListBaseResponse> getMyQuizList(String type, int page, int perPage, String search) {
        return api.getMyQuizList(page, perPage, search);
    }

    /** The quiz's questions; "start_quiz" leaves out which options are right. */
    public Call<StartQuizBaseResponse> getQuizQueList(String token, int quizId, String type) {
        return api.getQuizQuesList(quizId, type);
    }

    public Call<QuizAttemptsBaseResponse> attempts(String token, AttemptRequest attemptRequest) {
        return api.attempts(attemptRequest);
    }

    public Call<Object> answer(String token, AnswerRequest answerRequest) {
        return api.answer(answerRequest);
    }

    public Call<AttemptResponse> submitQuiz(String token, int attemptId) {
        return api.submitQuiz(attemptId);
    }

    /** The user's latest submitted attempt of the quiz, with the key ("quiz_result"). */
    public Call<ReviewQuizBaseResponse> reviewQuizQueList(String token, int quizId, String type) {
        return api.reviewQuizQuesList(quizId, type);
    }

    public Call<CourseDetailBaseResponse> getCourseDetailNonLogin(int courseId, boolean enrolled) {
        // An enrolled user gets the view-course variant of the detail endpoint, and anyone else
        // gets the plain one.
        return enrolled ? api.getCourseDetailNonLoginFlowViewCourse(courseId) : api.getCourseDetailNonLoginFlow(courseId);
    }

    public Call<SearchDataResponse> getSearchByType(String sort, String search, int page, int perPage, String mode) {
        return api.getSearchByType(sort, search, page, perPage, mode);
    }

    public Call<EnrollGetDetailBaseResponse> checkCourseEnrollStatus(int courseId) {
        return api.checkCourseEnrollStatus(courseId);
    }

    public Call<CartPostBaseResponse> addToCart(CartRequest cartRequest, String endpoint) {
        // The caller names the endpoint the cart request goes to.
        return api.addToCart(cartRequest, endpoint);
    }

    public Call<CartGetBaseResponse> getCart() {
        return api.getCart();
    }

    public Call<CartPostBaseResponse> removeFromCart(int courseId) {
        return api.removeFromCart(courseId);
    }

    public Call<CouponBaseResponse> couponList() {
        return api.couponList();
    }

    /**
     * Both the coupon's id and its code are sent.
     */
    public Call<CommonBaseResponse> applyCoupon(int couponId, String couponCode) {
        return api.applyCoupon(couponId, couponCode);
    }

    public Call<CouponSearchBaseResponse> couponSearch(String couponCode) {
        return api.couponSearch(couponCode);
    }

    public Call<PaymentBaseResponse> payment(PaymentRequest paymentRequest) {
        return api.payment(paymentRequest);
    }

    public Call<Object> paymentConfirmation(PaymentConfirmationRequest request) {
        return api.paymentConfirmation(request);
    }

    public Call<UserDashboardResponse> getUserDashboard(String token) {
        return api.getUserDashboard();
    }

    public Call<MyCoursesResponse> getMyCourseList(String token, int page, int size) {
        return api.getMyCourseList(page, size);
    }

    /** The chat of a course between the signed-in student and the course's tutor. */
    public Call<ChatResponse> getChatList(String token, int courseId, String tutorId) {
        // The tutor id arrives as text and is parsed here, so a non-numeric id throws
        // NumberFormatException before any request is built.
        return api.getChatList("course", courseId, Integer.parseInt(tutorId), "tutor");
    }

    public Call<ChatPostResponse> postChat(ChatRequest chatRequest, MultipartBody.Part file) {
        // Every field becomes a text/plain part; the sender role is always "student" and the
        // seventh part is always "0", while a null comment is sent as an empty part.
        return api.postAttachmentChat(text("course"), text(String.valueOf(chatRequest.getTypeId())), text(chatRequest.getComment()),
                text(String.valueOf(chatRequest.getUserId())), text("student"), text("0"), text(String.valueOf(chatRequest.getToId())), file);
    }

    // The notification inbox: the user's own, not an institute's

    public Call<ViewAllStatusModel> getNotification(int page, int perPageCount) {
        return api.getNotificationList(page, perPageCount);
    }

    /** Stores a received push with its data for the user's inbox. */
    public Call<CommonBaseResponse> notificationStore(RemoteMessageModel message, JSONObject data) {
        // The user id comes from the application rather than the message; the two zeros are fixed
        // values, and the push's data object goes along with it.
        return api.notificationStore(message.getBatchId(), PathshalaApplication.getInstance().getPathshalaUserId(), message.getTopic(), 0, 0,
                message.getCreatedBy(), message.getType(), message.getAction(), data);
    }

    public Call<CommonBaseResponse> notificationRead(int id) {
        // Marks one notification read, with the same fixed 0 and null that mark-all sends.
        return api.notificationRead(id, 0, null);
    }

    public Call<CommonBaseResponse> notification_mark_all_read() {
        // Applies to every notification of the current user.
        return api.getMark_all_notification(PathshalaApplication.getInstance().getPathshalaUserId(), 0, null);
    }

    public Call<CommonBaseResponse> notificationDelete(String ids) {
        return api.deleteNotifications(ids);
    }

    // A class's live chat: the member goes as JSON

    public Call<Object> liveChatApiCall(String room, UserModel user, String message, String event) {
        // A new Gson turns the member into a JSON string on each call, so the member is sent as
        // text.
        return api.liveChatApiCall(room, new Gson().toJson(user), message, event);
    }

    public Call<Object> liveChatEventApiCall(String room, UserModel user, String event) {
        return api.liveChatEventApiCall(room, new Gson().toJson(user), event);
    }

    public Call<LoadInitialResponse> liveChatLoadApiCall(String room, Integer page) {
        return api.liveChatLoadApiCall(room, page);
    }

    // The forum: feeds, posts, answers, comments and the forum's terms

    /** The feed's sort: the one asked for, else the one chosen in the filter sheet. */
    private static String feedFilter(String filter) {
        return filter != null ? filter : PathshalaConstants.FEED_FILTER;
    }

    public Call<ViewAllStatusModel> getFeedList(int page, String filter, String type) {
        // Feed, my feed and bookmarks all replace a null filter through feedFilter, so the static
        // filter is read at the moment of each call.
        return api.getFeedList(page, feedFilter(filter), type);
    }

    public Call<ViewAllStatusModel> getMyFeedList(int page, String filter, String type) {
        return api.getMYFeedList(page, feedFilter(filter), type);
    }

    public Call<ViewAllStatusModel> getBookMarkList(int page, String filter, String type) {
        return api.getBookMarkList(page, feedFilter(filter), type);
    }

    public Call<ViewAllStatusModel> getFeedSelectedList(int page, String filter, String type, Long postId) {
        // Unlike the other feed lists, the filter is passed as given and a null is not replaced.
        return api.getSelectedFeedList(page, filter, type, postId);
    }

    public Call<CommonBaseResponse> post_Like(Long postId) {
        return api.postLike(postId);
    }

    public Call<CommonBaseResponse> post_book_mark(Long postId) {
        return api.postBookMark(postId);
    }

    public Call<CommonBaseResponse> postFollowUser(Long userId) {
        return api.followUserApi(userId);
    }

    public Call<CommonBaseResponse> hidePost(Long postId) {
        return api.hidePost(postId);
    }

    public Call<ReportPostModel> reportPost(Long postId, Integer reportedType) {
        return api.postReportFeed(postId, reportedType);
    }

    public Call<ResponseBody> removeFromMyPost(Long postId) {
        return api.removeFromMyPost(postId);
    }

    public Call<AttemptStatusModel> postQuestionAttempt(PostAttemptQuestionModel attempt) {
        return api.postQuestionAttempt(attempt);
    }

    public Call<SimplePostBaseModel> sendSimplePost(SimplePostDataInputModel post) {
        // A post without files is sent as plain fields, not multipart.
        return api.postSimpleQuestion(post.getType(), post.getCategoryId(), post.getTitle(), post.getPost());
    }

    public Call<SimplePostBaseModel> sendAttachmentPost(AttachmentPostInputModel post, java.util.List<MultipartBody.Part> attachments) {
        // The attachments are copied into a new list, so a null list throws NullPointerException
        // here.
        return api.postAttachementType(text(String.valueOf(post.getType())), text(String.valueOf(post.getCategoryId())), text(post.getTitle()),
                text(post.getPost()), new java.util.ArrayList<>(attachments));
    }

    public Call<SimplePostBaseModel> sendMcqPost(McqMrqDataInputModel post) {
        // The options go as one JSON text part; a null URL list becomes an empty list, so the call
        // always has a parts list.
        return api.postMcquestion(text(String.valueOf(post.getType())), text(String.valueOf(post.getCategoryId())), text(post.getTitle()),
                text(post.getPost()), text(post.getSolution()), text(new Gson().toJson(post.getOptions())), text(String.valueOf(post.getQuesType())),
                post.getUrl() == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(post.getUrl()));
    }

    public Call<McqFeedModel> getMcqFeedList() {
        return api.postMcqtFeed();
    }

    public Call<MrqFeedModel> getMrqFeedList() {
        return api.postMrqFeed();
    }

    public Call<SavePostModel> getSavetFeedList() {
        return api.postSaveFeed();
    }

    public Call<GetCommentListModel> getCommentFeedList(int page, String postId) {
        return api.getCommentList(page, postId);
    }

    /** Only this comment of the post, with its replies. */
    public Call<GetCommentListModel> getFilteredCommentFeedList(int page, String postId, Long commentId) {
        return api.getFilteredCommentList(page, postId, commentId);
    }

    public Call<CreateCommentBaseModel> post_comment(CreateCommentInputModel comment) {
        return api.postCommentFeed(comment);
    }

    public Call<CreateCommentBaseModel> sendAttachmentComment(CreateCommentInputModel comment, MultipartBody.Part attachment) {
        // The parent id is passed as it is, while the post id and the comment are wrapped as text
        // parts.
        return api.postAttachmentComment(comment.getParentId(), text(String.valueOf(comment.getPostId())), text(comment.getComment()), attachment);
    }

    public Call<ResponseBody> postUpvoteLike(long userId, long commentId) {
        // Sends both the user's id and the comment's id to the upvote endpoint.
        return api.postUpvoteCommentFeed(userId, commentId);
    }

    public Call<ResponseBody> removeFromComment(Integer commentId) {
        return api.removeFromComment(commentId);
    }

    public Call<TermsConditionStatusModel> getTermsCondition() {
        return api.getTermsConditionVerify();
    }

    public Call<TermsConditionStatusModel> post_term_condition() {
        // The value 1 records the forum's terms as accepted.
        return api.postTermsConditionVerify(1);
    }

    /**
     * A null value becomes an empty string, so every text part has a body; each part is typed
     * text/plain.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public Call<CommonBaseResponse> deleteChat(int id) {
        return api.deleteChat(id);
    }

    public Call<TransationBaseResponse> getTransationDetails() {
        return api.getTransationDetails();
    }

    public Call<RefundResponse> PostRefundApi(Integer transactionId) {
        return api.PostRefundApi(transactionId);
    }

    public Call<LiveClassesResponse> getMyLiveClassesList() {
        return api.getMyLiveClassesList();
    }

    public Call<LiveClassesResponse> getMyLiveClassesList(String batchId) {
        return api.getMyLiveClassesList(batchId);
    }

    public Call<TutorBaseResponse> getTutorDetail(int authorId) {
        return api.getTutorDetail(authorId);
    }

    public Call<AuthorBaseResponse> getTutorPageDetail(int authorId, int userId) {
        return api.getTutorPageDetail(authorId, userId);
    }

    public Call<TutorDataBaseResponse> getTutorDataDetail(int authorId) {
        return api.getTutorDataDetail(authorId);
    }

    public Call<TutorCourseBaseResponse> getTutorCourseDetail(int authorId, int page) {
        // The tutor's course list uses "course" here, while the filtered course list below sends
        // "courses"; both are paged 10 at a time.
        return api.getTutorDetail(authorId, "course", page, PER_PAGE_COUNT);
    }

    public Call<TutorQuizBaseResponse> getTutorQuizDetail(int authorId, int page) {
        return api.getQuizDetail(authorId, "quiz", page, PER_PAGE_COUNT);
    }

    public Call<TutorCourseBaseResponse> getFilteredTutorCourseDetail(Integer authorId, Integer page, Integer categoryId, Integer subcategoryId, String sort, String search) {
        return api.getFilteredTutorDetail("courses", categoryId, subcategoryId, sort, search, page, PER_PAGE_COUNT, authorId);
    }

    public Call<TutorQuizBaseResponse> getFilteredTutorQuizDetail(Integer authorId, Integer page, Integer categoryId, Integer subcategoryId, Integer subjectId, String sort, String search) {
        // The arguments are reordered to the endpoint's own parameter order, with the author id
        // first and paging last.
        return api.getFilterQuizDetail(authorId, search, sort, subcategoryId, categoryId, subjectId, page, PER_PAGE_COUNT);
    }

    public Call<YoutubeResponse> getChannelIdFromCategoryId(int categoryId) {
        // The YouTube channel is looked up by category, in "category" mode.
        return api.getChannelId("category", categoryId);
    }

    public Call<YoutubeResponse> getScheduledClasses(YoutubeRequest request) {
        // The event type is sent as its enum constant's name.
        return api.getYoutubeLiveClasses(request.getChannelId(), request.getEventType().name(), request.getPage());
    }

    public Call<YoutubeResponse> getUpdateLike() {
        return api.youtube_live_course_like();
    }

    public Call<CourseVideoViewModel> Video_view_CountUpdate(String type, String videoId) {
        return api.getUpdateVideoViewCount(type, videoId);
    }

    /** The "view all" list of this type, filtered. */
    public Call<ViewAllStatusModel> getFilteredCourses(int categoryId, int subcategoryId, int subjectId, String sort, int page, int perPage, PathshalaConstants.TYPE_VIEW_ALL type) {
        // Switching on a null type throws NullPointerException; any type not listed, such as a
        // plain course list, falls to getFilteredCourse.
        switch (type) {
            case TYPE_FEATURED_COURSES:
                return api.getFilteredFeaturedCourse(categoryId, subcategoryId, sort, page, perPage);
            case TYPE_POPULAR_COURSES:
                return api.getFilteredPopularCourse(categoryId, subcategoryId, sort, page, perPage);
            case TYPE_POPULAR_FREE_COURSES:
                return api.getFilteredPopular_FreeCourse(categoryId, subcategoryId, sort, page, perPage);
            case TYPE_QUIZ:
                // Only quizzes are filtered by subject as well; the subject id is ignored for
                // every other type.
                return api.getFilteredQuiz(categoryId, subcategoryId, subjectId, sort, page, perPage);
            case TYPE_MY_QUIZ:
                // My quizzes take none of the filters or the sort; only page, page size and a null
                // search go out.
                return api.getViewAllMyQuizList(page, perPage, null);
            case TYPE_YOUTUBE_LIVE:
                return api.getFilteredYoutubeLive(categoryId, subcategoryId, sort, page, perPage);
            default:
                return api.getFilteredCourse(categoryId, subcategoryId, sort, page, perPage);
        }
    }

    /** The "view all" list of this type, searched. */
    public Call<ViewAllStatusModel> getViewAll_call(int page, int perPage, PathshalaConstants.TYPE_VIEW_ALL type, String search) {
        // The same seven-way choice as getFilteredCourses, with a search text in place of the
        // filters.
        switch (type) {
            case TYPE_FEATURED_COURSES:
                return api.getViewAllFeatured_course(page, perPage, search);
            case TYPE_POPULAR_COURSES:
                return api.getViewAllPopularCourse(page, perPage, search);
            case TYPE_POPULAR_FREE_COURSES:
                return api.getViewAllPopular_free_course(page, perPage, search);
            case TYPE_QUIZ:
                return api.getViewAllQuiz(page, perPage, search);
            case TYPE_MY_QUIZ:
                return api.getViewAllMyQuizList(page, perPage, search);
            case TYPE_YOUTUBE_LIVE:
                return api.getViewAllYoutube_Class(page, perPage, search);
            default:
                return api.getViewAllCourse(page, perPage, search);
        }
    }
}
