package com.evvivik.evvivik.pojo;

/**
 * Body of PushNotificationEnableOrDisable; the flag is enable or disable. Gson writes the fields under their own names.
 */
public class PushNotificationPojo {
	private String user_id;
	private String push_notification_flag;
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setPush_notification_flag(String push_notification_flag) {
		this.push_notification_flag = push_notification_flag;
	}
}
