package com.android.sears.corenative.modals.ivpu;

/**
 * One store of the locate-me response (request code 39), a top-level JSON array that LocateMeParser
 * wraps in a StoreList. No caller reads its fields.
 */
public class Store {
}
