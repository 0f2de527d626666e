/*
 * Runs the spoken-question install against a local HTTP server: a quiz's audio button starts
 * SpeechDataInstaller, which fetches a zip from downloadHost plus a fixed path, unpacks it under
 * the app's files directory and restarts the quiz. Before each test a fresh server starts on a
 * free loopback port and the static downloadHost is pointed at it; after each test the server
 * stops and the host is reset, so no state crosses tests. installFrom waits on the installer's
 * static currentTask and then drains the main looper before checking. The tests cover a padded
 * archive that installs, an unpadded one that is not marked installed, and destroying the quiz
 * mid-download.
 */
package com.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.melvetia.twibibleofflineaudio.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

/**
 * The spoken-question install, started from the quiz's audio button. The archive's host is pointed
 * at a JDK HttpServer on the loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechDataInstallerTest {

    /**
     * Request paths the installer asks for; each test serves its archive at one of them.
     */
    static final String MALE = "/s/r11mvlcdwxhp3u5/twi_first400.zip";
    static final String GRACE = "/s/z0d72seuo31cz1z/twi_first400Grace.zip";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    HttpServer server;
    /**
     * A cached pool lets a handler block, as the cancel test's does, without holding up the
     * server.
     */
    ExecutorService handlers = Executors.newCachedThreadPool();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(handlers);
        server.start();
        // downloadHost is static, so every install in this JVM now goes to the local server.
        SpeechDataInstaller.downloadHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        handlers.shutdownNow();
        // Resets the static host so no later test reaches the stopped loopback server.
        SpeechDataInstaller.downloadHost = "https://www.dropbox.com";
    }

    /** An archive of one spoken question per number, padded to the given size with Mac metadata. */
    File archive(int padding) throws IOException {
        File zip = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Stored entries keep the file size at roughly the bytes written: 400 tiny entries
            // named 1.mp3 to 400.mp3 make a few tens of kilobytes, and the padding adds its full
            // length on top.
            out.setLevel(Deflater.NO_COMPRESSION);
            for (int n = 1; n <= 400; n++) {
                out.putNextEntry(new ZipEntry(n + ".mp3"));
                out.write(("question " + n).getBytes("UTF-8"));
            }
            // The padding sits in a __MACOSX entry, which the successful test requires to be gone
            // after unzipping.
            out.putNextEntry(new ZipEntry("__MACOSX/._1.mp3"));
            byte[] block = new byte[1 << 16];
            // Writes whole 64 KiB blocks, then the remainder; 100 000 bytes go out as 65 536 and
            // then 34 464.
            for (int left = padding; left > 0; left -= block.length)
                out.write(block, 0, Math.min(left, block.length));
        }
        return zip;
    }

    void serve(String path, final File file) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A fixed Content-Length equal to the file size tells the client the full size
                // before the body.
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream body = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), body);
                }
            }
        });
    }

    void installFrom(Activity quiz) throws Exception {
        Button audio = quiz.findViewById(R.id.quiz_audio);
        assertEquals("Install spoken questions", audio.getText().toString());
        audio.performClick();
        // Blocks the test thread for up to a minute until the background download and unzip end.
        SpeechDataInstaller.currentTask.get(60, TimeUnit.SECONDS);
        // Then runs the messages queued on the main looper, so the state checked below is in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        // Both the install and the rejected archive pass through here, so the wake lock must be
        // released either way.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void installUnzipsMarksInstalledAndReopensTheQuizThatPlaysIt() throws Exception {
        serve(MALE, archive(38_000_000));
        Options quiz = QuizTest.start(Options.class);
        installFrom(quiz);

        // A complete install sets the male-audio flag, keeps 400.mp3 in twi_first400, and removes
        // both the downloaded zip and the __MACOSX folder.
        assertTrue(prefs.getBoolean("achMaleAudio", false));
        File dir = new File(app.getFilesDir(), "twi_first400");
        assertTrue(new File(dir, "400.mp3").isFile());
        assertFalse(new File(dir, "twi_first400.zip").exists());
        assertFalse(new File(dir, "__MACOSX").exists());
        // The quiz finishes and starts itself again, so the new instance sees the installed audio.
        assertTrue(quiz.isFinishing());
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Options.class.getName(), next.getComponent().getClassName());

        // The reopened quiz speaks each question from the unzipped files and marks the option
        // being read at its cue time.
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each new MediaPlayer's shadow; the last one belongs to the question now on
        // screen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every source reports a 60-second length and no preparation delay, so playback starts at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Options reopened = Robolectric.buildActivity(Options.class, next).setup().get();
        assertEquals("Listen", ((Button) reopened.findViewById(R.id.quiz_audio)).getText().toString());
        int index = QuizTest.shownIndex(reopened, BibleQuizQuestions.questions, 6);
        // Questions with no cue row are skipped with Next until one with cues is shown.
        while (ScoreTable.getScores(index * 6) == null) {
            reopened.findViewById(R.id.quiz_next).performClick();
            index = QuizTest.shownIndex(reopened, BibleQuizQuestions.questions, 6);
        }
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // Files are named by 1-based question number, so row 0 plays 1.mp3.
        assertEquals(DataSource.toDataSource(new File(dir, (index + 1) + ".mp3").getPath()),
                player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The right answer is the first option the voice reads.
        float[] cues = ScoreTable.getScores(index * 6);
        Button right = QuizTest.button(reopened, true, QuizTest.rightAnswer(reopened));
        int plain = right.getCurrentTextColor();
        // Advancing the looper to the first cue time puts the right option in the accent colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) cues[0]));
        assertEquals(app.getResources().getColor(R.color.colorAccent), right.getCurrentTextColor());
        // At the second cue the next option is being read, so the right one returns to its plain
        // colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (cues[1] - cues[0])));
        assertEquals(plain, right.getCurrentTextColor());
    }

    @Test
    public void incompleteArchiveIsNotMarkedInstalled() throws Exception {
        // Without padding the archive counts as incomplete: no flag and no 1.mp3 are left, yet the
        // grace quiz still restarts and again offers the install.
        serve(GRACE, archive(0));
        OptionsGrace quiz = QuizTest.start(OptionsGrace.class);
        installFrom(quiz);

        assertFalse(prefs.getBoolean("achFemAudio", false));
        assertFalse(new File(app.getFilesDir(), "twi_first400Grace/1.mp3").exists());
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(OptionsGrace.class.getName(), next.getComponent().getClassName());
        Activity reopened = Robolectric.buildActivity(OptionsGrace.class, next).setup().get();
        assertEquals("Install spoken questions",
                ((Button) reopened.findViewById(R.id.quiz_audio)).getText().toString());
    }

    @Test
    public void closingTheQuizCancelsTheInstallAndReleasesTheWakeLock() throws Exception {
        // requested signals that the download has begun; release keeps the response open until the
        // activity has been destroyed.
        final CountDownLatch requested = new CountDownLatch(1), release = new CountDownLatch(1);
        server.createContext(MALE, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Announces 1 MiB but sends only 100 bytes and then waits, leaving the client
                // mid-body.
                exchange.sendResponseHeaders(200, 1 << 20);
                exchange.getResponseBody().write(new byte[100]);
                exchange.getResponseBody().flush();
                requested.countDown();
                try {
                    release.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                exchange.close();
            }
        });
        ActivityController<Options> controller = Robolectric.buildActivity(Options.class,
                new Intent(app, Options.class)).setup();
        controller.get().findViewById(R.id.quiz_audio).performClick();
        assertTrue(requested.await(30, TimeUnit.SECONDS));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Tearing down the quiz must dismiss the progress dialog at once.
        controller.pause().stop().destroy();
        assertFalse(SpeechDataInstaller.progressDialog.isShowing());
        release.countDown();
        // Polls for up to 30 seconds, draining the main looper each time, until the wake lock is
        // released once the held response is let go.
        long end = System.currentTimeMillis() + 30000;
        while (ShadowPowerManager.getLatestWakeLock().isHeld() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A cancelled install sets no flag and starts no activity.
        assertFalse(prefs.getBoolean("achMaleAudio", false));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
