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

/**
 * Downloads files and avatars through the app's request factory, so they carry the account's
 * session and are served from the cache while offline.
 */
public class FileService {
  private static final int BUFFER_SIZE = 8192;
  private final Provider<TalsatraRequestFactory> requestFactory;
  private final SessionManager session;

  /** Told the file's type and name, then the percentage downloaded as it grows. */
  public interface DownloadState {
    void onProgressUpdate(int percentage);

    void onMetadataReceived(String contentType, String contentDisposition);
  }

  @Inject
  public FileService(Provider<TalsatraRequestFactory> requestFactory, SessionManager session, TemplateFactory templates) {
    this.requestFactory = requestFactory;
    this.session = session;
  }

  public ThumbnailUriTemplate getThumbnailUrlTemplate() {
    return session.getThumbnailUrlTemplate();
  }

  private ClientHttpResponse get(Uri uri) throws IOException {
    final ClientHttpResponse response = requestFactory.get().createRequest(URI.create(uri.toString()), HttpMethod.GET).execute();
    if (response.getRawStatusCode() != 200) {
      response.close();
      throw new IOException("Download of " + uri + " failed with HTTP " + response.getRawStatusCode());
    }
    return response;
  }

  /** Null when the image cannot be decoded. */
  public Bitmap downloadAvatar(Uri uri) throws IOException {
    final ClientHttpResponse response = get(uri);
    try (InputStream in = response.getBody()) {
      return BitmapFactory.decodeStream(in);
    } finally {
      response.close();
    }
  }

  /** Asks only for the file's type and name, with a HEAD request. */
  public void downloadFileMetadata(Uri uri, DownloadState state) throws IOException {
    final ClientHttpResponse response = requestFactory.get().createRequest(URI.create(uri.toString()), HttpMethod.HEAD).execute();
    try {
      if (response.getRawStatusCode() != 200) {
        throw new IOException("Metadata of " + uri + " failed with HTTP " + response.getRawStatusCode());
      }
      state.onMetadataReceived(response.getHeaders().getFirst("Content-Type"),
          response.getHeaders().getFirst("Content-Disposition"));
    } finally {
      response.close();
    }
  }

  public void downloadFile(OutputStream destination, Uri uri, DownloadState state) throws IOException {
    final ClientHttpResponse response = get(uri);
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
    } finally {
      response.close();
    }
  }
}
