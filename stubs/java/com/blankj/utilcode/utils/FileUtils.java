// Stand-in for the utilcode library's FileUtils: makes a fresh empty file, removing an old one.
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static boolean createFileByDeleteOldFile(File file) {
        if (file.exists() && !file.delete()) return false;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
