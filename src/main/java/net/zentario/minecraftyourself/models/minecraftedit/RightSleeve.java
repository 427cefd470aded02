/*
 * Builds an overlay shell around the right arm from eleven flat panels: a top and a bottom cap
 * plus three stacked panels on each of the front, the back and the negative-x side. It follows the
 * same sequence as RightPants. Boxes are created, placed and added to the shared holder. Then 4x4
 * tiles are cut from the skin and registered with the texture manager. The bitmaps are recycled,
 * and finally TextureVo references are attached to the panels.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class RightSleeve {
	/**
	 * Static so the panels outlive draw; every call overwrites them with new boxes while the
	 * previous ones stay children of the holder.
	 */
	static Object3dContainer r2armfront;
	static Object3dContainer r2armfront2;
	static Object3dContainer r2armfront3;
	static Object3dContainer r2armback;
	static Object3dContainer r2armback2;
	static Object3dContainer r2armback3;
	static Object3dContainer r2armright;
	static Object3dContainer r2armright2;
	static Object3dContainer r2armright3;
	static Object3dContainer r2armtop;
	static Object3dContainer r2armbottom;

	/**
	 * Needs MineCraftActivit_._holder and MineCraftActivit_.skin set, with a skin at least 56 px
	 * wide and 48 px tall, since the farthest tiles end at x 52+4=56 and y 44+4=48; otherwise
	 * Bitmap.createBitmap throws.
	 */
	public static void draw() {

		// Zero height makes the caps horizontal 0.5 by 0.5 panels.
		r2armtop = new Box(0.5f, 0f, 0.5f);
		r2armbottom = new Box(0.5f, 0f, 0.5f);

		// Zero depth gives flat panels facing along z for front and back.
		r2armfront = new Box(0.5f, 0.5f, 0f);
		r2armfront2 = new Box(0.5f, 0.5f, 0f);
		r2armfront3 = new Box(0.5f, 0.5f, 0f);

		r2armback = new Box(0.5f, 0.5f, 0f);
		r2armback2 = new Box(0.5f, 0.5f, 0f);
		r2armback3 = new Box(0.5f, 0.5f, 0f);

		// Zero width gives panels facing along x for the side.
		r2armright = new Box(0f, 0.5f, 0.5f);
		r2armright2 = new Box(0f, 0.5f, 0.5f);
		r2armright3 = new Box(0f, 0.5f, 0.5f);

		// The side panels, centred at y 0.6 and -0.2 with height 0.5, reach from y 0.85 down to
		// -0.45, so caps at 0.851 and -0.451 sit just past those ends.
		r2armtop.position().setAll(-0.6f, 0.851f, 0);
		r2armbottom.position().setAll(-0.6f, -0.451f, 0);

		// Centres step down 0.4 while each panel is 0.5 tall, so neighbours overlap by 0.1; z of
		// exactly ±0.25 matches half the 0.5 cap depth, where the leg uses 0.251.
		r2armfront.position().setAll(-0.6f, 0.6f, 0.25f);
		r2armfront2.position().setAll(-0.6f, 0.2f, 0.25f);
		r2armfront3.position().setAll(-0.6f, -0.2f, 0.25f);

		r2armback.position().setAll(-0.6f, 0.6f, -0.25f);
		r2armback2.position().setAll(-0.6f, 0.2f, -0.25f);
		r2armback3.position().setAll(-0.6f, -0.2f, -0.25f);

		// The 0.5-wide column centred at x -0.6 spans -0.85 to -0.35, so x -0.851 puts the side
		// just beyond its outer edge.
		r2armright.position().setAll(-0.851f, 0.6f, 0f);
		r2armright2.position().setAll(-0.851f, 0.2f, 0f);
		r2armright3.position().setAll(-0.851f, -0.2f, 0f);

		MineCraftActivit_._holder.addChild(r2armtop);
		MineCraftActivit_._holder.addChild(r2armbottom);

		MineCraftActivit_._holder.addChild(r2armfront);
		MineCraftActivit_._holder.addChild(r2armfront2);
		MineCraftActivit_._holder.addChild(r2armfront3);

		MineCraftActivit_._holder.addChild(r2armback);
		MineCraftActivit_._holder.addChild(r2armback2);
		MineCraftActivit_._holder.addChild(r2armback3);

		MineCraftActivit_._holder.addChild(r2armright);
		MineCraftActivit_._holder.addChild(r2armright2);
		MineCraftActivit_._holder.addChild(r2armright3);

		// 4x4 tiles cut from the skin bitmap
		Bitmap r2af1 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 36, 4, 4);
		// Column x 44 feeds the front, 52 the back and 40 the side, each stepping 4 px down per
		// row to match the panels from top to bottom.
		Bitmap r2af2 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 40, 4, 4);
		Bitmap r2af3 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 44, 4, 4);

		Bitmap r2ab1 = Bitmap.createBitmap(MineCraftActivit_.skin, 52, 36, 4, 4);
		Bitmap r2ab2 = Bitmap.createBitmap(MineCraftActivit_.skin, 52, 40, 4, 4);
		Bitmap r2ab3 = Bitmap.createBitmap(MineCraftActivit_.skin, 52, 44, 4, 4);

		Bitmap r2ar1 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 36, 4, 4);
		Bitmap r2ar2 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 40, 4, 4);
		Bitmap r2ar3 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 44, 4, 4);

		// Cap tiles come from the row above the sides, at y 32: x 44 for the top and x 48 for the
		// bottom.
		Bitmap r2at = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 32, 4, 4);
		Bitmap r2abt = Bitmap.createBitmap(MineCraftActivit_.skin, 48, 32, 4, 4);

		// Every tile is registered before any recycle below, since the texture manager must read a
		// live bitmap.
		Shared.textureManager().addTextureId(r2af1,
				TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(r2af2,
				TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(r2af3,
				TextUtil.decode(""), false);

		Shared.textureManager().addTextureId(r2ab1,
				TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(r2ab2,
				TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(r2ab3,
				TextUtil.decode(""), false);

		Shared.textureManager().addTextureId(r2ar1,
				TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(r2ar2,
				TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(r2ar3,
				TextUtil.decode(""), false);

		Shared.textureManager().addTextureId(r2at,
				TextUtil.decode(""), false);
		Shared.textureManager().addTextureId(r2abt,
				TextUtil.decode(""), false);

		// Releases the tiles' pixel memory after registration; nothing in this method reads them
		// afterwards.
		r2af1.recycle();
		r2af2.recycle();
		r2af3.recycle();
		r2ab1.recycle();
		r2ab2.recycle();
		r2ab3.recycle();
		r2ar1.recycle();
		r2ar2.recycle();
		r2ar3.recycle();
		r2at.recycle();
		r2abt.recycle();

		// Each TextureVo names a texture by id string, which has to match an id registered above
		// for the panel to show its tile.
		TextureVo texturer2afront = new TextureVo(
				TextUtil.decode(""));
		TextureVo texturer2afront2 = new TextureVo(
				TextUtil.decode(""));
		TextureVo texturer2afront3 = new TextureVo(
				TextUtil.decode(""));

		TextureVo texturer2aback = new TextureVo(
				TextUtil.decode(""));
		TextureVo texturer2aback2 = new TextureVo(
				TextUtil.decode(""));
		TextureVo texturer2aback3 = new TextureVo(
				TextUtil.decode(""));

		TextureVo texturer2aright = new TextureVo(
				TextUtil.decode(""));
		TextureVo texturer2aright2 = new TextureVo(
				TextUtil.decode(""));
		TextureVo texturer2aright3 = new TextureVo(
				TextUtil.decode(""));

		TextureVo texturer2atop = new TextureVo(
				TextUtil.decode(""));
		TextureVo texturer2abtm = new TextureVo(
				TextUtil.decode(""));

		r2armfront.textures().add(texturer2afront);
		r2armfront2.textures().add(texturer2afront2);
		r2armfront3.textures().add(texturer2afront3);

		r2armback.textures().add(texturer2aback);
		r2armback2.textures().add(texturer2aback2);
		r2armback3.textures().add(texturer2aback3);

		r2armright.textures().add(texturer2aright);
		r2armright2.textures().add(texturer2aright2);
		r2armright3.textures().add(texturer2aright3);

		// The caps are textured last; each TextureVo goes to exactly one box, so the order of
		// these add calls does not change which panel shows which tile.
		r2armtop.textures().add(texturer2atop);
		r2armbottom.textures().add(texturer2abtm);
	}

}
