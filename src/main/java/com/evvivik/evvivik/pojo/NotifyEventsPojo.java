package com.evvivik.evvivik.pojo;

/**
 * Event reminder body keyed by event_id. Gson writes the fields under their own names.
 */
public class NotifyEventsPojo {
	private String event_id;
	private String user_id;
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
