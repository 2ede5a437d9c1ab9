/*
 * Fetches, posts and deletes chat messages over the network and publishes each outcome through
 * LiveData for an observing screen. Every LiveData field is created lazily by its getter, and the
 * request methods write into those same fields from their Retrofit callbacks. A caller must
 * therefore obtain the matching LiveData before starting a request, or the callback meets a null
 * field. Listing and posting share one error stream, while deletion reports only a boolean.
 */
package com.telretix.app.mycourse.model;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.network.CommunicationManager;
import com.telretix.app.request.ChatRequest;
import com.telretix.app.response.chat.ChatData;
import com.telretix.app.response.chat.ChatPostResponse;
import com.telretix.app.response.chat.ChatResponse;
import com.telretix.app.response.chat.ChatResponseData;
import com.telretix.app.response.login.CommonBaseResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatViewModel extends ViewModel {

    private MutableLiveData<ChatResponseData> mChatMutableLiveData;
    /**
     * Shared by listing and posting. It receives a fixed text for a missing or non-success body,
     * or the throwable's localized message when the call itself fails.
     */
    private MutableLiveData<String> mChatErrorMutableLiveData;
    private MutableLiveData<ChatData> mChatPostMutableLiveData;
    private MutableLiveData<Boolean> isChatDeleteMutableLiveData;

    /**
     * Has to be called before deleteChat, because the delete callbacks write to this field and
     * nothing else creates it.
     */
    public LiveData<Boolean> isDeleteMutableLiveData() {
        if (isChatDeleteMutableLiveData == null) {
            isChatDeleteMutableLiveData = new MutableLiveData<>();
        }
        return isChatDeleteMutableLiveData;
    }

    /**
     * This overload only exposes the stream; the overload taking a token, course id and tutor id
     * is the one that sends the request.
     */
    public LiveData<ChatResponseData> getChatList() {
        if (mChatMutableLiveData == null) {
            mChatMutableLiveData = new MutableLiveData<>();
        }
        return mChatMutableLiveData;
    }

    public LiveData<String> getErrorMsg() {
        if (mChatErrorMutableLiveData == null) {
            mChatErrorMutableLiveData = new MutableLiveData<>();
        }
        return mChatErrorMutableLiveData;
    }

    public LiveData<ChatData> getPostedChat() {
        if (mChatPostMutableLiveData == null) {
            mChatPostMutableLiveData = new MutableLiveData<>();
        }
        return mChatPostMutableLiveData;
    }

    /**
     * Results arrive later through getChatList() or getErrorMsg(), both of which must already have
     * been called. When CommunicationManager hands back no call, nothing is sent and no LiveData
     * changes.
     */
    public void getChatList(String api_token, int live_course_id, String tutor_id) {
        Call<ChatResponse> call = CommunicationManager.getInstance().getChatList(api_token, live_course_id, tutor_id);
        if (call != null) {
            call.enqueue(new Callback<ChatResponse>() {
                @Override
                public void onResponse(@NonNull Call<ChatResponse> call, @NonNull Response<ChatResponse> response) {
                    ChatResponse chatResponse = response.body();
                    Log.d("chatResponseeeee", String.valueOf(chatResponse));

                    // The status check ignores case, so "Success" also counts; a null body and any
                    // other status both yield the same fixed message.
                    if (chatResponse != null && chatResponse.getStatus().equalsIgnoreCase("success")) {
                        mChatMutableLiveData.setValue(chatResponse.getChatResponseData());
                    } else {
                        mChatErrorMutableLiveData.setValue("No chat found");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChatResponse> call, @NonNull Throwable t) {
                    mChatErrorMutableLiveData.setValue(t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * A success reply publishes the created message through getPostedChat(). A non-success reply
     * or a failed call goes to the shared error stream, which getErrorMsg() must already have
     * created.
     */
    public void postChat(ChatRequest chatRequest, MultipartBody.Part part) {
        Call<ChatPostResponse> call = CommunicationManager.getInstance().postChat(chatRequest, part);
        if (call != null) {
            call.enqueue(new Callback<ChatPostResponse>() {
                @Override
                public void onResponse(@NonNull Call<ChatPostResponse> call, @NonNull Response<ChatPostResponse> response) {
                    ChatPostResponse chatResponse = response.body();
                    Log.d("chatPostResponseeeeee", String.valueOf(chatResponse));

                    if (chatResponse != null && chatResponse.getStatus().equalsIgnoreCase("success")) {
                        mChatPostMutableLiveData.setValue(chatResponse.getChatData());
                    } else {
                        mChatErrorMutableLiveData.setValue("Failure");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChatPostResponse> call, @NonNull Throwable t) {
                    mChatErrorMutableLiveData.setValue(t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Never touches the error stream: a success reply, a non-success reply and a transport failure
     * all collapse into true or false on isDeleteMutableLiveData().
     */
    public void deleteChat(int id) {
        Call<CommonBaseResponse> call = CommunicationManager.getInstance().deleteChat(id);
        if (call != null) {
            call.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonBaseResponse> call, @NonNull Response<CommonBaseResponse> response) {
                    CommonBaseResponse chatDeleteResponse = response.body();

                    if (chatDeleteResponse != null && chatDeleteResponse.getStatus().equalsIgnoreCase("success")) {
                        isChatDeleteMutableLiveData.setValue(true);
                    } else {
                        isChatDeleteMutableLiveData.setValue(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonBaseResponse> call, @NonNull Throwable t) {
                    isChatDeleteMutableLiveData.setValue(false);
                }
            });
        }
    }

}
