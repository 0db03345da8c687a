/*
 * Declares an Activity with no members of its own, so it behaves exactly as Android's base
 * Activity.
 */
package com.valneren.donbosco.biblekhasi.activity;

import android.app.Activity;

public class LamphrangActivity extends Activity {
}
