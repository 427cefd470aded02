package net.zentario.minecraftyourself;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import text.textutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import min3d.core.RendererActivity;

public class MainActivity extends RendererActivity {

	Context context = this;
	Dialog popcatdialog;
	TextView text1;
	Drawable drawable;
	ImageView image1;
	ImageView	imageViewglasses;
	ImageView	imageViewglassesg;
	TextView 	textViewglasses;
	TextView	textViewglassesg;

	String type = textutil.decode("");
	Bitmap skin;
	Bitmap eyes;
	Bitmap jacket;
	Bitmap hair;
	Bitmap pants;
	Bitmap glasses;
	Bitmap hat;


	public static Bitmap b;
	public static Bitmap tempb;
	
	Bitmap combined;

	String skinstring 	= textutil.decode("");
	String eyesstring 	= textutil.decode("");
	String jacketstring	= textutil.decode("");
	String hairstring	= textutil.decode("");
	String pantsstring	= textutil.decode("");
	String glassesstring= textutil.decode("");
	String hatstring	= textutil.decode("");

	Boolean isEdit = false;
	public static String skinname = textutil.decode(""); 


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

		if(!skinstring.equalsIgnoreCase(textutil.decode(""))){
			comboImage.drawBitmap(skin, 0f, 0f, null);
		}

		else{
			comboImage.drawBitmap(tempb, 0f, 0f, null);
		}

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


		b = combined;

	}


	public void exportSkin(){
		if(type.equals(textutil.decode("")) && !isEdit){
			try {
				AssetManager assetManager = getAssets();
				InputStream is = assetManager.open(textutil.decode("")+skinname+textutil.decode(""));
				File wallpaperDirectory = new File(Environment.getExternalStorageDirectory().getPath()+textutil.decode(""));
				wallpaperDirectory.mkdirs();
				File out = new File(Environment.getExternalStorageDirectory() + textutil.decode(""),
						textutil.decode("")+(System.currentTimeMillis() / 1000)+textutil.decode(""));
				byte[] buffer = new byte[1024];
				FileOutputStream fos = new FileOutputStream(out);
				int read;
				while ((read = is.read(buffer, 0, 1024)) >= 0) {    
					fos.write(buffer, 0, read);
				}
				fos.flush();
				fos.close();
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
			if (file.exists ())
				file.delete (); 
			try {
				FileOutputStream out = new FileOutputStream(file); 
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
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
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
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
		Toast.makeText(this, textutil.decode(""), Toast.LENGTH_LONG).show();
		displayInterstitial();
		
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

	private void selectImageorfile(File file) {
		ExportDialog(file);
	}
	
	//Select skin
	
			public void skinClick(View view){
				displayInterstitial();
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
				showSpecialHat();
			}


			//Show glasses dialog

			@SuppressLint("")
			public void showGlasses(){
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

			//Back glasses button 
			@SuppressLint({ "NewApi", "" })
			public void backGlassesButtonPressed(View view){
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
	



}
