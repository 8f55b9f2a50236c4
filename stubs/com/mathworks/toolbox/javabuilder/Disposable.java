// Stand-in for the MATLAB Runtime's Disposable.
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds resources to be freed by {@link #dispose()}.
 */
public interface Disposable {
    /**
     * Frees the resources of this object.
     */
    void dispose();
}
