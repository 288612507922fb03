/*
 * Holds the arguments a Renderer needs for one draw call: the locator, the Graphics target, the
 * background color, the bounds and the State to draw. The constructor goes through reset, so one
 * instance can be refilled and reused between calls.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * 描画処理の引き数を格納するクラス
 */
public final class RenderEvent {
	/** ロケータ */
	private RendererLocator mLocator;
	/** 描画対象 */
	private Graphics mGraphics;
	/** 背景色 */
	private Color mBackColor;
	/** 境界 */
	private Rectangle mBounds;
	/** 描画の元になる状態 */
	private State mState;

	/** 値を指定して初期化する。 */
	public RenderEvent(RendererLocator locator, Graphics graphics, Color backColor, Rectangle rect, State state) {
		reset(locator, graphics, backColor, rect, state);
	}

	/** 再初期化する。 */
	public void reset(RendererLocator locator, Graphics graphics, Color backColor, Rectangle rect, State state) {
		mLocator = locator;
		mGraphics = graphics;
		mBackColor = backColor;
		// The Rectangle reference is stored as given, so later changes made by the caller show
		// through getBounds.
		mBounds = rect;
		mState = state;
	}

	/** 格納しているロケータを返す。 */
	public RendererLocator getLocator() {
		return mLocator;
	}

	/** 格納しているGraphicsを返す。 */
	public Graphics getGraphics() {
		return mGraphics;
	}

	/** 格納している背景色を返す。 */
	public Color getBackColor() {
		return mBackColor;
	}

	/** 格納している境界を返す。 */
	public Rectangle getBounds() {
		return mBounds;
	}

	/** 格納しているStateを返す。 */
	public State getState() {
		return mState;
	}
}
