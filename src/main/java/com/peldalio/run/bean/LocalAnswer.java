/*
 * Mutable pair of a question's position in the paper and the text typed for it.
 */
package com.peldalio.run.bean;

/**
 * Text typed for the completion question at position no of the paper.
 */
public class LocalAnswer {

    /**
     * The position of the completion question this text belongs to, which is what links an answer
     * to its question.
     */
    private int no;
    private String answer;

    public LocalAnswer(int no, String answer) {
        this.no = no;
        this.answer = answer;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
