/*
 * Hosts the lesson screen: it picks one of two layouts from the first native-language entry, loads
 * a banner and an interstitial ad, and shows a HeadingFragment in the main container. In the
 * layout with a ViewPager, tapping a heading hides the container and pages to that heading; in the
 * other layout, the tap updates a SubHeadingFragment in place. invokeFragChanges rebuilds or
 * refreshes these fragments after a settings change and on every resume, and from the second
 * resume on the activity relaunches itself. At start it also sends analytics hits and, when the
 * database holds promoted apps, picks one at random whose image and links feed the exit dialog.
 */
package com.Garbemex.SpeakRussian;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.DataBase.SqliteHelper;
import com.Garbemex.HttpHandlers.UrlSetting;
import com.Garbemex.ListAdapters.ViewPagerFadapter;
import com.Garbemex.fragments.DropDownFragment;
import com.Garbemex.fragments.HeadingFragment;
import com.Garbemex.fragments.SubHeadingFragment;
import com.Garbemex.fragments.TopBarFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends FragmentActivity implements
		HeadingFragment.OnheadingListClick, TopBarFragment.onTopBarClickListener,
		DropDownFragment.onDropdownClickListener {

	private DataManager dataManager;
	private ArrayList<LanguageData> headingList;
	private ViewPager viewpager;
	private ViewPagerFadapter viewpageradapter;
	private FrameLayout main_frag_container;
	/**
	 * True only until the first onResume; every later resume finishes and restarts this activity
	 * with the same intent.
	 */
	private boolean is_first_time = true;
	private AdView adview;
	private FrameLayout dropdown_menu_frame;
	private InterstitialAd interstitialAd;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private UILayout layoutText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataManager = new DataManager(this);
		headingList = dataManager.getNativelang();

		// Language ids 6 and 7 get a separate layout, and the same test below decides where the
		// dropdown is placed.
		if (headingList.get(0).getLang_ID() == 6
				|| headingList.get(0).getLang_ID() == 7) {
			setContentView(R.layout.main_activity_layout_urdu);

		} else {
			setContentView(R.layout.main_activity_layout);
		}

		adview = (AdView) findViewById(R.id.adView);
		AdRequest requst = new AdRequest.Builder().build();
		adview.loadAd(requst);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		layoutText = dataManager.getLayoutText();

		boolean isSettingFrag = (Boolean) getIntent().getExtras().get("setting");

		// A true "setting" extra makes the heading fragments rebuild at once.
		if (isSettingFrag == true) {
			invokeFragChanges();
		}

		TopBarFragment topbarfrag = (TopBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.top_bar_fragment);
		if (topbarfrag != null) {
			topbarfrag.setSelectedTab(TopBarFragment.LESSON_TAB);
		}

		dropdown_menu_frame = (FrameLayout) findViewById(R.id.dropdown_frag_fram);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		if (headingList.get(0).getLang_ID() == 6
				|| headingList.get(0).getLang_ID() == 7) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.BELOW, R.id.top_bar_fragment);
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.BELOW, R.id.top_bar_fragment);
		}
		dropdown_menu_frame.setLayoutParams(params);
		dropdown_menu_frame.setVisibility(View.GONE);

		viewpager = (ViewPager) findViewById(R.id.vpPager);
		main_frag_container = (FrameLayout) findViewById(R.id.mainFragment_Container);

		// Only the pager layout has both views. It starts with the pager hidden and the heading
		// list showing.
		if (viewpager != null && main_frag_container != null) {
			viewpager.setPageMargin(30);
			viewpager.setVisibility(View.GONE);
			main_frag_container.setVisibility(View.VISIBLE);
		}

		if (findViewById(R.id.mainFragment_Container) != null) {
			HeadingFragment headingFrag = new HeadingFragment();
			// The HeadingFragment receives the launch extras, including the setting flag, as its
			// arguments.
			headingFrag.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.add(R.id.mainFragment_Container, headingFrag).commit();
		}

		Google_Analytic_Technique();

		db = new SqliteHelper(this);
		// Promoted apps come from the local database. The exit dialog's image and links come from
		// one entry of this list.
		promoted_apps_list = db.getPromotedAppsData();

		// This is the image base link; Getting_Promoted_App_Data appends the chosen app's image
		// path to it.
		image_url = UrlSetting.getUrl(this, UrlSetting.PROMOTED_APPS_IMAGE_BASE_LINK);
		System.out.println("size after taking from database="
				+ promoted_apps_list.size());
		// With an empty list no app is chosen and no image is loaded, so the exit dialog's image
		// gets no bitmap.
		if (promoted_apps_list.size() > 0) {
			Getting_Promoted_App_Data();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (is_first_time) {

			is_first_time = false;
		} else {
			// Restarting with the same intent runs onCreate again, which re-reads the native
			// language, layout and texts.
			finish();
			startActivity(getIntent());

		}

		// The interstitial is shown on any resume once it has finished loading.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		if (dropdown_menu_frame == null) {

			dropdown_menu_frame = (FrameLayout) findViewById(R.id.dropdown_frag_fram);
			dropdown_menu_frame.setVisibility(View.GONE);
		}
		// Runs on every resume, including the first, so the heading lists are rebuilt or refreshed
		// each time the screen returns.
		invokeFragChanges();

	}

	@Override
	public void onListClick(int position) {
		hidedropdwon();
		// If a sub-heading fragment is present, the two-pane layout is in use and it updates in
		// place instead of paging.
		SubHeadingFragment subhead_frag = (SubHeadingFragment) getSupportFragmentManager()
				.findFragmentById(R.id.sub_heading_fragment);
		if (subhead_frag != null) {

			subhead_frag.UpdateSubDatalist(position);

		} else {

			main_frag_container.setVisibility(View.GONE);
			main_frag_container.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.dialog_out_animation));
			viewpager.setVisibility(View.VISIBLE);
			viewpager.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.dialog_in_animation));

			// The adapter is built on the first tap over the native-language list and then reused;
			// position selects the page in both cases.
			if (viewpageradapter == null) {

				viewpageradapter = new ViewPagerFadapter(
						getSupportFragmentManager(),
						dataManager.getNativelang());
				viewpager.setAdapter(viewpageradapter);
				viewpager.setCurrentItem(position);

			} else {

				viewpager.setCurrentItem(position);
			}
		}
	}

	@Override
	public void onLessonTabClick(View view) {
		hidedropdwon();
	}

	@Override
	public void onFavTabClick(View view) {
		// After closing the menu, favorites open only when the list is non-empty; otherwise a
		// localized message from layoutText is shown as a toast.
		hidedropdwon();
		// On Falbar Click
		if (!dataManager.getFavList().isEmpty()) {
			Intent intent = new Intent(this, FavoriteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			dataManager.ShowToast(layoutText.getFavEmptyMsg());
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:

			if (viewpager != null && main_frag_container != null) {
				// Back first returns from the pager to the heading list. It asks to exit only when
				// the list is already showing, or in the layout without a pager.
				if (viewpager.getVisibility() == View.VISIBLE
						&& main_frag_container.getVisibility() == View.GONE) {

					viewpager.setVisibility(View.GONE);
					viewpager.setAnimation(AnimationUtils.loadAnimation(this,
							R.anim.dialog_out_animation));
					main_frag_container.setVisibility(View.VISIBLE);
					main_frag_container
							.setAnimation(AnimationUtils.loadAnimation(this,
									R.anim.dialog_in_animation));

				} else {					
					showExitDialog();
				}
			} else {				
				showExitDialog();
			}

			break;
		case KeyEvent.KEYCODE_MENU:

			showHidedropdown();

			break;

		default:
			break;
		}

		// Returns false for every key, including the back and menu keys handled above.
		return false;
	}

	@Override
	public void onMoreTabClick(View view) {

		showHidedropdown();

	}

	@Override
	public void onSearchclick() {
		hidedropdwon();
		Intent intent = new Intent(this, SearchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onFacebookclick() {
		hidedropdwon();

	}

	@Override
	public void onRateusclick() {
		hidedropdwon();

	}

	@Override
	public void onSettingclick() {
		Intent intent = new Intent(this, SettingActivity.class);
		// Uses request code 1. onActivityResult refreshes the fragments only for this code, and
		// only when the settings screen returns an intent.
		startActivityForResult(intent, 1);
		hidedropdwon();

	}

	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
		super.onActivityResult(requestcode, resultcode, intent);
		if (requestcode == 1) {
			if (intent != null) {
				invokeFragChanges();
			}
		}
	}

	private void showHidedropdown() {
		// Looks the frame up again on every call instead of relying on the field.
		dropdown_menu_frame = (FrameLayout) findViewById(R.id.dropdown_frag_fram);
		// Any other visibility, such as INVISIBLE, leaves the menu unchanged.
		switch (dropdown_menu_frame.getVisibility()) {
		case View.VISIBLE:
			// Hide it if it is Already Visible
			dropdown_menu_frame.setVisibility(View.GONE);

			dropdown_menu_frame.startAnimation(dataManager.MenuUpAnim());

			break;

		case View.GONE:
			// Show it if it is Already gone
			dropdown_menu_frame.setVisibility(View.VISIBLE);
			dropdown_menu_frame.startAnimation(dataManager.MenuDownAnim());
			break;

		default:
			break;
		}
	}

	private void hidedropdwon() {
		dropdown_menu_frame = (FrameLayout) findViewById(R.id.dropdown_frag_fram);
		if (dropdown_menu_frame.getVisibility() == View.VISIBLE) {

			dropdown_menu_frame.setVisibility(View.GONE);
			dropdown_menu_frame.startAnimation(dataManager.MenuUpAnim());
		}
	}

	/**
	 * There are two layouts. With the pager and container, it switches back to the list and
	 * replaces the HeadingFragment; otherwise it asks the heading and sub-heading fragments to
	 * refresh their lists.
	 */
	private void invokeFragChanges() {
		// Setting Frag handling

		viewpager = (ViewPager) findViewById(R.id.vpPager);
		main_frag_container = (FrameLayout) findViewById(R.id.mainFragment_Container);
		if (main_frag_container != null && viewpager != null) {
			if (viewpager.getVisibility() == View.VISIBLE) {
				main_frag_container.setVisibility(View.VISIBLE);
				viewpager.setVisibility(View.GONE);
			}
			HeadingFragment h_Frag = new HeadingFragment();
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.mainFragment_Container, h_Frag);

			// commitAllowingStateLoss lets the replace go through even after the activity's state
			// has been saved.
			transaction.commitAllowingStateLoss();
		} else {

			HeadingFragment heading_frag = null;
			SubHeadingFragment subhead_frag = null;

			heading_frag = (HeadingFragment) getSupportFragmentManager()
					.findFragmentById(R.id.heading_fragment);
			subhead_frag = (SubHeadingFragment) getSupportFragmentManager()
					.findFragmentById(R.id.sub_heading_fragment);

			// In this layout, both fragments must be declared in the layout file, because
			// findFragmentById must find them for these calls.
			heading_frag.NotifyHeadingList();
			subhead_frag.NotifySubHeadingList();
		}

	}

	private void showExitDialog() {

		final Dialog exitDialog = new Dialog(this);
		// The dialog is not cancelable, so only the return and exit buttons close it.
		exitDialog.setCancelable(false);
		// No title; this must be requested before setContentView.
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.decorated_exit_dialog);
		// img is kept in a field so it can show the promoted-app bitmap.
		img = (ImageView) exitDialog.findViewById(R.id.img_downloaded);

		Button but_exit = (Button) exitDialog
				.findViewById(R.id.ExitDialog_Exit_btn);
		Button but_return = (Button) exitDialog
				.findViewById(R.id.ExitDialog_return_btn);
		Button but_more_app = (Button) exitDialog.findViewById(R.id.More_apps);
		TextView title = (TextView) exitDialog.findViewById(R.id.title);

		title.setText(layoutText.getDialogTitle());
		but_exit.setText(layoutText.getDialogYes());
		but_return.setText(layoutText.getDialogNo());
		but_more_app.setText(layoutText.getDropDownMoreApps());

		// Shows whatever bitmap LoadImage has stored so far. If the download has not finished or
		// did not succeed, the image has no bitmap.
		img.setImageBitmap(bitmap);

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				// Opens the store page for the package of the promoted app chosen in
				// Getting_Promoted_App_Data.
				rateintent.setData(Uri.parse("market://details?id="
						+ package_name_for_Rate));
				startActivity(rateintent);

			}
		});

		but_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitDialog.cancel();
				exitDialog.dismiss();
			}
		});

		but_exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitDialog.cancel();
				exitDialog.dismiss();
				// Exit closes the dialog and then finishes the activity.
				MainActivity.this.finish();
			}
		});

		but_more_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                // Searches the store for the chosen app's more-apps link, wrapped in quotes as one
                // phrase.
                String MARKET = "market://search?q=\"" + link_more_apps + "\"";
                System.out.println("string market=" + MARKET);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(MARKET));
                startActivity(i);
			}
		});
		exitDialog.show();
	}

	@Override
	public void onMoreAppsClick() {
		// Delegates to DataManager with the field, whereas the other callbacks here use the local
		// hidedropdwon.
		dataManager.hidedropdwon(dropdown_menu_frame);

	}

	private ImageView img;
	private Bitmap bitmap;
	private ProgressDialog pDialog;
	private String image_url;
	private SqliteHelper db;
	private ArrayList<PromotedApps> promoted_apps_list;
	private String package_name_for_Rate;
    private String link_more_apps ;

	/**
	 * Downloads the promoted-app image off the main thread and keeps the result in the bitmap
	 * field.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Loading ...");

		}

		@Override
		protected Bitmap doInBackground(String... args) {
			try {

				URL url = new URL(args[0]);
				InputStream in = (InputStream) url.getContent();
				// Writes the field directly, so showExitDialog can use the image without going
				// through onPostExecute.
				bitmap = BitmapFactory.decodeStream(in);
				in.close();

			} catch (Exception e) {

				// On any exception the stack trace is printed, and the current bitmap field, null
				// at first, is returned.
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap image) {
			// Both branches only dismiss the progress dialog.
			if (image != null) {
				pDialog.dismiss();

			} else {
				pDialog.dismiss();

			}
		}
	}

	/**
	 * Creates a tracker from the tracker_config resource and sets its screen name. It then sends
	 * one screen view and two UX click events, and each event carries the same screen name.
	 */
	public void Google_Analytic_Technique() {
		// Get tracker.
		Tracker t = GoogleAnalytics.getInstance(getApplicationContext())
				.newTracker(R.xml.tracker_config);
		// Set screen name.
		t.setScreenName("Home Screen");

		t.enableAdvertisingIdCollection(true);
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

		// This event will also be sent with &cd=Home Screen.
		t.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("click").setLabel("someButtonName").build());

		// This event will also be sent with &cd=Home Screen.
		t.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("click").setLabel("somePopupAction").build());

	}

	public void Getting_Promoted_App_Data() {

		Random ran = new Random();
		// Picks a random index in [0, size); with 3 apps, for example, it is 0, 1 or 2.
		int x = ran.nextInt(promoted_apps_list.size());

		// An entry with id 10 is never used; a new index is drawn instead.
		if (promoted_apps_list.get(x).getId() == 10) {
			Getting_Promoted_App_Data();
		} else {
			// Appends to image_url, so the loaded URL is the base link followed by this app's
			// image path.
			image_url += promoted_apps_list.get(x).getImage_path();
			package_name_for_Rate = promoted_apps_list.get(x).getPacakge_name();
			link_more_apps = promoted_apps_list.get(x).getMore_apps_link();
			System.out.println("image url=" + image_url);

			new LoadImage().execute(image_url);
		}

	}

}
