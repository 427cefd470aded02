/*
 * Builds the left leg of the 3D skin model as fourteen flat, textured squares in
 * MineCraftActivit_._holder, following the same steps as the arm. The static draw() creates and
 * positions the faces, then attaches them to the holder. It then cuts 4×4-pixel tiles from
 * MineCraftActivit_.skin, registers and recycles them, and attaches one TextureVo to each face.
 * The skin and holder must be set first, and each call reassigns the static fields with a fresh
 * set of faces.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import app.text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class LeftLeg {

    /**
     * Package-visible statics holding the faces from the latest draw() call. The unsuffixed fields
     * are the caps and the upper segment of each side.
     */
    static Object3dContainer llegtop;
    static Object3dContainer llegbottom;
    static Object3dContainer llegfront;
    static Object3dContainer llegback;
    static Object3dContainer llegleft;
    static Object3dContainer llegright;

    /**
     * Suffixes 2 and 3 are the middle and lower 0.4-unit segments of the same side, matching the
     * three 4-pixel skin rows per side.
     */
    static Object3dContainer llegfront2;
    static Object3dContainer llegback2;
    static Object3dContainer llegfront3;
    static Object3dContainer llegback3;
    static Object3dContainer llegleft2;
    static Object3dContainer llegright2;
    static Object3dContainer llegleft3;
    static Object3dContainer llegright3;

    /**
     * Throws NullPointerException if the holder or skin is null. Repeated calls keep adding
     * fourteen more children to the holder.
     */
    public static void draw() {

        // Each Box has one zero dimension, so it is a flat 0.4 × 0.4 square. At 0.1 unit per skin
        // pixel, that square shows one 4×4 tile.
        llegtop = new Box(0.4f, 0f, 0.4f);
        llegbottom = new Box(0.4f, 0f, 0.4f);
        llegfront = new Box(0.4f, 0.4f, 0f);
        llegfront2 = new Box(0.4f, 0.4f, 0f);
        llegfront3 = new Box(0.4f, 0.4f, 0f);
        llegback = new Box(0.4f, 0.4f, 0f);
        llegback2 = new Box(0.4f, 0.4f, 0f);
        llegback3 = new Box(0.4f, 0.4f, 0f);
        llegleft = new Box(0f, 0.4f, 0.4f);
        llegleft2 = new Box(0f, 0.4f, 0.4f);
        llegleft3 = new Box(0f, 0.4f, 0.4f);
        llegright = new Box(0f, 0.4f, 0.4f);
        llegright2 = new Box(0f, 0.4f, 0.4f);
        llegright3 = new Box(0f, 0.4f, 0.4f);
        // The leg column is centred on x=0.2 and z=0, with caps at y=-0.4 and y=-1.6, giving a
        // height of 1.2. The side segments are centred at -0.6, -1.0 and -1.4, each spanning ±0.2.
        // The top cap shares y=-0.4 with the arm's bottom cap.
        llegtop.position().setAll(0.2f,-0.4f,0f);
        llegbottom.position().setAll(0.2f,-1.6f,0f);
        llegfront.position().setAll(0.2f,-0.6f,0.2f);
        llegfront2.position().setAll(0.2f,-1.0f,0.2f);
        llegfront3.position().setAll(0.2f,-1.4f,0.2f);
        llegback.position().setAll(0.2f,-0.6f,-0.2f);
        llegback2.position().setAll(0.2f,-1.0f,-0.2f);
        llegback3.position().setAll(0.2f,-1.4f,-0.2f);
        // The left side at x=0.4 and the right side at x=0 bracket the 0.4-wide column. The plane
        // x=0.4 is also where the arm's right faces sit.
        llegleft.position().setAll(0.4f,-0.6f,0f);
        llegleft2.position().setAll(0.4f,-1.0f,0f);
        llegleft3.position().setAll(0.4f,-1.4f,0f);
        llegright.position().setAll(0f,-0.6f,0f);
        llegright2.position().setAll(0f,-1.0f,0f);
        llegright3.position().setAll(0f,-1.4f,0f);

        // The holder stores these references, so the textures added at the end still reach the
        // faces being drawn.
        MineCraftActivit_._holder.addChild(llegtop);
        MineCraftActivit_._holder.addChild(llegbottom);
        MineCraftActivit_._holder.addChild(llegfront);
        MineCraftActivit_._holder.addChild(llegfront2);
        MineCraftActivit_._holder.addChild(llegfront3);
        MineCraftActivit_._holder.addChild(llegback);
        MineCraftActivit_._holder.addChild(llegback2);
        MineCraftActivit_._holder.addChild(llegback3);
        MineCraftActivit_._holder.addChild(llegleft);
        MineCraftActivit_._holder.addChild(llegleft2);
        MineCraftActivit_._holder.addChild(llegleft3);
        MineCraftActivit_._holder.addChild(llegright);
        MineCraftActivit_._holder.addChild(llegright2);
        MineCraftActivit_._holder.addChild(llegright3);

        // Tiles come from the skin strip x=16..31: right at 16, front at 20, left at 24 and back
        // at 28. Rows y=52, 56 and 60 give the three segments, with the top cap at (20,48) and the
        // bottom cap at (24,48). createBitmap throws IllegalArgumentException if the skin is
        // smaller than 32 × 64.
        Bitmap llf1 = Bitmap.createBitmap(MineCraftActivit_.skin, 20, 52, 4, 4);
        Bitmap llf2 = Bitmap.createBitmap(MineCraftActivit_.skin, 20, 56, 4, 4);
        Bitmap llf3 = Bitmap.createBitmap(MineCraftActivit_.skin, 20, 60, 4, 4);
        Bitmap llb1 = Bitmap.createBitmap(MineCraftActivit_.skin, 28, 52, 4, 4);
        Bitmap llb2 = Bitmap.createBitmap(MineCraftActivit_.skin, 28, 56, 4, 4);
        Bitmap llb3 = Bitmap.createBitmap(MineCraftActivit_.skin, 28, 60, 4, 4);
        Bitmap lll1 = Bitmap.createBitmap(MineCraftActivit_.skin, 24, 52, 4, 4);
        Bitmap lll2 = Bitmap.createBitmap(MineCraftActivit_.skin, 24, 56, 4, 4);
        Bitmap lll3 = Bitmap.createBitmap(MineCraftActivit_.skin, 24, 60, 4, 4);
        Bitmap llr1 = Bitmap.createBitmap(MineCraftActivit_.skin, 16, 52, 4, 4);
        Bitmap llr2 = Bitmap.createBitmap(MineCraftActivit_.skin, 16, 56, 4, 4);
        Bitmap llr3 = Bitmap.createBitmap(MineCraftActivit_.skin, 16, 60, 4, 4);
        Bitmap llt = Bitmap.createBitmap(MineCraftActivit_.skin, 20, 48, 4, 4);
        Bitmap llbt = Bitmap.createBitmap(MineCraftActivit_.skin, 24, 48, 4, 4);

        // Each tile is registered with the shared texture manager under an id from TextUtil.text.
        Shared.textureManager().addTextureId(llf1, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llf2, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llf3, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llb1, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llb2, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llb3, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lll1, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lll2, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lll3, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llr1, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llr2, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llr3, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llt, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(llbt, TextUtil.text(""), false);
        // Once registered, the tiles are not referenced again in this method, so their pixel
        // memory is released here.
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

        // One TextureVo per face, each constructed from an id obtained through TextUtil.text.
        TextureVo texturellfront = new TextureVo(TextUtil.text(""));
        TextureVo texturellfront2 = new TextureVo(TextUtil.text(""));
        TextureVo texturellfront3 = new TextureVo(TextUtil.text(""));
        TextureVo texturellback = new TextureVo(TextUtil.text(""));
        TextureVo texturellback2 = new TextureVo(TextUtil.text(""));
        TextureVo texturellback3 = new TextureVo(TextUtil.text(""));
        TextureVo texturellright = new TextureVo(TextUtil.text(""));
        TextureVo texturellright2 = new TextureVo(TextUtil.text(""));
        TextureVo texturellright3 = new TextureVo(TextUtil.text(""));
        TextureVo texturellleft = new TextureVo(TextUtil.text(""));
        TextureVo texturellleft2 = new TextureVo(TextUtil.text(""));
        TextureVo texturellleft3 = new TextureVo(TextUtil.text(""));
        TextureVo texturelltop = new TextureVo(TextUtil.text(""));
        TextureVo texturellbtm = new TextureVo(TextUtil.text(""));

        // Each face gets exactly one TextureVo, in the same front, back, left, right, top, bottom
        // order used for the boxes.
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
