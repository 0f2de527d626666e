/*
 * Opens Help and Feedback with the intents the About screen starts when its rows are clicked, then
 * drives them through Robolectric. Each Help section toggles its body, and the toolbar menu starts
 * Feedback. Feedback refuses an empty message and hands a typed one to a mail app.
 * EncryptedPreferences must keep a value across instances without storing the key or value as
 * plain text, and must remove the entry when given null.
 */
package com.melvetia.twibibleofflineaudio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.melvetia.twibibleofflineaudio.AboutApp;
import com.melvetia.twibibleofflineaudio.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Help with its sections and Feedback, as About opens them; the encrypted preferences store. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds About, clicks the row with the given id and returns the intent that click started, so
     * each screen below receives what About actually passes it.
     */
    private Intent fromAbout(int row) {
        AboutApp about = Robolectric.buildActivity(AboutApp.class).setup().get();
        about.findViewById(row).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void helpSectionsOpenAndCloseAndFeedbackOpens() {
        Help help = Robolectric.buildActivity(Help.class, fromAbout(R.id.help)).setup().visible().get();
        // Each pair is a header id and the body id it shows and hides; every body starts GONE and
        // two clicks bring it back to GONE.
        int[][] sections = {{R.id.speech_data, R.id.speech_data_info}, {R.id.context_menu_actions, R.id.context_menu_holder},
                {R.id.create_note, R.id.create_note_holder}, {R.id.vod, R.id.vod_holder}};
        for (int[] section : sections) {
            View body = help.findViewById(section[1]);
            assertEquals(View.GONE, body.getVisibility());
            help.findViewById(section[0]).performClick();
            assertEquals(View.VISIBLE, body.getVisibility());
            help.findViewById(section[0]).performClick();
            assertEquals(View.GONE, body.getVisibility());
        }

        // Runs queued main-thread work so the toolbar's menu is in place before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v7.widget.Toolbar bar = help.findViewById(android.support.v7.appcompat.R.id.action_bar);
        // Invokes the menu item whose id is 1, which must start Feedback.
        bar.getMenu().performIdentifierAction(1, 0);
        assertEquals(Feedback.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackSendsTheMessageByEmail() {
        Feedback feedback = Robolectric.buildActivity(Feedback.class, fromAbout(R.id.contact)).setup().visible().get();
        feedback.findViewById(R.id.feedback_send).performClick();
        // With the message box empty, nothing is started and a toast asks for text.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertEquals("Please type your message", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_message)).setText("The audio stops in Rut 2");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The started intent wraps the mail intent under EXTRA_INTENT, as a chooser does, so the
        // SENDTO action and mailto scheme are read from the inner intent.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Only the start of the body is checked, so text appended after the typed message doesn't
        // matter.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The audio stops in Rut 2"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void encryptedPreferencesRoundTripAndAbsentKey() {
        EncryptedPreferences store = new EncryptedPreferences(app, "testStore", "a test password", true);
        // A key never stored reads back as "0", not null.
        assertEquals("0", store.get("colour"));

        store.put("colour", "green");
        assertEquals("green", store.get("colour"));
        // A second instance with the same file name and password reads the value, so it lives in
        // the SharedPreferences file rather than in the object.
        assertEquals("green", new EncryptedPreferences(app, "testStore", "a test password", true).get("colour"));
        // Neither the key nor the value is stored as plain text.
        Map<String, ?> stored = app.getSharedPreferences("testStore", Context.MODE_PRIVATE).getAll();
        assertEquals(1, stored.size());
        assertFalse(stored.containsKey("colour"));
        assertFalse(stored.containsValue("green"));

        // Putting null removes the entry: the file is left empty and the default "0" comes back.
        store.put("colour", null);
        assertEquals("0", store.get("colour"));
        assertTrue(app.getSharedPreferences("testStore", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
