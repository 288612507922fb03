/*
 * Contract for receiving selection moves at board offsets and input signals, each answering a
 * boolean.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.controller;

public interface ChangeHandler {
	boolean notifySelectionChanged(int inOffsetX, int inOffsetY,
							boolean inIsEndDrag, boolean inIsBufferedEvent);
	
	boolean notifyInputOccured(String inSignal);
}
