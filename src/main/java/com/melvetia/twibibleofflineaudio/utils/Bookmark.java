package com.melvetia.twibibleofflineaudio.utils;

/**
 * One row of the bookmarks or notes table in a bulk-select list, with its selection flag.
 * The 8-value form holds bookmarks columns 1-8 (content, timestamp, book, chapter, unread, booktwi,
 * bookeng, speechbook) and is read through getVerseText(), getTimestamp(), getBookTitle(),
 * getReference(), getUnread(), getBookTwi(), getBookEng() and getSpeechBook().
 * The 5-value form holds notes columns 1-5 (content, timestamp, book, chapter, unread) and is read
 * through getContent(), getVerseText(), getBook(), getVerse(), getUnread(). getVerseText() is the
 * 1st value of a bookmark but the 2nd (timestamp) of a note.
 */
public class Bookmark {
	private String content;
	private String timestamp;
	private String book;
	private String chapter;
	private String unread;
	private String bookTwi;
	private String bookEng;
	private String speechBook;
	private String verseText;
	private boolean selected;

	public Bookmark(String content, String timestamp, String book, String chapter, String unread,
			String bookTwi, String bookEng, String speechBook) {
		this.content = content;
		this.timestamp = timestamp;
		this.book = book;
		this.chapter = chapter;
		this.unread = unread;
		this.bookTwi = bookTwi;
		this.bookEng = bookEng;
		this.speechBook = speechBook;
		this.verseText = content;
	}

	public Bookmark(String content, String timestamp, String book, String chapter, String unread) {
		this.content = content;
		this.timestamp = timestamp;
		this.book = book;
		this.chapter = chapter;
		this.unread = unread;
		this.verseText = timestamp;
	}

	public String getVerseText() {
		return verseText;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getBookTitle() {
		return book;
	}

	public String getReference() {
		return chapter;
	}

	public String getUnread() {
		return unread;
	}

	public String getBookTwi() {
		return bookTwi;
	}

	public String getBookEng() {
		return bookEng;
	}

	public String getSpeechBook() {
		return speechBook;
	}

	public String getContent() {
		return content;
	}

	public String getBook() {
		return book;
	}

	public String getVerse() {
		return chapter;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
