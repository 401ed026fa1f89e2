package com.talsatra.android.ui;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class FiltersActivity extends BaseTalsatraActivity {
}
