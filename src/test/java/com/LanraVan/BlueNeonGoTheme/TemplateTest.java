/*
 * Drives the app's launcher screen under Robolectric and checks what each button and thumbnail
 * does: ad requests (seen only as AdController log lines), wallpaper previews and setting,
 * dialogs, the intents they start, and killing the process on destroy. Each test starts the screen
 * with launch(), which also stores the controller used to drive its lifecycle later. Installing
 * the unlock package must come before launch() for the screen to come up unlocked. Helpers that
 * click idle the main looper afterwards, so toasts, dialogs and started activities exist before
 * anything is asserted.
 */
package com.LanraVan.BlueNeonGoTheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
	/**
	 * Package whose presence the tests use to put the app in its unlocked state.
	 */
	private static final String UNLOCK = "com.LanraVan.BlueNeonPlusUnlock";
	private static final String LAUNCHER = "com.gau.go.launcherex";

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by each launch(); only the rotation test uses it afterwards, to change configuration and
	 * walk the lifecycle.
	 */
	private ActivityController<? extends Activity> controller;

	/** Starts the screen the way the launcher does: from the manifest's launcher entry. */
	private Activity launch() throws Exception {
		// The package manager resolves the MAIN/LAUNCHER entry from the manifest, and the class is
		// loaded by name, so the test follows whichever activity the manifest declares.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume to a visible state before
		// any tap.
		controller = Robolectric.buildActivity(screen, intent).setup();
		return controller.get();
	}

	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		// Only the package name is filled in; tests call this before launch() so the package is
		// present when the screen is created.
		info.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs the work the click posted on the main looper, so its toast, dialog or started
		// activity is there to check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean bannerAdLoaded() {
		// The banner is detected only through the ad controller's log line, not through any view.
		return ShadowLog.getLogsForTag("AdController").stream()
				.anyMatch(log -> log.msg.equals("loadAd YOUR_BANNER_AD_ID"));
	}

	private Bitmap systemWallpaper() {
		// Returns null when no home-screen wallpaper has been set, which the locked-version test
		// relies on.
		return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	private void assertWallpaper(int drawable) {
		// Only the pixel at (0,0) is compared, so this tells drawables apart only where their
		// top-left pixels differ.
		Bitmap expected = BitmapFactory.decodeResource(app.getResources(), drawable);
		assertEquals(expected.getPixel(0, 0), systemWallpaper().getPixel(0, 0));
	}

	private Intent nextStarted() {
		// Each call takes the oldest queued started intent off the queue and gives null when none
		// is left, so a later null means nothing new was started.
		return shadowOf(app).getNextStartedActivity();
	}

	private AlertDialog latestDialog() {
		// Tapping a button again shows a fresh dialog, so this is always the one opened most
		// recently.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the dialog that the button shows again, and checks that "Back" only closes it. */
	private void assertBackDismisses(Activity activity, int button) {
		// By the time this runs the caller has already taken the intent from the positive button,
		// so the null check below sees only what "Back" starts.
		tap(activity, button);
		press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(latestDialog().isShowing());
		assertNull(nextStarted());
	}

	/**
	 * The hdpi qualifier fixes the screen density, which the pixel padding asserted below depends
	 * on; the padding is there only while a banner loads, as the unlocked test sees 0.
	 */
	@Test
	@Config(qualifiers = "hdpi")
	public void launcherOpensScreenWithBannerAd() throws Exception {
		Activity activity = launch();

		assertTrue(activity instanceof template);
		assertTrue(bannerAdLoaded());
		assertEquals(71, activity.findViewById(R.id.mainLayout).getPaddingTop());
		// The set-wallpaper button stays hidden until a wallpaper thumbnail is picked.
		assertEquals(View.GONE, activity.findViewById(R.id.setWallpaper).getVisibility());
	}

	@Test
	public void unlockedVersionHasNoBannerAndSetsEveryWallpaper() throws Exception {
		install(UNLOCK);
		Activity activity = launch();
		assertFalse(bannerAdLoaded());
		assertEquals(0, activity.findViewById(R.id.mainLayout).getPaddingTop());

		// imageDisplay5 is the fourth blue wallpaper, which the locked version refuses to set.
		tap(activity, R.id.imageDisplay5);
		tap(activity, R.id.setWallpaper);

		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
		assertWallpaper(R.drawable.defaultblue_wallpaper4);
	}

	@Test
	public void thumbnailsPreviewWallpapersAndTheAd() throws Exception {
		Activity activity = launch();
		ImageView display = activity.findViewById(R.id.imageDisplay);
		// Each pair is a thumbnail id and the drawable resource its tap must put in the large
		// preview.
		int[][] previews = {
				{R.id.imageDisplay1, R.drawable.default_wallpaper},
				{R.id.imageDisplay2, R.drawable.defaultblue_wallpaper1},
				{R.id.imageDisplay3, R.drawable.defaultblue_wallpaper2},
				{R.id.imageDisplay4, R.drawable.defaultblue_wallpaper3},
				{R.id.imageDisplay5, R.drawable.defaultblue_wallpaper4}};
		for (int[] preview : previews) {
			tap(activity, preview[0]);
			// getCreatedFromResId gives the resource the shown drawable was decoded from, so the
			// preview is checked without comparing pixels.
			assertEquals(preview[1], shadowOf(display.getDrawable()).getCreatedFromResId());
			assertEquals(View.VISIBLE, activity.findViewById(R.id.setWallpaper).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.visitad).getVisibility());
		}

		// imageDisplay0 is the ad thumbnail: it shows the ad image and swaps the set-wallpaper
		// button for the visit-ad button.
		tap(activity, R.id.imageDisplay0);
		assertEquals(R.drawable.panda_hero_ad, shadowOf(display.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.visitad).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.setWallpaper).getVisibility());
	}

	@Test
	public void setWallpaperAppliesThePickedWallpaper() throws Exception {
		Activity activity = launch();
		tap(activity, R.id.imageDisplay3);
		tap(activity, R.id.setWallpaper);

		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
		assertWallpaper(R.drawable.defaultblue_wallpaper2);
	}

	@Test
	public void lockedVersionRefusesTheFourthBlueWallpaper() throws Exception {
		Activity activity = launch();
		tap(activity, R.id.imageDisplay5);
		tap(activity, R.id.setWallpaper);

		assertEquals("Available for unlocked version only", ShadowToast.getTextOfLatestToast());
		// A null wallpaper shows the refusal left the system wallpaper untouched.
		assertNull(systemWallpaper());
	}

	@Test
	public void visitAdOpensTheAdvertisedGame() throws Exception {
		Activity activity = launch();
		tap(activity, R.id.visitad);

		assertEquals("market://details?id=com.example.pandahero.android", nextStarted().getDataString());
	}

	@Test
	public void unlockOfferLinksToTheUnlockPackage() throws Exception {
		Activity activity = launch();
		tap(activity, R.id.getPaid);
		AlertDialog dialog = latestDialog();

		// Title and message come from the dialog's shadow, since these dialogs are built as plain
		// AlertDialogs.
		assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.dialogMessage), shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/details?id=" + UNLOCK, nextStarted().getDataString());

		assertBackDismisses(activity, R.id.getPaid);
	}

	@Test
	public void unlockOfferWhenAlreadyUnlockedOnlySaysSo() throws Exception {
		install(UNLOCK);
		Activity activity = launch();
		tap(activity, R.id.getPaid);

		assertEquals("Already Unlocked", ShadowToast.getTextOfLatestToast());
		// Robolectric clears the latest dialog between tests, so null here means no dialog was
		// shown at all.
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void applyStartsTheInstalledLauncherAndCloses() throws Exception {
		// Registering an activity with a MAIN/LAUNCHER filter under the launcher package makes it
		// look installed and launchable; without it the apply flow falls back to the store page,
		// as the next test shows.
		ComponentName launcher = new ComponentName(LAUNCHER, LAUNCHER + ".Home");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
		Activity activity = launch();
		tap(activity, R.id.applyButton);
		AlertDialog dialog = latestDialog();

		assertEquals("How To Apply Theme", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.applysteps), shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(launcher, nextStarted().getComponent());
		// The screen finishes itself only after starting the installed launcher; the store-page
		// path leaves it open.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void applyWithoutTheLauncherOpensItsStorePage() throws Exception {
		Activity activity = launch();
		tap(activity, R.id.applyButton);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

		assertEquals("https://play.google.com/store/apps/details?id=" + LAUNCHER, nextStarted().getDataString());
		assertFalse(activity.isFinishing());

		assertBackDismisses(activity, R.id.applyButton);
	}

	@Test
	public void moreThemesSearchesTheDevelopersApps() throws Exception {
		Activity activity = launch();
		tap(activity, R.id.moreThemes);

		assertEquals("market://search?q=exampledeveloper&c=apps", nextStarted().getDataString());
	}

	@Test
	public void closingTheScreenEndsTheProcessButRotatingItDoesNot() throws Exception {
		launch();
		// A copy of the current configuration with only the orientation changed, so the change
		// looks like a rotation.
		Configuration landscape = new Configuration(app.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// The activity is recreated for the new configuration, and that pass through destroy must
		// not kill the process.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// A real close through pause, stop and destroy; ShadowProcess records the kill instead of
		// ending the test JVM.
		controller.pause().stop().destroy();

		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
