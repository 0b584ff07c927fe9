package com.evvivik.evvivik.pojo;

/**
 * Body of articleLandingfromnotification. Gson writes the fields under their own names.
 */
public class Notificationreciver_for_getting_article_detail {
	private String user_id;
	private String article_id;
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
}
