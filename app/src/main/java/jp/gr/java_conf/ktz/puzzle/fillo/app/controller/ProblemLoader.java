/*
 * Contract for loading a ProblemInfo puzzle description.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.controller;

import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;

public interface ProblemLoader {
	void loadProblem(ProblemInfo inInfo);
}
