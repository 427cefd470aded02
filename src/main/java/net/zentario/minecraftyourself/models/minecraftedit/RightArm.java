/*
 * Builds a textured right-arm column for a 3D model of a skin out of fourteen flat 0.4-unit
 * panels, each attached to the shared scene container MineCraftActivit_._holder. The panels are
 * textured from 4x4-pixel tiles of MineCraftActivit_.skin. draw() runs one fixed sequence: create
 * the panels, position them, attach them, cut the tiles and register them with the min3d texture
 * manager, recycle those tile bitmaps, then give each panel a TextureVo. Both skin and _holder are
 * static state that must already be set before draw() is called.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import app.text.StringResolver;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class RightArm {
	/**
	 * Static handles to the panels; they stay null until draw() runs and are replaced by new
	 * objects on every call. Front, back, left and right each come in three stacked copies: no
	 * suffix for the upper one (y 0.6), 2 for the middle (y 0.2), 3 for the lower (y -0.2).
	 */
	static Object3dContainer rarmfront;
	static Object3dContainer rarmback;
	static Object3dContainer rarmleft;
	static Object3dContainer rarmright;
	static Object3dContainer rarmtop;
	static Object3dContainer rarmbottom;
	static Object3dContainer rarmfront2;
	static Object3dContainer rarmback2;
	static Object3dContainer rarmleft2;
	static Object3dContainer rarmright2;
	static Object3dContainer rarmfront3;
	static Object3dContainer rarmback3;
	static Object3dContainer rarmleft3;
	static Object3dContainer rarmright3;
	public static void draw()
	{
		// A Box with one zero dimension is a flat 0.4 square: zero height gives the horizontal
		// caps, zero depth gives panels facing along z, zero width gives panels facing along x.
		rarmtop= new Box(0.4f,0,0.4f);
	    rarmbottom= new Box(0.4f,0,0.4f);
	    rarmfront= new Box(0.4f,0.4f,0);
	    rarmfront2= new Box(0.4f,0.4f,0);
	    rarmfront3= new Box(0.4f,0.4f,0);
	    rarmback= new Box(0.4f,0.4f,0);
	    rarmback2= new Box(0.4f,0.4f,0);
	    rarmback3= new Box(0.4f,0.4f,0);
	    rarmleft= new Box(0,0.4f,0.4f);
	    rarmleft2= new Box(0,0.4f,0.4f);
	    rarmleft3= new Box(0,0.4f,0.4f);
	    rarmright= new Box(0,0.4f,0.4f);
	    rarmright2= new Box(0,0.4f,0.4f);
	    rarmright3= new Box(0,0.4f,0.4f);
	    
	    // Positions are panel centres around an axis at x -0.6, z 0. The caps at y 0.8 and -0.4
	    // close a 1.2-tall shaft, which the three 0.4-tall side rows centred at 0.6, 0.2 and -0.2
	    // fill exactly (0.8 to 0.4, 0.4 to 0, 0 to -0.4). Front and back sit at z ±0.2 and the
	    // x-facing panels at x -0.4 and -0.8, half the 0.4 width either side of the axis.
	    rarmtop.position().setAll(-0.6f, 0.8f, 0);
		rarmbottom.position().setAll(-0.6f, -0.4f, 0);
		rarmfront.position().setAll(-0.6f, 0.6f, 0.2f);
		rarmfront2.position().setAll(-0.6f, 0.2f, 0.2f);
		rarmfront3.position().setAll(-0.6f, -0.2f, 0.2f);
		rarmback.position().setAll(-0.6f, 0.6f, -0.2f);	
		rarmback2.position().setAll(-0.6f, 0.2f, -0.2f);
		rarmback3.position().setAll(-0.6f, -0.2f, -0.2f);
		rarmleft.position().setAll(-0.4f, 0.6f, 0);
		rarmleft2.position().setAll(-0.4f, 0.2f, 0);
		rarmleft3.position().setAll(-0.4f, -0.2f, 0);
		rarmright.position().setAll(-0.8f, 0.6f, 0);
		rarmright2.position().setAll(-0.8f, 0.2f, 0);
		rarmright3.position().setAll(-0.8f, -0.2f, 0);
		// Every panel becomes a child of the shared _holder, which must be non-null at this point
		// or the first addChild throws.
		MineCraftActivit_._holder.addChild(rarmtop);
		MineCraftActivit_._holder.addChild(rarmbottom);
		MineCraftActivit_._holder.addChild(rarmfront);
		MineCraftActivit_._holder.addChild(rarmfront2);
		MineCraftActivit_._holder.addChild(rarmfront3);
		MineCraftActivit_._holder.addChild(rarmback);
		MineCraftActivit_._holder.addChild(rarmback2);
		MineCraftActivit_._holder.addChild(rarmback3);
		MineCraftActivit_._holder.addChild(rarmleft);
		MineCraftActivit_._holder.addChild(rarmleft2);
		MineCraftActivit_._holder.addChild(rarmleft3);
		MineCraftActivit_._holder.addChild(rarmright);
		MineCraftActivit_._holder.addChild(rarmright2);
		MineCraftActivit_._holder.addChild(rarmright3);
		// 4x4 tiles of the right arm cut out of the skin bitmap
		Bitmap rf1 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 20, 4, 4);
		// A 4-pixel tile fills a 0.4-unit panel, so one skin pixel spans 0.1 units.
		// Bitmap.createBitmap throws IllegalArgumentException when a region runs past the source
		// edge, so the skin must be at least 56 pixels wide (52 + 4) and 32 tall (28 + 4).
		Bitmap rf2 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 24, 4, 4);
		Bitmap rf3 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 28, 4, 4);
		Bitmap bk1 = Bitmap.createBitmap(MineCraftActivit_.skin, 52, 20, 4, 4);
		Bitmap bk2 = Bitmap.createBitmap(MineCraftActivit_.skin, 52, 24, 4, 4);
		Bitmap bk3 = Bitmap.createBitmap(MineCraftActivit_.skin, 52, 28, 4, 4);
		
		// Side tiles come from four pixel columns at x 40, 44, 48 and 52, and rows 20, 24 and 28
		// step down 4 pixels just as the panel rows step down 0.4 units.
		Bitmap lt1 = Bitmap.createBitmap(MineCraftActivit_.skin, 48, 20, 4, 4);
		Bitmap lt2 = Bitmap.createBitmap(MineCraftActivit_.skin, 48, 24, 4, 4);
		Bitmap lt3 = Bitmap.createBitmap(MineCraftActivit_.skin, 48, 28, 4, 4);
		
		Bitmap rt1 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 20, 4, 4);
		Bitmap rt2 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 24, 4, 4);
		Bitmap rt3 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 28, 4, 4);
		
		// The two cap tiles come from the row above the side tiles, at (44,16) and (48,16).
		Bitmap tp = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 16, 4, 4);
		Bitmap bt = Bitmap.createBitmap(MineCraftActivit_.skin, 48, 16, 4, 4);
		// Each tile is handed to the texture manager under an id from StringResolver.resolve. This
		// must happen before the recycle calls below, because a recycled bitmap no longer has
		// pixel data to give.
		Shared.textureManager().addTextureId(rf1,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(rf2,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(rf3,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(bk1,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(bk2,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(bk3,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(lt1,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(lt2,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(lt3,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(rt1,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(rt2,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(rt3,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(tp,StringResolver.resolve(""),false);
		Shared.textureManager().addTextureId(bt,StringResolver.resolve(""),false);
		// Recycling frees each tile's pixel memory at once. Nothing below reads these Bitmap
		// objects again, and moving these calls above the registrations would pass dead bitmaps to
		// the texture manager.
		rf1.recycle();
			rf2.recycle();
			rf3.recycle();
			bk1.recycle();
			bk2.recycle();
			bk3.recycle();
			lt1.recycle();
			lt2.recycle();
			lt3.recycle();
			rt1.recycle();
			rt2.recycle();
			rt3.recycle();
			tp.recycle();
			bt.recycle();
		// A TextureVo carries only an id string, not a Bitmap, so these are built after
		// registration and refer to the registered tiles by id.
		TextureVo texturerafront  = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerafront2 = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerafront3 = new TextureVo(StringResolver.resolve(""));
		TextureVo textureraback   = new TextureVo(StringResolver.resolve(""));
		TextureVo textureraback2  = new TextureVo(StringResolver.resolve(""));
		TextureVo textureraback3  = new TextureVo(StringResolver.resolve(""));
		
		TextureVo textureraright  = new TextureVo(StringResolver.resolve(""));
		TextureVo textureraright2 = new TextureVo(StringResolver.resolve(""));
		TextureVo textureraright3 = new TextureVo(StringResolver.resolve(""));
		TextureVo textureraleft   = new TextureVo(StringResolver.resolve(""));
		TextureVo textureraleft2  = new TextureVo(StringResolver.resolve(""));
		TextureVo textureraleft3  = new TextureVo(StringResolver.resolve(""));
		TextureVo textureratop    = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerabtm    = new TextureVo(StringResolver.resolve(""));
		
		// Each panel gets one TextureVo appended to its texture list. Because draw() builds fresh
		// panels on every call, a repeated call never stacks a second texture on an earlier panel.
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
