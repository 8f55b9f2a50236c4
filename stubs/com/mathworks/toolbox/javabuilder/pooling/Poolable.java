// Stand-in for the MATLAB Runtime's Poolable; the remoting that implements it is not rebuilt.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * A remote component interface whose instances can be pooled.
 */
public interface Poolable extends Remote {
}
