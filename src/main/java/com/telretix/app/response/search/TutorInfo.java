package com.telretix.app.response.search;

import com.telretix.app.response.tutor.UserInfo;

/** The profile of a tutor that search found: the same fields as a tutor's user info. */
public class TutorInfo extends UserInfo {
}
