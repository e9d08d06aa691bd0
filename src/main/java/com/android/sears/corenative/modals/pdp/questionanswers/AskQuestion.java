/*
 * Collects what a user enters when posting a product question: the question text, its target id
 * and description, the author and two flags, all through plain accessors. The class is
 * Serializable, so it can be passed in a Bundle or Intent. That works only if the Author object it
 * holds is serializable too.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import java.io.Serializable;

public class AskQuestion implements Serializable {
    private boolean associateInd;
    private com.android.sears.corenative.modals.pdp.reviewrating.Author author;
    private String question;
    private String target_description;
    private String target_id;
    /**
     * Every new instance starts with email updates on, while associateInd starts false. A caller
     * must call setEmailMeEnabled(false) to opt out.
     */
    private boolean emailMeEnabled = true;

    public boolean isAssociateInd() {
        return associateInd;
    }

    public void setAssociateInd(boolean associateInd) {
        this.associateInd = associateInd;
    }

    public com.android.sears.corenative.modals.pdp.reviewrating.Author getAuthor() {
        return author;
    }

    public void setAuthor(com.android.sears.corenative.modals.pdp.reviewrating.Author author) {
        this.author = author;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTarget_description() {
        return target_description;
    }

    public void setTarget_description(String target_description) {
        this.target_description = target_description;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public boolean isEmailMeEnabled() {
        return emailMeEnabled;
    }

    public void setEmailMeEnabled(boolean emailMeEnabled) {
        this.emailMeEnabled = emailMeEnabled;
    }
}
