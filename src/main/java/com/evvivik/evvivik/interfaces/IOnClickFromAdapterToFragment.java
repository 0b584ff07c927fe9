package com.evvivik.evvivik.interfaces;

import com.evvivik.evvivik.adapter.IOnClickFromAdapterToActivity;

/**
 * Lets an adapter hand a click on a row's view, by position and view name, to its fragment.
 */
public interface IOnClickFromAdapterToFragment extends IOnClickFromAdapterToActivity {
}
