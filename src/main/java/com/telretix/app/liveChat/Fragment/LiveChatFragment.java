/*
 * Shows a live chat room as a scrolling message list, with a text box and a send button, and
 * connects it through a LiveChatPresenter that calls back into this fragment as its
 * LiveChatResponseListerner. Connection callbacks are switched onto the UI thread and passed on to
 * the host's LiveChatListener, while messages and join or leave notices are appended to the
 * adapter. Older history arrives in pages: subscribing requests the current page, each loaded page
 * advances the page counter, and reaching the top of the list requests the next page until
 * loadDataCompleted stops paging.
 */
package com.telretix.app.liveChat.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.liveChat.Adopter.LiveChatAdopter;
import com.telretix.app.liveChat.Interface.LiveChatListener;
import com.telretix.app.liveChat.Interface.LiveChatPresenter;
import com.telretix.app.liveChat.Interface.LiveChatResponseListerner;
import com.telretix.app.liveChat.Model.RoomModel;
import com.telretix.app.liveChat.Model.UserModel;
import com.telretix.app.liveChat.Util.LiveChatUtil;
import com.telretix.app.utils.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Needs both a room name and a LiveChatListener, so it should be built through the two-argument
 * constructor.
 */
public class LiveChatFragment extends Fragment implements LiveChatResponseListerner {
    private View sendButton;
    private EditText message;
    private LiveChatAdopter mLiveChatAdopter;
    private RecyclerView mRecyclerView;

    private String room;
    private List<RoomModel> roomModels;
    private LiveChatListener liveChatListener;
    private UserModel userModel;
    private LiveChatPresenter liveChatPresenter;
    private ProgressBar chatProgress;
    /**
     * Number of the next history page to request; it starts at 1 and goes up by one for each page
     * delivered to loadInitialData.
     */
    private Integer page = 1;
    /**
     * True while a history request is in flight, so that repeated top-of-list scroll events cannot
     * start a second request.
     */
    private boolean mRequestSent = false;
    /**
     * Set once the presenter reports that there is no more history; after that, scrolling no
     * longer loads pages or shows the hint toast.
     */
    private boolean stop = false;
    /**
     * When true, the next top-of-list scroll event is consumed without loading; it is set after a
     * send and after each page load, and every top-of-list event clears it.
     */
    private boolean dataSent = false;


    /**
     * Used when the system re-creates the fragment; room and listener stay null, and onViewCreated
     * then removes the fragment.
     */
    public LiveChatFragment() {
    }

    public LiveChatFragment(String roomName, LiveChatListener liveChatListener) {
        this.room = roomName;
        this.liveChatListener = liveChatListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_live_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (liveChatListener == null) {
            // Restored by the system without its class: the live screen adds the class's chat again
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return;
        }


        mRecyclerView = view.findViewById(R.id.recycler_chat_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(onScrollListener);

        // The adapter receives this list and the fragment never touches it again, so all changes
        // go through adapter methods.
        roomModels = new ArrayList<>();
        mLiveChatAdopter = new LiveChatAdopter(getActivity(), roomModels);

        mRecyclerView.setAdapter(mLiveChatAdopter);


        message = view.findViewById(R.id.et_chat);
        sendButton = view.findViewById(R.id.iv_send);
        chatProgress = view.findViewById(R.id.chat_progress);

        String name = PathshalaApplication.getInstance().getUserName();
        String profileImage = PathshalaApplication.getInstance().getProfileUrl();
        String userId = String.valueOf(PathshalaApplication.getInstance().getPathshalaUserId());
        // Without a user name no UserModel is built, and addToRecyclerView then skips local echoes
        // of sent messages.
        if (name != null) {
            userModel = new UserModel(name, profileImage, userId);
        }

        // Connecting here means callbacks can arrive only after the views and adapter above exist.
        liveChatPresenter = new LiveChatUtil();
        liveChatPresenter.connect(getActivity(), room, this);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when characters are inserted (count > 0), so deletions do not trigger
                // it.
                if (count > 0) {
                    liveChatListener.hideKeyBoard();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no activity or no focused view, the exception is caught and only the
                // listener call is repeated.
                try {
                    liveChatListener.showKeyBoard();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    liveChatListener.showKeyBoard();
                }

                // Set before the checks, so the next top-of-list event is ignored even when
                // nothing is sent.
                dataSent = true;
                // With no network the text stays in the box and nothing is sent or echoed.
                if (!message.getText().toString().isEmpty()) {
                    if (NetworkUtil.checkNetworkStatus(getActivity())) {
                        liveChatPresenter.sendMessage(message.getText().toString());
                        addToRecyclerView(message.getText().toString());
                        message.setText("");
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter message", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Echoes the user's own message locally with the current time, because the sent text is
     * otherwise not added to the list here.
     */
    private void addToRecyclerView(String message) {
        if (userModel != null) {
            Calendar calendar = Calendar.getInstance();
            // A 12-hour clock with a marker, so 15:05 is shown as "03:05 PM".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
            RoomModel roomModel = new RoomModel(userModel, room, message, simpleDateFormat.format(calendar.getTime()));
            mLiveChatAdopter.addToList(roomModel);
            // Posted so the scroll runs after the adapter has taken the new row; the target is
            // getItemCount(), which is one past the last index.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(mLiveChatAdopter.getItemCount());
                }
            });
        }
    }


    // Loads the next page of older messages when the list is scrolled to the top
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false only when the list is at its top.
            if (!recyclerView.canScrollVertically(-1)) {
                // page > 1 means the first page has already arrived. Trace: the first page sets
                // page to 2 and dataSent to true, and its scroll to the top lands in the else
                // branch; the user's next scroll to the top requests page 2.
                if (!dataSent && !mRequestSent && NetworkUtil.checkNetworkStatus(getActivity()) && !stop && page > 1) {
                    liveChatPresenter.loadChannelData(page);
                    mRequestSent = true;
                    chatProgress.setVisibility(View.VISIBLE);
                    dataSent=false;
                } else {
                    // After page 2 loads, page is 3, so the scroll to the top that the load itself
                    // causes shows this hint instead of loading again.
                    if (!stop && page > 2) {
                        Toast.makeText(getActivity(), "Scroll again to load more chat", Toast.LENGTH_SHORT).show();
                    }
                    dataSent=false;
                }
            }
        }
    };

