/*
 * Wraps one PopupWindow built in the constructor and sized by the caller. showAtLocation anchors
 * it to the bottom of dependView's window with no offset, and dismiss closes that same popup.
 */
package com.lib.umshare;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 在依附视图所在窗口的底部弹出内容
 */
public class PopWindowHelper {

	private View dependView;

	private PopupWindow popupWindow;

	public PopWindowHelper(View dependView, View contentView, int width, int height) {
		this.dependView = dependView;
		// The last argument makes the popup focusable.
		popupWindow = new PopupWindow(contentView, width, height, true);
		// 有背景时点击外部才会关闭
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	public void showAtLocation() {
		popupWindow.showAtLocation(dependView, Gravity.BOTTOM, 0, 0);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
