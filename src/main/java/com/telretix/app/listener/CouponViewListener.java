/*
 * Callbacks for coupon actions: listing coupons, with a separate empty case, applying a coupon and
 * searching for a single coupon. Each action has a success callback and a failure callback that
 * gets a message.
 */
package com.telretix.app.listener;

import com.telretix.app.response.cart.Coupon;

import java.util.List;

public interface CouponViewListener {
    void onCouponListSuccess(List<Coupon> coupons);

    void onCouponListEmpty();

    void onCouponListFailure(String message);

    void onApplyCouponSuccess(String message);

    void onApplyCouponFailure(String message);

    void onCouponSearchSuccess(Coupon coupon);

    void onCouponSearchFailure(String message);
}
