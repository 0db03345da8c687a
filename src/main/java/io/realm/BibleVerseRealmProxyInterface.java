/*
 * Declares a getter (realmGet$) and a setter (realmSet$) for each of the twelve stored fields of a
 * verse record, using the field names as stored, such as book_id and testament_new_old.
 */
package io.realm;

public interface BibleVerseRealmProxyInterface {
    public java.lang.String realmGet$id();
    public void realmSet$id(java.lang.String value);
    public int realmGet$book_id();
    public void realmSet$book_id(int value);
    /**
     * book is the name GetStringFromList groups its counts by, and book_id is the key it sorts on.
     */
    public java.lang.String realmGet$book();
    public void realmSet$book(java.lang.String value);
    public java.lang.String realmGet$testament_new_old();
    public void realmSet$testament_new_old(java.lang.String value);
    public int realmGet$chapter();
    public void realmSet$chapter(int value);
    public int realmGet$verse();
    public void realmSet$verse(int value);
    public int realmGet$testament();
    public void realmSet$testament(int value);
    public int realmGet$total_no_chaps();
    public void realmSet$total_no_chaps(int value);
    /**
     * The boxed Boolean can hold null, unlike the int fields.
     */
    public java.lang.Boolean realmGet$is_highlighed();
    public void realmSet$is_highlighed(java.lang.Boolean value);
    /**
     * The highlight date is stored as a String, so any ordering on it is textual.
     */
    public java.lang.String realmGet$date_highligted();
    public void realmSet$date_highligted(java.lang.String value);
    public java.lang.String realmGet$content();
    public void realmSet$content(java.lang.String value);
    public java.lang.String realmGet$notes();
    public void realmSet$notes(java.lang.String value);
}
