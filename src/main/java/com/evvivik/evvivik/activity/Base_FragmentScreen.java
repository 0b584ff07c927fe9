/*
 * Base fragment activity that declares a search field, search and close buttons and a foreground
 * flag, but sets none of them itself.
 */
package com.evvivik.evvivik.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageButton;

public class Base_FragmentScreen extends FragmentActivity{
	EditText searchcontct;
	ImageButton searchbtn,closebtn;
	Boolean isInFront;

	
	

}
