/*
 * Builds the left leg of a block figure from flat textured squares cut from a skin image and
 * attaches them to the shared scene holder. A single call to draw creates fourteen zero-thickness
 * boxes, places them around a vertical column, adds them to MainActivity._holder, then crops
 * matching 4x4 pixel regions from MainActivity.skinBitmap, registers them with the min3d texture
 * manager and binds a TextureVo to each box. Both MainActivity._holder and MainActivity.skinBitmap
 * must already be set before draw runs.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;

import text.Texts;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class LeftLeg
{
	/**
	 * Static so the boxes stay reachable after draw returns; each call to draw replaces these
	 * references with new boxes.
	 */
	static Object3dContainer llegtop,llegbottom,llegfront,llegfront2,llegfront3,llegback,llegback2,llegback3,llegleft,llegleft2,llegleft3,llegright,llegright2,llegright3;

    public static void draw() {
        // One size is zero in every box, so each one is a flat quad: top and bottom lie in the XZ
        // plane, front and back in XY, left and right in YZ, all 0.4 units on a side.
        llegtop = new Box(0.4f,0f,0.4f);
        llegbottom = new Box(0.4f,0f,0.4f);
        llegfront = new Box(0.4f,0.4f,0f);
        llegfront2 = new Box(0.4f,0.4f,0f);
        llegfront3 = new Box(0.4f,0.4f,0f);
        llegback = new Box(0.4f,0.4f,0f);
        llegback2 = new Box(0.4f,0.4f,0f);
        llegback3 = new Box(0.4f,0.4f,0f);
        llegleft = new Box(0f,0.4f,0.4f);
        llegleft2 = new Box(0f,0.4f,0.4f);
        llegleft3 = new Box(0f,0.4f,0.4f);
        llegright = new Box(0f,0.4f,0.4f);
        llegright2 = new Box(0f,0.4f,0.4f);
        llegright3 = new Box(0f,0.4f,0.4f);
        // The leg is a 0.4-wide column centred on x 0.2, z 0: front and back sit at z ±0.2, the
        // sides at x 0 and 0.4, and the three side strips are centred at y -0.6, -1.0 and -1.4 so
        // together they span -0.4 to -1.6, the heights of the top and bottom caps.
        llegtop.position().setAll(0.2f,-0.4f,0f);
        llegbottom.position().setAll(0.2f,-1.6f,0f);
        llegfront.position().setAll(0.2f,-0.6f,0.2f);
        llegfront2.position().setAll(0.2f,-1f,0.2f);
        llegfront3.position().setAll(0.2f,-1.4f,0.2f);
        llegback.position().setAll(0.2f,-0.6f,-0.2f);
        llegback2.position().setAll(0.2f,-1f,-0.2f);
        llegback3.position().setAll(0.2f,-1.4f,-0.2f);
        llegleft.position().setAll(0.4f,-0.6f,0f);
        llegleft2.position().setAll(0.4f,-1f,0f);
        llegleft3.position().setAll(0.4f,-1.4f,0f);
        llegright.position().setAll(0f,-0.6f,0f);
        llegright2.position().setAll(0f,-1f,0f);
        llegright3.position().setAll(0f,-1.4f,0f);
        // Each box is attached to the shared holder before any texture is bound; the texture list
        // is filled later on the same objects.
        MainActivity._holder.addChild(llegtop);
        MainActivity._holder.addChild(llegbottom);
        MainActivity._holder.addChild(llegfront);
        MainActivity._holder.addChild(llegfront2);
        MainActivity._holder.addChild(llegfront3);
        MainActivity._holder.addChild(llegback);
        MainActivity._holder.addChild(llegback2);
        MainActivity._holder.addChild(llegback3);
        MainActivity._holder.addChild(llegleft);
        MainActivity._holder.addChild(llegleft2);
        MainActivity._holder.addChild(llegleft3);
        MainActivity._holder.addChild(llegright);
        MainActivity._holder.addChild(llegright2);
        MainActivity._holder.addChild(llegright3);

        // Each crop is 4x4 pixels, one per 0.4-unit quad. Rows 52, 56 and 60 give the upper,
        // middle and lower strips, and columns 16, 20, 24 and 28 give the right, front, left and
        // back faces. The caps come from row 48. The skin must be at least 32 by 64 pixels, or
        // createBitmap throws.
        Bitmap llf1 = Bitmap.createBitmap(MainActivity.skinBitmap,20,52,4,4);
        Bitmap llf2 = Bitmap.createBitmap(MainActivity.skinBitmap,20,56,4,4);
        Bitmap llf3 = Bitmap.createBitmap(MainActivity.skinBitmap,20,60,4,4);
        Bitmap llb1 = Bitmap.createBitmap(MainActivity.skinBitmap,28,52,4,4);
        Bitmap llb2 = Bitmap.createBitmap(MainActivity.skinBitmap,28,56,4,4);
        Bitmap llb3 = Bitmap.createBitmap(MainActivity.skinBitmap,28,60,4,4);
        Bitmap lll1 = Bitmap.createBitmap(MainActivity.skinBitmap,24,52,4,4);
        Bitmap lll2 = Bitmap.createBitmap(MainActivity.skinBitmap,24,56,4,4);
        Bitmap lll3 = Bitmap.createBitmap(MainActivity.skinBitmap,24,60,4,4);
        Bitmap llr1 = Bitmap.createBitmap(MainActivity.skinBitmap,16,52,4,4);
        Bitmap llr2 = Bitmap.createBitmap(MainActivity.skinBitmap,16,56,4,4);
        Bitmap llr3 = Bitmap.createBitmap(MainActivity.skinBitmap,16,60,4,4);
        Bitmap llt = Bitmap.createBitmap(MainActivity.skinBitmap,20,48,4,4);
        Bitmap llbt = Bitmap.createBitmap(MainActivity.skinBitmap,24,48,4,4);
        // Registration must come before the recycle calls below, because each crop has to be
        // handed to the texture manager while its pixels are still valid.
        Shared.textureManager().addTextureId(llf1, Texts.text(""), false);
        Shared.textureManager().addTextureId(llf2, Texts.text(""), false);
        Shared.textureManager().addTextureId(llf3,Texts.text(""), false);
        Shared.textureManager().addTextureId(llb1, Texts.text(""), false);
        Shared.textureManager().addTextureId(llb2, Texts.text(""), false);
        Shared.textureManager().addTextureId(llb3,Texts.text(""), false);
        Shared.textureManager().addTextureId(lll1, Texts.text(""), false);
        Shared.textureManager().addTextureId(lll2, Texts.text(""), false);
        Shared.textureManager().addTextureId(lll3,Texts.text(""), false);
        Shared.textureManager().addTextureId(llr1, Texts.text(""), false);
        Shared.textureManager().addTextureId(llr2, Texts.text(""), false);
        Shared.textureManager().addTextureId(llr3,Texts.text(""), false);
        Shared.textureManager().addTextureId(llt, Texts.text(""), false);
        Shared.textureManager().addTextureId(llbt,Texts.text(""), false);
        // The crops are freed right after registration, so they cannot be registered again later;
        // drawing again means cropping again.
        llf1.recycle();
        llf2.recycle();
        llf3.recycle();
        llb1.recycle();
        llb2.recycle();
        llb3.recycle();
        lll1.recycle();
        lll2.recycle();
        lll3.recycle();
        llr1.recycle();
        llr2.recycle();
        llr3.recycle();
        llt.recycle();
        llbt.recycle();

        // Each TextureVo refers to a registered texture by the id passed to its constructor, so it
        // only displays a crop when that id matches the one used in addTextureId.
        TextureVo texturellfront = new TextureVo(Texts.text(""));
        TextureVo texturellfront2 = new TextureVo(Texts.text(""));
        TextureVo texturellfront3 = new TextureVo(Texts.text(""));
        TextureVo texturellback = new TextureVo(Texts.text(""));
        TextureVo texturellback2 = new TextureVo(Texts.text(""));
        TextureVo texturellback3 = new TextureVo(Texts.text(""));
        TextureVo texturellright = new TextureVo(Texts.text(""));
        TextureVo texturellright2 = new TextureVo(Texts.text(""));
        TextureVo texturellright3 = new TextureVo(Texts.text(""));
        TextureVo texturellleft = new TextureVo(Texts.text(""));
        TextureVo texturellleft2 = new TextureVo(Texts.text(""));
        TextureVo texturellleft3 = new TextureVo(Texts.text(""));
        TextureVo texturelltop = new TextureVo(Texts.text(""));
        TextureVo texturellbtm = new TextureVo(Texts.text(""));

        // The strips from rows 52 to 60 go to the first, second and third boxes of each face, top
        // to bottom.
        llegfront.textures().add(texturellfront);
        llegfront2.textures().add(texturellfront2);
        llegfront3.textures().add(texturellfront3);
        llegback.textures().add(texturellback);
        llegback2.textures().add(texturellback2);
        llegback3.textures().add(texturellback3);
        llegleft.textures().add(texturellleft);
        llegleft2.textures().add(texturellleft2);
        llegleft3.textures().add(texturellleft3);
        llegright.textures().add(texturellright);
        llegright2.textures().add(texturellright2);
        llegright3.textures().add(texturellright3);
        llegtop.textures().add(texturelltop);
        llegbottom.textures().add(texturellbtm);
    }
}
