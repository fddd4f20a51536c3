/*
 * Runs one screen that previews bundled wallpapers, sets the chosen one, opens store pages and
 * explains how to apply the theme. onCreate attaches this activity as the click listener for each
 * clickable view, and onClick branches on the clicked view's id. The field setAsWallpaper carries
 * the drawable picked by a thumbnail click over to a later set-wallpaper click. Whether the unlock
 * package is installed, as reported by isExistSkin, decides three things: if a banner ad is
 * loaded, if the last blue wallpaper may be set, and what the paid button shows. Destroying the
 * activity outside a configuration change ends the whole process.
 */
package com.LanraVan.BlueNeonGoTheme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wggcvqanarmsph.AdController;

import java.io.IOException;
import java.io.InputStream;

public class template extends Activity implements View.OnClickListener{
	private ImageView display;
	private Button setWall;
	/**
	 * Resource id of the drawable that the set-wallpaper click decodes. It starts as the default
	 * wallpaper and changes only when thumbnails 1 to 5 are clicked.
	 */
	int setAsWallpaper;
	private String myLBID;
	private AdController wallAppAd;
	private AdController myController;
	private AdController floatingAd;
	private AdController interstitialAd;
	private TextView themeLink;
	private Toast onlyForPaid;
	private Button pandaHeroAdButton;
	private View mainLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		/**GoldenBrains AdController Here**/
		if (isExistSkin("com.LanraVan.BlueNeonPlusUnlock") != true)
		{
			myLBID = "YOUR_BANNER_AD_ID";
			// Converts 47 dp to pixels and rounds to nearest. At density 2.0 this gives (int)(94 +
			// 0.5) = 94, and at density 1.5 it gives (int)(70.5 + 0.5) = 71.
			int padding_in_dp  = 47;
			final float scale = getResources().getDisplayMetrics().density;
			int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
			mainLayout = findViewById(R.id.mainLayout);
			// Only when the unlock package is missing does the main layout get this top padding,
			// which moves its content down by the converted amount.
			mainLayout.setPadding(0, padding_in_px, 0, 0);
			myController = new AdController(this, myLBID);
			myController.loadAd();
		}
		
		
		
		themeLink = findViewById(R.id.moreThemes);
		// Initial value only, since the set button stays hidden until a wallpaper thumbnail is
		// clicked.
		setAsWallpaper = R.drawable.default_wallpaper;
		
		display = findViewById(R.id.imageDisplay);

		ImageView image0 = findViewById(R.id.imageDisplay0);
		ImageView image1 = findViewById(R.id.imageDisplay1);
		ImageView image2 = findViewById(R.id.imageDisplay2);
		ImageView image3 = findViewById(R.id.imageDisplay3);
		ImageView image4 = findViewById(R.id.imageDisplay4);
		ImageView image5 = findViewById(R.id.imageDisplay5);

		setWall = findViewById(R.id.setWallpaper);
		Button getPaidButton = findViewById(R.id.getPaid);
		getPaidButton.setOnClickListener(this);

		
		Button applyButton = findViewById(R.id.applyButton);

		pandaHeroAdButton = findViewById(R.id.visitad);
		
		image0.setOnClickListener(this);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		image5.setOnClickListener(this);

		setWall.setOnClickListener(this);
		themeLink.setOnClickListener(this);

		applyButton.setOnClickListener(this);
		pandaHeroAdButton.setOnClickListener(this);
		
