// Stand-in for the MATLAB Runtime's MWComponentOptions.
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's CTF archive is read from and extracted to.
 */
public class MWComponentOptions {
    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    /**
     * @param ctfSource The archive's source, or null if not given.
     */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource) {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    public MWComponentOptions(MWComponentOptions options) {
        this(options.fExtractLocation, options.fCtfSource);
    }

    public MWCtfExtractLocation getExtractLocation() {
        return fExtractLocation;
    }

    public MWCtfSource getCtfSource() {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource) {
        fCtfSource = ctfSource;
    }
}
