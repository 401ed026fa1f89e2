package com.talsatra.android.ui;

public class SitesActivityViewController {
    public abstract static class SitesActivity extends AbstractHomeActivity {
    }
}
