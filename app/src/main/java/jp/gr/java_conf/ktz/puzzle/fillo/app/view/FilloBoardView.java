/*
 * An AWT Canvas that shows a Fill-o board and lets the user edit it. initialize wires one Model,
 * shared by a FilloRenderStrategy for drawing, an inner input handler for mouse and key events,
 * and a FilloProblemLoader for loading problems. initialize must run before any command or paint,
 * because every other method uses those objects. Input changes cells through a FilloChangeHandler
 * and repaints only the changed area. paint then has the strategy redraw the changed cells into
 * its off-screen image and copies that image to the screen. processCommand handles save and load
 * requests, and it sends the new board size to the parent view.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import jp.gr.java_conf.ktz.puzzle.fillo.app.controller.ChangeHandler;
import jp.gr.java_conf.ktz.puzzle.fillo.app.controller.FilloChangeHandler;
import jp.gr.java_conf.ktz.puzzle.fillo.app.controller.FilloProblemLoader;
import jp.gr.java_conf.ktz.puzzle.fillo.app.controller.ProblemLoader;
import jp.gr.java_conf.ktz.puzzle.fillo.app.model.BoardModel;
import jp.gr.java_conf.ktz.puzzle.fillo.app.model.SelectionModel;
import jp.gr.java_conf.ktz.puzzle.fillo.constants.AppColors;
import jp.gr.java_conf.ktz.puzzle.fillo.util.InputUtility;
import jp.gr.java_conf.ktz.puzzle.fillo.util.marshal.ProblemCollection;
import jp.gr.java_conf.ktz.puzzle.fillo.util.marshal.ProblemInfoBean;
import jp.gr.java_conf.ktz.puzzle.fillo.util.marshal.ProblemMarshaller;
import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.StateManager;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.DecoratedState;
import jp.gr.java_conf.ktz.puzzle.framework.fsm.State;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;
import jp.gr.java_conf.ktz.puzzle.framework.util.Command;
import jp.gr.java_conf.ktz.puzzle.framework.view.awt.BoardView;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.BoardSizeCommand;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.LoadCommand;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.SaveCommand;

/**
 * Fill-o用のボードビューです。
 *
 * 描画戦略、入力ハンドラ、問題ローダを保持します。
 */
public class FilloBoardView extends Canvas implements BoardView {
    /** 描画戦略 */
    private RenderStrategy mStrategy;
    /** 入力ハンドラ */
    private InputHandler mInputHandler;
    /**
     * Replaces the model's contents whenever a problem is loaded, both in initialize and on each
     * LoadCommand.
     */
    private ProblemLoader mProblemLoader;
    /** 親ボード */
    private BoardView mParent;
    /** ボードモデル */
    private Model mModel;
    /** ロードまたは保存の後に入力でマスが変わったなら true */
    private boolean mModified;


    /**
     * ボードビューを初期化します。
     */
    public void initialize() {
        // ボードモデル生成
        Model model = new SelectionModel(new BoardModel());
        // The model wraps a BoardModel in a SelectionModel, and the strategy, input handler and
        // loader all share this one instance.
        mModel = model;
        model.createBoard(7, 7);
        // Strategy生成
        mStrategy = new FilloRenderStrategy(model);
        // With the default 24-pixel cell this creates a 168 by 168 off-screen image.
        mStrategy.setSize(7, 7);

        // Sets the color that each RenderEvent carries; the locator's NullState renderer would
        // fill cells with it.
        mStrategy.setBackground(AppColors.BACK_COLOR);
        // レンダラをインストール
        mStrategy.installDefaultRenderer(new FilloDefaultRendererFactory());
        mStrategy.installRenderer(new FilloStateRendererFactory());
        
        // イベントリスナを登録
        FilloInputHandler ih = new FilloInputHandler(model);
        // One object is both listener and InputHandler, so clicks and key presses go through the
        // same change handler.
        addMouseListener(ih);  // class MouseListener
        addKeyListener(ih);    // class KeyListener
        mInputHandler = ih;

        // 問題をロードする
        mProblemLoader = new FilloProblemLoader(model);
        // Splitting only on "," leaves a leading space on every token after the first; the list
        // has 20 entries.
        mProblemLoader.loadProblem(new ProblemInfo("untitled", 0, 4, 5,
                "4, s, 2, s, s, s, s, 2, s, s, s, s, s, 2, s, 4, 1, s, s, 3".split(",")));
        // Selects cell (0,0) so keyboard input has a target straight after loading.
        mInputHandler.resetActivePos(0, 0);

        setBackground(AppColors.BACK_COLOR);
        // getBoardSize rebuilds the off-screen image if the loaded problem changed the model's
        // size, so the canvas takes the loaded board's pixel size and not 7 by 7.
        setSize(mStrategy.getBoardSize());
    }
    
