/*
 * Copies a ProblemInfo into the model cell by cell, rebuilding the board first when its size
 * differs.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.controller;

import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;

public class FilloProblemLoader implements ProblemLoader {
	Model mModel;
	
	public FilloProblemLoader(Model inModel){
		mModel = inModel;
	}
	
	public void loadProblem(ProblemInfo inInfo) {
		int w = inInfo.getWidth();
		int h = inInfo.getHeight();
		if(w != mModel.getWidth() || h != mModel.getHeight()){
			mModel.createBoard(w, h);
		}
		
		int idx = 0;
		// Records are read in row-major order, index = y * width + x; with width 3, record 4 lands
		// on (1, 1).
		for(int y = 0; y < h; y++){
			for(int x = 0; x < w; x++){
				mModel.initProblemAt(x, y, inInfo.getRecordAt(idx++));
			}
		}
	}
}
