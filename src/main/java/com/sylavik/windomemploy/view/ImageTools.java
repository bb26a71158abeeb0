/*
 * Stateless bitmap helpers: stretch to a size, mask to rounded corners, write a JPEG file, delete
 * a file, and JPEG-encode to Base64 text.
 */
package com.sylavik.windomemploy.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：缩放、圆角、保存、删除、转Base64
 */
public class ImageTools {

	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// The axes scale independently, so 100×50 zoomed to 200×200 scales by 2 and 4, and the
		// aspect ratio changes.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps bitmap pixels only where the rounded rectangle already painted, which
		// leaves the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 以photoName.jpg保存到path目录
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
		File dir = new File(path);
		// Creates missing directories; if that fails, opening the stream throws and the error is
		// printed below.
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, photoName + ".jpg"));
			photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void deletePhotoAtPathAndName(String path, String fileName) {
		File file = new File(path, fileName);
		// Only a regular file is deleted; a directory or missing path is left alone.
		if (file.isFile()) {
			file.delete();
		}
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		// Quality 100 with Base64.DEFAULT, which wraps the output into lines.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
