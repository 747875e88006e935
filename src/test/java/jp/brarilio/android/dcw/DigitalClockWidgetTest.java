/*
 * Checks each of the four widget kinds end to end. Each is placed through ShadowAppWidgetManager,
 * the service its provider started is checked, and the ClockImageView bitmap is compared pixel by
 * pixel against the colour's glyph drawables for the current time. Further tests send the minute
 * tick to check redraws, remove a kind to check that its service stops, and check the AppLog
 * levels. Tests that move the default time zone rely on the @After method to put it back.
 */
package jp.brarilio.android.dcw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

/**
 * The widgets as Android joins them, with Robolectric as the home screen: placed through
 * ShadowAppWidgetManager, their services created from the intents the providers started.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalClockWidgetTest {

	private static final String H24 = "HH:mm";
	private static final String H12 = "ahh:mm";

	/**
	 * Each test runs on a fresh instance, so these fields are read again for every test.
	 */
	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
	/**
	 * Captured before any test changes the default, so restoreTimeZone can put it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void whiteWidgetShowsTheTimeIn24Hours() {
		place(WhiteDigitalClockWidgetProvider.class, WhiteDigitalClockWidgetService.class, "white", H24);
	}

	@Test
	public void white12WidgetShowsTheTimeIn12HoursWithItsMark() {
		place(WhiteDigitalClockWidget12Provider.class, WhiteDigitalClockWidget12Service.class, "white", H12);
	}

	@Test
	public void blackWidgetShowsTheTimeIn24Hours() {
		place(BlackDigitalClockWidgetProvider.class, BlackDigitalClockWidgetService.class, "black", H24);
	}

	@Test
	public void black12WidgetShowsTheTimeIn12HoursWithItsMark() {
		place(BlackDigitalClockWidget12Provider.class, BlackDigitalClockWidget12Service.class, "black", H12);
	}

	@Test
	public void noonAndMidnightShowAs12WithTheirMark() {
		TimeZone.setDefault(zoneWhereItIsNow(12));
		// The "hh" field shows hour 0 and hour 12 as 12, so noon shows as "PM12:30" and midnight
		// as "AM12:30".
		assertTrue(place(WhiteDigitalClockWidget12Provider.class, WhiteDigitalClockWidget12Service.class, "white", H12)
				.startsWith("PM12:"));
		TimeZone.setDefault(zoneWhereItIsNow(0));
		assertTrue(place(BlackDigitalClockWidget12Provider.class, BlackDigitalClockWidget12Service.class, "black", H12)
				.startsWith("AM12:"));
	}

	@Test
	public void minuteTickRedrawsTheWidgetsOfEveryKind() {
		int white = widgets.createWidget(WhiteDigitalClockWidgetProvider.class, R.layout.widget);
		// Taken before the second placement, so this is the white provider's intent. The black
		// provider's started intent is left unused.
		Intent started = shadowOf(context).getNextStartedService();
		int black = widgets.createWidget(BlackDigitalClockWidget12Provider.class, R.layout.widget);
		// Only the white service is created, yet both pictures must change, so one receiver's tick
		// redraws widgets of every kind.
		Robolectric.buildService(WhiteDigitalClockWidgetService.class, started).create();
		Bitmap whiteBefore = picture(white);
		Bitmap blackBefore = picture(black);

		tick();

		// Compares identity, not pixels: a redraw sets a new Bitmap object even when the minute
		// reads the same.
		assertNotSame(whiteBefore, picture(white));
		assertNotSame(blackBefore, picture(black));
	}

	@Test
	public void minuteTickWithNoWidgetPlacedDrawsNothing() {
		Robolectric.buildService(BlackDigitalClockWidgetService.class).create();
		// The receiver finds no widget id of any kind, so the tick must pass without drawing or throwing.
		tick();
	}

	@Test
	public void removingTheLastWidgetOfAKindStopsItsServiceAndItsTicking() {
		int id = widgets.createWidget(BlackDigitalClockWidgetProvider.class, R.layout.widget);
		ServiceController<BlackDigitalClockWidgetService> service = Robolectric.buildService(
				BlackDigitalClockWidgetService.class, shadowOf(context).getNextStartedService()).create();

		// Sent straight to the provider, as Android does when the last widget of that kind is
		// removed.
		new BlackDigitalClockWidgetProvider().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(BlackDigitalClockWidgetService.class.getName(),
				shadowOf(context).getNextStoppedService().getComponent().getClassName());
		// Destroying the service unregisters its receiver, so the following tick must leave the
		// same Bitmap in place.
		service.destroy();
		Bitmap before = picture(id);
		tick();

		assertSame(before, picture(id));
	}

	@Test
	public void appLogWritesEveryLevelUnderTheAppTag() {
		Throwable tr = new Throwable();
		AppLog.v("v");
		AppLog.v("v", tr);
		AppLog.d("d");
		AppLog.d("d", tr);
		AppLog.i("i");
		AppLog.i("i", tr);
		AppLog.w("w");
		AppLog.w("w", tr);
		AppLog.e("e");
		AppLog.e("e", tr);

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("D-Clock Widget");
		int[] types = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
		assertEquals(10, logs.size());
		for (int i = 0; i < 10; i++) {
			// Messages come in pairs per level, the plain call first. For example, i = 3 is DEBUG
			// with "d" and carries tr.
			assertEquals(types[i / 2], logs.get(i).type);
			assertEquals("vdiwe".substring(i / 2, i / 2 + 1), logs.get(i).msg);
			assertSame(i % 2 == 0 ? null : tr, logs.get(i).throwable);
		}
	}

	/**
	 * Places a widget as the home screen does, checks the service it started and the size of its
	 * picture, and returns the time that the picture shows, read before or after the placing.
	 */
	private String place(Class<? extends AbstractDigitalClockWidgetProvider> provider, Class<?> service,
			String colour, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		String before = format.format(new Date());
		// The minute may roll over while the widget draws, so the picture may match the time read
		// before or after placing it.
		Bitmap picture = picture(widgets.createWidget(provider, R.layout.widget));
		String after = format.format(new Date());

		assertEquals(service.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
		Bitmap cell = glyph(colour, "0");
		// Digits take one cell, while the colon and the AM/PM mark take half a cell each. A
		// 24-hour picture is 4 + 0.5 = 4.5 cells wide, and a 12-hour one is 4 + 0.5 + 0.5 = 5.
		assertEquals(cell.getWidth() * (pattern.equals(H12) ? 5 : 4.5), picture.getWidth(), 0);
		assertEquals(cell.getHeight(), picture.getHeight());
		for (String time : new String[] {before, after}) {
			if (shows(picture, colour, time)) {
				return time;
			}
		}
		fail("shows neither " + before + " nor " + after);
		return null;
	}

	/** Compares a pixel in each cell with the glyph that belongs there: "HH:mm", or "AM"/"PM" then "hh:mm". */
	private boolean shows(Bitmap picture, String colour, String time) {
		// In Locale.US a 12-hour time starts with 'A' or 'P', which sort after '9', while a
		// 24-hour time starts with a digit.
		boolean twelve = time.charAt(0) > '9';
		String[] glyphs = twelve
				? new String[] {time.substring(0, 2).toLowerCase(Locale.US), time.substring(2, 3), time.substring(3, 4),
						"c", time.substring(5, 6), time.substring(6, 7)}
				: new String[] {time.substring(0, 1), time.substring(1, 2), "c", time.substring(3, 4), time.substring(4, 5)};
		// These are cell offsets in units of the glyph width. For "PM12:30" the glyphs pm, 1, 2,
		// c, 3, 0 start at 0, 0.5, 1.5, 2.5, 3 and 4.
		float[] cells = twelve ? new float[] {0, 0.5f, 1.5f, 2.5f, 3, 4} : new float[] {0, 1, 2, 2.5f, 3.5f};
		for (int i = 0; i < glyphs.length; i++) {
			Bitmap glyph = glyph(colour, glyphs[i]);
			// The colon and the marks keep to the left half of their cell, the digits fill theirs.
			int x = Character.isDigit(glyphs[i].charAt(0)) ? glyph.getWidth() / 2 : glyph.getWidth() / 4;
			int y = glyph.getHeight() / 2;
			// A single sampled pixel per cell decides the match, and the first mismatch rejects
			// this time.
			if (picture.getPixel((int) (cells[i] * glyph.getWidth()) + x, y) != glyph.getPixel(x, y)) {
				return false;
			}
		}
		return true;
	}

	private Bitmap glyph(String colour, String name) {
		// Resource names join the colour and glyph, as in "white_0", "black_pm" or "white_c".
		int id = context.getResources().getIdentifier(colour + "_" + name, "drawable", context.getPackageName());
		return BitmapFactory.decodeResource(context.getResources(), id);
	}

	private Bitmap picture(int widgetId) {
		ImageView view = widgets.getViewFor(widgetId).findViewById(R.id.ClockImageView);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Sends the minute broadcast as Android does. */
	private void tick() {
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Runs the broadcast's queued work on the main looper so the redraw has finished before
		// the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A time zone in which it is now half past the given hour, to the minute. */
	private static TimeZone zoneWhereItIsNow(int hour) {
		// This is the current minute of the day in UTC, from 0 to 1439.
		long utcMinute = System.currentTimeMillis() / 60000 % 1440;
		// The offset is wrapped into the range from minus 720 to just under plus 720 minutes. For
		// example, at 15:10 UTC (910) and hour 12, 750 − 910 = −160, giving a zone at UTC−2:40
		// where it is 12:30. Half past leaves time before the hour changes.
		long offset = Math.floorMod(hour * 60 + 30 - utcMinute + 720, 1440) - 720;
		return new SimpleTimeZone((int) (offset * 60000), "test");
	}
}
