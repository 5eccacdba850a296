/*
 * Mutable holder for one answer: an option string, a Pk string, an int ans_state and typed input
 * text, built empty or with all four values at once.
 */
package com.peldalio.run.bean;

public class Answers {

	private String Option;
	private String Pk;
	private int ans_state;
	private String input_answer;
	public Answers() {
		super();
	}
	public Answers(String option, String pk, int ans_state, String input_answer) {
		super();
		Option = option;
		Pk = pk;
		this.ans_state = ans_state;
		this.input_answer = input_answer;
	}
	public String getOption() {
		return Option;
	}
	public void setOption(String option) {
		Option = option;
	}
	public String getPk() {
		return Pk;
	}
	public void setPk(String pk) {
		Pk = pk;
	}
	public int getAns_state() {
		return ans_state;
	}
	public void setAns_state(int ans_state) {
		this.ans_state = ans_state;
	}
	public String getInput_answer() {
		return input_answer;
	}
	public void setInput_answer(String input_answer) {
		this.input_answer = input_answer;
	}
	@Override
	public String toString() {
		// Fields are joined in declaration order, with string values in single quotes and
		// ans_state bare, so a null Option prints as Option:'null'.
		return "{Option:'" + Option + "', Pk:'" + Pk + "', ans_state:"
				+ ans_state + ", input_answer:'" + input_answer + "'}";
	}
	
	

}
