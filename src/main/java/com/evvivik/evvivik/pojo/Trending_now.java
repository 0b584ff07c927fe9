/*
 * Holds a trending item's labels, text, date and image fields as Strings, each with a plain getter
 * and setter and no logic. All fields start null, and the class is not Serializable. Unlike the
 * other listing classes it names its label field dynamic_labels, so its accessors are
 * getDynamic_labels and setDynamic_labels rather than the singular form.
 */
package com.evvivik.evvivik.pojo;

public class Trending_now {
	String yellowlabel;
	String label_key;
	String label_value;
	/**
	 * Capitalised; setTitle assigns it without a this. qualifier because the parameter name
	 * differs in case.
	 */
	String Title;
	String date;
    /**
     * Stored apart from article_listing_image_url, so setting one leaves the other null.
     */
    String articleimage;
	String data_goto;
	String data_price;
	String data_call;
	String sub_title;
	String detail;
	String dynamic_labels;
	/**
	 * Public, unlike the other package-private fields, so any class can read or write it directly
	 * and bypass the getter and setter.
	 */
	public String article_listing_image_url;

	public String getArticleimage() {
		return articleimage;
	}

	public void setArticleimage(String articleimage) {
		this.articleimage = articleimage;
	}

	public String getYellowlabel() {
		return yellowlabel;
	}

	public void setYellowlabel(String yellowlabel) {
		this.yellowlabel = yellowlabel;
	}

	public String getDynamic_labels() {
		return dynamic_labels;
	}

	public void setDynamic_labels(String dynamic_labels) {
		this.dynamic_labels = dynamic_labels;
	}

	public String getLabel_key() {
		return label_key;
	}

	public void setLabel_key(String label_key) {
		this.label_key = label_key;
	}

	public String getLabel_value() {
		return label_value;
	}

	public void setLabel_value(String label_value) {
		this.label_value = label_value;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getData_goto() {
		return data_goto;
	}

	public void setData_goto(String data_goto) {
		this.data_goto = data_goto;
	}

	public String getData_price() {
		return data_price;
	}

	public void setData_price(String data_price) {
		this.data_price = data_price;
	}

	public String getData_call() {
		return data_call;
	}

	public void setData_call(String data_call) {
		this.data_call = data_call;
	}

	public String getSub_title() {
		return sub_title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getArticle_listing_image_url() {
		return article_listing_image_url;
	}

	public void setArticle_listing_image_url(String article_listing_image_url) {
		this.article_listing_image_url = article_listing_image_url;
	}
}
