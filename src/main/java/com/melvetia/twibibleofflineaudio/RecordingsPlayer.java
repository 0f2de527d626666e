/*
 * Plays one recording passed in by the calling screen on a loop and offers pause and resume,
 * seeking, deleting, sharing and editing, next to a native ad slot. Playback starts in onCreate
 * through loadRecording. From then on the progressUpdater runnable reposts itself on the handler
 * every 100 ms to refresh the time labels and the seek bar. Touching the bar suspends the updater,
 * and releasing the bar seeks and restarts it. When the bar is full, stopPlayback releases the
 * player and sets stopped, and the next play press relaunches this activity with the same extras.
 * Ads run as a separate chain: loadAds builds a native loader whose failure handler rotates
 * formats using adAttempts and falls back to a banner from loadBannerAd.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.AudioPlayer;
import com.melvetia.twibibleofflineaudio.utils.ProgressMapper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class RecordingsPlayer extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    TextView recordingInfoView;
    ImageButton playButton;
    ImageButton deleteButton;
    ImageButton shareButton;
    ImageButton editButton;
    private Handler handler = new Handler();
    /**
     * 1 means playing and 0 means paused; it starts at 1 because loadRecording begins playback at
     * once, and each press of the play button in onClick flips it.
     */
    private int playState = 1;
    /**
     * Set once stopPlayback has released the player; after that the play button relaunches the
     * activity instead of toggling playback.
     */
    boolean stopped = false;

    AudioPlayer audioPlayer;
    private ProgressMapper timeFormatter;
    /**
     * Static, so it can outlive this instance; onKeyDown and onDestroy clear it, onDestroy only
     * when the view belongs to this activity.
     */
    public static TextView currentDurationView;
    private TextView totalDurationView;
    private SeekBar progressBar;
    /**
     * Path of the file that loadRecording opens; confirmDelete deletes it, shareRecording shares
     * it, and it is passed on when relaunching or editing, as recordingPath is.
     */
    String filePath = "";
    String recordingPath = "";

    AdView adView;
    com.google.android.gms.ads.AdLoader adLoader;
    FrameLayout adPlaceholder;

    /**
     * Counts consecutive native-ad failures while online and picks the next format in
     * onAdFailedToLoad; the banner listener also advances and resets it.
     */
    int adAttempts;

    @Override
    public void onClick(View v) {
        // Pause branch, taken while playing. It returns without changing state when no player was
        // created, for example when loadRecording failed or had no filePath.
        if (v == playButton && playState == 1 && !stopped) {
            if (audioPlayer == null || audioPlayer.player == null)
                return;
            try {
                audioPlayer.pause();
            } catch (Exception e) {
            }
            playState = 0;
            playButton.setImageResource(R.drawable.ic_action_play);

            // Resets the bar to 0 of 100 and posts the updater again; its next run rewrites the
            // bar from the player's position.
            progressBar.setProgress(0);
            progressBar.setMax(100);
            startProgressUpdates();
        } else if (v == playButton && playState == 0 && !stopped) {
            playState = 1;
            playButton.setImageResource(R.drawable.ic_action_pause);

            try {
                audioPlayer.play();
                audioPlayer.setLooping(true);
            } catch (Exception e) {
            }
        } else if (v == playButton && stopped) {
            // Since stopPlayback released the player, a fresh instance of this activity is started
            // with the same extras (fromTracks included) and this one finishes; the new onCreate
            // reloads and replays the file.
            Intent intent = new Intent(RecordingsPlayer.this, RecordingsPlayer.class);
            intent.putExtra("filePath", filePath);
            intent.putExtra("file", recordingInfoView.getText().toString());
            intent.putExtra("recordingPath", recordingPath);
            if (getIntent().hasExtra("fromTracks")) intent.putExtra("fromTracks", "");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } else if(v == deleteButton) {
            confirmDelete();
        }else if(v == shareButton){
            shareRecording();
        } else if (v == editButton) {
            // Editing needs a recording name; when none is shown, only a toast appears.
            if (recordingInfoView.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Select recording to edit", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(RecordingsPlayer.this, EditRecording.class);
                intent.putExtra("filePath", filePath);
                intent.putExtra("recordingPath", recordingPath);
                intent.putExtra("file", recordingInfoView.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }
    }

    /**
     * Each run reads the duration and position from the player. It then either stops playback once
     * the bar is full, or updates both labels and the bar and reposts itself 100 ms later. Any
     * exception, such as a null player, ends the loop because the repost is skipped.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            try {
                long totalDuration = audioPlayer.player.getDuration();
                long currentDuration = audioPlayer.player.getCurrentPosition();

                // The check uses the bar, not the player's position, so a full bar ends playback
                // even though the player is set to loop; stopPlayback does nothing if the player
                // is already paused.
                if (progressBar.getProgress() == progressBar.getMax()) {
                    stopPlayback();
                } else {
                    totalDurationView.setText("" + timeFormatter.formatDuration(totalDuration));
                    currentDurationView.setText("" + timeFormatter.formatDuration(currentDuration));

                    int progress = timeFormatter.getProgressPercentage(currentDuration, totalDuration);
                    progressBar.setProgress(progress);

                    handler.postDelayed(this, 100);
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recordings_player);

        // Ad rotation starts with the app-install format and a zero attempt count.
        adAttempts = 0;
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        loadAds(true, false);

        recordingInfoView = (TextView) findViewById(R.id.rec_info);
        playButton = (ImageButton) findViewById(R.id.play);
        deleteButton = (ImageButton) findViewById(R.id.delete_rec);
        editButton = (ImageButton) findViewById(R.id.edit_rec);
        shareButton = (ImageButton) findViewById(R.id.share);
        currentDurationView = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationView = (TextView) findViewById(R.id.songTotalDurationLabel);
        progressBar = (SeekBar) findViewById(R.id.songProgressBar);

        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        // When opened from the track list, the screen only plays, so the file actions are hidden.
        boolean fromTracks = getIntent().hasExtra("fromTracks");
        if (fromTracks) {
            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }

        timeFormatter = new ProgressMapper();
        progressBar.setOnSeekBarChangeListener(RecordingsPlayer.this);

        // Must run after the views, listeners and timeFormatter above are set up, because it
        // starts playback and the updater at once.
        loadRecording();

        // Prevent screen from sleeping
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RecordingsPlayer.this);
        // Keeps the screen on by default when the preference has never been set.
        boolean keepScreenOnPref = prefs.getBoolean("prefKeepScreenOn", true);
        if (keepScreenOnPref) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Each asset view is registered with the ad view and filled before setNativeAd is called at
     * the end.
     */
    private void populateAppInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        // A failure while setting the icon drawable is ignored and leaves the icon empty.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        }catch (Exception e){
        }

        // Absent optional assets are made INVISIBLE rather than GONE, so they keep their layout
        // space.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown; an empty list leaves the image view as inflated.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logo = nativeContentAd.getLogo();

        // A missing logo is hidden but keeps its space, like the optional assets of the
        // app-install ad.
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Each call builds a new loader for the requested native format or formats and replaces
     * adLoader, so the onAdClosed reload uses the latest loader.
     */
    private void loadAds(boolean loadAppInstallAd, final boolean loadContentAd) {

        com.google.android.gms.ads.AdLoader.Builder builder =
                new com.google.android.gms.ads.AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

        if (loadAppInstallAd) {
            builder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad) {
                    // The inflated ad replaces whatever native ad or banner the placeholder held
                    // before.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    populateAppInstallAd(ad, adView);
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                }
            });
        }

        if (loadContentAd) {
            builder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd ad) {
                    FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
                    populateContentAd(ad, adView);
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                }
            });
        }

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hidden on every failure; the onAdLoaded() callback makes it visible again.
                adPlaceholder.setVisibility(View.GONE);

                // When offline, the app-install request is repeated without advancing adAttempts.
                if (!isNetworkAvailable()) {
                    loadAds(true, false);
                    return;
                } else {
                    // Alternate between ad formats, then fall back to a banner
                    switch (adAttempts) {
                        // Failures while online run this way: at 0 a content ad is tried and the
                        // count becomes 1, then app-install (2), content (3), app-install (4), and
                        // at 4 the banner is tried without counting.
                        case 0:
                        case 2:
                            loadAds(false, true);
                            adAttempts += 1;
                            break;
                        case 1:
                        case 3:
                            loadAds(true, false);
                            adAttempts += 1;
                            break;
                        // The count stays at 4 here; from now on the banner listener in
                        // loadBannerAd moves it.
                        case 4:
                            loadBannerAd();
                            break;
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adPlaceholder.setVisibility(View.VISIBLE);
            }
        };

        builder.withAdListener(adListener);
        // The field is replaced before the request is sent, so onAdClosed for this request reloads
        // through this loader.
        adLoader = builder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * No active network gives false; a connection still being set up counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void confirmDelete() {
        String currentText = recordingInfoView.getText().toString();
        // There is nothing to delete when no recording name is shown.
        if (currentText.equals("")) return;

        AlertDialog.Builder alertDialogBuilder;
        // The themed dialog constructor needs API 11, so older devices get the default style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            alertDialogBuilder = new AlertDialog.Builder(RecordingsPlayer.this, R.style.MyDialogTheme);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(RecordingsPlayer.this);
        }

        alertDialogBuilder.setTitle("Delete recording");
        alertDialogBuilder.setMessage("Are you sure you want to delete this recording?");

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the file no longer exists, the dialog just closes and the screen stays open.
                File file = new File(filePath);
                if (file.exists()) {
                    // When deletion fails, the screen stays open and the player is left as it was.
                    if (!file.delete()) {
                        Toast.makeText(getApplicationContext(), "Recording could not be deleted", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Success, recording deleted", Toast.LENGTH_SHORT).show();
                    // The updater stops before finish(); onPause then pauses and releases the
                    // player, since isFinishing() is true by then.
                    handler.removeCallbacks(progressUpdater);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), null);
        alertDialogBuilder.show();
    }

    private void loadBannerAd() {
        // The request goes out immediately. The view is attached to the placeholder only in onAdLoaded().
        adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
        com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the banner's overlay requests a new banner on the same view.
                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Coming from the rotation the count is 4, so the first banner failure retries and
                // sets it to 5. The next failure resets it to 0 and restarts native app-install
                // loading.
                if (adAttempts == 5) {
                    adAttempts = 0;
                    loadAds(true, false);
                } else {
                    adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                    adAttempts += 1;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner joins the placeholder only after its first successful load, replacing
                // any native ad there.
                FrameLayout adPlaceHolder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                adPlaceHolder.removeAllViews();
                adPlaceHolder.addView(adView);
                adPlaceHolder.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing when the intent has no filePath, which leaves audioPlayer null; onClick,
     * stopPlayback and onPause check for that.
     */
    private void loadRecording() {
        Intent intent = getIntent();
        if (intent.hasExtra("filePath")) {
            filePath = intent.getStringExtra("filePath");
            recordingInfoView.setText(intent.getStringExtra("file"));
            recordingPath = intent.getStringExtra("recordingPath");

            FileInputStream fs = null;
            try {
                File file = new File(filePath);
                fs = new FileInputStream(file);
                FileDescriptor fd = fs.getFD();

                // The player is built from the descriptor of the opened stream; the finally block
                // closes the stream after construction and the first play call.
                audioPlayer = new AudioPlayer(fd);
                audioPlayer.play();
                startProgressUpdates();
                audioPlayer.setLooping(true);

                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_action_pause);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getBaseContext(), "Recording unavailable", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getBaseContext(), "Sorry, this track can't be played", Toast.LENGTH_LONG).show();
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    private void shareRecording() {
        try {
            // Below Android N a plain file URI is shared. From N on, a content URI from the
            // support FileProvider is sent under the authority packageName + ".provider", with a
            // read grant for the receiving app.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/ogg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                Intent chooserIntent = Intent.createChooser(shareIntent, "Share Recording");
                startActivity(chooserIntent);
            }else{
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("audio/ogg");
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        android.support.v4.content.FileProvider.getUriForFile(getApplicationContext(), getApplicationContext()
                        .getPackageName() + ".provider", new File(filePath)));
                Intent chooserIntent = Intent.createChooser(shareIntent, "Share Recording");
                startActivity(chooserIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void stopPlayback() {
        try {
            // Acts only while the player is actually playing, so a full bar while paused does
            // nothing.
            if (audioPlayer == null || audioPlayer.player == null || (!audioPlayer.player
                    .isPlaying()))
                return;

            handler.removeCallbacks(progressUpdater);
            progressBar.setProgress(0);
            totalDurationView.setText("0:00");
            currentDurationView.setText("0:00");
            audioPlayer.release();
            // From now on a play press relaunches the activity instead of resuming.
            stopped = true;

            playButton.setImageResource(R.drawable.ic_action_play);
            audioPlayer.player.release();
        }catch (Exception e){
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the static label, stops the updater and pauses the player, then finishes
        // with the reverse slide animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentDurationView = null;
            handler.removeCallbacks(progressUpdater);

            try {
                if (audioPlayer != null && audioPlayer.player != null) {
                    audioPlayer.pause();
                    // isFinishing() is normally still false here because finish() comes below, so
                    // release is usually left to onPause, which checks again after finishing has
                    // begun.
                    if (isFinishing()){
                        audioPlayer.release();
                        audioPlayer.player.release();
                    }
                }
            } catch (Exception e) {
            }

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // With no player there is nothing to pause or release.
            if (audioPlayer == null || audioPlayer.player == null || filePath == null)
                return;
            audioPlayer.pause();
            playState = 0;
            // Only a finishing activity releases the player; a paused one keeps it so the play
            // button can resume it.
            if (isFinishing()){
                audioPlayer.release();
                audioPlayer.player.release();
            }
            playButton.setImageResource(R.drawable.ic_action_play);
        }catch (Exception e){
        }
    }

    public void startProgressUpdates() {
        // Schedules the updater's first run 100 ms from now; the runnable then reschedules itself.
        handler.postDelayed(progressUpdater, 100);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only the banner AdView needs destroying, and it is null unless loadBannerAd ran.
        if (adView != null)
            adView.destroy();
        // A relaunched instance may already have stored its own label in the static field, so only
        // this activity's label is cleared.
        if (currentDurationView != null && currentDurationView.getContext() == this) {
            currentDurationView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the updater so it doesn't move the thumb while the user drags it.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            handler.removeCallbacks(progressUpdater);
            int totalDuration = audioPlayer.player.getDuration();
            int currentPercentage = seekBar.getProgress();
            // Converts the bar's percentage back to a playback position out of totalDuration for
            // seekTo.
            int pos = timeFormatter.progressToPosition(currentPercentage, totalDuration);
            audioPlayer.player.seekTo(pos);
        } catch (Exception e) {
        }

        // The updater restarts even when the seek failed, for example when there is no player.
        startProgressUpdates();
    }
}
