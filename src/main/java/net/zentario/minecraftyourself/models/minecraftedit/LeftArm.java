/*
 * Builds the left arm of the 3D skin model as fourteen flat, textured squares and adds them to the
 * shared scene container MineCraftActivit_._holder. The single static draw() creates and positions
 * the faces and attaches them to the container. It then cuts matching 4×4-pixel tiles from
 * MineCraftActivit_.skin, registers each tile with the min3d texture manager, and gives every face
 * a TextureVo. Both the skin bitmap and the holder must exist before draw() runs. The faces live
 * in static fields, so each call builds a new set and reassigns those fields.
 */
package net.zentario.minecraftyourself.models.minecraftedit;

import android.graphics.Bitmap;

import app.text.TextUtil;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Box;
import min3d.vos.TextureVo;

import net.zentario.minecraftyourself.MineCraftActivit_;

public class LeftArm {

    /**
     * The six unsuffixed fields are the top and bottom caps plus the upper segment of each of the
     * four sides; they are package-visible statics that hold the boxes made by the most recent
     * draw() call.
     */
    static Object3dContainer larmtop;
    static Object3dContainer larmbottom;
    static Object3dContainer larmfront;
    static Object3dContainer larmback;
    static Object3dContainer larmleft;
    static Object3dContainer larmright;

    /**
     * The suffixes 2 and 3 mark the middle and lower 0.4-unit segments of the same side. Each side
     * of the arm is therefore three stacked squares, one per 4-pixel row of the skin.
     */
    static Object3dContainer larmfront2;
    static Object3dContainer larmback2;
    static Object3dContainer larmfront3;
    static Object3dContainer larmback3;
    static Object3dContainer larmleft2;
    static Object3dContainer larmright2;
    static Object3dContainer larmleft3;
    static Object3dContainer larmright3;

