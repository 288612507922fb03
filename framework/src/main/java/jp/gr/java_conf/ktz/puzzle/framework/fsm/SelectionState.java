/*
 * Wraps another State and adds nothing beyond what DecoratedState provides.
 */
package jp.gr.java_conf.ktz.puzzle.framework.fsm;

public class SelectionState extends DecoratedState {

	public SelectionState(State inState) {

		super(inState);
	}
}
