// Stand-in for the common MVP library's compressor FileUtil: file existence check.
package com.jaydenxiao.common.compressorutils;

import java.io.File;

public class FileUtil {
    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }
}
