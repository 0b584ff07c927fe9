package com.evvivik.evvivik.pojo;

/**
 * Body of the bookmark, like and event reminder requests. Gson writes the fields under their own names.
 */
public class BookMarkArticlesPojo {
	private String article_id;
	private String user_id;
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
