package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Frame;

import jp.gr.java_conf.ktz.puzzle.fillo.app.model.EditableNumberStateManagerImpl;
import jp.gr.java_conf.ktz.puzzle.framework.StateManager;
import jp.gr.java_conf.ktz.puzzle.framework.util.Command;
import jp.gr.java_conf.ktz.puzzle.framework.util.ComponentUsher;
import jp.gr.java_conf.ktz.puzzle.framework.util.GUIUtility;
import jp.gr.java_conf.ktz.puzzle.framework.view.awt.RootBoardContainer;

/**
 * Fill-o のフレームが持つルートボードです。
 * サブボードとして{@link FilloBoardView}を持ちます。
 */
public class FilloRootBoardContainer extends RootBoardContainer {

    public FilloRootBoardContainer(Frame frame) {
        super(frame);
    }

    protected void initializeSelf() {
        addBoard(new FilloBoardView());
    }

    /**
     * タイトルはそのまま表示します。
     */
    protected String modifiyTitleString(String title) {
        return title;
    }

    protected void processCommandImpl(Command cmd) {
    }

    /**
     * Fill-o を起動します。
     */
    public static void main(String[] args) {
        StateManager.initialize(new EditableNumberStateManagerImpl());
        FilloRootBoardContainer root = new FilloRootBoardContainer(new Frame());
        ComponentUsher.getInstance().install(root);
        root.initialize();
        root.setTitle(GUIUtility.INITIAL_TITLE);
        root.show();
    }
}
