package io.realm;

/**
 * Stand-in for Realm's model base class: a model's declared fields are its columns.
 */
public abstract class RealmObject {
}
