package com.telretix.app.utils;

import com.google.gson.Gson;
import com.telretix.app.response.login.CommonBaseResponse;

import java.util.Collection;

import okhttp3.ResponseBody;

public class AppUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** The server's error body, which has the shape of CommonBaseResponse; null when it has none. */
    public static CommonBaseResponse getErrorResponse(ResponseBody errorBody) {
        try {
            return errorBody == null ? null : new Gson().fromJson(errorBody.charStream(), CommonBaseResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
