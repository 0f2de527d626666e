/*
 * Drives the recording feature from start to finish under Robolectric: the reader's menu, the
 * background recording service, the notification's listen action, the player, the editor and the
 * drawer's recordings list. setUp grants the microphone permission and gives every media source a
 * 60-second length. It then creates one BackgroundRecordingService and registers its binder, so
 * that the activities' bindService calls reach that same instance. record() starts the service,
 * moves the main looper's clock forward, writes bytes into the temp file and stops the service. It
 * returns the LISTEN intent that the player, edit and drawer tests open. tearDown clears the
 * service's static isRecording flag.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.BackgroundRecordingService;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Recordings: record in the background from the reader, listen from the notification (loop, seek,
 * share, delete), rename, and the drawer's recordings list. The service's clock follows
 * Robolectric's, so recording lengths are exact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.melvetia.twibibleofflineaudio.utils")
public class RecordingsTest {
    /**
     * Every recording, notification, file lookup and content resolver in these tests goes through
     * this one application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setUp builds a new controller for each test, and both the tests and record() send start
     * commands through it, so they act on the same service instance.
     */
    private ServiceController<BackgroundRecordingService> service;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // MediaInfo(60000, 0) reports every source as 60000 ms long with no prepare delay. This is
        // why the player shows a total of "1:00" for a 20-second recording, and why seeking to 50
        // lands on 30000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Only create() runs here. Each test delivers onStartCommand itself, because Robolectric
        // does not run a started service on its own.
        service = Robolectric.buildService(BackgroundRecordingService.class).create();
        // Matches the bind intent to this service's binder, so a bindService call from
        // SimpleRecsActivity connects to the very instance the test drives.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, BackgroundRecordingService.class),
                new ComponentName(app, BackgroundRecordingService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        // The flag is static, so a test that ends while recording would otherwise leave it true
        // for the next one.
        BackgroundRecordingService.isRecording = false;
    }

    /**
     * idleFor advances Robolectric's clock and runs every main-looper message that falls due in
     * that span. Because the service takes its time from this clock, idling 70 min 30 s yields
     * exactly that duration in the file name.
     */
    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * The recordings folder under external storage, built the same way the service builds it;
     * every saved file and the temp file are looked up here.
     */
    private File recordingsDir() {
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + app.getPackageName() + "/TwiBible/.Recordings");
    }

    /** What the microphone would have written by now (Robolectric's recorder writes nothing). */
    private void fillTempFile() throws Exception {
        // Assumes the service has already created this folder and its temp file. This holds after
        // startCommand, so the helper must run between start and stop.
        for (File f : recordingsDir().listFiles()) {
            if (f.getName().startsWith("temp")) {
                try (FileOutputStream out = new FileOutputStream(f)) {
                    // Writes 4096 zero bytes. This gives the saved file a nonzero size, and the
                    // share test later reads the same 4096 back through the shared URI.
                    out.write(new byte[4096]);
                }
            }
        }
    }

    private Notification notification(int id) {
        // Returns null once the notification has been cancelled, which the short-recording check
        // relies on.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    /** Records through the service as SimpleRecsActivity starts and stops it; the LISTEN intent. */
    private Intent record(String name, Duration length) throws Exception {
        // SimpleRecsActivity passes the name to the service through this static field, so it must
        // be set before the start command.
        SimpleRecsActivity.recordingName = name;
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        service.withIntent(new Intent(app, BackgroundRecordingService.class)).startCommand(0, 1);
        idle(length);
        fillTempFile();
        service.get().stopRecording(app);
        // The first action of the completion notification is the LISTEN action, and its saved
        // intent opens RecordingsPlayer on the new file.
        return shadowOf(notification(1101).actions[0].actionIntent).getSavedIntent();
    }

    @Test
    public void readerMenuRecordsInTheBackgroundUntilStopped() throws Exception {
        Intent readerIntent = new Intent(app, ContentActivity.class).putExtra("book", "Matthew")
                .putExtra("bookTitle", "Matthew (Mateo)").putExtra("testament", "New Testament")
                .putExtra("chapter", "2").putExtra("numOfChapters", "28");
        ContentActivity reader = Robolectric.buildActivity(ContentActivity.class, readerIntent).setup().get();
        // Menu item 6 is the reader's record entry; it starts SimpleRecsActivity instead of
        // recording directly.
        shadowOf(reader).clickMenuItem(6);
        Intent open = shadowOf(reader).getNextStartedActivity();
        assertEquals(SimpleRecsActivity.class.getName(), open.getComponent().getClassName());

        SimpleRecsActivity screen = Robolectric.buildActivity(SimpleRecsActivity.class, open).setup().get();
        // Runs posted work, such as the service connection callback, before the button is used.
        idle(Duration.ZERO);
        Button button = screen.findViewById(R.id.rec_button);
        ((EditText) screen.findViewById(R.id.rec_name)).setText("Sunday Service");
        button.performClick();
        // The click only asks to start the service, so the test delivers that started intent to
        // the controller itself.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        idle(Duration.ZERO);
        assertTrue(BackgroundRecordingService.isRecording);
        assertEquals("Stop", button.getText().toString());
        Notification started = notification(1101);
        assertEquals("Sunday Service Recording Started..", started.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SimpleRecsActivity.class.getName(),
                shadowOf(started.contentIntent).getSavedIntent().getComponent().getClassName());

        // 70 min 30 s checks both formats. The file name rolls minutes over into "1hr,10 min 30
        // secs", while the screen's timer keeps counting minutes past 60 and so begins with "70:".
        idle(Duration.ofMinutes(70).plusSeconds(30));
        // The clock on the screen runs with the recording (its ticks land within a second).
        assertTrue(((TextView) screen.findViewById(R.id.rec_timer)).getText().toString().startsWith("70:"));
        fillTempFile();
        button.performClick();
        idle(Duration.ZERO);

        assertFalse(BackgroundRecordingService.isRecording);
        assertEquals(BackgroundRecordingService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Record", button.getText().toString());
        String[] saved = recordingsDir().list();
        assertEquals(1, saved.length);
        // The timestamp part must contain no '.' or ':', which keeps the file name's dot-separated
        // fields unambiguous.
        assertTrue(saved[0], saved[0].matches(
                "Sunday Service\\. Timestamp- [^.:]+\\. Duration- 1hr,10 min 30 secs\\.3gp"));
        Notification done = notification(1101);
        assertEquals("Sunday Service Recording Completed", done.extras.getString(Notification.EXTRA_TITLE));
        Intent listen = shadowOf(done.actions[0].actionIntent).getSavedIntent();
        assertEquals(RecordingsPlayer.class.getName(), listen.getComponent().getClassName());
        assertEquals(new File(recordingsDir(), saved[0]), new File(listen.getStringExtra("filePath")));

        // a recording too short to keep is dropped, and its start notice with it
        service.withIntent(new Intent(app, BackgroundRecordingService.class)).startCommand(0, 1);
        assertEquals("Sunday Service Recording Started..", notification(1101).extras.getString(Notification.EXTRA_TITLE));
        service.get().stopRecording(app);
        assertNull(notification(1101));
        assertEquals(1, recordingsDir().list().length);
    }

    @Test
    public void playerLoopsSeeksSharesAndDeletes() throws Exception {
        // A 20-second length is named "20 sec" in the singular form, unlike the 70-minute case.
        Intent listen = record("Choir", Duration.ofSeconds(20));
        File recording = new File(listen.getStringExtra("filePath"));
        assertTrue(recording.getName(), recording.getName().endsWith(". Duration- 20 sec.3gp"));
        RecordingsPlayer player = Robolectric.buildActivity(RecordingsPlayer.class, listen).setup().get();
        MediaPlayer media = player.audioPlayer.player;
        assertTrue(media.isPlaying());
        assertTrue(media.isLooping());
        // 1500 ms of play shows "0:01" because the label drops the partial second. The total
        // "1:00" comes from the 60000 ms media info, not from the 20-second file.
        idle(Duration.ofMillis(1500));
        assertEquals("1:00", ((TextView) player.findViewById(R.id.songTotalDurationLabel)).getText().toString());
        assertEquals("0:01", ((TextView) player.findViewById(R.id.songCurrentDurationLabel)).getText().toString());
        SeekBar bar = player.findViewById(R.id.songProgressBar);
        // Progress 50 out of the bar's range maps to half of the 60000 ms length, so the player
        // seeks to 30000 once onStopTrackingTouch runs.
        bar.setProgress(50);
        player.onStopTrackingTouch(bar);
        idle(Duration.ZERO);
        assertEquals(30000, media.getCurrentPosition());

        player.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent whose stream is a content URI
        // under the package's ".provider" authority.
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", shared.getAuthority());
        // Reading 4096 bytes through the content URI shows that it resolves to the recording
        // written by fillTempFile.
        assertEquals(4096, app.getContentResolver().openInputStream(shared).available());

        player.findViewById(R.id.delete_rec).performClick();
        // Deleting needs the confirmation dialog's positive button. The file is then removed and
        // the player finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertFalse(recording.exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void editRenamesTheRecordingAndReopensIt() throws Exception {
        Intent listen = record("Voice Note", Duration.ofSeconds(5));
        RecordingsPlayer player = Robolectric.buildActivity(RecordingsPlayer.class, listen).setup().get();
        player.findViewById(R.id.edit_rec).performClick();
        Intent edit = shadowOf(player).getNextStartedActivity();
        EditRecording editor = Robolectric.buildActivity(EditRecording.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.recording_name);
        // The editor starts out showing the file name without its ".3gp" extension.
        assertEquals(listen.getStringExtra("file").replace(".3gp", ""), name.getText().toString());
        name.setText("Harvest Thanksgiving");
        editor.findViewById(R.id.save_rec).performClick();

        assertFalse(new File(listen.getStringExtra("filePath")).exists());
        // The new name replaces the whole old name, and ".3gp" is added back.
        File renamed = new File(recordingsDir(), "Harvest Thanksgiving.3gp");
        assertTrue(renamed.exists());
        Intent reopened = shadowOf(editor).getNextStartedActivity();
        assertEquals(RecordingsPlayer.class.getName(), reopened.getComponent().getClassName());
        assertEquals(renamed.getPath(), reopened.getStringExtra("filePath"));
        assertTrue(editor.isFinishing());
    }

    /** The device's media library as MediaStore lists it, for the recordings list. */
    public static class MediaLibrary extends ContentProvider {
        /**
         * An in-memory database: create(null) keeps it only as long as this provider object, so
         * each test starts with an empty audio table.
         */
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns the recordings list and the service read or write for MediaStore audio
            // rows.
            db.execSQL("create table audio (_id integer primary key, title text, artist text, album text,"
                    + " _data text, _display_name text, duration integer, date_added integer, number_of_tracks integer)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored, so every MediaStore audio query, whatever the URI, reads this
            // one table.
            return db.query("audio", projection, selection, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // When the inserting code gives only _data, the display name is taken from the file's
            // name. This is how a recording's row can be matched against recording.getName()
            // later.
            if (!values.containsKey(MediaStore.Audio.Media.DISPLAY_NAME))
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, new File(values.getAsString("_data")).getName());
            // The row id returned by SQLite becomes the new row's URI, as MediaStore returns it.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("audio", values, selection, args);
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return db.delete("audio", selection, args);
        }

        @Override public String getType(Uri uri) {
            // No MIME type is reported, since no code under test asks for one.
            return null;
        }
    }

    @Test
    public void drawerListsRecordingsAndDeviceAudioAndPlaysOne() throws Exception {
        // Registered under MediaStore's authority, so the app's and the test's MediaStore calls
        // land in MediaLibrary.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        // Storage must read as mounted for the app to list or add media.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.TITLE, "Amazing Grace");
        song.put(MediaStore.Audio.Media.ARTIST, "Choir");
        song.put(MediaStore.Audio.Media.DATA, "/music/amazing_grace.mp3");
        // One song from the device sits in the library beside the recording, giving the list its
        // two rows.
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        // Recordings reach the device's list only with "Add to music library" on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefInsertIntoMediaStore", true).commit();
        File recording = new File(record("Bible Study", Duration.ofSeconds(90)).getStringExtra("filePath"));

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ListView drawer = menu.findViewById(R.id.drawer_main);
        // Drawer position 1 on the main screen opens RecordingsActivity.
        drawer.performItemClick(drawer, 1, 1);
        RecordingsActivity list = Robolectric.buildActivity(RecordingsActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView rows = list.getListView();
        assertEquals(2, rows.getCount());
        // Row order is not assumed: the loop finds the recording's row by comparing the cursor's
        // column 1 with the file name.
        int row = -1;
        for (int i = 0; i < rows.getCount(); i++)
            if (((Cursor) rows.getItemAtPosition(i)).getString(1).equals(recording.getName()))
                row = i;
        assertTrue(row >= 0);
        // Clicking the recording's row leaves a single row. Clicking that row then starts the
        // player with the recording's path.
        shadowOf(rows).performItemClick(row);
        assertEquals(1, rows.getCount());
        shadowOf(rows).performItemClick(0);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(recording.getPath(), play.getStringExtra("filePath"));

        // Opened from the list: played, but not deleted, renamed or shared, also after a relaunch.
        RecordingsPlayer player = Robolectric.buildActivity(RecordingsPlayer.class, play).setup().get();
        assertTrue(player.audioPlayer.player.isPlaying());
        // When the player is opened from the list, the delete button is gone; the heading says
        // rename and share are unavailable too.
        assertEquals(View.GONE, player.findViewById(R.id.delete_rec).getVisibility());
        SeekBar bar = player.findViewById(R.id.songProgressBar);
        // Seeking to the bar's maximum and letting 200 ms pass brings playback to its end. After
        // that, the play button relaunches the player with the same path and a "fromTracks" extra.
        bar.setProgress(bar.getMax());
        idle(Duration.ofMillis(200));
        player.findViewById(R.id.play).performClick();
        Intent relaunch = shadowOf(player).getNextStartedActivity();
        assertEquals(recording.getPath(), relaunch.getStringExtra("filePath"));
        assertTrue(relaunch.hasExtra("fromTracks"));
    }
}
