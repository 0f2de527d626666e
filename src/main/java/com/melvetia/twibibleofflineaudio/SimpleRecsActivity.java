package com.melvetia.twibibleofflineaudio;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetia.twibibleofflineaudio.utils.BackgroundRecordingService;

/**
 * Records a sermon or the church service in the background: Record starts
 * BackgroundRecordingService under the name typed in, Stop ends the recording through the bound
 * service and stops it. The recording goes on when this screen is left; opening it again (also
 * from the service's notification) shows the running recording with its Stop button.
 */
public class SimpleRecsActivity extends Activity implements View.OnClickListener {

    /** The running recording's clock, which the service updates; null while this screen is gone. */
    public static TextView timerText;
    /** Runs while a recording runs; the service starts and stops it. */
    public static AnimationDrawable recordAnimation;
    /** The name the service gives the next recording ("Voice Note" when none was typed). */
    public static String recordingName;

    private static final int RECORD_PERMISSION_REQUEST = 1101;

    EditText nameField;
    Button recordButton;
    BackgroundRecordingService service;
    boolean bound;
    /** Stop was pressed before the service was bound; it is stopped once bound. */
    boolean stopWhenBound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof BackgroundRecordingService.RecordingBinder))
                return;
            service = ((BackgroundRecordingService.RecordingBinder) binder).getService();
            if (stopWhenBound) {
                stopWhenBound = false;
                stopRecording();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_recs);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        timerText = (TextView) findViewById(R.id.rec_timer);
        recordAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.rec_image)).getDrawable();
        nameField = (EditText) findViewById(R.id.rec_name);
        recordButton = (Button) findViewById(R.id.rec_button);
        recordButton.setOnClickListener(this);
        if (recordingName != null)
            nameField.setText(recordingName);

        // Binds to a recording already running; flags 0 do not create the service.
        bound = bindService(new Intent(this, BackgroundRecordingService.class), connection, 0);
        showState(BackgroundRecordingService.isRecording);
        if (BackgroundRecordingService.isRecording)
            recordAnimation.start();

        if (android.preference.PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("prefKeepScreenOn", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void showState(boolean recording) {
        recordButton.setText(recording ? R.string.audio_rec_stop : R.string.audio_rec_start);
        nameField.setEnabled(!recording);
        if (!recording)
            timerText.setText("00:00");
    }

    @Override
    public void onClick(View v) {
        if (BackgroundRecordingService.isRecording)
            stopRecording();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST);
        else
            startRecording();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startRecording();
            else
                Toast.makeText(this, "Recording needs the microphone permission", Toast.LENGTH_LONG).show();
        }
    }

    private void startRecording() {
        String name = nameField.getText().toString().trim();
        recordingName = name.equals("") ? "Voice Note" : name;
        Intent intent = new Intent(this, BackgroundRecordingService.class);
        startService(intent);
        if (!bound)
            bound = bindService(intent, connection, 0);
        showState(true);
    }

    private void stopRecording() {
        if (service == null) {
            // Bound, but the connection has not arrived yet.
            stopWhenBound = bound;
            if (!bound)
                stopService(new Intent(this, BackgroundRecordingService.class));
            return;
        }
        service.stopRecording(getApplicationContext());
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        service = null;
        stopService(new Intent(this, BackgroundRecordingService.class));
        showState(false);
        Toast.makeText(this, "Recording saved: " + BackgroundRecordingService.lastRecordingName,
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        timerText = null;
        recordAnimation = null;
    }
}
