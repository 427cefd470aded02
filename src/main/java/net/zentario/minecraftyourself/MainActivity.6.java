package net.zentario.minecraftyourself;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import app.text.textutil;

import java.io.File;
import min3d.core.RendererActivity;

import net.zentario.minecraftyourself.app.MyApplication;
import net.zentario.minecraftyourself.util.FileUtils;
import net.zentario.minecraftyourself.util.IabHelper;
import net.zentario.minecraftyourself.util.Purchase;

public class MainActivity extends RendererActivity {
	public static Bitmap b;
	public static String skinname = textutil.decode("");
	MyApplication myApplication;
	Context context = this;
	String type = textutil.decode("");
	Boolean isEdit = false;
	Dialog popcatdialog;
	Dialog firstpopup;

	IabHelper mHelper;
	  boolean isMoreUpload = false;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(textutil.decode(""), textutil.decode("")
				+ requestCode + textutil.decode("") + resultCode + textutil.decode("") + data);

		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				isEdit = true;
				b = myApplication.getmTmp();
				super.onPause();
				_glSurfaceView.onPause();
				super.onResume();
				_glSurfaceView.onResume();
			}
			if (resultCode == RESULT_CANCELED) {

				isEdit = false;
			}
			break;
		case 1256:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				File mFile = FileUtils.getFile(MainActivity.this, uri);

				if (mFile != null) {
					Glide.with(this).load(mFile).asBitmap().into(new SimpleTarget<Bitmap>(64, 64) {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

							// only 64x64 skins are accepted
							if (resource.getWidth() == 64 && resource.getHeight() == 64) {
								isEdit = true;
								myApplication.setmTmp(resource);
								b = myApplication.getmTmp();
								updateRender();


							} else {
								ShowToast(textutil.decode(""));

							}
						}

					});

				} else {

					ShowToast(textutil.decode(""));
				}
			}

			break;
		default:
			break;
		}

		// Pass on the activity result to the helper for handling
		if (mHelper == null)
			return;
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(textutil.decode(""), textutil.decode(""));
		}

	}

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		// the payload is not checked; every purchase is accepted
		return true;
	}
  
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(textutil.decode(""), textutil.decode(""));
		if (mHelper != null)
			try {
				mHelper.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		mHelper = null;
	}

	void complain(String message) {
		Log.e(textutil.decode(""), textutil.decode("")
				+ message);
		alert(textutil.decode("") + message);
	}

	void alert(String message) {
		try {
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			bld.setMessage(message);
			bld.setNeutralButton(textutil.decode(""), null);
			Log.d(textutil.decode(""), textutil.decode("")
					+ message);
			bld.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static boolean mSubscribedToSpecial = false;
 
	public void showFirstPopup() {
		firstpopup = new Dialog(this);
		firstpopup.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		firstpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View outerView = View.inflate(context,
				R.layout.activity_firstpopup,
				null);
		firstpopup.setContentView(outerView);
		firstpopup.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

	
		firstpopup.show();
		Button download = (Button) firstpopup.findViewById(R.id.button);
		Button close = (Button) firstpopup.findViewById(R.id.button1);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				textutil.decode(""));
		download.setTypeface(tf);
		close.setTypeface(tf);
		

	}

	public void downloadQuizClicked(View v) {
		textutil.decode("");
		try {
			startActivity(new Intent(textutil.decode(""), Uri.parse(textutil.decode(""))));
			firstpopup.dismiss();
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(textutil.decode(""), Uri.parse(textutil.decode(""))));
			firstpopup.dismiss();
		}
	}

	public void closeFirstPopupClicked(View v) {
		firstpopup.dismiss();
	}

	public void subscribeBuyClick(View v) {
		if (!mHelper.subscriptionsSupported()) {
			complain(textutil.decode(""));

		} else {
			String payload = textutil.decode("");
			Log.d(textutil.decode(""), textutil.decode(""));
			mHelper.launchPurchaseFlow(this, textutil.decode(""), textutil.decode(""),
					10001, mPurchaseFinishedListener, payload);
		}
	}
	

	public void subscribeClose(View v) {
		popcatdialog.dismiss();
	}

	public void showSubscribePopup() {
		popcatdialog = new Dialog(this);
		popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popcatdialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View outerView = View.inflate(context,
				R.layout.activity_subscribe, null);
		popcatdialog.setContentView(outerView);
		popcatdialog.getWindow().setGravity(Gravity.START | Gravity.BOTTOM);
		popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popcatdialog.getWindow().setFlags(0x00000020, 0x00000020);

		popcatdialog.show();

	}


	public void subscribeClicked(View arg0) {
		displayInterstitial();
		if (!mSubscribedToSpecial) {
			showSubscribePopup();
		} else {
			complain(textutil.decode(""));

		}

	}

	public void buymoreupload() {
		displayInterstitial();
		if (!isMoreUpload) {
			if (!mHelper.subscriptionsSupported()) {
				complain(textutil.decode(""));

			} else {
				String payload = textutil.decode("");
				Log.d(textutil.decode(""), textutil.decode(""));
				mHelper.launchPurchaseFlow(this, textutil.decode(""), textutil.decode(""),
						10002, mPurchaseFinishedListener, payload);
			}
		} else {
			complain(textutil.decode(""));
		}
	}

	public void updateRender() {

		if (type.equals(textutil.decode(""))) {
			b = combined;

		} else {
			b = getBitmapFromAsset(
					MainActivity.this,
					textutil.decode("") + skinname + textutil.decode(""));
		}

		// restart the renderer so the new skin is picked up
		super.onPause();
		_glSurfaceView.onPause();

		super.onResume();
		_glSurfaceView.onResume();
	}
	
	Bitmap combined;


	public void beforeCreate() {

		creator();
	}
}
