package com.melvetia.twibibleofflineaudio.utils;

/**
 * The 66 books in order, under the English names the book lists and BibleVerseCounts use, with
 * their chapter counts, and the chapter keys the audio URL tables take ("Matthew1", "1Thess3",
 * "SongofSolomon2": the name without spaces, Thessalonians shortened to Thess, the chapter
 * unpadded). Books 0 to 38 are the Old Testament, 39 to 65 the New.
 */
public class BibleBooks {

    public static final String[] names = {
            "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
            "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
            "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon",
            "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
            "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah",
            "Malachi",
            "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians", "2 Corinthians",
            "Galatians", "Ephesians", "Philippians", "Colossians", "1 Thessalonians",
            "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon", "Hebrews", "James",
            "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation"};

    /** Chapters per book, in the order of names (as the book lists show them). */
    static final int[] chapters = {
            50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8,
            66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4,
            28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1,
            22};

    /** Index of the first New Testament book (Matthew). */
    static final int FIRST_NT_BOOK = 39;

    /** The key form of a book name: "1 Thessalonians" gives "1Thess". */
    static String keyName(int book) {
        return names[book].replaceAll("\\s+", "").replace("Thessalonians", "Thess");
    }

    /** The book a chapter key names, or -1: "1John3" gives 61 (1 John), "John3" gives 42. */
    static int bookOf(String key) {
        for (int book = 0; book < names.length; book++) {
            String name = keyName(book);
            if (key.startsWith(name) && key.length() > name.length()
                    && key.substring(name.length()).matches("\\d+"))
                return book;
        }
        return -1;
    }

    /** The chapter a key names, for a key whose book bookOf found: "1John3" gives 3. */
    static int chapterOf(String key, int book) {
        return Integer.parseInt(key.substring(keyName(book).length()));
    }
}
