/*
 * Holds one article or event record as a set of independent fields, each read and written through
 * its own getter and setter with no validation, conversion or cross-field logic. The class is
 * Serializable with a fixed version id, and every field is a String, boolean, Boolean or int, so
 * an instance can be written with Java serialization as it stands. Several fields look alike but
 * are stored separately: event_time and eventtime, event_date and eventdate, article_image and
 * articleimage. Setting one of a pair leaves the other as it was, so readers must use the same
 * accessor the writer used.
 */
package com.evvivik.evvivik.pojo;

import java.io.Serializable;

public class ArticlesPojo implements Serializable {
    /**
     * Pinning the id means adding or removing fields does not by itself make older serialized
     * instances fail with InvalidClassException; unknown fields are skipped and missing ones get
     * their defaults.
     */
    private static final long serialVersionUID = 1L;
    private String categoryName;
    private String blurb;
    /**
     * Boxed Boolean starting at false, so a fresh object reads false, but setBookmarked(null)
     * stores null and unboxing that value into a boolean throws NullPointerException.
     */
    private Boolean bookmarked = false;
    /**
     * Same boxed default as bookmarked: false until a setter stores something else, null included.
     */
    private Boolean likedOrNot = false;
    /**
     * Starts as the empty string rather than null, so a caller can test its length without a null
     * check until a setter stores null.
     */
    private String cropedImagePath = "";
    /**
     * Package-private and capitalised; setNotified assigns it without a this. qualifier because
     * the parameter name differs in case, and classes in the same package can also change it
     * directly.
     */
    boolean Notified = false;
    /**
     * Explicitly null, which is the same value the other String fields without an initialiser
     * start with.
     */
    String serachName = null;
    String html_content;
    String updatedAt;
    String responce;
    String label_key;
    String label_value;
    String event_category_type;
    /**
     * Distinct from eventtime below; getEvent_time and getEventtime each return only their own
     * field.
     */
    String event_time;
    String event_address;
    String event_cost;
    String event_contact_number;
    /**
     * Distinct from eventdate; nothing in the class keeps the two in step.
     */
    String event_date;
    String eventtime;
    String eventdate;
    String eventfrom;
    private String date;
    String time_of_article;
    private String title;
    String currenttime;
    String tiny_label_name;
    String tiny_label;
    String displaydateofevent;
    String date_of_articles;
    String articleimage;
    private String description;
    String yellowlabel;

    public String getTime_of_article() {
        return time_of_article;
    }

    public void setTime_of_article(String time_of_article) {
        this.time_of_article = time_of_article;
    }

    public String getDate_of_articles() {
        return date_of_articles;
    }

    public void setDate_of_articles(String date_of_articles) {
        this.date_of_articles = date_of_articles;
    }

    /**
     * Plain int that defaults to 0 when never set, so an unset value cannot be told apart from an
     * explicit zero.
     */
    int sendnotification;

    public int getSendnotification() {
        return sendnotification;
    }

