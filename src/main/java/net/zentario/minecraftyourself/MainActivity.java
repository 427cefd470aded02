package net.zentario.minecraftyourself;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bribetra.sdk.BannerView;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import text.textutil;

import min3d.Shared;
import min3d.Utils;
import min3d.core.Object3dContainer;
import min3d.core.RendererActivity;
import min3d.objectPrimitives.Box;
import min3d.vos.Light;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.app.MyApplication;
import net.zentario.minecraftyourself.models.Body;
import net.zentario.minecraftyourself.models.Hat;
import net.zentario.minecraftyourself.models.Head;
import net.zentario.minecraftyourself.models.Jacket;
import net.zentario.minecraftyourself.models.LeftArm;
import net.zentario.minecraftyourself.models.LeftLeg;
import net.zentario.minecraftyourself.models.LeftPants;
import net.zentario.minecraftyourself.models.LeftSleeve;
import net.zentario.minecraftyourself.models.RightArm;
import net.zentario.minecraftyourself.models.RightLeg;
import net.zentario.minecraftyourself.models.RightPants;
import net.zentario.minecraftyourself.models.RightSleeve;
import net.zentario.minecraftyourself.models.response.NewsResponse;
import net.zentario.minecraftyourself.util.IabHelper;
import net.zentario.minecraftyourself.util.IabResult;
import net.zentario.minecraftyourself.util.Inventory;
import net.zentario.minecraftyourself.util.Purchase;
import net.zentario.minecraftyourself.util.Store_pref;

public class MainActivity extends RendererActivity {

	public static Bitmap b;
	public static int REQUEST_CODE_SELECT_FILE_FROM_STORAGE = 1256;
	DrawerLayout drawer;
	float prevSwipeX;
	float prevSwipeY;
	float swipeX;
	float swipeY;
	String PROJECT_NUMBER = textutil.decode("");
	GoogleCloudMessaging gcm;
	String regid = textutil.decode("");
	private String android_id = textutil.decode("");
	int timeClicked = 0;
	boolean isMoreUpload = false;

	
	 @Override
	 protected void glSurfaceViewConfig()
	 {
	 _glSurfaceView.setEGLConfigChooser( 8, 8, 8, 8, 16, 0 );
	 _glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
	 }

	public static Object3dContainer _holder;

	@Override public void initScene()
	{
	 scene.backgroundColor().setAll(0L);
	 scene.lights().add(new Light());
	 
	 Box titl;
	 titl= new Box(8, 16, 0);
	 titl.position().setAll(0,0,-10);
	 scene.addChild(titl);
	 Bitmap btitl = Utils.makeBitmapFromResourceId(this, R.drawable.backgroundford);
	 Shared.textureManager().addTextureId(btitl, textutil.decode(""), false);
	 btitl.recycle();
	 TextureVo texturetitle = new TextureVo(textutil.decode(""));
	 titl.textures().add(texturetitle);
	 
	 // Container rotated by the swipe values in updateScene
	 _holder = new Object3dContainer(0, 0);
	 scene.addChild(_holder);
     if(type.equals(textutil.decode("")) && isEdit==false)
     {
    	 b = combined;
     }
     if(type.equals(textutil.decode("")) && isEdit==false)
     {
  	 b = getBitmapFromAsset(this, textutil.decode("") + skinname + textutil.decode(""));
  	 myApplication.setmTmp(b);
       }
     if(isEdit==true)
     {
  	   b =  myApplication.getmTmp();
     }
     if(b==null)
     {
   b =  myApplication.getmTmp();
     }
     try{
		 Head.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 Body.draw();	
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 RightLeg.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 LeftLeg.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 LeftArm.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 RightArm.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 Hat.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 Jacket.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 RightPants.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 LeftPants.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 LeftSleeve.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }
     try{
		 RightSleeve.draw();
     }
     catch(Exception e)
     {
    	 e.printStackTrace();
     }


	}
	
	@Override public void updateScene()
	{
		if (_holder != null) {
			if (swipeY != 0) {
				_holder.rotation().y += swipeY;
			}
			swipeY = 0;
			if (swipeX != 0) {
				_holder.rotation().x += swipeX;
				swipeX = 0;
			}
		}
	}
	
