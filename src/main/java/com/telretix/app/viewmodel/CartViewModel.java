/*
 * Wraps three cart network calls (add, fetch and remove) and publishes each outcome through its
 * own LiveData. Each public method creates its holder on first use, starts an asynchronous request
 * through CommunicationManager, and returns that holder before the request finishes. The Retrofit
 * callback later posts either the response body or null, so observers treat null as failure.
 * Holders are kept across calls, so an observer attached on an earlier call also receives the
 * results of later calls.
 */
package com.telretix.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.network.CommunicationManager;
import com.telretix.app.request.CartRequest;
import com.telretix.app.response.cart.CartGetBaseResponse;
import com.telretix.app.response.cart.CartPostBaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartViewModel extends ViewModel {
    /**
     * Created by the first addToCart call and reused by every later one; the getCart and
     * removeFromCart results have their own holders below.
     */
    private MutableLiveData<CartPostBaseResponse> mCartPostData;
    private MutableLiveData<CartGetBaseResponse> mCartGetData;
    private MutableLiveData<CartPostBaseResponse> mCartDeleteData;


    /**
     * Returns at once, before the result exists. If the manager hands back no call, nothing is
     * enqueued and observers keep whatever value they already had.
     */
    public LiveData<CartPostBaseResponse> addToCart(CartRequest cartRequest, String packageTags) {
        if (mCartPostData == null) {
            mCartPostData = new MutableLiveData<>();
        }
        addCart(cartRequest, packageTags);
        return mCartPostData;
    }

    public LiveData<CartGetBaseResponse> getCart() {
        if (mCartGetData == null) {
            mCartGetData = new MutableLiveData<>();
        }
        getCartData();
        return mCartGetData;
    }
    public LiveData<CartPostBaseResponse> removeFromCart(int cartId) {
        if (mCartDeleteData == null) {
            mCartDeleteData = new MutableLiveData<>();
        }
        removeCartItem(cartId);
        return mCartDeleteData;
    }

    private void addCart(CartRequest cartRequest, String packageTags) {
        Call<CartPostBaseResponse> addCart = CommunicationManager.getInstance().addToCart(cartRequest, packageTags);
        if (addCart != null)
            addCart.enqueue(new Callback<CartPostBaseResponse>() {
                @Override
                public void onResponse(Call<CartPostBaseResponse> call, Response<CartPostBaseResponse> response) {
                    CartPostBaseResponse APIResponse = response.body();
                    if (APIResponse != null) {
                        // setValue is allowed here because Retrofit on Android delivers enqueue
                        // callbacks on the main thread.
                        mCartPostData.setValue(APIResponse);
                    } else {
                        // A missing body with HTTP 409 becomes a response that carries only that
                        // code, so observers can tell a conflict from other failures, which post
                        // null.
                        if (response.code()==409){
                            CartPostBaseResponse APIResponseConflict = new CartPostBaseResponse(response.code());
                            mCartPostData.setValue(APIResponseConflict);
                        } else {
                         mCartPostData.setValue(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CartPostBaseResponse> call, Throwable t) {
                    mCartPostData.setValue(null);
                }
            });
    }
    private void getCartData() {
        Call<CartGetBaseResponse> addCart = CommunicationManager.getInstance().getCart();
        if (addCart != null)
            addCart.enqueue(new Callback<CartGetBaseResponse>() {
                @Override
                public void onResponse(Call<CartGetBaseResponse> call, Response<CartGetBaseResponse> response) {
                    CartGetBaseResponse APIResponse = response.body();
                    // Unlike add, fetch accepts a body only when its own code field is 200; a body
                    // with any other code is reported as null, the same as a transport failure.
                    if (APIResponse != null && APIResponse.getCode()==200) {
                        mCartGetData.setValue(APIResponse);
                    } else {
                        mCartGetData.setValue(null);
                    }
                }

                @Override
                public void onFailure(Call<CartGetBaseResponse> call, Throwable t) {
                    mCartGetData.setValue(null);
                }
            });
    }

    private void removeCartItem(int cartId) {
        Call<CartPostBaseResponse> addCart = CommunicationManager.getInstance().removeFromCart(cartId);
        if (addCart != null)
            addCart.enqueue(new Callback<CartPostBaseResponse>() {
                @Override
                public void onResponse(Call<CartPostBaseResponse> call, Response<CartPostBaseResponse> response) {
                    CartPostBaseResponse APIResponse = response.body();
                    // Uses the same rule as fetch: a body is passed on only when its code field is
                    // 200, and anything else, including a network failure, posts null.
                    if (APIResponse != null && APIResponse.getCode()==200) {
                        mCartDeleteData.setValue(APIResponse);
                    } else {
                        mCartDeleteData.setValue(null);
                    }
                }

                @Override
                public void onFailure(Call<CartPostBaseResponse> call, Throwable t) {
                    mCartDeleteData.setValue(null);
                }
            });
    }

}
