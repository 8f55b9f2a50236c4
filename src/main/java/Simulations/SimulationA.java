package Simulations;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * MATLAB class wrapper to the MATLAB function
 * {@code plotSimulationResults}.
 * <p>
 * There are multiple constructors available for this class. The optional
 * <i>{@code MWComponentOptions}</i> parameter lets you control the location
 * of the CTF archive of the component.
 *
 */
public class SimulationA extends MWComponentInstance<SimulationA> {
    /**
     * List of Java objects to dispose when application exits
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Function signature information
     */
    private static final MWFunctionSignature sPlotSimulationResultsSignature = new MWFunctionSignature(
            /* max_outputs = */ 1,
            /* has_varargout = */ false,
            /* function_name = */ "plotSimulationResults",
            /* max_inputs = */ 4,
            /* has_varargin = */ false);

    /**
     * Each instance adds itself to sInstances so that disposeAllInstances can reach it. The set is
     * a plain HashSet shared by all threads, so it is only touched while holding the class lock.
     */
    private SimulationA(MWMCR mcr) throws MWException {
        super(mcr);
        // add this to sInstances
        synchronized (SimulationA.class) {
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <i>{@code SimulationA}</i>
     * component using the default component options.
     *
     * 
     */
    public SimulationA() throws MWException {
        this(SimulationsMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String ctfFilePath) {
        // The same path is used both as the place the archive is extracted to and as the directory
        // it is read from. The options therefore carry a CTF source, and the factory's class-path
        // default is not applied.
        return new MWComponentOptions(new MWCtfExtractLocation(ctfFilePath),
                new MWCtfDirectorySource(ctfFilePath));
    }

    /**
     * Constructs a new instance of the <i>{@code SimulationA}</i>
     * component.
     *
     * This constructor enables the specification of the path
     * to the CTF archive, which is used both as extraction location and
     * as directory source.
     *
     * 
     * @param pathToComponentCTFArchive
     *                                  Path to component CTF archive.
     */
    public SimulationA(String pathToComponentCTFArchive) throws MWException {
        this(SimulationsMCRFactory.newInstance(getPathToComponentOptions(pathToComponentCTFArchive)));
    }

    /**
     * Constructs a new instance of the <i>{@code SimulationA}</i>
     * component.
     * <p>
     * This constructor enables specification of the component options.
     *
     * 
     * @param componentOptions Specifies location settings for this
     *                         component.
     */
    public SimulationA(MWComponentOptions componentOptions) throws MWException {
        this(SimulationsMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose() {
        // The try/finally makes sure the instance leaves sInstances even if native disposal
        // throws. Otherwise disposeAllInstances would call dispose on it again.
        try {
            super.dispose();
        } finally {
            synchronized (SimulationA.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs {@code plotSimulationResults} as main entry point with the given
     * command-line arguments. Errors are printed to standard error.
     * 
     * @param args The arguments passed to the MATLAB function
     */
    public static void main(String[] args) {
        // Any failure, including failure to create the MCR, is printed and not rethrown, so main
        // never ends with an exception.
        try {
            MWMCR mcr = SimulationsMCRFactory.newInstance();
            mcr.runMain(sPlotSimulationResultsSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Disposes of all <i>{@code SimulationA}</i> instances created so far.
     *
     */
    public static void disposeAllInstances() {
        synchronized (SimulationA.class) {
            // dispose() removes each instance from sInstances, so the loop runs over a copy.
            for (Disposable i : sInstances.toArray(new Disposable[0])) {
                i.dispose();
            }
            sInstances.clear();
        }
    }

    /**
     * Provides the standard interface for calling the
     * <code>plotSimulationResults</code>
     * M-function.
     * Input arguments should be passed as MWArray objects.
     * 
     * @param lhs List in which to return outputs.
     * @param rhs List containing inputs.
     * @throws MWException An error has occurred during the function call.
     */
    public void plotSimulationResults(List lhs, List rhs) throws MWException {
        // The lists are passed through unchanged. Outputs are placed into lhs by the call.
        fMCR.invoke(lhs, rhs, sPlotSimulationResultsSignature);
    }

    /**
     * Provides the standard interface for calling the
     * <code>plotSimulationResults</code>
     * M-function.
     * 
     * @param lhs Array in which to return outputs.
     * @param rhs Array containing inputs.
     * @throws MWException An error has occurred during the function call.
     */
    public void plotSimulationResults(Object[] lhs, Object[] rhs)
            throws MWException {
        // Arrays.asList returns a fixed-size view over the array, not a copy, so outputs written
        // into the list appear in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs),
                sPlotSimulationResultsSignature);
    }

    /**
     * Provides the interface for calling the <code>plotSimulationResults</code>
     * M-function with the given number of outputs.
     * 
     * @param nargout  Number of outputs to return.
     * @param varargin Input arguments for the MATLAB function.
     * @return Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] plotSimulationResults(int nargout, Object... varargin) throws MWException {
        // The output array has exactly nargout slots. Zero gives an empty array, and a negative
        // value throws NegativeArraySizeException before any call is made.
        Object[] outputData = new Object[nargout];
        // The list is a view of outputData, so the values the call fills in end up in the returned
        // array.
        fMCR.invoke(Arrays.asList(outputData), MWMCR.getRhsCompat(varargin, sPlotSimulationResultsSignature),
                sPlotSimulationResultsSignature);
        return outputData;
    }

}
