/*
 * Builds the torso of the skin model from twelve flat min3d panels, each showing one slice of the
 * shared skin bitmap. draw() first creates and places the panels and adds them to
 * MainActivity._holder. It then cuts pixel rectangles from MainActivity.skinBitmap, registers each
 * with the texture manager, recycles the slices, and finally attaches a TextureVo to each panel.
 * MainActivity._holder and MainActivity.skinBitmap must both be set before draw() runs, or their
 * first use throws a NullPointerException.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class Body {
	
	/**
	 * The panels are static so they outlive draw(). Each call replaces them with new boxes, and
	 * panels from an earlier call stay in the holder because nothing here removes them.
	 */
	static Object3dContainer bodyfront;
	static Object3dContainer bodyfront2;
	static Object3dContainer bodyback;
	static Object3dContainer bodyback2;
	static Object3dContainer bodyleft;
	static Object3dContainer bodyleft2;
	static Object3dContainer bodyleft3;
	static Object3dContainer bodyright;
	static Object3dContainer bodyright2;
	static Object3dContainer bodyright3;
	static Object3dContainer bodytop;
	static Object3dContainer bodybottom;
	
	public static void draw() {
		// A zero in one Box dimension gives a flat panel. Sizes use 0.1 units per skin pixel, so
		// an 8x8 slice matches 0.8 by 0.8 and an 8x4 slice matches 0.8 by 0.4.
		bodyfront = new Box(0.8f, 0.8f, 0);
		bodyfront2 = new Box(0.8f, 0.4f, 0);
		bodyback = new Box(0.8f, 0.8f, 0);
		bodyback2 = new Box(0.8f, 0.4f, 0);
		bodyleft = new Box(0, 0.4f, 0.4f);
		bodyleft2 = new Box(0, 0.4f, 0.4f);
		bodyleft3 = new Box(0, 0.4f, 0.4f);
		bodyright = new Box(0, 0.4f, 0.4f);
		bodyright2 = new Box(0, 0.4f, 0.4f);
		bodyright3 = new Box(0, 0.4f, 0.4f);
		bodytop = new Box(0.8f, 0, 0.4f);
		bodybottom = new Box(0.8f, 0, 0.4f);
		// Positions are panel centres. The front at y 0.4 spans 0 to 0.8 and front2 at y -0.2
		// spans -0.4 to 0, so the torso runs from -0.4 to 0.8. Front and back sit 0.4 apart in z,
		// which gives the torso its depth.
		bodyfront.position().setAll(0, 0.4f, 0.2f);
		bodyfront2.position().setAll(0, -0.2f, 0.2f);
		bodyback.position().setAll(0, 0.4f, -0.2f);
		bodyback2.position().setAll(0, -0.2f, -0.2f);
		// Each side is three 0.4-tall panels centred at 0.6, 0.2 and -0.2, which together cover
		// the same -0.4 to 0.8 span. Negative x is the right side and positive x the left.
		bodyright.position().setAll(-0.4f, 0.6f, 0);
		bodyright2.position().setAll(-0.4f, 0.2f, 0);
		bodyright3.position().setAll(-0.4f, -0.2f, 0);
		bodyleft.position().setAll(0.4f, 0.6f, 0);
		bodyleft2.position().setAll(0.4f, 0.2f, 0);
		bodyleft3.position().setAll(0.4f, -0.2f, 0);
		// Bottom and top close the ends at y -0.4 and y 0.8; 0.8 is also where the head's bottom
		// face sits.
		bodybottom.position().setAll(0, -0.4f, 0);
		bodytop.position().setAll(0, 0.8f, 0);
		
		MainActivity._holder.addChild(bodyright);
		MainActivity._holder.addChild(bodyright2);
		MainActivity._holder.addChild(bodyright3);
		MainActivity._holder.addChild(bodyleft);
		MainActivity._holder.addChild(bodyleft2);
		MainActivity._holder.addChild(bodyleft3);
		MainActivity._holder.addChild(bodyfront);
		MainActivity._holder.addChild(bodyfront2);
		MainActivity._holder.addChild(bodyback);
		MainActivity._holder.addChild(bodyback2);
		MainActivity._holder.addChild(bodybottom);
		MainActivity._holder.addChild(bodytop);
		

		// Slices are given as (x, y, width, height) in skin pixels. The front takes columns 20 to
		// 27 over rows 20 to 31, split 8+4, and the back takes the same rows from column 32. The
		// furthest reach is column 39 and row 31, so the skin must be at least 40 by 32, or
		// createBitmap throws IllegalArgumentException.
		Bitmap bodyf = Bitmap.createBitmap(MainActivity.skinBitmap, 20, 20, 8, 8);
		Bitmap bodyf2 = Bitmap.createBitmap(MainActivity.skinBitmap, 20, 28, 8, 4);
		Bitmap bodyb = Bitmap.createBitmap(MainActivity.skinBitmap, 32, 20, 8, 8);
		Bitmap bodyb2 = Bitmap.createBitmap(MainActivity.skinBitmap, 32, 28, 8, 4);
		// Side slices are 4x4 tiles stacked at rows 20, 24 and 28, taken from column 16 for the
		// negative-x side and from column 28 for the positive-x side.
		Bitmap bodyr = Bitmap.createBitmap(MainActivity.skinBitmap, 16, 20, 4, 4);
		Bitmap bodyr2 = Bitmap.createBitmap(MainActivity.skinBitmap, 16, 24, 4, 4);
		Bitmap bodyr3 = Bitmap.createBitmap(MainActivity.skinBitmap, 16, 28, 4, 4);
		Bitmap bodyl = Bitmap.createBitmap(MainActivity.skinBitmap, 28, 20, 4, 4);
		Bitmap bodyl2 = Bitmap.createBitmap(MainActivity.skinBitmap, 28, 24, 4, 4);
		Bitmap bodyl3 = Bitmap.createBitmap(MainActivity.skinBitmap, 28, 28, 4, 4);
		// Top and bottom are the 8x4 strips in row 16, at columns 20 and 28.
		Bitmap bodyt = Bitmap.createBitmap(MainActivity.skinBitmap, 20, 16, 8, 4);
		Bitmap bodyBottom = Bitmap.createBitmap(MainActivity.skinBitmap, 28, 16, 8, 4);
		
		// Each slice is uploaded to the texture manager under the id that TextUtil.decode returns.
		Shared.textureManager().addTextureId(bodyf, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyf2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyb, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyb2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyr, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyr2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyr3, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyl, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyl2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyl3, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyt, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(bodyBottom, TextUtil.decode(""), false);
		
		// The slices are recycled only after addTextureId has received them, because a recycled
		// bitmap can no longer be read.
		bodyf.recycle();
		bodyf2.recycle();
		bodyb.recycle();
		bodyb2.recycle();
		bodyr.recycle();
		bodyr2.recycle();
		bodyr3.recycle();
		bodyl.recycle();
		bodyl2.recycle();
		bodyl3.recycle();
		bodyt.recycle();
		bodyBottom.recycle();
		
		// A TextureVo refers to a texture by id, so each panel shows whatever was registered under
		// the id given here. These ids must match the ones passed to addTextureId.
		TextureVo texturebfront = new TextureVo(TextUtil.decode(""));
		TextureVo texturebfront2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturebback = new TextureVo(TextUtil.decode(""));
		TextureVo texturebback2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturebright = new TextureVo(TextUtil.decode(""));
		TextureVo texturebright2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturebright3 = new TextureVo(TextUtil.decode(""));
		TextureVo texturebleft = new TextureVo(TextUtil.decode(""));
		TextureVo texturebleft2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturebleft3 = new TextureVo(TextUtil.decode(""));
		TextureVo texturebtop = new TextureVo(TextUtil.decode(""));
		TextureVo texturebodybottom = new TextureVo(TextUtil.decode(""));

		bodyfront.textures().add(texturebfront);
		bodyfront2.textures().add(texturebfront2);
		bodyback.textures().add(texturebback);
		bodyback2.textures().add(texturebback2);
		bodyright.textures().add(texturebright);
		bodyright2.textures().add(texturebright2);
		bodyright3.textures().add(texturebright3);
		bodyleft.textures().add(texturebleft);
		bodyleft2.textures().add(texturebleft2);
		bodyleft3.textures().add(texturebleft3);
		bodytop.textures().add(texturebtop);
		bodybottom.textures().add(texturebodybottom);
}

	
}
