/*
 * One shared instance, created by the holder class on the first getInstance call; the constructor
 * is private.
 */
package jp.gr.java_conf.ktz.puzzle.framework.fsm;

/**
 * SpaceState は問題を作成時に、盤面に存在しない状態である
 * 「NULL」と区別するために設けたStateです。
 */
public class SpaceState extends AbstractState {
	
	public static State getInstance() {
		
		return Holder.SPACE_STATE;
	}

	private static class Holder {
		final static State SPACE_STATE = new SpaceState();
	}

	private SpaceState() {
	}
}
