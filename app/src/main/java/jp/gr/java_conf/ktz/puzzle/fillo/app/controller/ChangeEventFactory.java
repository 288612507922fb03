/*
 * Builds the event codes the change handler sends. Selection events are ChangeEvents with an empty
 * value, and number-input events come from StateEventUtility for the input ID.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.controller;

import jp.gr.java_conf.ktz.puzzle.fillo.util.StateEventUtility;
import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;

public class ChangeEventFactory {
	public static StateEventCode createSelectionEvent(boolean inIsActivePos){
		return new ChangeEvent(ChangeEvent.TYPE_SELECTION, inIsActivePos, "");
	}
	
	public static StateEventCode createNumberInputEvent(String inId){
		return StateEventUtility.getNumberStateEventCode(inId);
	}
}
