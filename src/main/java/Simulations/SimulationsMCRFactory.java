package Simulations;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Creates MCR instances for the Simulations component.
 */
public class SimulationsMCRFactory {
    /*
     * Component Identifier
     */
    private static final String sComponentId = "Simulations_92C15EDBBF1DE55091144BCA00AF38E0";

    /*
     * Component's internal identification
     */
    private static final String sComponentName = "Simulations";

    /**
     * Component's default configuration for the CTF archive and deployment
     * mode
     * 
     */
    private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(SimulationsMCRFactory.class));

    /**
     * Constructor.
     * 
     */
    private SimulationsMCRFactory() {
        // Never called.
    }

    /**
     * Create a new instance of MCR with custom options
     * 
     * @param options Custom options to use when loading shared library.
     * @return MCR instance.
     */
    public static MWMCR newInstance(MWComponentOptions options)
            throws MWException {
        // If application did not provide their own CTF archive source,
        // default it to the CTF archive on the class path
        if (null == options.getCtfSource()) {
            // A new options object is modified here, so the caller's options are left unchanged.
            options = new MWComponentOptions(options);
            // Only the CTF source is filled in. The extract location the caller chose is kept.
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(options,
                SimulationsMCRFactory.class,
                sComponentName,
                sComponentId,
                new int[] { 9, 0, 1 });
    }

    /**
     * Create a new instance of MCR using default options
     * @return MCR instance.
     */
    public static MWMCR newInstance()
            throws MWException {
        // The default options already hold a class-loader CTF source, so the copy branch above is
        // skipped for them.
        return newInstance(sDefaultComponentOptions);
    }
}
