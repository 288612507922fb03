/*
 * Hands out one cached event object for each input value string, so equal values give the same
 * instance. The cache starts with SPACE_ID. Any string that parses as an int gets an event the
 * first time it is asked for, and other strings get null.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.util;

import java.util.HashMap;
import java.util.Map;

import jp.gr.java_conf.ktz.puzzle.fillo.constants.StateID;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;

class NumberInputEvent implements StateEventCode {
	public static final String SPACE_ID = StateID.SPACE_ID;
	private String mValue;

	/**
	 * The map is pre-seeded with SPACE_ID because that value would fail the integer check below.
	 */
	private static Map sEventMap = new HashMap();
	static {
		sEventMap.put(SPACE_ID, new NumberInputEvent(SPACE_ID));
	}
	/**
	 * An event with an empty value that toEventCode never returns.
	 */
	private static final StateEventCode ILLEGAL_CODE = new NumberInputEvent("");

	private NumberInputEvent(String value) {
		mValue = value;
	}

	static StateEventCode toEventCode(String value) {
		if (sEventMap.containsKey(value)) {
			return (StateEventCode) sEventMap.get(value);
		}

		// This stays null when parsing fails, so "x" yields null while "-3" yields a cached event.
		NumberInputEvent event = null;
		try {
			Integer.parseInt(value);

			event = new NumberInputEvent(value);
			sEventMap.put(value, event);
		} catch (NumberFormatException ex) {
			/* ignore */
		}

		return event;
	}

	public String getValue() {
		return mValue;
	}

	public String toString() {
		return getClass() + " of '" + getValue() + "'";
	}
}
