/*
 * Static helpers that send events and user properties to the FirebaseAnalytics instance held by
 * PathshalaApplication. Each method fetches that shared instance on every call rather than caching
 * it. The event methods skip logging when it is null, but the property setters do not. A private
 * map translates app property names to Firebase parameter keys.
 */
package com.telretix.app.firebaseAnalytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telretix.app.app.PathshalaApplication;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalyticsUtil {

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Logs SELECT_CONTENT with the given id under ITEM_ID. When no analytics instance exists, the
     * call does nothing.
     */
    public static void ButtonLogs(int itemId) {
        FirebaseAnalytics mFirebaseAnalytics = PathshalaApplication.getInstance().getFirebaseAnalytics();
        if (mFirebaseAnalytics != null) {
            Bundle b = new Bundle();
            b.putInt(FirebaseAnalytics.Param.ITEM_ID, itemId);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, b);
        }
    }

    /**
     * Sets the fixed property "userName". There is no null guard, so this needs
     * getFirebaseAnalytics() to return an instance.
     */
    public static void UserProperty(String userName) {
        FirebaseAnalytics mFirebaseAnalytics = PathshalaApplication.getInstance().getFirebaseAnalytics();
        mFirebaseAnalytics.setUserProperty("userName",userName);
    }
    /**
     * General form of UserProperty, taking any property name. It has the same precondition that
     * the analytics instance is non-null.
     */
    public static void userProperty(String propName, String propValue)
    {
        FirebaseAnalytics mFirebaseAnalytics = PathshalaApplication.getInstance().getFirebaseAnalytics();
        mFirebaseAnalytics.setUserProperty(propName,propValue);
    }

    /**
     * Uses the same SELECT_CONTENT event as ButtonLogs. Its bundle carries the status under the
     * key "success" rather than ITEM_ID, and that key is the only thing that tells the two apart.
     */
    public static void ApiLogs(String status){
        FirebaseAnalytics mFirebaseAnalytics = PathshalaApplication.getInstance().getFirebaseAnalytics();
        if (mFirebaseAnalytics != null) {
            Bundle b = new Bundle();
            b.putString("success",status);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, b);
        }
    }

    /**
     * Logs ADD_TO_CART. Every parameter value is a fixed literal string, for example ITEM_ID is
     * the text "itemId" and CURRENCY is "currency".
     */
    public static void CartLogs(int catagaory) {

        FirebaseAnalytics mFirebaseAnalytics = PathshalaApplication.getInstance().getFirebaseAnalytics();
        if (mFirebaseAnalytics != null) {
            Bundle b = new Bundle();
            b.putString(FirebaseAnalytics.Param.CURRENCY, "currency");
            b.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "itemCategory");
            b.putString(FirebaseAnalytics.Param.ITEM_ID, "itemId");
            b.putString(FirebaseAnalytics.Param.ITEM_LOCATION_ID, "itemLocationId");
            b.putString(FirebaseAnalytics.Param.ITEM_NAME, "itemName");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, b);
        }
    }


    /**
     * This map is built once during class initialisation. Both "total" and "revenue" map to
     * Param.VALUE, so either name lands on the same Firebase key.
     */
    private static final Map<String, String> PROPERTY_MAPPER = createPropertyMap();

    private static Map<String, String> createPropertyMap() {
        Map<String, String> propertyMap = new HashMap<>();
        propertyMap.put("category", FirebaseAnalytics.Param.ITEM_CATEGORY);
        propertyMap.put("product_id", FirebaseAnalytics.Param.ITEM_ID);
        propertyMap.put("name", FirebaseAnalytics.Param.ITEM_NAME);
        propertyMap.put("price", FirebaseAnalytics.Param.PRICE);
        propertyMap.put("quantity", FirebaseAnalytics.Param.QUANTITY);
        propertyMap.put("query", FirebaseAnalytics.Param.SEARCH_TERM);
        propertyMap.put("tax", FirebaseAnalytics.Param.TAX);
        propertyMap.put("total", FirebaseAnalytics.Param.VALUE);
        propertyMap.put("revenue", FirebaseAnalytics.Param.VALUE);
        propertyMap.put("order_id", FirebaseAnalytics.Param.TRANSACTION_ID);
        propertyMap.put("currency", FirebaseAnalytics.Param.CURRENCY);
        return propertyMap;
    }

}
