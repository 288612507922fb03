package jp.gr.java_conf.ktz.puzzle.framework.util.marshal;

import java.io.File;

import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;

/**
 * Implemented by views that can load a problem from a file.
 */
public interface ProblemUnmarshalable
{
    /**
     * Called with the chosen source file and the problem read from it.
     */
    public void loadProblem(File inSourceFile, ProblemInfo inInfo);
    /**
     * Called instead of loadProblem when no problem is loaded.
     */
    public void loadCanceled();
}
