/*
 * Runs a live chat room over a Pusher socket and REST calls. connect must run first: it stores the
 * prefixed room, context, listener and current user that every other method reads, then opens the
 * socket and subscribes. The subscription binds handlers for NewMessage, LeaveChannel and
 * JoinChannel events, which parse the JSON payloads into models and pass them to the listener.
 * sendMessage, joinChannel and leaveChannel post the same event names through CommunicationManager
 * and only log the result, while loadChannelData fetches paged history.
 */
package com.telretix.app.liveChat.Util;

import android.content.Context;
import android.util.Log;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.liveChat.Interface.LiveChatPresenter;
import com.telretix.app.liveChat.Interface.LiveChatResponseListerner;
import com.telretix.app.liveChat.Interface.LoadInitialResponse;
import com.telretix.app.liveChat.Interface.RoomModelResponse;
import com.telretix.app.liveChat.Model.JoinChannelModel;
import com.telretix.app.liveChat.Model.RoomModel;
import com.telretix.app.liveChat.Model.UserModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.NetworkUtil;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveChatUtil implements LiveChatPresenter{

    private static final String TAG = "LiveChatUtil";
    /**
     * Channel name with "live." prefixed in connect, e.g. room "12" becomes "live.12"; the same
     * value is used for the socket subscription and every REST call.
     */
    private String room;
    private LiveChatResponseListerner liveChatResponseListerner;
    private Context context;
    /**
     * Snapshot of the current user taken in connect; sent with every REST call and compared by id
     * to drop the user's own incoming messages.
     */
    private UserModel userModel;
    private CommunicationManager communicationManager;

    /**
     * Both are replaced on each connect, and the previous client is disconnected first.
     */
    private Channel channel;
    private Pusher pusher;

    /**
     * Each helper creates a fresh Gson per call; a parse error surfaces as a Gson exception in the
     * caller.
     */
    private JoinChannelModel stringToJoinChannelModel(String response){
        com.google.gson.Gson gson = new com.google.gson.Gson();
        JoinChannelModel obj = gson.fromJson(response, JoinChannelModel.class);
        return obj;
    }

    private UserModel stringToUserModel(String response){
        com.google.gson.Gson gson = new com.google.gson.Gson();
        UserModel obj = gson.fromJson(response, UserModel.class);
        return obj;
    }

    /**
     * Unwraps one level of JSON string quoting; the result is still JSON text that must be parsed
     * again to get a model.
     */
    private String stringToUserStringModel(String response){
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String obj = gson.fromJson(response, String.class);
        return obj;
    }

    /**
     * Builds the call even when offline, but enqueues it only when the network check passes and
     * the call is non-null; otherwise nothing is sent and the listener hears nothing. The response
     * is only logged, and the sender's own copy arriving over the socket is filtered out by
     * newMessageSubscriptionEventListener.
     */
    @Override
    public void sendMessage(String body){
        Call call = CommunicationManager.getInstance().liveChatApiCall(room,userModel,body,"NewMessage");
        if(NetworkUtil.checkNetworkStatus(context)){
            if(call!=null){
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        Log.d(TAG, "onResponse: "+response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.d(TAG, "onResponse: "+t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Disconnects the socket before posting LeaveChannel; pusher and channel stay set, so
     * joinChannel can later reconnect the same client.
     */
    @Override
    public void leaveChannel(){
        Call call = CommunicationManager.getInstance().liveChatEventApiCall(room,userModel,"LeaveChannel");
        if(pusher!=null){
            pusher.disconnect();
        }
        if(NetworkUtil.checkNetworkStatus(context)){
            if(call!=null){
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        Log.d(TAG, "onResponse: "+response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.d(TAG, "onResponse: "+t.getMessage());
                    }
                });
            }
        }
    }

    @Override
    public void joinChannel(){
        Call call = CommunicationManager.getInstance().liveChatEventApiCall(room,userModel,"JoinChannel");
        // Reconnects only from DISCONNECTED, the state a completed leaveChannel leaves the client
        // in; a client still CONNECTING or CONNECTED is left alone, so it is not connected twice.
        if(pusher!=null && pusher.getConnection().getState()==ConnectionState.DISCONNECTED){
            pusher.connect();
        }
        if(NetworkUtil.checkNetworkStatus(context)){
            if(call!=null){
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        Log.d(TAG, "onResponse: "+response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.d(TAG, "onResponse: "+t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Fetches one history page through communicationManager, which exists only after connect. When
     * offline, nothing is enqueued and no callback follows. A non-200 response or a missing page
     * produces no callback, while a network failure reports loadDataCompleted so the listener can
     * stop waiting.
     */
    @Override
    public void loadChannelData(Integer page){

        Call<LoadInitialResponse> call = communicationManager.liveChatLoadApiCall(room,page);
            if(NetworkUtil.checkNetworkStatus(context)){
                call.enqueue(new Callback<LoadInitialResponse>() {
                    @Override
                    public void onResponse(Call<LoadInitialResponse> call, Response<LoadInitialResponse> response) {
                        if(response.code()==200){
                            LoadInitialResponse loadInitialResponse = response.body();
                            if(loadInitialResponse.getLoadPageResponse()!=null) {
                                List<RoomModelResponse> roomModelResponses = loadInitialResponse.getLoadPageResponse().getData();
                                // A null next page URL marks this as the last page; completion is
                                // reported before this page's items are delivered.
                                if(loadInitialResponse.getLoadPageResponse().getNextPageUrl()==null){
                                    liveChatResponseListerner.loadDataCompleted();
                                }
                                List<RoomModel> roomModels = new ArrayList<RoomModel>();
                                if(roomModelResponses.size()>0){
                                    for(RoomModelResponse roomModelResponse : roomModelResponses){
                                        // History entries without a user are skipped entirely
                                        // rather than shown as anonymous messages.
                                        if(roomModelResponse.getUser()!=null) {
                                            // the user arrives as a JSON-encoded string holding the user JSON
                                            UserModel userModel =stringToUserModel(stringToUserStringModel(roomModelResponse.getUser()));
                                            RoomModel roomModel=new RoomModel(userModel,
                                                    roomModelResponse.getChannel(),
                                                    roomModelResponse.getMessage(),
                                                    roomModelResponse.getPublished());
                                            roomModels.add(roomModel);
                                        }
                                    }
                                }
                                // Reverses the page order, e.g. entries A, B, C reach the listener
                                // as C, B, A.
                                Collections.reverse(roomModels);
                                // A page that is empty, or whose entries all lacked a user,
                                // triggers no loadInitialData call.
                                if(roomModels.size()>0)
                                    liveChatResponseListerner.loadInitialData(roomModels);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoadInitialResponse> call, Throwable t) {
                        Log.d(TAG, "onFailure: "+t.getMessage());
                        liveChatResponseListerner.loadDataCompleted();
                    }
                });
        }
    }


    /**
     * Handles NewMessage. Here the payload's user field is parsed directly into UserModel with a
     * single pass, unlike the double decoding used for history entries.
     */
    private SubscriptionEventListener newMessageSubscriptionEventListener = event -> {
        JoinChannelModel joinChannelModel = stringToJoinChannelModel(event.getData());
        // Events without a user are ignored.
        if(joinChannelModel.getUser()!=null) {
            UserModel userModel = stringToUserModel(joinChannelModel.getUser());
            // messages sent by the current user are not echoed back
            if(!userModel.getId().equals(this.userModel.getId())) {
                RoomModel roomModel = new RoomModel(userModel, event.getChannelName(), joinChannelModel.getMessage(),joinChannelModel.getPublished());
                liveChatResponseListerner.onMessageReceived(roomModel);
            }
        }
    };

    /**
     * Handles LeaveChannel: joins the user name and the event message into one line, e.g. name
     * "Ann" and message "left" give "Ann left", and passes the count string through unchanged.
     * Events missing the name or count are dropped, and any exception is only logged.
     */
    private SubscriptionEventListener leaveChannelSubscriptionEventListener = event -> {
        try {
            JoinChannelModel joinChannelModel = stringToJoinChannelModel(event.getData());
            if(joinChannelModel.getUser()!=null) {
                UserModel userModel = stringToUserModel(joinChannelModel.getUser());
                if ((userModel.getName() != null) && (joinChannelModel.getCount() != null))
                    liveChatResponseListerner.onUserLeft(userModel.getName() + " " + joinChannelModel.getMessage(), joinChannelModel.getCount());
            }
        }catch (Exception e){
            Log.d(TAG, "error: "+e.getMessage());
        }
    };


    /**
     * Mirrors the LeaveChannel handler for JoinChannel and reports through onUserJoined instead.
     */
    private SubscriptionEventListener joinChannelSubscriptionEventListener = event -> {
        try{
            JoinChannelModel joinChannelModel = stringToJoinChannelModel(event.getData());
            if(joinChannelModel.getUser()!=null) {
                UserModel userModel = stringToUserModel(joinChannelModel.getUser());
                if((userModel.getName()!=null)&&(joinChannelModel.getCount()!=null))
                    liveChatResponseListerner.onUserJoined(userModel.getName()+" "+joinChannelModel.getMessage(),joinChannelModel.getCount());
            }
        }catch (Exception e){
            Log.d(TAG, "error: "+e.getMessage());
        }

    };

    /**
     * The listener learns of the subscription only through onSubscribed; named events go to the
     * bound handlers, and anything reaching onEvent is only printed.
     */
    private ChannelEventListener channelEventListener = new ChannelEventListener() {
        @Override
        public void onSubscriptionSucceeded(String s) {
            System.out.println(s);
            liveChatResponseListerner.onSubscribed();
        }

        @Override
        public void onEvent(PusherEvent event) {
            System.out.println(event.getData());
        }
    };

    /**
     * Only reaching CONNECTED is forwarded, via onConnect; every other state change is only
     * logged.
     */
    private ConnectionEventListener connectionEventListener = new ConnectionEventListener() {
        @Override
        public void onConnectionStateChange(ConnectionStateChange change) {

            if(change.getCurrentState()==ConnectionState.CONNECTED){
                liveChatResponseListerner.onConnect();
            }
            System.out.println("State changed to " + change.getCurrentState() + " from " + change.getPreviousState());

            Log.d(TAG, "onConnectionStateChange: State changed to " + change.getCurrentState() + " from " + change.getPreviousState());
        }

        @Override
        public void onError(String message, String code, Exception e) {
            liveChatResponseListerner.onConnectionError();
            System.out.println("There was a problem connecting!");
            Log.d(TAG, "onError: There was a problem connecting!"+code);
            Log.d(TAG, "onError: There was a problem connecting!"+message);
        }
    };

    /**
     * Host, WSS port and API key come from string resources; the port resource must hold an
     * integer, or Integer.valueOf throws NumberFormatException before any state for the new client
     * is built.
     */
    @Override
    public void connect(Context context, String room,LiveChatResponseListerner liveChatResponseListerner){

        this.room = "live."+room;
        this.context = context;
        this.liveChatResponseListerner = liveChatResponseListerner;
        this.communicationManager = CommunicationManager.getInstance();
        PusherOptions options = new PusherOptions()
                .setEncrypted(true)
                .setHost(context.getString(R.string.socket_host))
                .setWssPort(Integer.valueOf(context.getString(R.string.socket_port_number)));
        // The user identity is read once here, so a later change to the application's stored user
        // is not reflected until connect runs again.
        String currentUserName = PathshalaApplication.getInstance().getUserName();
        String currentUserProfile = PathshalaApplication.getInstance().getProfileUrl();
        String currentUserId  =  String.valueOf(PathshalaApplication.getInstance().getPathshalaUserId());
        userModel = new UserModel(currentUserName,currentUserProfile,currentUserId);
        // Stops the previous client so two clients do not stay connected and deliver events to the
        // same handlers.
        if(pusher!=null){
            pusher.disconnect();
        }
        pusher = new Pusher(context.getString(R.string.pusher_apikey),options);
        // ConnectionState.ALL routes every state change to connectionEventListener, which then
        // filters for CONNECTED.
        pusher.connect(connectionEventListener,ConnectionState.ALL);
        // The subscription is requested right after connect; its success arrives later through
        // channelEventListener.onSubscriptionSucceeded.
        channel = pusher.subscribe(this.room, channelEventListener);
        // These names must match what the REST calls post: NewMessage from sendMessage, and
        // JoinChannel and LeaveChannel from joinChannel and leaveChannel.
        channel.bind("NewMessage",newMessageSubscriptionEventListener);
        channel.bind("LeaveChannel",leaveChannelSubscriptionEventListener);
        channel.bind("JoinChannel",joinChannelSubscriptionEventListener);
    }

}
