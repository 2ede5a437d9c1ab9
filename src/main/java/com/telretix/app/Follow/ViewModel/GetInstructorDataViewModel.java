/*
 * Fetches paged lists of educators, institutes and users from the server and hands each result to
 * the UI as LiveData. Each public getter puts a fresh MutableLiveData in a field, starts an
 * asynchronous Retrofit call through CommunicationManager, and returns that LiveData at once. The
 * callback later sets the payload, or null when the body, its payload or the call itself is
 * missing or fails. The institute, user and filtered-user getters share the InstituteList field.
 * Callbacks write to whatever LiveData the field holds when the reply arrives, so call order
 * decides which returned instance receives a given reply.
 */
package com.telretix.app.Follow.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.Follow.Model.EducatorResponse;
import com.telretix.app.network.CommunicationManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetInstructorDataViewModel extends ViewModel {

    /**
     * Replaced on every getInstructor call, so only the instance returned by the latest call
     * receives values.
     */
    private MutableLiveData<EducatorResponse> InstructorrList;
    /**
     * Shared by getInstitute, getUser and getFilteredUser, so the latest-instance rule applies
     * across all three together.
     */
    private MutableLiveData<EducatorResponse> InstituteList;
    private int previousPage = 0;

    public LiveData<EducatorResponse> getInstructor(Integer page) {
        InstructorrList = new MutableLiveData<>();
        loadInstructor(page);
        return  InstructorrList;
    }

    private void loadInstructor(Integer page) {
        // Only the page is sent; the four other arguments are left null. If CommunicationManager
        // returns no call, nothing is enqueued and the returned LiveData never gets a value, so
        // its observers are never called.
        Call<EducatorBaseResponse> educator_call = CommunicationManager.getInstance().getEducator(page, null, null, null, null);
        if (educator_call!=null) {
            educator_call.enqueue(new Callback<EducatorBaseResponse>() {
                @Override
                public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {
                    // Retrofit on Android delivers this callback on the main thread, which
                    // setValue requires.
                    EducatorBaseResponse educatorBaseResponse = response.body();
                    // A missing body, as with a non-2xx reply, and a missing payload both map to
                    // null, the value observers read as no data.
                    if (educatorBaseResponse != null && educatorBaseResponse.getResponse()!=null) {
                        InstructorrList.setValue(educatorBaseResponse.getResponse());
                    } else {
                       InstructorrList.setValue(null);

                    }
                }


                @Override
                public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                    // Network and parse failures are reported the same way as an empty reply: a
                    // null value.
                    InstructorrList.setValue(null);
                }
            });
        }
    }

    /**
     * Same fresh-LiveData pattern as getInstructor, backed by the institute endpoint.
     */
    public LiveData<EducatorResponse> getInstitute(Integer page) {
        InstituteList = new MutableLiveData<>();
        loadInstitute(page);
        return  InstituteList;
    }
    private void loadInstitute(Integer page) {
        Call<EducatorBaseResponse> educator_call = CommunicationManager.getInstance().getInstitute(page, null, null, null, null);
        if (educator_call!=null) {
            educator_call.enqueue(new Callback<EducatorBaseResponse>() {
                @Override
                public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {
                    EducatorBaseResponse educatorBaseResponse = response.body();
                    if (educatorBaseResponse != null&& educatorBaseResponse.getResponse()!=null) {
                        InstituteList.setValue(educatorBaseResponse.getResponse());
                    } else {
                        InstituteList.setValue(null);

                    }
                }


                @Override
                public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                    InstituteList.setValue(null);
                }
            });
        }
    }

    //getUser
    public LiveData<EducatorResponse> getUser(Integer page) {
        InstituteList = new MutableLiveData<>();
        loadUser(page);
        return  InstituteList;
    }
    private void loadUser(Integer page) {
        // Unfiltered user list: only the page is sent.
        Call<EducatorBaseResponse> educator_call = CommunicationManager.getInstance().getUser(page, null, null, null, null);
        if (educator_call!=null) {
            educator_call.enqueue(new Callback<EducatorBaseResponse>() {
                @Override
                public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {
                    EducatorBaseResponse educatorBaseResponse = response.body();
                    if (educatorBaseResponse != null&& educatorBaseResponse.getResponse()!=null) {
                        InstituteList.setValue(educatorBaseResponse.getResponse());
                    } else {
                        InstituteList.setValue(null);

                    }
                }


                @Override
                public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                    InstituteList.setValue(null);
                }
            });
        }
    }


    public LiveData<EducatorResponse> getFilteredUser(Integer page,String query) {
        InstituteList = new MutableLiveData<>();
        loadFilteredUser(page,query);
        return  InstituteList;
    }
    private void loadFilteredUser(Integer page,String query) {
        // The query goes in the second argument of the same user endpoint that loadUser calls, so
        // filtered and unfiltered results share one response shape.
        Call<EducatorBaseResponse> educator_call = CommunicationManager.getInstance().getUser(page, query, null, null, null);
        if (educator_call!=null) {
            educator_call.enqueue(new Callback<EducatorBaseResponse>() {
                @Override
                public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {
                    EducatorBaseResponse educatorBaseResponse = response.body();
                    if (educatorBaseResponse != null&& educatorBaseResponse.getResponse()!=null) {
                        InstituteList.setValue(educatorBaseResponse.getResponse());
                    } else {
                        InstituteList.setValue(null);

                    }
                }


                @Override
                public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                    InstituteList.setValue(null);
                }
            });
        }
    }
}
