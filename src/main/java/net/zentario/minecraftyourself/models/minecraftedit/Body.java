/*
 * Builds a torso model as twelve flat min3d boxes centred on x = 0, adds them to
 * MineCraftActivit_._holder and textures each one from a crop of MineCraftActivit_.skin. draw()
 * does it all in one pass: create the panels, position them, attach them to the holder, cut the
 * crops, register them with the shared texture manager, recycle them, then bind a TextureVo to
 * each box. The front and back are each split into a 0.8-tall and a 0.4-tall panel, and each side
 * into three 0.4 squares, so the torso spans y from -0.4 to 0.8. The static fields keep the boxes
 * from the latest call.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class Body {
	/**
	 * Every draw() overwrites each field; earlier boxes stay in the holder, since nothing here
	 * removes them.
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
	
	/**
	 * Requires MineCraftActivit_._holder and MineCraftActivit_.skin to be set first; neither is
	 * checked.
	 */
	public static void draw() {
		// Front and back are 0.8 wide with zero depth, the sides have zero width and are 0.4 deep,
		// and top and bottom have zero height, giving a 0.8 by 0.4 footprint.
		Body.bodyfront = new Box(0.8f, 0.8f, 0.0f);
		Body.bodyfront2 = new Box(0.8f, 0.4f, 0.0f);
		Body.bodyback = new Box(0.8f, 0.8f, 0.0f);
		Body.bodyback2 = new Box(0.8f, 0.4f, 0.0f);
		Body.bodyleft = new Box(0.0f, 0.4f, 0.4f);
		Body.bodyleft2 = new Box(0.0f, 0.4f, 0.4f);
		Body.bodyleft3 = new Box(0.0f, 0.4f, 0.4f);
		Body.bodyright = new Box(0.0f, 0.4f, 0.4f);
		Body.bodyright2 = new Box(0.0f, 0.4f, 0.4f);
		Body.bodyright3 = new Box(0.0f, 0.4f, 0.4f);
		Body.bodytop = new Box(0.8f, 0.0f, 0.4f);
		Body.bodybottom = new Box(0.8f, 0.0f, 0.4f);
		
		// For example, bodyfront is 0.8 tall at y = 8/20 = 0.4, covering 0 to 0.8, and bodyfront2
		// is 0.4 tall at -4/20 = -0.2, covering -0.4 to 0; z = ±2/10 = ±0.2 puts front and back on
		// the faces of the 0.4 depth.
		Body.bodyfront.position().setAll(0.0f, 8.0f/20, 2.0f/10);
		Body.bodyfront2.position().setAll(0.0f, -4.0f/20, 2.0f/10);
		Body.bodyback.position().setAll(0.0f, 8.0f/20, -2.0f/10);
		Body.bodyback2.position().setAll(0.0f, -4.0f/20, -2.0f/10);

		// The side rows sit at y = 0.6, 0.2 and -0.2, each 0.4 tall, so they tile the same -0.4 to
		// 0.8 span; x = -0.4 here and 0.4 below is half the 0.8 width.
		Body.bodyright.position().setAll(-4.0f/10, 12.0f/20, 0.0f);
		Body.bodyright2.position().setAll(-4.0f/10, 4.0f/20, 0.0f);
		Body.bodyright3.position().setAll(-4.0f/10, -4.0f/20, 0.0f);

		Body.bodyleft.position().setAll(4.0f/10, 12.0f/20, 0.0f);
		Body.bodyleft2.position().setAll(4.0f/10, 4.0f/20, 0.0f);
		Body.bodyleft3.position().setAll(4.0f/10, -4.0f/20, 0.0f);
		// Bottom at -8/20 = -0.4 and top at 16/20 = 0.8 close the two ends of that span.
		Body.bodybottom.position().setAll(0.0f, -8.0f/20, 0.0f);
		Body.bodytop.position().setAll(0, 16.0f/20, 0.0f);

		
		// All twelve panels are attached before any texture is added.
		MineCraftActivit_._holder.addChild(Body.bodyright);
		MineCraftActivit_._holder.addChild(Body.bodyright2);
		MineCraftActivit_._holder.addChild(Body.bodyright3);
		MineCraftActivit_._holder.addChild(Body.bodyleft);
		MineCraftActivit_._holder.addChild(Body.bodyleft2);
		MineCraftActivit_._holder.addChild(Body.bodyleft3);
		MineCraftActivit_._holder.addChild(Body.bodyfront);
		MineCraftActivit_._holder.addChild(Body.bodyfront2);
		MineCraftActivit_._holder.addChild(Body.bodyback);
		MineCraftActivit_._holder.addChild(Body.bodyback2);
		MineCraftActivit_._holder.addChild(Body.bodybottom);
		MineCraftActivit_._holder.addChild(Body.bodytop);
		
		// cut each face's texture out of the skin bitmap
		Bitmap bodyfront = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(10*2), (int)(10*2), (int)(4*2), (int)(4*2));
		// Crop sizes follow the panels: bodyfront takes an 8x8 region at (20, 20) for its
		// 0.8-square panel, and bodyfront2 takes an 8x4 region at (20, 28), just below it, for the
		// 0.8 by 0.4 panel.
		Bitmap bodyfront2 = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(10*2), (int)(14*2), (int)(4*2), (int)(2*2));
		Bitmap bodyback = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(16*2), (int)(10*2), (int)(4*2), (int)(4*2));
		Bitmap bodyback2 = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(16*2), (int)(14*2), (int)(4*2), (int)(2*2));
		// Side crops are 4x4 at columns 16 and 28 and rows 20, 24 and 28, from the top panel down;
		// the widest reach, bodyback2 at 32 + 8 = 40, means the skin must be at least 40 px wide
		// and 32 px tall, or createBitmap throws IllegalArgumentException.
		Bitmap bodyright = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(8*2), (int)(10*2), (int)(2*2), (int)(2*2));
		Bitmap bodyright2 = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(8*2), (int)(12*2), (int)(2*2), (int)(2*2));
		Bitmap bodyright3 = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(8*2), (int)(14*2), (int)(2*2), (int)(2*2));
		Bitmap bodyleft = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(14*2), (int)(10*2), (int)(2*2), (int)(2*2));
		Bitmap bodyleft2 = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(14*2), (int)(12*2), (int)(2*2), (int)(2*2));
		Bitmap bodyleft3 = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(14*2), (int)(14*2), (int)(2*2), (int)(2*2));
		// Top and bottom crops are 8x4 from row 16, at columns 20 and 28.
		Bitmap bodytop = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(10*2), (int)(8*2), (int)(4*2), (int)(2*2));
		Bitmap bodybottom = Bitmap.createBitmap(MineCraftActivit_.skin, (int)(14*2), (int)(8*2), (int)(4*2), (int)(2*2));
		
		// Each crop is registered with the shared texture manager under a key from
		// TextUtil.textureId(""), the same call the TextureVo objects below are built from.
		Shared.textureManager().addTextureId(bodyfront, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyfront2, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyback, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyback2, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyright, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyright2, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyright3, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyleft, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyleft2, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodyleft3, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodytop, TextUtil.textureId(""), false);
		Shared.textureManager().addTextureId(bodybottom, TextUtil.textureId(""), false);

		
		// The crops are recycled as soon as they are registered, which relies on addTextureId
		// having no further need of them; none may be used after this point.
		bodyfront.recycle();
		bodyfront2.recycle();
		bodyback.recycle();
		bodyback2.recycle();
		bodyright.recycle();
		bodyright2.recycle();
		bodyright3.recycle();
		bodyleft.recycle();
		bodyleft2.recycle();
		bodyleft3.recycle();
		bodytop.recycle();
		bodybottom.recycle();
		
		// Each TextureVo refers to its texture by key only, so it needs none of the recycled
		// bitmaps.
		TextureVo texturebfront = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebfront2 = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebback = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebback2 = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebright = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebright2 = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebright3 = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebleft = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebleft2 = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebleft3 = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebtop = new TextureVo(TextUtil.textureId(""));
		TextureVo texturebodybottom = new TextureVo(TextUtil.textureId(""));

		
		// The Body. prefix is needed here because the local Bitmap variables shadow the fields of
		// the same name.
		Body.bodyfront.textures().add(texturebfront);
		Body.bodyfront2.textures().add(texturebfront2);
		Body.bodyback.textures().add(texturebback);
		Body.bodyback2.textures().add(texturebback2);
		Body.bodyright.textures().add(texturebright);
		Body.bodyright2.textures().add(texturebright2);
		Body.bodyright3.textures().add(texturebright3);
		Body.bodyleft.textures().add(texturebleft);
		Body.bodyleft2.textures().add(texturebleft2);
		Body.bodyleft3.textures().add(texturebleft3);
		Body.bodytop.textures().add(texturebtop);
		Body.bodybottom.textures().add(texturebodybottom);
	}
}
