package jp.gr.java_conf.ktz.puzzle.fillo.constants;

public final class StateID {
	private StateID() {
	}

	/**
	 * Backspace and Delete become this value. It is not a number, so it cannot clash with digit
	 * values.
	 */
	public static final String SPACE_ID = "s";
}
