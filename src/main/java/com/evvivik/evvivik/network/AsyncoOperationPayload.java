/*
 * Sends a JSON body with the request, such as the sign-in form, and hands the reply to the
 * callback as AsyncOperation does.
 */
package com.evvivik.evvivik.network;

import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.exception.ServiceException;

/**
 * Like AsyncOperation, but sends jsonData as a JSON request body.
 */
public class AsyncoOperationPayload extends AsyncOperation {
	private String jsonData;

	public AsyncoOperationPayload(ServerCallBack callback, String jsonData, String requestType) {
		super(callback, requestType);
		this.jsonData = jsonData;
	}

	@Override
	protected String request(String url) throws ServiceException {
		return WhatsUpNetworkCommunicator.initiateRequest(url, requestType, jsonData);
	}
}
