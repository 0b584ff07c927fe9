package com.evvivik.evvivik.callback;

/**
 * Single-method callback that hands one String back to the implementer.
 */
public interface userInputCallBack {
	public abstract void userInputData(String userInput_TempRecord);

}
