/*
 * Turns coupon actions into asynchronous Retrofit calls and reports each outcome to the single
 * CouponViewListener given at construction. All three operations get a Call from the shared
 * CommunicationManager and enqueue it, and each skips the request, with no callback at all, when
 * that Call is null. Every response is sorted in the same order: a body whose status equals
 * "success" (any case) counts as success, otherwise the parsed error body's message is used,
 * otherwise the HTTP status message is used. A transport failure passes the exception's message to
 * the matching failure callback.
 */
package com.telretix.app.presenter;

import com.telretix.app.listener.CouponViewListener;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.cart.CouponBaseResponse;
import com.telretix.app.response.cart.CouponSearchBaseResponse;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPresenterImpl implements CouponPresenter {

    /**
     * Receives every success, empty and failure callback from this presenter; it is fixed in the
     * constructor and never replaced.
     */
    private CouponViewListener couponViewListener;
    private CommunicationManager communicationManager;

    public CouponPresenterImpl(CouponViewListener couponViewListener) {
        this.couponViewListener = couponViewListener;
        // Process-wide singleton, so all presenters share one network layer.
        communicationManager = CommunicationManager.getInstance();
    }

    @Override
    public void couponList() {
        // A null Call means no request is made and the view gets no callback for this attempt.
        Call<CouponBaseResponse> call = communicationManager.couponList();
        if (call != null) {
            call.enqueue(new Callback<CouponBaseResponse>() {
                @Override
                public void onResponse(Call<CouponBaseResponse> call, Response<CouponBaseResponse> response) {
                    CouponBaseResponse baseResponse = response.body();
                    // The body is checked first: Retrofit leaves errorBody null for 2xx replies,
                    // so a 200 reply whose status is, say, "failed" skips the next branch and
                    // reports response.message(), such as "OK".
                    if (baseResponse != null && baseResponse.getStatus().equalsIgnoreCase("success")) {
                        // An empty list goes to onCouponListEmpty instead of onCouponListSuccess,
                        // so the view can show an empty state rather than an empty list.
                        if (AppUtils.isEmpty(baseResponse.getResponse()))
                            couponViewListener.onCouponListEmpty();
                        else
                            couponViewListener.onCouponListSuccess(baseResponse.getResponse());
                    }
                    else if (response.errorBody() != null) {
                        // A non-2xx reply is read as the common error shape, and only its message
                        // reaches the view.
                        CommonBaseResponse errorResponse = AppUtils.getErrorResponse(response.errorBody());
                        couponViewListener.onCouponListFailure(errorResponse.getResponse().getMsg());
                    }
                    else if (response.message() != null)
                        couponViewListener.onCouponListFailure(response.message());
                }

                @Override
                public void onFailure(Call<CouponBaseResponse> call, Throwable e) {
                    // Network errors, timeouts and parse failures end up here rather than in
                    // onResponse.
                    couponViewListener.onCouponListFailure(e.getMessage());
                }
            });
        }
    }

    @Override
    public void applyCoupon(int couponId, String couponCode) {
        Call<CommonBaseResponse> call = communicationManager.applyCoupon(couponId,couponCode);
        if (call != null) {
            call.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    CommonBaseResponse baseResponse = response.body();
                    // Success passes only the server's message text, not the whole response.
                    if (baseResponse != null && baseResponse.getStatus().equalsIgnoreCase("success"))
                        couponViewListener.onApplyCouponSuccess(baseResponse.getResponse().getMsg());
                    else if (response.errorBody() != null) {
                        CommonBaseResponse errorResponse = AppUtils.getErrorResponse(response.errorBody());
                        couponViewListener.onApplyCouponFailure(errorResponse.getResponse().getMsg());
                    }
                    else if (response.message() != null)
                        couponViewListener.onApplyCouponFailure(response.message());
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable e) {
                    couponViewListener.onApplyCouponFailure(e.getMessage());
                }
            });
        }
    }

    @Override
    public void couponSearch(String couponCode) {
        Call<CouponSearchBaseResponse> call = communicationManager.couponSearch(couponCode);
        if (call != null) {
            call.enqueue(new Callback<CouponSearchBaseResponse>() {
                @Override
                public void onResponse(Call<CouponSearchBaseResponse> call, Response<CouponSearchBaseResponse> response) {
                    CouponSearchBaseResponse baseResponse = response.body();
                    if (baseResponse != null && baseResponse.getStatus().equalsIgnoreCase("success"))
                        couponViewListener.onCouponSearchSuccess(baseResponse.getResponse());
                    else if (response.errorBody() != null) {
                        CommonBaseResponse errorResponse = AppUtils.getErrorResponse(response.errorBody());
                        // A search that fails with an error body also passes only that body's
                        // message to the view.
                        couponViewListener.onCouponSearchFailure(errorResponse.getResponse().getMsg());
                    }
                    else if (response.message() != null)
                        couponViewListener.onCouponSearchFailure(response.message());
                }

                @Override
                public void onFailure(Call<CouponSearchBaseResponse> call, Throwable e) {
                    couponViewListener.onCouponSearchFailure(e.getMessage());
                }
            });
        }
    }
}
