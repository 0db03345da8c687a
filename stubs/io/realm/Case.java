package io.realm;

/**
 * Stand-in for Realm's string matching mode.
 */
public enum Case {
    SENSITIVE, INSENSITIVE
}
