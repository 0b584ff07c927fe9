/*
 * Two hooks: one before work starts, one receiving a response string.
 */
package com.evvivik.evvivik.callback;

import org.json.JSONException;

public interface ServerCallBack {
    void doPreExecute();
	void doPostExecute(String response) throws JSONException;
}
