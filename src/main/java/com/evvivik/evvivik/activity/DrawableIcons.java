/*
 * Plain data holder for a home-screen item, storing an id, title, label texts, image URLs, HTML
 * content, subcategory fields, and stamped and clicked flags behind getters and setters.
 */
package com.evvivik.evvivik.activity;

public class DrawableIcons {
	/**
	 * getSerialversionuid returns this constant.
	 */
	private static final long serialVersionUID = 8570638089045540121L;

	/**
	 * Both flags start as false, and every string field starts as null until its setter runs.
	 */
	boolean  is_stamped, cliked;

    String id,title, home_label, home_label_name, label_image_url, super_imposed_html_content, tiny_label,subCategoryId,subCategory,categoy_image_url;


    public String getCategoy_image_url() {
        return categoy_image_url;
    }

    public void setCategoy_image_url(String categoy_image_url) {
        this.categoy_image_url = categoy_image_url;
    }

    public String getHome_label_name() {
        return home_label_name;
    }

    public void setHome_label_name(String home_label_name) {
        this.home_label_name = home_label_name;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getTiny_label() {
        return tiny_label;
    }

    public void setTiny_label(String tiny_label) {
        this.tiny_label = tiny_label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSuper_imposed_html_content() {
        return super_imposed_html_content;
    }

    public void setSuper_imposed_html_content(String super_imposed_html_content) {
        this.super_imposed_html_content = super_imposed_html_content;
    }

    public String getHome_label() {
        return home_label;
    }

    public void setHome_label(String home_label) {
        this.home_label = home_label;
    }

    public String getLabel_image_url() {
        return label_image_url;
    }

    public void setLabel_image_url(String label_image_url) {
        this.label_image_url = label_image_url;
    }

    /**
     * This String overload leaves is_stamped unchanged, and only the boolean overload below sets
     * it.
     */
    public void setIs_stamped(String is_stamped) {
    }

    /**
     * Differs from setTiny_label only in case and stores nothing. Use setTiny_label to set the
     * field.
     */
    public void settiny_label(String tiny_label) {
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIs_stamped() {
        return is_stamped;
    }

    public void setIs_stamped(boolean is_stamped) {
        this.is_stamped = is_stamped;
    }

    public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Read and written only through this getter and setter pair.
	 */
	public boolean isCliked() {
		return cliked;
	}
	public void setCliked(boolean cliked) {
		this.cliked = cliked;
	}
}
