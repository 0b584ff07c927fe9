/*
 * Holds a sub-category's ids, labels, image URLs and HTML content as Strings, plus clicked and
 * stamped flags, with a getter and setter per field. It is Serializable with a fixed version id.
 * Two extra setters accept a value and discard it, so only setTiny_label and
 * setIs_stamped(boolean) change those two fields.
 */
package com.evvivik.evvivik.pojo;

import java.io.Serializable;

public class SubCategoryPojo implements Serializable {
	private static final long serialVersionUID = 8570638089045540121L;
	String subCategory;
	/**
	 * Three fields in one declaration; each still has its own getter and setter and starts null.
	 */
	String home_label, label_image_url, id;
	String super_imposed_html_content, title;
    String tiny_label;
	String categoy_image_url;

	public String getCategoy_image_url() {
		return categoy_image_url;
	}

	public void setCategoy_image_url(String categoy_image_url) {
		this.categoy_image_url = categoy_image_url;
	}

	/**
	 * subCategoryId is stored apart from id, so setId and setSubCategoryId do not affect each
	 * other.
	 */
	String home_label_name, subCategoryId;
	boolean cliked;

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
    public String getTiny_label() {
        return tiny_label;
    }

	/**
	 * Only this capitalised form stores tiny_label; calling the lower-case variant below leaves
	 * the field as it was.
	 */
	public void setTiny_label(String tiny_label) {
		this.tiny_label = tiny_label;
	}

	// no-op: the value is ignored
	public void settiny_label(String tiny_label) {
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	boolean is_stamped;

	public boolean isIs_stamped() {
		return is_stamped;
	}

	// no-op: the value is ignored
	public void setIs_stamped(String is_stamped) {}
	/**
	 * Java picks the overload from the argument's static type, so setIs_stamped("true") binds to
	 * the String overload above and is_stamped keeps its previous value; only this boolean form
	 * changes it.
	 */
	public void setIs_stamped(boolean is_stamped) {
		this.is_stamped = is_stamped;
	}

	/**
	 * Static; returns the class constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}
	public boolean isCliked() {
		return cliked;
	}
	/**
	 * cliked starts false and changes only through this setter or direct access from the same
	 * package.
	 */
	public void setCliked(boolean cliked) {
		this.cliked = cliked;
	}

}
