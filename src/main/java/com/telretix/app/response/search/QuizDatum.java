package com.telretix.app.response.search;

import com.telretix.app.account.model.quiz.QuizListDatum;

/** A quiz as search and the home dashboard list it: the same fields as a quiz list's item. */
public class QuizDatum extends QuizListDatum {
}
