package com.ralviza.support;

/**
 * A bean whose fields can be copied from another bean of the same class.
 */
public interface Updatable {
    /** Copies every field, nulls included. */
    void update(Updatable _obj);
    /** Copies only the fields that are not null in _obj. */
    void updateExisting(Updatable _obj);
    /** Copies only the fields set on _obj since it was built or parsed. */
    void updateModified(Updatable _obj);
}
