/*
 * Builds the outer layer of the left arm from eleven flat, textured panels. There are three
 * stacked rows each on the front, back and outward side, plus a top cap and a bottom cap. draw
 * creates and places the panels and adds them to MineCraftActivit_._holder. It then cuts a 4x4
 * square from MineCraftActivit_.skin for each panel, registers it with the shared texture manager,
 * recycles it, and attaches a TextureVo to the panel. Both _holder and skin must already be set
 * when draw is called.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import app.text.StringDecoder;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class LeftSleeve {
	/**
	 * These static fields are overwritten on each draw call. Panels added by earlier calls stay in
	 * the holder, because this method never removes them.
	 */
	static Object3dContainer l2armfront,l2armleft,l2armback,l2armbottom,l2armfront2,l2armleft2,l2armback2
	,l2armfront3,l2armleft3,l2armback3,l2armtop;
	public static void draw() {
		
		// The top and bottom caps are .5 by .5 in x and z with zero height, which makes them
		// horizontal quads.
		l2armtop=new Box(.5f,0f,.5f);
		l2armbottom=new Box(.5f,0f,.5f);
		l2armfront=new Box(.5f,.5f,0f);
		l2armfront2=new Box(.5f,.5f,0f);
		l2armfront3=new Box(.5f,.5f,0f);
		l2armback=new Box(.5f,.5f,0f);
		l2armback2=new Box(.5f,.5f,0f);
		l2armback3=new Box(.5f,.5f,0f);
		l2armleft=new Box(0f,.5f,.5f);
		l2armleft2=new Box(0f,.5f,.5f);
		l2armleft3=new Box(0f,.5f,.5f);

		// The top cap is at y .851, the first row's centre .6 plus the .25 half-height plus .001.
		// The bottom cap is at -.451, the last row's centre -.2 minus .25 minus .001.
		l2armtop.position().setAll(.6f, .851f, 0);
		l2armbottom.position().setAll(.6f, -.451f, 0);
		// Front and back use z ±.25 exactly, with no .001 offset, unlike the side at x .851 (.6 +
		// .25 + .001). The rows at y .6, .2 and -.2 are .4 apart, so the .5-tall panels overlap by
		// .1.
		l2armfront.position().setAll(.6f, .6f, .25f);
		l2armfront2.position().setAll(.6f, .2f, .25f);
		l2armfront3.position().setAll(.6f, -.2f, .25f);
		l2armback.position().setAll(.6f, .6f, -.25f);
		l2armback2.position().setAll(.6f, .2f, -.25f);
		l2armback3.position().setAll(.6f, -.2f, -.25f);
		l2armleft.position().setAll(.851f, .6f, 0);
		l2armleft2.position().setAll(.851f, .2f, 0);
		l2armleft3.position().setAll(.851f, -.2f, 0);
		
		
		// The caps are added first, then front, back and side, all as direct children of the
		// shared holder.
		MineCraftActivit_._holder.addChild(l2armtop);
		MineCraftActivit_._holder.addChild(l2armbottom);
		MineCraftActivit_._holder.addChild(l2armfront);
		MineCraftActivit_._holder.addChild(l2armfront2);
		MineCraftActivit_._holder.addChild(l2armfront3);
		MineCraftActivit_._holder.addChild(l2armback);
		MineCraftActivit_._holder.addChild(l2armback2);
		MineCraftActivit_._holder.addChild(l2armback3);
		MineCraftActivit_._holder.addChild(l2armleft);
		MineCraftActivit_._holder.addChild(l2armleft2);
		MineCraftActivit_._holder.addChild(l2armleft3);

		
		// Columns x 52, 60 and 56 give front, back and side, over rows y 52, 56 and 60. The
		// largest square ends at 64 on both axes, so createBitmap throws unless the skin is at
		// least 64 by 64.
		Bitmap l2af1=Bitmap.createBitmap(MineCraftActivit_.skin,  52,52,4,4);
		Bitmap l2af2=Bitmap.createBitmap(MineCraftActivit_.skin,  52,56,4,4);
		Bitmap l2af3=Bitmap.createBitmap(MineCraftActivit_.skin,  52,60,4,4);
		Bitmap l2ab1=Bitmap.createBitmap(MineCraftActivit_.skin,  60,52,4,4);
		Bitmap l2ab2=Bitmap.createBitmap(MineCraftActivit_.skin,  60,56,4,4);
		Bitmap l2ab3=Bitmap.createBitmap(MineCraftActivit_.skin,  60,60,4,4);
		Bitmap l2al1=Bitmap.createBitmap(MineCraftActivit_.skin,  56,52,4,4);
		Bitmap l2al2=Bitmap.createBitmap(MineCraftActivit_.skin,  56, 56, 4, 4);
		Bitmap l2al3=Bitmap.createBitmap(MineCraftActivit_.skin,  56, 60, 4, 4);
		// Both caps come from row y 48: the top from x 52 and the bottom from x 56.
		Bitmap l2at=Bitmap.createBitmap(MineCraftActivit_.skin,  52,48,4,4);
		Bitmap l2abt=Bitmap.createBitmap(MineCraftActivit_.skin,  56,48,4,4);


		// All eleven squares are registered with false as the last argument, each under an id from
		// StringDecoder.decode.
		Shared.textureManager().addTextureId(l2af1,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2af2,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2af3,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2ab1,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2ab2,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2ab3,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2al1,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2al2,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2al3,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2at,StringDecoder.decode(""), false);
		Shared.textureManager().addTextureId(l2abt,StringDecoder.decode(""), false);

	
		// These bitmaps must not be recycled before the registration calls above, since a recycled
		// Bitmap cannot be read any more.
		l2af1.recycle();l2af2.recycle();l2af3.recycle();l2ab1.recycle();l2ab2.recycle();l2ab3.recycle();l2al1.recycle();l2al2.recycle();l2al3.recycle();l2at.recycle();l2abt.recycle();



		// One TextureVo is built for each panel, with its id taken from StringDecoder.decode.
		TextureVo texturel2afront=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2afront2=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2afront3=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2aback=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2aback2=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2aback3=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2aleft=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2aleft2=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2aleft3=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2atop=new TextureVo(StringDecoder.decode(""));
		TextureVo texturel2abtm=new TextureVo(StringDecoder.decode(""));

		
		// Each panel receives a single texture; the caps are attached last, matching the order in
		// which their squares were cut.
		l2armfront.textures().add(texturel2afront);
		l2armfront2.textures().add(texturel2afront2);
		l2armfront3.textures().add(texturel2afront3);
		l2armback.textures().add(texturel2aback);
		l2armback2.textures().add(texturel2aback2);
		l2armback3.textures().add(texturel2aback3);
		l2armleft.textures().add(texturel2aleft);
		l2armleft2.textures().add(texturel2aleft2);
		l2armleft3.textures().add(texturel2aleft3);
		l2armtop.textures().add(texturel2atop);
		l2armbottom.textures().add(texturel2abtm);
		
		
	}

}
