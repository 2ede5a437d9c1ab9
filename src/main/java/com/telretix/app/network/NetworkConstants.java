/*
 * Gathers relative API paths, absolute storage folder URLs and a few uppercase key strings as
 * fields of an interface, which makes each one implicitly public, static and final. Paths ending
 * in a slash are prefixes built to have a further segment concatenated. Several distinct names
 * hold identical values, so changing one of them does not move the others.
 */
package com.telretix.app.network;

public interface NetworkConstants {

    /**
     * 5 * 1000 is computed as an int and widened to the long 5000; its unit is set by the call
     * that consumes it.
     */
    long DEFAULT_TIMEOUT = 5 * 1000;

    /**
     * Differs from NOTIFICATION only by case, in both name and value; Java treats them as two
     * separate constants, so they are not interchangeable.
     */
    String Notification = "NOTIFICATION";
    String REGISTER_DEVICE = "v2/device";
    String SIGN_UP = "signup";
    /**
     * Spelled exactly as the request path; changing the spelling changes the route requested.
     */
    String SIGN_UP_VERIFY = "signup-varify";
    String VERIFY_USER = "verify";
    String SIGN_IN = "signin";
    String SIGN_OUT = "signout";
    /**
     * Same value as NOTIFICATION_STORE below, so the two names point to one path.
     */
    String NOTIFICATION = "notification";
    String AUTH_FB = "auth/facebook";
    String AUTH_GOOGLE = "auth/google";
    String AUTH_OTP = "auth/otp";
    String FORGOT_PASSWORD = "forgot/password";
    String CONTACT = "contact";
    String CONTACT_RESEND = "contact/resend";
    String GET_USER_DATA = "auth/user";
    String NOTIFICATION_DATA = "settings";
    String NOTIFICATION_STORE = "notification";
    String APP_LOCATION = "APP_LOCATION";
    String NOTIFICATION_DELETE = "delete/notifications";
    String MARK_ALL_NOTIFICATION = "read/notifications";

    String USER_FOLLOW = "user-follow";

    //  Home Screen
    String HOME = "dynamic/home";
    String FEATURED = "courselist";
    String QUIZ_LIST = "quizlist";
    /**
     * These https values end in a slash, so appending a file name yields a complete address;
     * unlike the relative paths, they carry their own host.
     */
    String BANNER_IMG_BASE_URL = "https://mps.sgp1.digitaloceanspaces.com/prod/images/banners/";
    String COURSES_IMG_BASE_URL = "https://mps.sgp1.digitaloceanspaces.com/prod/images/courses/";
    String PROFILE_URL = "https://mps.sgp1.digitaloceanspaces.com/prod/images/profiles/";
    String QUIZ = "https://mps.sgp1.digitaloceanspaces.com/prod/images/quizzes/";
    String QUIZ_LIST_QUE = "quizzes/";

    String SUBJECT_BY_CATEGORY = "subject";
    String COUPON_SEARCH = "coupons/search";
    String COUPON_LIST = "coupons/list";

    String YOUTUBE_CHANNEL = "youtube/channel/";
    String YOUTUBE_CLASSES = "youtube/scheduled/classes/";
    String YOUTUBE_LIVE_LIKE = "like_unlike";

    String PREFERENCE = "preference";
    String CATEGORY = "basesettings/list";
    String BASECATEGORYFILTER = "basecategoryfilter/";

    String TUTOR_DATA_DETAIL = "tutordata/";
    /**
     * Equals QUIZ_LIST, and the next constant equals FEATURED, so the tutor filters use the same
     * paths as the home lists.
     */
    String TUTOR_FILTER_DATA_DETAIL = "quizlist";
    String TUTOR_FILTER_COURSE_DATA_DETAIL = "courselist";
    String TUTOR_DETAIL = "author/";
    String SEARCH = "search";
    String COURSE_DETAIL_NON_LOGIN = "course/";
    String COURSE_DETAIL_NON_LOGIN_VIEW_COURSES = "student/course/";
    String LIVECLASSES_IMG_BASE_URL = "https://mps.sgp1.digitaloceanspaces.com/prod/images/livecourses/";
    String LIVECLASSES_DOC_BASE_URL = "https://mps.sgp1.digitaloceanspaces.com/prod/docs/livecourses/";
    String COUPON_USED = "usedcoupons/";
    String REFUND = "refund/";
    String PAYMENT = "payment";
    String PAYMENT_RECEIPT = "cart/payment";

    // Social Screen
    String TOP_USER = "top/users";
    String TOP_EDUCATOR = "top/educators";
    String TOP_INSTITUTE = "top/institutes";
    String POSTS = "posts";
    /**
     * MCQ_FEED, MRQ_FEED and TF_FEED all hold "postsQuiz", so no difference between those feeds
     * can come from the path.
     */
    String MCQ_FEED = "postsQuiz";
    String MRQ_FEED = "postsQuiz";
    String TF_FEED = "postsQuiz";
    String REPORT_FEED = "posts/report";
    /**
     * DELETE_FEED and REMOVE_FEED both resolve to "reportPost".
     */
    String DELETE_FEED = "reportPost";
    String REMOVE_FEED = "reportPost";
    String ANSWER = "question/user/answers";
    String COMMENT_NEW_FEED = "posts/comments";
    /**
     * This constant and SAVE_POST_FEED start with a slash instead of ending with one, so they are
     * joined after a preceding segment.
     */
    String COMMENT_REPLY_FEED = "/commentReply";
    String SAVE_POST_FEED = "/savePost";


    // Profile
    String USER_DASHBOARD = "student/dashboard";
    String MY_LIVE_CLASSES = "students/live/courses";

    String MY_COURSE_LIST = "enroll/course";
    String CHECK_COURSE_ENROLL_STATUS = "enroll/course/";
    String MY_QUIZ_LIST = "quiz/attempts";


    // Following
    String USER_FOLLOWING = "user/following";

    //NotificationListing
    String NOTIFICATION_LIST = "user/notifications";
    String NOTIFICATION_COUNT = "unread/count";
    String NOTIFICATION_READ = "read/notification";

    //    Attempt Question
    String ATTEMPT_QUESTION = "users/response";


    //Dbdata
    String SOCKET_DATA = "SOCKET_DATA";
    String FORUM_DATA = "FORUM_DATA";
    String HOME_DATA = "HOME_DATA";
    String USER_DATA = "USER_DATA";


    //Chat data
    String CHAT = "chat";

    String HOME_BANNER = "banner";
    String VIEW_ALL_COURSE = "dynamic/course";
    String VIEW_ALL_FEATURED_COURSES = "dynamic/featured_courses";
    String VIEW_ALL_POPULAR_FREE_COURSES = "dynamic/popular_free_courses";
    String VIEW_ALL_POPULAR_COURSES = "dynamic/popular_course";
    String VIEW_ALL_QUIZZES = "dynamic/quiz";
    String VIEW_ALL_YOUTUBE_LIVE = "dynamic/youtube_live";

    //    Update video view count
    String UPDATE_VIDEO_VIEW_COUNT = "chapter/view-count";

    String LIVE_CHAT = "live/chat";
    /**
     * The only live chat path ending in a slash, so it alone takes a further segment appended.
     */
    String LIVE_CHAT_LOAD = "live/chat/load/";
    String LIVE_CHAT_EVENT = "live/chat/event";


}
