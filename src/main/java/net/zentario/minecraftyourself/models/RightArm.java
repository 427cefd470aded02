/*
 * Builds a right arm as fourteen flat min3d Box panels enclosing a 0.4 by 1.2 by 0.4 column
 * centred at x -0.6, and textures them from MainActivity.skinBitmap. draw works in three stages.
 * It first places the panels and adds them to MainActivity._holder. It then cuts fourteen 4x4 skin
 * tiles, registering each with the shared texture manager before recycling it. Finally it attaches
 * one TextureVo per panel. MainActivity._holder and skinBitmap must be set before the call, and
 * repeated calls add fourteen more panels without removing earlier ones.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class RightArm {
	/**
	 * Hold the panels from the most recent draw call; each call replaces these references.
	 */
	static Object3dContainer rarmback, rarmback2, rarmback3, rarmbottom,
			rarmfront, rarmfront2, rarmfront3, rarmleft, rarmleft2, rarmleft3,
			rarmright, rarmright2, rarmright3, rarmtop;

	public static void draw() {
		// One zero dimension flattens each Box into a 0.4 by 0.4 panel, which is 0.1 units per
		// skin pixel for a 4-pixel tile.
		rarmtop = new Box(0.4f, 0f, 0.4f);
		rarmbottom = new Box(0.4f, 0f, 0.4f);
		rarmfront = new Box(0.4f, 0.4f, 0f);
		rarmfront2 = new Box(0.4f, 0.4f, 0f);
		rarmfront3 = new Box(0.4f, 0.4f, 0f);
		rarmback = new Box(0.4f, 0.4f, 0f);
		rarmback2 = new Box(0.4f, 0.4f, 0f);
		rarmback3 = new Box(0.4f, 0.4f, 0f);
		rarmleft = new Box(0f, 0.4f, 0.4f);
		rarmleft2 = new Box(0f, 0.4f, 0.4f);
		rarmleft3 = new Box(0f, 0.4f, 0.4f);
		rarmright = new Box(0f, 0.4f, 0.4f);
		rarmright2 = new Box(0f, 0.4f, 0.4f);
		rarmright3 = new Box(0f, 0.4f, 0.4f);
		// The caps sit exactly on the column ends. The top at 0.8 is 0.6 + 0.2, and the bottom at
		// -0.4 is -0.2 - 0.2, the outer edges of the highest and lowest tiles.
		rarmtop.position().setAll(-0.6f, 0.8f, 0.0f);
		rarmbottom.position().setAll(-0.6f, -0.4f, 0.0f);
		// Rows at y 0.6, 0.2 and -0.2 with height 0.4 span 0.4 to 0.8, 0 to 0.4 and -0.4 to 0, so
		// the tiles meet edge to edge with no overlap. Front and back at z ±0.2 lie half the 0.4
		// depth from the centre.
		rarmfront.position().setAll(-0.6f, 0.6f, 0.2f);
		rarmfront2.position().setAll(-0.6f, 0.2f, 0.2f);
		rarmfront3.position().setAll(-0.6f, -0.2f, 0.2f);
		rarmback.position().setAll(-0.6f, 0.6f, -0.2f);
		rarmback2.position().setAll(-0.6f, 0.2f, -0.2f);
		rarmback3.position().setAll(-0.6f, -0.2f, -0.2f);
		// Side panels at x -0.4 and -0.8 lie 0.2 either side of the -0.6 centre, closing the
		// column on both sides, unlike LeftSleeve, which has one side only.
		rarmleft.position().setAll(-0.4f, 0.6f, 0.0f);
		rarmleft2.position().setAll(-0.4f, 0.2f, 0.0f);
		rarmleft3.position().setAll(-0.4f, -0.2f, 0.0f);
		rarmright.position().setAll(-0.8f, 0.6f, 0.0f);
		rarmright2.position().setAll(-0.8f, 0.2f, 0.0f);
		rarmright3.position().setAll(-0.8f, -0.2f, 0.0f);
		// All fourteen panels are in the holder before any skin tile is cut or texture attached.
		MainActivity._holder.addChild(rarmtop);
		MainActivity._holder.addChild(rarmbottom);
		MainActivity._holder.addChild(rarmfront);
		MainActivity._holder.addChild(rarmfront2);
		MainActivity._holder.addChild(rarmfront3);
		MainActivity._holder.addChild(rarmback);
		MainActivity._holder.addChild(rarmback2);
		MainActivity._holder.addChild(rarmback3);
		MainActivity._holder.addChild(rarmleft);
		MainActivity._holder.addChild(rarmleft2);
		MainActivity._holder.addChild(rarmleft3);
		MainActivity._holder.addChild(rarmright);
		MainActivity._holder.addChild(rarmright2);
		MainActivity._holder.addChild(rarmright3);

		// Cut 4x4 tiles of the arm faces out of the skin
		Bitmap raf1 = Bitmap.createBitmap(MainActivity.skinBitmap, 44, 20, 4, 4);
		// Columns 40, 44, 48 and 52 feed the right, front, left and back panels, and rows 20, 24
		// and 28 give their upper, middle and lower tiles. Row 16 gives the top (x 44) and bottom
		// (x 48). Tiles reach x 56 and y 32, so createBitmap throws IllegalArgumentException if
		// skinBitmap is smaller than that.
		Bitmap raf2 = Bitmap.createBitmap(MainActivity.skinBitmap, 44, 24, 4, 4);
		Bitmap raf3 = Bitmap.createBitmap(MainActivity.skinBitmap, 44, 28, 4, 4);
		Bitmap rab1 = Bitmap.createBitmap(MainActivity.skinBitmap, 52, 20, 4, 4);
		Bitmap rab2 = Bitmap.createBitmap(MainActivity.skinBitmap, 52, 24, 4, 4);
		Bitmap rab3 = Bitmap.createBitmap(MainActivity.skinBitmap, 52, 28, 4, 4);
		Bitmap ral1 = Bitmap.createBitmap(MainActivity.skinBitmap, 48, 20, 4, 4);
		Bitmap ral2 = Bitmap.createBitmap(MainActivity.skinBitmap, 48, 24, 4, 4);
		Bitmap ral3 = Bitmap.createBitmap(MainActivity.skinBitmap, 48, 28, 4, 4);
		Bitmap rar1 = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 20, 4, 4);
		Bitmap rar2 = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 24, 4, 4);
		Bitmap rar3 = Bitmap.createBitmap(MainActivity.skinBitmap, 40, 28, 4, 4);
		Bitmap rat = Bitmap.createBitmap(MainActivity.skinBitmap, 44, 16, 4, 4);
		Bitmap rabt = Bitmap.createBitmap(MainActivity.skinBitmap, 48, 16, 4, 4);

		// Every tile is registered before the recycle block, so each bitmap is still valid when
		// passed to addTextureId.
		Shared.textureManager().addTextureId(raf1, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(raf2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(raf3, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(rab1, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(rab2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(rab3, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(ral1, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(ral2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(ral3, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(rar1, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(rar2, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(rar3, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(rat, TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(rabt, TextUtil.decode(""), false);
		// The tiles are not referenced after registration, so recycle frees their pixel memory at
		// once instead of waiting for garbage collection.
		raf1.recycle();
		raf2.recycle();
		raf3.recycle();
		rab1.recycle();
		rab2.recycle();
		rab3.recycle();
		ral1.recycle();
		ral2.recycle();
		ral3.recycle();
		rar1.recycle();
		rar2.recycle();
		rar3.recycle();
		rat.recycle();
		rabt.recycle();

		// Fourteen TextureVo objects are built from ids returned by TextUtil.decode, one for each
		// panel.
		TextureVo texturerafront = new TextureVo(TextUtil.decode(""));
		TextureVo texturerafront2 = new TextureVo(TextUtil.decode(""));
		TextureVo texturerafront3 = new TextureVo(TextUtil.decode(""));
		TextureVo textureraback = new TextureVo(TextUtil.decode(""));
		TextureVo textureraback2 = new TextureVo(TextUtil.decode(""));
		TextureVo textureraback3 = new TextureVo(TextUtil.decode(""));
		TextureVo textureraright = new TextureVo(TextUtil.decode(""));
		TextureVo textureraright2 = new TextureVo(TextUtil.decode(""));
		TextureVo textureraright3 = new TextureVo(TextUtil.decode(""));
		TextureVo textureraleft = new TextureVo(TextUtil.decode(""));
		TextureVo textureraleft2 = new TextureVo(TextUtil.decode(""));
		TextureVo textureraleft3 = new TextureVo(TextUtil.decode(""));
		TextureVo textureratop = new TextureVo(TextUtil.decode(""));
		TextureVo texturerabtm = new TextureVo(TextUtil.decode(""));

		// Each panel receives exactly one TextureVo. The texture names follow the same front,
		// back, left, right, top and bottom grouping used when the panels were created.
		rarmfront.textures().add(texturerafront);
		rarmfront2.textures().add(texturerafront2);
		rarmfront3.textures().add(texturerafront3);
		rarmback.textures().add(textureraback);
		rarmback2.textures().add(textureraback2);
		rarmback3.textures().add(textureraback3);
		rarmleft.textures().add(textureraleft);
		rarmleft2.textures().add(textureraleft2);
		rarmleft3.textures().add(textureraleft3);
		rarmright.textures().add(textureraright);
		rarmright2.textures().add(textureraright2);
		rarmright3.textures().add(textureraright3);
		rarmtop.textures().add(textureratop);
		rarmbottom.textures().add(texturerabtm);
	}
}
