/*
 * Fill-o's root board holds one FilloBoardView and resizes the frame whenever a BoardSizeCommand
 * reaches it. main sets the state manager, builds the root, registers it with ComponentUsher and
 * initializes it. With a file argument it calls open, which reads the file's first problem through
 * ProblemMarshaller and hands it to loadProblem, or calls loadCanceled when reading fails. Without
 * an argument it shows the frame under the initial title.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import java.awt.Frame;
import java.io.File;

import jp.gr.java_conf.ktz.puzzle.fillo.app.model.EditableNumberStateManagerImpl;
import jp.gr.java_conf.ktz.puzzle.fillo.util.marshal.ProblemInfoBean;
import jp.gr.java_conf.ktz.puzzle.fillo.util.marshal.ProblemMarshaller;
import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.StateManager;
import jp.gr.java_conf.ktz.puzzle.framework.util.Command;
import jp.gr.java_conf.ktz.puzzle.framework.util.ComponentUsher;
import jp.gr.java_conf.ktz.puzzle.framework.util.GUIUtility;
import jp.gr.java_conf.ktz.puzzle.framework.view.awt.RootBoardContainer;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.BoardSizeCommand;

/**
 * Fill-o のフレームが持つルートボードです。
 * サブボードとして{@link FilloBoardView}を持ちます。
 */
public class FilloRootBoardContainer extends RootBoardContainer {

    public FilloRootBoardContainer(Frame frame) {
        super(frame);
    }

    protected void initializeSelf() {
        setMarshalAware();
        addBoard(new FilloBoardView());
    }

    /**
     * タイトルはそのまま表示します。
     */
    protected String modifiyTitleString(String title) {
        return title;
    }

    /**
     * 盤のサイズが変わったらフレームを合わせます。
     */
    protected void processCommandImpl(Command cmd) {
        if (cmd instanceof BoardSizeCommand) {
            BoardSizeCommand sizeCmd = (BoardSizeCommand)cmd;
            setComponentSize(sizeCmd.getComponentWidth(), sizeCmd.getComponentHeight());
            // Only size commands are consumed here; any other command passes through untouched.
            cmd.consume();
        }
    }

    /**
     * ファイルの最初の問題をロードします。
     * 読めない場合はメッセージを出してフレームを閉じます。
     * @param file 問題ファイル
     */
    void open(File file) {
        try {
            // ProblemMarshaller throws when the file is missing or holds other XML, so both cases
            // end in the catch below, and any problems after index 0 are never read.
            ProblemInfoBean bean = ProblemMarshaller.unmarshal(file).getProblemAt(0);
            // The string is split at commas without trimming, so "4, s, 2" gives "4", " s" and "
            // 2". The index 0 passed here matches the getProblemAt(0) above.
            loadProblem(file, new ProblemInfo(file.getName(), 0,
                    bean.getWidth(), bean.getHeight(), bean.getProblem().split(",")));
        } catch (Exception e) {
            // Any Exception is caught, not only IOException, and the message carries the file's
            // path so the failure can be traced to its file.
            System.err.println("cannot read the problem file " + file + ": " + e);
            loadCanceled();
        }
    }

    /**
     * Fill-o を起動します。引数があれば、それを問題ファイルとして開きます。
     */
    public static void main(String[] args) {
        // The state manager is set before any board or frame is created, as the tests also do in
        // their setup.
        StateManager.initialize(new EditableNumberStateManagerImpl());
        FilloRootBoardContainer root = new FilloRootBoardContainer(new Frame());
        // Registering counts the root among the open components that ComponentUsher tracks.
        ComponentUsher.getInstance().install(root);
        root.initialize();
        if (0 < args.length) {
            root.open(new File(args[0]));
            // With a file, open decides what the frame shows, so the initial title and show below
            // are skipped.
            return;
        }
        root.setTitle(GUIUtility.INITIAL_TITLE);
        root.show();
    }
}
