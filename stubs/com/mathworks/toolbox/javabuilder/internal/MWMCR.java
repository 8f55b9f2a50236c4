// Stand-in for the MATLAB Runtime's MWMCR: runs the component's M-functions with GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A runtime bound to the folder that a component's CTF archive was extracted to.
 */
public class MWMCR {
    private final File fFolder;
    private boolean fDisposed;

    private MWMCR(File folder) {
        fFolder = folder;
    }

    /**
     * Extracts "componentName.ctf" from the options' source into a folder named componentId under
     * the options' extract location.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
            String componentName, String componentId, int[] version) throws MWException {
        // This stub does not use componentClass or version, unlike the MATLAB Runtime, which uses
        // the version to check the component against the installed runtime.
        String ctf = componentName + ".ctf";
        File folder = new File(options.getExtractLocation().getPath(), componentId);
        try (InputStream in = options.getCtfSource().open(ctf)) {
            if (in == null) {
                throw new MWException("CTF archive not found: " + ctf);
            }
            ZipInputStream zip = new ZipInputStream(in);
            for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
                File file = new File(folder, e.getName());
                if (e.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot read CTF archive " + ctf + ": " + e);
        }
        return new MWMCR(folder);
    }

    public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature) {
        return Arrays.asList(args);
    }

    /**
     * Calls the function with the command-line arguments as text inputs and no outputs.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        invoke(new ArrayList<Object>(), Arrays.<Object>asList(args), signature);
    }

    /**
     * Calls the function in Octave with the inputs of rhs and sets lhs.size() outputs into lhs, each
     * as its display text.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        if (fDisposed) {
            throw new MWException("The MCR has been disposed");
        }
        List<File> outputs = new ArrayList<File>();
        StringBuilder names = new StringBuilder();
        StringBuilder args = new StringBuilder();
        StringBuilder writes = new StringBuilder();
        try {
            // Outputs come back as trimmed display strings, where the MATLAB Runtime returns
            // MWArray objects.
            for (int i = 0; i < lhs.size(); i++) {
                File out = File.createTempFile("mcr", ".out");
                outputs.add(out);
                names.append(i == 0 ? "[" : ",").append("o").append(i);
                writes.append("f = fopen(").append(literal(out.getPath())).append(", 'w'); fdisp(f, o")
                        .append(i).append("); fclose(f);\n");
            }
            for (Object arg : rhs) {
                args.append(args.length() == 0 ? "" : ", ").append(literal(arg));
            }
            String script = "warning('off', 'Octave:gnuplot-graphics');\naddpath(" + literal(fFolder.getPath())
                    + ");\n" + (names.length() == 0 ? "" : names + "] = ") + signature.getName() + "("
                    + args + ");\n" + writes;
            File err = File.createTempFile("mcr", ".err");
            try {
                // Each call starts a new octave-cli process, whereas the MATLAB Runtime keeps one
                // runtime in process across calls.
                Process octave = new ProcessBuilder("octave-cli", "--quiet", "--no-init-file")
                        .redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(err).start();
                try (OutputStream in = octave.getOutputStream()) {
                    in.write(script.getBytes(StandardCharsets.UTF_8));
                }
                if (octave.waitFor() != 0) {
                    throw new MWException(read(err));
                }
            } finally {
                err.delete();
            }
            for (int i = 0; i < outputs.size(); i++) {
                lhs.set(i, read(outputs.get(i)));
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e);
        } finally {
            for (File out : outputs) {
                out.delete();
            }
        }
    }

    public void dispose() {
        // Only sets a flag; no runtime is released and the extracted files stay in place, unlike
        // the MATLAB Runtime's dispose.
        fDisposed = true;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }

    /** Writes a Java input as an Octave literal. */
    private static String literal(Object value) throws MWException {
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        String text;
        if (value instanceof Number || value instanceof Boolean) {
            text = value.toString();
        } else if (value instanceof double[]) {
            text = Arrays.toString((double[]) value);
        } else if (value instanceof double[][]) {
            text = Arrays.deepToString((double[][]) value).replace("], [", "; ").replace("[[", "[").replace("]]", "]");
        } else {
            throw new MWException("Unsupported input type: " + value);
        }
        // Java writes infinity as Infinity, Octave as Inf.
        return text.replace("Infinity", "Inf");
    }
}
