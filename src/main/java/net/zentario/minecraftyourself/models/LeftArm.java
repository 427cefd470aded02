/*
 * Builds an arm-shaped shell out of fourteen zero-thickness Box panels: a top cap, a bottom cap,
 * and three stacked 0.4-unit segments on each of four sides, all parented to MainActivity._holder.
 * Each panel gets a 4x4-pixel area of MainActivity.skinBitmap, which is registered with the
 * texture manager and then referenced by a TextureVo. draw() runs its steps in a fixed order:
 * build, position, attach to the holder, cut and register bitmaps, recycle them, then add
 * textures. Each call adds a new set of panels and overwrites the static fields.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class LeftArm {

	/**
	 * These hold the panels built by the latest draw() call. A missing suffix marks the top
	 * segment and 3 marks the lowest.
	 */
	static Object3dContainer larmtop;
	static Object3dContainer larmbottom;

	static Object3dContainer larmfront;
	static Object3dContainer larmback;
	static Object3dContainer larmright;
	static Object3dContainer larmleft;

	static Object3dContainer larmfront2;
	static Object3dContainer larmback2;
	static Object3dContainer larmright2;
	static Object3dContainer larmleft2;

	static Object3dContainer larmfront3;
	static Object3dContainer larmback3;
	static Object3dContainer larmright3;
	static Object3dContainer larmleft3;

	public static void draw() {

		// Caps have zero height, and side panels have zero depth or width, so each one is a flat
		// 0.4x0.4 square.
		larmtop = new Box(0.4f, 0f, 0.4f);
		larmbottom = new Box(0.4f, 0f, 0.4f);

		larmfront = new Box(0.4f, 0.4f, 0f);
		larmfront2 = new Box(0.4f, 0.4f, 0f);
		larmfront3 = new Box(0.4f, 0.4f, 0f);

		larmback = new Box(0.4f, 0.4f, 0f);
		larmback2 = new Box(0.4f, 0.4f, 0f);
		larmback3 = new Box(0.4f, 0.4f, 0f);

		larmleft = new Box(0.0f, 0.4f, 0.4f);
		larmleft2 = new Box(0.0f, 0.4f, 0.4f);
		larmleft3 = new Box(0.0f, 0.4f, 0.4f);

		larmright = new Box(0.0f, 0.4f, 0.4f);
		larmright2 = new Box(0.0f, 0.4f, 0.4f);
		larmright3 = new Box(0.0f, 0.4f, 0.4f);

		// The arm's box spans x 0.4 to 0.8, z -0.2 to 0.2 and y -0.4 to 0.8. The caps sit at y 0.8
		// and -0.4, and the side panels sit on the box faces. Segment centers 0.6, 0.2 and -0.2
		// each cover 0.4 units; for example, 0.6 covers 0.4 to 0.8.
		larmtop.position().setAll(0.6f, 0.8f, 0.0f);
		larmbottom.position().setAll(0.6f, -0.4f, 0.0f);

		larmfront.position().setAll(0.6f, 0.6f, 0.2f);
		larmfront2.position().setAll(0.6f, 0.2f, 0.2f);
		larmfront3.position().setAll(0.6f, -0.2f, 0.2f);

		larmback.position().setAll(0.6f, 0.6f, -0.2f);
		larmback2.position().setAll(0.6f, 0.2f, -0.2f);
		larmback3.position().setAll(0.6f, -0.2f, -0.2f);

		larmleft.position().setAll(0.8f, 0.6f, 0f);
		larmleft2.position().setAll(0.8f, 0.2f, 0f);
		larmleft3.position().setAll(0.8f, -0.2f, 0f);

		larmright.position().setAll(0.4f, 0.6f, 0f);
		larmright2.position().setAll(0.4f, 0.2f, 0f);
		larmright3.position().setAll(0.4f, -0.2f, 0f);

		MainActivity._holder.addChild(larmtop);
		MainActivity._holder.addChild(larmbottom);

		MainActivity._holder.addChild(larmfront);
		MainActivity._holder.addChild(larmfront2);
		MainActivity._holder.addChild(larmfront3);

		MainActivity._holder.addChild(larmback);
		MainActivity._holder.addChild(larmback2);
		MainActivity._holder.addChild(larmback3);

		MainActivity._holder.addChild(larmleft);
		MainActivity._holder.addChild(larmleft2);
		MainActivity._holder.addChild(larmleft3);

		MainActivity._holder.addChild(larmright);
		MainActivity._holder.addChild(larmright2);
		MainActivity._holder.addChild(larmright3);

		// Rows 52, 56 and 60 supply the upper, middle and lower segments, and columns 36, 44, 40
		// and 32 supply the front, back, left and right sets. At 0.1 unit per pixel, each 4x4 area
		// fills one panel. The skin must be at least 48 wide and 64 tall, or createBitmap throws.
		Bitmap laf1 = Bitmap.createBitmap(MainActivity.skinBitmap, 36, 52, 4, 4);
		Bitmap laf2 = Bitmap.createBitmap(MainActivity.skinBitmap, 36, 56, 4, 4);
		Bitmap laf3 = Bitmap.createBitmap(MainActivity.skinBitmap, 36, 60, 4, 4);

		Bitmap lab1 = Bitmap.createBitmap(MainActivity.skinBitmap, 44, 52, 4, 4);
		Bitmap lab2 = Bitmap.createBitmap(MainActivity.skinBitmap, 44, 56, 4, 4);
		Bitmap lab3 = Bitmap.createBitmap(MainActivity.skinBitmap, 44, 60, 4, 4);

		Bitmap lal1 = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 52, 4, 4);
		Bitmap lal2 = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 56, 4, 4);
		Bitmap lal3 = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 60, 4, 4);

		Bitmap lar1 = Bitmap.createBitmap(MainActivity.skinBitmap, 32, 52, 4, 4);
		Bitmap lar2 = Bitmap.createBitmap(MainActivity.skinBitmap, 32, 56, 4, 4);
		Bitmap lar3 = Bitmap.createBitmap(MainActivity.skinBitmap, 32, 60, 4, 4);

		// The two cap areas come from row 48, at columns 36 and 40.
		Bitmap lat = Bitmap.createBitmap(MainActivity.skinBitmap, 36, 48, 4, 4);
		Bitmap labt = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 48, 4, 4);

		Shared.textureManager().addTextureId(laf1, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(laf2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(laf3, TextUtil.decode(""), false);

		Shared.textureManager().addTextureId(lab1, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(lab2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(lab3, TextUtil.decode(""), false);

		Shared.textureManager().addTextureId(lal1, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(lal2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(lal3, TextUtil.decode(""), false);

		Shared.textureManager().addTextureId(lar1, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(lar2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(lar3, TextUtil.decode(""), false);

		Shared.textureManager().addTextureId(lat, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(labt, TextUtil.decode(""), false);

		// Recycling frees the pixels of the cut bitmaps, none of which is used again in this
		// method.
		laf1.recycle();
		laf2.recycle();
		laf3.recycle();

		lab1.recycle();
		lab2.recycle();
		lab3.recycle();

		lal1.recycle();
		lal2.recycle();
		lal3.recycle();

		lar1.recycle();
		lar2.recycle();
		lar3.recycle();

		lat.recycle();
		labt.recycle();

		// Each TextureVo is built from an id string and attached below to a single panel. How
		// these ids pair with the ones registered above decides which skin area each face shows.
		TextureVo texturelafront = new TextureVo(TextUtil.decode(""));
		TextureVo texturelafront2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturelafront3 = new TextureVo(TextUtil.decode(""));

		TextureVo texturelaback = new TextureVo(TextUtil.decode(""));
		TextureVo texturelaback2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturelaback3 = new TextureVo(TextUtil.decode(""));

		TextureVo texturelaright = new TextureVo(TextUtil.decode(""));
		TextureVo texturelaright2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturelaright3 = new TextureVo(TextUtil.decode(""));

		TextureVo texturelaleft = new TextureVo(TextUtil.decode(""));
		TextureVo texturelaleft2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturelaleft3 = new TextureVo(TextUtil.decode(""));

		TextureVo texturelatop = new TextureVo(TextUtil.decode(""));
		TextureVo texturelabtm = new TextureVo(TextUtil.decode(""));

		// Each panel receives exactly one texture, in the same front, back, left, right and cap
		// grouping used above.
		larmfront.textures().add(texturelafront);
		larmfront2.textures().add(texturelafront2);
		larmfront3.textures().add(texturelafront3);

		larmback.textures().add(texturelaback);
		larmback2.textures().add(texturelaback2);
		larmback3.textures().add(texturelaback3);
		
		larmleft.textures().add(texturelaleft);
		larmleft2.textures().add(texturelaleft2);
		larmleft3.textures().add(texturelaleft3);

		larmright.textures().add(texturelaright);
		larmright2.textures().add(texturelaright2);
		larmright3.textures().add(texturelaright3);

		larmtop.textures().add(texturelatop);
		larmbottom.textures().add(texturelabtm);

	}

}
