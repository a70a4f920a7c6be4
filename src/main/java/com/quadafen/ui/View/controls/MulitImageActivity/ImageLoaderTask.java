package com.quadafen.ui.View.controls.MulitImageActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Decodes a thumbnail (about a third of the screen wide) off the main thread and puts it in the
 * ImageView, if that view still shows the same path (its tag). A null ImageView, a cell not on
 * screen, loads nothing.
 */
public class ImageLoaderTask extends AsyncTask<TaskParam, Void, Bitmap> {
	private ImageView mImageView;
	private String mPath;

	public ImageLoaderTask(ImageView imageView) {
		mImageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(TaskParam... params) {
		mPath = params[0].getPath();
		if (mImageView == null) {
			return null;
		}
		int width = MyFunction.getDisplayWidth(mImageView.getContext()) / 3;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mPath, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && width > 0) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(mPath, options);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null && mImageView != null && mPath.equals(mImageView.getTag())) {
			mImageView.setImageBitmap(bitmap);
		}
	}
}
