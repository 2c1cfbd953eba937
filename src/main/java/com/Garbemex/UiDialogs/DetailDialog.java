/*
 * Shows one item in a dialog with its native title, English text and translatration, and plays its
 * English audio from a link. The constructor loads the setting, finds the views, wires the clicks
 * and fills the text, in that order, because font size and the favourite icon need the setting and
 * the data first. Share, back, next and favourite clicks go to a registered listener. Play toggles
 * a single MediaPlayer through the static PLAYER_STATE, and close releases the player before
 * dismissing. updateDetailDialog swaps in new data without rebuilding the dialog.
 */
package com.Garbemex.UiDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.HttpHandlers.ServiceHandler;
import com.Garbemex.SpeakRussian.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class DetailDialog extends Dialog implements View.OnClickListener {

	private View dialog_share_btn;
	private View dialog_back_btn;
	private View dialog_play_btn;
	private View dialog_next_btn;
	private View dialog_fav_btn;
	private View dialog_cross_btn;
	private View seprtr_lin;

	TextView dialog_title;
	TextView dialog_engTrans;
	TextView dialog_translatration;

	private ImageView playicon;
	private ImageView fav_icon;

	private DetailDialogData detaildata;
	private OndialogButtonsclicklistener buttonclickListener;

	/**
	 * Static, so every DetailDialog instance shares one value, and each constructor resets it to
	 * PAUSE_STATE. PLAY_STATE means audio is loading or playing; PAUSE_STATE means idle.
	 */
	private static int PLAYER_STATE;
	private static final int PLAY_STATE = 0;
	private static final int PAUSE_STATE = 3;

	private MediaPlayer mediaPlayer;
	private SmoothProgressBar progressbar;
	private ServiceHandler httphandler;
	private DataManager dataManager;
	private Handler mHandler;
	private Setting setting;

	View dialogContainer;

	public void setOnDialogButtonClickListener(
			OndialogButtonsclicklistener clicklistener) {
		buttonclickListener = clicklistener;
	}

	public DetailDialog(Context context, DetailDialogData dialogdata) {
		super(context);
		// 0. REMOVE TOP TAB
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 1. SET WINDOW ANIMATION STYLE
		getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		// Transparent, so only the layout's own background shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// 2. LOAD LAYOUT
		setContentView(R.layout.detaildialog);
		this.detaildata = dialogdata;
		httphandler = new ServiceHandler(context);
		dataManager = new DataManager(context);
		mHandler = new Handler();
		// Read before AccessViews, which sizes all three text views from setting.getFontsize().
		this.setting = dataManager.getSetting();

		PLAYER_STATE = PAUSE_STATE;
		// 3. ACCESS VIEWS
		AccessViews();
		// 4. SET CICK LISTENER
		setclicks();
		// 5. SET TEXT TO VIEWS FROM DETAILDAILOGDATA MODEL
		setTexttoViews();

	}

	@Override
	public void onClick(View v) {
		// With no listener registered, every button is ignored, including play and close.
		if (null != buttonclickListener) {
			switch (v.getId()) {
			case R.id.detail_dialog_share_btn:
				buttonclickListener.onDialogShareClick(v, detaildata);
				break;
			case R.id.detail_dialog_prv_btn:
				buttonclickListener.onDialogBackClick(v);
				break;
			case R.id.detail_dialog_play_btn:
				// Offline clicks leave PLAYER_STATE unchanged and only run the timed message in
				// showMsg.
				if (httphandler.isOnline()) {
					// Example: on a new dialog the state is PAUSE_STATE, so one click sets
					// PLAY_STATE and starts loading. A second click sets PAUSE_STATE and releases
					// the player.
					switch (PLAYER_STATE) {
					case PLAY_STATE:
						PLAYER_STATE = PAUSE_STATE;
						stopMediaPlayer();
						break;
					case PAUSE_STATE:
						PLAYER_STATE = PLAY_STATE;
						PlayAudio(detaildata.getEnglishAudioLink());
						break;

					default:
						break;
					}
				} else {
					showMsg();
				}
				break;
			case R.id.detail_dialog_next_btn:
				buttonclickListener.onDialogNextClick(v);
				break;
			case R.id.detail_dialog_fav_btn:
				buttonclickListener.onDialogFavClick(v, detaildata, fav_icon);
				break;

			case R.id.detail_dialog_cross_btn:
				// The player is released first so audio does not keep playing after the dialog is
				// gone.
				stopMediaPlayer();
				cancel();
				dismiss();
				break;

			default:
				break;
			}
		}

	}

	private void AccessViews() {
		dialogContainer = findViewById(R.id.detail_dialog_container);
		dialog_title = (TextView) findViewById(R.id.detail_dailog_title);
		dialog_engTrans = (TextView) findViewById(R.id.detail_dialog_eng_trans);
		dialog_translatration = (TextView) findViewById(R.id.detail_dialog_tranlatration);
		dialog_title.setTextSize(setting.getFontsize());
		dialog_engTrans.setTextSize(setting.getFontsize());
		dialog_translatration.setTextSize(setting.getFontsize());

		dialog_share_btn = findViewById(R.id.detail_dialog_share_btn);

		dialog_back_btn = findViewById(R.id.detail_dialog_prv_btn);

		dialog_play_btn = findViewById(R.id.detail_dialog_play_btn);
		playicon = (ImageView) findViewById(R.id.detail_dialog_play_icon);

		dialog_next_btn = findViewById(R.id.detail_dialog_next_btn);

		dialog_fav_btn = findViewById(R.id.detail_dialog_fav_btn);
		fav_icon = (ImageView) findViewById(R.id.detial_dialog_fav_icon);
		// A favourite item gets dialog_unfav_btn and any other item gets dialog_fav_btn;
		// updateDetailDialog repeats this mapping.
		if (detaildata.isFav()) {
			fav_icon.setBackgroundResource(R.drawable.dialog_unfav_btn);
		} else {
			fav_icon.setBackgroundResource(R.drawable.dialog_fav_btn);
		}

		dialog_cross_btn = findViewById(R.id.detail_dialog_cross_btn);

		progressbar = (SmoothProgressBar) findViewById(R.id.customprogress);
		// Hidden until PlayAudio starts loading; the separator line is shown whenever the bar is
		// hidden.
		progressbar.setVisibility(View.GONE);
		seprtr_lin = findViewById(R.id.detail_dialog_sparator_line);
	}

	private void setclicks() {
		dialog_share_btn.setOnClickListener(this);
		dialog_back_btn.setOnClickListener(this);
		dialog_play_btn.setOnClickListener(this);
		dialog_next_btn.setOnClickListener(this);
		dialog_fav_btn.setOnClickListener(this);
		dialog_cross_btn.setOnClickListener(this);

	}

	private void setTexttoViews() {
		if (detaildata != null) {
			dialog_title.setText(detaildata.getNativeTitle());
			dialog_engTrans.setText(detaildata.getEnglishTrans());
			dialog_translatration.setText(detaildata.getTranslatration());
		}
	}

	/**
	 * Replaces the shown data in place. The favourite icon and the three texts change, while the
	 * player and PLAYER_STATE stay as they are.
	 */
	public void updateDetailDialog(DetailDialogData detaildata) {
		this.detaildata = detaildata;
		if (detaildata.isFav()) {
			fav_icon.setBackgroundResource(R.drawable.dialog_unfav_btn);
		} else {
			fav_icon.setBackgroundResource(R.drawable.dialog_fav_btn);
		}
		setTexttoViews();
	}

	public void PlayAudio(String url) {
		// Any earlier player is released first, so at most one MediaPlayer is held at a time.
		stopMediaPlayer();
		try {
			progressbar.setVisibility(View.VISIBLE);
			seprtr_lin.setVisibility(View.GONE);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(url);
			// Preparation runs in the background and its callbacks arrive through the creating
			// thread's looper, so the listeners set just after this call still receive them.
			mediaPlayer.prepareAsync();

			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					progressbar.setVisibility(View.GONE);
					seprtr_lin.setVisibility(View.VISIBLE);
					playicon.setBackgroundResource(R.drawable.dialog_pause_btn);
					// The field is checked because stopMediaPlayer may have released it and set it
					// to null before preparation finished.
					if (mediaPlayer != null) {
						mediaPlayer.start();
					}
				}
			});

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Restores the idle icon and state so the next click plays again. The finished
					// player stays held until stopMediaPlayer releases it.
					playicon.setBackgroundResource(R.drawable.dialog_play_btn);
					PLAYER_STATE = PAUSE_STATE;

				}
			});

			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					dataManager
							.ShowToast("Internet connection was not found. Make sure the network connection and try again.");
					// Returning true marks the error as handled, so MediaPlayer does not then call
					// the completion listener.
					return true;
				}
			});
			mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					if (what == MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT) {
						dataManager
								.ShowToast("Internet connection was not found. Make sure the network connection and try again.");
					}
					return false;
				}

			});
		} catch (Exception e) {
			// No playback starts, so the bar and the play state go back to how they were.
			progressbar.setVisibility(View.GONE);
			seprtr_lin.setVisibility(View.VISIBLE);
			PLAYER_STATE = PAUSE_STATE;
		}

	}

	public void stopMediaPlayer() {
		// Does nothing when no player is held. Otherwise stop, reset and release free the player,
		// and clearing the field is what lets onPrepared notice this.
		if (mediaPlayer != null) {
			playicon.setBackgroundResource(R.drawable.dialog_play_btn);
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void showMsg() {
		// Shows the loading look for 3000 ms, then restores the idle look and shows the
		// no-connection toast. No request is made during the wait.
		final Handler handler = new Handler();

		playicon.setBackgroundResource(R.drawable.dialog_pause_btn);
		progressbar.setVisibility(View.VISIBLE);
		seprtr_lin.setVisibility(View.GONE);
		Runnable run = new Runnable() {

			@Override
			public void run() {
				playicon.setBackgroundResource(R.drawable.dialog_play_btn);
				progressbar.setVisibility(View.GONE);
				seprtr_lin.setVisibility(View.VISIBLE);
				dataManager
						.ShowToast("Internet connection was not found. Make sure the network connection and try again.");

			}
		};
		handler.postDelayed(run, 3000);
	}

	public static class DetailDialogData {
		String NativeTitle;
		String EnglishTrans;
		String EnglishAudioLink;
		String translatration;
		boolean isFav;

		/**
		 * The argument order differs from the field order: translatration comes before the audio
		 * link.
		 */
		public DetailDialogData(String nativetitle, String englishtrans,
				String translatration, String englishaudiolink, boolean isFav) {
			this.NativeTitle = nativetitle;
			this.EnglishTrans = englishtrans;
			this.EnglishAudioLink = englishaudiolink;
			this.translatration = translatration;
			this.isFav = isFav;
		}

		public boolean isFav() {
			return isFav;
		}

		public void setFav(boolean isFav) {
			this.isFav = isFav;
		}

		public String getNativeTitle() {
			return NativeTitle;
		}

		public void setNativeTitle(String nativeTitle) {
			NativeTitle = nativeTitle;
		}

		public String getEnglishTrans() {
			return EnglishTrans;
		}

		public void setEnglishTrans(String englishTrans) {
			EnglishTrans = englishTrans;
		}

		public String getTranslatration() {
			return translatration;
		}

		public void setTranslatration(String translatrat) {
			this.translatration = translatrat;
		}

		public String getEnglishAudioLink() {
			return EnglishAudioLink;
		}

		public void setEnglishAudioLink(String englishAudioLink) {
			EnglishAudioLink = englishAudioLink;
		}

	}

	/**
	 * Implemented by the host. Besides the clicked view, the share callback receives the current
	 * data, and the favourite callback receives the data and the icon view.
	 */
	public interface OndialogButtonsclicklistener {
		void onDialogShareClick(View view, DetailDialogData detailData);

		void onDialogBackClick(View view);

		void onDialogNextClick(View view);

		void onDialogFavClick(View view, DetailDialogData detailData,
				ImageView favIcon);

	}

}
