// Stand-in for the MATLAB Runtime's MWException.
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised by the runtime or by the called M-function.
 */
public class MWException extends Exception {
    public MWException(String message) {
        super(message);
    }
}
