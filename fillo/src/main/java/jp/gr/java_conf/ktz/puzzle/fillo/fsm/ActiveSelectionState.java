/*
 * A state decorator that wraps another State and adds no behaviour of its own.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.fsm;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.DecoratedState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

public class ActiveSelectionState extends DecoratedState {
	public ActiveSelectionState(State state) {
		super(state);
	}
}
