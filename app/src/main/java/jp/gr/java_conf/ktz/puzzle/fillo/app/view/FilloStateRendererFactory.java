/*
 * Registers the Fill-o state renderers with a RendererLocator: one for the active selection, one
 * for blank cells and one for numbered cells. FilloRenderStrategy runs these after the default
 * renderer has drawn the cell's base image, so each draws on top of it. The selection renderer
 * first resets the shared event to the wrapped state and renders it through the same locator. It
 * then fills the cell with the selection color and outlines an inner rectangle. Because lookup
 * matches exact classes, only these three classes reach these renderers. Any other state gets the
 * default renderer alone.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import jp.gr.java_conf.ktz.puzzle.fillo.constants.AppColors;
import jp.gr.java_conf.ktz.puzzle.fillo.fsm.ActiveSelectionState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.NumberState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.SpaceState;

/**
 * Fillo用の各状態らの描画{@link Renderer}を生成するファクトリです。
 * 
 */
public class FilloStateRendererFactory implements RendererFactory {

    // ------------------------------------------------------------
    // implement
    // ------------------------------------------------------------
    /**
     * {@link FilloRendererLocator}に対して、各状態に対応する
     * {@link Renderer}をインストールします。
     * このメソッド内では、各状態クラスを参照します。
     * @see AbstractDefaultRendererFactory#install(RendererLocator)
     */
    public void install(RendererLocator locator) {
        // ActiveStateに対応するレンダラをインストール
        locator.addRenderer(ActiveSelectionState.class, new ActiveSelectionRenderer());
        // SpaceStateに対応するレンダラをインストール
        locator.addRenderer(SpaceState.class, new SpaceRenderer());
        // NumberStateに対応するレンダラをインストール
        locator.addRenderer(NumberState.class, new NumberRenderer());
    }

    // ------------------------------------------------------------
    // 各マスの値を描画するレンダラです
    // ------------------------------------------------------------
    /**
     * 数字を描画するレンダラです。
     */
    private static class NumberRenderer implements Renderer {
        /**
         * The event's state is cast to NumberState, so this renderer works only for states
         * registered under that class.
         */
        public void render(RenderEvent event) {
            Graphics g = event.getGraphics();
            // A copy is taken, leaving the event's own rectangle untouched.
            Rectangle bounds = new Rectangle(event.getBounds());
            // 描画状態取得
            NumberState state = (NumberState)event.getState();
            // 数値状態取得
            int value = state.getValue();
            // テキスト色選択
            g.setColor(AppColors.NUMBER_COLOR);
            
            // 描画
            String str = String.valueOf(value);
            // Uses the current font of the Graphics, so the text size follows whatever font the
            // graphics carries.
            FontMetrics fm = g.getFontMetrics();
            // The bounds are measured from the baseline; getY is negative, and its magnitude is
            // the text's height above the baseline.
            Rectangle2D rect2 = fm.getStringBounds(str, g);
            // The text is centered in the cell; the vertical slack uses the cell width because
            // cells are square. For a 24-pixel cell, text 7 wide and 15 high with getY of -12
            // gives x at bounds.x+8 and baseline at bounds.y+16, both truncated.
            g.drawString(str,
                    // X/Y座標は左下を指定します。
                    (int)(bounds.x + (bounds.width - rect2.getWidth()) / 2.0),
                    (int)(bounds.y - rect2.getY() + (bounds.width - rect2.getHeight()) / 2.0));
        }
    }
    // ------------------------------------------------------------
    // 空白マスを描画するレンダラです
    // ------------------------------------------------------------
    /**
     * 空白マスを描画するレンダラです。
     * 実際は何も描画しません。
     */
    private static class SpaceRenderer implements Renderer {
        /**
         * Blank cells keep whatever the default renderer drew, because this renderer draws
         * nothing.
         */
        public void render(RenderEvent event) {
        }
    }
    // ------------------------------------------------------------
    // 選択マスを描画するレンダラです
    // ------------------------------------------------------------
    /**
     * 選択マスを描画するレンダラです。
     * 選択マスは、デコレート対象だった状態の描画の後に選択色で塗られ、
     * 内側に矩形が描画されます。
     */
    private static class ActiveSelectionRenderer implements Renderer {
        /**
         * The event's state is cast to ActiveSelectionState, which wraps the state shown beneath
         * the highlight.
         */
        public void render(RenderEvent event) {
            // 描画に必要な要素を取得
            RendererLocator locator = event.getLocator();
            Graphics g = event.getGraphics();
            Color bkColor = event.getBackColor();

            // A copy is needed because grow below changes it, and the event's rectangle is reused
            // by the strategy for later cells.
            Rectangle bounds = new Rectangle(event.getBounds());
            // The state is read before the reset below replaces it in the shared event.
            ActiveSelectionState state = (ActiveSelectionState)event.getState();
            
            // デコレート対象の状態でイベントを再設定
            event.reset(locator, g, bkColor, bounds, state.getDecorated());
            // 描画
            locator.lookup(state.getDecorated()).render(event);

            // The fill comes after the wrapped state is drawn, so that drawing lies under the
            // selection color.
            g.setColor(AppColors.SELECTION_COLOR);
            // Fills the whole cell, using the copied bounds before they are shrunk.
            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
            
            // 選択矩形を描画
            bounds.grow(-bounds.width / 10, -bounds.height / 10);
            // The inner rectangle is inset by a tenth on each side; a 24-pixel cell gives 2
            // pixels, which starts the rectangle 2 pixels in with width and height 20.
            g.setColor(AppColors.ACTIVE_COLOR);
            g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

}
