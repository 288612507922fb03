package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * 描画処理に用いるインターフェイス。
 * <ul>
 * <li>描画先のＩｍａｇｅと座標変換の便利メソッドがある。</li>
 * </ul>
 */
public interface RenderStrategy {

	/**
	 * パズル盤の状態を描画する。
	 * @return 描画した画像データ
	 */
	Image render();

	/**
	 * Rendererをインストールする。
	 */
	void installRenderer(RendererFactory factory);

	/**
	 * デフォルト描画処理をインストールする。
	 */
	void installDefaultRenderer(AbstractDefaultRendererFactory factory);

	/**
	 * 描画された画像を返す。
	 * @return Image
	 */
	Image getRenderedImage();

	/**
	 * 仮想描画先の背景色を指定する。
	 * @param bgColor 背景色
	 */
	void setBackground(Color bgColor);

	/**
	 * サイズを変更する。
	 * @param width 幅
	 * @param height 高さ
	 */
	void setSize(int width, int height);

	Dimension getBoardSize();

	void setPieceSize(Dimension size);

	Dimension getPieceSize();

	/**
	 * パズル盤のboard座標に変換する。
	 * @param x port平面のx座標
	 * @param y port平面のy座標
	 * @return パズル盤のboard座標
	 */
	Point calcPortToBoardPos(int x, int y);

	/**
	 * @return 描画範囲
	 */
	Rectangle getClipBounds();
}
