/*
 * Holds one puzzle problem as a width, a height and a problem string.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.util.marshal;

public class ProblemInfoBean {
	/**
	 * Transient, so Java serialization leaves it out.
	 */
	private transient int mIndex;
	private int mWidth;
	private int mHeight;
	private String mProblem;
	
	/**
	 * This constructor leaves the width and height at 0 and the problem null.
	 */
	public ProblemInfoBean() {
	}
	
	public ProblemInfoBean(int width, int height, String problem) {
		mWidth = width;
		mHeight = height;
		mProblem = problem;
	}
	
	public String getProblem() {
		return mProblem;
	}
	
	public void setProblem(String problem) {
		mProblem = problem;
	}
	
	public int getWidth() {
		return mWidth;
	}
	
	public int getHeight() {
		return mHeight;
	}
}
