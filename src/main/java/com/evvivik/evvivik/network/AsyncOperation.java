package com.evvivik.evvivik.network;

import android.os.AsyncTask;
import android.util.Log;

import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.exception.ServiceException;

import org.json.JSONException;

/**
 * Sends a request with no body to the URL given to execute and hands the reply text to the
 * callback on the main thread; a failed request hands it null.
 */
public class AsyncOperation extends AsyncTask<String, Void, String> {
	protected ServerCallBack callback;
	protected String requestType;

	public AsyncOperation(ServerCallBack callback, String requestType) {
		this.callback = callback;
		this.requestType = requestType;
	}

	@Override
	protected void onPreExecute() {
		callback.doPreExecute();
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			return request(urls[0]);
		} catch (ServiceException e) {
			Log.d("AsyncOperation", "request failed: " + e.getMessage());
			return null;
		}
	}

	protected String request(String url) throws ServiceException {
		return WhatsUpNetworkCommunicator.handleRequest(url, requestType);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			callback.doPostExecute(result);
		} catch (JSONException e) {
			Log.d("AsyncOperation", "reply not understood: " + e.getMessage());
		}
	}
}