    public void leaveChannel() {
        liveChatPresenter.leaveChannel();


    }

    public void joinChannel() {
        liveChatPresenter.joinChannel();
    }

    /**
     * The presenter may call back off the main thread, hence runOnUiThread; if the fragment is
     * detached, getActivity() is null and the exception is swallowed, dropping the event.
     */
    @Override
    public void onConnect() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveChatListener.onConnectionSuccess();
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void onSubscribed() {
        // On first subscription page is still 1, so this fetches the first page of history.
        liveChatPresenter.loadChannelData(page);
    }

    @Override
    public void onUserJoined(String userName, String count) {
        final FragmentActivity activity = getActivity();
        // Returns early when detached instead of relying on the caught exception used by the other
        // callbacks.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLiveChatAdopter.addToList(new RoomModel(userName, true));
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(mLiveChatAdopter.getItemCount());
                    }
                });
                // A count that is not a valid number is ignored, and the host's count is left
                // unchanged.
                try {
                    liveChatListener.userCount(Long.valueOf(count));
                } catch (NumberFormatException e) {

                }
            }
        });
    }

    @Override
    public void onUserLeft(String userName, String count) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds a notice row through the same RoomModel(userName, true) constructor used
                // for joins.
                mLiveChatAdopter.addToList(new RoomModel(userName, true));
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(mLiveChatAdopter.getItemCount());
                    }
                });
                try {
                    liveChatListener.userCount(Long.valueOf(count));
                } catch (NumberFormatException e) {

                }
            }
        });
    }

    /**
     * A server-side disconnect is reported to the host as the room closing.
     */
    @Override
    public void onDisconnect() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveChatListener.onChatRoomClosed();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * A timeout and a general connection error both reach the host as onConnectionError.
     */
    @Override
    public void onConnectionTimeOut() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveChatListener.onConnectionError();
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void onConnectionError() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveChatListener.onConnectionError();
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void onMessageReceived(RoomModel model) {


        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLiveChatAdopter.addToList(model);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(mLiveChatAdopter.getItemCount());
                        }
                    });
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void loadInitialData(List<RoomModel> list) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advances to the next page number, which the scroll listener will request.
                    page++;
                    // Stops the scroll to position 0 below from immediately requesting another
                    // page when it reaches the top.
                    dataSent = true;
                    Integer i = mLiveChatAdopter.getItemCount();

                    mLiveChatAdopter.addAllList(list);

                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    });

                    // Cleared only after the page is added, so a new request can start with the
                    // next scroll to the top.
                    mRequestSent = false;

                    chatProgress.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

        }


    }

    @Override
    public void loadDataCompleted() {

        // Stops all further paging for this fragment instance; nothing here resets it.
        stop = true;
        chatProgress.setVisibility(View.GONE);
    }


}
