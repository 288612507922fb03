/*
 * Supplies the default cell renderer that AbstractDefaultRendererFactory.install registers under
 * NullState. FilloRenderStrategy runs this renderer on every changed cell before any
 * state-specific renderer, so it provides the base drawing of each cell. The renderer draws once,
 * on its first call, an image sized to that call's cell bounds. The image is filled with the
 * empty-cell color and has short wall marks at the four corners. Every later call copies that
 * cached image to the current cell's position.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import jp.gr.java_conf.ktz.puzzle.fillo.constants.AppColors;
import jp.gr.java_conf.ktz.puzzle.framework.util.GUIUtility;

public class FilloDefaultRendererFactory extends AbstractDefaultRendererFactory {
    protected Renderer createDefaultRenderer() {
        // A new renderer, and so a new empty cache, is created each time this factory is
        // installed.
        return new DefaltRenderer();
    }

    /**
     * デフォルト描画戦略クラス
     * 初回に生成したイメージをキャッシュして描画する。
     */
    private static final class DefaltRenderer implements Renderer {
        /**
         * Built lazily from the first event's bounds and then reused for every cell, so all cells
         * are expected to share that size.
         */
        private BufferedImage mCachedImage;
        /**
         * マス目を描画する。
         */
        public void render(RenderEvent event) {
            Graphics g = event.getGraphics();
            Rectangle bounds = event.getBounds();
            if (null == mCachedImage) {
                Graphics2D g2 = null;
                try {
                    // The image takes only the width and height of the bounds; its position is
                    // applied later by translation.
                    mCachedImage = GUIUtility.createImage(bounds.width, bounds.height);
                    g2 = mCachedImage.createGraphics();
                    // 抜け落ちマス目色でクリア
                    g2.setColor(AppColors.SPACE);
                    g2.fillRect(0, 0, bounds.width, bounds.height);
                    // 描画用Stroke設定 --------//
                    //   線幅はすべて同じ
                    // 縦・横の大きい方の値から線幅（float, double）を決定
                    float lineWidth;
                    // The stroke is 5 percent of the larger side; a 24 by 24 cell gives a
                    // 1.2-pixel line.
                    lineWidth = (float)((bounds.width > bounds.height ? bounds.width : bounds.height) * 0.05);
                    g2.setColor(AppColors.WALL_COLOR);
                    g2.setStroke(new BasicStroke(lineWidth));
                    // 壁線描画
                    Line2D line = new Line2D.Float();
                    // Horizontal marks are 10 percent of the width; for a 24-pixel cell they are
                    // 2.4 pixels long and start at x 0 and at x 21, which is (int)21.6.
                    line.setLine(0, 0, bounds.width * 0.1, 0);
                    drawLine(g2, line, 0, 0);
                    drawLine(g2, line, (int)(bounds.width * 0.9), 0);
                    drawLine(g2, line, 0, bounds.height);
                    drawLine(g2, line, (int)(bounds.width * 0.9), bounds.height);
                    // Vertical marks are 10 percent of the height and are drawn at the left and
                    // right edges, starting at y 0 and at 90 percent of the height.
                    line.setLine(0, 0, 0, (int)(bounds.height * 0.1));
                    drawLine(g2, line, 0, 0);
                    drawLine(g2, line, bounds.width, 0);
                    drawLine(g2, line, 0, (int)(bounds.height * 0.9));
                    drawLine(g2, line, bounds.width, (int)(bounds.height * 0.9));
                } finally {
                    // Releases the graphics created for the cache only; the event's own Graphics
                    // is left for its owner.
                    g2.dispose();
                }
            }
            // The cache is drawn at (0,0), so the event's Graphics is shifted to the cell's origin
            // and then shifted back, leaving later renderers with the original translation.
            g.translate(bounds.x, bounds.y);
            g.drawImage(mCachedImage, 0, 0, null);
            g.translate(-bounds.x, -bounds.y);
        }
        /**
         * Reuses one line shape by shifting the graphics, drawing, and undoing the shift, so each
         * call leaves the transform as it found it.
         */
        private void drawLine(Graphics2D g2, Line2D line, int x, int y) {
            g2.translate(x, y);
            g2.draw(line);
            g2.translate(-x, -y);
        }

    }
}
