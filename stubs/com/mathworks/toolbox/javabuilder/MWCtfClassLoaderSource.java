// Stand-in for the MATLAB Runtime's MWCtfClassLoaderSource.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Reads the CTF archive as a resource beside the given class.
 */
public class MWCtfClassLoaderSource implements MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> componentClass) {
        fClass = componentClass;
    }

    @Override
    public InputStream open(String fileName) {
        return fClass.getResourceAsStream(fileName);
    }
}
