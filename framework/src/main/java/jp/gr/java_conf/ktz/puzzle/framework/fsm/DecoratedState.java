/*
 * Keeps the wrapped State given at construction and returns it from getDecorated.
 */
package jp.gr.java_conf.ktz.puzzle.framework.fsm;

public abstract class DecoratedState extends AbstractState {

	public DecoratedState(State inDecorated) {

		mDecorated = inDecorated;
	}
	
	public State getDecorated() {
		
		return mDecorated;
	}

	protected State mDecorated;
}
