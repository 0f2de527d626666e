/*
 * Collects a typed message and hands it to an email app the user picks from a chooser, with the
 * app version and device details appended. The screen finishes once the chooser starts, and the Up
 * button also closes it. The keep-screen-on preference is applied when the screen is created.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.melvetia.twibibleofflineaudio.R;

/**
 * Contact screen opened from Help ("FEEDBACK") and About ("Contact us"). The typed message is
 * handed to an email app, addressed to the developer, with the app and device versions appended.
 */
public class Feedback extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

	/** Developer contact address, on the same host as the privacy policy AboutApp opens. */
	static final String FEEDBACK_ADDRESS = "feedback@developer.example";

	/**
	 * Set in onCreate before the send button gets its listener, so onClick can always read it.
	 */
	EditText messageText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		messageText = (EditText) findViewById(R.id.feedback_message);
		findViewById(R.id.feedback_send).setOnClickListener(this);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("Feedback");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing preference counts as true, so the screen stays on unless the user has switched
		// this off.
		if (preferences.getBoolean("prefKeepScreenOn", true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onClick(View v) {
		// Input of only whitespace trims to empty, so it shows the toast and the screen stays
		// open.
		String message = messageText.getText().toString().trim();
		if (message.length() == 0) {
			Toast.makeText(this, "Please type your message", Toast.LENGTH_LONG).show();
			return;
		}

		String version = "";
		try {
			// If the package lookup fails, the mail still goes out with nothing after the version
			// label.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			// the version line is left empty
		}

		// ACTION_SENDTO with a mailto URI is what limits the chooser to email apps; EXTRA_EMAIL
		// carries the same address as well.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_ADDRESS));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {FEEDBACK_ADDRESS});
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback");
		// The body reads: the message, a blank line, a "--" line, then "App version: <name>" and
		// "Android: <release> (<model>)".
		intent.putExtra(Intent.EXTRA_TEXT, message + "\n\n--\nApp version: " + version
				+ "\nAndroid: " + Build.VERSION.RELEASE + " (" + Build.MODEL + ")");
		// If starting the chooser throws, the toast shows and the screen stays open with the
		// message still typed.
		try {
			startActivity(Intent.createChooser(intent, "Send feedback via"));
			finish();
		} catch (Exception e) {
			Toast.makeText(this, "No email app found", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Up finishes this screen and returns to whichever screen opened it.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
