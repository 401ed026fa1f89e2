/*
 * Builds a multipart form upload once, at construction: an optional activity-id field, a file part
 * with its own Content-Type, and an optional CSRF header. When the client later calls
 * doWithRequest, it copies those headers onto the outgoing request and writes the body as
 * multipart/form-data through a DelayedClosingFormHttpMessageConverter. The nested resource only
 * wraps the file, so the file is read when the converter asks for its stream, not when the request
 * is built.
 */
package com.talsatra.android.service.http;

import com.talsatra.android.Utils;
import com.talsatra.android.service.DelayedClosingFormHttpMessageConverter;
import com.talsatra.android.service.MediaTypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import org.springframework.core.io.AbstractResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.RestClientException;

/**
 * Request for uploading a file as a multipart form.
 */
public class InlineFileUploadRequest implements RequestCallback {

  private static final String CONTENT_TYPE = "Content-Type";
  private static final String CSRF_TOKEN_HEADER = "X-TALSATRA-MP-CSRF-TOKEN";
  /**
   * Set once in the constructor and shared by getEntity and doWithRequest, so both see the same
   * body and headers.
   */
  private final HttpEntity<MultiValueMap<String, Object>> requestEntity;

  private static final String PARAMETER_ACTIVITY_ID = "$ifu_activityId";
  private static final String PARAMETER_FILE = "file";

  public InlineFileUploadRequest(String activityId, File file, String fileName, String csrfToken) {
    MultiValueMap<String, Object> bodyMap = new LinkedMultiValueMap<>();
    // A null activity id leaves the field out of the form entirely rather than sending an empty
    // value.
    if (activityId != null) {
      bodyMap.add(PARAMETER_ACTIVITY_ID, activityId);
    }
    bodyMap.add(PARAMETER_FILE, getFilePart(file, fileName));

    MultiValueMap<String, String> headerMap = new LinkedMultiValueMap<>();
    // A blank token leaves the header map empty, which doWithRequest then skips.
    if (!Utils.isStringBlank(csrfToken)){
      headerMap.add(CSRF_TOKEN_HEADER, csrfToken);
    }

    requestEntity = new HttpEntity<>(bodyMap, headerMap);
  }

  private HttpEntity getFilePart(File file, String fileName) {
    // The MIME type comes from the absolute path and applies only to this part, not to the whole
    // request.
    String mimeType = MediaTypes.getMimeType(file.getAbsolutePath());

    MultiValueMap<String, String> partHeaders = new LinkedMultiValueMap<>();
    partHeaders.add(CONTENT_TYPE, mimeType);

    // Passing fileName lets the part carry the override name instead of the file's own name.
    return new HttpEntity<>(new FileSystemResource(file, fileName), partHeaders);
  }

  public HttpEntity<MultiValueMap<String, Object>> getEntity() {
    return requestEntity;
  }

  @Override
  public void doWithRequest(ClientHttpRequest request) throws IOException {
    MultiValueMap<String, Object> fileMap = requestEntity.getBody();
    Class<?> fileMapClass = fileMap.getClass();

    HttpHeaders headers = requestEntity.getHeaders();

    FormHttpMessageConverter converter = new DelayedClosingFormHttpMessageConverter();
    // Checked before touching the request, so no headers are copied when the body cannot be
    // written.
    if (!converter.canWrite(fileMapClass, MediaType.MULTIPART_FORM_DATA)) {
      throw new RestClientException("Could not create the InlineFileUploadRequest");
    }

    // Headers go on before the body is written, because writing the body commits the request
    // headers.
    if (!headers.isEmpty()) {
      request.getHeaders().putAll(headers);
    }

    // The converter adds the multipart Content-Type with its boundary, so it is not set above.
    converter.write(fileMap, MediaType.MULTIPART_FORM_DATA, request);
  }

  public class FileSystemResource extends AbstractResource {

    private final File file;

    private final String path;

    private final String fileName;

    public FileSystemResource(File file, String fileName) {
      this.file = file;
      // Equality and hash code use this normalised path. Two resources for the same file compare
      // equal even when their override names differ.
      this.path = StringUtils.cleanPath(file.getAbsolutePath());
      this.fileName = fileName;
    }

    public final String getPath() {
      return this.path;
    }

    @Override
    public boolean exists() {
      return this.file.exists();
    }

    @Override
    public boolean isReadable() {
      return (this.file.canRead() && !this.file.isDirectory());
    }

    @Override
    public InputStream getInputStream() throws IOException {
      // Each call opens a new stream, which the caller must close.
      return new FileInputStream(this.file);
    }

    @Override
    public URL getURL() throws IOException {
      return this.file.toURI().toURL();
    }

    @Override
    public URI getURI() throws IOException {
      return this.file.toURI();
    }

    @Override
    public File getFile() {
      return this.file;
    }

    /**
     * This implementation returns the override file name if set, otherwise the name of the file.
     * @see File#getName()
     */
    @Override
    public String getFilename() {
      // For a file "tmp123.jpg" with fileName "photo.jpg" this returns "photo.jpg". With a null
      // fileName it returns "tmp123.jpg".
      return (this.fileName != null ? this.fileName : this.file.getName());
    }

    @Override
    public String getDescription() {
      return "file [" + this.file.getAbsolutePath() + "]";
    }


    /**
     * This implementation compares the underlying file paths.
     */
    @Override
    public boolean equals(Object obj) {
      return (obj == this ||
          (obj instanceof FileSystemResource && this.path.equals(((FileSystemResource) obj).path)));
    }

    /**
     * This implementation returns the hash code of the underlying file path.
     */
    @Override
    public int hashCode() {
      return this.path.hashCode();
    }
  }
}
