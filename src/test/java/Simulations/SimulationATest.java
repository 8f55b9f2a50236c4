/*
 * Tests the generated SimulationA component and SimulationsMCRFactory by plotting small data sets
 * into PNG files in a per-test temporary folder and checking each file's signature. It covers the
 * command-line entry point, the three call forms (count plus varargs, Object[] outputs and inputs,
 * and Lists), construction from a folder holding the CTF archive, a factory given caller options,
 * and calls on disposed instances. In each call form the single output is expected to equal the
 * PNG path that was passed in.
 */
package Simulations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimulationATest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so every PNG and extracted
     * archive here lives only for one test.
     */
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    private static final double[] T = { 0, 1, 2, 3 };
    /**
     * Y is T squared; as double[] inputs, MWMCR.literal writes Y as the Octave vector [0.0, 1.0,
     * 4.0, 9.0].
     */
    private static final double[] Y = { 0, 1, 4, 9 };

    private static void assertPng(String file) throws Exception {
        // Arrays.copyOf pads a file shorter than eight bytes with zeros, so an empty or truncated
        // file fails the comparison instead of throwing.
        byte[] head = Arrays.copyOf(Files.readAllBytes(new File(file).toPath()), 8);
        // These are the eight bytes of the standard PNG file signature.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, head);
    }

    private String png(String name) {
        return new File(fFolder.getRoot(), name).getPath();
    }

    @Test
    public void mainWritesPngAndPrintsErrors() throws Exception {
        String file = png("main.png");
        // The four arguments are the time expression, the data expression, the title and the
        // output file, all passed to Octave as quoted strings.
        SimulationA.main(new String[] { "0:0.1:10", "sin(0:0.1:10)", "Simulation A", file });
        assertPng(file);

        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Errors are captured from System.err because main is expected to print them rather than
        // throw, which the assertion below relies on.
        System.setErr(new PrintStream(captured, true));
        try {
            SimulationA.main(new String[] { "0:0.1:10", "sin(0:0.1:10)", "Simulation A" });
        } finally {
            // Restoring System.err in finally keeps later tests' error output visible even if main
            // throws.
            System.setErr(err);
        }
        assertTrue(captured.toString(), captured.toString().contains("'fileName' undefined"));
    }

    @Test
    public void callFormsReturnTheFileName() throws Exception {
        SimulationA simulation = new SimulationA();
        try {
            String file = png("varargs.png");
            // With an output count of 1, the varargs form returns a one-element array holding the
            // file name.
            assertArrayEquals(new Object[] { file }, simulation.plotSimulationResults(1, T, Y, "Varargs", file));
            assertPng(file);

            Object[] lhs = new Object[1];
            file = png("arrays.png");
            // The double[][] {Y, T} becomes the 2-by-4 Octave matrix [0.0, 1.0, 4.0, 9.0; 0.0,
            // 1.0, 2.0, 3.0].
            simulation.plotSimulationResults(lhs, new Object[] { T, new double[][] { Y, T }, "Arrays", file });
            assertEquals(file, lhs[0]);
            assertPng(file);

            // A fixed-size Arrays.asList list still supports set, which invoke uses to fill
            // outputs; the apostrophe in the title tests quote doubling.
            List<Object> lhsList = Arrays.asList(new Object[1]);
            simulation.plotSimulationResults(lhsList, Arrays.<Object>asList("[0 1]", "[1 0]", "It's a list", png("list.png")));
            assertEquals(png("list.png"), lhsList.get(0));
        } finally {
            simulation.dispose();
        }
    }

    @Test
    public void componentRunsFromFolderHoldingTheArchive() throws Exception {
        File folder = fFolder.newFolder("ctf");
        // The archive is copied from the class path beside SimulationsMCRFactory.
        try (InputStream ctf = SimulationsMCRFactory.class.getResourceAsStream("Simulations.ctf")) {
            Files.copy(ctf, new File(folder, "Simulations.ctf").toPath());
        }
        SimulationA simulation = new SimulationA(folder.getPath());
        String file = png("folder.png");
        simulation.plotSimulationResults(1, T, Y, "Folder", file);
        simulation.dispose();
        assertPng(file);
        // The archive is extracted beside itself in the given folder.
        assertTrue(new File(folder, "Simulations_92C15EDBBF1DE55091144BCA00AF38E0/plotSimulationResults.m").isFile());

        try {
            // With no archive, opening the file fails, and MWMCR.newInstance turns that
            // IOException into the expected MWException.
            new SimulationA(fFolder.newFolder("empty").getPath());
            fail("a folder without the archive was accepted");
        } catch (MWException expected) {
        }
    }

    @Test
    public void factoryFillsInClassPathArchiveAndKeepsCallersOptions() throws Exception {
        File location = fFolder.newFolder("extract");
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(location.getPath()), null);
        SimulationsMCRFactory.newInstance(options).dispose();
        assertTrue(new File(location, "Simulations_92C15EDBBF1DE55091144BCA00AF38E0/plotSimulationResults.m").isFile());
        // The class-path archive was read, yet the caller's options still have no source, so the
        // factory does not set one on them.
        assertNull(options.getCtfSource());
    }

    @Test
    public void disposedInstancesRefuseCalls() throws Exception {
        SimulationA first = new SimulationA();
        SimulationA second = new SimulationA();
        // This disposes both first and second.
        SimulationA.disposeAllInstances();
        SimulationA single = new SimulationA();
        single.dispose();
        for (SimulationA disposed : new SimulationA[] { first, second, single }) {
            try {
                disposed.plotSimulationResults(1, T, Y, "Disposed", png("disposed.png"));
                fail("a disposed instance ran");
            } catch (MWException expected) {
            }
        }
        // No PNG may appear, because invoke refuses to run before Octave is started.
        assertFalse(new File(png("disposed.png")).exists());
    }
}
