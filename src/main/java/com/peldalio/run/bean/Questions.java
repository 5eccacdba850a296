/*
 * Data holder for one test question: its question id, type code, stem text and answer options,
 * plus an answered flag kept on the device.
 */
package com.peldalio.run.bean;

import java.util.List;

/**
 * One question of an online test. questionType 1 single, 2 multiple, 4 judge, 5 completion; que_state
 * is local (1 = answered).
 */
public class Questions {

    private String fkQuestion;
    private int questionType;
    private String stem;
    /**
     * The options list; null if never set.
     */
    private List<Answers> answers;
    /**
     * 0, meaning not answered, until it is set to 1.
     */
    private int que_state;

    public String getFkQuestion() {
        return fkQuestion;
    }

    public void setFkQuestion(String fkQuestion) {
        this.fkQuestion = fkQuestion;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public List<Answers> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answers> answers) {
        this.answers = answers;
    }

    public int getQue_state() {
        return que_state;
    }

    public void setQue_state(int que_state) {
        this.que_state = que_state;
    }
}
