/*
 * Carries one event from controller to model as a value that never changes after construction. It
 * holds the event kind (selection or number input), whether the event targets the active position,
 * and a string value. SelectionModel accepts only the selection kind.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.controller;

import jp.gr.java_conf.ktz.puzzle.framework.StateEventCode;

public final class ChangeEvent implements StateEventCode  {
	public static final int TYPE_SELECTION = 0;
	public static final int TYPE_INPUT_NUM = 1;
	
	/**
	 * 
	 * @inType「コントローラクラス」が「モデルクラス」に伝えたいイベントの種類
	 */
	public ChangeEvent(int inType, boolean inIsActivePos,
						String inVal){
		mType = inType;
		mIsActivePos = inIsActivePos;
		mVal = inVal;
	}
	
	public int getEventType(){
		return mType;
	}
	
	public boolean isActivePos(){
		return mIsActivePos;
	}
	
	public String getValue(){
		return mVal;
	}
	
	//////////////////////////////////////////////////////////////////////
	//变数
	private int mType;
	private boolean mIsActivePos;
	private String mVal;
}
