/*
 * Shows an animated splash screen of 25 textured cubes that tumble and fall through a transparent
 * OpenGL scene behind a flat title panel. The min3d renderer base class uses glSurfaceViewConfig
 * to set up the surface, initScene to build the boxes and textures, and updateScene on each frame
 * to move them. Tapping the surface or pressing back ends this activity, finishes StartActivity
 * through its static field, and opens MainActivity.
 */
package net.zentario.minecraftyourself;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;

import text.Text;

import min3d.Shared;
import min3d.Utils;
import min3d.core.RendererActivity;
import min3d.objectPrimitives.Box;
import min3d.vos.Light;
import min3d.vos.TextureVo;

public class SplashActivity extends RendererActivity {

    /**
     * Number of falling cubes. The texture assignments below are written out for exactly 25, so
     * changing this means changing them too.
     */
    private final int NUM = 25;
    private Box title;
    private Box introbg;
    private Box[] boxes;

    @Override
    protected void glSurfaceViewConfig() {
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil. With the alpha channel, the transparent format and the zero clear color in
        // initScene, only the cubes and title are visible.
        _glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        _glSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void initScene() {
        scene.backgroundColor().setAll(0x00000000);

        Light light = new Light();
        scene.lights().add(light);

        boxes = new Box[NUM];

        for (int i = 0; i < NUM; i++) {
            Box box = new Box(0.6f, 0.6f, 0.6f);
            box.vertexColorsEnabled(false);
            // Start positions are random, with x and z in [-1.5, 1.5) and y in [-4, 4), the same
            // vertical band that updateScene wraps within.
            box.position().x = (float) (-1.5 + Math.random() * 3);
            box.position().y = (float) (-4 + Math.random() * 8);
            box.position().z = (float) (-1.5 + Math.random() * 3);
            box.rotation().x = (float) (Math.random() * 360);
            box.rotation().y = (float) (Math.random() * 360);
            boxes[i] = box;
            scene.addChild(box);
        }

        // Each of the six block images is decoded, registered with the shared texture manager
        // under an id, and then recycled to free its bitmap memory.
        Bitmap b = Utils.makeBitmapFromResourceId(this, R.drawable.diamond);
        Shared.textureManager().addTextureId(b, Text.get(""), false);
        b.recycle();

        b = Utils.makeBitmapFromResourceId(this, R.drawable.dirt);
        Shared.textureManager().addTextureId(b, Text.get(""), false);
        b.recycle();

        b = Utils.makeBitmapFromResourceId(this, R.drawable.gold);
        Shared.textureManager().addTextureId(b, Text.get(""), false);
        b.recycle();

        b = Utils.makeBitmapFromResourceId(this, R.drawable.grass);
        Shared.textureManager().addTextureId(b, Text.get(""), false);
        b.recycle();

        b = Utils.makeBitmapFromResourceId(this, R.drawable.lapis);
        Shared.textureManager().addTextureId(b, Text.get(""), false);
        b.recycle();

        b = Utils.makeBitmapFromResourceId(this, R.drawable.stone);
        Shared.textureManager().addTextureId(b, Text.get(""), false);
        b.recycle();


        TextureVo texturediamond = new TextureVo(Text.get(""));
        TextureVo texturedirt = new TextureVo(Text.get(""));
        TextureVo texturegold = new TextureVo(Text.get(""));
        TextureVo texturegrass = new TextureVo(Text.get(""));
        TextureVo texturelapis = new TextureVo(Text.get(""));
        TextureVo texturestone = new TextureVo(Text.get(""));


        // Box i gets texture i mod 6 in the order diamond, dirt, gold, grass, lapis, stone. Box 24
        // wraps back to diamond because 24 mod 6 is 0, so diamond appears five times and each of
        // the others four.
        boxes[0].textures().add(texturediamond);
        boxes[1].textures().add(texturedirt);
        boxes[2].textures().add(texturegold);
        boxes[3].textures().add(texturegrass);
        boxes[4].textures().add(texturelapis);
        boxes[5].textures().add(texturestone);


        boxes[6].textures().add(texturediamond);
        boxes[7].textures().add(texturedirt);
        boxes[8].textures().add(texturegold);
        boxes[9].textures().add(texturegrass);
        boxes[10].textures().add(texturelapis);
        boxes[11].textures().add(texturestone);

        boxes[12].textures().add(texturediamond);
        boxes[13].textures().add(texturedirt);
        boxes[14].textures().add(texturegold);
        boxes[15].textures().add(texturegrass);
        boxes[16].textures().add(texturelapis);
        boxes[17].textures().add(texturestone);

        boxes[18].textures().add(texturediamond);
        boxes[19].textures().add(texturedirt);
        boxes[20].textures().add(texturegold);
        boxes[21].textures().add(texturegrass);
        boxes[22].textures().add(texturelapis);
        boxes[23].textures().add(texturestone);

        boxes[24].textures().add(texturediamond);


        // Thin panel, 1.3 by 1.3 and 0.1 deep, placed at z = 2. Its back face at 1.95 lies in
        // front of every cube, whose faces reach at most z = 1.8 (a center of 1.5 plus half of
        // 0.6).
        title = new Box(1.3f, 1.3f, 0.1f);
        title.position().setAll(0, 0, 2);
        scene.addChild(title);

        Bitmap t = Utils.makeBitmapFromResourceId(this, R.drawable.title);
        Shared.textureManager().addTextureId(t, Text.get(""), false);
        t.recycle();
        TextureVo texturetitle = new TextureVo(Text.get(""));

        title.textures().add(texturetitle);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole GL surface is the tap target, and the handler does the same as onBackPressed.
        _glSurfaceView.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  finish();
                                                  if (StartActivity.start != null) StartActivity.start.finish();
                                                  startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                              }
                                          }

        );
    }


    @Override
    public void updateScene() {
        for (int i = 0; i < NUM; i++) {
            // On each frame, each cube turns 2 degrees about x and 1 about y and drops 0.075
            // units, so a full fall from 4 to -4 takes about 107 frames.
            boxes[i].rotation().x += 2;
            boxes[i].rotation().y += 1;

            boxes[i].position().y -= 0.075;

            // A cube that leaves the bottom is moved back to the top at a new random x and z,
            // which keeps all 25 cycling on screen.
            if (boxes[i].position().y < -4) {
                boxes[i].position().y = 4;
                boxes[i].position().x = (float) (-1.5 + Math.random() * 3);
                boxes[i].position().z = (float) (-1.5 + Math.random() * 3);
            }

        }

    }


    @Override
    public void onBackPressed() {
        finish();
        if (StartActivity.start != null) StartActivity.start.finish();
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
    }
}
