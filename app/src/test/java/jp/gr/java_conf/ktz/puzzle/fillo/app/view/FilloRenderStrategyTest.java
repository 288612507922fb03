/*
 * Checks FilloRenderStrategy over a SelectionModel on a BoardModel, with cells 24 pixels square.
 * One test routes rendering through a recording mock factory to see which cells a typed digit
 * redraws. The other checks that the rendered image's size follows the loaded problem, before and
 * after setSize.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.app.view;

import static org.junit.Assert.assertEquals;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jp.gr.java_conf.ktz.puzzle.fillo.app.controller.FilloChangeHandler;
import jp.gr.java_conf.ktz.puzzle.fillo.app.controller.FilloProblemLoader;
import jp.gr.java_conf.ktz.puzzle.fillo.app.model.BoardModel;
import jp.gr.java_conf.ktz.puzzle.fillo.app.model.EditableNumberStateManagerImpl;
import jp.gr.java_conf.ktz.puzzle.fillo.app.model.SelectionModel;
import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.StateManager;
import jp.gr.java_conf.ktz.puzzle.framework.model.Model;

public class FilloRenderStrategyTest {

    @Test
    public void enteredNumberIsRenderedInTheActiveCell() {
        StateManager.initialize(new EditableNumberStateManagerImpl());
        Model model = new SelectionModel(new BoardModel());
        // A 2x1 board: the given 4 at (0,0) and a space at (1,0).
        new FilloProblemLoader(model).loadProblem(new ProblemInfo("untitled", 0, 2, 1,
                "4, s".split(",")));
        FilloRenderStrategy strategy = new FilloRenderStrategy(model);
        strategy.getBoardSize();
        final List rendered = new ArrayList();
        // The subclass records every value handed to setActual while keeping the mock's own check
        // of that value.
        MockedDefaultRendererFactory mock = new MockedDefaultRendererFactory() {
            public void setActual(String actualValue) {
                super.setActual(actualValue);
                rendered.add(actualValue);
            }
        };
        strategy.installRenderer(mock);
        // the cell background comes from the real default renderer
        strategy.installDefaultRenderer(new FilloDefaultRendererFactory());

        FilloChangeHandler handler = new FilloChangeHandler(model);
        handler.notifySelectionChanged(1, 0, false, false);
        // Flushing after the selection leaves only the typed digit's change pending, so render
        // draws that single cell.
        model.flush();
        handler.notifyInputOccured("3");
        // Cell x = 1 spans 1 * 24 = 24 to 2 * 24 = 48 horizontally and 0 to 24 vertically.
        mock.setExpected("Rendered [ActiveSelectionState()][NumberState(3)] ranging from (24, 0) to (48, 24)");
        strategy.render();

        // Exactly one cell was drawn.
        assertEquals(1, rendered.size());
    }

    @Test
    public void imageFollowsTheModelsSize() {
        StateManager.initialize(new EditableNumberStateManagerImpl());
        Model model = new SelectionModel(new BoardModel());
        FilloProblemLoader loader = new FilloProblemLoader(model);
        loader.loadProblem(new ProblemInfo("untitled", 0, 2, 1, "4, s".split(",")));
        FilloRenderStrategy strategy = new FilloRenderStrategy(model);
        strategy.installDefaultRenderer(new FilloDefaultRendererFactory());

        // the loaded cells are drawn before any size was set
        Image image = strategy.render();
        // Two cells of 24 pixels give 48, though setSize was never called.
        assertEquals(48, image.getWidth(null));

        loader.loadProblem(new ProblemInfo("untitled", 0, 3, 2, "s, s, s, s, s, s".split(",")));
        // After the 3x2 problem, the image is 3 * 24 = 72 wide and 2 * 24 = 48 high.
        strategy.setSize(3, 2);
        image = strategy.render();
        assertEquals(72, image.getWidth(null));
        assertEquals(48, image.getHeight(null));
    }
}
