package com.evvivik.evvivik.pojo;

/**
 * Body of clickfor_contest and UserProfileInfo. Gson writes the fields under their own names.
 */
public class userInfoPojo {
	private String user_id;
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
