/*
 * Carries a home-page entry as plain String and boolean fields, each with one getter and setter
 * and no other logic. It is Serializable without a declared serialVersionUID. The runtime
 * therefore computes the id from the class shape, and any added, removed or retyped member changes
 * it. After such a change, instances serialized earlier fail to deserialize.
 */
package com.evvivik.evvivik.pojo;

import java.io.Serializable;

public class Home_page_pojo implements Serializable {
    String id;
    String title;
    String ref_category_id;
    String label_image_url;
    /**
     * Capitalised field; setServerresponse assigns it without a this. qualifier because its
     * parameter is lower-case.
     */
    String Serverresponse;

    String html_content;
    /**
     * Stored apart from title, so getTitle and getHome_Title return different fields.
     */
    String home_Title;
    String event_category_type;
    String event_address;
    String event_time;

    public boolean isIs_stamped() {
        return is_stamped;
    }

    public void setIs_stamped(boolean is_stamped) {
        this.is_stamped = is_stamped;
    }

    /**
     * Primitive boolean, false until setIs_stamped(true) is called.
     */
    boolean is_stamped;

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

    public String getServerresponse() {
        return Serverresponse;
    }

    public void setServerresponse(String serverresponse) {
        Serverresponse = serverresponse;
    }

    public String getRef_category_id() {
        return ref_category_id;
    }

    public void setRef_category_id(String ref_category_id) {
        this.ref_category_id = ref_category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtml_content() {
        return html_content;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public String getHome_Title() {
        return home_Title;
    }

    public void setHome_Title(String home_Title) {
        this.home_Title = home_Title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel_image_url() {
        return label_image_url;
    }

    public void setLabel_image_url(String label_image_url) {
        this.label_image_url = label_image_url;
    }
}