    /**
     * Must be set before any LoadCommand arrives, because the load branch sends a BoardSizeCommand
     * to this parent.
     */
    public void setParent(BoardView parent) {
        mParent = parent;
    }
    /**
     * True once a typed key has changed a cell since the last successful save or load; mouse
     * selection never sets it.
     */
    public boolean isModified() {
        return mModified;
    }
    public Component getComponent() {
        return this;
    }
    public void setFocus(boolean b) {
        throw new UnsupportedOperationException();
    }
    public boolean isFocused() {
        throw new UnsupportedOperationException();
    }
    /**
     * インタフェースのメソッドを実装するために必要
     * LoadCommandの問題をロードし、新しい盤のサイズを親へ伝えます。
     * SaveCommandのファイルへ盤面を保存します。
     * その他のコマンドは消費しません。
     */
    public void processCommand(Command cmd) {
        // Only SaveCommand and LoadCommand are consumed, so the caller can route any other command
        // elsewhere.
        if (cmd instanceof SaveCommand) {
            save(((SaveCommand)cmd).getFile());
            cmd.consume();
        } else if (cmd instanceof LoadCommand) {
            // Cleared before loading, because the loaded board counts as unchanged.
            mModified = false;
            mProblemLoader.loadProblem(((LoadCommand)cmd).getProblem());
            // Moves the selection back to the top-left cell, since the old selection may lie
            // outside the new board.
            mInputHandler.resetActivePos(0, 0);
            // The canvas is resized before the size is reported, so getWidth and getHeight below
            // return the new board's pixel size.
            setSize(mStrategy.getBoardSize());
            mParent.processCommand(new BoardSizeCommand(this, getWidth(), getHeight()));
            repaint();
            cmd.consume();
        }
    }
    /**
     * 各マスの状態IDを行順に ", " で繋いだ問題として、盤面をファイルに保存します。
     */
    private void save(File file) {
        // Row by row, each cell's identity is joined with ", "; for a 2 by 2 board this gives "a,
        // b, c, d" for the cells a and b in row 0 and c and d in row 1.
        StringBuffer problem = new StringBuffer();
        for (int y = 0; y < mModel.getHeight(); y++) {
            for (int x = 0; x < mModel.getWidth(); x++) {
                State state = mModel.getCurStateAt(x, y);
                // 選択状態のデコレートを外す
                while (state instanceof DecoratedState) {
                    // Strips every decoration layer, so the selection highlight is not saved in
                    // place of the cell's own state.
                    state = ((DecoratedState)state).getDecorated();
                }
                // The separator goes before every entry except the first, so the text has no
                // leading or trailing comma.
                if (0 < problem.length()) {
                    problem.append(", ");
                }
                problem.append(StateManager.getInstance().findIdentityOf(state));
            }
        }
        ProblemCollection problems = new ProblemCollection();
        // The saved collection always holds exactly one problem, sized by the model's current
        // width and height.
        problems.addProblem(new ProblemInfoBean(mModel.getWidth(), mModel.getHeight(), problem.toString()));
        try {
            ProblemMarshaller.marshal(problems, file);
            // The modified flag is cleared only after marshal returns without an IOException.
            mModified = false;
        } catch (IOException e) {
            // A failed write is only reported on standard error, and the modified flag stays set.
            System.err.println("cannot write the problem file " + file + ": " + e);
        }
    }
    /*package private*/ Model getModel() {
        return mModel;
    }
    /**
     * Overridden so the AWT update path calls paint directly and skips Canvas's default background
     * clear, which would blank the board before the image is copied.
     */
    public void update(Graphics g) {
        paint(g);
    }
    /**
     * Canvasの描画メソッド
     * 描画戦略が描画したイメージをそのまま転送します。
     */
    public void paint(Graphics g) {
        // render redraws only the cells the model reports as changed, then returns the whole
        // off-screen image, so the full board is always copied.
        Image offImage = mStrategy.render();
        g.drawImage(offImage, 0, 0, this);
    }

