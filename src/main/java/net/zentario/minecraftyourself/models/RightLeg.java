/*
 * Builds the right leg of the model as fourteen flat, zero-thickness min3d boxes: three stacked
 * 0.4-unit squares on each of the front, back, left and right sides, plus a top and a bottom cap.
 * draw places each face and adds it to MainActivity._holder. It then cuts a 4x4 pixel tile for
 * each face out of MainActivity.skinBitmap, registers those tiles with the shared texture manager
 * and attaches a TextureVo to each face. Both MainActivity fields must be set before draw runs.
 * Each call builds a fresh set of faces, and the static fields keep only the latest one.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class RightLeg {
	/**
	 * Faces from the latest draw call. The digit suffix counts down the leg, so front is the
	 * topmost square and front3 the lowest.
	 */
	static Object3dContainer rlegtop;
	static Object3dContainer rlegbottom;
	static Object3dContainer rlegfront;
	static Object3dContainer rlegfront2;
	static Object3dContainer rlegfront3;
	
	static Object3dContainer rlegback;
	static Object3dContainer rlegback2;
	static Object3dContainer rlegback3;
	
	static Object3dContainer rlegleft;
	static Object3dContainer rlegleft2;
	static Object3dContainer rlegleft3;
	
	static Object3dContainer rlegright;
	static Object3dContainer rlegright2;
	static Object3dContainer rlegright3;
	
	public static void draw(){
		// A zero in one Box dimension makes a flat square: top and bottom lie in the x-z plane,
		// front and back in x-y, and left and right in y-z.
		rlegtop = new Box(.4f, 0, .4f);
		rlegbottom = new Box(.4f, 0, .4f);
		
		rlegfront = new Box(.4f, .4f, 0);
		rlegfront2 = new Box(.4f, .4f, 0);
		rlegfront3 = new Box(.4f, .4f, 0);
		
		rlegback = new Box(.4f, .4f, 0);
		rlegback2 = new Box(.4f, .4f, 0);
		rlegback3 = new Box(.4f, .4f, 0);
		
		rlegleft = new Box(0, .4f, .4f);
		rlegleft2 = new Box(0, .4f, .4f);
		rlegleft3 = new Box(0, .4f, .4f);
		
		rlegright = new Box(0, .4f, .4f);
		rlegright2 = new Box(0, .4f, .4f);
		rlegright3 = new Box(0, .4f, .4f);
		
		
		// The leg is centered on x = -0.2 and spans y from -0.4 to -1.6, which is 1.2 units or
		// three 0.4-unit squares; the top and bottom caps close those two ends.
		rlegtop.position().setAll(-.2f, -.4f, 0);
		rlegbottom.position().setAll(-.2f, -1.6f, 0);
		
		// Side squares are centered at y = -0.6, -1.0 and -1.4, so they cover -0.4 to -0.8, -0.8
		// to -1.2 and -1.2 to -1.6 and meet without gaps. Front and back sit 0.2 ahead of and
		// behind the center, half the 0.4 depth.
		rlegfront.position().setAll(-.2f, -.6f, .2f);
		rlegfront2.position().setAll(-.2f, -1.0f, .2f);
		rlegfront3.position().setAll(-.2f, -1.4f, .2f);
		
		rlegback.position().setAll(-.2f, -.6f, -.2f);
		rlegback2.position().setAll(-.2f, -1.0f, -.2f);
		rlegback3.position().setAll(-.2f, -1.4f, -.2f);
		
		// Left and right sides sit at x = 0 and x = -0.4, each 0.2 from the center at -0.2.
		rlegleft.position().setAll(0f, -.6f, 0f);
		rlegleft2.position().setAll(0f, -1.0f, 0f);
		rlegleft3.position().setAll(0f, -1.4f, 0f);
		
		rlegright.position().setAll(-.4f, -.6f, 0f);
		rlegright2.position().setAll(-.4f, -1.0f, 0f);
		rlegright3.position().setAll(-.4f, -1.4f, 0f);
		
		
		// Adding a face to MainActivity._holder is what places it in the holder's scene; a face
		// built above but left out here would not be drawn with the rest of the holder.
		MainActivity._holder.addChild(rlegtop);
		MainActivity._holder.addChild(rlegbottom);
		
		MainActivity._holder.addChild(rlegfront);
		MainActivity._holder.addChild(rlegfront2);
		MainActivity._holder.addChild(rlegfront3);
		
		MainActivity._holder.addChild(rlegback);
		MainActivity._holder.addChild(rlegback2);
		MainActivity._holder.addChild(rlegback3);
		MainActivity._holder.addChild(rlegleft);
		MainActivity._holder.addChild(rlegleft2);
		MainActivity._holder.addChild(rlegleft3);
		MainActivity._holder.addChild(rlegright);
		MainActivity._holder.addChild(rlegright2);
		MainActivity._holder.addChild(rlegright3);
		
		
		
		//begin adding textures
		Bitmap rlf1 = Bitmap.createBitmap(MainActivity.skinBitmap, 4, 20, 4,4);
		Bitmap rlf2 = Bitmap.createBitmap(MainActivity.skinBitmap, 4, 24, 4,4);
		Bitmap rlf3 = Bitmap.createBitmap(MainActivity.skinBitmap, 4, 28, 4,4);

		// Like the front tiles at column x = 4, the back tiles come from x = 12, the left from x =
		// 8 and the right from x = 0. Rows y = 20, 24 and 28 give the upper, middle and lower
		// squares. Every crop is 4x4 pixels, so the skin must be at least 16 pixels wide and 32
		// tall, or createBitmap throws IllegalArgumentException.
		Bitmap rlb1 = Bitmap.createBitmap(MainActivity.skinBitmap, 12, 20, 4,4);
		Bitmap rlb2 = Bitmap.createBitmap(MainActivity.skinBitmap, 12, 24, 4,4);
		Bitmap rlb3 = Bitmap.createBitmap(MainActivity.skinBitmap, 12, 28, 4,4);
		
		Bitmap rll1 = Bitmap.createBitmap(MainActivity.skinBitmap, 8, 20, 4,4);
		Bitmap rll2 = Bitmap.createBitmap(MainActivity.skinBitmap, 8, 24, 4,4);
		Bitmap rll3 = Bitmap.createBitmap(MainActivity.skinBitmap, 8, 28, 4,4);
		
		Bitmap rlr1 = Bitmap.createBitmap(MainActivity.skinBitmap, 0, 20, 4,4);
		Bitmap rlr2 = Bitmap.createBitmap(MainActivity.skinBitmap, 0, 24, 4,4);
		Bitmap rlr3 = Bitmap.createBitmap(MainActivity.skinBitmap, 0, 28, 4,4);
		
		//for top and bottom of right leg
		Bitmap rlt = Bitmap.createBitmap(MainActivity.skinBitmap, 4, 16, 4,4);
		// The bottom cap tile sits beside the top one, at x = 8 in the same row y = 16, above the
		// side tiles.
		Bitmap rlbt = Bitmap.createBitmap(MainActivity.skinBitmap, 8, 16, 4,4);
		
		// Every tile is registered under an id from TextUtil.resolve with the same false flag.
		// This must run before the recycle calls below, because a recycled bitmap's pixels can no
		// longer be read.
		Shared.textureManager().addTextureId(rlf1, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rlf2, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rlf3, TextUtil.resolve(""), false);
		
		Shared.textureManager().addTextureId(rlb1, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rlb2, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rlb3, TextUtil.resolve(""), false);
		
		Shared.textureManager().addTextureId(rll1, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rll2, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rll3, TextUtil.resolve(""), false);
		
		Shared.textureManager().addTextureId(rlr1, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rlr2, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rlr3, TextUtil.resolve(""), false);
		
		//for top and bottom of the right leg
		Shared.textureManager().addTextureId(rlt, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(rlbt, TextUtil.resolve(""), false);
		
		//recycle the bitmaps once they are registered as textures
		rlf1.recycle();
		rlf2.recycle();
		rlf3.recycle();
		rlb1.recycle();
		rlb2.recycle();
		rlb3.recycle();		
		rll1.recycle();
		rll2.recycle();
		rll3.recycle();
		rlr1.recycle();
		rlr2.recycle();
		rlr3.recycle();
		rlt.recycle();
		rlbt.recycle();
		
		// Each TextureVo names a texture id. Which registered tile a face shows depends only on
		// that id, not on the order of the calls here.
		TextureVo texturerlfront = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlfront2 = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlfront3 = new TextureVo(TextUtil.resolve(""));
		
		TextureVo texturerlback = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlback2 = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlback3 = new TextureVo(TextUtil.resolve(""));
		
		TextureVo texturerlright = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlright2 = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlright3 = new TextureVo(TextUtil.resolve(""));
		
		TextureVo texturerlleft = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlleft2 = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlleft3 = new TextureVo(TextUtil.resolve(""));
		
		TextureVo texturerltop = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerlbtm = new TextureVo(TextUtil.resolve(""));
		
		

		// Each face gets exactly one TextureVo; the back, left, right, top and bottom faces follow
		// the same pattern.
		rlegfront.textures().add(texturerlfront);
		rlegfront2.textures().add(texturerlfront2);
		rlegfront3.textures().add(texturerlfront3);
		
		rlegback.textures().add(texturerlback);
		rlegback2.textures().add(texturerlback2);
		rlegback3.textures().add(texturerlback3);
		
		rlegleft.textures().add(texturerlleft);
		rlegleft2.textures().add(texturerlleft2);
		rlegleft3.textures().add(texturerlleft3);
		
		rlegright.textures().add(texturerlright);
		rlegright2.textures().add(texturerlright2);
		rlegright3.textures().add(texturerlright3);
		
		rlegtop.textures().add(texturerltop);
		rlegbottom.textures().add(texturerlbtm);

		

	}
}
