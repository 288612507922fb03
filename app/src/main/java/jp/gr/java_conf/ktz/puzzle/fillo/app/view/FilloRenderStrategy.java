/*
 * Draws the board model into one off-screen image, one square cell per board position, with double
 * buffering. render redraws only the cells the model lists as last modified: for each one it runs
 * the locator's default renderer and then the renderer looked up for that cell's state, if it
 * differs. After the redraw it flushes the model's change list. One RenderEvent is created once
 * and then reset for each cell. A default renderer must be installed before the first render. The
 * image is sized from the model by setSize, getRenderedImage or getBoardSize, and getClipBounds
 * and calcPortToBoardPos turn between cells and pixels with the same piece unit.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;
import jp.gr.java_conf.ktz.puzzle.framework.util.GUIUtility;

/**
 * 現時点のFillo用の描画戦略です。
 * 主にダブルバッファによる描画実装を担います。
 */
public class FilloRenderStrategy implements RenderStrategy {
    /**
     * Cell side in pixels; every pixel-to-cell conversion in this class uses mPieceUnit, which
     * starts at this value.
     */
    private final static int DEFAULT_PIECE_SIZE = 24;

    /** ピースサイズ */
    private int mPieceUnit = DEFAULT_PIECE_SIZE;
    /** オフスクリーンイメージ */
    private Image mOffImage;
    /** ボードモデル */
    private Model mModel;
    /** ロケータ */
    private RendererLocator mLocator;
    /** イベントオブジェクト */
    private RenderEvent mEvent;
    /** バックカラー */
    private Color mBackColor;
    /** ボードモデルの幅 */
    private int mWidth;
    /** ボードモデルの高さ */
    private int mHeight;

    /**
     * インスタンスを生成します。
     * 内部のロケータにはデフォルトのレンダラが設定されていないので、
     * クライアントは本クラスのインスタンスを使用する前にそれを設定する必要があります。
     */
    public FilloRenderStrategy(Model model) {
        // The new locator already maps NullState to a background-fill renderer, which
        // installDefaultRenderer replaces.
        mLocator = new FilloRendererLocator();
        // Black is used until setBackground changes it.
        mBackColor = Color.black;
        mModel = model;
    }

    /* ------------------------------
     * implement of RenderStrategy
     * ------------------------------ */
    /**
     * このストラテジに基づいて、{@link BoardModel}を描画して{@link Image}を生成します。
     * @return　{@link BoardModel}を描画した{@link Image}
     */
    public Image render() {
        // Nothing is drawn when the model reports no change, so repeated paints just return the
        // existing image.
        if (mModel.isModified()) {
            Point[] points = mModel.lastModified();
            // getRenderedImage creates the off-screen image when none exists yet.
            Graphics g = getRenderedImage().getGraphics();
            try {
                // Fetched once per render, so a renderer installed during the loop would not take
                // effect until the next render.
                Renderer defaultRenderer = mLocator.getDefaultRenderer();
                for (int i = 0; i < points.length; i++) {
                    State state = mModel.getCurStateAt(points[i].x, points[i].y);
                    // lookup falls back to the default renderer for state classes that have no
                    // entry of their own, which the identity check below uses to avoid drawing
                    // twice.
                    Renderer renderer = mLocator.lookup(state);
                    // 描画イベント生成・更新
                    resetRenderEvent(points[i], state, g);
                    // The default renderer always draws first and lays down the cell's base image;
                    // the state renderer then draws on top of it.
                    defaultRenderer.render(mEvent);
                    // DefaultRenderer（＝デフォルトステート）以外のが指定されている
                    // 場合は、それに対応するRendererを実行する
                    if (defaultRenderer != renderer) {
                        // A state renderer may reset the shared event, as ActiveSelectionRenderer
                        // does; this is harmless because the next cell's event is rebuilt before
                        // use.
                        renderer.render(mEvent);
                    }
                }
            } finally {
                // Disposes only the graphics obtained from the off-screen image for this pass.
                g.dispose();
            }
            // Flushing after drawing clears the change list, so the next render draws only newer
            // changes; getClipBounds must be called before this.
            mModel.flush();
        }
        // The image is returned whether or not it was redrawn.
        return getRenderedImage();
    }


    /**
     * {@link Renderer}に渡す{@link RenderEvent}を変更します。
     */
    private void resetRenderEvent(Point point, State state, Graphics g) {
        // The color is set on the shared Graphics before every cell, so each renderer starts with
        // the background color.
        g.setColor(mBackColor);
        // The event is created once and then changed in place, so renderers must not keep it or
        // its bounds after render returns.
        if (null == mEvent) {
            Rectangle bounds;
            bounds = new Rectangle(point.x * mPieceUnit, point.y * mPieceUnit, mPieceUnit, mPieceUnit);
            mEvent = new RenderEvent(mLocator, g, mBackColor, bounds, state);
        } else {
            Rectangle bounds = mEvent.getBounds();
            // Cell (x,y) covers pixels from (x*unit, y*unit) and is unit pixels square; with a
            // unit of 24, cell (2,1) starts at (48,24).
            bounds.setBounds(point.x * mPieceUnit, point.y * mPieceUnit, mPieceUnit, mPieceUnit);
            mEvent.reset(mLocator, g, mBackColor, bounds, state);
        }
    }

