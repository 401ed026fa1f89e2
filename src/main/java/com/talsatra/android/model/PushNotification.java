/*
 * Holds the fields of a push notification's JSON body, which fromJson reads through the app's
 * shared Jackson mapper. Fields the class does not name are dropped because of the ignore-unknown
 * annotation, and absent ones stay null.
 */
package com.talsatra.android.model;

import com.talsatra.android.Json;
import com.talsatra.android.Utils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.IOException;

/**
 * The decrypted payload of a push: who it is for, what it says and the link it opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotification {
  private String user;
  private String serverHost;
  private String link;
  private String title;
  private String body;
  private String avatar;

  /**
   * Throws IOException when the text cannot be read as this shape, leaving the caller to decide
   * what to do with a bad payload.
   */
  public static PushNotification fromJson(String json) throws IOException {
    return Json.m().readValue(json, PushNotification.class);
  }

  /**
   * Judged by Utils.isStringBlank, so callers can skip loading an avatar when the text is blank.
   */
  public boolean hasAvatar() {
    return !Utils.isStringBlank(avatar);
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getServerHost() {
    return serverHost;
  }

  public void setServerHost(String serverHost) {
    this.serverHost = serverHost;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
}
