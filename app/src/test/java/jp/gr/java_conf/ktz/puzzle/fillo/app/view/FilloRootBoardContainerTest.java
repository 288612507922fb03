/*
 * Exercises the root board together with its FilloBoardView as main assembles them, driving the
 * view with synthetic events sent straight to its first mouse and key listeners. Problems are
 * written into a temporary folder with ProblemMarshaller and then opened. The tests check the
 * title, the view size, which cells stay fixed, and the modified flag across edits, reloads and
 * saves. They also check frame activation through ComponentUsher, and that main on an unreadable
 * file reports the path on standard error and leaves ComponentUsher's count where it was.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.gr.java_conf.ktz.puzzle.fillo.app.model.EditableNumberStateManagerImpl;
import jp.gr.java_conf.ktz.puzzle.fillo.util.TestUtility;
import jp.gr.java_conf.ktz.puzzle.fillo.util.marshal.ProblemCollection;
import jp.gr.java_conf.ktz.puzzle.fillo.util.marshal.ProblemInfoBean;
import jp.gr.java_conf.ktz.puzzle.fillo.util.marshal.ProblemMarshaller;
import jp.gr.java_conf.ktz.puzzle.framework.StateManager;
import jp.gr.java_conf.ktz.puzzle.framework.util.ComponentUsher;

/**
 * The root board and the board view joined as the start joins them.
 */
