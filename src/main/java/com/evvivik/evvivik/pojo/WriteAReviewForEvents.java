package com.evvivik.evvivik.pojo;

/**
 * Body of WriteAReviewForArticles. Gson writes the fields under their own names.
 */
public class WriteAReviewForEvents {
	private String article_id;
	private String user_id;
	private String review_by;
	private String review_text;
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setReview_by(String review_by) {
		this.review_by = review_by;
	}
	public void setReview_text(String review_text) {
		this.review_text = review_text;
	}
}
