/*
 * Static helpers that turn key codes into input values and classify them. Digit keys 0 to 9 become
 * their digit text, and Backspace or Delete become StateID.SPACE_ID. Callers are expected to check
 * availableInputKey before convertValueFor, which throws for any other key.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.util;

import java.awt.event.KeyEvent;

import jp.gr.java_conf.ktz.puzzle.fillo.constants.StateID;

public class InputUtility {

	/**
	 * SPACE_ID is not numeric, so passing it makes parseInt throw NumberFormatException.
	 */
	public static int getInputValue(String value) {
		return Integer.parseInt(value);
	}

	public static boolean isDeleteOccured(String value) {
		return StateID.SPACE_ID.equals(value);
	}

	public static boolean availableInputKey(int keyCode) {
		if (KeyEvent.VK_0 <= keyCode && KeyEvent.VK_9 >= keyCode) {
			return true;
		}
		if (KeyEvent.VK_BACK_SPACE == keyCode || KeyEvent.VK_DELETE == keyCode) {
			return true;
		}
		
		return false;
	}

	public static String convertValueFor(int keyCode) {
		if (KeyEvent.VK_0 <= keyCode && KeyEvent.VK_9 >= keyCode) {
			// For digit keys the key text is the digit itself, so VK_7 gives "7".
			return KeyEvent.getKeyText(keyCode);
		}
		if (KeyEvent.VK_BACK_SPACE == keyCode || KeyEvent.VK_DELETE == keyCode) {
			return StateID.SPACE_ID;
		}

		// This is reached for any key that availableInputKey rejects.
		throw new IllegalArgumentException("A specified key code, " + keyCode
				+ " is not available");
	}

	public static boolean availableCursorKey(int keyCode) {
		if (KeyEvent.VK_LEFT == keyCode) {
			return true;
		}
		
		if (KeyEvent.VK_RIGHT == keyCode) {
			return true;
		}

		if (KeyEvent.VK_UP == keyCode) {
			return true;
		}

		if (KeyEvent.VK_DOWN == keyCode) {
			return true;
		}

		return false;
	}
	
}
