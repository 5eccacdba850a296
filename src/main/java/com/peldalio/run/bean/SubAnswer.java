/*
 * Serializable pair of a question ID (FkQuestion) and the list of chosen option strings, with a
 * no-argument constructor, a two-argument one and a toString for printing.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

public class SubAnswer implements Serializable {

    /**
     * 题目ID
     */
    private String FkQuestion;


    /**
     * 答题选项
     */
    private List<String> Options;

    public String getFkQuestion() {
        return FkQuestion;
    }

    public void setFkQuestion(String fkQuestion) {
        FkQuestion = fkQuestion;
    }

    public List<String> getOptions() {
        return Options;
    }

    public void setOptions(List<String> options) {
        Options = options;
    }

    /**
     * Stores the given list as is, without a copy, so the caller and this object share it.
     */
    public SubAnswer(String fkQuestion, List<String> options) {
        FkQuestion = fkQuestion;
        Options = options;
    }
    public SubAnswer(){

    }

    @Override
    public String toString() {
        // For "q1" and options [A, B] this yields SubAnswer{FkQuestion='q1', Options=[A, B]}; a
        // null list prints as null.
        return "SubAnswer{" +
                "FkQuestion='" + FkQuestion + '\'' +
                ", Options=" + Options +
                '}';
    }
}
