// Stand-in for the MATLAB Runtime's MWCtfExtractLocation.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder a CTF archive is extracted to.
 */
public class MWCtfExtractLocation {
    /**
     * A cache folder under java.io.tmpdir.
     */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(
            new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    private final String fPath;

    public MWCtfExtractLocation(String path) {
        fPath = path;
    }

    public String getPath() {
        return fPath;
    }
}
