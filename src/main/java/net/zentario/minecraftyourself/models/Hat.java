/*
 * Builds a shell of six flat panels slightly larger than the head and textures them from the
 * skin's overlay region, so that layer wraps around the head. draw() sizes and places the panels,
 * adds them to MainActivity._holder, uploads six 8x8 skin slices, recycles those slices, and then
 * links a TextureVo to each panel. MainActivity._holder and MainActivity.skinBitmap must be set
 * before draw() is called.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class Hat {
	
	public static Object3dContainer hatfront;
	static Object3dContainer hatback;
	static Object3dContainer hatright;
	static Object3dContainer hatleft;
	static Object3dContainer hattop;
	static Object3dContainer hatbottom;
	
	public static void draw() {
		// An edge of 0.9, against the head's 0.8, puts each face 0.05 outside the matching head
		// face; for example, the front is at z 0.45 against the head's 0.4. This keeps the two
		// layers from sharing a plane.
		hatfront = new Box(0.9f, 0.9f, 0);
		hatleft = new Box(0, 0.9f, 0.9f);
		hatright = new Box(0, 0.9f, 0.9f);
		hatback = new Box(0.9f, 0.9f, 0);
		hatbottom = new Box(0.9f, 0, 0.9f);
		hattop = new Box(0.9f, 0, 0.9f);
		// The centre height of 1.2 matches the head, and the top at 1.65 and bottom at 0.75
		// enclose the head's span from 0.8 to 1.6.
		hatback.position().setAll(0, 1.2f, -0.45f);
		hatbottom.position().setAll(0, 0.75f, 0);
		hattop.position().setAll(0, 1.65f, 0);
		hatfront.position().setAll(0, 1.2f, 0.45f);
		hatright.position().setAll(-0.45f, 1.2f, 0);
		hatleft.position().setAll(0.45f, 1.2f, 0);
		
		MainActivity._holder.addChild(hatfront);
		MainActivity._holder.addChild(hatright);
		MainActivity._holder.addChild(hatback);
		MainActivity._holder.addChild(hatleft);
		MainActivity._holder.addChild(hattop);
		MainActivity._holder.addChild(hatbottom);
		

		// Each slice is the head's slice shifted 32 columns right; for example, the front moves
		// from column 8 to column 40. This needs a skin at least 64 pixels wide and 16 tall.
		Bitmap hatf = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 8, 8, 8);
		Bitmap hatb = Bitmap.createBitmap(MainActivity.skinBitmap, 56, 8, 8, 8);
		Bitmap hatr = Bitmap.createBitmap(MainActivity.skinBitmap, 32, 8, 8, 8);
		Bitmap hatl = Bitmap.createBitmap(MainActivity.skinBitmap, 48, 8, 8, 8);
		Bitmap hatt = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 0, 8, 8);
		Bitmap hatbt = Bitmap.createBitmap(MainActivity.skinBitmap, 48, 0, 8, 8);
		// The bottom slice is flipped top to bottom before upload, just as the head's bottom is.
		hatbt = flip_(hatbt);
		
		Shared.textureManager().addTextureId(hatf, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hatb, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hatr, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hatl, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hatt, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(hatbt, TextUtil.decode(""), false);
		
		// The slices are recycled only after addTextureId has been given them.
		hatf.recycle();
		hatb.recycle();
		hatr.recycle();
		hatl.recycle();
		hatt.recycle();
		hatbt.recycle();
		
		// These ids must be the ones used with addTextureId for the faces to pick up their slices.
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

	// Mirrors the bitmap vertically
	public static Bitmap flip_(Bitmap image){
	    // preScale(1, -1) negates y, so createBitmap with this matrix returns a new bitmap of the
	    // same size with its rows in reverse order. The final true turns on filtering.
	    Matrix m = new Matrix();
	    m.preScale(1, -1);
	    return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
	}
	
}