	public void rotateClicked(View arg0) {
		rotating = true;
		_holder.rotation().y += 1;
		_holder.rotation().x += 1;
		displayInterstitial();
	}
	public void aboutClicked()
	{
		Intent i = new Intent(this, AboutUsPage.class);
		startActivity(i);
		displayInterstitial();
	}
	
	
	BannerView bannerView;
	Context context = this;
	String type = textutil.decode("");
	boolean rotating = true;
	Bitmap skin, hat, hair, eyes, pants, jacket, glasses;
	public static String skinname = textutil.decode("");
	String skinstring = textutil.decode(""), eyesstring = textutil.decode(""), jacketstring = textutil.decode(""), hairstring = textutil.decode(""), pantsstring = textutil.decode(""),
			glassesstring = textutil.decode(""), hatstring = textutil.decode("");
	int colorValue = Color.WHITE;
	Button buttontFront, buttonSide, buttonBack, random, upload, cancel, btn_get_skin, savetodevice, edit;
	ImageView img, imageViewskin,imageViewhat, imageViewhair,imageViewface,imageViewfaces , imageViewpants,image1,imageViewjacket, imageViewglasses, viewdot, imageViewsking,imageViewhats,imageViewhatg,imageViewhairg,imageViewfaceg,imageViewpantsg,imageViewpantss,imageViewjacketg,imageViewglassesg;
	TextView text1, text2, text3,textViewsking,textViewhats,textViewhatg,textViewhairg,textViewfaceg,textViewfaces,textViewpantsg,textViewpantss,textViewglassesg,textViewskin,  textViewhat,  textViewhair, textViewpants, textViewjacket, textViewjacketg,textViewface, textViewglasses;
	RelativeLayout dialogexport;
	Bitmap combined;
	Boolean doubleBackToExitPressedOnce = false ;
	ScrollView sclM,sclF,sclO;
	MyApplication myApplication;
	Boolean isEdit = false;

	static final String TAG= "";

	IabHelper mHelper;

	static final String SKU_FREE_UPLAD_CHAR = "";
	static final String SKU_SPECIAL_CHAR = "";

	static boolean mSubscribedToSpecial = false;

	// request code for the purchase flow 
	static final int RC_REQUEST = 10001;
	static final int RFU_REQUEST = 10002;

	ProgressDialog mProgressDialog;
	Dialog popcharstartdialog;
	Dialog popchardialog;
	Dialog firstpopup;
	Dialog popcatdialog;

	public static Bitmap tempb;

	ImageView imageViewjackets;
	TextView textViewjackets;

	Drawable drawable;

	Gson mGson;
	NewsResponse mNewsResponse;

	Store_pref mStore_pref;

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(textutil.decode(""), textutil.decode(""));

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				complain(textutil.decode("") + result);
				return;
			}

			Log.d(textutil.decode(""), textutil.decode(""));

			// Is the special item owned?
			Purchase subscriptionPurchase = inventory.getPurchase(textutil.decode(""));
			mSubscribedToSpecial = (subscriptionPurchase != null &&
					verifyDeveloperPayload(subscriptionPurchase));
			Log.d(textutil.decode(""), textutil.decode("")
					+ (mSubscribedToSpecial ? textutil.decode("") : textutil.decode("")) + textutil.decode(""));

			Purchase subscriptionPurchaseFree = inventory.getPurchase(textutil.decode(""));
			isMoreUpload = (subscriptionPurchaseFree != null &&
					verifyDeveloperPayload(subscriptionPurchaseFree));
			if (isMoreUpload) {
				findViewById(R.id.btn_additonal).setVisibility(View.GONE);
			} else {
				findViewById(R.id.btn_additonal).setVisibility(View.VISIBLE);
			}
			Log.d(textutil.decode(""), textutil.decode(""));
		}
	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
	= new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			Log.d(textutil.decode(""), textutil.decode("") + result + textutil.decode("") + purchase);
			if (mHelper == null) return;

			if (result.isFailure()) {
				complain(textutil.decode("") + result);
				return;
			}
			else if (!verifyDeveloperPayload(purchase)) {
				complain(textutil.decode(""));
				return;
			}

			Log.d(textutil.decode(""), textutil.decode(""));

			if (purchase.getSku().equals(textutil.decode(""))) {
				// bought the special item
				Log.d(textutil.decode(""), textutil.decode(""));
				alert(textutil.decode(""));
				mSubscribedToSpecial = true;
			}

			if (purchase.getSku().equals(textutil.decode(""))) {
				Log.d(textutil.decode(""), textutil.decode(""));
				alert(textutil.decode(""));
				isMoreUpload = true;
				findViewById(R.id.btn_additonal).setVisibility(View.GONE);
			} else {
				findViewById(R.id.btn_additonal).setVisibility(View.VISIBLE);
			}

		}
	};
	int count = 0;
}
