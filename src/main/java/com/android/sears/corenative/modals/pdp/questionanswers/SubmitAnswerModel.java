/*
 * Holds the question id, answer text, Author and associate flag of an answer. Plain getters and
 * setters expose each field, and the class can be written with Java object serialization.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import com.android.sears.corenative.modals.pdp.reviewrating.Author;

import java.io.Serializable;

public class SubmitAnswerModel implements Serializable {

    private String questionId;
    /**
     * A primitive boolean, so it reads false until it is set.
     */
    private boolean associateInd;
    private Author author;
    private String answer;

    public boolean isAssociateInd() {
        return associateInd;
    }

    public void setAssociateInd(boolean associateInd) {
        this.associateInd = associateInd;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
