/*
 * Saves and reads a single bookmarked verse id in the private "MyFavouritesFile" shared
 * preferences, so each new bookmark replaces the previous one.
 */
package com.valneren.donbosco.biblekhasi.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class Utility {
    public static final String MY_PREFS_NAME = "MyFavouritesFile";


    public static boolean setVerseBookmark(Context context, String verse_id){
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, android.content.Context.MODE_PRIVATE).edit();

        editor.putString("bookmark_verse_id", verse_id);

        // apply() writes asynchronously, so the returned true does not confirm that the value
        // reached disk.
        editor.apply();
        return  true;
    }
    public  static String getBookmarkPreferences(Context context){
        SharedPreferences prefs =  context.getSharedPreferences(MY_PREFS_NAME,android.content.Context.MODE_PRIVATE);

        // Returns an empty string when no bookmark has been saved.
        return prefs.getString("bookmark_verse_id", "");
    }
}
