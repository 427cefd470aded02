/*
 * Adds an outer layer over the left leg: flat 0.5-unit squares set just outside the leg's front,
 * back and outer side faces, textured from a second region of the skin image. draw creates nine
 * quads, attaches them to MainActivity._holder, then crops, registers and binds one 4x4 texture
 * per quad, in the same order as LeftLeg. This layer has no right face, top or bottom.
 */
package net.zentario.minecraftyourself.models;

import android.graphics.Bitmap;

import text.Texts;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MainActivity;

public class LeftPants
{
    /**
     * Static references to the nine quads; a new call to draw replaces them.
     */
    static Object3dContainer l2legfront,l2legfront2,l2legfront3,l2legback,l2legback2,l2legback3,l2legleft,l2legleft2,l2legleft3;

    public static void draw(){
        // The quads are 0.5 units wide against the leg's 0.4, so each one extends 0.05 past the
        // leg on every edge.
        l2legfront = new Box(0.5f,0.5f,0f);
        l2legfront2 = new Box(0.5f,0.5f,0f);
        l2legfront3 = new Box(0.5f,0.5f,0f);
        l2legback = new Box(0.5f,0.5f,0f);
        l2legback2 = new Box(0.5f,0.5f,0f);
        l2legback3 = new Box(0.5f,0.5f,0f);
        l2legleft = new Box(0f,0.5f,0.5f);
        l2legleft2 = new Box(0f,0.5f,0.5f);
        l2legleft3 = new Box(0f,0.5f,0.5f);
        // The offsets 0.251 and 0.451 place each layer 0.051 outside the leg faces at z ±0.2 and x
        // 0.4. Their centres keep the leg's 0.4 spacing, so each 0.5-tall quad overlaps its
        // neighbour by 0.1.
        l2legfront.position().setAll(0.2f,-0.6f,0.251f);
        l2legfront2.position().setAll(0.2f,-1f,0.251f);
        l2legfront3.position().setAll(0.2f,-1.4f,0.251f);
        l2legback.position().setAll(0.2f,-0.6f,-0.251f);
        l2legback2.position().setAll(0.2f,-1f,-0.251f);
        l2legback3.position().setAll(0.2f,-1.4f,-0.251f);
        l2legleft.position().setAll(0.451f,-0.6f,0f);
        l2legleft2.position().setAll(0.451f,-1f,0f);
        l2legleft3.position().setAll(0.451f,-1.4f,0f);

        // The order of the addChild calls matches LeftLeg: front, back, then outer side, each
        // listed from top to bottom.
        MainActivity._holder.addChild(l2legfront);
        MainActivity._holder.addChild(l2legfront2);
        MainActivity._holder.addChild(l2legfront3);
        MainActivity._holder.addChild(l2legback);
        MainActivity._holder.addChild(l2legback2);
        MainActivity._holder.addChild(l2legback3);
        MainActivity._holder.addChild(l2legleft);
        MainActivity._holder.addChild(l2legleft2);
        MainActivity._holder.addChild(l2legleft3);

        // The crops use the same rows 52, 56 and 60 as the leg, with columns 4, 8 and 12 for the
        // front, left and back faces. This needs a skin at least 16 by 64 pixels.
        Bitmap l2lf1 = Bitmap.createBitmap(MainActivity.skinBitmap,4,52,4,4);
        Bitmap l2lf2 = Bitmap.createBitmap(MainActivity.skinBitmap,4,56,4,4);
        Bitmap l2lf3 = Bitmap.createBitmap(MainActivity.skinBitmap,4,60,4,4);
        Bitmap l2lb1 = Bitmap.createBitmap(MainActivity.skinBitmap,12,52,4,4);
        Bitmap l2lb2 = Bitmap.createBitmap(MainActivity.skinBitmap,12,56,4,4);
        Bitmap l2lb3 = Bitmap.createBitmap(MainActivity.skinBitmap,12,60,4,4);
        Bitmap l2ll1 = Bitmap.createBitmap(MainActivity.skinBitmap,8,52,4,4);
        Bitmap l2ll2 = Bitmap.createBitmap(MainActivity.skinBitmap,8,56,4,4);
        Bitmap l2ll3 = Bitmap.createBitmap(MainActivity.skinBitmap,8,60,4,4);
        // Each crop is registered before it is recycled below, because the texture manager must
        // receive its pixels while they are still valid.
        Shared.textureManager().addTextureId(l2lf1,Texts.text(""), false);
        Shared.textureManager().addTextureId(l2lf2, Texts.text(""), false);
        Shared.textureManager().addTextureId(l2lf3, Texts.text(""), false);
        Shared.textureManager().addTextureId(l2lb1, Texts.text(""), false);
        Shared.textureManager().addTextureId(l2lb2, Texts.text(""), false);
        Shared.textureManager().addTextureId(l2lb3, Texts.text(""), false);
        Shared.textureManager().addTextureId(l2ll1, Texts.text(""), false);
        Shared.textureManager().addTextureId(l2ll2, Texts.text(""), false);
        Shared.textureManager().addTextureId(l2ll3, Texts.text(""), false);
        l2lf1.recycle();
        l2lf2.recycle();
        l2lf3.recycle();
        l2lb1.recycle();
        l2lb2.recycle();
        l2lb3.recycle();
        l2ll1.recycle();
        l2ll2.recycle();
        l2ll3.recycle();

        // Each TextureVo must carry the same id its crop was registered under for the quad to
        // display that crop.
        TextureVo texturel2lfront = new TextureVo(Texts.text(""));
        TextureVo texturel2lfront2 = new TextureVo(Texts.text(""));
        TextureVo texturel2lfront3 = new TextureVo(Texts.text(""));
        TextureVo texturel2lback = new TextureVo(Texts.text(""));
        TextureVo texturel2lback2 = new TextureVo(Texts.text(""));
        TextureVo texturel2lback3 = new TextureVo(Texts.text(""));
        TextureVo texturel2lleft = new TextureVo(Texts.text(""));
        TextureVo texturel2lleft2 = new TextureVo(Texts.text(""));
        TextureVo texturel2lleft3 = new TextureVo(Texts.text(""));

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
