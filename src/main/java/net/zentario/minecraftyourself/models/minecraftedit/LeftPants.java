/*
 * Builds the outer layer of the left leg as nine flat, textured panels: a front, a back and one
 * outward side, each split into three stacked rows. draw first creates and places the panels and
 * adds them to MineCraftActivit_._holder. It then cuts matching 4x4 squares from
 * MineCraftActivit_.skin and registers each with the shared texture manager, recycles the bitmaps,
 * and attaches one TextureVo per panel. Both _holder and skin must be set before draw runs.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import app.text.StringDecoder;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class LeftPants {
	/**
	 * These static references are replaced on every call to draw, and each call adds a fresh set
	 * of panels to the holder; nothing here removes the earlier ones.
	 */
	static Object3dContainer l2legfront,l2legleft,l2legback,l2legfront2,l2legleft2,l2legback2
	,l2legfront3,l2legleft3,l2legback3;
	public static void draw() {
		
		// The front and back panels span .5 in x and y with zero depth, and the side panels span
		// .5 in y and z with zero width, so each one is a flat quad.
		l2legfront=new Box(.5f,.5f,0f);
		l2legfront2=new Box(.5f,.5f,0f);
		l2legfront3=new Box(.5f,.5f,0f);
		l2legback=new Box(.5f,.5f,0f);
		l2legback2=new Box(.5f,.5f,0f);
		l2legback3=new Box(.5f,.5f,0f);
		l2legleft=new Box(0f,.5f,.5f);
		l2legleft2=new Box(0f,.5f,.5f);
		l2legleft3=new Box(0f,.5f,.5f);
		
		// Rows sit at y -.6, -1 and -1.4, a step of .4, so the .5-tall panels overlap by .1. Front
		// and back sit at z ±.251, which is .001 past their .25 half-width. The side uses x .451,
		// which is the centre .2 plus .25 plus .001.
		l2legfront.position().setAll(.2f,  -.6f, .251f);
		l2legfront2.position().setAll(.2f,  -1f, .251f);
		l2legfront3.position().setAll(.2f,  -1.4f, .251f);
		l2legback.position().setAll(.2f,  -.6f, -.251f);
		l2legback2.position().setAll(.2f,  -1f, -.251f);
		l2legback3.position().setAll(.2f,  -1.4f, -.251f);
		l2legleft.position().setAll(.451f,  -.6f,  0);
		l2legleft2.position().setAll(.451f,  -1f,  0);
		l2legleft3.position().setAll(.451f,  -1.4f,  0);
		
		// Each panel is attached directly to the shared holder rather than to a group of its own,
		// so it is placed relative to the holder.
		MineCraftActivit_._holder.addChild(l2legfront);
		MineCraftActivit_._holder.addChild(l2legfront2);
		MineCraftActivit_._holder.addChild(l2legfront3);
		MineCraftActivit_._holder.addChild(l2legback);
		MineCraftActivit_._holder.addChild(l2legback2);
		MineCraftActivit_._holder.addChild(l2legback3);
		MineCraftActivit_._holder.addChild(l2legleft);
		MineCraftActivit_._holder.addChild(l2legleft2);
		MineCraftActivit_._holder.addChild(l2legleft3);
		

		
		// Columns x 4, 12 and 8 give front, back and side, and rows y 52, 56 and 60 match the
		// three panel rows. createBitmap throws if a square falls outside the skin, so the skin
		// must be at least 16 wide and 64 tall.
		Bitmap l2lf1=Bitmap.createBitmap(MineCraftActivit_.skin,  4,52,4,4);
		Bitmap l2lf2=Bitmap.createBitmap(MineCraftActivit_.skin,  4,56,4,4);
		Bitmap l2lf3=Bitmap.createBitmap(MineCraftActivit_.skin,  4,60,4,4);
		Bitmap l2lb1=Bitmap.createBitmap(MineCraftActivit_.skin,  12,52,4,4);
		Bitmap l2lb2=Bitmap.createBitmap(MineCraftActivit_.skin,  12,56,4,4);
		Bitmap l2lb3=Bitmap.createBitmap(MineCraftActivit_.skin,  12,60,4,4);
		Bitmap l2ll1=Bitmap.createBitmap(MineCraftActivit_.skin,  8,52,4,4);
		Bitmap l2ll2=Bitmap.createBitmap(MineCraftActivit_.skin,  8,56,4,4);
		Bitmap l2ll3=Bitmap.createBitmap(MineCraftActivit_.skin,  8,60,4,4);
		
		// Each square is passed to the texture manager with false as the third argument, under an
		// id taken from StringDecoder.decode.
		Shared.textureManager().addTextureId(l2lf1,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2lf2,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2lf3,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2lb1,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2lb2,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2lb3,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2ll1,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2ll2,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2ll3,StringDecoder.decode(""), false);
		
		// Recycling comes only after every addTextureId call, because a recycled Bitmap can no
		// longer be read.
		l2lf1.recycle();l2lf2.recycle();l2lf3.recycle();l2lb1.recycle();l2lb2.recycle();l2lb3.recycle();l2ll1.recycle();l2ll2.recycle();l2ll3.recycle();
		
		
		
		// Each TextureVo takes its id from StringDecoder.decode, the same way the registration
		// step does.
		TextureVo texturel2lfront=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2lfront2=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2lfront3=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2lback=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2lback2=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2lback3=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2lleft=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2lleft2=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2lleft3=new TextureVo(StringDecoder.decode(""));

		
		// Each panel gets exactly one texture, in the same front, back, side order used above.
		l2legfront.textures().add(texturel2lfront);
		l2legfront2.textures().add(texturel2lfront2);
		l2legfront3.textures().add(texturel2lfront3);
		l2legback.textures().add(texturel2lback);
		l2legback2.textures().add(texturel2lback2);
		l2legback3.textures().add(texturel2lback3);
		l2legleft.textures().add(texturel2lleft);
		l2legleft2.textures().add(texturel2lleft2);
		l2legleft3.textures().add(texturel2lleft3);
		
		
	}

}
