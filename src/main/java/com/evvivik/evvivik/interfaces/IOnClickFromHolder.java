package com.evvivik.evvivik.interfaces;

/**
 * Hands a click on a RecyclerView row, by position, to its screen.
 */
public interface IOnClickFromHolder {
	public void onClickFromHolder(int position);
}
