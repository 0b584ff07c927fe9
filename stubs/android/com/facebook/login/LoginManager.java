// Stand-in for the Facebook SDK's LoginManager, not the real one: no Facebook session exists, so
// log out has nothing to end.
package com.facebook.login;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void logOut() {
	}
}
