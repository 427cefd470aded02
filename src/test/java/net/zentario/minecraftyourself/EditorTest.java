/*
 * Tests the skin editor activity MineCraftActivit_. Before each test, a 64x64 skin is placed in
 * MyApplication and the activity is launched. The skin is 0xFF336699 everywhere except a green
 * pixel at (8, 8). Tests drive the editor through its buttons and synthetic touches. They read
 * results from editor fields (color, currentview, screen, isGridVisible) or from the skin handed
 * back through MyApplication after save or cancel.
 */
package net.zentario.minecraftyourself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import net.zentario.minecraftyourself.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The pixel editor, opened as MainActivity's edit button opens it: with the working skin in MyApplication. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * Opaque red in ARGB; it is easy to tell apart from both the base colour and the green marker.
	 */
	static final int RED = 0xFFFF0000;

	MyApplication app;
	Bitmap skin;
	MineCraftActivit_ editor;

	@Before
	public void openEditor() {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		// Every pixel not painted keeps this base colour. The green pixel is the one the front
		// view's first head texel maps to.
		skin.eraseColor(0xFF336699);
		skin.setPixel(8, 8, 0xFF00FF00);
		// Stored before the activity is built, so the editor's setup finds this skin.
		app.setmTmp(skin);
		editor = Robolectric.buildActivity(MineCraftActivit_.class).setup().get();
	}

	/** A tap of the tool in use on the shown view's texel (x, y); each texel is 20 px on screen. */
	void tap(View view, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Taps the centre of the 20-px cell so the touch cannot land on a neighbouring texel.
		// Texel (4, 0) becomes the screen point (90, 10).
		float px = x * 20 + 10, py = y * 20 + 10;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, px, py, 0));
	}

	View view(int id) {
		return editor.findViewById(id);
	}

	Bitmap savedSkin() {
		// Save must end the editor with RESULT_OK. The skin it hands back is then read from
		// MyApplication.
		view(R.id.save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertTrue(editor.isFinishing());
		return app.getmTmp();
	}

	@Test
	public void paintOnFrontAndSaveHandsTheSkinBack() {
		// Each painting test clicks chagnecolor before tapping. The colour is then written
		// straight into the field instead of going through the picker dialog.
		view(R.id.chagnecolor).performClick();
		editor.color = RED;
		tap(view(R.id.imageView), 4, 0); // the front view's head starts at texel (4, 0): skin (8, 8)

		assertEquals(RED, savedSkin().getPixel(8, 8));
	}

	@Test
	public void overlaySideViewsWriteWhereTheyRead() {
		view(R.id.chagnecolor).performClick();
		editor.color = RED;
		view(R.id.body2).performClick();
		view(R.id.buttonSideL).performClick();
		// The overlay adds 10 to the view number, so the left side (3) becomes 13. The right side
		// below becomes 14 in the same way.
		assertEquals(13, editor.currentview);
		tap(view(R.id.imageView), 2, 8); // left sleeve's side: skin (56, 52)
		// with body and right arm hidden (the parts dialog's choice) the right view shows that sleeve's other side
		editor.isBodyVisible = false;
		editor.isRightArmVisible = false;
		view(R.id.buttonSideR).performClick();
		assertEquals(14, editor.currentview);
		tap(view(R.id.imageView), 2, 8); // skin (48, 52)

		Bitmap saved = savedSkin();
		assertEquals(RED, saved.getPixel(56, 52));
		assertEquals(RED, saved.getPixel(48, 52));
		// A pixel that neither tap reached must keep the base colour, which shows that each side
		// view wrote only to the pixel it shows.
		assertEquals(0xFF336699, saved.getPixel(40, 52));
	}

	@Test
	public void viewButtonsAndOverlaySwitchTheView() {
		// The array order matches currentview values 1 to 6.
		int[] buttons = { R.id.buttontFront, R.id.buttonBack, R.id.buttonSideL, R.id.buttonSideR, R.id.buttonTop, R.id.buttonBtm };
		for (int i = 0; i < buttons.length; i++) {
			view(buttons[i]).performClick();
			assertEquals(i + 1, editor.currentview);
		}
		// The overlay toggle turns view 6 into 16; a second click returns it to 6.
		view(R.id.body2).performClick();
		assertEquals(16, editor.currentview);
		view(R.id.body2).performClick();
		assertEquals(6, editor.currentview);
	}

	@Test
	public void eyedropperTakesThePixelsColour() {
		view(R.id.eyedropper).performClick();
		// Texel (4, 0) shows skin pixel (8, 8), so the eyedropper must take the green marker and
		// also show it on the colour swatch.
		tap(view(R.id.imageView), 4, 0);

		assertEquals(0xFF00FF00, editor.color);
		assertEquals(0xFF00FF00, ((ColorDrawable) view(R.id.colorselect).getBackground()).getColor());
	}

	@Test
	public void colourPickerSetsThePaintColour() {
		view(R.id.colorselect).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		ViewGroup rows = (ViewGroup) picker.findViewById(android.R.id.content);
		// Takes the second swatch of the dialog's first row. The colour stored in its background
		// is what the click must copy into the editor.
		View swatch = ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(1);
		int picked = ((ColorDrawable) swatch.getBackground()).getColor();
		swatch.performClick();

		assertEquals(picked, editor.color);
		// The picked colour must also differ from the blk3 resource colour.
		assertNotEquals(editor.getResources().getColor(R.color.blk3), editor.color);
		assertFalse(picker.isShowing());
	}

	@Test
	public void undoAndResetBringTheSkinBack() {
		view(R.id.chagnecolor).performClick();
		editor.color = RED;
		tap(view(R.id.imageView), 4, 0);
		// The two taps paint skin pixels (8, 8) and (9, 8). One undo must revert only the second,
		// and reset must bring back the original green at (8, 8).
		tap(view(R.id.imageView), 5, 0);
		view(R.id.undo).performClick();
		assertEquals(RED, editor.screen.getPixel(8, 8));
		assertEquals(0xFF336699, editor.screen.getPixel(9, 8));
		view(R.id.reset).performClick();

		assertEquals(0xFF00FF00, savedSkin().getPixel(8, 8));
	}

	@Test
	public void gridTurnsOffAndOn() {
		view(R.id.grid).performClick();
		assertFalse(editor.isGridVisible);
		view(R.id.grid).performClick();
		assertTrue(editor.isGridVisible);
	}

	/**
	 * Builds a two-pointer event with both fingers on y = 0, placed spread px either side of x =
	 * 100. The finger distance is therefore twice spread: 40 px for 20 and 80 px for 40.
	 */
	static MotionEvent twoFingers(int action, float spread) {
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		props[1].id = 1;
		coords[0].x = 100 - spread;
		coords[1].x = 100 + spread;
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void moveDragsAndPinchZoomsTheImage() {
		view(R.id.chagnecolor).performClick();
		view(R.id.move).performClick();
		View image = view(R.id.imageView);
		long t = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Dragging from (10, 10) to (40, 30) must move the image by (30, 20).
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));

		assertEquals(30f, image.getTranslationX(), 0.01f);
		assertEquals(20f, image.getTranslationY(), 0.01f);

		image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20));
		image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 40));
		// The finger distance grows from 40 px to 80 px, a ratio of 2, which must become a scale
		// of 2 on both axes.
		assertEquals(2f, image.getScaleX(), 0.01f);
		assertEquals(2f, image.getScaleY(), 0.01f);
	}

	@Test
	public void previewShowsTheModelOfTheSkin() {
		// Preview must show the 3D holder, share the editor's working bitmap as the model's skin,
		// and build the same 124 faces as the main model.
		view(R.id.preview).performClick();

		assertEquals(View.VISIBLE, view(R.id.scene1Holder).getVisibility());
		assertSame(editor.screen, MineCraftActivit_.skin);
		assertEquals(124, MineCraftActivit_._holder.children().size());
		MineCraftActivit_._holder.rotation().y = 0;
		editor.swipeY = 15;
		// Runs main-looper work due within 50 ms, during which the preview must have applied
		// swipeY to the model's y rotation.
		ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(15f, MineCraftActivit_._holder.rotation().y, 0.01f);
	}

	@Test
	public void cancelLeavesTheSkinAsItWas() {
		view(R.id.chagnecolor).performClick();
		editor.color = RED;
		tap(view(R.id.imageView), 4, 0);
		// Cancel must return RESULT_CANCELED and leave the very same bitmap in MyApplication. Its
		// pixel (8, 8) is still green although the editor painted it red, so the editor painted
		// somewhere other than this bitmap.
		view(R.id.cancel).performClick();

		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
		assertSame(skin, app.getmTmp());
		assertEquals(0xFF00FF00, app.getmTmp().getPixel(8, 8));
	}
}
