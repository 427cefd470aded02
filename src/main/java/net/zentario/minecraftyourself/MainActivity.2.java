package net.zentario.minecraftyourself;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import text.TextUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import min3d.core.RendererActivity;

import net.zentario.minecraftyourself.app.MyApplication;
import net.zentario.minecraftyourself.util.FileUtils;

public class MainActivity extends RendererActivity 
{
    Context context = this;
    MyApplication myApplication;
	public static Bitmap b;            
	Bitmap combined;
    String type = TextUtil.unscramble("");
    Boolean isEdit = false;
	
	public void buttonShareClicked(){
			Bitmap screen = null;

            if ( type.equals(TextUtil.unscramble("")) && !isEdit ) {
                screen = b;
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
	        Uri imageuri = Uri.parse( MediaStore.Images.Media.insertImage(
	        		context.getContentResolver(), resizedBitmap, TextUtil.unscramble("") , null) );
	        	        
	        try {
				Intent sharingIntent = new Intent( TextUtil.unscramble("") );
				sharingIntent.setType( TextUtil.unscramble("") );

				sharingIntent.putExtra( TextUtil.unscramble("") , imageuri);
				
			    startActivity(Intent.createChooser(sharingIntent, TextUtil.unscramble("")));
			} catch (Exception e){
				ShowToast(TextUtil.unscramble(""));
				e.printStackTrace();
			}			
			        
	}
	
	public File buttonSharegetfile(){
		Bitmap screen = null;

        if ( type.equals(TextUtil.unscramble("")) && !isEdit ) {
            screen = b;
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
        Uri imageuri = Uri.parse( MediaStore.Images.Media.insertImage(
        		context.getContentResolver(), resizedBitmap, TextUtil.unscramble("") , null) );
        
        File imagefile = FileUtils.getFile(this, imageuri);
        return imagefile;
	}
	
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
	

}
