/*
 * Holds a main category name and a clicked flag that starts false; the explicit serialVersionUID
 * keeps the serialized id fixed when the class is edited.
 */
package com.evvivik.evvivik.pojo;

import java.io.Serializable;

public class MainCategoryPojo implements Serializable{
	private static final long serialVersionUID = 495201595539090310L;
	String mainCathegoryName;
	boolean clickedornot;
	public String getMainCathegoryName() {
		return mainCathegoryName;
	}
	public void setMainCathegoryName(String mainCathegoryName) {
		this.mainCathegoryName = mainCathegoryName;
	}
	public boolean isClickedornot() {
		return clickedornot;
	}
	public void setClickedornot(boolean clickedornot) {
		this.clickedornot = clickedornot;
	}
	
}
