/*
 * Exercises SearchActivity as it is opened from the main screen's drawer and from the reader's
 * drawer. The helpers check the search screen's page through the HTML last loaded into its English
 * WebView. A select helper starts the WebView's action mode with a callback whose Copy writes the
 * given text to the clipboard; this exposes the screen's own handling of copy and bookmark. The
 * FindingWebView shadow captures the term passed to find-in-page. The bookmark and share tests
 * also check the bookmark store, the toasts and the chooser intent.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ListView;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The search screen as the drawers open it: search, copy, bookmark, share, its own drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchActivityTest.FindingWebView.class)
public class SearchActivityTest {

    /** Robolectric's WebView has no find-in-page: this records the term the screen asks to highlight. */
    @Implements(WebView.class)
    public static class FindingWebView extends ShadowWebView {
        /**
         * Null until the screen asks the WebView to find a term; after that, it holds the last
         * term passed.
         */
        String highlighted;

        @Implementation
        protected void findAllAsync(String find) {
            highlighted = find;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    /** Taps "Search" in the main screen's drawer and opens the screen it starts. */
    private SearchActivity openFromMainDrawer() {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Drawer position 2 on the main screen is the entry that starts SearchActivity.
        shadowOf((ListView) main.findViewById(R.id.drawer_main)).performItemClick(2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, started).setup().visible().get();
    }

    private static String page(SearchActivity search) {
        // Reads the HTML given to the last loadDataWithBaseURL call, which is how the screen shows
        // a chapter.
        return shadowOf((WebView) search.findViewById(R.id.webview_english)).getLastLoadDataWithBaseURL().data;
    }

    /** Stands in for the WebView's own selection mode, whose Copy puts the selection on the clipboard. */
    private ActionMode select(SearchActivity search, final String selection) {
        WebView web = search.findViewById(R.id.webview_english);
        // The long-click listener runs first, as a real long press would, before the selection
        // mode begins.
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        return web.startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(0, android.R.id.copy, 0, "Copy");
                return true;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed on prepare.
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("text", selection));
                return true;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    private static void tapBookmark(SearchActivity search, ActionMode mode) throws Exception {
        Menu menu = mode.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("Bookmark".contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        // bookmarkTask finishes off the test thread. The loop polls every 10 ms and idles the main
        // looper, so the task's result and its toast are handled before the test checks them.
        while (search.bookmarkTask.getStatus() != AsyncTask.Status.FINISHED) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchFieldHighlightsTermInTheChapterTheDrawerOpens() {
        SearchActivity search = openFromMainDrawer();
        assertTrue(page(search).contains("Sample English text of Genesis 1:3."));
        assertFalse(page(search).contains("Genesis 2"));

        // Idling lets the toolbar build its menu before item 4, the search item, is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = search.findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().findItem(4);
        item.expandActionView();
        SearchView field = (SearchView) item.getActionView();
        FindingWebView web = Shadow.extract(search.findViewById(R.id.webview_english));

        // Submitting with true sends the query as a search, and the screen passes the term on to
        // findAllAsync.
        field.setQuery("English text of Genesis 1:2", true);
        assertEquals("English text of Genesis 1:2", web.highlighted);
        assertTrue(page(search).contains(web.highlighted));

        field.setQuery("Yohane", true);
        assertEquals("Yohane", web.highlighted);
        // A term that is not on the page is still handed to find-in-page unchanged.
        assertFalse(page(search).contains(web.highlighted));
    }

    /** The reader at Ruth 2, in reading mode 2 (Twi only) or 3 (English only), opens search from its drawer. */
    private ActivityController<SearchActivity> openFromReaderDrawer(int readingMode) {
        // The reading mode is set before the reader starts, so the search screen opened from the
        // reader inherits that language.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("prefReadingMode", readingMode).commit();
        Intent chapter = new Intent(app, ContentActivity.class).putExtra("book", "Ruth")
                .putExtra("chapter", "2").putExtra("numOfChapters", 4);
        ContentActivity reader = Robolectric.buildActivity(ContentActivity.class, chapter).setup().get();
        // In the reader's drawer, position 3 opens search.
        shadowOf((ListView) reader.findViewById(R.id.drawer_main)).performItemClick(3);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(reader).getNextStartedActivity())
                .setup().visible();
    }

    @Test
    public void readerDrawerOpensSearchOnItsChapterInItsLanguage() {
        // Mode 3 shows the English text of Ruth 2 and mode 2 the Twi text, each with the verse
        // number in bold.
        assertTrue(page(openFromReaderDrawer(3).get()).contains("<strong>1</strong> Sample English text of Ruth 2:1."));
        assertTrue(page(openFromReaderDrawer(2).get()).contains("<strong>1</strong> Twi nsxm nhwxsox a xwq Rut 2:1."));
    }

    @Test
    public void copyOnTheTwiPageFixesTheTwiLetters() {
        ActivityController<SearchActivity> screen = openFromReaderDrawer(2);
        SearchActivity search = screen.get();

        // The Copy item in the action mode's menu triggers the callback, which places the raw
        // selection on the clipboard.
        select(search, "Twi nsxm nhwxsox a xwq Rut 2:1.").getMenu().performIdentifierAction(android.R.id.copy, 0);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // While the screen is alive, what lands on the clipboard is the converted Twi spelling,
        // under the label "newTwiClipName", not the raw text that was copied.
        assertEquals("Twi nsɛm nhwɛsoɛ a ɛwɔ Rut 2:1.", clip.getItemAt(0).getText().toString());
        assertEquals("newTwiClipName", clip.getDescription().getLabel());

        // Once the screen is gone, copies made elsewhere keep their letters.
        screen.pause().stop().destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "Exodus"));
        assertEquals("Exodus", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bookmarkOnSelectionTogglesTheStoredBookmark() throws Exception {
        SearchActivity search = openFromMainDrawer();
        String verse = "Sample English text of Genesis 1:2.";

        // The first Bookmark tap on a selection that has no bookmark stores one and toasts
        // "Bookmark Added".
        tapBookmark(search, select(search, verse));
        assertEquals("Bookmark Added", ShadowToast.getTextOfLatestToast());
        BookmarkStore store = new BookmarkStore(app);
        store.open();
        Cursor row = store.getBookmarksByContent(verse);
        assertTrue(row.moveToFirst());
        // The stored row carries "1" in column 4 and "Genesis" in column 8, taken from the page
        // the selection came from.
        assertEquals("1", row.getString(4));
        assertEquals("Genesis", row.getString(8));
        row.close();

        // A second tap on the same text finds the stored bookmark and removes it, so the store
        // holds no row for that text.
        tapBookmark(search, select(search, verse));
        assertEquals("Bookmark Deleted", ShadowToast.getTextOfLatestToast());
        store.open();
        row = store.getBookmarksByContent(verse);
        assertEquals(0, row.getCount());
        row.close();
        store.close();
    }

    @Test
    public void shareSendsTheCopiedText() {
        // Registers one activity that handles plain-text ACTION_SEND, so the share action finds a
        // target on the device.
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "org.example.messages";
        messenger.activityInfo.name = "org.example.messages.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
        SearchActivity search = openFromMainDrawer();

        // Options item 1 runs first. Then the text goes on the older text clipboard, and item 3
        // shares what that clipboard holds.
        search.onOptionsItemSelected(new RoboMenuItem(1));
        ((android.text.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setText("Sample English text of Genesis 1:1.");
        search.onOptionsItemSelected(new RoboMenuItem(3));

        Intent chooser = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Sample English text of Genesis 1:1.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void itsDrawerOpensTheOtherScreens() {
        SearchActivity search = openFromMainDrawer();
        ListView drawer = search.findViewById(R.id.drawer_main);
        // Drawer positions 1 to 6 start these screens in this order.
        Class<?>[] targets = {RecordingsActivity.class, NotesListActivity.class, BookmarksListActivity.class,
                Donate.class, PreferencesMenu.class, AboutApp.class};
        for (int i = 0; i < targets.length; i++) {
            shadowOf(drawer).performItemClick(i + 1);
            assertEquals(targets[i].getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }

        // Position 7 opens a dialog, and its positive button opens the app's store page through a
        // view intent.
        shadowOf(drawer).performItemClick(7);
        AlertDialog goPro = ShadowAlertDialog.getLatestAlertDialog();
        goPro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio",
                shadowOf(search).getNextStartedActivity().getDataString());

        // Position 0 finishes the search screen instead of starting another.
        shadowOf(drawer).performItemClick(0);
        assertTrue(search.isFinishing());
    }
}
