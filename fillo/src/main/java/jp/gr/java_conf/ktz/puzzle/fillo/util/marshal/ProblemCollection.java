/*
 * An ordered list of ProblemInfoBean entries. getList exposes the backing list itself, so adding
 * to it changes the collection.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.util.marshal;

import java.util.ArrayList;

public class ProblemCollection {
	private ArrayList mProblems = new ArrayList();
	
	public ArrayList getList() {
		return mProblems;
	}
	
	public void addProblem(ProblemInfoBean bean) {
		mProblems.add(bean);
	}

	public ProblemInfoBean getProblemAt(int index) {
		return (ProblemInfoBean) mProblems.get(index);
	}
	
	public ProblemInfoBean[] getAllProblems() {
		// Sizing the array to size() lets toArray fill it in place.
		return (ProblemInfoBean[]) mProblems.toArray(new ProblemInfoBean[size()]);
	}
	
	public int size() {
		return mProblems.size();
	}
}
