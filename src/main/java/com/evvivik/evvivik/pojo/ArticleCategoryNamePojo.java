package com.evvivik.evvivik.pojo;

/**
 * Body of SearchByCategory. Gson writes the fields under their own names.
 */
public class ArticleCategoryNamePojo {
	private String category_name;
	private String user_id;
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
