/*
 * Finds the renderer for a cell state with a table keyed by the state's exact class. The
 * constructor registers a NullState renderer that fills the cell with the event's background
 * color. NullState is the default key: addRenderer overwrites it when a default factory is
 * installed, and lookup returns it for every unregistered class. Factories fill the table by
 * having their install method call back into addRenderer with this locator.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import jp.gr.java_conf.ktz.puzzle.framework.fsm.NullState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;

/**
 * 各仕様（メインアプリケーション）に特化した{@link RendererLocator}の実装です。
 * ------
 * （内部的に）状態クラスをキーとしたテーブルマッピングによりレンダラを探す。
 * デフォルトレンダラは常にNullStateに対応するレンダラを割り当てるようにしている。
 * 登録されていない状態に対しては、デフォルトレンダラを返す。
 */
public class FilloRendererLocator implements RendererLocator {
    /** マッピングテーブル */
    private Map mTable;

    /**
     * インスタンスを生成します。
     * その際に{@link NullState}をキーとした、背景色で塗りつぶす{@link Renderer}を
     * 生成し、内部Mapに登録します。
     */
    public FilloRendererLocator() {
        // A raw HashMap from Class to Renderer, so each get result is cast to Renderer.
        mTable = new HashMap();
        // This entry is the default until a default factory overwrites it with addRenderer.
        mTable.put(NullState.class,
                    new Renderer() {
                        public void render(RenderEvent event) {
                            // Fills the whole cell with the event's background color, so any
                            // earlier drawing in that cell is covered.
                            Graphics g = event.getGraphics();
                            Rectangle bounds = event.getBounds();
                            g.setColor(event.getBackColor());
                            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
                        }
                    });
    }

    /**
     * 指定された状態に対応する{@link Renderer}を取得します。
     * Rendererが見つからない場合は、NullStateに対応するRendererを返します。
     * @param state 対応するRendererを取得したい状態
     * @return 指定された状態に対応するRenderer
     */
    public Renderer lookup(State state) {
        // A null state is rejected, because the key comes from the state's class.
        if (state == null) {
            throw new IllegalArgumentException();
        }
        Renderer r = null;
        // Matching is by exact class, so a subclass of a registered state class gets the default
        // renderer unless it has its own entry.
        Class key = state.getClass();
        // マップに登録されているキーかチェック
        if (! mTable.containsKey(state.getClass())) {
            // Unregistered classes fall back to NullState, so lookup returns the default renderer,
            // never null, while the NullState entry is present.
            key = NullState.class;
        }
        r = (Renderer)mTable.get(key);
        return r;
    }

    public Renderer getDefaultRenderer() {
        // Returns the same object lookup gives for unregistered states, so callers can compare the
        // two by identity.
        return (Renderer)mTable.get(NullState.class);
    }

    public void installRenderer(RendererFactory f) {
        // The factory drives registration by calling addRenderer on this locator.
        f.install(this);
    }
    public void installDefaultRenderer(AbstractDefaultRendererFactory f) {
        // Same path as installRenderer; the abstract factory's install always uses the NullState
        // key.
        f.install(this);
    }
    /**
     * 本インスタンスに、指定された状態と対応するレンダラを追加します。
     * ただし、既に対応するレンダラが登録されている場合は、上書きされます。
     * @param clazz 登録したいクラス
     * @param renderer 対応するレンダラ
     */
    public void addRenderer(Class clazz, Renderer renderer) {
        // A later call with the same class replaces the earlier renderer.
        mTable.put(clazz, renderer);
    }
}
