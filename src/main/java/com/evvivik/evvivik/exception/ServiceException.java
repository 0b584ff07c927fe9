package com.evvivik.evvivik.exception;

/**
 * A request to the server failed; the cause says why.
 */
public class ServiceException extends Exception {
	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
