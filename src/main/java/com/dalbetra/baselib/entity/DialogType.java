package com.dalbetra.baselib.entity;

/**
 * This is the only value, so every MyDialog built from it has one button.
 */
public enum DialogType {
    /** A message with one button. */
    ONLY_BTN_DIALOG
}
