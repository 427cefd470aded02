package net.zentario.minecraftyourself;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import min3d.core.Object3d;
import min3d.core.Object3dContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The twelve model parts that MainActivity.initScene and the editor's preview put in the scene. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

	@Test
	public void mainModelPartsBuildFromTheSkin() {
		MainActivity.skinBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		MainActivity._holder = new Object3dContainer(0, 0);
		net.zentario.minecraftyourself.models.Head.draw();
		net.zentario.minecraftyourself.models.Hat.draw();
		net.zentario.minecraftyourself.models.Body.draw();
		net.zentario.minecraftyourself.models.Jacket.draw();
		net.zentario.minecraftyourself.models.LeftArm.draw();
		net.zentario.minecraftyourself.models.LeftSleeve.draw();
		net.zentario.minecraftyourself.models.RightArm.draw();
		net.zentario.minecraftyourself.models.RightSleeve.draw();
		net.zentario.minecraftyourself.models.LeftLeg.draw();
		net.zentario.minecraftyourself.models.LeftPants.draw();
		net.zentario.minecraftyourself.models.RightLeg.draw();
		net.zentario.minecraftyourself.models.RightPants.draw();

		assertEquals(124, MainActivity._holder.children().size());
		for (Object3d face : MainActivity._holder.children()) {
			assertEquals(1, face.textures().size());
		}
	}
}
