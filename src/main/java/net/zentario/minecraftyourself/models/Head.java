/*
 * Builds the head of the skin model as a cube of six flat min3d panels, each textured from an 8x8
 * slice of the shared skin bitmap. draw() creates and places the panels, adds them to
 * MainActivity._holder, cuts and uploads the slices, recycles the slices, and then attaches a
 * TextureVo to each face. MainActivity._holder and MainActivity.skinBitmap must be set first, or
 * their first use throws a NullPointerException.
 */
package net.zentario.minecraftyourself.models;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class Head extends Activity {
	
	/**
	 * The faces are static and are replaced by each draw() call. Faces from earlier calls stay in
	 * the holder because nothing here removes them.
	 */
	static Object3dContainer headfront;
	static Object3dContainer headback;
	static Object3dContainer headright;
	static Object3dContainer headleft;
	static Object3dContainer headtop;
	static Object3dContainer headbottom;
	
	public static void draw() {
		// The head is a 0.8 cube, matching 8 skin pixels per face at 0.1 units per pixel; a zero
		// dimension makes each Box a flat panel.
		headfront = new Box(0.8f, 0.8f, 0);
		headleft = new Box(0, 0.8f, 0.8f);
		headright = new Box(0, 0.8f, 0.8f);
		headback = new Box(0.8f, 0.8f, 0);
		headbottom = new Box(0.8f, 0, 0.8f);
		headtop = new Box(0.8f, 0, 0.8f);
		// With its centre at y 1.2, the cube spans 0.8 to 1.6, so its bottom rests on the torso
		// top at 0.8. The side faces sit at plus and minus 0.4, half the edge length.
		headback.position().setAll(0, 1.2f, -0.4f);
		headbottom.position().setAll(0, 0.8f, 0);
		headtop.position().setAll(0, 1.6f, 0);
		headfront.position().setAll(0, 1.2f, 0.4f);
		headright.position().setAll(-0.4f, 1.2f, 0);
		headleft.position().setAll(0.4f, 1.2f, 0);
		
		MainActivity._holder.addChild(headfront);
		MainActivity._holder.addChild(headright);
		MainActivity._holder.addChild(headback);
		MainActivity._holder.addChild(headleft);
		MainActivity._holder.addChild(headtop);
		MainActivity._holder.addChild(headbottom);
		

		// In the skin, the side faces run along row 8 at columns 0, 8, 16 and 24, while the top
		// and bottom sit in row 0 above them. The skin must therefore be at least 32 by 16 pixels,
		// or createBitmap throws IllegalArgumentException.
		Bitmap hf = Bitmap.createBitmap(MainActivity.skinBitmap, 8, 8, 8, 8);
		Bitmap hb = Bitmap.createBitmap(MainActivity.skinBitmap, 24, 8, 8, 8);
		Bitmap hr = Bitmap.createBitmap(MainActivity.skinBitmap, 0, 8, 8, 8);
		Bitmap hl = Bitmap.createBitmap(MainActivity.skinBitmap, 16, 8, 8, 8);
		Bitmap ht = Bitmap.createBitmap(MainActivity.skinBitmap, 8, 0, 8, 8);
		Bitmap hbt = Bitmap.createBitmap(MainActivity.skinBitmap, 16, 0, 8, 8);
		// The bottom slice is flipped top to bottom before it is uploaded.
		hbt = flip_(hbt);

		
		Shared.textureManager().addTextureId(hf, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hb, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hr, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hl, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(ht, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hbt, TextUtil.decode(""), false);
		
		// The slices are recycled only after they have been handed to addTextureId.
		hf.recycle();
		hb.recycle();
		hr.recycle();
		hl.recycle();
		ht.recycle();
		hbt.recycle();
		
		// Each TextureVo selects a texture by id, so these ids have to match those registered with
		// addTextureId.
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
	
	// Mirrors the bitmap vertically
	public static Bitmap flip_(Bitmap image){
	    // A matrix scaled by -1 in y reverses the row order, and createBitmap returns that result
	    // as a new bitmap of the same size. The final true turns on filtering.
	    Matrix m = new Matrix();
	    m.preScale(1, -1);
	    return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
	}
	
	
}
