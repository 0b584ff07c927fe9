/*
 * Holds one contest as Gson reads it from JSON; the field names are the JSON keys, so renaming one
 * breaks the mapping with the server.
 */
package com.evvivik.evvivik.pojo;

import java.util.ArrayList;

/**
 * One approved contest from clickfor_contest; selected_position is 9999 when no push names it. Gson writes the fields under their own names.
 */
public class ClickForContextPojo {
	private String title;
	private String id;
	private String description;
	private String question;
	private String answer;
	/**
	 * Spelled as the key it maps to; a corrected name would no longer be filled.
	 */
	private String endtDate;
	private String image_url;
	private String winnermessage;
	private String option_new;
	/**
	 * An int, so when the JSON lacks this key it stays 0 rather than null.
	 */
	private int selected_position;
	private String notification_message;
	/**
	 * Has only a setter; Gson fills and reads the list through the field itself.
	 */
	private ArrayList<String> options;
	public void setTitle(String title) {
		this.title = title;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setEndtDate(String endtDate) {
		this.endtDate = endtDate;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getWinnermessage() {
		return winnermessage;
	}
	public void setWinnermessage(String winnermessage) {
		this.winnermessage = winnermessage;
	}
	public String getOption_new() {
		return option_new;
	}
	public void setOption_new(String option_new) {
		this.option_new = option_new;
	}
	public int getSelected_position() {
		return selected_position;
	}
	public void setSelected_position(int selected_position) {
		this.selected_position = selected_position;
	}
	public void setNotification_message(String notification_message) {
		this.notification_message = notification_message;
	}
	public void setOptions(ArrayList<String> options) {
		this.options = options;
	}
}