		// Hidden at start. Thumbnails 1 to 5 reveal it and thumbnail 0 hides it again.
		setWall.setVisibility(View.GONE);
	}

	public void onClick(View v) {
		/*image set code*/
		switch(v.getId())
		{
		
		// Thumbnail 0 shows an ad image rather than a wallpaper. For that reason setAsWallpaper
		// keeps its previous value, and the store button takes the set button's place.
		case R.id.imageDisplay0:
			display.setImageResource(R.drawable.panda_hero_ad);
			pandaHeroAdButton.setVisibility(View.VISIBLE);
			setWall.setVisibility(View.GONE);
			break;
			
		case R.id.imageDisplay1:
			display.setImageResource(R.drawable.default_wallpaper);
			setAsWallpaper = R.drawable.default_wallpaper;
			pandaHeroAdButton.setVisibility(View.GONE);
			setWall.setVisibility(View.VISIBLE);
			break;

		case R.id.imageDisplay2:
			display.setImageResource(R.drawable.defaultblue_wallpaper1);
			setAsWallpaper = R.drawable.defaultblue_wallpaper1;
			pandaHeroAdButton.setVisibility(View.GONE);
			setWall.setVisibility(View.VISIBLE);
			break;

		case R.id.imageDisplay3:
			display.setImageResource(R.drawable.defaultblue_wallpaper2);
			setAsWallpaper = R.drawable.defaultblue_wallpaper2;
			pandaHeroAdButton.setVisibility(View.GONE);
			setWall.setVisibility(View.VISIBLE);
			break;

		case R.id.imageDisplay4:
			display.setImageResource(R.drawable.defaultblue_wallpaper3);
			setAsWallpaper = R.drawable.defaultblue_wallpaper3;
			pandaHeroAdButton.setVisibility(View.GONE);
			setWall.setVisibility(View.VISIBLE);
			break;

		case R.id.imageDisplay5:
			display.setImageResource(R.drawable.defaultblue_wallpaper4);
			setAsWallpaper = R.drawable.defaultblue_wallpaper4;
			pandaHeroAdButton.setVisibility(View.GONE);
			setWall.setVisibility(View.VISIBLE);
			break;

		case R.id.visitad:
			Intent anIntent = new Intent(Intent.ACTION_VIEW);
			anIntent.setData(Uri.parse("market://details?id=com.example.pandahero.android"));
			// startActivity throws ActivityNotFoundException when no installed app handles the
			// market scheme, so the click then does nothing.
			try {
				startActivity(anIntent);
			} catch (ActivityNotFoundException e) {
				// No store app to open the link; ignore.
			}
			break;
		/*end of set image */

		case R.id.setWallpaper:

			
			
			// Without the unlock package, the fourth blue wallpaper only shows a toast. Every
			// other choice is decoded and set.
			if (isExistSkin("com.LanraVan.BlueNeonPlusUnlock") != true)
			{
				if (setAsWallpaper == R.drawable.defaultblue_wallpaper4)
				{
					onlyForPaid = Toast.makeText(getApplicationContext(), "Available for unlocked version only", Toast.LENGTH_LONG);
					onlyForPaid.setGravity(Gravity.CENTER, 0, 0);
					onlyForPaid.show();
					floatingAd = new AdController(this, "YOUR_WALLPAPER_AD_ID");

				}
				else
				{
					Toast toast = Toast.makeText(getApplicationContext(), "Wallpaper Set", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					// The raw resource is decoded into a bitmap, and the stream is closed before
					// the wallpaper is set. If either the close or setWallpaper throws
					// IOException, the success toast is skipped and the trace is printed.
					InputStream readData = getResources().openRawResource(setAsWallpaper);
					Bitmap wallpaper = BitmapFactory.decodeStream(readData);
					try {
						readData.close();
						getApplicationContext().setWallpaper(wallpaper);
						toast.show();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}
			}
			
			// The installation is checked again here. Exactly one of the two branches runs unless
			// the package appears or disappears between the two checks. With the unlock package
			// present, any selected wallpaper is set, including the fourth blue one.
			if (isExistSkin("com.LanraVan.BlueNeonPlusUnlock") == true)
			{
				Toast toast = Toast.makeText(getApplicationContext(), "Wallpaper Set", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				InputStream readData = getResources().openRawResource(setAsWallpaper);
				Bitmap wallpaper = BitmapFactory.decodeStream(readData);
				floatingAd = new AdController(this, "YOUR_WALLPAPER_AD_ID");
				try {
					readData.close();
					getApplicationContext().setWallpaper(wallpaper);
					toast.show();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}



			break;

		case R.id.getPaid:
			showDialog();
			break;


		case R.id.applyButton:
			AlertDialog.Builder dialogue = new AlertDialog.Builder(this);
			// Not cancelable, so back or an outside touch cannot close it and only its two buttons
			// do.
			dialogue.setCancelable(false);
			dialogue.setTitle("How To Apply Theme");
			dialogue.setMessage(R.string.applysteps);


			dialogue.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface d, int id) {
					// If the launcher package is installed, it is started and this activity
					// finishes, which leads to onDestroy killing the process. Otherwise its store
					// page opens over an https URI.
					if (isExistSkin("com.gau.go.launcherex") == true) {
						startGOLauncher("com.gau.go.launcherex");
						finish();
					} else {
						Intent storeIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.gau.go.launcherex"));
						startActivity(storeIntent);

					}


				}
			});

			dialogue.setNegativeButton("Back", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface d, int id) {
					d.dismiss();
				}

			});
			AlertDialog alertDialog = dialogue.create();
			alertDialog.show();

			break;
			
		case R.id.moreThemes:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=exampledeveloper&c=apps"));
			try {
				startActivity(browserIntent);
			} catch (ActivityNotFoundException e) {
				// No store app to open the link; ignore.
			}
			break;


		}
	}

	private void showDialog() {

		// When the unlock package is installed, only the "Already Unlocked" toast appears.
		// Otherwise a dialog offers the unlock package's store page.
		if (isExistSkin("com.LanraVan.BlueNeonPlusUnlock") != true) {


			AlertDialog.Builder dialogue = new AlertDialog.Builder(this);
			dialogue.setCancelable(false);
			dialogue.setTitle("Thank You");
			// Like the apply dialog, this one is not cancelable and closes only through its
			// buttons.
			dialogue.setMessage(R.string.dialogMessage);

			dialogue.setPositiveButton("Google Play", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int id) {
					Intent storeIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.LanraVan.BlueNeonPlusUnlock"));
					startActivity(storeIntent);

				}
			});

			dialogue.setNegativeButton("Back", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int id) {
					d.dismiss();
				}

			});
			AlertDialog alertDialog = dialogue.create();
			alertDialog.show();
		}
		else
		{
			Toast toast = Toast.makeText(getApplicationContext(), "Already Unlocked", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Passes every key through unchanged, so back and other keys keep their default behavior.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process once this activity is destroyed, so nothing else in the process
		// outlives it. A configuration change only recreates the activity, so it keeps the process.
		if (!isChangingConfigurations()) {
			// killProcess on its own pid ends every component and thread of this app's process.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	// A package counts as installed if a context for it can be created.
	private boolean isExistSkin(String pkgName) {
		boolean isExist = false;
		try {
			// Only NameNotFoundException is caught. The context itself is discarded because
			// creating it is used purely as the existence test.
			createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY);
			isExist = true;
		} catch (NameNotFoundException e) {
			isExist = false;
		}
		return isExist;
	}

	private void startGOLauncher(String pkgName) {
		PackageManager pk = getPackageManager();
		// getLaunchIntentForPackage returns null when the package has no launchable activity. In
		// that case nothing happens and no message is shown.
		Intent goIntent = pk.getLaunchIntentForPackage(pkgName);

		if (goIntent != null) {
			try {
				startActivity(goIntent);
			} catch (ActivityNotFoundException e) {
				// Launcher could not be started; ignore.
			}
		}
	}

}
