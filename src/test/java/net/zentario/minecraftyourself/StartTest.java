/*
 * Tests the start-up chain under Robolectric. The login page checks the user stored through
 * Store_pref. A stored user with a non-zero id moves on to the start screen, which opens the
 * splash screen, whose tap opens the main screen. The stored user must be written before the login
 * activity is built, because it is read during setup. StartActivity.start is a static field that
 * the splash test sets to null, matching what remains after the process was killed.
 */
package net.zentario.minecraftyourself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import net.zentario.minecraftyourself.models.User;
import net.zentario.minecraftyourself.util.Store_pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void loginWithoutStoredUserStoresDefaultUserAndShowsForm() {
		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();

		// Nothing was stored before this test, so a non-null user means the login page stored a
		// default one.
		assertNotNull(new Store_pref(login).getUser());
		assertTrue(login.findViewById(R.id.btn_guest) instanceof Button);
		assertTrue(login.findViewById(R.id.code) instanceof EditText);
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void loginWithStoredUserGoesOnToStart() {
		User user = new User();
		user.setId("7");
		// Written before the activity is built, because login reads the stored user during setup.
		new Store_pref(RuntimeEnvironment.getApplication()).setUser(user);

		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginWithStoredUserOfIdZeroStaysOnTheForm() {
		User user = new User();
		user.setId("0");
		new Store_pref(RuntimeEnvironment.getApplication()).setUser(user);

		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();

		// A stored id of "0" counts as no login, so the form stays open and the stored user is
		// left unchanged.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertEquals("0", new Store_pref(login).getUser().getId());
		assertTrue(login.findViewById(R.id.btn_guest) instanceof Button);
	}

	@Test
	public void startOpensSplashWhoseTapOpensMain() {
		// The controller is kept so the start screen can be checked for finishing after the splash
		// is tapped.
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
		Intent splashIntent = shadowOf(start.get()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
		// The splash scene must hold 26 objects.
		assertEquals(26, splash.scene.children().size());
		((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();

		assertTrue(splash.isFinishing());
		// The start screen must finish as well, although only the splash was tapped.
		assertTrue(start.get().isFinishing());
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}

	/** After the process was killed, Android restores the splash screen without the start screen. */
	@Test
	public void splashRestoredAloneStillOpensMainOnBack() {
		// The static is cleared as it would be after the process died. Back must still close the
		// splash and open the main screen without the start screen.
		StartActivity.start = null;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onBackPressed();

		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
