/*
 * Holds the same String fields as MustDoPojo except date, plus image_newinurcity, each with a
 * plain getter and setter and no logic. All fields start null, and the class is not Serializable.
 * Code copying values between the two classes must handle image_newinurcity and date by hand,
 * since neither class has the other's field.
 */
package com.evvivik.evvivik.pojo;

public class NewInUrCityPojo {
    /**
     * One of three independent image fields with article_listing_image_url and article_image; none
     * is derived from another.
     */
    String image_newinurcity;
    /**
     * Capitalised; setTitle assigns it directly because the parameter name differs in case.
     */
    String Title;
    String data_goto;
    String data_price;
    String data_call;
    String sub_title;
    String detail;
    String dynamic_label;
    String article_listing_image_url;
    String article_image;
    /**
     * Package-private, so code in the same package can bypass setYellow_label.
     */
    String yellow_label;
    public String getArticle_listing_image_url() {
        return article_listing_image_url;
    }

    public void setArticle_listing_image_url(String article_listing_image_url) {
        this.article_listing_image_url = article_listing_image_url;
    }

    public String getArticle_image() {
        return article_image;
    }

    public void setArticle_image(String article_image) {
        this.article_image = article_image;
    }

    public String getYellow_label() {
        return yellow_label;
    }

    public void setYellow_label(String yellow_label) {
        this.yellow_label = yellow_label;
    }

    public String getDynamic_label() {
        return dynamic_label;
    }

    public void setDynamic_label(String dynamic_label) {
        this.dynamic_label = dynamic_label;
    }

    public String getImage_newinurcity() {
        return image_newinurcity;
    }

    public void setImage_newinurcity(String image_newinurcity) {
        this.image_newinurcity = image_newinurcity;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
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
}
