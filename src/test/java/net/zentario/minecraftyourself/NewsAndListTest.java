/*
 * Tests the news list, the push notification that opens it, the skins list, and the skins pager,
 * each launched under Robolectric with the data it needs. News and pager data go into the
 * launching intent as JSON strings. The skins list is fed by setting its parsed response and image
 * list fields directly. Taps and dialog buttons are clicked, and the tests then check views,
 * adapters, or the next started activity.
 */
package net.zentario.minecraftyourself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import net.zentario.minecraftyourself.models.response.GetImgResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsAndListTest {

	/**
	 * Two news items, newest first; the list must keep that order, so row 0 is "New hats".
	 */
	static final String NEWS = "{\"status\":true,\"news\":["
			+ "{\"id\":\"2\",\"title\":\"New hats\",\"link\":\"example.org/hats\",\"date\":\"2026-12-01\"},"
			+ "{\"id\":\"1\",\"title\":\"Welcome\",\"link\":\"example.org/hi\",\"date\":\"2026-11-01\"}]}";

	/** The news JSON goes under the extra key that MainActivity's news button uses. */
	@Test
	public void newsShowsTheRowsOfTheResponseAndATapOpensTheLink() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
				.putExtra(text.TextCipher.decrypt(""), NEWS);
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();

		ListView list = (ListView) news.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("New hats", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("example.org/hats", ((TextView) row.findViewById(R.id.link)).getText().toString());
		assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.date)).getText().toString());

		row.performClick();
		// The link is passed through as given, without a scheme added, as the data of the started
		// activity.
		assertEquals("example.org/hats", shadowOf(news).getNextStartedActivity().getData().toString());
	}

	@Test
	public void newsRowWithoutLinkOpensNothing() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
				.putExtra(text.TextCipher.decrypt(""), "{\"status\":true,\"news\":[{\"id\":\"1\",\"title\":\"T\",\"link\":\"\",\"date\":\"d\"}]}");
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
		ListView list = (ListView) news.findViewById(R.id.listview);

		list.getAdapter().getView(0, null, list).performClick();
		// A row whose link is empty starts no activity.
		assertEquals(null, shadowOf(news).getNextStartedActivity());
	}

	@Test
	public void pushMessageGivesANotificationThatOpensNews() {
		Bundle data = new Bundle();
		// The text goes into the message's data under "message", and the service is called
		// directly, as Firebase would call it.
		data.putString("message", "New skins are out");
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
				.onMessageReceived(new RemoteMessage(data));

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 125 is the id under which the service posts the notification.
		Notification notification = shadowOf(manager).getNotification(125);
		assertNotNull(notification);
		assertEquals("New skins are out", shadowOf(notification).getContentText().toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NewsActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("New skins are out", tap.getStringExtra("message"));
		// A reused NewsActivity would keep the old message: it has no onNewIntent.
		assertEquals(0, tap.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}

	@Test
	public void changeSwitchesMySkinsBetweenGridAndList() {
		ListImageActivity skins = Robolectric.buildActivity(ListImageActivity.class).setup().get();
		View grid = skins.findViewById(R.id.gridview);
		View list = skins.findViewById(R.id.listview);
		// The grid is shown at first, and each click on change swaps which of the two views is
		// visible.
		assertEquals(View.VISIBLE, grid.getVisibility());

		skins.findViewById(R.id.change).performClick();
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());

		skins.findViewById(R.id.change).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	/** A tap on a skin hands the pager mGetImgResponse, stored here as the list request stores it. */
	@Test
	public void aDeletedSkinIsLeftOutOfTheSkinsThatATapHandsToThePager() {
		ListImageActivity skins = Robolectric.buildActivity(ListImageActivity.class).setup().get();
		skins.mGetImgResponse = skins.mGson.fromJson("{\"status\":true,\"imgs\":[{\"id\":\"1\",\"imgpath\":\"a.png\",\"skin\":\"a\"},"
				+ "{\"id\":\"2\",\"imgpath\":\"b.png\",\"skin\":\"b\"}]}", GetImgResponse.class);
		// mImages is filled with the same items, as the list request would fill it, so the grid
		// has rows to show.
		skins.mImages.addAll(skins.mGetImgResponse.getImgs());
		GridView grid = (GridView) skins.findViewById(R.id.gridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Idling runs anything the confirm button posted, so the removal has happened before the
		// response is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, skins.mGetImgResponse.getImgs().size());
		// Only the deleted first skin is gone; the remaining one is the one with id "2".
		assertEquals("2", skins.mGetImgResponse.getImgs().get(0).getId());
	}

	@Test
	public void pagerShowsAndSwipesThroughTheSkinsOfTheResponse() {
		String response = "{\"status\":true,\"imgs\":[{\"id\":\"1\",\"imgpath\":\"a.png\",\"skin\":\"a\"},"
				+ "{\"id\":\"2\",\"imgpath\":\"b.png\",\"skin\":\"b\"},{\"id\":\"3\",\"imgpath\":\"c.png\",\"skin\":\"c\"}]}";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
				.putExtra(text.Text.get(""), response);
		ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();

		ViewPager viewpager = (ViewPager) pager.findViewById(R.id.viewpager);
		// All three skins become pages, the pager opens on the first one, and it can move to the
		// last one.
		assertEquals(3, viewpager.getAdapter().getCount());
		assertEquals(0, viewpager.getCurrentItem());
		viewpager.setCurrentItem(2);
		assertEquals(2, viewpager.getCurrentItem());
	}
}
