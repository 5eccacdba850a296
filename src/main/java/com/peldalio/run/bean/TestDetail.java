/*
 * Holds one questionnaire's details: start and end time as text, answer time, frequency, a flag
 * for showing the score, name, ID, summary, per-type score values and the list of Questions. The
 * four double score fields are set one by one, and no code here adds them up or checks them
 * against each other. Every accessor reads or writes one field directly, with no conversion.
 */
package com.peldalio.run.bean;

import java.util.List;

public class TestDetail{
    /**
     * StartTime and EndTime are kept as strings, so no date parsing or ordering check happens
     * here; comparing them is up to the caller.
     */
    private String StartTime;
    private String EndTime;
    /**
     * 答题时间
     */
    private int AnswerTime;
    /**
     * 答题频率
     */
    private int Frequency;
    /**
     * 是否显示成绩
     */
    private boolean IsShowScr;
    /**
     *测试名称
     */
    private String Name;
    /**
     * 问卷编号
     */
    private String Pk;
    /**
     * 总分
     */
    private double Completion;
    /**
     * 多选分值
     */
    private double MultipleChoice;
    /**
     * 单选分值
     */
    private double SingleChoice;
    /**
     * 主观题分值
     */
    private double TextQut;

    /**
     * 问卷说明
     */
    private String Summary;

    /**
     * Unlike the other fields, this one starts with a lower-case letter, but its getter and setter
     * follow the same get/set pattern.
     */
    private List<Questions> questions;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * AnswerTime and Frequency are plain ints with no unit or range check.
     */
    public int getAnswerTime() {
        return AnswerTime;
    }

    public void setAnswerTime(int answerTime) {
        AnswerTime = answerTime;
    }

    public int getFrequency() {
        return Frequency;
    }

    public void setFrequency(int frequency) {
        Frequency = frequency;
    }

    /**
     * Under JavaBeans naming, the boolean field IsShowScr is exposed as the property showScr
     * through isShowScr and setShowScr.
     */
    public boolean isShowScr() {
        return IsShowScr;
    }

    public void setShowScr(boolean showScr) {
        IsShowScr = showScr;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPk() {
        return Pk;
    }

    public void setPk(String pk) {
        Pk = pk;
    }

    public double getCompletion() {
        return Completion;
    }

    public void setCompletion(double completion) {
        Completion = completion;
    }

    public double getMultipleChoice() {
        return MultipleChoice;
    }

    public void setMultipleChoice(double multipleChoice) {
        MultipleChoice = multipleChoice;
    }

    public double getSingleChoice() {
        return SingleChoice;
    }

    public void setSingleChoice(double singleChoice) {
        SingleChoice = singleChoice;
    }

    public double getTextQut() {
        return TextQut;
    }

    public void setTextQut(double textQut) {
        TextQut = textQut;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }
}
