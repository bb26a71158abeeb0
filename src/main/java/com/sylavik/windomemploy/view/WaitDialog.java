/*
 * A loading dialog with a fixed layout; its text view is looked up once in the constructor, so
 * setMessage can replace the text later.
 */
package com.sylavik.windomemploy.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sylavik.windomemploy.R;

/**
 * 加载等待框
 */
public class WaitDialog extends Dialog {

	private TextView waitdioag_loading_txt;

	public WaitDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.waitdialog_layout);
		waitdioag_loading_txt = (TextView) findViewById(R.id.waitdioag_loading_txt);
	}

	public void setMessage(String message) {
		waitdioag_loading_txt.setText(message);
	}
}