    public void setSendnotification(int sendnotification) {
        this.sendnotification = sendnotification;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getEventfrom() {
        return eventfrom;
    }

    public void setEventfrom(String eventfrom) {
        this.eventfrom = eventfrom;
    }

    public String getTiny_label_name() {
        return tiny_label_name;
    }

    public void setTiny_label_name(String tiny_label_name) {
        this.tiny_label_name = tiny_label_name;
    }

    public String getTiny_label() {
        return tiny_label;
    }

    public void setTiny_label(String tiny_label) {
        this.tiny_label = tiny_label;
    }

    public String getDisplaydateofevent() {
        return displaydateofevent;
    }

    public void setDisplaydateofevent(String displaydateofevent) {
        this.displaydateofevent = displaydateofevent;
    }

    public String getArticleimage() {
        return articleimage;
    }

    public void setArticleimage(String articleimage) {
        this.articleimage = articleimage;
    }

    public String getSerachName() {
        return serachName;
    }

    public void setSerachName(String serachName) {
        this.serachName = serachName;
    }

    public String getYellowlabel() {
        return yellowlabel;
    }

    public void setYellowlabel(String yellowlabel) {
        this.yellowlabel = yellowlabel;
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

    public String getResponce() {
        return responce;
    }

    public void setResponce(String responce) {
        this.responce = responce;
    }

    /**
     * Defaults to false; like the other package-private fields it can also be changed without
     * going through the setter.
     */
    boolean just_opened;

    public boolean isJust_opened() {
        return just_opened;
    }

    public void setJust_opened(boolean just_opened) {
        this.just_opened = just_opened;
    }

    public String getEvent_category_type() {
        return event_category_type;
    }

    public void setEvent_category_type(String event_category_type) {
        this.event_category_type = event_category_type;
    }

    public String getEvent_address() {
        return event_address;
    }

    public void setEvent_address(String event_address) {
        this.event_address = event_address;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_cost() {
        return event_cost;
    }

    public void setEvent_cost(String event_cost) {
        this.event_cost = event_cost;
    }

    public String getEvent_contact_number() {
        return event_contact_number;
    }

    public void setEvent_contact_number(String event_contact_number) {
        this.event_contact_number = event_contact_number;
    }

    /**
     * Declared between accessors, as are article_image and stamp_text; where a field is declared
     * has no effect on behaviour.
     */
    private String stamp_tiny_desc;

    public String getStamp_tiny_desc() {
        return stamp_tiny_desc;
    }

    public String getArticle_image() {
        return article_image;
    }

    public void setArticle_image(String article_image) {
        this.article_image = article_image;
    }

    /**
     * Separate from articleimage; setArticle_image and setArticleimage write different fields.
     */
    private String article_image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStamp_tiny_desc(String stamp_tiny_desc) {
        this.stamp_tiny_desc = stamp_tiny_desc;
    }

    public String getStamp_text() {
        return stamp_text;
    }

    public void setStamp_text(String stamp_text) {
        this.stamp_text = stamp_text;
    }

    public boolean isIs_stamped() {
        return is_stamped;
    }

    public void setIs_stamped(boolean is_stamped) {
        this.is_stamped = is_stamped;
    }

    private String stamp_text;
    /**
     * Primitive, so it defaults to false and, unlike bookmarked, can never hold null.
     */
    private boolean is_stamped;

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the capitalised Notified field, which stays false until setNotified(true) is called.
     */
    public boolean isNotified() {
        return Notified;
    }

    public void setNotified(boolean notified) {
        Notified = notified;
    }

    public String getHtml_content() {
        return html_content;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public String getCropedImagePath() {
        return cropedImagePath;
    }

    public void setCropedImagePath(String cropedImagePath) {
        this.cropedImagePath = cropedImagePath;
    }

    /**
     * Returns the boxed value exactly as stored, so it is null if a caller stored null.
     */
    public Boolean getLikedOrNot() {
        return likedOrNot;
    }

    public void setLikedOrNot(Boolean likedOrNot) {
        this.likedOrNot = likedOrNot;
    }

    public Boolean getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * These private fields have no initialiser and start as null, so their getters return null
     * until the matching setter runs.
     */
    private String articaleId;
    private String place;
    private String cityName;
    /**
     * Latitude and longitude are kept as Strings; nothing here parses or range-checks them.
     */
    private String latitude;
    private String longitude;
    private String imagename;
    private String tagname;
    private String nameofarticale;

    public String getArticaleId() {
        return articaleId;
    }

    public void setArticaleId(String articaleId) {
        this.articaleId = articaleId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Static, reads no instance state and returns the constant 1 held in serialVersionUID.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getNameofarticale() {
        return nameofarticale;
    }

    public void setNameofarticale(String nameofarticale) {
        this.nameofarticale = nameofarticale;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

}
