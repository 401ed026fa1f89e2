package com.talsatra.android.ui;

public abstract class AbstractSailActivity<A extends AbstractSailActivity> extends AbstractLinkHandlingActivity {
}
