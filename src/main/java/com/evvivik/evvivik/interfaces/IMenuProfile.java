package com.evvivik.evvivik.interfaces;

/**
 * A screen's menu button asks the home shell to open or close the drawer.
 */
public interface IMenuProfile {
	public void menuClickListner();
}
