package com.talsatra.android.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.talsatra.android.service.http.TalsatraRequestFactory;
import com.talsatra.uri.ThumbnailUriTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

import javax.inject.Inject;
import javax.inject.Provider;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseExtractor;

/**
 * Downloads files and avatars through the app's request factory, so they carry the account's
 * session and are served from the cache while offline.
 */
public class FileService {
  private static final int BUFFER_SIZE = 8192;
  private final Provider<TalsatraRequestFactory> requestFactory;
  private final SessionManager session;
  private final TemplateFactory templates;

  /** Told the file's type and name, then the percentage downloaded as it grows. */
  public interface DownloadState {
    void onProgressUpdate(int percentage);

    void onMetadataReceived(String contentType, String contentDisposition);
  }

  @Inject
  public FileService(Provider<TalsatraRequestFactory> requestFactory, SessionManager session, TemplateFactory templates) {
    this.requestFactory = requestFactory;
    this.session = session;
    this.templates = templates;
  }

  public ThumbnailUriTemplate getThumbnailUrlTemplate() {
    return session.getThumbnailUrlTemplate();
  }

  /**
   * Through a template from the factory, as the app's other requests, so a failure arrives as its handlers read it: an
   * error answer as Spring's HTTP exception, the device offline as the cause of a resource-access exception.
   */
  private <T> T execute(Uri uri, HttpMethod method, ResponseExtractor<T> extractor) {
    return templates.createTemplate(requestFactory.get()).execute(URI.create(uri.toString()), method, null, extractor);
  }

  /** Null when the image cannot be decoded. */
  public Bitmap downloadAvatar(Uri uri) {
    return execute(uri, HttpMethod.GET, response -> BitmapFactory.decodeStream(response.getBody()));
  }

  /** Asks only for the file's type and name, with a HEAD request. */
  public void downloadFileMetadata(Uri uri, DownloadState state) {
    execute(uri, HttpMethod.HEAD, response -> {
      state.onMetadataReceived(response.getHeaders().getFirst("Content-Type"),
          response.getHeaders().getFirst("Content-Disposition"));
      return null;
    });
  }

  public void downloadFile(OutputStream destination, Uri uri, DownloadState state) {
    execute(uri, HttpMethod.GET, response -> save(response, destination, state));
  }

  private static Void save(ClientHttpResponse response, OutputStream destination, DownloadState state) throws IOException {
    try (InputStream in = response.getBody()) {
      state.onMetadataReceived(response.getHeaders().getFirst("Content-Type"),
          response.getHeaders().getFirst("Content-Disposition"));
      final long length = response.getHeaders().getContentLength();
      final byte[] buffer = new byte[BUFFER_SIZE];
      long done = 0;
      int read;
      while ((read = in.read(buffer)) != -1) {
        destination.write(buffer, 0, read);
        done += read;
        if (length > 0) {
          state.onProgressUpdate((int) (done * 100 / length));
        }
      }
      // closed, so an encrypting stream writes its last block
      destination.close();
    }
    return null;
  }
}
