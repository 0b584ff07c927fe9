/*
 * Declares a single callback method receiving an integer id and a URL string.
 */
package com.evvivik.evvivik.adapter;

public interface IOnClickFromAdapterToActivity {
	public void OnClickFromAdapter( int id , String url);
}