    /* --------------------------------
     * インナークラス
     * -------------------------------- */
    /**
     * 入力ハンドラ
     */
    private class FilloInputHandler implements InputHandler, MouseListener, KeyListener {
        /**
         * All selection changes and value inputs go through this handler, which changes the shared
         * model.
         */
        ChangeHandler mHandler;
        /**
         * インスタンスを生成します。
         */
        FilloInputHandler(Model model) {
            super();
            mHandler = new FilloChangeHandler(model);
        }
        /**
         * active位置をリセットします。
         * @param x アクティブ選択位置のX座標
         * @param y アクティブ選択位置のY座標
         */
        public void resetActivePos(int x, int y) {
            // The two false flags are passed unchanged to notifySelectionChanged; its return value
            // is ignored here because no repaint is requested.
            mHandler.notifySelectionChanged(x, y, false, false);
        }
        /**
         * マウスボタンをクリックした時を処理します。
         * clickCountを取得して、ダブルクリックの抽出も行います。
         * @param e イベント情報
         */
        public void mouseClicked(MouseEvent e) {
            boolean pieceChanged = false;
            int clickCount = e.getClickCount();
            // シングルクリック処理
            if (clickCount == 1) {
                // Pixels are turned into a cell by floor division; with 24-pixel cells, a click at
                // (50,30) selects cell (2,1).
                Point p = mStrategy.calcPortToBoardPos(e.getX(), e.getY());
                pieceChanged =  mHandler.notifySelectionChanged(p.x, p.y, false, false);
            } else if (clickCount == 2) {
                // A double click only prints a message and changes nothing, so no repaint follows.
                System.out.println("mouse double clicked !!");
            }
            if (pieceChanged) {
                // The clip is the bounding box of the model's last modified cells and is taken
                // before paint runs render, which flushes that list.
                Rectangle clip = mStrategy.getClipBounds();
                repaint(clip.x, clip.y, clip.width, clip.height);
            }
        }
        /**
         * キータイプイベントを処理します。
         * @param e キーイベント
         */
        public void keyTyped(KeyEvent e) {
            char key = e.getKeyChar();
            boolean pieceChanged = false;
            // 利用可能な入力値か調べて、適切な値に変換。
            if (InputUtility.availableInputKey(key)) {
                // 対応していれば更新
                pieceChanged = mHandler.notifyInputOccured(InputUtility.convertValueFor(key));
            }
            // The OR keeps the flag set once any key has changed a cell, until the next save or
            // load.
            mModified |= pieceChanged;

            // Keys that InputUtility does not accept leave pieceChanged false, so they cause
            // neither a repaint nor a modified flag.
            if (pieceChanged) {
                Rectangle clip = mStrategy.getClipBounds();
                repaint(clip.x, clip.y, clip.width, clip.height);
            }
        }
        // マウス系Lister：空メソッド実装
        public void mouseEntered(MouseEvent e) {
        }
        public void mouseExited(MouseEvent e) {
        }
        public void mousePressed(MouseEvent e) {
        }
        public void mouseReleased(MouseEvent e) {
        }
        // キー系Lister：空メソッド実装
        public void keyPressed(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    }
}
