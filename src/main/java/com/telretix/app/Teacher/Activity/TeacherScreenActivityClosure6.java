package com.telretix.app.Teacher.Activity;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretix.app.Teacher.Model.ListModel;
import com.telretix.app.Teacher.Model.PublishedCourseModel;
import com.telretix.app.Teacher.Model.QuizeModelClass;
import com.telretix.app.Teacher.Model.TuterModelClass;
import com.telretix.app.Teacher.Model.TutorDataModel;
import com.telretix.app.Teacher.Model.YoutubeLiveDataClass;
import com.telretix.app.Teacher.Model.YoutubeLiveModel;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.home.viewmodel.YoutubeClassesViewModel;
import com.telretix.app.response.details.CourseQuiz;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class TeacherScreenActivityClosure6 implements Observer<TutorDataModel> {
    final TeacherScreenActivity activity;

    TeacherScreenActivityClosure6(TeacherScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TutorDataModel tutorDataModel) {
        activity.courseList.clear();
        activity.quizList.clear();
        activity.youtubeList.clear();
        new ArrayList<>();
        if (tutorDataModel != null) {
            YoutubeLiveDataClass youtubeLiveDataClass = tutorDataModel.getYoutubeLiveDataClass();

            Log.d("tuter", "onChanged: " + youtubeLiveDataClass.getFirstPageUrl());
            List<YoutubeLiveModel> youtubeLiveModelList = youtubeLiveDataClass.getYoutubeLiveModels();
            if (youtubeLiveModelList.size() != 0) {
                AtomicBoolean one = new AtomicBoolean(false);
                for (YoutubeLiveModel youtubeLiveModel : youtubeLiveModelList) {
                    Log.d("tuter", "onChanged: " + youtubeLiveModel.getChannelId());
                    if (NetworkUtil.checkNetworkStatus(activity)) {
                        YoutubeClassesViewModel youtubeClassesViewModel = ViewModelProviders.of(activity).get(YoutubeClassesViewModel.class);
                        youtubeClassesViewModel.loadYoutubeData(activity.getYoutubeRequest(YoutubeRequest.EventType.scheduled, youtubeLiveModel.getChannelId()), youtubeClasses -> {
                            if (youtubeClasses != null && !youtubeClasses.isEmpty()) {
                                Log.d("tuter", "onChanged: response" + youtubeClasses.size());
                                ArrayList youtubeClassList = new ArrayList<>(youtubeClasses);
                                activity.isSheduled.put(youtubeLiveModel.getChannelId(), true);
                                activity.youtubeList.addAll(youtubeClassList);
                                if (!one.get()) {
                                    activity.listModels.add(0, new ListModel("Live"));
                                }
                                one.set(true);
                                activity.chipButtonAdopter.notifyDataSetChanged();
                                activity.youtubeFragment.setDataInList(activity.youtubeList);
                            } else {
                                // No scheduled streams for this channel, fall back to all events
                                youtubeClassesViewModel.loadYoutubeData(activity.getYoutubeRequest(YoutubeRequest.EventType.all, youtubeLiveModel.getChannelId()), youtubeClasses1 -> {
                                    if (youtubeClasses1 != null && !youtubeClasses1.isEmpty()) {
                                        ArrayList youtubeClassList = new ArrayList<>(youtubeClasses1);
                                        activity.isSheduled.put(youtubeLiveModel.getChannelId(), true);
                                        activity.youtubeList.addAll(youtubeClassList);
                                        if (!one.get()) {
                                            activity.listModels.add(0, new ListModel("Live"));
                                        }
                                        one.set(true);
                                        activity.chipButtonAdopter.notifyDataSetChanged();
                                        activity.youtubeFragment.setDataInList(activity.youtubeList);
                                    }
                                });
                            }
                            PathshalaApplication.getInstance().dismissProgressDialog();
                        });
                    }
                    Log.d("tuter", "onChanged: " + youtubeLiveModel.getName());
                }
            }


            QuizeModelClass quizeModelClass = tutorDataModel.getQuizeModelClass();
            Log.d("tuter", "onChanged: " + quizeModelClass.getFirstPageUrl());

            List<CourseQuiz> quizeModelList = quizeModelClass.getQuizList();
            if (quizeModelList.size() != 0) {
                activity.quizList.addAll(quizeModelList);
                activity.listModels.add(0, new ListModel("Quiz"));
                activity.quizFragment.setDataInList(activity.quizList);
            }
            for (CourseQuiz youtubeLiveModel : quizeModelList) {
                Log.d("tuter", "onChanged: " + youtubeLiveModel.getTitle());
            }


            TuterModelClass tuterModelClass = tutorDataModel.getTuterModelClass();
            activity.publishedCourses.clear();
            activity.publishedCourses = (ArrayList<PublishedCourseModel>) tuterModelClass.getPublishedCourses();
            Log.d("tuter", "onChanged: " + tuterModelClass.getFirstPageUrl());
            if (!activity.publishedCourses.isEmpty()) {
                activity.courseList.addAll(activity.publishedCourses);
                activity.listModels.add(0, new ListModel("Course"));
                activity.courseFragement.setDataInList(activity.courseList);
            }
            for (PublishedCourseModel publishedCourseModel : activity.publishedCourses) {
                Log.d("tuter", "onChanged: " + publishedCourseModel.getCourseName());
            }

        }
        activity.chipButtonAdopter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        PathshalaApplication.getInstance().dismissProgressDialog();

    }
}
