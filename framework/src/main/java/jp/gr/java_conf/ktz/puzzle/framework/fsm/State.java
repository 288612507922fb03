/*
 * Contract for states: onEnter maps an event to the state to move to.
 */
package jp.gr.java_conf.ktz.puzzle.framework.fsm;

import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;

/**
 * 各種 State のインターフェースです。
 */
public interface State {
	
	State onEnter(StateEventCode inEvent);
}
