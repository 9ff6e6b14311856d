/*
 * Small file helpers over java.io and java.nio that read and write UTF-8 text.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The whole text of the file, or "" when it can't be read.
     */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.log("log_sword", "readFile failed: " + e);
            return "";
        }
    }

    /**
     * True when the directory already exists or mkdirs created it, along with any missing parents.
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * True when anything already exists at the path, even a directory. A missing parent directory
     * makes createNewFile throw IOException.
     */
    public static boolean createFile(String path) throws IOException {
        File file = new File(path);
        return file.exists() || file.createNewFile();
    }

    public static void writeFile(String path, String text, boolean append) throws IOException {
        // FileOutputStream creates a missing file. append true adds to the end of the file, while
        // false replaces its content. The stream closes even when write fails.
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
