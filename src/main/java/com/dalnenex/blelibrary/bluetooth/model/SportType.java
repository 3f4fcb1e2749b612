package com.dalnenex.blelibrary.bluetooth.model;

/**
 * Activity kind reported by getResponseDetailInformation.
 */
public enum SportType {
    /// run
    RUN,
    /// walk
    WALK,
    /// unknown
    UNKNOWN
}
