/*
 * Builds the front and back of a body overlay layer, each as two flat panels. It crops their tiles
 * from rows 36–47 of MineCraftActivit_.skin, registers them with the texture manager and binds one
 * to each panel.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class Jacket {
	static Object3dContainer body2front;
	static Object3dContainer body2front2;
	static Object3dContainer body2back;
	static Object3dContainer body2back2;
	
	public static void draw(){
		// jacket
		body2front = new Box(0.8f, 0.8f, 0f);
        // Each face is split into a 0.8×0.8 upper panel and a 0.8×0.4 lower panel, matching the
        // 8×8 and 8×4 tiles cropped below at 0.1 unit per pixel.
        body2front2 = new Box(0.8f, 0.4f, 0f);
        body2back = new Box(0.8f, 0.8f, 0f);
        body2back2 = new Box(0.8f, 0.4f, 0f);


        // Centres at y 0.4 and -0.2 give spans of 0 to 0.8 and -0.4 to 0, which join at y=0 into
        // one face 1.2 units tall; z of ±0.25 sets front and back apart.
        body2front.position().setAll(0f, 0.4f, 0.25f);
        body2front2.position().setAll(0f, -0.2f, 0.25f);
        body2back.position().setAll(0f, 0.4f, -0.25f);
        body2back2.position().setAll(0f, -0.2f, -0.25f);

        MineCraftActivit_._holder.addChild(body2front);
        MineCraftActivit_._holder.addChild(body2front2);
        MineCraftActivit_._holder.addChild(body2back);
        MineCraftActivit_._holder.addChild(body2back2);

        // The tiles end at row 48 (44 + 4), so a skin shorter than 48 pixels makes createBitmap
        // throw.
        Bitmap body2f = Bitmap.createBitmap(MineCraftActivit_.skin, 20, 36, 8, 8);
        Bitmap body2f2 = Bitmap.createBitmap(MineCraftActivit_.skin, 20, 44, 8, 4);
        Bitmap body2b = Bitmap.createBitmap(MineCraftActivit_.skin, 32, 36, 8, 8);
        Bitmap body2b2 = Bitmap.createBitmap(MineCraftActivit_.skin, 32, 44, 8, 4);

        
        Shared.textureManager().addTextureId(body2f, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(body2f2, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(body2b, TextUtil.decode(""), false);
        Shared.textureManager().addTextureId(body2b2, TextUtil.decode(""), false);

        body2f.recycle();
        body2f2.recycle();
        body2b.recycle();
        body2b2.recycle();

        TextureVo textureb2front = new TextureVo(TextUtil.decode(""));
        TextureVo textureb2front2 = new TextureVo(TextUtil.decode(""));
        TextureVo textureb2back = new TextureVo(TextUtil.decode(""));
        TextureVo textureb2back2 = new TextureVo(TextUtil.decode(""));

        body2front.textures().add(textureb2front);
        body2front2.textures().add(textureb2front2);
        body2back.textures().add(textureb2back);
        body2back2.textures().add(textureb2back2);
	}
	
	
}
