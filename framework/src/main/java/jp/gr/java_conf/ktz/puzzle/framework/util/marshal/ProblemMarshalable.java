package jp.gr.java_conf.ktz.puzzle.framework.util.marshal;

import java.io.File;

/**
 * Implemented by views that can save their problem to a file.
 */
public interface ProblemMarshalable
{
    /**
     * Callers treat SaveCanceledException as a signal to abandon whatever waited on the save.
     */
    public void saveProblem(File inOutFile)
        throws SaveCanceledException;
    /**
     * Asks the user for a target file before saving.
     */
    public void saveProblemAs()
        throws SaveCanceledException;
}
