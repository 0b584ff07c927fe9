package com.evvivik.evvivik.interfaces;

/**
 * Asks the home shell to show the home screen.
 */
public interface IOpenHomeScreenFragment {
	public void openHomeFragment();
}
