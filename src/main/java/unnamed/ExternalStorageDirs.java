package unnamed;

import android.os.Environment;

import java.io.File;

public class ExternalStorageDirs {
    public static File getOrCreateDir(String fileName) {
        // The path lives under the external storage root in a fixed "TorraRix" folder.
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TorraRix/" + fileName + "/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the directory may still not exist when returned.
            dir.mkdirs();
        }
        return dir;
    }
}
