package com.melvetia.twibibleofflineaudio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules the audio jobs rest on: chapter addresses and file names, downloads, durations. */
public class AudioRulesTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    /** The name the reader saves a chapter under, from the address a version gives it. */
    private static String name(String url, boolean comForm) {
        return AudioDownloader.localName(url, comForm);
    }

    @Test
    public void chapterAddressesNameTheFilesTheReaderLooksFor() {
        // KJV and KJV drama: "/B" names in the New Testament, "/A" names in the Old.
        assertEquals("A01___01_Genesis_____KJV.mp3", name(PageScraper.getAudioUrl("Genesis1", false), false));
        assertEquals("A19__119_Psalms______KJV.mp3", name(PageScraper.getAudioUrl("Psalms119", false), false));
        assertEquals("B04___03_John________KJV.mp3", name(PageScraper.getAudioUrl("John3", false), false));
        assertEquals("B23___03_1John_______KJV.mp3", name(PageScraper.getAudioUrl("1John3", false), false));
        assertEquals("B13___03_1Thess______KJVDrama.mp3", name(KjvDramaAudioDownloader.getAudioUrl("1Thess3"), false));
        // NIV drama: the ".com/s" part without slashes.
        assertEquals("comsnivdramasongofsolomon_02.mp3", name(NivDramaAudioDownloader.getAudioUrl("SongofSolomon2"), true));
        // Twi: the sample chapters keep the addresses BackgroundService fetches them from and so
        // the names it saves them under; other chapters follow the same two forms.
        assertEquals("comslgxc2vilt6xltmagenesis_01.mp3", name(PageScraper.getAudioUrl("Genesis1", true), true));
        assertEquals("B01___02_Matthew_____AK1UBSN1DA.mp3", name(PageScraper.getAudioUrl("Matthew2", true), false));
        assertEquals("B01___04_Matthew_____AK1UBSN1DA.mp3", name(PageScraper.getAudioUrl("Matthew4", true), false));
        assertEquals("comstwiexodus_04.mp3", name(PageScraper.getAudioUrl("Exodus4", true), true));
        // Keys naming no chapter give no address.
        for (String key : new String[] {"Genesis51", "John0", "Hezekiah1", "Genesis"})
            assertEquals(key, "", PageScraper.getAudioUrl(key, false));
        // The Twi (Asante voice) table: 1 Thessalonians 3 has no recording, so it no longer gets
        // chapter 2's.
        assertEquals("", AudioUrlLookup.getAudioUrl("1Thess3"));
        assertEquals("B13___02_1Thess______AK2ASAN2DA.mp3", name(AudioUrlLookup.getAudioUrl("1Thess2"), false));
        assertEquals("B13___04_1Thess______AK2ASAN2DA.mp3", name(AudioUrlLookup.getAudioUrl("1Thess4"), false));
        assertEquals(1189, AudioDownloader.totalChapters());
    }

    @Test
    public void durationsAndSeekBarPositions() {
        ProgressMapper mapper = new ProgressMapper();
        assertEquals("0:00", mapper.formatDuration(0));
        assertEquals("0:59", mapper.formatDuration(59999));
        assertEquals("1:05", mapper.formatDuration(65000));
        assertEquals("1:02:05", mapper.formatDuration(3725000));
        assertEquals(25, mapper.getProgressPercentage(30000, 120000));
        assertEquals(100, mapper.getProgressPercentage(120000, 120000));
        assertEquals(50, mapper.getProgressPercentage(3600000L * 12, 3600000L * 24));
        assertEquals(0, mapper.getProgressPercentage(5000, 0));
        assertEquals(30000, mapper.progressToPosition(25, 120000));
        assertEquals(0, mapper.progressToPosition(0, 120000));
        // Two-hour recordings and beyond: no overflow of the int position.
        assertEquals(2000000000, mapper.progressToPosition(100, 2000000000));
    }

    @Test
    public void aChapterIsInstalledOnlyWhenWholeAndFetchedOnce() throws Exception {
        File dir = temp.newFolder("kjv");
        String url = PageScraper.getAudioUrl("John3", false);
        String cut = PageScraper.getAudioUrl("John4", false);
        String gone = PageScraper.getAudioUrl("John5", false);
        try (AudioServer server = new AudioServer()) {
            server.cut = "B04___04";
            server.missing = "B04___05";
            assertTrue(AudioDownloader.saveChapter(dir.getPath(), url, false));
            // Fetched from the download host, at the address's own path.
            assertEquals("/s/kjv/B04___03_John________KJV.mp3", server.requests.get(0));
            assertArrayEquals(AudioServer.body(server.requests.get(0)),
                    Files.readAllBytes(new File(dir, "B04___03_John________KJV.mp3").toPath()));
            // A chapter already there is not fetched again.
            assertTrue(AudioDownloader.saveChapter(dir.getPath(), url, false));
            assertEquals(1, server.requests.size());
            // A copy cut short and a missing file are neither installed nor left behind.
            assertFalse(AudioDownloader.saveChapter(dir.getPath(), cut, false));
            assertFalse(AudioDownloader.saveChapter(dir.getPath(), gone, false));
            assertFalse(AudioDownloader.saveChapter(dir.getPath(), "", false));
            assertEquals(3, server.requests.size());
        }
        assertArrayEquals(new String[] {"B04___03_John________KJV.mp3"}, dir.list());
        assertArrayEquals(new String[] {"kjv"}, temp.getRoot().list());
    }
}
