/*
 * Builds the right sleeve of the skin model as eleven flat min3d boxes, places them around x =
 * -0.6, attaches them to MainActivity._holder and textures each one from a 4x4-pixel crop of
 * MainActivity.skinBitmap. Everything happens in one pass through draw(): create the boxes,
 * position them, add them to the holder, cut the crops, register the crops with the shared texture
 * manager, recycle them, then give each box a TextureVo. The static fields keep the boxes from the
 * latest call, and both the holder and skinBitmap must be set before draw() runs.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class RightSleeve {

	/**
	 * Each field holds a box from the latest draw() call; a new call replaces these references,
	 * but nothing here removes earlier boxes from the holder, so a second call leaves two sets
	 * attached.
	 */
	static Object3dContainer sleeveTop;
	static Object3dContainer sleeveBottom;
	static Object3dContainer sleeveFront1;
	static Object3dContainer sleeveFront2;
	static Object3dContainer sleeveFront3;
	static Object3dContainer sleeveBack1;
	static Object3dContainer sleeveBack2;
	static Object3dContainer sleeveBack3;
	static Object3dContainer sleeveRight1;
	static Object3dContainer sleeveRight2;
	static Object3dContainer sleeveRight3;
	/**
	 * Must run after MainActivity._holder and MainActivity.skinBitmap are set and while
	 * Shared.textureManager() is available, since every step uses them without checks.
	 */
	public static void draw(){
		
				// One zero size per box makes each a flat panel: top and bottom lie flat with no
				// height, front and back have no depth, and the right side has no width, each 0.5
				// along its other two sides.
				RightSleeve.sleeveTop = new Box(0.5f, 0.0f, 0.5f);
				RightSleeve.sleeveBottom = new Box(0.5f, 0.0f, 0.5f);
				RightSleeve.sleeveFront1 = new Box(0.5f, 0.5f, 0.0f);
				RightSleeve.sleeveFront2 = new Box(0.5f, 0.5f, 0.0f);
				RightSleeve.sleeveFront3 = new Box(0.5f, 0.5f, 0.0f);
				RightSleeve.sleeveBack1 = new Box(0.5f, 0.5f, 0.0f);
				RightSleeve.sleeveBack2 = new Box(0.5f, 0.5f, 0.0f);
				RightSleeve.sleeveBack3 = new Box(0.5f, 0.5f, 0.0f);
				RightSleeve.sleeveRight1 = new Box(0.0f, 0.5f, 0.5f);
				RightSleeve.sleeveRight2 = new Box(0.0f, 0.5f, 0.5f);
				RightSleeve.sleeveRight3 = new Box(0.0f, 0.5f, 0.5f);

					
				// Top sits at y = 8.51/10 = 0.851 and bottom at -4.51/10 = -0.451; the three
				// panels on each side share rows at y = 0.6, 0.2 and -0.2, front and back at z =
				// ±0.25 (half the 0.5 depth), and the right side further out at x = -0.851.
				RightSleeve.sleeveTop.position().setAll(-0.60f, 8.51f/10, 0.0f);
				RightSleeve.sleeveBottom.position().setAll(-0.60f, -4.51f/10, 0.0f);
				RightSleeve.sleeveFront1.position().setAll(-0.60f, 6.0f/10, 0.25f);
				RightSleeve.sleeveFront2.position().setAll(-0.60f, 4.0f/20, 0.25f);
				RightSleeve.sleeveFront3.position().setAll(-0.60f, -4.0f/20, 0.25f);
				RightSleeve.sleeveBack1.position().setAll(-0.60f, 6.0f/10, -0.25f);
				RightSleeve.sleeveBack2.position().setAll(-0.60f, 4.0f/20, -0.25f);
				RightSleeve.sleeveBack3.position().setAll(-0.60f, -4.0f/20, -0.25f);
				RightSleeve.sleeveRight1.position().setAll(-0.851f, 6.0f/10, 0.0f);
				RightSleeve.sleeveRight2.position().setAll(-0.851f, 4.0f/20, 0.0f);
				RightSleeve.sleeveRight3.position().setAll(-0.851f, -4.0f/20, 0.0f);
				
				// All eleven boxes join the shared holder before any texture is attached to them.
				MainActivity._holder.addChild(RightSleeve.sleeveTop);
				MainActivity._holder.addChild(RightSleeve.sleeveBottom);
				MainActivity._holder.addChild(RightSleeve.sleeveFront1);
				MainActivity._holder.addChild(RightSleeve.sleeveFront2);
				MainActivity._holder.addChild(RightSleeve.sleeveFront3);
				MainActivity._holder.addChild(RightSleeve.sleeveBack1);
				MainActivity._holder.addChild(RightSleeve.sleeveBack2);
				MainActivity._holder.addChild(RightSleeve.sleeveBack3);
				MainActivity._holder.addChild(RightSleeve.sleeveRight1);
				MainActivity._holder.addChild(RightSleeve.sleeveRight2);
				MainActivity._holder.addChild(RightSleeve.sleeveRight3);
				
				// cut each face's texture out of the skin bitmap
				Bitmap rightSleeveBitmapFront1 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(22*2), (int)(18*2), (int)(2*2), (int)(2*2));
				// Each crop doubles its coordinates and size, so the Front1 crop above starts at x
				// = 22*2 = 44, y = 18*2 = 36 and is 4x4; the furthest crop, Back3 at (52, 44),
				// needs the skin to be at least 56 px wide and 48 px tall, or Bitmap.createBitmap
				// throws IllegalArgumentException.
				Bitmap rightSleeveBitmapFront2 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(22*2), (int)(20*2), (int)(2*2), (int)(2*2));
				Bitmap rightSleeveBitmapFront3 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(22*2), (int)(22*2), (int)(2*2), (int)(2*2));
				Bitmap rightSleeveBitmapBack1 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(26*2), (int)(18*2), (int)(2*2), (int)(2*2));
				Bitmap rightSleeveBitmapBack2 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(26*2), (int)(20*2), (int)(2*2), (int)(2*2));
				Bitmap rightSleeveBitmapBack3 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(26*2), (int)(22*2), (int)(2*2), (int)(2*2));
				// The right-side crops come from column 20*2 = 40, beside the front column at 44
				// and the back at 52; rows 36, 40 and 44 feed panels 1 to 3 from the top down.
				Bitmap rightSleeveBitmapRight1 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(20*2), (int)(18*2), (int)(2*2), (int)(2*2));
				Bitmap rightSleeveBitmapRight2 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(20*2), (int)(20*2), (int)(2*2), (int)(2*2));
				Bitmap rightSleeveBitmapRight3 = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(20*2), (int)(22*2), (int)(2*2), (int)(2*2));
				// Top and bottom are cut from row 16*2 = 32, at columns 44 and 48.
				Bitmap rightSleeveBitmapTop = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(22*2), (int)(16*2), (int)(2*2), (int)(2*2));
				Bitmap rightSleeveBitmapBottom = Bitmap.createBitmap(MainActivity.skinBitmap, (int)(24*2), (int)(16*2), (int)(2*2), (int)(2*2));
				

				// Each crop is handed to the shared texture manager with a key from
				// TextUtil.textureId(""), the same call the TextureVo objects below are built
				// from.
				Shared.textureManager().addTextureId(rightSleeveBitmapFront1, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapFront2, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapFront3, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapBack1, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapBack2, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapBack3, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapRight1, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapRight2, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapRight3, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapTop, TextUtil.textureId(""), false);
				Shared.textureManager().addTextureId(rightSleeveBitmapBottom, TextUtil.textureId(""), false);
				


				// Recycling the crops straight after registration relies on addTextureId having no
				// further need of each bitmap once it returns; no crop may be used after this
				// point.
				rightSleeveBitmapFront1.recycle();
				rightSleeveBitmapFront2.recycle();
				rightSleeveBitmapFront3.recycle();
				rightSleeveBitmapBack1.recycle();
				rightSleeveBitmapBack2.recycle();
				rightSleeveBitmapBack3.recycle();
				rightSleeveBitmapRight1.recycle();
				rightSleeveBitmapRight2.recycle();
				rightSleeveBitmapRight3.recycle();
				rightSleeveBitmapTop.recycle();
				rightSleeveBitmapBottom.recycle();
				


				// Each TextureVo refers to a texture by its key rather than by a bitmap, so none
				// of the recycled crops is needed here.
				TextureVo SleeveTextureFront1 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureFront2 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureFront3 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureBack1 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureBack2 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureBack3 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureRight1 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureRight2 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureRight3 = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureTop = new TextureVo(TextUtil.textureId(""));
				TextureVo SleeveTextureBottom = new TextureVo(TextUtil.textureId(""));
				
				 
				

				// Each box's texture list gets one entry, which links the panel to the crop
				// registered for it.
				RightSleeve.sleeveFront1.textures().add(SleeveTextureFront1);
				RightSleeve.sleeveFront2.textures().add(SleeveTextureFront2);
				RightSleeve.sleeveFront3.textures().add(SleeveTextureFront3);
				RightSleeve.sleeveBack1.textures().add(SleeveTextureBack1);
				RightSleeve.sleeveBack2.textures().add(SleeveTextureBack2);
				RightSleeve.sleeveBack3.textures().add(SleeveTextureBack3);
				RightSleeve.sleeveRight1.textures().add(SleeveTextureRight1);
				RightSleeve.sleeveRight2.textures().add(SleeveTextureRight2);
				RightSleeve.sleeveRight3.textures().add(SleeveTextureRight3);
				
				RightSleeve.sleeveTop.textures().add(SleeveTextureTop);
				RightSleeve.sleeveBottom.textures().add(SleeveTextureBottom);
				
				
	}

}
