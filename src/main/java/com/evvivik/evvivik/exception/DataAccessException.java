package com.evvivik.evvivik.exception;

/**
 * A server reply could not be read.
 */
public class DataAccessException extends RuntimeException {
	public DataAccessException(String message) {
		super(message);
	}
}
