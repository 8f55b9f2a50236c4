package Simulations;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * 
 * Poolable remote interface for the MATLAB function
 * <code>plotSimulationResults</code>.
 *
 */
public interface SimulationARemote extends Poolable {

    /**
     * Calls <code>plotSimulationResults</code> with the given number of
     * outputs.
     * 
     * @param nargout  Number of outputs to return.
     * @param varargin Input arguments for the MATLAB function.
     * @return Array of length nargout containing the function outputs.
     */
    Object[] plotSimulationResults(int nargout, Object... varargin) throws RemoteException;

    /**
     * Releases native resources associated with the remote object.
     * 
     */
    void dispose() throws RemoteException;
}
