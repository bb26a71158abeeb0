/*
 * Reads shape once at construction; when it is 0, the default, drawing is clipped to a centred
 * circle before the image paints, and any other value draws unclipped.
 */
package com.sylavik.windomemploy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sylavik.windomemploy.R;

/**
 * 按shape属性裁剪的头像：0为圆形，1为方形
 */
public class CustomShapeImageView extends ImageView {

	private int shape;

	private Path path = new Path();

	public CustomShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customshape);
		shape = a.getInt(R.styleable.customshape_shape, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shape == 0) {
			path.reset();
			// The radius is half the shorter side, so a 200×120 view gets radius 60 centred at
			// (100, 60).
			path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
			canvas.clipPath(path);
		}
		super.onDraw(canvas);
	}
}
