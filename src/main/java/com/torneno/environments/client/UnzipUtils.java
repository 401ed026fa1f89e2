/*
 * Writes each entry of a zip stream under one destination folder, creating folders as needed. Any
 * IOException, a refused entry included, ends the run, is logged and gives false. Entries already
 * written stay on disk.
 */
package com.torneno.environments.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extracts zip archives, such as the system rules bundle, into a folder.
 */
public final class UnzipUtils {

  private static final Logger LOG = LoggerFactory.getLogger(UnzipUtils.class);

  private UnzipUtils() {
  }

  /**
   * Extracts the archive into parentFolder/folderName, creating it. Entries that would land
   * outside that folder are refused.
   *
   * @return whether every entry was extracted
   */
  public static boolean unzip(InputStream zip, String parentFolder, String folderName) {
    File destination = new File(parentFolder, folderName);
    try (ZipInputStream in = new ZipInputStream(zip)) {
      // The trailing separator keeps a sibling such as /data/rules2 from passing the check against
      // /data/rules/.
      String root = destination.getCanonicalPath() + File.separator;
      for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
        File target = new File(destination, entry.getName());
        // A name such as "../x" resolves outside the root and stops the whole extraction.
        if (!target.getCanonicalPath().startsWith(root)) {
          throw new IOException("Zip entry outside the destination: " + entry.getName());
        }
        if (entry.isDirectory()) {
          mkdirs(target);
        } else {
          mkdirs(target.getParentFile());
          try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Reads the current entry until read stops returning bytes at the entry's end.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
              out.write(buffer, 0, n);
            }
          }
        }
      }
      return true;
    } catch (IOException e) {
      LOG.error("Could not unzip into {}", destination, e);
      return false;
    }
  }

  private static void mkdirs(File folder) throws IOException {
    // An existing folder passes, and a folder that cannot be made throws.
    if (!folder.isDirectory() && !folder.mkdirs()) {
      throw new IOException("Could not create " + folder);
    }
  }
}
