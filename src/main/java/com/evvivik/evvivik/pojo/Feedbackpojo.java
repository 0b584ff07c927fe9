package com.evvivik.evvivik.pojo;

/**
 * Body of Feedback. Gson writes the fields under their own names.
 */
public class Feedbackpojo {
	private String user_id;
	private String subject;
	private String description;
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
