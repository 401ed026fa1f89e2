package com.talsatra.android.ui.presenters;

/**
 * A screen sending the message the user writes.
 */
public interface SendMessagePresenter {
    void updateMessageText(String text);
}
