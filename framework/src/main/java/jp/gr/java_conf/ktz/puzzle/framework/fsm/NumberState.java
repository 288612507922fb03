/*
 * Carries one integer fixed at construction; the inherited onEnter returns this state, and
 * toString shows the value.
 */
package jp.gr.java_conf.ktz.puzzle.framework.fsm;

public class NumberState extends AbstractState {

	public NumberState(int inValue) {

		mValue = inValue;
	}

	public int getValue() {

		return mValue;
	}

	public String toString() {

		return new StringBuffer().
					append(NumberState.class).
					append(" [mValue = ").
					append(mValue).
					append("]").
					toString();
	}

	private int mValue;
}
