package com.evvivik.evvivik.pojo;

/**
 * A tag from GetAllTags, and the body of searchcategoryByTag. Gson writes the fields under their own names.
 */
public class TagPojo {
	private String tag_id;
	private String tag_name;
	private String user_id;
	public String getTag_id() {
		return tag_id;
	}
	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}
	public String getTag_name() {
		return tag_name;
	}
	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
