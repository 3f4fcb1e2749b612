package com.dalnenex.blelibrary.bluetooth.model;

/**
 * Storage state reported by getResponseStorageInformation.
 */
public enum StorageType {
    /// storage has data
    IN,
    /// storage has out data
    OUT
}
