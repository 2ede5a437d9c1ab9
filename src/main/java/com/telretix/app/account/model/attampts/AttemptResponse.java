/*
 * Empty class; QuizViewListener's onSubmitQuizSuccess receives it as its argument.
 */
package com.telretix.app.account.model.attampts;

public class AttemptResponse {
}
