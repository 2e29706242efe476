/*
 * File helpers that match URIs against StreamUtils patterns, open assets, copy streams into files,
 * find parent paths, check for files and delete recursively. writeStream does the copying:
 * mkdirsForPath prepares the target's directories, using getParentPath to find them. writeFromPath
 * feeds writeStream a file stream opened from a source path.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * True when the URI string contains a match for PATTERN_ANDROID_RESOURCE anywhere, since find
     * does not require a full match.
     */
    public static boolean isImageUri(Uri uri) {
        String path = uri.toString();
        return StreamUtils.PATTERN_ANDROID_RESOURCE.matcher(path).find();
    }

    /**
     * True when the URI string contains a match for PATTERN_HTTP anywhere.
     */
    public static boolean isVideoUri(Uri uri) {
        String path = uri.toString();
        return StreamUtils.PATTERN_HTTP.matcher(path).find();
    }

    public static InputStream openAsset(Context context, String filePath) throws Exception {
        return context.getAssets().open(filePath);
    }

    /**
     * Copies stream into destFile in 1 KB chunks, appending when append is true. It returns true
     * on success, and failures propagate as exceptions. stream is closed together with the file
     * only if the file was opened.
     */
    public static boolean writeStream(File destFile, InputStream stream, boolean append) throws Exception {
        FileOutputStream fos = null;
        try {
            // Its result is ignored; if the directories are missing, FileOutputStream fails to
            // open the file and that exception is rethrown.
            mkdirsForPath(destFile.getAbsolutePath());
            fos = new FileOutputStream(destFile, append);
            byte[] bytes = new byte[1024];
            while (true) {
                // read fills up to 1024 bytes and returns how many it read, or -1 at end of
                // stream; only that count is written.
                int oneByte = stream.read(bytes);
                if (oneByte == -1) {
                    break;
                }
                fos.write(bytes, 0, oneByte);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    stream.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }
        return true;
    }

    public static boolean writeStream(File destFile, InputStream stream) throws Exception {
        return writeStream(destFile, stream, false);
    }

    /**
     * Returns everything before the last separator: "/a/b/c.txt" gives "/a/b", "c.txt" gives "",
     * and null or empty input is returned unchanged.
     */
    public static String getParentPath(String destPath) {
        if (!StringUtils.isEmpty(destPath)) {
            int index = destPath.lastIndexOf(File.separator);
            destPath = (index == -1) ? "" : destPath.substring(0, index);
        }
        return destPath;
    }

    /**
     * True when the parent directory already exists or is created. False when mkdirs fails or the
     * path has no parent part, for example "f.txt".
     */
    public static boolean mkdirsForPath(String destPath) {
        boolean result = false;
        String parentPath = getParentPath(destPath);
        if (!StringUtils.isEmpty(parentPath)) {
            File parentFile = new File(parentPath);
            if (parentFile.exists() && parentFile.isDirectory()) {
                result = true;
            } else {
                result = parentFile.mkdirs();
            }
        }
        return result;
    }

    public static boolean writeFromPath(String destPath, String sourcePath) throws Throwable {
        FileInputStream sourceIn = null;
        try {
            sourceIn = new FileInputStream(sourcePath);
        } catch (FileNotFoundException e) {
            throw e;
        }
        File destFile = StringUtils.isEmpty(destPath) ? null : new File(destPath);
        return writeStream(destFile, sourceIn);
    }

    /**
     * True only for an existing regular file; null, blank paths and directories give false.
     */
    public static boolean isFileExists(String filePath) {
        boolean result = false;
        if (filePath != null && filePath.trim().length() > 0) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Deletes a file, or a directory after emptying it depth first. It returns true for null,
     * blank or missing paths. For a directory, the result is that of the final delete of the
     * directory itself, which fails if any child remains.
     */
    public static boolean deleteRecursively(String filePath) {
        boolean result = true;
        if (filePath != null && filePath.trim().length() > 0) {
            File file = new File(filePath);
            if (file.exists()) {
                if (!file.isFile()) {
                    if (file.isDirectory()) {
                        for (File f : file.listFiles()) {
                            if (f.isFile()) {
                                f.delete();
                            } else if (f.isDirectory()) {
                                deleteRecursively(f.getAbsolutePath());
                            }
                        }
                        result = file.delete();
                    } else {
                        // The path exists but is neither a file nor a directory, so this counts as
                        // failure.
                        result = false;
                    }
                } else {
                    result = file.delete();
                }
            }
        }
        return result;
    }
}
