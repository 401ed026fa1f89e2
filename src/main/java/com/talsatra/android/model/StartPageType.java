package com.talsatra.android.model;

/**
 * The kind of start page the user's bootstrap names.
 */
public enum StartPageType {
    NONE, INVALID, SITES, TEMPO
}
