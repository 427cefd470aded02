/*
 * Builds the right leg of the skin model as a 1.2-tall column of fourteen flat 0.4-unit panels.
 * Each panel is attached to MineCraftActivit_._holder and textured from 4x4-pixel tiles of
 * MineCraftActivit_.skin. draw() runs one fixed sequence: create, place and attach the panels, cut
 * the tiles and register them with the min3d texture manager, recycle the tile bitmaps, then bind
 * one TextureVo per panel. skin and _holder are static state that must be set before draw() is
 * called, and the static panel fields stay null until then.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import app.text.StringResolver;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class RightLeg {
	/**
	 * Handles to the leg panels, reassigned by every draw() call. The side faces come in three
	 * stacked copies: no suffix for the upper one (y -0.6), 2 for the middle (y -1.0), 3 for the
	 * lower (y -1.4).
	 */
	static Object3dContainer rlegfront;
	static Object3dContainer rlegback;
	static Object3dContainer rlegleft;
	static Object3dContainer rlegright;
	static Object3dContainer rlegtop;
	static Object3dContainer rlegbottom;
	static Object3dContainer rlegfront2;
	static Object3dContainer rlegback2;
	static Object3dContainer rlegleft2;
	static Object3dContainer rlegright2;
	static Object3dContainer rlegfront3;
	static Object3dContainer rlegback3;
	static Object3dContainer rlegleft3;
	static Object3dContainer rlegright3;
	public static void draw()
	{
		// Zeroing one dimension of a Box flattens it into a 0.4 square. Height 0 gives a
		// horizontal cap, depth 0 a panel facing along z, and width 0 a panel facing along x.
		rlegtop= new Box(0.4f,0,0.4f);
	    rlegbottom= new Box(0.4f,0,0.4f);
	    rlegfront= new Box(0.4f,0.4f,0);
	    rlegfront2= new Box(0.4f,0.4f,0);
	    rlegfront3= new Box(0.4f,0.4f,0);
	    rlegback= new Box(0.4f,0.4f,0);
	    rlegback2= new Box(0.4f,0.4f,0);
	    rlegback3= new Box(0.4f,0.4f,0);
	    rlegleft= new Box(0,0.4f,0.4f);
	    rlegleft2= new Box(0,0.4f,0.4f);
	    rlegleft3= new Box(0,0.4f,0.4f);
	    rlegright= new Box(0,0.4f,0.4f);
	    rlegright2= new Box(0,0.4f,0.4f);
	    rlegright3= new Box(0,0.4f,0.4f);
	    
	    // The leg's axis runs at x -0.2, z 0. The caps at y -0.4 and -1.6 are 1.2 apart, matching
	    // three 0.4 side rows centred at -0.6, -1.0 and -1.4 (-0.4 to -0.8, -0.8 to -1.2, -1.2 to
	    // -1.6). The x-facing panels at 0.0 and -0.4 and the front/back at z ±0.2 keep the column
	    // 0.4 wide and deep. The top cap sits at the same height as the bottom cap in RightArm.
	    rlegtop.position().setAll(-0.2f, -0.4f, 0);
		rlegbottom.position().setAll(-0.2f, -1.6f, 0);
		rlegfront.position().setAll(-0.2f, -0.6f, 0.2f);
		rlegfront2.position().setAll(-0.2f, -1.0f, 0.2f);
		rlegfront3.position().setAll(-0.2f, -1.4f, 0.2f);
		rlegback.position().setAll(-0.2f, -0.6f, -0.2f);	
		rlegback2.position().setAll(-0.2f, -1.0f, -0.2f);
		rlegback3.position().setAll(-0.2f, -1.4f, -0.2f);
		rlegleft.position().setAll(0.0f, -0.6f, 0);
		rlegleft2.position().setAll(0.0f, -1.0f, 0);
		rlegleft3.position().setAll(0.0f, -1.4f, 0);
		rlegright.position().setAll(-0.4f, -0.6f, 0);
		rlegright2.position().setAll(-0.4f, -1.0f, 0);
		rlegright3.position().setAll(-0.4f, -1.4f, 0);
				
		// All fourteen panels go into the shared _holder, which must already exist or addChild
		// throws.
		MineCraftActivit_._holder.addChild(rlegtop);
		MineCraftActivit_._holder.addChild(rlegbottom);
		MineCraftActivit_._holder.addChild(rlegfront);
		MineCraftActivit_._holder.addChild(rlegfront2);
		MineCraftActivit_._holder.addChild(rlegfront3);
		MineCraftActivit_._holder.addChild(rlegback);
		MineCraftActivit_._holder.addChild(rlegback2);
		MineCraftActivit_._holder.addChild(rlegback3);
		MineCraftActivit_._holder.addChild(rlegleft);
		MineCraftActivit_._holder.addChild(rlegleft2);
		MineCraftActivit_._holder.addChild(rlegleft3);
		MineCraftActivit_._holder.addChild(rlegright);
		MineCraftActivit_._holder.addChild(rlegright2);
		MineCraftActivit_._holder.addChild(rlegright3);
		// 4x4 tiles of the right leg cut out of the skin bitmap
		Bitmap rf1 = Bitmap.createBitmap(MineCraftActivit_.skin, 4, 20, 4, 4);
		// Side tiles come from pixel columns x 0, 4, 8 and 12 and rows y 20, 24 and 28, at the
		// same 0.1 units per skin pixel as the arm. createBitmap throws IllegalArgumentException
		// for a region outside the source, so the skin needs at least 16 by 32 pixels here.
		Bitmap rf2 = Bitmap.createBitmap(MineCraftActivit_.skin, 4, 24, 4, 4);
		Bitmap rf3 = Bitmap.createBitmap(MineCraftActivit_.skin, 4, 28, 4, 4);
		Bitmap bk1 = Bitmap.createBitmap(MineCraftActivit_.skin, 12, 20, 4, 4);
		Bitmap bk2 = Bitmap.createBitmap(MineCraftActivit_.skin, 12, 24, 4, 4);
		Bitmap bk3 = Bitmap.createBitmap(MineCraftActivit_.skin, 12, 28, 4, 4);
		
		Bitmap lt1 = Bitmap.createBitmap(MineCraftActivit_.skin, 8, 20, 4, 4);
		Bitmap lt2 = Bitmap.createBitmap(MineCraftActivit_.skin, 8, 24, 4, 4);
		Bitmap lt3 = Bitmap.createBitmap(MineCraftActivit_.skin, 8, 28, 4, 4);
		
		Bitmap rt1 = Bitmap.createBitmap(MineCraftActivit_.skin, 0, 20, 4, 4);
		Bitmap rt2 = Bitmap.createBitmap(MineCraftActivit_.skin, 0, 24, 4, 4);
		Bitmap rt3 = Bitmap.createBitmap(MineCraftActivit_.skin, 0, 28, 4, 4);
		
		// The cap tiles are read from the row above the side tiles, at (4,16) and (8,16).
		Bitmap tp = Bitmap.createBitmap(MineCraftActivit_.skin, 4, 16, 4, 4);
		Bitmap bt = Bitmap.createBitmap(MineCraftActivit_.skin, 8, 16, 4, 4);
		// Registration passes each tile bitmap and an id from StringResolver.resolve to the
		// texture manager. It has to come before the recycle calls, which leave a bitmap without
		// pixel data.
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
		// Each tile's pixel memory is released right after registration. These Bitmap objects are
		// not used again in draw(), so reordering this block ahead of the registrations would
		// break texturing.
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
		// Each TextureVo is built from an id string alone and so refers to a tile registered above
		// rather than holding a Bitmap itself.
		TextureVo texturerlfront  = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlfront2 = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlfront3 = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlback   = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlback2  = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlback3  = new TextureVo(StringResolver.resolve(""));
		
		TextureVo texturerlright  = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlright2 = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlright3 = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlleft   = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlleft2  = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlleft3  = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerltop    = new TextureVo(StringResolver.resolve(""));
		TextureVo texturerlbtm    = new TextureVo(StringResolver.resolve(""));
		
		// Binding one TextureVo per panel is the last step, and each binding goes to a panel
		// freshly created in this call.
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
