/*
 * Builds a hat layer as six flat panels around a cube spanning y 0.75 to 1.65. It crops an 8×8
 * tile for each face from the shared skin bitmap, registers those tiles with min3d's texture
 * manager and binds one to each panel. Panels are added to MineCraftActivit_._holder before
 * texturing, and the bottom tile is mirrored vertically by flip_ before registration.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class Hat {
	/**
	 * One panel per face, held in static fields; each draw() call replaces them with new boxes and
	 * adds those to _holder without removing earlier ones.
	 */
	public static Object3dContainer hatfront;
	static Object3dContainer hatright;
	static Object3dContainer hatback;
	static Object3dContainer hatleft;
	static Object3dContainer hattop;
	static Object3dContainer hatbottom;
	
	public static void draw(){
        // Each Box has one zero dimension, making a flat 0.9-unit square; the zero axis chooses
        // its facing, so front and back are flat in z.
        hatfront = new Box(0.9f, 0.9f, 0f);
        hatleft = new Box(0f, 0.9f, 0.9f);
        hatright = new Box(0f, 0.9f, 0.9f);
        hatback = new Box(0.9f, 0.9f, 0f);
        hatbottom = new Box(0.9f, 0f, 0.9f);
        hattop = new Box(0.9f, 0f, 0.9f);

        // Side faces sit at ±0.45 around a centre of (0, 1.2, 0); with the 0.9 size, each face
        // lies 0.05 outside the matching 0.8 panel built by Head.draw().
        hatback.position().setAll(0f, 1.2f, -.45f);
		
		hatbottom.position().setAll(0f, 0.75f, 0f);
		
		hattop.position().setAll(0f, 0.75f + 0.9f, 0f);
		
		hatfront.position().setAll(0f, 1.2f, 0.45f);
		
		hatright.position().setAll(-0.45f, 1.2f, 0f);
		
		hatleft.position().setAll(0.45f, 1.2f, 0f);
      

        MineCraftActivit_._holder.addChild(hatfront);
        MineCraftActivit_._holder.addChild(hatright);
        MineCraftActivit_._holder.addChild(hatback);
        MineCraftActivit_._holder.addChild(hatleft);
        MineCraftActivit_._holder.addChild(hattop);
        MineCraftActivit_._holder.addChild(hatbottom);
       
        // Sides come from row y=8 at x=32, 40, 48 and 56, and top and bottom from row y=0 at x=40
        // and 48, so the skin must be at least 64 wide and 16 tall or createBitmap throws.
        Bitmap hatf = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 8, 8, 8);
        
        Bitmap hatb = Bitmap.createBitmap(MineCraftActivit_.skin, 56, 8, 8, 8);
    
        Bitmap hatr = Bitmap.createBitmap(MineCraftActivit_.skin, 32, 8, 8, 8);
       
        Bitmap hatl = Bitmap.createBitmap(MineCraftActivit_.skin, 48, 8, 8, 8);
     
        Bitmap hatt = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 0, 8, 8);
       
        Bitmap hatbt =Bitmap.createBitmap(MineCraftActivit_.skin, 48, 0, 8, 8);
       
         
        
      //flip
    	hatbt = Hat.flip_(hatbt);
    	
        
        Shared.textureManager().addTextureId(hatf, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hatb, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hatr, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hatl, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hatt, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hatbt, TextUtil.decode(""), false);
        
        // A recycled bitmap can no longer be read, so these calls stay after every registration
        // above.
        hatf.recycle();
        hatb.recycle();
        hatr.recycle();
        hatl.recycle();
        hatt.recycle();
        hatbt.recycle();
        

        TextureVo texturehatfront = new TextureVo(TextUtil.decode(""));
        
        TextureVo texturehatback = new TextureVo(TextUtil.decode(""));
      
        TextureVo texturehatright = new TextureVo(TextUtil.decode(""));
       
        TextureVo texturehatleft = new TextureVo(TextUtil.decode(""));
        
        TextureVo texturehattop = new TextureVo(TextUtil.decode(""));
       
        TextureVo texturehatbottom = new TextureVo(TextUtil.decode(""));
        

        hatfront.textures().add(texturehatfront);
        hatback.textures().add(texturehatback);
        hatright.textures().add(texturehatright);
        hatleft.textures().add(texturehatleft);
        hattop.textures().add(texturehattop);
        hatbottom.textures().add(texturehatbottom);

	}
	
	//The minecraft textures need to be flipped on the y 
	//for the bottom face
	public static Bitmap flip_(Bitmap source)
	{
	android.graphics.Matrix matrix = new android.graphics.Matrix();
	matrix.preScale(1.0f, -1.0f);
	Bitmap bmp = Bitmap.createBitmap(source,0,0,source.getWidth(),source.getHeight(),matrix,true);
	
	return bmp;
	}

}
