/*
 * Parcelable holder for three questions and their answers, so the set can travel in an Intent.
 * writeToParcel and the Parcel constructor handle the six strings in one fixed order, and CREATOR
 * is what Android calls to rebuild an instance.
 */
package com.peldalio.run.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's three security questions and answers (getMibaoQu data); passed to
 * SetSecretGuardActivity as the extra "secretGuard".
 */
public class SecretGuard implements Parcelable {

    private String questionOne;
    private String questionTwo;
    private String questionThree;
    private String answerOne;
    private String answerTwo;
    private String answerThree;

    /**
     * No-argument constructor, for building an empty instance and filling it through the setters.
     */
    public SecretGuard() {
    }

    /**
     * Reads in the order writeToParcel writes: three questions, then three answers. Changing one
     * order without the other swaps fields.
     */
    protected SecretGuard(Parcel in) {
        questionOne = in.readString();
        questionTwo = in.readString();
        questionThree = in.readString();
        answerOne = in.readString();
        answerTwo = in.readString();
        answerThree = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's order; null strings are written and read back as
        // null.
        dest.writeString(questionOne);
        dest.writeString(questionTwo);
        dest.writeString(questionThree);
        dest.writeString(answerOne);
        dest.writeString(answerTwo);
        dest.writeString(answerThree);
    }

    @Override
    public int describeContents() {
        // No file descriptors are inside, so this returns 0.
        return 0;
    }

    /**
     * Parcelable requires a public static field with this name; the platform looks it up when
     * unparcelling.
     */
    public static final Creator<SecretGuard> CREATOR = new Creator<SecretGuard>() {
        @Override
        public SecretGuard createFromParcel(Parcel in) {
            return new SecretGuard(in);
        }

        @Override
        public SecretGuard[] newArray(int size) {
            // Makes arrays of this type; their elements start out null.
            return new SecretGuard[size];
        }
    };

    public String getQuestionOne() {
        return questionOne;
    }

    public void setQuestionOne(String questionOne) {
        this.questionOne = questionOne;
    }

    public String getQuestionTwo() {
        return questionTwo;
    }

    public void setQuestionTwo(String questionTwo) {
        this.questionTwo = questionTwo;
    }

    public String getQuestionThree() {
        return questionThree;
    }

    public void setQuestionThree(String questionThree) {
        this.questionThree = questionThree;
    }

    public String getAnswerOne() {
        return answerOne;
    }

    public void setAnswerOne(String answerOne) {
        this.answerOne = answerOne;
    }

    public String getAnswerTwo() {
        return answerTwo;
    }

    public void setAnswerTwo(String answerTwo) {
        this.answerTwo = answerTwo;
    }

    public String getAnswerThree() {
        return answerThree;
    }

    public void setAnswerThree(String answerThree) {
        this.answerThree = answerThree;
    }
}
