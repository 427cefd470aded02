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
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import text.TextUtil;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import net.zentario.minecraftyourself.util.FileUtils;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import com.bribetra.sdk.BribeTra;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import app.text.ShellApplication;
import text.TextCipher;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;
import java.io.FileOutputStream;
import strings.StringDecoder;
import android.os.Handler;
import text.StringCipher;
import app.text.TextHelper;
import android.view.ViewGroup;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonSyntaxException;
import java.util.HashMap;
import java.util.Map;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import java.util.Random;
import net.zentario.minecraftyourself.models.response.LoginResponse;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.text.TextDecoder;
import net.zentario.minecraftyourself.util.CustomMultiPartEntity;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MainActivity extends RendererActivity {

	/**
	 * The texture source for the model; creator, updateRender, the edit and import results and the
	 * restore prompt all replace it. Being public static, any class can read it and it outlives a
	 * single instance of this activity.
	 */
	public static Bitmap skinBitmap;
	/**
	 * Request code for the file picker started in getImageFromGalary; onActivityResult matches it
	 * with the literal 1256, so changing one means changing the other.
	 */
	public static int REQUEST_CODE_SELECT_FILE_FROM_STORAGE = 1256;
	DrawerLayout drawer;
	/**
	 * Last touch coordinates, refreshed after every touch event: prevSwipeY holds the x coordinate
	 * and prevSwipeX the y coordinate, because a horizontal drag turns the model about its y axis.
	 */
	float prevSwipeX;
	float prevSwipeY;
	/**
	 * Pending rotation amounts written by the touch listener and consumed, then zeroed, by
	 * updateScene.
	 */
	float swipeX;
	float swipeY;
	/**
	 * Sender id passed to gcm.register in getRegId.
	 */
	String PROJECT_NUMBER = textutil.decode("");
	GoogleCloudMessaging gcm;
	/**
	 * Registration id filled in by the background step of getRegId and posted by UpdateCallApi.
	 */
	String regid = textutil.decode("");
	/**
	 * Read from Settings.Secure just before UpdateDeviceApi is called, which posts it to the
	 * server.
	 */
	private String android_id = textutil.decode("");
	/**
	 * Counts displayInterstitial calls made by non-subscribers; an interstitial is shown when it
	 * reaches a multiple of 50.
	 */
	int timeClicked = 0;
	/**
	 * Whether the extra-upload item is owned, set by the inventory query or a completed purchase;
	 * it hides btn_additonal and is sent as a text part with each upload.
	 */
	boolean isMoreUpload = false;

	
	 /**
	  * Asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil, on a translucent
	  * surface format; together with the zero background color set in initScene, the cleared scene
	  * carries alpha 0.
	  */
	 @Override
	 protected void glSurfaceViewConfig()
	 {
	 _glSurfaceView.setEGLConfigChooser( 8, 8, 8, 8, 16, 0 );
	 _glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
	 }

	/**
	 * Container holding the part models and the only object rotated by swipes and by the front,
	 * side and back buttons; it stays null until initScene has run.
	 */
	public static Object3dContainer _holder;

	/**
	 * Builds the scene: a textured backdrop box, the rotatable container, then the body parts
	 * drawn from whichever bitmap the type and isEdit checks leave in skinBitmap.
	 */
	@Override public void initScene()
	{
	 // All four channels are zero, so the clear color is transparent black.
	 scene.backgroundColor().setAll(0L);
	 scene.lights().add(new Light());
	 
	 Box titl;
	 // An 8 by 16 box of depth 0 placed at z = -10, behind the container which keeps its default
	 // position, serves as a flat backdrop.
	 titl= new Box(8, 16, 0);
	 titl.position().setAll(0,0,-10);
	 scene.addChild(titl);
	 // The drawable is registered under a decoded id and then recycled; the TextureVo below must
	 // name the same id for the box to find its texture.
	 Bitmap btitl = Utils.makeBitmapFromResourceId(this, R.drawable.backgroundford);
	 Shared.textureManager().addTextureId(btitl, textutil.decode(""), false);
	 btitl.recycle();
	 TextureVo texturetitle = new TextureVo(textutil.decode(""));
	 titl.textures().add(texturetitle);
	 
	 // Container rotated by the swipe values in updateScene
	 _holder = new Object3dContainer(0, 0);
	 scene.addChild(_holder);
     // The checks run in order and each later match overwrites skinBitmap: an edited bitmap wins
     // over the type-based choices, and if every branch leaves it null the bitmap stored in
     // MyApplication is used.
     if(type.equals(textutil.decode("")) && isEdit==false)
     {
    	 skinBitmap = combined;
     }
     if(type.equals(textutil.decode("")) && isEdit==false)
     {
  	 // Catalog skins are loaded by an asset path built around skinname and also stored in
  	 // MyApplication, so the edit button and the null fallback below see the same bitmap.
  	 skinBitmap = getBitmapFromAsset(this, textutil.decode("") + skinname + textutil.decode(""));
  	 myApplication.setmTmp(skinBitmap);
       }
     if(isEdit==true)
     {
  	   skinBitmap =  myApplication.getmTmp();
     }
     if(skinBitmap==null)
     {
   skinBitmap =  myApplication.getmTmp();
     }
     // Each part is drawn in its own try block, so an exception in one part is printed and the
     // remaining parts are still drawn; the base parts come first and the overlay parts after
     // them.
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
	
	/**
	 * Applies the pending swipe amounts to the container and clears them, so each stored amount is
	 * applied once; for example a 30 pixel drag to the right adds 30 to rotation y. Both amounts
	 * end at zero whichever branch runs.
	 */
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
	
	/**
	 * Turns the rotating flag on and nudges the container by 1 on both axes; it reads _holder
	 * directly, so initScene must have run first.
	 */
	public void rotateClicked(View arg0) {
		rotating = true;
		_holder.rotation().y += 1;
		_holder.rotation().x += 1;
		displayInterstitial();
	}
	/**
	 * Opens AboutUsPage and then counts the click toward the interstitial.
	 */
	public void aboutClicked()
	{
		Intent i = new Intent(this, AboutUsPage.class);
		startActivity(i);
		displayInterstitial();
	}
	
	
	BannerView bannerView;
	Context context = this;
	/**
	 * Selects the skin source: updateRender, initScene, the share builders and exportSkin compare
	 * it with decoded constants to choose between the combined layers and a catalog asset.
	 */
	String type = textutil.decode("");
	/**
	 * Set false while a touch is down or a view button is used, and true on touch release or
	 * rotateClicked.
	 */
	boolean rotating = true;
	/**
	 * Layer bitmaps loaded by creator; any of them is null when its asset is missing.
	 */
	Bitmap skin, hat, hair, eyes, pants, jacket, glasses;
	/**
	 * Name fragment of the catalog skin asset, set by the pop character buttons and read by
	 * initScene and updateRender.
	 */
	public static String skinname = textutil.decode("");
	/**
	 * Layer asset names; creator wraps each in a decoded prefix and suffix to form the asset path,
	 * and the panel handlers reset them when a panel opens or closes.
	 */
	String skinstring = textutil.decode(""), eyesstring = textutil.decode(""), jacketstring = textutil.decode(""), hairstring = textutil.decode(""), pantsstring = textutil.decode(""),
			glassesstring = textutil.decode(""), hatstring = textutil.decode("");
	int colorValue = Color.WHITE;
	Button buttontFront, buttonSide, buttonBack, random, upload, cancel, btn_get_skin, savetodevice, edit;
	ImageView img, imageViewskin,imageViewhat, imageViewhair,imageViewface,imageViewfaces , imageViewpants,image1,imageViewjacket, imageViewglasses, viewdot, imageViewsking,imageViewhats,imageViewhatg,imageViewhairg,imageViewfaceg,imageViewpantsg,imageViewpantss,imageViewjacketg,imageViewglassesg;
	TextView text1, text2, text3,textViewsking,textViewhats,textViewhatg,textViewhairg,textViewfaceg,textViewfaces,textViewpantsg,textViewpantss,textViewglassesg,textViewskin,  textViewhat,  textViewhair, textViewpants, textViewjacket, textViewjacketg,textViewface, textViewglasses;
	/**
	 * Overlay shown by ExportDialog with upload, save and cancel buttons; its text gets the custom
	 * font in onCreateSetContentView.
	 */
	RelativeLayout dialogexport;
	/**
	 * The 64x64 composite produced by creator.
	 */
	Bitmap combined;
	/**
	 * True for 2000 ms after the first back press; a second press inside that window exits.
	 */
	Boolean doubleBackToExitPressedOnce = false ;
	/**
	 * Three editor panels; the drawer handlers keep at most one visible and ask before switching
	 * while another is open.
	 */
	ScrollView sclM,sclF,sclO;
	/**
	 * Application object whose stored bitmap carries the edited skin between this activity, the
	 * editor activity and the fallback in initScene.
	 */
	MyApplication myApplication;
	/**
	 * True when the edited or imported bitmap in MyApplication is the current skin; it overrides
	 * the type checks in initScene, the share builders and exportSkin.
	 */
	Boolean isEdit = false;

	static final String TAG= "";

	IabHelper mHelper;

	static final String SKU_FREE_UPLAD_CHAR = "";
	static final String SKU_SPECIAL_CHAR = "";

	/**
	 * Static, so a recreated activity starts with the last known value; set by the inventory query
	 * and the purchase listener, it hides ads and unlocks the special panel.
	 */
	static boolean mSubscribedToSpecial = false;

	// request code for the purchase flow 
	static final int RC_REQUEST = 10001;
	/**
	 * Request code of the extra-upload purchase; buymoreupload passes the literal 10002, as
	 * subscribeBuyClick passes 10001 for RC_REQUEST.
	 */
	static final int RFU_REQUEST = 10002;

	ProgressDialog mProgressDialog;
	/**
	 * Dialog references reused by several show methods; each show replaces the stored reference,
	 * and the close handlers dismiss whichever dialog was stored last.
	 */
	Dialog popcharstartdialog;
	Dialog popchardialog;
	Dialog firstpopup;
	Dialog popcatdialog;

	/**
	 * Snapshot of the skin taken when a panel opens or a saved skin is restored; creator draws it
	 * as the base layer when skinstring equals a decoded constant, and the panel and cancel
	 * buttons restore skinBitmap from it.
	 */
	public static Bitmap tempb;

	ImageView imageViewjackets;
	TextView textViewjackets;

	/**
	 * Last drawable looked up by the show, next and back methods before it is set on a preview
	 * view.
	 */
	Drawable drawable;

	/**
	 * Shared Gson instance for parsing the news and login style responses and for passing the news
	 * list to NewsActivity.
	 */
	Gson mGson;
	NewsResponse mNewsResponse;

	/**
	 * Preferences wrapper for the stored user, launch counter, update flags, last news id and last
	 * saved file name.
	 */
	Store_pref mStore_pref;

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Runs after the async inventory query started from billing setup; it derives both
		// ownership flags from the owned purchases and shows or hides btn_additonal to match.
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
			// Owned means a purchase record exists and passes verifyDeveloperPayload; a missing
			// record leaves the flag false.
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
			// mHelper is set to null in onDestroy, so a result arriving after that is ignored.
			if (mHelper == null) return;

			// Failures and rejected payloads only raise an alert and leave both flags as they
			// were.
			if (result.isFailure()) {
				complain(textutil.decode("") + result);
				return;
			}
			else if (!verifyDeveloperPayload(purchase)) {
				complain(textutil.decode(""));
				return;
			}

			Log.d(textutil.decode(""), textutil.decode(""));

			// The two SKU checks are independent; the else branch shows btn_additonal after every
			// purchase whose SKU is not the extra-upload one.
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
	
	/**
	 * Builds a flat front view of the current skin and offers it through the share chooser: the
	 * source is chosen as in initScene, eight face rectangles are cut out, laid out on a 16x32
	 * white canvas, scaled up and inserted into the media store.
	 */
	public void buttonShareClicked(){
			Bitmap screen = null;

            // Later matches overwrite earlier ones, so the isEdit branch wins.
            if ( type.equals(TextUtil.unscramble("")) && !isEdit ) {
                screen = skinBitmap;
            }
            if ( type.equals(TextUtil.unscramble("")) && !isEdit ) {
                screen = combined;
            }
            if ( isEdit ) {
                screen = myApplication.getmTmp();
            }
			// Cut the front faces of the skin's parts out of the skin texture
			Bitmap screen_head = Bitmap.createBitmap(screen, 8, 8, 8, 8);
			// Each rectangle is x, y, width, height in the 64x64 texture: head 8x8 from (8,8),
			// body 8x12 from (20,20), arms and legs 4x12, hat 8x8 from (40,8) and jacket 8x12 from
			// (20,36).
			Bitmap screen_body = Bitmap.createBitmap(screen, 20, 20, 8, 12);
			Bitmap screen_leftarm = Bitmap.createBitmap(screen, 36, 52, 4, 12);    
			Bitmap screen_rightarm = Bitmap.createBitmap(screen, 44, 20, 4, 12);
			Bitmap screen_leftleg = Bitmap.createBitmap(screen, 20, 52, 4, 12);
			Bitmap screen_rightleg = Bitmap.createBitmap(screen, 4, 20, 4, 12);
			Bitmap screen_hat = Bitmap.createBitmap(screen, 40, 8, 8, 8);
			Bitmap screen_jacket = Bitmap.createBitmap(screen, 20, 36, 8, 12);
			
			// 16 = arm 4 + body 8 + arm 4 wide, and 32 = head 8 + body 12 + legs 12 tall.
			int width = 16;
			int height = 32;
			
			Bitmap screenshotCombined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
	        screenshotCombined.setHasAlpha(true);
	        Canvas screenshotImage = new Canvas(screenshotCombined);
	        // White fill, so transparent texture pixels come out white in the shared picture.
	        screenshotImage.drawColor(Color.WHITE);
	
	        // Head at (4,0), body at (4,8), arms beside it at x 0 and 12, legs at x 4 and 8 from y
	        // 20; hat and jacket are drawn last, on top of the head and body.
	        screenshotImage.drawBitmap(screen_head, 4, 0, null);
	        screenshotImage.drawBitmap(screen_body, 4, 8, null);
	        screenshotImage.drawBitmap(screen_leftarm, 12, 8, null);
	        screenshotImage.drawBitmap(screen_rightarm, 0, 8, null);
	        screenshotImage.drawBitmap(screen_leftleg, 8, 20, null);
	        screenshotImage.drawBitmap(screen_rightleg, 4, 20, null);
	        screenshotImage.drawBitmap(screen_hat, 4, 0, null);
	        screenshotImage.drawBitmap(screen_jacket, 4, 8, null);
	
	        screen = screenshotCombined;
	        
	        // Scales by 40 on both axes (16 x 40 = 640, 32 x 40 = 1280) without filtering, so the
	        // pixels stay sharp.
	        Bitmap resizedBitmap = Bitmap.createScaledBitmap(screen, 640, 1280, false);
	        	        
	        try {
				// A failed insert returns null and Uri.parse then throws, which lands in the catch
				// and shows a toast.
				Uri imageuri = Uri.parse( MediaStore.Images.Media.insertImage(
						context.getContentResolver(), resizedBitmap, TextUtil.unscramble("") , null) );
				// The action, MIME type and extra key are decoded constants; the image uri travels
				// in the extra.
				Intent sharingIntent = new Intent( TextUtil.unscramble("") );
				sharingIntent.setType( TextUtil.unscramble("") );

				sharingIntent.putExtra( TextUtil.unscramble("") , imageuri);
				
			    startActivity(Intent.createChooser(sharingIntent, TextUtil.unscramble("")));
			} catch (Exception e){
				ShowToast(TextUtil.unscramble(""));
				e.printStackTrace();
			}			
			        
	}
	
	/**
	 * Same composite as buttonShareClicked but inserted without sharing; the media store uri is
	 * resolved to a File by FileUtils, and a failed insert passes a null uri to it.
	 * UploadimgUpdated sends this file alongside the exported one.
	 */
	public File buttonSharegetfile(){
		Bitmap screen = null;

        if ( type.equals(TextUtil.unscramble("")) && !isEdit ) {
            screen = skinBitmap;
        }
        if ( type.equals(TextUtil.unscramble("")) && !isEdit ) {
            screen = combined;
        }
        if ( isEdit ) {
            screen = myApplication.getmTmp();
        }
		// Cut the front faces of the skin's parts out of the skin texture
		Bitmap screen_head = Bitmap.createBitmap(screen, 8, 8, 8, 8);
		Bitmap screen_body = Bitmap.createBitmap(screen, 20, 20, 8, 12);
		Bitmap screen_leftarm = Bitmap.createBitmap(screen, 36, 52, 4, 12);    
		Bitmap screen_rightarm = Bitmap.createBitmap(screen, 44, 20, 4, 12);
		Bitmap screen_leftleg = Bitmap.createBitmap(screen, 20, 52, 4, 12);
		Bitmap screen_rightleg = Bitmap.createBitmap(screen, 4, 20, 4, 12);
		Bitmap screen_hat = Bitmap.createBitmap(screen, 40, 8, 8, 8);
		Bitmap screen_jacket = Bitmap.createBitmap(screen, 20, 36, 8, 12);
		
		int width = 16;
		int height = 32;
		
		Bitmap screenshotCombined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        screenshotCombined.setHasAlpha(true);
        Canvas screenshotImage = new Canvas(screenshotCombined);
        screenshotImage.drawColor(Color.WHITE);

        screenshotImage.drawBitmap(screen_head, 4, 0, null);
        screenshotImage.drawBitmap(screen_body, 4, 8, null);
        screenshotImage.drawBitmap(screen_leftarm, 12, 8, null);
        screenshotImage.drawBitmap(screen_rightarm, 0, 8, null);
        screenshotImage.drawBitmap(screen_leftleg, 8, 20, null);
        screenshotImage.drawBitmap(screen_rightleg, 4, 20, null);
        screenshotImage.drawBitmap(screen_hat, 4, 0, null);
        screenshotImage.drawBitmap(screen_jacket, 4, 8, null);

        screen = screenshotCombined;
        
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(screen, 640, 1280, false);
        String inserted = MediaStore.Images.Media.insertImage(
        		context.getContentResolver(), resizedBitmap, TextUtil.unscramble("") , null);
        Uri imageuri = inserted != null ? Uri.parse(inserted) : null;
        
        File imagefile = FileUtils.getFile(this, imageuri);
        return imagefile;
	}
	
    /**
     * Decodes an asset into a bitmap; a missing asset is swallowed and gives null, and
     * BitmapFactory also returns null for data it cannot decode, so callers must cope with null.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;

        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
        }

        return bitmap;
    }

    /**
     * Sets up the screen once: layout and ads, first-run intro, buttons and drawer, push and
     * device registration, permission request, news, billing setup, and finally an offer to
     * restore the skin saved by the last onPause.
     */
    @Override
    protected void onCreateSetContentView() {
        setContentView(R.layout.activity_main);
        BribeTra.setAppKey(TextCipher.decrypt(""));
        BribeTra.Interstitial.init(this);
        bannerView = (BannerView) this.findViewById(R.id.bannerView);
        // mSubscribedToSpecial here still holds whatever an earlier instance set, because the
        // inventory query that updates it starts further down.
        if (!mSubscribedToSpecial) {
            BribeTra.Banner.load(bannerView);
        } else {
            bannerView.setVisibility(View.GONE);
        }

        mStore_pref = new Store_pref(this);
        // The flag is cleared before IntroActivity starts, so the intro opens once.
        if (mStore_pref.getIsIntroduction()) {
            mStore_pref.isIntroduction(false);
            Intent i = new Intent(MainActivity.this, IntroActivity.class);
            startActivity(i);
        }

        mGson = new Gson();

        myApplication = (MyApplication) ShellApplication
                .getAppInstance((Context) getApplication());

        buttontFront = (Button) findViewById(R.id.buttontFront);
        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonSide = (Button) findViewById(R.id.buttonSide);
        edit = (Button) findViewById(R.id.edit);
        random = (Button) findViewById(R.id.random);
        random.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                randomskin();

            }
        });
        // Front, back and side set y rotation to 0, 180 and 90 and x to 0; the try blocks cover a
        // container that is not built yet.
        buttontFront.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rotating = false;
                try {
                    _holder.rotation().y = 0;
                    _holder.rotation().x = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                displayInterstitial();
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rotating = false;
                try {
                    _holder.rotation().y = 180;
                    _holder.rotation().x = 0;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                displayInterstitial();
            }
        });
        buttonSide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rotating = false;

                try {
                    _holder.rotation().y = 90;
                    _holder.rotation().x = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                displayInterstitial();
            }
        });
        // Hands the current skin to the editor through MyApplication and waits for request code 1;
        // onActivityResult reads the edited bitmap back from the same place.
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isEdit = true;
                myApplication.setmTmp(skinBitmap);
                sclM.setVisibility(View.GONE);
                sclF.setVisibility(View.GONE);
                sclO.setVisibility(View.GONE);
                Intent i = new Intent(MainActivity.this, MineCraftActivit_.class);
                startActivityForResult(i, 1);
            }
        });

        // Runs only when the stored user id differs from a decoded constant; each update then
        // repeats on later starts until its success response sets its preference flag.
        if (!mStore_pref.getUser().getId().equalsIgnoreCase(TextCipher.decrypt(""))) {
            if (!mStore_pref.getIsGCMUpdate())
                getRegId();
            if (!mStore_pref.getIsDeviceupdate()) {
                // The setting key is a decoded constant; the id is read before UpdateDeviceApi
                // because its getParams sends this field.
                android_id = Settings.Secure.getString(getContentResolver(),
                        TextCipher.decrypt(""));
                UpdateDeviceApi();
            }
        }
        // initCustom must run before any panel handler, since the show, next and back methods
        // write to the views it binds.
        initCustom();

        // Permission request code 1 is answered in onRequestPermissionsResult.
        if (!checkMemoryPermission())
            ActivityCompat
                    .requestPermissions(this,
                            new String[]{TextCipher.decrypt("")},
                            1);

        // Persisted launch counter: the value read is logged with its remainder mod 11, and the
        // incremented value is saved back.
        int count = mStore_pref.getCount();
        mStore_pref.setCount(count + 1);
        Log.i(TextCipher.decrypt(""), TextCipher.decrypt("") + count
                + TextCipher.decrypt("") + count % 11);
        if (count % 11 == 1)
            ;

        // btn_get_skin is bound here because initLeftMenu sets its listener and needs the field
        // filled.
        btn_get_skin = (Button) findViewById(R.id.btn_get_skin);

        initLeftMenu();


        // The boy and girl buttons reuse the drawer handlers by calling callOnClick on brn_M and
        // brn_F.
        findViewById(R.id.boy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                findViewById(R.id.brn_M).callOnClick();
                ;
            }
        });

        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)

                        .setTitle(getResources().getString(R.string.warning))
                        .setMessage(
                                getResources().getString(
                                        R.string.reset_dialog))
                        .setPositiveButton(
                                getResources().getString(R.string.ok),
                                new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // After confirmation the default asset becomes the skin
                                        // and is stored in MyApplication; with all panels hidden,
                                        // the brn_M click then snapshots it into tempb and
                                        // rebuilds the model.
                                        skinBitmap = getBitmapFromAsset(getApplicationContext(),
                                                TextCipher.decrypt(""));

                                        sclF.setVisibility(View.GONE);
                                        sclM.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        myApplication.setmTmp(skinBitmap);
                                        findViewById(R.id.brn_M).callOnClick();


                                    }

                                })

                        .setNegativeButton(
                                getResources().getString(R.string.cancel),
                                new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }

                                })

                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });
        findViewById(R.id.girl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.brn_F).callOnClick();
                ;
            }

        });
        LinearLayout scene1Holder = (LinearLayout) findViewById(R.id.scene1Holder);
        // The GL surface from the base activity is placed in the layout holder, so touches on the
        // holder drive the rotation.
        scene1Holder.addView(_glSurfaceView);

        // Dragging on the scene sets the swipe deltas; releasing resumes auto-rotation
        scene1Holder.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move amounts are current minus previous position; for example prevSwipeY 100 and
                // event x 112 give swipeY 12. The previous positions are refreshed after every
                // event, including the down event, so the first move measures from the touch-down
                // point.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rotating = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        swipeY = 1.0f * (-1.0f) * (prevSwipeY - event.getX());
                        swipeX = 1.0f * (-1.0f) * (prevSwipeX - event.getY());
                        break;

                    case MotionEvent.ACTION_UP:
                        rotating = true;
                        swipeY = prevSwipeY = swipeX = prevSwipeX = 0;
                        break;

                    default:
                        break;
                }
                prevSwipeY = event.getX();
                prevSwipeX = event.getY();
                // Returning true consumes the gesture, so move and up events keep arriving.
                return true;
            }

        });

        dialogexport = (RelativeLayout) findViewById(R.id.dialogexport);

        // Applies the custom font to every TextView inside the export overlay.
        setAlleightbit(dialogexport);
        img = (ImageView) findViewById(R.id.img);

        upload = (Button) findViewById(R.id.upload);
        savetodevice = (Button) findViewById(R.id.savetodevice);
        cancel = (Button) findViewById(R.id.cancel);


        findViewById(R.id.buttonNews).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Opens NewsActivity with the response serialized by Gson when at least one
                    // item exists; before the news response arrives mNewsResponse is null and the
                    // exception is only printed.
                    if (mNewsResponse.getNews().size() > 0) {
                        viewdot.setVisibility(View.GONE);
                        Intent i = new Intent(MainActivity.this, NewsActivity.class);
                        i.putExtra(TextCipher.decrypt(""), mGson.toJson(mNewsResponse));
                        startActivity(i);
                    } else
                        ShowToast(TextCipher.decrypt(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        viewdot = (ImageView) findViewById(R.id.viewdot);

        // Fetched on each start; the response decides whether the unread dot shows.
        GetNewsApi();

        String base64EncodedPublicKey =getString(R.string.appStoreKey);

        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TextCipher.decrypt(""), TextCipher.decrypt(""));
        // Billing setup is asynchronous; the inventory query starts only after a successful setup
        // and only if onDestroy has not cleared mHelper.
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TextCipher.decrypt(""), TextCipher.decrypt(""));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d(TextCipher.decrypt(""), TextCipher.decrypt(""));
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain(TextCipher.decrypt("") + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;


                Log.d(TextCipher.decrypt(""), TextCipher.decrypt(""));
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });


        // Offers to restore the file that SaveFileWithNameIndata wrote into a cache subdirectory
        // on the last pause, using the name kept in preferences.
        String root = getCacheDir()
                .toString();
        File myDir = new File(root + TextCipher.decrypt(""));

        String stringfile = mStore_pref.getLast();
        File testfile = new File(myDir, stringfile);
        // The prompt appears only when that file exists.
        if (testfile.exists()) {
            new AlertDialog.Builder(context)

                    .setMessage(
                            getResources().getString(
                                    R.string.lastimg_dialog))
                    .setPositiveButton(
                            getResources().getString(R.string.yes),
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    // Glide loads the file as a 64x64 bitmap without its disk
                                    // cache, so the file is read from disk each time; the result
                                    // becomes both skinBitmap and tempb before the layers are
                                    // rebuilt.
                                    Glide.with(MainActivity.this).load(testfile)
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(new SimpleTarget<Bitmap>(64, 64) {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                                    // type is set before beforeCreate and updateRender
                                                    // so both see the new value.
                                                    type = TextCipher.decrypt("");
                                                    isEdit = false;

                                                    skinBitmap = resource;
                                                    tempb = resource;
                                                    beforeCreate();
                                                    updateRender();
                                                }
                                            });

                                }

                            })

                    .setNegativeButton(
                            getResources().getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            })

                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }
	
	/**
	 * Binds the panel labels and preview images that the show, next and back methods update; any
	 * of these fields is null until this runs.
	 */
	private void initCustom(){
		
		sclM = (ScrollView)findViewById(R.id.sclM);
		sclF = (ScrollView)findViewById(R.id.sclF);
		sclO = (ScrollView)findViewById(R.id.sclO);
		
		text2 = (TextView)findViewById(R.id.textView2);
		textViewface = (TextView)findViewById(R.id.textViewface);
		textViewskin = (TextView)findViewById(R.id.textViewskin);
		textViewhair = (TextView)findViewById(R.id.textViewhair);
		textViewglasses = (TextView)findViewById(R.id.textViewglasses);
		textViewhat = (TextView)findViewById(R.id.textViewhat);
		textViewjacket = (TextView)findViewById(R.id.textViewjacket);
		textViewpants = (TextView)findViewById(R.id.textViewpants);		
		
		textViewfaces = (TextView)findViewById(R.id.textViewfaces);
		textViewhats = (TextView)findViewById(R.id.textViewhats);
		textViewjackets = (TextView)findViewById(R.id.textViewjackets);
		textViewpantss = (TextView)findViewById(R.id.textViewpantss);	
		
		textViewfaceg = (TextView)findViewById(R.id.textViewfaceg);
		textViewsking = (TextView)findViewById(R.id.textViewsking);
		textViewhairg = (TextView)findViewById(R.id.textViewhairg);
		textViewglassesg = (TextView)findViewById(R.id.textViewglassesg);
		textViewhatg = (TextView)findViewById(R.id.textViewhatg);
		textViewjacketg = (TextView)findViewById(R.id.textViewjacketg);
		textViewpantsg = (TextView)findViewById(R.id.textViewpantsg);
		
		
		
		
		imageViewface = (ImageView)findViewById(R.id.imageViewface);
		imageViewskin = (ImageView)findViewById(R.id.imageViewskin);
		imageViewhair = (ImageView)findViewById(R.id.imageViewhair);
		imageViewglasses = (ImageView)findViewById(R.id.imageViewglasses);
		imageViewhat = (ImageView)findViewById(R.id.imageViewhat);
		imageViewjacket = (ImageView)findViewById(R.id.imageViewjacket);
		imageViewpants = (ImageView)findViewById(R.id.imageViewpants);
		
		imageViewfaces = (ImageView)findViewById(R.id.imageViewfaces);
		imageViewhats = (ImageView)findViewById(R.id.imageViewhats);
		imageViewjackets = (ImageView)findViewById(R.id.imageViewjackets);
		imageViewpantss = (ImageView)findViewById(R.id.imageViewpantss);
		
		imageViewfaceg = (ImageView)findViewById(R.id.imageViewfaceg);
		imageViewsking = (ImageView)findViewById(R.id.imageViewsking);
		imageViewhairg = (ImageView)findViewById(R.id.imageViewhairg);
		imageViewglassesg = (ImageView)findViewById(R.id.imageViewglassesg);
		imageViewhatg = (ImageView)findViewById(R.id.imageViewhatg);
		imageViewjacketg = (ImageView)findViewById(R.id.imageViewjacketg);
		imageViewpantsg = (ImageView)findViewById(R.id.imageViewpantsg);
		

	}

    // Sets up the click handlers of the left navigation drawer.
    private void initLeftMenu() {
        /*Left Menu*/
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.menubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });

        // Starts the subscription purchase flow and then either shows the subscribe popup or, for
        // subscribers, an alert.
        findViewById(R.id.btn_Removeads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                subscribeBuyClick(v);
                subscribeClicked(v);
            }
        });
        findViewById(R.id.btn_how_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                Intent i = new Intent(MainActivity.this, IntroActivity.class);
                startActivity(i);
            }
        });
        btn_get_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
            }
        });
        findViewById(R.id.brn_M).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();

                // Acts only when this panel is hidden. With no other panel open it switches
                // straight away; otherwise it asks first, and both answers restore skinBitmap from
                // tempb before showing this panel.
                if (sclM.getVisibility() == View.GONE) {
                    if (sclF.getVisibility() != View.VISIBLE && sclO.getVisibility() != View.VISIBLE) {
                        type = TextUtil.decode("");
                        isEdit = false;
                        // The snapshot taken here is what creator draws as the base layer and what
                        // the cancel paths restore.
                        tempb = Bitmap.createBitmap(skinBitmap);
                        sclM.setVisibility(View.VISIBLE);
                        eyesstring = TextUtil.decode("");
                        hairstring = TextUtil.decode("");
                        hatstring = TextUtil.decode("");
                        jacketstring = TextUtil.decode("");
                        pantsstring = TextUtil.decode("");
                        skinstring = TextUtil.decode("");
                        sclF.setVisibility(View.GONE);
                        sclO.setVisibility(View.GONE);
                        beforeCreate();
                        updateRender();

                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(getResources().getString(R.string.warning))
                                .setMessage(getResources().getString(R.string.save_dialog))
                                .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Save keeps the layer names as they are and rebuilds from
                                        // them; Cancel resets them and clears isEdit first.
                                        skinBitmap = tempb;
                                        sclF.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        sclM.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        eyesstring = TextUtil.decode("");
                                        hairstring = TextUtil.decode("");
                                        hatstring = TextUtil.decode("");
                                        jacketstring = TextUtil.decode("");
                                        pantsstring = TextUtil.decode("");
                                        skinstring = TextUtil.decode("");
                                        glassesstring = TextUtil.decode("");
                                        isEdit = false;
                                        skinBitmap = tempb;
                                        sclF.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        sclM.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                    }
                }
            }
        });
        findViewById(R.id.brn_F).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();

                if (sclF.getVisibility() == View.GONE) {
                    if (sclM.getVisibility() != View.VISIBLE && sclO.getVisibility() != View.VISIBLE) {
                        type = TextUtil.decode("");
                        isEdit = false;
                        try {
                            // This handler checks for a null skin before copying it into tempb.
                            if (skinBitmap != null)
                                tempb = Bitmap.createBitmap(skinBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sclF.setVisibility(View.VISIBLE);
                        skinstring = TextUtil.decode("");
                        eyesstring = TextUtil.decode("");
                        hairstring = TextUtil.decode("");
                        hatstring = TextUtil.decode("");
                        jacketstring = TextUtil.decode("");
                        glassesstring = TextUtil.decode("");
                        pantsstring = TextUtil.decode("");
                        sclM.setVisibility(View.GONE);
                        sclO.setVisibility(View.GONE);
                        beforeCreate();
                        updateRender();
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(getResources().getString(R.string.warning))
                                .setMessage(getResources().getString(R.string.save_dialog))
                                .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        skinBitmap = tempb;
                                        sclM.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        sclF.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        skinstring = TextUtil.decode("");
                                        eyesstring = TextUtil.decode("");
                                        hairstring = TextUtil.decode("");
                                        hatstring = TextUtil.decode("");
                                        jacketstring = TextUtil.decode("");
                                        glassesstring = TextUtil.decode("");
                                        pantsstring = TextUtil.decode("");
                                        isEdit = false;
                                        skinBitmap = tempb;
                                        sclM.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        sclF.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                    }
                }
            }

        });
        findViewById(R.id.brn_O).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();

                // Non-subscribers get the subscribe popup instead of the panel.
                if (!mSubscribedToSpecial) {
                    showSubscribePopup();
                } else if (sclO.getVisibility() == View.GONE) {
                    if (sclM.getVisibility() != View.VISIBLE && sclF.getVisibility() != View.VISIBLE) {
                        type = TextUtil.decode("");
                        isEdit = false;
                        tempb = Bitmap.createBitmap(skinBitmap);
                        sclO.setVisibility(View.VISIBLE);
                        skinstring = TextUtil.decode("");
                        eyesstring = TextUtil.decode("");
                        hairstring = TextUtil.decode("");
                        hatstring = TextUtil.decode("");
                        jacketstring = TextUtil.decode("");
                        glassesstring = TextUtil.decode("");
                        pantsstring = TextUtil.decode("");
                        sclM.setVisibility(View.GONE);
                        sclF.setVisibility(View.GONE);
                        beforeCreate();
                        updateRender();
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(getResources().getString(R.string.warning))
                                .setMessage(getResources().getString(R.string.save_dialog))
                                .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        skinBitmap = tempb;
                                        sclM.setVisibility(View.GONE);
                                        sclF.setVisibility(View.GONE);
                                        sclO.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        skinstring = TextUtil.decode("");
                                        eyesstring = TextUtil.decode("");
                                        hairstring = TextUtil.decode("");
                                        hatstring = TextUtil.decode("");
                                        jacketstring = TextUtil.decode("");
                                        glassesstring = TextUtil.decode("");
                                        pantsstring = TextUtil.decode("");
                                        isEdit = false;
                                        skinBitmap = tempb;
                                        sclM.setVisibility(View.GONE);
                                        sclF.setVisibility(View.GONE);
                                        sclO.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                    }
                }
            }
        });
        findViewById(R.id.btn_popular).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                sclM.setVisibility(View.GONE);
                sclF.setVisibility(View.GONE);
                sclO.setVisibility(View.GONE);
                // Hides all panels and opens the pop character browser.
                buttonPopCharClicked();
            }
        });
        findViewById(R.id.btn_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                // Export needs the permission checked by checkMemoryPermission; without it only
                // the request is made, and the user has to press again after granting.
                if (checkMemoryPermission()) {
                    exportSkin();
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{TextUtil.decode("")}, 1);
                }
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                buttonShareClicked();
            }
        });
        findViewById(R.id.btn_share_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                // A non-cancelable dialog, so only its two buttons close it.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_sharecollecion);

                final TextView code = (TextView) dialog.findViewById(R.id.code);
                // The code is generated afresh each time the dialog opens, so its random
                // characters differ between openings.
                code.setText(getMyShareCode());
                Button sharecode = (Button) dialog.findViewById(R.id.sharecodebtn);
                sharecode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            Intent sharingIntent = new Intent(TextUtil.decode(""));
                            sharingIntent.setType(TextUtil.decode(""));
                            sharingIntent.putExtra(TextUtil.decode(""), getString(R.string.share_text) + code.getText().toString());
                            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_colletion_using)));
                        } catch (Exception e) {
                            ShowToast(MainActivity.this.getString(R.string.permission_text));
                            e.printStackTrace();
                        }
                    }
                });
                Button cancelbtn = (Button) dialog.findViewById(R.id.cancelbtn);
                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        findViewById(R.id.btn_additonal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                // A stored user id above 0 counts as logged in; a non-numeric id makes parseInt
                // throw.
                if (Integer.parseInt(mStore_pref.getUser().getId()) > 0) {
                    buymoreupload();
                } else {
                    ShowToast(TextUtil.decode(""));
                }
            }
        });
        findViewById(R.id.btn_skincollection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                minecraft();
            }
        });
        findViewById(R.id.btn_skincollection_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_importcollecion);

                final EditText code = (EditText) dialog.findViewById(R.id.code);
                Button sharecode = (Button) dialog.findViewById(R.id.sharecodebtn);
                sharecode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input keeps the dialog open with a toast; otherwise the trimmed
                        // code is posted by callImportCollection.
                        if (code.getText().toString().length() > 0) {
                            dialog.dismiss();
                            try {
                                callImportCollection(code.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ShowToast(TextUtil.decode(""));
                        }
                    }
                });
                Button cancelbtn = (Button) dialog.findViewById(R.id.cancelbtn);
                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.btn_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                aboutClicked();
            }
        });


    }


	/**
	 * Handles the editor (1) and file picker (1256) results, then offers every result to the
	 * billing helper, which consumes only its own purchase results.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(app.text.textutil.decode(""), app.text.textutil.decode("")
				+ requestCode + app.text.textutil.decode("") + resultCode + app.text.textutil.decode("") + data);

		switch (requestCode) {
		case 1:
			// The edited bitmap comes back through MyApplication; isEdit makes initScene use it,
			// and the renderer is paused and resumed to rebuild the model.
			if (resultCode == RESULT_OK) {
				isEdit = true;
				skinBitmap = myApplication.getmTmp();
				super.onPause();
				_glSurfaceView.onPause();
				super.onResume();
				_glSurfaceView.onResume();
			}
			if (resultCode == RESULT_CANCELED) {

				// A cancelled edit drops back to the type-based source.
				isEdit = false;
			}
			break;
		case 1256:
			if (resultCode == RESULT_OK) {
				// data is read only after a successful pick.
				Uri uri = data.getData();
				File mFile = FileUtils.getFile(MainActivity.this, uri);

				if (mFile != null) {
					// Glide decodes the chosen file asynchronously with a 64x64 target; only a
					// result exactly 64 by 64 is accepted as the new edited skin.
					Glide.with(this).load(mFile).asBitmap().into(new SimpleTarget<Bitmap>(64, 64) {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

							// only 64x64 skins are accepted
							if (resource.getWidth() == 64 && resource.getHeight() == 64) {
								isEdit = true;
								myApplication.setmTmp(resource);
								skinBitmap = myApplication.getmTmp();
								updateRender();


							} else {
								ShowToast(app.text.textutil.decode(""));

							}
						}

					});

				} else {

					// FileUtils returned no file for the picked uri.
					ShowToast(app.text.textutil.decode(""));
				}
			}

			break;
		default:
			break;
		}

		// Pass on the activity result to the helper for handling
		if (mHelper == null)
			return;
		// When mHelper is already null the method returns before super.onActivityResult is
		// reached.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(app.text.textutil.decode(""), app.text.textutil.decode(""));
		}

	}

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		// the payload is not checked; every purchase is accepted
		return true;
	}
  
	/**
	 * Disposes the billing helper and clears the field, which the billing listeners check before
	 * acting.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(app.text.textutil.decode(""), app.text.textutil.decode(""));
		if (mHelper != null)
			try {
				mHelper.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		mHelper = null;
	}

	/**
	 * Logs the message as an error and shows it in an alert.
	 */
	void complain(String message) {
		Log.e(app.text.textutil.decode(""), app.text.textutil.decode("")
				+ message);
		alert(app.text.textutil.decode("") + message);
	}

	/**
	 * Builds a dialog with one neutral button; any exception while building or showing it is
	 * printed instead of thrown.
	 */
	void alert(String message) {
		try {
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			bld.setMessage(message);
			bld.setNeutralButton(app.text.textutil.decode(""), null);
			Log.d(app.text.textutil.decode(""), app.text.textutil.decode("")
					+ message);
			bld.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	/**
	 * Shows a full-width popup with a transparent window background, then gives its two buttons
	 * the asset font; downloadQuizClicked and closeFirstPopupClicked dismiss it.
	 */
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
				app.text.textutil.decode(""));
		download.setTypeface(tf);
		close.setTypeface(tf);
		

	}

	/**
	 * Tries the first intent and, if no activity handles it, starts the second; both paths dismiss
	 * firstpopup, which must already have been created by showFirstPopup.
	 */
	public void downloadQuizClicked(View v) {
		app.text.textutil.decode("");
		try {
			startActivity(new Intent(app.text.textutil.decode(""), Uri.parse(app.text.textutil.decode(""))));
			firstpopup.dismiss();
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(app.text.textutil.decode(""), Uri.parse(app.text.textutil.decode(""))));
			firstpopup.dismiss();
		}
	}

	public void closeFirstPopupClicked(View v) {
		firstpopup.dismiss();
	}

	/**
	 * Alerts when subscriptions are unsupported; otherwise starts the flow with request code
	 * 10001, whose result reaches mPurchaseFinishedListener through onActivityResult.
	 */
	public void subscribeBuyClick(View v) {
		if (!mHelper.subscriptionsSupported()) {
			complain(app.text.textutil.decode(""));

		} else {
			String payload = app.text.textutil.decode("");
			Log.d(app.text.textutil.decode(""), app.text.textutil.decode(""));
			mHelper.launchPurchaseFlow(this, app.text.textutil.decode(""), app.text.textutil.decode(""),
					10001, mPurchaseFinishedListener, payload);
		}
	}
	

	public void subscribeClose(View v) {
		popcatdialog.dismiss();
	}

	/**
	 * A bottom-left popup with no dimming and FLAG_NOT_TOUCH_MODAL, so touches outside it still
	 * reach the activity.
	 */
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
		popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		popcatdialog.show();

	}


	/**
	 * Counts toward the interstitial, then shows the popup to non-subscribers and an alert to
	 * subscribers.
	 */
	public void subscribeClicked(View arg0) {
		displayInterstitial();
		if (!mSubscribedToSpecial) {
			showSubscribePopup();
		} else {
			complain(app.text.textutil.decode(""));

		}

	}

	/**
	 * Starts the extra-upload purchase with request code 10002 unless it is already owned, in
	 * which case only an alert appears.
	 */
	public void buymoreupload() {
		displayInterstitial();
		if (!isMoreUpload) {
			if (!mHelper.subscriptionsSupported()) {
				complain(app.text.textutil.decode(""));

			} else {
				String payload = app.text.textutil.decode("");
				Log.d(app.text.textutil.decode(""), app.text.textutil.decode(""));
				mHelper.launchPurchaseFlow(this, app.text.textutil.decode(""), app.text.textutil.decode(""),
						10002, mPurchaseFinishedListener, payload);
			}
		} else {
			complain(app.text.textutil.decode(""));
		}
	}

	/**
	 * Chooses skinBitmap from type: the combined layers for one decoded value, otherwise the
	 * catalog asset named by skinname. When the combined branch is taken creator must already have
	 * run, which is why callers call beforeCreate first.
	 */
	public void updateRender() {

		if (type.equals(app.text.textutil.decode(""))) {
			skinBitmap = combined;

		} else {
			skinBitmap = getBitmapFromAsset(
					MainActivity.this,
					app.text.textutil.decode("") + skinname + app.text.textutil.decode(""));
		}

		// restart the renderer so the new skin is picked up
		super.onPause();
		_glSurfaceView.onPause();

		super.onResume();
		_glSurfaceView.onResume();
	}


	public void beforeCreate() {

		creator();
	} 


	/**
	 * Loads the seven layer assets and paints them onto a fresh transparent 64x64 ARGB_8888 canvas
	 * in a fixed order, base, eyes, jacket, hair, pants, glasses, hat, so each later layer covers
	 * earlier ones where it is opaque.
	 */
	public void creator(){
		skin 	= getBitmapFromAsset(this, textutil.decode("")+skinstring+textutil.decode(""));
		eyes 	= getBitmapFromAsset(this, textutil.decode("")+eyesstring+textutil.decode(""));
		jacket 	= getBitmapFromAsset(this, textutil.decode("")+jacketstring+textutil.decode(""));
		hair 	= getBitmapFromAsset(this, textutil.decode("")+hairstring+textutil.decode(""));
		pants 	= getBitmapFromAsset(this, textutil.decode("")+pantsstring+textutil.decode(""));
		glasses = getBitmapFromAsset(this, textutil.decode("")+glassesstring+textutil.decode(""));
		hat 	= getBitmapFromAsset(this, textutil.decode("")+hatstring+textutil.decode(""));


		combined = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(combined);

		// The base is the skin asset unless skinstring equals a decoded constant, in which case
		// the tempb snapshot is used.
		if(!skinstring.equalsIgnoreCase(textutil.decode(""))){
			comboImage.drawBitmap(skin, 0f, 0f, null);
		}

		else{
			comboImage.drawBitmap(tempb, 0f, 0f, null);
		}

		// Overlays are drawn in separate try blocks, so a missing (null) layer throws inside its
		// own block and is skipped.
		try {
			comboImage.drawBitmap(eyes, 0f, 0f, null);} catch (Exception e) {e.printStackTrace();}
		try {
			comboImage.drawBitmap(jacket, 0f, 0f, null);} catch (Exception e) {e.printStackTrace();}
		try {
			comboImage.drawBitmap(hair, 0f, 0f, null);} catch (Exception e) {e.printStackTrace();}
		try {
			comboImage.drawBitmap(pants, 0f, 0f, null);} catch (Exception e) {e.printStackTrace();}
		try {
			comboImage.drawBitmap(glasses, 0f, 0f, null);} catch (Exception e) {e.printStackTrace();}
		try {
			comboImage.drawBitmap(hat, 0f, 0f, null);} catch (Exception e) {e.printStackTrace();}


		// The composite becomes the displayed skin at once; updateRender picks it again when type
		// selects the combined branch.
		skinBitmap = combined;

	}


	/**
	 * Writes the current skin to a time-stamped file under external storage and opens the export
	 * overlay for it: a catalog skin is copied byte for byte from its asset, while the combined or
	 * edited skin is compressed from skinBitmap as PNG.
	 */
	public void exportSkin(){
		if(type.equals(textutil.decode("")) && !isEdit){
			try {
				AssetManager assetManager = getAssets();
				InputStream is = assetManager.open(textutil.decode("")+skinname+textutil.decode(""));
				File wallpaperDirectory = new File(Environment.getExternalStorageDirectory().getPath()+textutil.decode(""));
				// mkdirs creates the target directory when needed; its result is not checked.
				wallpaperDirectory.mkdirs();
				File out = new File(Environment.getExternalStorageDirectory() + textutil.decode(""),
						textutil.decode("")+(System.currentTimeMillis() / 1000)+textutil.decode(""));
				byte[] buffer = new byte[1024];
				FileOutputStream fos = new FileOutputStream(out);
				int read;
				// read returns -1 at the end of the asset, which ends the loop; each chunk is at
				// most 1024 bytes.
				while ((read = is.read(buffer, 0, 1024)) >= 0) {    
					fos.write(buffer, 0, read);
				}
				fos.flush();
				fos.close();
				// The media scanner is asked to index the file; the completion callback does
				// nothing.
				MediaScannerConnection.scanFile(this, new String[] { out.getAbsolutePath() }, null, new OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String path, Uri uri) {


					}

				});
				is.close();
				selectImageorfile(out);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(type.equals(textutil.decode("")) && !isEdit){
			String root = Environment.getExternalStorageDirectory().toString();  
			File myDir = new File(root + textutil.decode("")); 
			myDir.mkdirs();
			String fname = textutil.decode("") + (System.currentTimeMillis() / 1000) + textutil.decode(""); 
			File file = new File (myDir, fname); 
			// Any older file of the same name is removed first.
			if (file.exists ())
				file.delete (); 
			try {
				FileOutputStream out = new FileOutputStream(file); 
				// PNG is lossless, so the quality argument 100 does not change the output.
				skinBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
				MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, null, new OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String path, Uri uri) {



					}
				});
			} 
			catch (Exception e) { 
				e.printStackTrace();
			}
			selectImageorfile(file);
		}
		// Edited skins are written the same way, from skinBitmap.
		if(isEdit){
			String root = Environment.getExternalStorageDirectory().toString();  
			File myDir = new File(root + textutil.decode("")); 
			myDir.mkdirs();
			String fname = textutil.decode("") + (System.currentTimeMillis() / 1000) + textutil.decode(""); 
			File file = new File (myDir, fname); 
			if (file.exists ())
				file.delete (); 
			try {
				FileOutputStream out = new FileOutputStream(file); 
				skinBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
				MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, null, new OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String path, Uri uri) {



					}
				});
			} 
			catch (Exception e) { 
				e.printStackTrace();
			}
			selectImageorfile(file);
		}
		// The toast and the interstitial count run whichever branch ran, including none.
		Toast.makeText(this, textutil.decode(""), Toast.LENGTH_LONG).show();
		displayInterstitial();
		
		// From API 19 the broadcast names the Pictures directory; older versions broadcast for the
		// storage root. The action and scheme strings are decoded constants.
		if (Build.VERSION.SDK_INT >= 19){
            Intent mediaScanIntent = new Intent(textutil.decode(""));
            Uri contentUri = Uri.fromFile(new File(textutil.decode("") + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
        	sendBroadcast(new Intent(textutil.decode(""),
                    Uri.parse(textutil.decode("") + Environment.getExternalStorageDirectory())));
        }
	}

	/**
	 * Shows the export overlay bound to the written file.
	 */
	private void selectImageorfile(File file) {
		ExportDialog(file);
	}
	
	//Select skin
	
			public void skinClick(View view){
				displayInterstitial();
				// Each of these handlers stores a drawable name prefix in Constants.tempDrawable;
				// showCategories maps it to a counter and shows the drawable named by prefix plus
				// counter.
				Constants.tempDrawable = textutil.decode("");
				showCategories();
			}

			public void girlSkinClick(View view){
				displayInterstitial();
				Constants.tempDrawable = textutil.decode("");
				showCategories();
			}
			
			public void otherSkinClick(View view){
				displayInterstitial();
				Constants.tempDrawable = textutil.decode("");
				showCategories();
			}

			//Select eyes

			public void eyesClick(View view){
				displayInterstitial();
				Constants.tempDrawable = textutil.decode("");
				showCategories();
			}

			public void girlEyesClick(View view){
				displayInterstitial();
				Constants.tempDrawable = textutil.decode("");
				showCategories();
			}

			public void otherEyesClick(View view){
				displayInterstitial();
				Constants.tempDrawable = textutil.decode("");
				showCategories();
			}

			//Select glasses

			public void glassesClick(View view){
				displayInterstitial();
				// Glasses have their own dialog instead of the category dialog.
				showGlasses();
			}


			//Select hats
			public void hatClick(View view){
				displayInterstitial();
				Constants.tempDrawable = textutil.decode("");
				showCategories();
			}
			public void girlHatClick(View view){
				displayInterstitial();
				Constants.tempDrawable = textutil.decode("");
				showCategories();
			}
			public void specialHatClick(View view){
				displayInterstitial();
				Constants.tempDrawable = textutil.decode("");
				// Special hats use their own dialog and the special hat counter.
				showSpecialHat();
			}


			//Show glasses dialog

			@SuppressLint("")
			public void showGlasses(){
				// A non-modal bottom-left dialog with a transparent background; its label shows
				// the current and maximum glasses numbers.
				popcatdialog = new Dialog(this);
				popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
				popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
				View dialogView = View.inflate(context, R.layout.create_glasses, null);
				popcatdialog.setContentView(dialogView);
				popcatdialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				popcatdialog.getWindow().setGravity(Gravity.BOTTOM|Gravity.START);
				popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
				popcatdialog.show();
				text1 = (TextView) popcatdialog.findViewById(R.id.textView1);
				Typeface tf = Typeface.createFromAsset(getAssets(), textutil.decode(""));
				text1.setTypeface(tf);
				text1.setText(textutil.decode("")+Constants.nextglassesnumber+textutil.decode("")+Constants.maxglassesnumber);
				image1 = (ImageView)popcatdialog.findViewById(R.id.imageView1);
			}

			public void emptyGlassesClick(View view){
				displayInterstitial();
				// Sets the glasses layer name to a decoded constant and rebuilds the model.
				glassesstring= textutil.decode("");
				beforeCreate();
				updateRender();
			}

			
			public void glassesDialogClose(View view){
				popcatdialog.dismiss();
			}

			//Next glasses button 
			@SuppressLint({ "NewApi", "" })
			public void nextGlassesButtonPressed(View view){
				// Steps forward with wrap-around: below the maximum it increments, at the maximum
				// it returns to 1; with a maximum of 10, 10 goes to 1.
				if(Constants.nextglassesnumber < Constants.maxglassesnumber){
					Constants.nextglassesnumber++;
				}
				else{
					Constants.nextglassesnumber = 1;
				}
				textViewglasses.setText(textutil.decode("")+Constants.nextglassesnumber+textutil.decode("")+Constants.maxglassesnumber);
				textViewglassesg.setText(textutil.decode("")+Constants.nextglassesnumber+textutil.decode("")+Constants.maxglassesnumber);
				Resources dx = getResources();
				String mDrawableName = textutil.decode("")+Constants.nextglassesnumber;
				// The drawable is looked up by name at run time; getIdentifier returns 0 for an
				// unknown name, and getDrawable then throws Resources.NotFoundException.
				int resID = dx.getIdentifier(mDrawableName , textutil.decode(""), getPackageName());
				// API 21 and later pass the theme to getDrawable.
				if( Build.VERSION.SDK_INT >= 21 ){
					drawable = dx.getDrawable(resID , context.getTheme() );
				} else{
					drawable = dx.getDrawable(resID);
				}
				imageViewglasses.setImageDrawable(drawable);
				imageViewglassesg.setImageDrawable(drawable);
				// The glasses layer name carries the same number as the preview, so the rendered
				// model matches it.
				glassesstring = textutil.decode("")+Constants.nextglassesnumber;
				beforeCreate();
				updateRender();
			}

			//Back glasses button 
			@SuppressLint({ "NewApi", "" })
			public void backGlassesButtonPressed(View view){
				// Steps back with wrap-around: 1 goes to the maximum.
				if(Constants.nextglassesnumber > 1){
					Constants.nextglassesnumber--;
				}
				else{
					Constants.nextglassesnumber = Constants.maxglassesnumber;
				}
				textViewglasses.setText(textutil.decode("")+Constants.nextglassesnumber+textutil.decode("")+Constants.maxglassesnumber);
				textViewglassesg.setText(textutil.decode("")+Constants.nextglassesnumber+textutil.decode("")+Constants.maxglassesnumber);
				textViewglasses.setText(textutil.decode("")+Constants.nextglassesnumber+textutil.decode("")+Constants.maxglassesnumber);
				textViewglassesg.setText(textutil.decode("")+Constants.nextglassesnumber+textutil.decode("")+Constants.maxglassesnumber);
				Resources dx = getResources();
				String mDrawableName = textutil.decode("")+Constants.nextglassesnumber;
				int resID = dx.getIdentifier(mDrawableName , textutil.decode(""), getPackageName());
				if( Build.VERSION.SDK_INT >= 21 ){
					drawable = dx.getDrawable(resID , context.getTheme() );
				} else{
					drawable = dx.getDrawable(resID);
				}
				imageViewglasses.setImageDrawable(drawable);
				imageViewglassesg.setImageDrawable(drawable);
				glassesstring = textutil.decode("")+Constants.nextglassesnumber;
				beforeCreate();
				updateRender();
			}

			@SuppressLint("")
			public void showSpecialHat(){
				popcatdialog = new Dialog(this);
				popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
				popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
				View dialogView = View.inflate(context, R.layout.create_special_hats, null);
				popcatdialog.setContentView(dialogView);
				popcatdialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				popcatdialog.getWindow().setGravity(Gravity.BOTTOM|Gravity.START);
				popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
				popcatdialog.show();
				text1 = (TextView) popcatdialog.findViewById(R.id.textView1);
				Typeface tf = Typeface.createFromAsset(getAssets(), textutil.decode(""));
				text1.setTypeface(tf);
				text1.setText(textutil.decode("")+Constants.nextspecialhatnumber+textutil.decode("")+Constants.maxspecialhatnumber);
				image1 = (ImageView)popcatdialog.findViewById(R.id.imageView1);
			}

    // HATS

    @SuppressLint({ "NewApi", "" })
    public void nextSpecialHatButtonPressed(View v){
        // Same wrap-around as the glasses buttons, applied to the special hat counter.
        if(Constants.nextspecialhatnumber < Constants.maxspecialhatnumber){
            Constants.nextspecialhatnumber = Constants.nextspecialhatnumber + 1;
        } else{
            Constants.nextspecialhatnumber = 1;
        }

        textViewhats.setText(StringDecoder.decode("") + Constants.nextspecialhatnumber + StringDecoder.decode("") + Constants.maxspecialhatnumber);

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialhatnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewhats.setImageDrawable(drawable);

        // The hat layer now names the special hat asset with this number.
        hatstring = StringDecoder.decode("") + Constants.nextspecialhatnumber;

        beforeCreate();
        updateRender();
    }

    @SuppressLint({ "NewApi", "" })
    public void backSpecialHatButtonPressed(View v){
        if(Constants.nextspecialhatnumber > 1){
            Constants.nextspecialhatnumber = Constants.nextspecialhatnumber - 1;
        } else{
            Constants.nextspecialhatnumber = Constants.maxspecialhatnumber;
        }

        textViewhats.setText(StringDecoder.decode("") + Constants.nextspecialhatnumber + StringDecoder.decode("") + Constants.maxspecialhatnumber);

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialhatnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewhats.setImageDrawable(drawable);

        hatstring = StringDecoder.decode("") + Constants.nextspecialhatnumber;

        beforeCreate();
        updateRender();
    }

    // HAIR

    public void hairClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void girlHairClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void specialHairClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        // Special hair uses its own dialog, which also shows a name from PopChar.
        showSpecialHair();
    }

    @SuppressLint({ "NewApi", "" })
    public void showSpecialHair() {
        popcatdialog = new Dialog(this);
        popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
        popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context,R.layout.create_special_hair, null);

        popcatdialog.setContentView(view);

        popcatdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popcatdialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
        popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        popcatdialog.show();

        // The shared index is set to the hair counter before PopChar.findSpecialName is called,
        // and PopChar.character_name is read after it for the second label.
        Constants.nextspecialnumber = Constants.nextspecialhairnumber;

        text1 = popcatdialog.findViewById(R.id.textView1);
        text2 = popcatdialog.findViewById(R.id.textView2);

        Typeface tf = Typeface.createFromAsset(getAssets(),StringDecoder.decode(""));

        text1.setTypeface(tf);
        text2.setTypeface(tf);

                                    PopChar.findSpecialName();

        text1.setText(StringDecoder.decode("") + Constants.nextspecialhairnumber + StringDecoder.decode("") + Constants.maxspecialhairnumber);
        text2.setText(StringDecoder.decode("") + PopChar.character_name);

        image1 = popcatdialog.findViewById(R.id.imageView1);

        Resources res1 = getResources();
        String mDrawableName1 = StringDecoder.decode("") + Constants.nextspecialhairnumber;
        int resID1 = res1.getIdentifier(mDrawableName1 , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res1.getDrawable(resID1, context.getTheme());
        }
        else{
            drawable = res1.getDrawable(resID1);
        }
        image1.setImageDrawable(drawable);
    }

    @SuppressLint({ "NewApi", "" })
    public void nextSpecialHairButtonPressed(View v){
        if(Constants.nextspecialhairnumber < Constants.maxspecialhairnumber){
            Constants.nextspecialhairnumber = Constants.nextspecialhairnumber + 1;
        } else{
            Constants.nextspecialhairnumber = 1;
        }

        // The counter label here is textViewfaces, the same view the back handler updates for this
        // counter.
        textViewfaces.setText(StringDecoder.decode("") + Constants.nextspecialhairnumber + StringDecoder.decode("") + Constants.maxspecialhairnumber);

        // The shared index is refreshed before findSpecialName so the name follows the new number.
        Constants.nextspecialnumber = Constants.nextspecialhairnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialhairnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewfaces.setImageDrawable(drawable);

        hairstring = StringDecoder.decode("") + Constants.nextspecialhairnumber;

        beforeCreate();
        updateRender();
    }

    @SuppressLint({ "NewApi", "" })
    public void backSpecialHairButtonPressed(View v){
        if(Constants.nextspecialhairnumber > 1){
            // Steps back with wrap-around from 1 to maxspecialhairnumber.
            Constants.nextspecialhairnumber = Constants.nextspecialhairnumber - 1;
        } else{
            Constants.nextspecialhairnumber = Constants.maxspecialhairnumber;
        }

        textViewfaces.setText(StringDecoder.decode("") + Constants.nextspecialhairnumber + StringDecoder.decode("") + Constants.maxspecialhairnumber);

        Constants.nextspecialnumber = Constants.nextspecialhairnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialhairnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewfaces.setImageDrawable(drawable);

        hairstring = StringDecoder.decode("") + Constants.nextspecialhairnumber;

        beforeCreate();
        updateRender();
    }

    // JACKETS

    public void jacketClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void girlJacketClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void specialJacketClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showSpecialJacket();
    }

    @SuppressLint({ "NewApi", "" })
    public void showSpecialJacket() {
        popcatdialog = new Dialog(this);
        popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
        popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context,R.layout.create_special_jacket, null);

        popcatdialog.setContentView(view);

        popcatdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popcatdialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
        popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        popcatdialog.show();

        // Same setup as the special hair dialog, using the jacket counter.
        Constants.nextspecialnumber = Constants.nextspecialjacketnumber;

        text1 = popcatdialog.findViewById(R.id.textView1);
        text2 = popcatdialog.findViewById(R.id.textView2);

        Typeface tf = Typeface.createFromAsset(getAssets(),StringDecoder.decode(""));

        text1.setTypeface(tf);
        text2.setTypeface(tf);

                                    PopChar.findSpecialName();

        text1.setText(StringDecoder.decode("") + Constants.nextspecialjacketnumber + StringDecoder.decode("") + Constants.maxspecialjacketnumber);
        text2.setText(StringDecoder.decode("") + PopChar.character_name);

        image1 = popcatdialog.findViewById(R.id.imageView1);

        Resources res2 = getResources();
        String mDrawableName2 = StringDecoder.decode("") + Constants.nextspecialjacketnumber;
        int resID2 = res2.getIdentifier(mDrawableName2 , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res2.getDrawable(resID2, context.getTheme());
        }
        else{
            drawable = res2.getDrawable(resID2);
        }
        image1.setImageDrawable(drawable);
    }

    @SuppressLint({ "NewApi", "" })
    public void nextSpecialJacketButtonPressed(View v){
        // Same wrap-around and name lookup as the hair buttons, applied to the special jacket
        // counter.
        if(Constants.nextspecialjacketnumber < Constants.maxspecialjacketnumber){
            Constants.nextspecialjacketnumber = Constants.nextspecialjacketnumber + 1;
        } else{
            Constants.nextspecialjacketnumber = 1;
        }

        textViewjackets.setText(StringDecoder.decode("") + Constants.nextspecialjacketnumber + StringDecoder.decode("") + Constants.maxspecialjacketnumber);

        Constants.nextspecialnumber = Constants.nextspecialjacketnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialjacketnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewjackets.setImageDrawable(drawable);

        jacketstring = StringDecoder.decode("") + Constants.nextspecialjacketnumber;

        beforeCreate();
        updateRender();
    }

    @SuppressLint({ "NewApi", "" })
    public void backSpecialJacketButtonPressed(View v){
        if(Constants.nextspecialjacketnumber > 1){
            Constants.nextspecialjacketnumber = Constants.nextspecialjacketnumber - 1;
        } else{
            Constants.nextspecialjacketnumber = Constants.maxspecialjacketnumber;
        }

        textViewjackets.setText(StringDecoder.decode("") + Constants.nextspecialjacketnumber + StringDecoder.decode("") + Constants.maxspecialjacketnumber);

        Constants.nextspecialnumber = Constants.nextspecialjacketnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialjacketnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewjackets.setImageDrawable(drawable);

        jacketstring = StringDecoder.decode("") + Constants.nextspecialjacketnumber;

        beforeCreate();
        updateRender();
    }

    // PANTS

    public void pantsClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void girlPantsClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showCategories();
    }

    public void specialPantsClick(View v) {
        displayInterstitial();
        Constants.tempDrawable = StringDecoder.decode("");
        showSpecialPants();
    }

    @SuppressLint({ "NewApi", "" })
    public void showSpecialPants() {
        popcatdialog = new Dialog(this);
        popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
        popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context,R.layout.create_special_pants, null);

        popcatdialog.setContentView(view);

        popcatdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popcatdialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
        popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        popcatdialog.show();

        // Same setup as the special hair dialog, using the pants counter.
        Constants.nextspecialnumber = Constants.nextspecialpantsnumber;

        text1 =  popcatdialog.findViewById(R.id.textView1);
        text2 =  popcatdialog.findViewById(R.id.textView2);

        Typeface tf = Typeface.createFromAsset(getAssets(),StringDecoder.decode(""));

        text1.setTypeface(tf);
        text2.setTypeface(tf);

                                    PopChar.findSpecialName();

        text1.setText(StringDecoder.decode("") + Constants.nextspecialpantsnumber + StringDecoder.decode("") + Constants.maxspecialpantsnumber);
        text2.setText(StringDecoder.decode("") + PopChar.character_name);

        image1 =  popcatdialog.findViewById(R.id.imageView1);

        Resources res3 = getResources();
        String mDrawableName3 = StringDecoder.decode("") + Constants.nextspecialpantsnumber;
        int resID3 = res3.getIdentifier(mDrawableName3 , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res3.getDrawable(resID3, context.getTheme());
        }
        else{
            drawable = res3.getDrawable(resID3);
        }
        image1.setImageDrawable(drawable);
    }

    @SuppressLint({ "NewApi", "" })
    public void nextSpecialPantsButtonPressed(View v){
        // Same wrap-around and name lookup, applied to the special pants counter.
        if(Constants.nextspecialpantsnumber < Constants.maxspecialpantsnumber){
            Constants.nextspecialpantsnumber = Constants.nextspecialpantsnumber + 1;
        } else{
            Constants.nextspecialpantsnumber = 1;
        }

        textViewpantss.setText(StringDecoder.decode("") + Constants.nextspecialpantsnumber + StringDecoder.decode("") + Constants.maxspecialpantsnumber);

        Constants.nextspecialnumber = Constants.nextspecialpantsnumber;
        PopChar.findSpecialName();

        Resources res = getResources();
        String mDrawableName = StringDecoder.decode("") + Constants.nextspecialpantsnumber;
        int resID = res.getIdentifier(mDrawableName , StringDecoder.decode(""), getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = res.getDrawable(resID, context.getTheme());
        }
        else{
            drawable = res.getDrawable(resID);
        }
        imageViewpantss.setImageDrawable(drawable);

        pantsstring = StringDecoder.decode("") + Constants.nextspecialpantsnumber;

        beforeCreate();
        updateRender();
    }

	@SuppressLint({ "NewApi", "" })
	public void backSpecialPantsButtonPressed(View view){
		// Same wrap-around as the other back buttons: 1 goes to maxspecialpantsnumber.
		if(Constants.nextspecialpantsnumber>1)
			Constants.nextspecialpantsnumber--;
		else
			Constants.nextspecialpantsnumber = Constants.maxspecialpantsnumber;
		textViewpantss.setText(TextUtil.decode("")+ Constants.nextspecialpantsnumber+TextUtil.decode("")+Constants.maxspecialpantsnumber);
		Constants.nextspecialnumber = Constants.nextspecialpantsnumber;
		PopChar.findSpecialName();
		Resources res = getResources();
		String mDrawableName = TextUtil.decode("")+ Constants.nextspecialpantsnumber;
		int resID = res.getIdentifier(mDrawableName , TextUtil.decode(""), getPackageName());
		if (android.os.Build.VERSION.SDK_INT >= 21) {
	        drawable = res.getDrawable(resID, context.getTheme() );
	    }
	    else {
	        drawable = res.getDrawable(resID);
	    }
		imageViewpantss.setImageDrawable(drawable);
		pantsstring = TextUtil.decode("")+ Constants.nextspecialpantsnumber;

		beforeCreate();

		updateRender();
	}

	public void otherClick(View view)
	{
		
		displayInterstitial();
		showOtherCreate();
	}
	public void showOtherCreate(){
		// Shows the other character menu as a non-modal bottom dialog; popchardialog now refers to
		// it.
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_other_main, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();
		
	}

	public void specialClick(View view)
	{
		
		displayInterstitial();
		// Opens the special menu only for non-subscribers; subscribers get nothing beyond the
		// interstitial count.
		if(mSubscribedToSpecial==false)
		showSpecialCreate();
	}

	
	public void showSpecialCreate(){
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_special_main, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();

	}

	public void showGirlCreate(){
		// Same bottom non-modal layout as the other menus, with the girl menu layout.
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_girl_main, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();

	}
	
	public void girlClick(View view) {

		displayInterstitial();
		showGirlCreate();
	}
	public void boyClick(View view) {

		displayInterstitial();
		showCreate();
	}
	public void showCreate(){
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_main, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();

	}
	public void showCreateStart(){
		// Kept in its own field so popStartDialogClose can dismiss it while other dialogs use
		// popchardialog.
		popcharstartdialog = new Dialog(this);
		popcharstartdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popcharstartdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popcharstartdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.create_start, null);
		popcharstartdialog.setContentView(dialogView);
		popcharstartdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popcharstartdialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popcharstartdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popcharstartdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popcharstartdialog.show();

	}
	public void popStartDialogClose(View view) {
		
		popcharstartdialog.dismiss();
	}
	public void buttonCreateClicked() {

		displayInterstitial();
		// Sets type and clears isEdit before opening the start dialog, so later renders use the
		// type-based source.
		type = TextUtil.decode("");
		isEdit = false;
		showCreateStart();
	}
	public void buttonPopCharClicked() {

		// Sets type to a decoded constant and clears isEdit before opening the browser;
		// updateRender then loads the asset named by skinname unless that constant selects the
		// combined branch.
		type = TextUtil.decode("");
		isEdit = false;
		showPopChar();
		displayInterstitial();
	}
	@SuppressLint("")
	public void showPopChar() {
		popchardialog = new Dialog(this);
		popchardialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popchardialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popchardialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.dialog_popchar, null);
		popchardialog.setContentView(dialogView);
		popchardialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popchardialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popchardialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popchardialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popchardialog.show();
		// The three labels are kept in text1 to text3 so the next and back buttons can refresh
		// them.
		text1 = (TextView)popchardialog.findViewById(R.id.textView1);
		text2 = (TextView)popchardialog.findViewById(R.id.textView2);
		text3 = (TextView)popchardialog.findViewById(R.id.textView3);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), TextUtil.decode(""));
		text1.setTypeface(tf);
		text2.setTypeface(tf);
		text3.setTypeface(tf);
		text1.setText(TextUtil.decode("")+ Constants.nextpopnumber+TextUtil.decode("")+Constants.maxpopnumber);
		text2.setText(TextUtil.decode("")+PopChar.character_name);
		text3.setText(TextUtil.decode("")+PopChar.character_category);
		 
	}
	@SuppressLint({ "NewApi", "" })
	public void nextPopButtonPressed(View view){
		displayInterstitial();
		// Wraps like the other counters; the new number then selects the name and category and
		// forms skinname, so updateRender can load that asset.
		if(Constants.nextpopnumber < Constants.maxpopnumber)
			Constants.nextpopnumber++;
		else
			Constants.nextpopnumber = 1;
		PopChar.findName();
		PopChar.findCategory();
		text1.setText(TextUtil.decode("")+ Constants.nextpopnumber+TextUtil.decode("")+Constants.maxpopnumber);
		text2.setText(TextUtil.decode("")+PopChar.character_name);
		text3.setText(TextUtil.decode("")+PopChar.character_category);
		skinname = TextUtil.decode("")+ Constants.nextpopnumber;
		updateRender();
	}

	@SuppressLint({ "NewApi", "" })
	public void backPopButtonPressed(View view){
		displayInterstitial();
		// Steps back with wrap-around from 1 to maxpopnumber.
		if(Constants.nextpopnumber > 1)
			Constants.nextpopnumber--;
		else
			Constants.nextpopnumber = Constants.maxpopnumber;
		PopChar.findName();
		PopChar.findCategory();
		text1.setText(TextUtil.decode("")+ Constants.nextpopnumber+TextUtil.decode("")+Constants.maxpopnumber);
		text2.setText(TextUtil.decode("")+PopChar.character_name);
		text3.setText(TextUtil.decode("")+PopChar.character_category);
		skinname = TextUtil.decode("")+ Constants.nextpopnumber;
		updateRender();
	}
	public void popDialogClose(View view) {
		// Closing the browser also exports the current skin, asking for the permission if it is
		// missing.
		popchardialog.dismiss();
		if(checkMemoryPermission()){
			exportSkin();
		}
		else{
			ActivityCompat.requestPermissions(this,new String[]{TextUtil.decode("")}, 1);
		}
	}
	

	/**
	 * Shows the category dialog for the prefix in Constants.tempDrawable: the prefix selects a
	 * counter, that counter is copied to Constants.tempNumber and shown in a label, and prefix
	 * plus number names the preview drawable.
	 */
	@SuppressLint("")
	public void showCategories(){
		popcatdialog = new Dialog(this);
		popcatdialog.getWindow().getAttributes().windowAnimations = R.style.StartDialogAnimation;
		popcatdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		popcatdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(context, R.layout.activity_create, null);
		popcatdialog.setContentView(dialogView);
		popcatdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popcatdialog.getWindow().setGravity(Gravity.START|Gravity.BOTTOM);
		popcatdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popcatdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		popcatdialog.show();
		text1 = (TextView)popcatdialog.findViewById(R.id.textView1);
		Typeface tf = Typeface.createFromAsset(getAssets(), TextUtil.decode(""));
		text1.setTypeface(tf);

		
		image1 = (ImageView) popcatdialog.findViewById(R.id.imageView1);
		String tempDrawable = Constants.tempDrawable;
		// match the drawable prefix by hash first, then by value
		int caseIndex;
		// A string switch in hash form: hashCode narrows the case and equals confirms it, so a
		// colliding but different prefix still gets -1.
		switch (tempDrawable.hashCode()) {
		case -1194544650:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 8;
				break;
			}
			caseIndex = -1;
			break;
		case -1193754505:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 10;
				break;
			}
			caseIndex = -1;
			break;
		case -699940867:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 2;
				break;
			}
			caseIndex = -1;
			break;
		case -223397056:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 0;
				break;
			}
			caseIndex = -1;
			break;
		case -223330624:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 1;
				break;
			}
			caseIndex = -1;
			break;
		case -222993317:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 5;
				break;
			}
			caseIndex = -1;
			break;
		case 57398390:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 12;
				break;
			}
			caseIndex = -1;
			break;
		case 57802129:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 13;
				break;
			}
			caseIndex = -1;
			break;
		case 184711212:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 3;
				break;
			}
			caseIndex = -1;
			break;
		case 1476204435:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 9;
				break;
			}
			caseIndex = -1;
			break;
		case 1623754855:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 6;
				break;
			}
			caseIndex = -1;
			break;
		case 1623821287:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 7;
				break;
			}
			caseIndex = -1;
			break;
		case 1624158594:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 11;
				break;
			}
			caseIndex = -1;
			break;
		case 1674078398:
			if (tempDrawable.equals(TextUtil.decode(""))) {
				caseIndex = 4;
				break;
			}
			caseIndex = -1;
			break;
		default:
			caseIndex = -1;
			break;
		}
		// For -1 no counter is copied, so tempNumber keeps its previous value.
		switch(caseIndex){
		case 0:
			Constants.tempNumber = Constants.nextgirleyesnumber;
			textViewfaceg.setText(TextUtil.decode("")+Constants.nextgirleyesnumber+TextUtil.decode("")+Constants.maxgirleyesnumber);
			break;
		case 1:
			Constants.tempNumber = Constants.nextgirlhairnumber;
			textViewhairg.setText(TextUtil.decode("")+Constants.nextgirlhairnumber+TextUtil.decode("")+Constants.maxgirlhairnumber);
			break;
		case 2:
			Constants.tempNumber = Constants.nextgirlhatnumber;
			textViewhatg.setText(TextUtil.decode("")+Constants.nextgirlhatnumber+TextUtil.decode("")+Constants.maxgirlhatnumber);
			break;
		case 3:
			Constants.tempNumber = Constants.nextgirljacketnumber;
			textViewjacketg.setText(TextUtil.decode("")+Constants.nextgirljacketnumber+TextUtil.decode("")+Constants.maxgirljacketnumber);
			break;
		case 4:
			Constants.tempNumber = Constants.nextgirlpantsnumber;
			textViewpantsg.setText(TextUtil.decode("")+Constants.nextgirlpantsnumber+TextUtil.decode("")+Constants.maxgirlpantsnumber);
			break;
		case 5:
			Constants.tempNumber = Constants.nextgirlskin;
			textViewsking.setText(TextUtil.decode("")+Constants.nextgirlskin+TextUtil.decode("")+Constants.maxgirlskinnumber);
			break;
		case 6:
			Constants.tempNumber = Constants.nexteyesnumber;
			textViewface.setText(TextUtil.decode("")+Constants.nexteyesnumber+TextUtil.decode("")+Constants.maxeyesnumber);
			break;
		case 7:
			Constants.tempNumber = Constants.nexthairnumber;
			textViewhair.setText(TextUtil.decode("")+Constants.nexthairnumber+TextUtil.decode("")+Constants.maxhairnumber);
			break;
		case 8:
			Constants.tempNumber = Constants.nexthatnumber;
			textViewhat.setText(TextUtil.decode("")+Constants.nexthatnumber+TextUtil.decode("")+Constants.maxhatnumber);
			break;
		case 9:
			Constants.tempNumber = Constants.nextjacketnumber;
			textViewjacket.setText(TextUtil.decode("")+Constants.nextjacketnumber+TextUtil.decode("")+Constants.maxjacketnumber);
			break;
		case 10:
			Constants.tempNumber = Constants.nextpantsnumber;
			textViewpants.setText(TextUtil.decode("")+Constants.nextpantsnumber+TextUtil.decode("")+Constants.maxpantsnumber);
			break;
		case 11:
			Constants.tempNumber = Constants.nextb;
			textViewskin.setText(TextUtil.decode("")+ Constants.nextb+TextUtil.decode("")+Constants.maxskinnumber);
			break;
		case 12:
			Constants.tempNumber = Constants.nextothereyesnumber;
			// Indices 12 and 13 write to the dialog's own label, text1, rather than a panel label.
			text1.setText(TextUtil.decode("")+Constants.nextothereyesnumber+TextUtil.decode("")+Constants.maxothereyesnumber);
			break;
		case 13:
			Constants.tempNumber = Constants.nextotherskin;
			text1.setText(TextUtil.decode("")+Constants.nextotherskin+TextUtil.decode("")+Constants.maxotherskinnumber);
			break;
		default:
			break;
		}
		Resources res = getResources();
		// The preview name is the prefix followed by the number, for example the prefix followed
		// by 3.
		String mDrawableName = Constants.tempDrawable + Constants.tempNumber;
		int resID = res.getIdentifier(mDrawableName , TextUtil.decode(""), getPackageName());
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			drawable = res.getDrawable(resID, context.getTheme() );
		}
		else {
			drawable = res.getDrawable(resID);
		}
		image1.setImageDrawable(drawable);
	}
	
	@Override
	public void onBackPressed() {
	    // The first press shows a toast and sets the flag; a second press within 2000 ms calls
	    // super and exits, otherwise the Handler clears the flag.
	    if (doubleBackToExitPressedOnce) {
	        super.onBackPressed();
	    }
	    else{
	    	doubleBackToExitPressedOnce = true;
	        Toast.makeText(this, TextUtil.decode(""), Toast.LENGTH_SHORT).show();

	        new Handler().postDelayed(new Runnable() {

	            @Override
	            public void run() {
	                doubleBackToExitPressedOnce=false;                       
	            }
	        }, 2000);
	    }
	}

    // Cycles to the next item of the category named by the button's tag, updates its
    // counter label and preview image, then refreshes the rendered model.
    @SuppressLint({"NewApi", ""})
    public void nextCategoriesButtonPressed(View view) {
        displayInterstitial();

        // The tag of the pressed button is the drawable prefix; it is trimmed and saved in
        // Constants so showCategories and the lookup below use it.
        String tempstring = view.getTag().toString().trim();
        Constants.tempDrawable = tempstring;

        String tempDrawable = Constants.tempDrawable;
        int categoryIndex;
        // Maps the prefix to one of 14 counters with the same hash-then-equals form as
        // showCategories; an unknown tag gives -1 and changes no counter.
        switch (tempDrawable.hashCode()) {
            case -1194544650:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 8 : -1;
                break;
            case -1193754505:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 10 : -1;
                break;
            case -699940867:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 2 : -1;
                break;
            case -223397056:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 0 : -1;
                break;
            case -223330624:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 1 : -1;
                break;
            case -222993317:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 5 : -1;
                break;
            case 57398390:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 12 : -1;
                break;
            case 57802129:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 13 : -1;
                break;
            case 184711212:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 3 : -1;
                break;
            case 1476204435:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 9 : -1;
                break;
            case 1623754855:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 6 : -1;
                break;
            case 1623821287:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 7 : -1;
                break;
            case 1624158594:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 11 : -1;
                break;
            case 1674078398:
                categoryIndex = tempDrawable.equals(StringCipher.decode("")) ? 4 : -1;
                break;
            default:
                categoryIndex = -1;
                break;
        }

        // Each case steps its counter with wrap-around to 1, copies it to tempNumber, rewrites the
        // matching layer name and refreshes the label; for example at 5 of 5 the counter becomes
        // 1.
        switch (categoryIndex) {
            case 0:
                if (Constants.nextgirleyesnumber < Constants.maxgirleyesnumber) {
                    ++Constants.nextgirleyesnumber;
                } else {
                    Constants.nextgirleyesnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirleyesnumber;
                eyesstring = StringCipher.decode("") + Constants.nextgirleyesnumber;

                textViewfaceg.setText(StringCipher.decode("") + Constants.nextgirleyesnumber
                        + StringCipher.decode("") + Constants.maxgirleyesnumber);

                break;
            case 1:
                if (Constants.nextgirlhairnumber < Constants.maxgirlhairnumber) {
                    ++Constants.nextgirlhairnumber;
                } else {
                    Constants.nextgirlhairnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirlhairnumber;
                hairstring = StringCipher.decode("") + Constants.nextgirlhairnumber;

                textViewhairg.setText(StringCipher.decode("") + Constants.nextgirlhairnumber
                        + StringCipher.decode("") + Constants.maxgirlhairnumber);

                break;
            case 2:
                if (Constants.nextgirlhatnumber < Constants.maxgirlhatnumber) {
                    ++Constants.nextgirlhatnumber;
                } else {
                    Constants.nextgirlhatnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirlhatnumber;
                hatstring = StringCipher.decode("") + Constants.nextgirlhatnumber;

                textViewhatg.setText(StringCipher.decode("") + Constants.nextgirlhatnumber
                        + StringCipher.decode("") + Constants.maxgirlhatnumber);

                break;
            case 3:
                if (Constants.nextgirljacketnumber < Constants.maxgirljacketnumber) {
                    ++Constants.nextgirljacketnumber;
                } else {
                    Constants.nextgirljacketnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirljacketnumber;
                jacketstring = StringCipher.decode("") + Constants.nextgirljacketnumber;

                textViewjacketg.setText(StringCipher.decode("") + Constants.nextgirljacketnumber
                        + StringCipher.decode("") + Constants.maxgirljacketnumber);

                break;
            case 4:
                if (Constants.nextgirlpantsnumber < Constants.maxgirlpantsnumber) {
                    ++Constants.nextgirlpantsnumber;
                } else {
                    Constants.nextgirlpantsnumber = 1;
                }
                Constants.tempNumber = Constants.nextgirlpantsnumber;
                pantsstring = StringCipher.decode("") + Constants.nextgirlpantsnumber;

                textViewpantsg.setText(StringCipher.decode("") + Constants.nextgirlpantsnumber
                        + StringCipher.decode("") + Constants.maxgirlpantsnumber);

                break;
            case 5:
                if (Constants.nextgirlskin < Constants.maxgirlskinnumber) {
                    ++Constants.nextgirlskin;
                } else {
                    Constants.nextgirlskin = 1;
                }
                Constants.tempNumber = Constants.nextgirlskin;
                skinstring = StringCipher.decode("") + Constants.nextgirlskin;

                textViewsking.setText(StringCipher.decode("") + Constants.nextgirlskin
                        + StringCipher.decode("") + Constants.maxgirlskinnumber);

                break;
            case 6:
                if (Constants.nexteyesnumber < Constants.maxeyesnumber) {
                    ++Constants.nexteyesnumber;
                } else {
                    Constants.nexteyesnumber = 1;
                }
                Constants.tempNumber = Constants.nexteyesnumber;
                eyesstring = StringCipher.decode("") + Constants.nexteyesnumber;

                textViewface.setText(StringCipher.decode("") + Constants.nexteyesnumber
                        + StringCipher.decode("") + Constants.maxeyesnumber);

                break;
            case 7:
                if (Constants.nexthairnumber < Constants.maxhairnumber) {
                    ++Constants.nexthairnumber;
                } else {
                    Constants.nexthairnumber = 1;
                }
                Constants.tempNumber = Constants.nexthairnumber;
                hairstring = StringCipher.decode("") + Constants.nexthairnumber;

                textViewhair.setText(StringCipher.decode("") + Constants.nexthairnumber
                        + StringCipher.decode("") + Constants.maxhairnumber);

                break;
            case 8:
                if (Constants.nexthatnumber < Constants.maxhatnumber) {
                    ++Constants.nexthatnumber;
                } else {
                    Constants.nexthatnumber = 1;
                }
                Constants.tempNumber = Constants.nexthatnumber;
                hatstring = StringCipher.decode("") + Constants.nexthatnumber;

                textViewhat.setText(StringCipher.decode("") + Constants.nexthatnumber
                        + StringCipher.decode("") + Constants.maxhatnumber);

                break;
            case 9:
                if (Constants.nextjacketnumber < Constants.maxjacketnumber) {
                    ++Constants.nextjacketnumber;
                } else {
                    Constants.nextjacketnumber = 1;
                }
                Constants.tempNumber = Constants.nextjacketnumber;
                jacketstring = StringCipher.decode("") + Constants.nextjacketnumber;

                textViewjacket.setText(StringCipher.decode("") + Constants.nextjacketnumber
                        + StringCipher.decode("") + Constants.maxjacketnumber);

                break;
            case 10:
                if (Constants.nextpantsnumber < Constants.maxpantsnumber) {
                    ++Constants.nextpantsnumber;
                } else {
                    Constants.nextpantsnumber = 1;
                }
                Constants.tempNumber = Constants.nextpantsnumber;
                pantsstring = StringCipher.decode("") + Constants.nextpantsnumber;

                textViewpants.setText(StringCipher.decode("") + Constants.nextpantsnumber
                        + StringCipher.decode("") + Constants.maxpantsnumber);

                break;
            case 11:
                if (Constants.nextb < Constants.maxskinnumber) {
                    ++Constants.nextb;
                } else {
                    Constants.nextb = 1;
                }
                Constants.tempNumber = Constants.nextb;
                skinstring = StringCipher.decode("") + Constants.nextb;

                textViewskin.setText(StringCipher.decode("") + Constants.nextb
                        + StringCipher.decode("") + Constants.maxskinnumber);

                break;
            case 12:
                if (Constants.nextothereyesnumber < Constants.maxothereyesnumber) {
                    ++Constants.nextothereyesnumber;
                } else {
                    Constants.nextothereyesnumber = 1;
                }
                Constants.tempNumber = Constants.nextothereyesnumber;
                eyesstring = StringCipher.decode("") + Constants.nextothereyesnumber;

                text1.setText(StringCipher.decode("") + Constants.nextothereyesnumber
                        + StringCipher.decode("") + Constants.maxothereyesnumber);

                break;
            case 13:
                if (Constants.nextotherskin < Constants.maxotherskinnumber) {
                    ++Constants.nextotherskin;
                } else {
                    Constants.nextotherskin = 1;
                }
                Constants.tempNumber = Constants.nextotherskin;
                skinstring = StringCipher.decode("") + Constants.nextotherskin;

                text1.setText(StringCipher.decode("") + Constants.nextotherskin
                        + StringCipher.decode("") + Constants.maxotherskinnumber);

                break;
            default:
                break;
        }

        Resources res = getResources();
        // The preview drawable is the prefix followed by the new number.
        String mDrawableName = Constants.tempDrawable + Constants.tempNumber;
        int resID = res.getIdentifier(mDrawableName, StringCipher.decode(""), getPackageName());

        if (Build.VERSION.SDK_INT >= 21) {
            drawable = res.getDrawable(resID, context.getTheme());
        } else {
            drawable = res.getDrawable(resID);
        }

        String tempDrawable1 = Constants.tempDrawable;
        int imageIndex;
        // A second mapping picks where the preview goes; it also knows four prefixes, mapped to 14
        // to 17, that the first mapping does not.
        switch (tempDrawable1.hashCode()) {
            case -2020306320:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 15 : -1;
                break;
            case -1512002343:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 16 : -1;
                break;
            case -1194544650:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 8 : -1;
                break;
            case -1193754505:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 10 : -1;
                break;
            case -699940867:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 2 : -1;
                break;
            case -223397056:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 0 : -1;
                break;
            case -223330624:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 1 : -1;
                break;
            case -222993317:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 5 : -1;
                break;
            case -181769615:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 17 : -1;
                break;
            case 57398390:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 12 : -1;
                break;
            case 57802129:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 13 : -1;
                break;
            case 184711212:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 3 : -1;
                break;
            case 1476204435:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 9 : -1;
                break;
            case 1623754855:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 6 : -1;
                break;
            case 1623821287:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 7 : -1;
                break;
            case 1624158594:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 11 : -1;
                break;
            case 1674078398:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 4 : -1;
                break;
            case 1795013293:
                imageIndex = tempDrawable1.equals(StringCipher.decode("")) ? 14 : -1;
                break;
            default:
                imageIndex = -1;
                break;
        }

        switch (imageIndex) {
            case 0:
                imageViewfaceg.setImageDrawable(drawable);
                break;
            case 1:
                imageViewhairg.setImageDrawable(drawable);
                break;
            case 2:
                imageViewhatg.setImageDrawable(drawable);
                break;
            case 3:
                imageViewjacketg.setImageDrawable(drawable);
                break;
            case 4:
                imageViewpantsg.setImageDrawable(drawable);
                break;
            case 5:
                imageViewsking.setImageDrawable(drawable);
                break;
            case 6:
                imageViewface.setImageDrawable(drawable);
                break;
            case 7:
                imageViewhair.setImageDrawable(drawable);
                break;
            case 8:
                imageViewhat.setImageDrawable(drawable);
                break;
            case 9:
                imageViewjacket.setImageDrawable(drawable);
                break;
            case 10:
                imageViewpants.setImageDrawable(drawable);
                break;
            case 11:
                imageViewskin.setImageDrawable(drawable);
                break;
            // For 12 to 17 no preview is set and the layer name is assigned a decoded constant
            // instead; for 12 and 13 that assignment comes after the first switch's, so it is the
            // value creator reads.
            case 12:
                eyesstring = StringCipher.decode("");
                break;
            case 13:
                skinstring = StringCipher.decode("");
                break;
            case 14:
                hairstring = StringCipher.decode("");
                break;
            case 15:
                hatstring = StringCipher.decode("");
                break;
            case 16:
                jacketstring = StringCipher.decode("");
                break;
            case 17:
                pantsstring = StringCipher.decode("");
                break;
            default:
                break;
        }
        // beforeCreate rebuilds the layers from the updated names before updateRender shows them.
        beforeCreate();
        updateRender();
    }

	@SuppressLint({ "NewApi", "" })
	public void backCategoriesButtonPressed(View v) {
		// Mirror of nextCategoriesButtonPressed that steps the selected counter back, wrapping
		// from 1 to the maximum, then updates the same label, layer name and preview.
		displayInterstitial();
		Constants.tempDrawable = v.getTag().toString().trim();
		String tempDrawable = Constants.tempDrawable;

		// Map the tag to the part whose number is stepped back
		int category = -1;
		// Same prefix-to-counter mapping as the forward handler; an unknown tag leaves category at
		// -1 and changes no counter.
		switch (tempDrawable.hashCode()) {
		case -1194544650:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 8;
			break;
		case -1193754505:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 10;
			break;
		case -699940867:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 2;
			break;
		case -223397056:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 0;
			break;
		case -223330624:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 1;
			break;
		case -222993317:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 5;
			break;
		case 57398390:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 12;
			break;
		case 57802129:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 13;
			break;
		case 184711212:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 3;
			break;
		case 1476204435:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 9;
			break;
		case 1623754855:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 6;
			break;
		case 1623821287:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 7;
			break;
		case 1624158594:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 11;
			break;
		case 1674078398:
			if (tempDrawable.equals(TextHelper.decode("")))
				category = 4;
			break;
		default:
			break;
		}

		switch (category) {
		case 11:
			// With a maximum of 45, a skin counter at 1 becomes 45.
			if (Constants.nextb > 1)
				Constants.nextb--;
			else
				Constants.nextb = Constants.maxskinnumber;
			Constants.tempNumber = Constants.nextb;
			skinstring = TextHelper.decode("") + Constants.nextb;
			textViewskin.setText(TextHelper.decode("") + Constants.nextb + TextHelper.decode("")
					+ Constants.maxskinnumber);
			break;
		case 9:
			if (Constants.nextjacketnumber > 1)
				Constants.nextjacketnumber--;
			else
				Constants.nextjacketnumber = Constants.maxjacketnumber;
			Constants.tempNumber = Constants.nextjacketnumber;
			jacketstring = TextHelper.decode("") + Constants.nextjacketnumber;
			textViewjacket.setText(TextHelper.decode("") + Constants.nextjacketnumber
					+ TextHelper.decode("") + Constants.maxjacketnumber);
			break;
		case 6:
			if (Constants.nexteyesnumber > 1)
				Constants.nexteyesnumber--;
			else
				Constants.nexteyesnumber = Constants.maxeyesnumber;
			Constants.tempNumber = Constants.nexteyesnumber;
			eyesstring = TextHelper.decode("") + Constants.nexteyesnumber;
			textViewface.setText(TextHelper.decode("") + Constants.nexteyesnumber + TextHelper.decode("")
					+ Constants.maxeyesnumber);
			break;
		case 7:
			if (Constants.nexthairnumber > 1)
				Constants.nexthairnumber--;
			else
				Constants.nexthairnumber = Constants.maxhairnumber;
			Constants.tempNumber = Constants.nexthairnumber;
			hairstring = TextHelper.decode("") + Constants.nexthairnumber;
			textViewhair.setText(TextHelper.decode("") + Constants.nexthairnumber + TextHelper.decode("")
					+ Constants.maxhairnumber);
			break;
		case 10:
			if (Constants.nextpantsnumber > 1)
				Constants.nextpantsnumber--;
			else
				Constants.nextpantsnumber = Constants.maxpantsnumber;
			Constants.tempNumber = Constants.nextpantsnumber;
			pantsstring = TextHelper.decode("") + Constants.nextpantsnumber;
			textViewpants.setText(TextHelper.decode("") + Constants.nextpantsnumber + TextHelper.decode("")
					+ Constants.maxpantsnumber);
			break;
		case 8:
			if (Constants.nexthatnumber > 1)
				Constants.nexthatnumber--;
			else
				Constants.nexthatnumber = Constants.maxhatnumber;
			Constants.tempNumber = Constants.nexthatnumber;
			hatstring = TextHelper.decode("") + Constants.nexthatnumber;
			textViewhat.setText(TextHelper.decode("") + Constants.nexthatnumber + TextHelper.decode("")
					+ Constants.maxhatnumber);
			break;
		case 4:
			if (Constants.nextgirlpantsnumber > 1)
				Constants.nextgirlpantsnumber--;
			else
				Constants.nextgirlpantsnumber = Constants.maxgirlpantsnumber;
			Constants.tempNumber = Constants.nextgirlpantsnumber;
			pantsstring = TextHelper.decode("")
					+ Constants.nextgirlpantsnumber;
			textViewpantsg.setText(TextHelper.decode("") + Constants.nextgirlpantsnumber
					+ TextHelper.decode("") + Constants.maxgirlpantsnumber);
			break;
		case 1:
			if (Constants.nextgirlhairnumber > 1)
				Constants.nextgirlhairnumber--;
			else
				Constants.nextgirlhairnumber = Constants.maxgirlhairnumber;
			Constants.tempNumber = Constants.nextgirlhairnumber;
			hairstring = TextHelper.decode("") + Constants.nextgirlhairnumber;
			textViewhairg.setText(TextHelper.decode("") + Constants.nextgirlhairnumber
					+ TextHelper.decode("") + Constants.maxgirlhairnumber);
			break;
		case 0:
			if (Constants.nextgirleyesnumber > 1)
				Constants.nextgirleyesnumber--;
			else
				Constants.nextgirleyesnumber = Constants.maxgirleyesnumber;
			Constants.tempNumber = Constants.nextgirleyesnumber;
			eyesstring = TextHelper.decode("") + Constants.nextgirleyesnumber;
			textViewfaceg.setText(TextHelper.decode("") + Constants.nextgirleyesnumber + TextHelper.decode("")
					+ Constants.maxgirleyesnumber);
			break;
		case 2:
			if (Constants.nextgirlhatnumber > 1)
				Constants.nextgirlhatnumber--;
			else
				Constants.nextgirlhatnumber = Constants.maxgirlhatnumber;
			Constants.tempNumber = Constants.nextgirlhatnumber;
			hatstring = TextHelper.decode("") + Constants.nextgirlhatnumber;
			textViewhatg.setText(TextHelper.decode("") + Constants.nextgirlhatnumber + TextHelper.decode("")
					+ Constants.maxgirlhatnumber);
			break;

		case 5:
			if (Constants.nextgirlskin > 1)
				Constants.nextgirlskin--;
			else
				Constants.nextgirlskin = Constants.maxgirlskinnumber;
			Constants.tempNumber = Constants.nextgirlskin;
			skinstring = TextHelper.decode("") + Constants.nextgirlskin;
			textViewsking.setText(TextHelper.decode("") + Constants.nextgirlskin + TextHelper.decode("")
					+ Constants.maxgirlskinnumber);
			break;
		case 3:
			if (Constants.nextgirljacketnumber > 1)
				Constants.nextgirljacketnumber--;
			else
				Constants.nextgirljacketnumber = Constants.maxgirljacketnumber;
			Constants.tempNumber = Constants.nextgirljacketnumber;
			jacketstring = TextHelper.decode("")
					+ Constants.nextgirljacketnumber;
			textViewjacketg.setText(TextHelper.decode("") + Constants.nextgirljacketnumber
					+ TextHelper.decode("") + Constants.maxgirljacketnumber);
			break;
		case 13:
			if (Constants.nextotherskin > 1)
				Constants.nextotherskin--;
			else
				Constants.nextotherskin = Constants.maxotherskinnumber;
			Constants.tempNumber = Constants.nextotherskin;
			skinstring = TextHelper.decode("")
					+ Constants.nextotherskin;
			text1.setText(TextHelper.decode("") + Constants.nextotherskin
					+ TextHelper.decode("") + Constants.maxotherskinnumber);
			break;
		case 12:
			if (Constants.nextothereyesnumber > 1)
				Constants.nextothereyesnumber--;
			else
				Constants.nextothereyesnumber = Constants.maxothereyesnumber;
			Constants.tempNumber = Constants.nextothereyesnumber;
			eyesstring = TextHelper.decode("")
					+ Constants.nextothereyesnumber;
			text1.setText(TextHelper.decode("") + Constants.nextothereyesnumber
					+ TextHelper.decode("") + Constants.maxothereyesnumber);
			break;
		default:
			break;
		}

		Resources res = getResources();
		String mDrawableName = Constants.tempDrawable + Constants.tempNumber;
		int resID = res.getIdentifier(mDrawableName, TextHelper.decode(""), getPackageName());
		if (Build.VERSION.SDK_INT >= 21)
			drawable = res.getDrawable(resID, context.getTheme());
		else
			drawable = res.getDrawable(resID);

		// Map the tag to the view or string that takes the new drawable
		String tempDrawable1 = Constants.tempDrawable;
		// Same preview and reset mapping as the forward handler, including the four extra prefixes
		// mapped to 14 to 17.
		int target = -1;
		switch (tempDrawable1.hashCode()) {
		case -2020306320:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 15;
			break;
		case -1512002343:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 16;
			break;
		case -1194544650:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 8;
			break;
		case -1193754505:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 10;
			break;
		case -699940867:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 2;
			break;
		case -223397056:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 0;
			break;
		case -223330624:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 1;
			break;
		case -222993317:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 5;
			break;
		case -181769615:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 17;
			break;
		case 57398390:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 12;
			break;
		case 57802129:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 13;
			break;
		case 184711212:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 3;
			break;
		case 1476204435:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 9;
			break;
		case 1623754855:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 6;
			break;
		case 1623821287:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 7;
			break;
		case 1624158594:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 11;
			break;
		case 1674078398:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 4;
			break;
		case 1795013293:
			if (tempDrawable1.equals(TextHelper.decode("")))
				target = 14;
			break;
		default:
			break;
		}

		switch (target) {
		case 11:
			imageViewskin.setImageDrawable(drawable);
			break;
		case 9:
			imageViewjacket.setImageDrawable(drawable);
			break;
		case 6:
			imageViewface.setImageDrawable(drawable);
			break;
		case 7:
			imageViewhair.setImageDrawable(drawable);
			break;
		case 10:
			imageViewpants.setImageDrawable(drawable);
			break;
		case 8:
			imageViewhat.setImageDrawable(drawable);
			break;
		case 4:
			imageViewpantsg.setImageDrawable(drawable);
			break;
		case 1:
			imageViewhairg.setImageDrawable(drawable);
			break;
		case 0:
			imageViewfaceg.setImageDrawable(drawable);
			break;
		case 2:
			imageViewhatg.setImageDrawable(drawable);
			break;
		case 5:
			imageViewsking.setImageDrawable(drawable);
			break;
		case 3:
			imageViewjacketg.setImageDrawable(drawable);
			break;
		case 13:
			skinstring = TextHelper.decode("");
			break;
		case 12:
			eyesstring = TextHelper.decode("");
			break;
		case 14:
			hairstring = TextHelper.decode("");
			break;
		case 15:
			hatstring = TextHelper.decode("");
			break;
		case 16:
			jacketstring = TextHelper.decode("");
			break;
		case 17:
			pantsstring = TextHelper.decode("");
			break;
		default:
			break;
		}
		beforeCreate();
		updateRender();
	}

    // Resets the character part named by the clicked view's tag
    public void emptyClick(View arg0) {
        // Only the first matching branch runs; a tag matching none still rebuilds the model with
        // the names unchanged.
        String tempstring = arg0.getTag().toString().trim();
        Constants.tempDrawable = tempstring;
        String tempDrawable = Constants.tempDrawable;
        if (tempDrawable.equals(TextUtil.decode(""))) {
            eyesstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hairstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hatstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            jacketstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            pantsstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            skinstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            eyesstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hairstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hatstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            jacketstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            pantsstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            skinstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            eyesstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            skinstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hairstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            hatstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            jacketstring = TextUtil.decode("");
        } else if (tempDrawable.equals(TextUtil.decode(""))) {
            pantsstring = TextUtil.decode("");
        }
        beforeCreate();
        updateRender();
    }

    public void characterDialogClose(View arg0) {
        // Dismisses whichever dialog popcatdialog refers to last.
        popcatdialog.dismiss();
    }

    //interstitial AD Cube ads
    public void displayInterstitial() {
        // Subscribers never advance the counter; for others the 50th, 100th and every further 50th
        // call shows an interstitial.
        if (!mSubscribedToSpecial) {
            timeClicked++;
            if (timeClicked % 50 == 0) {
                BribeTra.Interstitial.show(this);
            }
        }
    }

    public void minecraft() {
        // Opens ListImageActivity for users with a stored id above 0, otherwise shows a toast.
        if (Integer.parseInt(mStore_pref.getUser().getId()) > 0) {
            Intent i = new Intent(this, ListImageActivity.class);
            startActivity(i);
        } else
            ShowToast(TextUtil.decode(""));
    }

    public void saveCustomedit(View view) {
        // Commits the current skin as the edited one: it is stored in MyApplication, the layer
        // names are reset, the skin is exported if the permission is held, and the model is
        // re-rendered; with isEdit true, initScene takes the stored bitmap.
        isEdit = true;
        sclM.setVisibility(View.GONE);
        sclF.setVisibility(View.GONE);
        sclO.setVisibility(View.GONE);


        myApplication.setmTmp(skinBitmap);
        eyesstring = TextUtil.decode("");
        hairstring = TextUtil.decode("");
        hatstring = TextUtil.decode("");
        jacketstring = TextUtil.decode("");
        pantsstring = TextUtil.decode("");
        skinstring = TextUtil.decode("");
        glassesstring = TextUtil.decode("");
        if (checkMemoryPermission()) {
            exportSkin();
        } else {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{
                            TextUtil.decode(""),},
                    1);
        }
        updateRender();
    }

    public void special(View view) {
        // Opens the special panel by reusing the brn_O handler, including its subscription check.
        findViewById(R.id.brn_O).callOnClick();
    }

    public void cancelCustomedit(View view) {
        isEdit = true;


        // Restores the snapshot taken when the panel opened, hides every panel and resets every
        // layer name before re-rendering.
        skinBitmap = tempb;

        sclM.setVisibility(View.GONE);
        sclF.setVisibility(View.GONE);
        sclO.setVisibility(View.GONE);
        eyesstring = TextUtil.decode("");
        hairstring = TextUtil.decode("");
        hatstring = TextUtil.decode("");
        jacketstring = TextUtil.decode("");
        pantsstring = TextUtil.decode("");
        skinstring = TextUtil.decode("");
        glassesstring = TextUtil.decode("");
        updateRender();
    }

    private void ShowToast(final String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    public void GetNewsApi() {
        // Posts an empty form to the news endpoint; a parsed response with items compares the
        // first item's id with the stored last id and shows the unread dot only when it is newer.
        // Example: stored 5 and first id 7 store the new id and show the dot; 5 and 5 hide it.
        RequestQueue queue = Volley.newRequestQueue(this);
        //Params to post to server
        StringRequest myReq = new StringRequest(Request.Method.POST,
                TextUtil.decode(""),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            mNewsResponse = mGson.fromJson(response, NewsResponse.class);
                            if (mNewsResponse.isStatus() && mNewsResponse.getNews().size() > 0) {
                                // Both ids are parsed as integers; a non-numeric value is caught
                                // as NumberFormatException.
                                int lastpos = Integer.parseInt(mStore_pref.getLastNewsid());
                                int mNewsPos = Integer.parseInt(mNewsResponse.getNews().get(0).getId());
                                if (mNewsPos > lastpos) {
                                    mStore_pref.setLastNewsid(mNewsPos + TextUtil.decode(""));
                                    viewdot.setVisibility(View.VISIBLE);

                                } else {
                                    viewdot.setVisibility(View.GONE);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextUtil.decode(""), TextUtil.decode("") + error.getMessage());

                    }
                }) {

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // When the server sent a body, the error is replaced by one whose message is that
                // body text.
                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = error;
                }

                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // 10 second timeout, no retries, and caching off so each start asks the server.
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        myReq.setShouldCache(false);
        queue.add(myReq);

    }

    public void ExportDialog(final File file) {
        // Binds the overlay buttons to the given file and shows the overlay; each call replaces
        // the previous listeners, so the buttons act on the latest export.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexport.setVisibility(View.GONE);
                // Upload needs a stored user id above 0 and a connected network; without a user id
                // the dialog offers LoginPage and finishes this activity.
                if (Integer.parseInt(mStore_pref.getUser().getId()) > 0) {
                    if (haveNetworkConnection()) {
                        new UploadimgUpdated(file).execute();
                    } else
                        ShowToast(TextUtil.decode(""));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(TextUtil.decode(""));

                    builder.setPositiveButton(TextUtil.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent i = new Intent(MainActivity.this, LoginPage.class);
                            startActivity(i);
                            finish();
                        }
                    }).setNegativeButton(TextUtil.decode(""), null).show();
                }
            }
        });
        savetodevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file already exists from exportSkin, so save to device only confirms and
                // hides the overlay.
                ShowToast(TextUtil.decode(""));
                dialogexport.setVisibility(View.GONE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexport.setVisibility(View.GONE);
            }
        });
        dialogexport.setVisibility(View.VISIBLE);
    }

    protected void setAlleightbit(View view) {
        // Walks the view tree recursively: groups with children are descended into, and each
        // TextView leaf, which includes buttons and edit fields, gets the asset typeface; a
        // Typeface is created for every such view.
        if ((view instanceof ViewGroup)
                && (((ViewGroup) view).getChildCount() != 0))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setAlleightbit(((ViewGroup) view).getChildAt(i));
            }
        else if (view instanceof TextView)
            ((TextView) view)
                    .setTypeface(Typeface.createFromAsset(getAssets(),
                            TextUtil.decode("")));
    }

    public void getRegId(){
        // Registers for push messages off the main thread while a non-cancelable progress dialog
        // shows, then calls UpdateCallApi in onPostExecute even when registration failed, in which
        // case regid keeps its earlier value.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(MainActivity.this);
                mProgressDialog.setMessage(TextUtil.decode(""));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                String msg = TextUtil.decode("");
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    // gcm.register blocks, which is why it runs in doInBackground.
                    regid = gcm.register(PROJECT_NUMBER);
                    msg = TextUtil.decode("") + regid;
                    Log.i(TextUtil.decode(""), msg);

                } catch (Exception ex) {
                    msg = TextUtil.decode("") + ex.getMessage();
                }
                return msg;
            }
            @Override
            protected void onPostExecute(String msg) {
                try{
                    mProgressDialog.dismiss();
                    UpdateCallApi();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.execute(null, null, null);

    }

    public void UpdateCallApi() {
        // Posts the user's email and regid; a success status sets the GCM flag so
        // onCreateSetContentView skips registration on later starts, and an unparsable response
        // shows a toast.
        final ProgressDialog mProgressDialog = ProgressDialog.show(MainActivity.this, TextUtil.decode(""), TextUtil.decode(""));
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest myReq = new StringRequest(Request.Method.POST,  TextUtil.decode(""), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                try {
                    LoginResponse mLoginResponse = mGson.fromJson(response, LoginResponse.class);
                    if (mLoginResponse.isStatus()) {
                        mStore_pref.isGCMupdate(true);
                    }

                } catch (Exception e) {
                    ShowToast(TextUtil.decode(""));
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextUtil.decode(""), TextUtil.decode("") + error.getMessage());
                        mProgressDialog.dismiss();
                    }
                }

        ) {
            // Uses the response body, when there is one, as the error message
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = error;
                }

                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(TextUtil.decode(""), TextUtil.decode("") + mStore_pref.getUser().getEmail());
                params.put(TextUtil.decode(""), TextUtil.decode("") + regid);

                return params;
            }

        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myReq.setShouldCache(false);
        queue.add(myReq);


    }

    public void callImportCollection(final String url) {
        // Posts the user id and the code the user typed; the toast differs by response status, and
        // a parse failure gets a third toast.
        final ProgressDialog mProgressDialog = ProgressDialog.show(MainActivity.this, TextUtil.decode(""), TextUtil.decode(""));
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest myReq = new StringRequest(Request.Method.POST,  TextUtil.decode(""), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                try {
                    LoginResponse mLoginResponse = mGson.fromJson(response, LoginResponse.class);
                    if (mLoginResponse.isStatus()) {
                        ShowToast(TextUtil.decode(""));
                    } else {
                        ShowToast(TextUtil.decode(""));
                    }

                } catch (Exception e) {
                    ShowToast(TextUtil.decode(""));
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextUtil.decode(""), TextUtil.decode("") + error.getMessage());
                        mProgressDialog.dismiss();
                    }
                }

        ) {
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = error;
                }

                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(TextUtil.decode(""), TextUtil.decode("") + mStore_pref.getUser().getId());
                params.put(TextUtil.decode(""), TextUtil.decode("") + url);

                return params;
            }

        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myReq.setShouldCache(false);
        queue.add(myReq);


    }

    public void UpdateDeviceApi() {
        // Posts the email and android_id; on success it sets the device flag and replaces the
        // stored user with the one in the response.
        final ProgressDialog mProgressDialog = ProgressDialog.show(MainActivity.this, TextUtil.decode(""), TextUtil.decode(""));
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest myReq = new StringRequest(Request.Method.POST,  TextUtil.decode(""), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TextUtil.decode(""), TextUtil.decode("") + response);
                mProgressDialog.dismiss();

                try {
                    LoginResponse mLoginResponse = mGson.fromJson(response, LoginResponse.class);
                    if (mLoginResponse.isStatus()) {
                        mStore_pref.isDeviceupdate(true);
                        mStore_pref.setUser(mLoginResponse.getUser());
                    }

                } catch (Exception e) {
                    ShowToast(TextUtil.decode(""));
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TextUtil.decode(""), TextUtil.decode("") + error.getMessage());
                        mProgressDialog.dismiss();
                    }
                }

        ) {
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = error;
                }

                return volleyError;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(TextUtil.decode(""), TextUtil.decode("") + mStore_pref.getUser().getEmail());
                params.put(TextUtil.decode(""), TextUtil.decode("") + android_id);

                return params;
            }

        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myReq.setShouldCache(false);
        queue.add(myReq);


    }

    public void importfrommobile(View view) {
        getImageFromGalary();

    }

    public void getImageFromGalary() {

        // With the permission it opens a picker for request code 1256; API 19 and later use an
        // action with a category and a boolean extra, older versions a plain action and type.
        // Without the permission it only requests it.
        if (checkMemoryPermission()) {
            Intent i = new Intent();
            if (Build.VERSION.SDK_INT >= 19) {
                // For Android KitKat and later, we use a different intent
                i.setAction( TextUtil.decode(""));
                i.addCategory( TextUtil.decode(""));
                i.putExtra( TextUtil.decode(""), true);
                i.setType( TextUtil.decode(""));

            } else {
                i.setAction( TextUtil.decode(""));
                i.setType( TextUtil.decode(""));
            }

            startActivityForResult(i, REQUEST_CODE_SELECT_FILE_FROM_STORAGE);

        }
        else {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{ TextUtil.decode("")},
                    1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    // Interleaves random characters with the user id and pads the result to at least five characters
    public String getMyShareCode() {
        TextUtil.decode("");
        // N is the length of the character pool that random characters are drawn from.
        int N = TextUtil.decode("").length();

        String userid= mStore_pref.getUser().getId();

        Log.i( TextUtil.decode(""),userid);
        int lengthofuserid=userid.length();
        Random r = new Random();
        String createdshareis = TextUtil.decode("");

        // For each character of the user id it appends one random pool character, a decoded
        // separator and that id character, so the id's characters appear in order, spaced by the
        // inserted ones.
        for(int i = 0; i < lengthofuserid; i++) {
            createdshareis = createdshareis + TextUtil.decode("").charAt(r.nextInt(N))+ TextUtil.decode("")+userid.charAt(i);

        }


        // Codes shorter than five characters are padded with random pool characters up to exactly
        // five.
        if(createdshareis.length()<5)
        {
            do {
                createdshareis = createdshareis + TextUtil.decode("").charAt(r.nextInt(N));

            } while(createdshareis.length()<5);
        }

        Log.i( TextUtil.decode(""),createdshareis);


        return createdshareis;
    }

    public boolean checkMemoryPermission() {
        // Checks one permission named by a decoded constant; export, the picker and the start-up
        // request all rely on it.
        String permission =  TextUtil.decode("");
        int res = checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }


	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only request code 1 is handled; a grant does nothing further, so the action that asked
		// must be repeated, and a denial shows a long toast.
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {
					Toast.makeText(MainActivity.this, TextDecoder.decode(""), Toast.LENGTH_LONG).show();
				}
			}

			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause writes the current skin to the cache so the next start can offer to restore
		// it.
		SaveFileWithNameIndata();

	}

	public File SaveFileWithNameIndata() {

		String root = this.getCacheDir().toString();



		File myDir = new File(root + TextDecoder.decode(""));
		myDir.mkdirs();
		String fname = TextDecoder.decode("");

		fname = TextDecoder.decode("") + System.currentTimeMillis() + TextDecoder.decode("");
		// The name is saved before writing, and onCreateSetContentView offers the file only when
		// it exists.
		mStore_pref.setlast(fname);

		File file = null;


		try {
			file = new File(myDir, fname);
			if (file.exists())
				file.delete();
			FileOutputStream out = new FileOutputStream(file);
			skinBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();

			Log.i(TextDecoder.decode(""), file.getAbsolutePath() + TextDecoder.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;

	}


	public void randomskin()
	{


		// getRandomnumber(2) is 1 or 2, so each of the two index ranges is picked with even odds;
		// glasses are left as they were.
		if(getRandomnumber(2)==1) {
				skinstring = TextDecoder.decode("") + getRandomnumber(45);
				eyesstring = TextDecoder.decode("") + getRandomnumber(35);
				hairstring = TextDecoder.decode("") + getRandomnumber(12);
				hatstring = TextDecoder.decode("") + getRandomnumber(25);

				jacketstring = TextDecoder.decode("") + getRandomnumber(48);
				pantsstring = TextDecoder.decode("") + getRandomnumber(45);

		}
		else
		{
			skinstring = TextDecoder.decode("") + getRandomnumber(27);
			eyesstring = TextDecoder.decode("") + getRandomnumber(31);
			hairstring = TextDecoder.decode("") + getRandomnumber(58);
			hatstring = TextDecoder.decode("") + getRandomnumber(16);

			jacketstring = TextDecoder.decode("") + getRandomnumber(74);
			pantsstring = TextDecoder.decode("") + getRandomnumber(70);
		}
			// type is set before rebuilding so updateRender takes the branch that matches the
			// randomized layers.
			type = TextDecoder.decode("");
		beforeCreate();
			updateRender();

		}







	public int getRandomnumber(int to) {
		// Returns a uniform value in 1..to: nextInt(to) gives 0..to-1 and 1 is added, so
		// getRandomnumber(45) yields 1 to 45; to must be at least 1 or nextInt throws.
		int min = 1;
		int max = to;

		Random r = new Random();
		int i1 = r.nextInt(max - min + 1) + min;

		return i1;
	}


	public boolean haveNetworkConnection() {
		// Reports a connection when any network whose type name matches one of two decoded
		// constants is both connected and available.
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(TextDecoder.decode(""));
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase(TextDecoder.decode("")))
				if (ni.isConnected() && ni.isAvailable())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase(TextDecoder.decode("")))
				if (ni.isConnected() && ni.isAvailable())
					haveConnectedMobile = true;
		}
		Log.i(TextDecoder.decode(""), TextDecoder.decode("") + haveConnectedWifi);
		Log.i(TextDecoder.decode(""), TextDecoder.decode("") + haveConnectedMobile);
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Uploads the exported skin and its flattened front view in one multipart POST on a background
	 * thread, reports percentage progress to a horizontal dialog and toasts the message from the
	 * parsed reply.
	 */
	public class UploadimgUpdated extends AsyncTask<String, Integer, String> {

		long totalSize;

		File mFile;
		File mFile2;
		ProgressDialog mProgressDialog;

		UploadimgUpdated(File mfile) {
			mFile = mfile;
			// The front view is built here by buttonSharegetfile, on the thread that constructs
			// the task.
			mFile2 = buttonSharegetfile();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setMessage(TextDecoder.decode(""));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				try {
					mProgressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A null result, from a failed request, skips parsing.
			if (result != null) {
				try {
				LoginResponse mLoginResponse = mGson.fromJson(result, LoginResponse.class);
				ShowToast(mLoginResponse.getMessage());
				Log.i(TextDecoder.decode(""), TextDecoder.decode("") + result);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
		}


		@Override
		protected String doInBackground(String... args) {
			String urlString = TextDecoder.decode("");
			Log.i(TextDecoder.decode(""), urlString + TextDecoder.decode(""));

			HttpClient client;
			HttpResponse response;
			HttpEntity resEntity;
			String s = null;
			try {
				client = new DefaultHttpClient();
				HttpPost post = new HttpPost(urlString);
				FileBody bin1 = null;
				FileBody bin2 = null;
				// Both file parts are created only when both files exist.
				if (mFile != null)
					if (mFile2 != null) {
						bin1 = new FileBody(mFile);
						bin2 = new FileBody(mFile2);
					}

				CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
						new CustomMultiPartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
								// Percentage of bytes written: 5000 of 20000 gives 25. totalSize
								// is set below before the request runs, so the listener divides by
								// the full length.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});
				// The front view goes in first, then the exported file; the user id and the
				// isMoreUpload flag follow as text parts.
				if (mFile != null) {
					multipartContent.addPart(TextDecoder.decode(""), bin2);
					multipartContent.addPart(TextDecoder.decode(""), bin1);
				}

				multipartContent.addPart(TextDecoder.decode(""), new StringBody(mStore_pref.getUser().getId() + TextDecoder.decode("")));
				multipartContent.addPart(TextDecoder.decode(""), new StringBody(isMoreUpload + TextDecoder.decode("")));

				// The content length is taken before sending so progress has a denominator.
				totalSize = multipartContent.getContentLength();


				post.setEntity(multipartContent);
				response = client.execute(post);
				resEntity = response.getEntity();

				// The body is returned for onPostExecute; any exception leaves it null, so no
				// toast appears.
				s = EntityUtils.toString(resEntity);


			} catch (Exception e) {
				Log.e(TextDecoder.decode(""), TextDecoder.decode("") + e.getMessage(), e);
				e.printStackTrace();
			}
			return s;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			Log.i(TextDecoder.decode(""), values[0] + TextDecoder.decode(""));
			// Runs on the main thread and moves the dialog's bar to the reported percentage.
			mProgressDialog.setProgress(values[0]);
		}
	}
}
