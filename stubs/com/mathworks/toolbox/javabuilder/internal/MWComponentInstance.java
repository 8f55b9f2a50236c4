// Stand-in for the MATLAB Runtime's MWComponentInstance.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * Base of a component class: holds the MCR that runs its M-functions.
 */
public abstract class MWComponentInstance<T> implements Disposable {
    protected final MWMCR fMCR;

    protected MWComponentInstance(MWMCR mcr) {
        fMCR = mcr;
    }

    @Override
    public void dispose() {
        fMCR.dispose();
    }
}