public class FilloRootBoardContainerTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Each test starts with a fresh state manager.
        StateManager.initialize(new EditableNumberStateManagerImpl());
    }

    private FilloRootBoardContainer createRoot() {
        FilloRootBoardContainer root = new FilloRootBoardContainer(new Frame());
        // After initialize the built-in 4x5 problem is already on the board, so input works
        // without calling open.
        root.initialize();
        return root;
    }

    private FilloBoardView viewOf(FilloRootBoardContainer root) {
        // The frame's first child is the board view that initializeSelf added.
        return (FilloBoardView)((Frame)root.getComponent()).getComponent(0);
    }

    private File writeProblem(String name, int width, int height, String problem) throws Exception {
        File file = new File(mFolder.getRoot(), name);
        ProblemCollection problems = new ProblemCollection();
        // A one-problem collection, matching open's read of index 0.
        problems.addProblem(new ProblemInfoBean(width, height, problem));
        ProblemMarshaller.marshal(problems, file);
        return file;
    }

    private String stateAt(FilloBoardView view, int x, int y) {
        return TestUtility.parseDecoratedState(view.getModel().getCurStateAt(x, y));
    }

    private void click(FilloBoardView view, int x, int y) {
        // Clicks land in the middle of 24-pixel cells: cell (1,0) becomes the point (36, 12).
        view.getMouseListeners()[0].mouseClicked(
                new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, x * 24 + 12, y * 24 + 12, 1, false));
    }

    private void type(FilloBoardView view, char key) {
        // A KEY_TYPED event carries its character with VK_UNDEFINED as the key code, as AWT
        // requires for typed events.
        view.getKeyListeners()[0].keyTyped(
                new KeyEvent(view, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
    }

    @Test
    public void openShowsTheFilesFirstProblemWithItsNumbersFixed() throws Exception {
        File file = writeProblem("six.xml", 6, 6,
                "3, s, s, 1, s, s, s, 4, s, s, 2, s, s, s, 5, s, s, 3, 2, s, s, s, 5, s, s, 1, s, 4, s, s, s, s, 3, s, s, 2");
        FilloRootBoardContainer root = createRoot();
        // the X server's late answers to the packed frame would otherwise size the board back
        new Robot().waitForIdle();
        root.open(file);
        FilloBoardView view = viewOf(root);

        // After open, the title is the file's absolute path.
        assertEquals(file.getAbsolutePath(), root.getTitle());
        // Six cells of 24 pixels give 144 on each side.
        assertEquals(new Dimension(144, 144), view.getSize());
        // the top-left cell was active on the built-in board too
        assertEquals("[ActiveSelectionState()][NumberState(3)]", stateAt(view, 0, 0));
        assertEquals("[NumberState(2)]", stateAt(view, 5, 5));
        // Typing on the given 3 at (0,0) leaves it unchanged.
        type(view, '1');
        assertEquals("[ActiveSelectionState()][NumberState(3)]", stateAt(view, 0, 0));
        click(view, 1, 0);
        type(view, '3');
        // (1,0) is a space in the file, and the typed 3 sits beside the given 3, so it is
        // accepted.
        assertEquals("[ActiveSelectionState()][NumberState(3)]", stateAt(view, 1, 0));
    }

    @Test
    public void sameSizeReloadFreesTheFormerGivens() throws Exception {
        // the built-in 4x5 problem gives a 4 at the top-left cell
        File file = writeProblem("four.xml", 4, 5,
                "s, s, 2, s, s, s, s, 2, s, s, s, s, s, 2, s, 4, 1, s, s, 3");
        FilloRootBoardContainer root = createRoot();
        FilloBoardView view = viewOf(root);
        click(view, 1, 0);
        // Entering a digit marks the root modified.
        type(view, '4');
        assertTrue(root.isModified());
        root.open(file);
        // Opening a file clears the modified flag.
        assertFalse(root.isModified());

        type(view, '1');
        // After the reload, typing lands at (0,0) again. The cell that held the built-in given 4
        // now takes a 1, because the file leaves it a space.
        assertEquals("[ActiveSelectionState()][NumberState(1)]", stateAt(view, 0, 0));
    }

    @Test
    public void saveWritesTheBoardThatReadsBack() throws Exception {
        File file = new File(mFolder.getRoot(), "saved.xml");
        FilloRootBoardContainer root = createRoot();
        FilloBoardView view = viewOf(root);
        click(view, 1, 0);
        // Moving the selection alone does not mark the root modified.
        assertFalse(root.isModified());
        type(view, '4');
        assertTrue(root.isModified());

        root.saveProblem(file);

        // Saving clears the modified flag.
        assertFalse(root.isModified());
        ProblemCollection problems = ProblemMarshaller.unmarshal(file);
        assertEquals(1, problems.size());
        ProblemInfoBean bean = problems.getProblemAt(0);
        assertEquals(4, bean.getWidth());
        assertEquals(5, bean.getHeight());
        // The built-in problem with the entered 4 at index 1, written back as the same
        // comma-and-space list of 20 cells.
        assertEquals("4, 4, 2, s, s, s, s, 2, s, s, s, s, s, 2, s, 4, 1, s, s, 3", bean.getProblem());
    }

    @Test
    public void activatedFrameMakesItsRootActive() {
        FilloRootBoardContainer root = createRoot();
        Frame frame = (Frame)root.getComponent();
        // The frame's first window listener is invoked directly with an activation event.
        frame.getWindowListeners()[0].windowActivated(new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED));

        assertTrue(ComponentUsher.getInstance().isActiveComponent(root));
        assertTrue(root.isFocused());
    }

    @Test
    public void unreadableFileClosesTheFrame() throws Exception {
        File other = new File(mFolder.getRoot(), "other.xml");
        FileWriter writer = new FileWriter(other);
        writer.write("<foo><bar/></foo>");
        writer.close();
        // Two failure cases: a file that does not exist, and well-formed XML that is not a problem
        // collection.
        File[] files = { new File(mFolder.getRoot(), "missing.xml"), other };
        // keeps the count above 0, so closing the frame does not end the test run
        Object keeper = new Object();
        ComponentUsher.getInstance().install(keeper);
        PrintStream err = System.err;
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < files.length; i++) {
                // The count before main, to compare once the frame has closed.
                int count = ComponentUsher.getInstance().getComponentCount();
                // Autoflush is on, so each println reaches the buffer at once.
                System.setErr(new PrintStream(message, true));
                FilloRootBoardContainer.main(new String[] { files[i].getPath() });
                // The empty task runs only after the events main already queued, so waiting on it
                // lets the canceled load finish.
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                    }
                });
                System.setErr(err);
                // The root that main installed is no longer counted once its frame is closed.
                assertEquals(count, ComponentUsher.getInstance().getComponentCount());
                // On failure the assertion shows the captured text.
                assertTrue(message.toString(), message.toString().contains(files[i].getPath()));
            }
        } finally {
            // Standard error is restored and the keeper removed even when an assertion fails
            // mid-loop.
            System.setErr(err);
            ComponentUsher.getInstance().uninstall(keeper);
        }
    }
}
