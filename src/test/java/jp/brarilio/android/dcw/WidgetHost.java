package jp.brarilio.android.dcw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Starts the app as a home screen would, with Robolectric standing in for the home screen:
 * places one widget of each kind, creates the services they started, sends one minute tick and
 * writes each widget's picture to target/widgets/. Run by {@code mvn -q test -Dtest=WidgetHost};
 * its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHost {

	@Test
	@SuppressWarnings("unchecked")
	public void placeTheFourWidgets() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context));
		List<Class<? extends AppWidgetProvider>> providers = Arrays.asList(
				WhiteDigitalClockWidgetProvider.class, WhiteDigitalClockWidget12Provider.class,
				BlackDigitalClockWidgetProvider.class, BlackDigitalClockWidget12Provider.class);
		int[] ids = new int[providers.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = host.createWidget(providers.get(i), R.layout.widget);
		}
		// Drain every queued start so each provider's service is created and its receiver
		// registered.
		for (Intent started; (started = shadowOf(context).getNextStartedService()) != null; ) {
			Class<?> service = Class.forName(started.getComponent().getClassName());
			// The class names come from the services' start intents, so the unchecked cast holds.
			Robolectric.buildService((Class<? extends Service>) service, started).create();
		}
		// One tick, so each saved picture is the one the receivers drew, not only the one drawn at
		// placement.
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();

		// Relative to the working directory, which Maven sets to the project root. mkdirs returns
		// false if the folder already exists, which is fine.
		File folder = new File("target/widgets");
		folder.mkdirs();
		for (int i = 0; i < ids.length; i++) {
			ImageView view = host.getViewFor(ids[i]).findViewById(R.id.ClockImageView);
			Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
			File png = new File(folder, providers.get(i).getSimpleName() + ".png");
			try (OutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality argument is ignored.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(providers.get(i).getSimpleName() + " " + png.getPath() + " "
					+ picture.getWidth() + "x" + picture.getHeight());
		}
	}
}