    public void installRenderer(RendererFactory f) {
        // Forwards the factory to the locator, which calls its install with the locator.
        mLocator.installRenderer(f);
    }

    public void installDefaultRenderer(AbstractDefaultRendererFactory f) {
        // Forwards to the locator, where the factory registers its renderer under NullState.
        mLocator.installDefaultRenderer(f);
    }

    /**
     * 描画後の{@link Image}オブジェクトを取得します。
     * @return {@link BoardModel}に対して描画後の{@link Image}オブジェクト
     */
    public Image getRenderedImage() {
		// Creates the image from the model's current size on first use; later size changes are
		// handled by getBoardSize.
		if(null == mOffImage) {
			setSize(mModel.getWidth(), mModel.getHeight());
		}
		return mOffImage;
    }

    public void setBackground(Color color) {
        mBackColor = color;
    }

    /**
     * 描画サイズを設定します。
     * @param wid ボードモデルの幅（チップ数）
     * @param hei ボードモデルの高さ（チップ数）
     */
	public void setSize(int wid, int hei) {
		// Keeps the current image when one exists and already has the requested size.
		if((null != mOffImage) && (mWidth == wid) && (mHeight == hei)) {
			return;
		}
		// The image measures the cell count times mPieceUnit in each direction, so 7 by 7 cells at
		// 24 pixels give 168 by 168.
		mOffImage = GUIUtility.createImage(wid * mPieceUnit, hei * mPieceUnit);
		this.mWidth = wid;
		this.mHeight = hei;
	}

	public Dimension getBoardSize() {
        // If the model's size no longer matches the stored size, the old image is dropped and a
        // blank one is made; only cells in the model's change list are drawn into it on the next
        // render.
        if ((null == mOffImage) || (mModel.getWidth() != mWidth) || (mModel.getHeight() != mHeight)) {
            mOffImage = null;
            setSize(mModel.getWidth(), mModel.getHeight());
        }
		// Reports the image's pixel size, such as 240 by 192 for a 10 by 8 model at 24 pixels.
		return new Dimension(mOffImage.getWidth(null), mOffImage.getHeight(null));
	}

    /**
     * ピースサイズを設定します。
     * 設定される値は単位長（X/Y）です。
     * @param dim 単位長
     */
    public void setPieceSize(Dimension dim) {
        // Cells are always square, so only the width is used and the height is ignored.
        mPieceUnit = dim.width;
    }

    /**
     * Both sides of the returned size are the single piece unit.
     */
    public Dimension getPieceSize() {
        return new Dimension(mPieceUnit, mPieceUnit);
    }

    /**
     * ビジブルなコンポーネント（通常は継承関係にあるもの）の座標から
     * ボードの二次元座標を算出します。
     * @param xport ビジブルポート座標のx座標
     * @param yport ビジブルポート座標のy座標
     * @return ボードルグリッドの座標
     */
    public Point calcPortToBoardPos(int xport, int yport) {
        // 小数点以下は無視
        return new Point((int)Math.floor((double)xport / mPieceUnit),
                (int)Math.floor((double)yport / mPieceUnit));
    }

    /**
     * このストラテジが記憶している再描画領域をクリップ情報として返します。
     * ここでのクリップとは、さらに次の表示を行う場合、次に再描画を行う領域のことです。
     * (つまり、{@link Component#repaint(int, int, int, int)}メソッドを呼ぶ場合に指定する値です。)
     * @return 再描画を行う領域情報
     */
    public Rectangle getClipBounds() {
        // Returns the bounding box of the changed cells; changed cells (0,0) and (2,1) at 24
        // pixels give x 0, y 0, width 72, height 48.
        return calcClip().getBounds();
    }
    /**
     * 矩形（Shape）を返します。
     * ここでは変更が合った場所それぞれの矩形の和（Area参照）を算出します。
     * @return　変更があった場所の矩形の和
     */
    private Shape calcClip() {
        // Starts empty, so an empty change list gives a zero-size clip.
        Area area = new Area();
        Rectangle rect = new Rectangle();
        // Reads the same change list that render later flushes, so the clip matches the cells
        // render will redraw.
        Point[] points = mModel.lastModified();
        
        for (int i = 0; i < points.length; i++) {
            rect.setBounds(points[i].x * mPieceUnit, points[i].y * mPieceUnit, mPieceUnit, mPieceUnit);
            // Each Area is built from the rectangle's current geometry, so reusing the one
            // Rectangle for the next cell is harmless.
            area.add(new Area(rect));
        }
        return area;
    }

    /* ------------------------------
     * package private
     * ------------------------------ */
    /*package private*/ RendererLocator getLocator() {
        // Gives package code direct access to the locator, and so to its renderer table.
        return mLocator;
    }
}
