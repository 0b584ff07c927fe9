/*
 * Callback that passes one string to its implementer through userInputData.
 */
package com.evvivik.evvivik.callback;

public interface userInputCallBack {
	void userInputData(String userInput);

}
