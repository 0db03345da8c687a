/*
 * Holds one row of the verse list. Its type decides how VerseScreenAdapter binds it, and the other
 * fields carry the chapter name, lynnong and verse numbers, text and stored id. is_selectable is
 * the row's selection flag, which the adapter's actions read and clear. is_highlighted mirrors the
 * stored verse's highlight state after highlightText toggles it. Nothing in this class is saved to
 * storage itself.
 */
package com.valneren.donbosco.biblekhasi.model;

public class DataObject {
    /**
     * Row types compared in onBindViewHolder. VERSE is 0, so a row whose type is never set reads
     * as a verse.
     */
    public static final int HEADER=2;
    public static final int VERSE=0;
    public static final int FIRST_HEADER=1;
    public static final int DATE_HIGHLIGHTED=3;
    private int type;
    private String chap_name;
    private int verse_no;
    private int lynnong_no;
    private String content;
    /**
     * True while the reader has the row selected; each adapter action clears it afterwards.
     */
    private boolean is_selectable;
    private String id;
    private int book_id;
    private String testament_new_old;
    private String date_highlighted;
    /**
     * Read through getIs_higlighed; false by default.
     */
    private boolean is_highlighted;

    public void setBook_id(int book_id) {
        this.book_id=book_id;
    }
    public int getBook_id()
    {
        return book_id;
    }
    public void setTestament_new_old(String testament_new_old)
    {
        this.testament_new_old=testament_new_old;
    }
    public String getTestament_new_old()
    {
        return testament_new_old;
    }
    public void setDateHighlighted(String date_highlighted)
    {
        this.date_highlighted=date_highlighted;
    }
    public String getDateHighlighted()
    {
        return date_highlighted;
    }
    public void setContent(String content)
    {
        this.content=content;
    }
    public String getContent()
    {
        return content;
    }
    public void setType(int type)
    {
        this.type=type;
    }
    public int getType()
    {
        return this.type;
    }
    public void setVerseNo(int verse_no)
    {
        this.verse_no=verse_no;
    }
    public int getVerseNo()
    {
        return this.verse_no;
    }
    public void setId(String id)
    {
        this.id=id;
    }
    public String getId()
    {
        return this.id;
    }
    public void setLynnong_no(int lynnong_no)
    {
        this.lynnong_no=lynnong_no;
    }
    public int getLynnong_no()
    {
        return this.lynnong_no;
    }
    public void setIs_selectable(boolean value)
    {
        this.is_selectable=value;
    }
    public boolean getIs_selectable()
    {
        return is_selectable;
    }
    public void setChap_name(String name)
    {
        this.chap_name=name;
    }
    public String getChap_name()
    {
        return this.chap_name;
    }
    public void setIs_highlighted(boolean value)
    {
        this.is_highlighted=value;
    }
    public boolean getIs_higlighed()
    {
        return is_highlighted;
    }
}
