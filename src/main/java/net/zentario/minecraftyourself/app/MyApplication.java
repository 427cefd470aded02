package net.zentario.minecraftyourself.app;

import android.app.Application;
import android.graphics.Bitmap;

/** The app's Application: holds the working 64x64 skin that the main screen and the editor hand on. */
public class MyApplication extends Application {

	private Bitmap mTmp;

	public Bitmap getmTmp() {
		return mTmp;
	}

	public void setmTmp(Bitmap mTmp) {
		this.mTmp = mTmp;
	}
}
