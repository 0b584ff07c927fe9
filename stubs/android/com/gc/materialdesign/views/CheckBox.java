// Stand-in for the MaterialDesign library's CheckBox, not the real one: a framework check box
// whose tap toggles it and tells the OnCheckListener; setChecked from code tells nobody.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

	public interface OnCheckListener {
		void onCheck(CheckBox view, boolean check);
	}

	private OnCheckListener onCheckListener;

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOncheckListener(OnCheckListener onCheckListener) {
		this.onCheckListener = onCheckListener;
	}

	public boolean isCheck() {
		return isChecked();
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (onCheckListener != null) {
			onCheckListener.onCheck(this, isChecked());
		}
		return handled;
	}
}
