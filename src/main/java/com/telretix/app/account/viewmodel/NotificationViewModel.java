/*
 * Holds notification screen state as LiveData and drives the notification endpoints through
 * CommunicationManager and Retrofit. The three getters create their LiveData lazily, but the
 * response callbacks write to those fields directly, so the screen must call getNotificationList,
 * getNotificationError and getNotificationDelete before starting a load or a delete. A paged load
 * either fills the list or posts an error text, and records in isStopped whether more pages exist.
 * A delete reports a Boolean, and the two read calls only log. When CommunicationManager returns a
 * null call, nothing is sent and no LiveData changes.
 */
package com.telretix.app.account.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.notification.Notification;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.viewall_model.ViewAllStatusModel;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationViewModel extends ViewModel {

    private MutableLiveData<List<Notification>> mNotificationList;
    private MutableLiveData<String> mNotificationError;
    private MutableLiveData<Boolean> mNotificationDeleted;

    /**
     * Set to true after a non-empty page arrives with no next page URL, and to false after one
     * that has a next page. It starts false and is left unchanged by empty or failed pages.
     */
    private boolean isStopped;


    public LiveData<List<Notification>> getNotificationList() {
        if (mNotificationList == null) {
            mNotificationList = new MutableLiveData<List<Notification>>();
        }
        return mNotificationList;
    }

    public LiveData<String> getNotificationError() {
        if (mNotificationError == null) {
            mNotificationError = new MutableLiveData<>();
        }
        return mNotificationError;
    }

    public LiveData<Boolean> getNotificationDelete() {
        if (mNotificationDeleted == null) {
            mNotificationDeleted = new MutableLiveData<>();
        }
        return mNotificationDeleted;
    }

    public boolean IsStopped() {
        return isStopped;
    }

    /**
     * Posts null to the list observers. It needs getNotificationList to have run first, since it
     * writes to the field directly.
     */
    public void clearList(){
        mNotificationList.setValue(null);
    }

    public void loadNotificationList(int pageCount, int per_load) {
        Call<ViewAllStatusModel> call = CommunicationManager.getInstance().getNotification(pageCount, per_load);
        if (call != null) {
            call.enqueue(new Callback<ViewAllStatusModel>() {
                @Override
                public void onResponse(Call<ViewAllStatusModel> call, Response<ViewAllStatusModel> response) {
                    ViewAllStatusModel statusModel = response.body();
                    if (statusModel != null && statusModel.getStatus().equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        Type userListType = new TypeToken<List<Notification>>() {
                        }.getType();
                        // The data model is serialized back to JSON and parsed again with a
                        // TypeToken, which turns the generically typed payload into a typed List
                        // of Notification.
                        List<Notification> langList = gson.fromJson(gson.toJson(statusModel.getResponse().getDataModel()), userListType);
                        if (!AppUtils.isEmpty(langList)) {
                            mNotificationList.setValue(langList);
                            if (statusModel.getResponse().getNext_page_url() != null) {
                                isStopped = false;
                            } else {
                                isStopped = true;
                            }
                        } else {
                            // An empty page posts "No data found" on page 1 and the same text
                            // padded with spaces on later pages, so an observer that matches exact
                            // strings can tell the two cases apart.
                            if (pageCount == 1) {
                                mNotificationError.setValue("No data found");
                            } else {
                                mNotificationError.setValue(" No data found ");
                            }
                        }
                    } else {
                        // Reached both for a status other than success and for a null body, which
                        // Retrofit returns for non-2xx HTTP responses.
                        mNotificationError.setValue("Something went wrong, please try again later");
                    }
                }

                @Override
                public void onFailure(Call<ViewAllStatusModel> call, Throwable t) {
                    // getLocalizedMessage may return null, in which case observers receive null as
                    // the error text.
                    mNotificationError.setValue(t.getLocalizedMessage());
                }
            });
        }
    }


    /**
     * Tells the server that one notification was read, and only logs the outcome. onResponse runs
     * for any HTTP reply, so an error status code is also logged as "Success".
     */
    public void notificationRead(int id){
        Call<CommonBaseResponse> call = CommunicationManager.getInstance().notificationRead(id);
        if (call != null) {
            call.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    Log.e("Notification","Success" );
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    Log.e("Notification","Fail" );
                }
            });
        }
    }


    /**
     * Asks the server to mark all notifications read in one request. The result is only logged and
     * never surfaces through LiveData.
     */
    public void notificationAllRead(int id){
        Call<CommonBaseResponse> call = CommunicationManager.getInstance().notification_mark_all_read();
        if (call != null) {
            call.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    Log.e("Notification","Success" );
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    Log.e("Notification","Fail" );
                }
            });
        }
    }

    public void notificationDelete(String notificationId){
        Call<CommonBaseResponse> call = CommunicationManager.getInstance().notificationDelete(notificationId);
        if (call != null) {
            call.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    // Posts true only when a body arrives with the status success, compared
                    // ignoring case. Any other status, a null body or a network failure posts
                    // false.
                    CommonBaseResponse statusModel = response.body();
                    if (statusModel != null && statusModel.getStatus().equalsIgnoreCase("success")) {
                        mNotificationDeleted.setValue(true);
                        Log.e("Notification","Success" );
                    }else{
                        mNotificationDeleted.setValue(false);
                    }
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    Log.e("Notification","Fail" );
                    mNotificationDeleted.setValue(false);
                }
            });

        }
    }
}
