package com.evvivik.evvivik.interfaces;

/**
 * Tells a listener which page a pager shows.
 */
public interface IPageChange {
	public void pagechangeposition(int position);
}
