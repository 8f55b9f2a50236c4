// Stand-in for the MATLAB Runtime's MWFunctionSignature.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * Names an M-function. Its numbers of inputs and outputs are checked by Octave when it is called.
 */
public class MWFunctionSignature {
    private final String fName;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
            boolean hasVarargin) {
        fName = name;
    }

    public String getName() {
        return fName;
    }
}