    /**
     * Throws NullPointerException if MineCraftActivit_._holder or MineCraftActivit_.skin is still
     * null. Every call adds fourteen more children to the holder, because nothing here removes the
     * previous ones.
     */
    public static void draw(){
        // A zero size on one axis makes each Box a flat square rather than a cube. Caps are flat
        // in y, front and back faces are flat in z, and left and right faces are flat in x. A side
        // of 0.4 units maps to 4 skin pixels, which is 0.1 unit per pixel.
        larmtop = new Box(0.4f, 0f, 0.4f);
        larmbottom = new Box(0.4f, 0f, 0.4f);
        larmfront = new Box(0.4f, 0.4f, 0f);
        larmfront2 = new Box(0.4f, 0.4f, 0f);
        larmfront3 = new Box(0.4f, 0.4f, 0f);
        larmback = new Box(0.4f, 0.4f, 0f);
        larmback2 = new Box(0.4f, 0.4f, 0f);
        larmback3 = new Box(0.4f, 0.4f, 0f);
        larmleft = new Box(0f, 0.4f, 0.4f);
        larmleft2 = new Box(0f, 0.4f, 0.4f);
        larmleft3 = new Box(0f, 0.4f, 0.4f);
        larmright = new Box(0f, 0.4f, 0.4f);
        larmright2 = new Box(0f, 0.4f, 0.4f);
        larmright3 = new Box(0f, 0.4f, 0.4f);
        // The arm column is centred on x=0.6 and z=0. The caps sit at y=0.8 and y=-0.4, so the arm
        // is 1.2 units tall. The three side segments are centred at 0.6, 0.2 and -0.2, and each
        // spans ±0.2 to fill 0.8 down to -0.4 with no gap. Front and back sit at z=±0.2, half the
        // 0.4 depth.
        larmtop.position().setAll(0.6f,0.8f,0f);
        larmbottom.position().setAll(0.6f,-0.4f,0f);
        larmfront.position().setAll(0.6f,0.6f,0.2f);
        larmfront2.position().setAll(0.6f,0.2f,0.2f);
        larmfront3.position().setAll(0.6f,-0.2f,0.2f);
        larmback.position().setAll(0.6f,0.6f,-0.2f);
        larmback2.position().setAll(0.6f,0.2f,-0.2f);
        larmback3.position().setAll(0.6f,-0.2f,-0.2f);
        // The left side lies at x=0.8 and the right side at x=0.4, which is 0.6 ± 0.2, so the four
        // sides enclose a 0.4 × 0.4 cross-section.
        larmleft.position().setAll(0.8f,0.6f,0f);
        larmleft2.position().setAll(0.8f,0.2f,0f);
        larmleft3.position().setAll(0.8f,-0.2f,0f);
        larmright.position().setAll(0.4f,0.6f,0f);
        larmright2.position().setAll(0.4f,0.2f,0f);
        larmright3.position().setAll(0.4f,-0.2f,0f);

        // Adding to the holder before textures are attached works because the fields keep the same
        // object references that get their textures below.
        MineCraftActivit_._holder.addChild(larmtop);
        MineCraftActivit_._holder.addChild(larmbottom);
        MineCraftActivit_._holder.addChild(larmfront);
        MineCraftActivit_._holder.addChild(larmfront2);
        MineCraftActivit_._holder.addChild(larmfront3);
        MineCraftActivit_._holder.addChild(larmback);
        MineCraftActivit_._holder.addChild(larmback2);
        MineCraftActivit_._holder.addChild(larmback3);
        MineCraftActivit_._holder.addChild(larmleft);
        MineCraftActivit_._holder.addChild(larmleft2);
        MineCraftActivit_._holder.addChild(larmleft3);
        MineCraftActivit_._holder.addChild(larmright);
        MineCraftActivit_._holder.addChild(larmright2);
        MineCraftActivit_._holder.addChild(larmright3);

        // Tiles wrap around the arm in the skin strip x=32..47: right at 32, front at 36, left at
        // 40 and back at 44. Rows y=52, 56 and 60 give the upper, middle and lower segments. The
        // top cap comes from (36,48) and the bottom cap from (40,48). Bitmap.createBitmap throws
        // IllegalArgumentException unless the skin is at least 48 pixels wide and 64 high.
        Bitmap laf1 = Bitmap.createBitmap(MineCraftActivit_.skin, 36, 52, 4, 4);
        Bitmap laf2 = Bitmap.createBitmap(MineCraftActivit_.skin, 36, 56, 4, 4);
        Bitmap laf3 = Bitmap.createBitmap(MineCraftActivit_.skin, 36, 60, 4, 4);
        Bitmap lab1 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 52, 4, 4);
        Bitmap lab2 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 56, 4, 4);
        Bitmap lab3 = Bitmap.createBitmap(MineCraftActivit_.skin, 44, 60, 4, 4);
        Bitmap lal1 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 52, 4, 4);
        Bitmap lal2 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 56, 4, 4);
        Bitmap lal3 = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 60, 4, 4);
        Bitmap lar1 = Bitmap.createBitmap(MineCraftActivit_.skin, 32, 52, 4, 4);
        Bitmap lar2 = Bitmap.createBitmap(MineCraftActivit_.skin, 32, 56, 4, 4);
        Bitmap lar3 = Bitmap.createBitmap(MineCraftActivit_.skin, 32, 60, 4, 4);
        Bitmap lat = Bitmap.createBitmap(MineCraftActivit_.skin, 36, 48, 4, 4);
        Bitmap labt = Bitmap.createBitmap(MineCraftActivit_.skin, 40, 48, 4, 4);

        // Each tile is handed to the shared texture manager together with an id from
        // TextUtil.text.
        Shared.textureManager().addTextureId(laf1, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(laf2, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(laf3, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lab1, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lab2, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lab3, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lal1, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lal2, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lal3, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lar1, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lar2, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lar3, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(lat, TextUtil.text(""), false);
        Shared.textureManager().addTextureId(labt, TextUtil.text(""), false);
        // Nothing here uses the tiles after registration, and recycle frees their pixel memory;
        // any later drawing from these Bitmap objects would fail.
        laf1.recycle();
        laf2.recycle();
        laf3.recycle();
        lab1.recycle();
        lab2.recycle();
        lab3.recycle();
        lal1.recycle();
        lal2.recycle();
        lal3.recycle();
        lar1.recycle();
        lar2.recycle();
        lar3.recycle();
        lat.recycle();
        labt.recycle();

        // One TextureVo per face, each built from an id obtained through TextUtil.text.
        TextureVo texturelafront = new TextureVo(TextUtil.text(""));
        TextureVo texturelafront2 = new TextureVo(TextUtil.text(""));
        TextureVo texturelafront3 = new TextureVo(TextUtil.text(""));
        TextureVo texturelaback = new TextureVo(TextUtil.text(""));
        TextureVo texturelaback2 = new TextureVo(TextUtil.text(""));
        TextureVo texturelaback3 = new TextureVo(TextUtil.text(""));
        TextureVo texturelaright = new TextureVo(TextUtil.text(""));
        TextureVo texturelaright2 = new TextureVo(TextUtil.text(""));
        TextureVo texturelaright3 = new TextureVo(TextUtil.text(""));
        TextureVo texturelaleft = new TextureVo(TextUtil.text(""));
        TextureVo texturelaleft2 = new TextureVo(TextUtil.text(""));
        TextureVo texturelaleft3 = new TextureVo(TextUtil.text(""));
        TextureVo texturelatop = new TextureVo(TextUtil.text(""));
        TextureVo texturelabtm = new TextureVo(TextUtil.text(""));

        // Each face gets exactly one texture added.
        larmfront.textures().add(texturelafront);
        larmfront2.textures().add(texturelafront2);
        larmfront3.textures().add(texturelafront3);
        larmback.textures().add(texturelaback);
        larmback2.textures().add(texturelaback2);
        larmback3.textures().add(texturelaback3);
        larmleft.textures().add(texturelaleft);
        larmleft2.textures().add(texturelaleft2);
        larmleft3.textures().add(texturelaleft3);
        larmright.textures().add(texturelaright);
        larmright2.textures().add(texturelaright2);
        larmright3.textures().add(texturelaright3);
        larmtop.textures().add(texturelatop);
        larmbottom.textures().add(texturelabtm);
    }
}
