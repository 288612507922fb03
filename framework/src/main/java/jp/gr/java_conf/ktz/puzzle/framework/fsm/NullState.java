/*
 * State that never moves: onEnter returns itself for any event.
 */
package jp.gr.java_conf.ktz.puzzle.framework.fsm;

import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;

public class NullState implements State {

	public State onEnter(StateEventCode inEvent) {
		
		return this;
	}
}
