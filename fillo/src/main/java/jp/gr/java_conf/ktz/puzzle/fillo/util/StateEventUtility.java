/*
 * The public entry point to the package-private NumberInputEvent, for creating and recognizing
 * number events.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.util;

import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;

public class StateEventUtility {

	public static StateEventCode getNumberStateEventCode(String value) {
		return NumberInputEvent.toEventCode(value);
	}

	/**
	 * Null gives false.
	 */
	public static boolean isNumberStateEventCode(StateEventCode code) {
		return (code instanceof NumberInputEvent);
	}
}
