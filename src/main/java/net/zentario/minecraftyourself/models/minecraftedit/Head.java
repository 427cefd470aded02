/*
 * Builds the head as six flat 0.8-unit panels around a cube centred at (0, 1.2, 0). It crops each
 * face's 8×8 tile from MineCraftActivit_.skin, registers the tiles with the texture manager and
 * attaches one to each panel. draw() reads _holder and skin, so both must be set beforehand, and
 * the bottom tile passes through flip_ first.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.app.Activity;
import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class Head extends Activity {
	/**
	 * Static face panels; draw() overwrites them with new boxes on each call and adds those to
	 * _holder without removing earlier ones.
	 */
	static Object3dContainer headfront;
	static Object3dContainer headright;
	static Object3dContainer headback;
	static Object3dContainer headleft;
	static Object3dContainer headtop;
	static Object3dContainer headbottom;
	
	public static void draw()
	{
        headfront = new Box(0.8f, 0.8f, 0f);
        headleft = new Box(0f, 0.8f, 0.8f);
        headright = new Box(0f, 0.8f, 0.8f);
        headback = new Box(0.8f, 0.8f, 0f);
        headbottom = new Box(0.8f, 0f, 0.8f);
        headtop = new Box(0.8f, 0f, 0.8f);

        // Half the 0.8 size, 0.4, offsets each face from the centre, giving y bounds of 0.8 for
        // the bottom and 1.6 for the top.
        headback.position().setAll(0f, 1.2f, -.4f);
		
		headbottom.position().setAll(0f, 0.8f, 0f);
		
		headtop.position().setAll(0f, 0.8f + 0.8f, 0f);
		
		headfront.position().setAll(0f, 1.2f, 0.4f);
		
		headright.position().setAll(-0.4f, 1.2f, 0f);
		
		headleft.position().setAll(0.4f, 1.2f, 0f);
      

        MineCraftActivit_._holder.addChild(headfront);
        MineCraftActivit_._holder.addChild(headright);
        MineCraftActivit_._holder.addChild(headback);
        MineCraftActivit_._holder.addChild(headleft);
        MineCraftActivit_._holder.addChild(headtop);
        MineCraftActivit_._holder.addChild(headbottom);
        
        // Tiles come from skin row y=8 (sides at x=0, 8, 16 and 24) and row y=0 (top at x=8,
        // bottom at x=16), so the skin must cover at least 32×16 pixels.
        Bitmap hf = Bitmap.createBitmap(MineCraftActivit_.skin, 8, 8, 8, 8);
        
        Bitmap hb = Bitmap.createBitmap(MineCraftActivit_.skin, 24, 8, 8, 8);
    
        Bitmap hr = Bitmap.createBitmap(MineCraftActivit_.skin, 0, 8, 8, 8);
        
        Bitmap hl = Bitmap.createBitmap(MineCraftActivit_.skin, 16, 8, 8, 8);
        
        Bitmap ht = Bitmap.createBitmap(MineCraftActivit_.skin, 8, 0, 8, 8);
       
        Bitmap hbt =Bitmap.createBitmap(MineCraftActivit_.skin, 16, 0, 8, 8);
        
        //flips so it's correct when mapped on
    	hbt = Head.flip_(hbt);
        
        // Each bitmap is registered under an id from TextUtil.decode, and the TextureVo objects
        // below refer to textures by such ids.
        Shared.textureManager().addTextureId(hf, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hb, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hr, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hl, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(ht, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(hbt, TextUtil.decode(""), false);
        
        // Runs only after all six registrations, since a recycled bitmap cannot be read again.
        hf.recycle();
        hb.recycle();
        hr.recycle();
        hl.recycle();
        ht.recycle();
        hbt.recycle();
        

        TextureVo textureheadfront = new TextureVo(TextUtil.decode(""));
        
        TextureVo textureheadback = new TextureVo(TextUtil.decode(""));
      
        TextureVo textureheadright = new TextureVo(TextUtil.decode(""));
       
        TextureVo textureheadleft = new TextureVo(TextUtil.decode(""));
        
        TextureVo textureheadtop = new TextureVo(TextUtil.decode(""));
       
        TextureVo textureheadbottom = new TextureVo(TextUtil.decode(""));
        

        headfront.textures().add(textureheadfront);
        headback.textures().add(textureheadback);
        headright.textures().add(textureheadright);
        headleft.textures().add(textureheadleft);
        headtop.textures().add(textureheadtop);
        headbottom.textures().add(textureheadbottom);

	}
	
	//The minecraft textures need to be flipped on the y 
	//for the bottom face
	public static Bitmap flip_(Bitmap source)
	{
	android.graphics.Matrix matrix = new android.graphics.Matrix();
	// A y scale of -1 reverses row order, so row 0 of an 8×8 tile ends up as row 7, while width
	// and height stay the same.
	matrix.preScale(1.0f, -1.0f);
	// Returns a new bitmap with the flip applied and filtering on, leaving the source as it was.
	Bitmap bmp = Bitmap.createBitmap(source,0,0,source.getWidth(),source.getHeight(),matrix,true);
	
	return bmp;
	}
}
