/*
 * Builds an outer layer over three sides of the right leg (front, back and right) from three
 * stacked flat squares per side. The squares are 0.5 units, slightly larger than the 0.4-unit
 * squares in RightLeg, and are pushed just outside them. draw follows the same steps as
 * RightLeg.draw: it positions the faces, adds them to MainActivity._holder, cuts 4x4 tiles from
 * MainActivity.skinBitmap, registers and recycles them, and attaches a TextureVo to each face.
 * There is no left, top or bottom layer.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class RightPants {
	/**
	 * Faces from the latest draw call, numbered from the top of the leg down. A repeated call adds
	 * new faces to the holder, and these fields then point only at the new ones.
	 */
	static Object3dContainer r2legfront;
	static Object3dContainer r2legfront2;
	static Object3dContainer r2legfront3;
	
	static Object3dContainer r2legback;
	static Object3dContainer r2legback2;
	static Object3dContainer r2legback3;
	
	
	static Object3dContainer r2legright;
	static Object3dContainer r2legright2;
	static Object3dContainer r2legright3;
	
	
	public static void draw(){
		
		// Each 0.5 square is 0.1 wider and taller than a 0.4 leg square. Centered on x = -0.2, it
		// spans -0.45 to 0.05, overhanging the leg's -0.4 to 0 by 0.05 on each edge.
		r2legfront = new Box(.5f, .5f, 0);
		r2legfront2 = new Box(.5f, .5f, 0);
		r2legfront3 = new Box(.5f, .5f, 0);
		
		r2legback = new Box(.5f, .5f, 0);
		r2legback2 = new Box(.5f, .5f, 0);
		r2legback3 = new Box(.5f, .5f, 0);
		
		
		r2legright = new Box(0, .5f, .5f);
		r2legright2 = new Box(0, .5f, .5f);
		r2legright3 = new Box(0, .5f, .5f);
		

		
		// Heights match the leg's -0.6, -1.0 and -1.4, but because each square is 0.5 tall,
		// neighbors overlap by 0.1: the first spans -0.35 to -0.85 and the second -0.75 to -1.25.
		// z = 0.251 puts the front layer 0.051 ahead of the leg front at 0.2, and the back layer
		// sits the same distance behind -0.2.
		r2legfront.position().setAll(-.2f, -.6f, .251f);
		r2legfront2.position().setAll(-.2f, -1.0f, .251f);
		r2legfront3.position().setAll(-.2f, -1.4f, .251f);
		
		r2legback.position().setAll(-.2f, -.6f, -.251f);
		r2legback2.position().setAll(-.2f, -1.0f, -.251f);
		r2legback3.position().setAll(-.2f, -1.4f, -.251f);
		
		
		// x = -0.451 puts the right layer 0.051 outside the leg's right face at -0.4.
		r2legright.position().setAll(-.451f, -.6f, 0f);
		r2legright2.position().setAll(-.451f, -1.0f, 0f);
		r2legright3.position().setAll(-.451f, -1.4f, 0f);
		
		
		
		MainActivity._holder.addChild(r2legfront);
		MainActivity._holder.addChild(r2legfront2);
		MainActivity._holder.addChild(r2legfront3);
		
		MainActivity._holder.addChild(r2legback);
		MainActivity._holder.addChild(r2legback2);
		MainActivity._holder.addChild(r2legback3);
		
		
		MainActivity._holder.addChild(r2legright);
		MainActivity._holder.addChild(r2legright2);
		MainActivity._holder.addChild(r2legright3);
		
		
		
		//begin adding textures
		Bitmap r2lf1 = Bitmap.createBitmap(MainActivity.skinBitmap, 4, 36, 4,4);
		Bitmap r2lf2 = Bitmap.createBitmap(MainActivity.skinBitmap, 4, 40, 4,4);
		Bitmap r2lf3 = Bitmap.createBitmap(MainActivity.skinBitmap, 4, 44, 4,4);

		// The layer tiles use the same columns as the leg (x = 4 for front, 12 for back and 0 for
		// right) but rows y = 36, 40 and 44, sixteen pixels lower. The skin must therefore be at
		// least 48 pixels tall.
		Bitmap r2lb1 = Bitmap.createBitmap(MainActivity.skinBitmap, 12, 36, 4,4);
		Bitmap r2lb2 = Bitmap.createBitmap(MainActivity.skinBitmap, 12, 40, 4,4);
		Bitmap r2lb3 = Bitmap.createBitmap(MainActivity.skinBitmap, 12, 44, 4,4);
		
		Bitmap r2lr1 = Bitmap.createBitmap(MainActivity.skinBitmap, 0, 36, 4,4);
		Bitmap r2lr2 = Bitmap.createBitmap(MainActivity.skinBitmap, 0, 40, 4,4);
		Bitmap r2lr3 = Bitmap.createBitmap(MainActivity.skinBitmap, 0, 44, 4,4);
		
		// As in RightLeg, registration must come before the recycle calls that free these bitmaps.
		Shared.textureManager().addTextureId(r2lf1, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(r2lf2, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(r2lf3, TextUtil.resolve(""), false);
		
		Shared.textureManager().addTextureId(r2lb1, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(r2lb2, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(r2lb3, TextUtil.resolve(""), false);
		
		Shared.textureManager().addTextureId(r2lr1, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(r2lr2, TextUtil.resolve(""), false);
		Shared.textureManager().addTextureId(r2lr3, TextUtil.resolve(""), false);
		
		//recycle the bitmaps once they are registered as textures
		r2lf1.recycle();
		r2lf2.recycle();
		r2lf3.recycle();
		r2lb1.recycle();
		r2lb2.recycle();
		r2lb3.recycle();		
		r2lr1.recycle();
		r2lr2.recycle();
		r2lr3.recycle();
		
		// Each face gets one TextureVo built from a TextUtil.resolve id; that id is its only link
		// to a registered tile.
		TextureVo texturerl2front = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerl2front2 = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerl2front3 = new TextureVo(TextUtil.resolve(""));
		
		TextureVo texturerl2back = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerl2back2 = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerl2back3 = new TextureVo(TextUtil.resolve(""));
		
		TextureVo texturerl2right = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerl2right2 = new TextureVo(TextUtil.resolve(""));
		TextureVo texturerl2right3 = new TextureVo(TextUtil.resolve(""));
		
		

		r2legfront.textures().add(texturerl2front);
		r2legfront2.textures().add(texturerl2front2);
		r2legfront3.textures().add(texturerl2front3);
		
		r2legback.textures().add(texturerl2back);
		r2legback2.textures().add(texturerl2back2);
		r2legback3.textures().add(texturerl2back3);
		
		r2legright.textures().add(texturerl2right);
		r2legright2.textures().add(texturerl2right2);
		r2legright3.textures().add(texturerl2right3);
		

	}
}
