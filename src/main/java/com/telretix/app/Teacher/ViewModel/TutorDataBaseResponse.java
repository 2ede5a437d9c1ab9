package com.telretix.app.Teacher.ViewModel;

public class TutorDataBaseResponse {
}
