/*
 * Helpers that flush a model and build a readable description of a state chain.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.util;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.DecoratedState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.NumberState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;

public class TestUtility {
	public static void reflectScreen(Model model) {
		model.flush();
	}

	/**
	 * The method recurses through DecoratedState wrappers and places the outer state first. For
	 * example, an ActiveSelectionState wrapping a NumberState with value 3 gives
	 * "[ActiveSelectionState()][NumberState(3)]".
	 */
	public static String parseDecoratedState(State src) {
		String preName = "";
		if (src instanceof DecoratedState) {
			DecoratedState dstate = (DecoratedState) src;
			/* execute recursively */
			preName = parseDecoratedState(dstate.getDecorated());
		}

		String stateTypeName = src.getClass().getName();
		// Only the package prefix is stripped, so nested classes keep their "Outer$Inner" form.
		int index = stateTypeName.lastIndexOf(".");
		if (0 <= index) {
			stateTypeName = stateTypeName.substring(index + 1);
		}

		String stateValue = "";
		// States that are not NumberState show empty parentheses.
		if (src instanceof NumberState) {
			stateValue = String.valueOf(((NumberState) src).getValue());
		}

		return "[" + stateTypeName + "(" + stateValue + ")]" + preName;
	}
}
