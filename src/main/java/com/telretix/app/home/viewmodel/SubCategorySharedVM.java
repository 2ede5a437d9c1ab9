/*
 * Holds values that several screens share through one ViewModel: the chosen category, a course
 * request, a search string, a cart list, a quiz flag, a quiz result and payment data. Each value
 * lives in its own final MutableLiveData, created with the ViewModel. Each value has a setter that
 * replaces it with setValue, which LiveData requires on the main thread, and a getter that exposes
 * it as read-only LiveData. Observers that subscribe later get the latest value set, or nothing if
 * none was set.
 */
package com.telretix.app.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.account.model.review.ReviewQuizResponse;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.response.payment.PaymentResponse;

import java.util.List;

public class SubCategorySharedVM extends ViewModel {

    /**
     * Fields are final and created eagerly, so a getter never returns null even before its setter
     * has run.
     */
    private final MutableLiveData<CategoryResponse> selected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> quizCheck = new MutableLiveData<>();
    private final MutableLiveData<HomeCourseRequest> request = new MutableLiveData<>();
    private final MutableLiveData<String> search = new MutableLiveData<>();
    private final MutableLiveData<List<String>> cart = new MutableLiveData<>();
    private final MutableLiveData<ReviewQuizResponse> resultQuiz = new MutableLiveData<>();
    private final MutableLiveData<PaymentResponse> paymentData = new MutableLiveData<>();

    public void setCategory(CategoryResponse category) {
        // Replaces the category for every current observer of getCategory.
        selected.setValue(category);
    }


    public LiveData<CategoryResponse> getCategory() {
        return selected;
    }
    /**
     * Stores the request that other screens read through getHomeRequest.
     */
    public void setHomeRequest(HomeCourseRequest category) {
        request.setValue(category);
    }


    public LiveData<HomeCourseRequest> getHomeRequest() {
        return request;
    }

    /**
     * The search text is stored as given; null and empty strings are passed on unchanged.
     */
    public void setSearch(String search) {
        this.search.setValue(search);
    }


    public LiveData<String> getSearch() {
        return search;
    }
    public LiveData<List<String>> getCartCount() {
        return cart;
    }

    /**
     * The whole list replaces the previous one. setValue keeps the reference, so changing the list
     * afterwards is not signalled to observers.
     */
    public void setCartCount(List<String> cart) {
        this.cart.setValue(cart);
    }
    public LiveData<PaymentResponse> getPayment() {
        return paymentData;
    }

    /**
     * Payment data shared between screens; observers get the latest object set.
     */
    public void setPayment(PaymentResponse paymentData) {
        this.paymentData.setValue(paymentData);
    }
    /**
     * A Boolean, not a boolean, so null can be stored and reach observers.
     */
    public void setQuizCheck(Boolean quizcheck) {
        quizCheck.setValue(quizcheck);
    }

    public LiveData<Boolean> getQuizCheck() {
        return quizCheck;
    }

    /**
     * Stores the quiz result that getQuizResult exposes.
     */
    public void setQuizResult(ReviewQuizResponse reviewQuizResponse) {
        resultQuiz.setValue(reviewQuizResponse);
    }

    public LiveData<ReviewQuizResponse> getQuizResult() {
        return resultQuiz;
    }

}
