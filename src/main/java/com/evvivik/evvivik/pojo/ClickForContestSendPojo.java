package com.evvivik.evvivik.pojo;

/**
 * Body of submit_answer. Gson writes the fields under their own names.
 */
public class ClickForContestSendPojo {
	private String user_id;
	private String contest_id;
	private String user_answer;
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setContest_id(String contest_id) {
		this.contest_id = contest_id;
	}
	public void setUser_answer(String user_answer) {
		this.user_answer = user_answer;
	}
}
