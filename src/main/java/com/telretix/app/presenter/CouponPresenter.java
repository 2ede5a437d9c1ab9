/*
 * Contract through which a view asks for coupons to be listed, applied or searched.
 */
package com.telretix.app.presenter;

public interface CouponPresenter {
    void couponList();

    void applyCoupon(int couponId, String couponCode);

    void couponSearch(String couponCode);
}
