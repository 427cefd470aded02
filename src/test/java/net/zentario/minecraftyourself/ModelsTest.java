/*
 * Tests the static draw() methods of the skin model parts. Each reads a static skin bitmap and
 * appends textured faces to a static holder: MainActivity's for the main parts and
 * MineCraftActivit_'s for the editor's copies. The statics must be set before any draw() runs.
 * Faces accumulate in the holder until it is cleared.
 */
package net.zentario.minecraftyourself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		// The static skin and holder are set first because every draw() reads them.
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

		// Twelve parts together must add 124 faces, each carrying exactly one texture.
		assertEquals(124, MainActivity._holder.children().size());
		for (Object3d face : MainActivity._holder.children()) {
			assertEquals(1, face.textures().size());
		}
	}

	/** Each sleeve's bottom cap sits below its arm, as its top cap sits above it. */
	@Test
	public void sleevesAreClosedBelowTheirArms() {
		MainActivity.skinBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		// The editor's part copies read MineCraftActivit_.skin and add to
		// MineCraftActivit_._holder, so both sets of statics are filled.
		MineCraftActivit_.skin = MainActivity.skinBitmap;
		MainActivity._holder = new Object3dContainer(0, 0);
		MineCraftActivit_._holder = new Object3dContainer(0, 0);
		net.zentario.minecraftyourself.models.LeftArm.draw();
		assertSleeveBelowArm(MainActivity._holder, () -> net.zentario.minecraftyourself.models.LeftSleeve.draw());
		net.zentario.minecraftyourself.models.RightArm.draw();
		assertSleeveBelowArm(MainActivity._holder, () -> net.zentario.minecraftyourself.models.RightSleeve.draw());
		net.zentario.minecraftyourself.models.minecraftedit.LeftArm.draw();
		assertSleeveBelowArm(MineCraftActivit_._holder, () -> net.zentario.minecraftyourself.models.minecraftedit.LeftSleeve.draw());
		net.zentario.minecraftyourself.models.minecraftedit.RightArm.draw();
		assertSleeveBelowArm(MineCraftActivit_._holder, () -> net.zentario.minecraftyourself.models.minecraftedit.RightSleeve.draw());
	}

	/** Compares the lowest face of the arm just drawn with the lowest face of its sleeve. */
	private static void assertSleeveBelowArm(Object3dContainer holder, Runnable sleeve) {
		float arm = Float.MAX_VALUE;
		for (Object3d face : holder.children()) {
			arm = Math.min(arm, face.position().y);
		}
		// The sleeve's faces are appended after the arm's, so this count marks where they start in
		// the children list.
		int armFaces = holder.children().size();
		sleeve.run();
		float sleeveBottom = Float.MAX_VALUE;
		for (Object3d face : holder.children().subList(armFaces, holder.children().size())) {
			sleeveBottom = Math.min(sleeveBottom, face.position().y);
		}
		assertTrue(sleeveBottom < arm);
		// The arm's lowest point is taken over all children, so the holder is cleared before the
		// next arm is drawn.
		holder.children().clear();
	}
}
