/*
 * Stores one verse as a Realm record: its book, chapter and verse numbers, its text, highlight
 * state, date of highlighting and notes. Realm saves the private fields.
 * VerseScreenAdapter.highlightText finds a record by the field name "id" and writes is_highlighed
 * and date_highligted, so renaming a field changes what such string queries match.
 */
package com.valneren.donbosco.biblekhasi.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class BibleVerse extends RealmObject {
    /**
     * Primary key, unique for each record; highlightText matches it against DataObject.getId for
     * the same verse.
     */
    @PrimaryKey
    private String id;

    private int testament;

    private int book_id;
    @Index
    @Required
    private String book;

    private int chapter;

    private int verse;
    @Required
    private String content;

    private int total_no_chaps;
    /**
     * Set by highlightText on every toggle, unhighlighting included, in yyyy-MM-dd form.
     */
    @Index
    @Required
    private String date_highligted;
    /**
     * A boxed Boolean, so it can hold null, but new records start at false.
     */
    private Boolean is_highlighed=false;
    private String notes;

    private String testament_new_old;

    public void setNotes(String notes)
    {
        this.notes=notes;
    }
    public String getNotes()
    {
        return notes;
    }
    public void setDate_highlighted(String n)
    {
        this.date_highligted=n;
    }
    public String getDate_highligted()
    {
        return this.date_highligted;
    }
    public void setIs_highlighed(Boolean is_highlighed)
    {
        this.is_highlighed=is_highlighed;
    }
    public Boolean getIs_highlighed()
    {
        return this.is_highlighed;
    }
    public void setTestament_new_old(String test)
    {
        testament_new_old=test;
    }
    public String getTestament_new_old()
    {
        return testament_new_old;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setTestament(int testament) {
        this.testament = testament;
    }

    public int getTestament() {
        return this.testament;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getBook() {
        return this.book;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getChapter() {
        return this.chapter;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    public int getVerse() {
        return this.verse;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getBook_id() {
        return this.book_id;
    }

    public void setTotal_no_chaps(int total) {
        this.total_no_chaps = total;
    }

    public int getTotal_no_chaps() {
        return this.total_no_chaps;
    }

}
