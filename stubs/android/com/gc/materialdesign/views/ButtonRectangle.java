// Stand-in for the MaterialDesign library's ButtonRectangle, not the real one: a plain button
// with the text its layout gives.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRectangle extends Button {
	public ButtonRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
