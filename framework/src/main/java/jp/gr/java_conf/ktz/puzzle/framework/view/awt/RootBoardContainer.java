/*
 * Top-level board that owns a Frame, holds the one sub board it decorates, and ties the frame's
 * life to saving and loading problems. initialize runs subclass setup, cascades the frame
 * position, requires that addBoard has run, initializes the sub board, attaches the close handler
 * and packs. A file name that still contains the initial title makes a save go through Save As;
 * other saves process a SaveCommand. Loading processes a LoadCommand and shows the frame. Closing
 * a modified, marshal-aware frame asks whether to save, and disposal keeps re-posting a
 * DisposeLatterCommand until the board is unmodified or saving is canceled.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import jp.gr.java_conf.ktz.puzzle.framework.ProblemInfo;
import jp.gr.java_conf.ktz.puzzle.framework.util.Command;
import jp.gr.java_conf.ktz.puzzle.framework.util.ComponentUsher;
import jp.gr.java_conf.ktz.puzzle.framework.util.GUIUtility;
import jp.gr.java_conf.ktz.puzzle.framework.util.TerminateManager;
import jp.gr.java_conf.ktz.puzzle.framework.util.Usherable;
import jp.gr.java_conf.ktz.puzzle.framework.util.marshal.ProblemMarshalable;
import jp.gr.java_conf.ktz.puzzle.framework.util.marshal.ProblemUnmarshalable;
import jp.gr.java_conf.ktz.puzzle.framework.util.marshal.SaveCanceledException;
import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.AbstractCommand;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.AbstractTopDownCommand;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.LoadCommand;
import jp.gr.java_conf.ktz.puzzle.framework.view.command.SaveCommand;

/**
 *  Root board held by a top level frame.
 */
public abstract class RootBoardContainer
                implements BoardView, Usherable
                , ProblemUnmarshalable, ProblemMarshalable
{
    /**
     * Pixel step between cascaded frames: a frame created while the counter is n opens at (24n,
     * 24n), so count 3 gives (72, 72).
     */
    private static final int OFFSET_POS_PER_FRAME = 24;
    // static
    private static int sOffsetCount = 0;
    /**
     * Marker substring: a file name that contains it has never been given a real name, so
     * saveProblem routes it to Save As.
     */
    private static String sInitialTitle = GUIUtility.INITIAL_TITLE;

    protected BoardView mDecorated;
    private Frame mComponent;
    private boolean mFocused;
    /**
     * Set by setMarshalAware; only frames with this flag are asked about unsaved changes and held
     * open for them when closing.
     */
    private boolean mMarshalAware = false;
    /**
     * Set when the user answers NO on close or a save is canceled, which lets disposeLatter
     * dispose a modified board; saveProblem clears it.
     */
    private boolean mIsCanceled = false;

    protected RootBoardContainer(Frame inComponent)
        { mComponent = inComponent; }
    
    public final void initialize()
    {
        initializeSelf();
        // Positioning runs before pack(), so the screen check in alignPos uses the frame's size
        // before packing.
        alignPos();
        // Throws IllegalStateException if initializeSelf did not call addBoard.
        throwIfUninitialized();
        mDecorated.initialize();
        mComponent.addWindowListener(new WindowHandler());
        mComponent.pack();
    }
    
    /**
     *  Cascades each new frame; starts over at the origin when it would leave the screen.
     */
    protected void alignPos()
    {
        // The counter is shared by all frames and moves on once per frame, even when the position
        // then falls back to the origin.
        int aPos = OFFSET_POS_PER_FRAME * sOffsetCount;
        sOffsetCount++;
            
        Dimension aScreenSize = GUIUtility.getEffectiveScreenSize();
        // If the frame would extend past the screen's right or bottom edge at this offset, the
        // frame opens at (0, 0) and the counter is set to zero.
        if(aScreenSize.width  < aPos + getComponent().getWidth() ||
            aScreenSize.height < aPos + getComponent().getHeight())
        { 
            sOffsetCount = 0;
            aPos = 0; 
        }
    
        getComponent().setLocation(aPos, aPos);
    }

    protected abstract void initializeSelf();
    
    protected final void addBoard(BoardView inSubBoard)
    {
        // Each call adds another component to the frame, but only the latest sub board receives
        // delegated calls.
        mComponent.add(inSubBoard.getComponent());
        mDecorated = inSubBoard;
        inSubBoard.setParent(this);
    }
    
    /**
     * @see BoardView#setParent
     */
    public void setParent(BoardView inParent)
        { throw new UnsupportedOperationException("The Parent of root board is no existance."); }
    
    public final boolean isModified()
    {
        throwIfUninitialized();
        return mDecorated.isModified();
    }

    public final void saveProblem(File inFile)
        throws SaveCanceledException
    {
        // Cleared on every save, so only a cancel during this save or a later close sets it again.
        mIsCanceled = false;
        if (!ComponentUsher.getInstance().isActiveComponent(this))
            { ComponentUsher.getInstance().setActiveComponent(this); }
        
        // The check uses only the file's name, not its directory. A name with the marker goes to
        // Save As, and any other name is saved by processing a SaveCommand right away on the
        // calling thread.
        if (0 <= inFile.getName().indexOf(sInitialTitle))
        {    // an untitled problem needs a file name first
            saveProblemAs();
            repaint();
        }
        else
            { processCommand(new SaveCommand(this, inFile)); }
    }
    
    public final void saveProblemAs()
        throws SaveCanceledException
    {
        JFileChooser aChooser = GUIUtility.createFileChooser();
        int aSignal = aChooser.showSaveDialog(mComponent);
        // Only CANCEL_OPTION throws; a dialog error (ERROR_OPTION) returns without saving and
        // without throwing.
        if(aSignal == JFileChooser.CANCEL_OPTION)
            { throw new SaveCanceledException("The save operation is canceled."); }

        if(aSignal == JFileChooser.APPROVE_OPTION)
        {
            if (!ComponentUsher.getInstance().isActiveComponent(this))
                { ComponentUsher.getInstance().setActiveComponent(this); }
            
            File aFile = aChooser.getSelectedFile();
            // append the .xml extension when it is missing
            String aFileName = aFile.getAbsolutePath();
            // Any occurrence of ".xml" in the path counts. For example, "/tmp/a" becomes
            // "/tmp/a.xml", while "/tmp/a.xml.bak" is kept as it is.
            int aPos = aFileName.lastIndexOf(".xml");
            if(0 > aPos)
            {
                aFileName = aFileName + ".xml";
                aFile = new File(aFileName);
            }
            // Unlike saveProblem, the save is posted to the event queue and runs later, while the
            // title changes right away.
            AWTDispatchCommandQueue.postCommand(new SaveCommand(this, aFile));
            setTitle(aFileName);
        }
    }
    
    public final void load(ProblemInfo inInfo)
    {
        // The load command is handled synchronously first; show then defers the actual showing to
        // the event thread.
        processCommand(new LoadCommand(this, inInfo));
        if(! mComponent.isVisible())
            { show(); }
    }
    
    /**
     * @see ProblemUnmarshalable#loadProblem
     */
    public final void loadProblem(File inFile, ProblemInfo inInfo)
    {
        if(this != ComponentUsher.getInstance().getActiveComponent())
            { ComponentUsher.getInstance().setActiveComponent(this); }
        setTitle(inFile.getAbsolutePath());
        load(inInfo);
    }
    
    /**
     * @see ProblemUnmarshalable#loadCanceled
     */
    public final void loadCanceled()
    {
        // a frame that was never shown is closed when its load is canceled
        if(! mComponent.isVisible())
        {
            // Posting WINDOW_CLOSING runs the frame through WindowHandler.windowClosing, so the
            // usual dispose and last-frame exit logic applies.
            WindowEvent aEvent 
                = new WindowEvent(mComponent, WindowEvent.WINDOW_CLOSING);
            Toolkit.getDefaultToolkit()
                    .getSystemEventQueue()
                    .postEvent(aEvent);
        }
    }
    
    public void setMarshalAware()
        { mMarshalAware = true; }
    
    public boolean isMarshalAware()
        { return mMarshalAware; }

    public final Component getComponent()
        { return mComponent; }
    
    public final void setTitle(String inTitle)
    {
        mComponent.setTitle(modifiyTitleString(inTitle));
    }

    protected abstract String modifiyTitleString(String inTitle);
    
    public final String getTitle()
        { return mComponent.getTitle(); }

    public final void repaint()
    {
        throwIfUninitialized();
        mDecorated.repaint();
    }
    
    public final void setPieceSize(int inSize)
        {} // do nothing

    /**
     *  Resizes the frame to its preferred size, clipped to the screen.
     */
    public final void setComponentSize(int inWidth, int inHeight)
    {
        Dimension aScreenSize = GUIUtility.getEffectiveScreenSize();
        Dimension aPrefSize = mComponent.getPreferredSize();
        
        int aWidth = aPrefSize.width;
        int aHeight = aPrefSize.height;
        int aX = mComponent.getX();
        int aY = mComponent.getY();
        
        // Example: on a 1024-pixel-wide screen, a frame at x=800 with a preferred width of 400
        // gets a width of 224 and ends at the screen edge.
        if(aX + aWidth > aScreenSize.width)
            { aWidth = aScreenSize.width - aX; }
        if(aY + aHeight > aScreenSize.height)
            { aHeight = aScreenSize.height - aY; }
        
        mComponent.setSize(aWidth, aHeight);
        // Lays the children out again for the new size.
        mComponent.validate();
    }
    
    protected final void dispose()
    {
        mComponent.dispose();
    }
    
    public final boolean isFocused()
        { return mFocused; }

    public final void setFocus(boolean inFocused)
        { mFocused = inFocused; }
    
    protected final void saveCanceled()
    {
        // Cancels TerminateManager when its isTerminateThread check reports true, so the cancel
        // reaches that termination as well.
        TerminateManager aManager = TerminateManager.getInstance();
        if(aManager.isTerminateThread())
            { aManager.cancel(); }
        // From here on, disposeLatter treats this frame as disposable even while it is modified.
        mIsCanceled = true;
    }

    private void throwIfUninitialized()
    {
        if(null == mDecorated)
            { throw new IllegalStateException("The subcompoment is initialized." 
            + "To Call with addBoard() method lead to register it."); }
    }    
    
    public void show()
    {
        // Showing is deferred to the AWT event thread.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
                { mComponent.show(); }
        });
    }

    public void processCommand(Command inCommand)
    {
        // A DisposeLatterCommand that cannot dispose yet stops here; it is neither given to the
        // subclass nor passed down, and its re-posted copy tries again later.
        if(! availableDispose(inCommand))
            { return; }
        
        if(! inCommand.isConsumed())
            {  processCommandImpl(inCommand); }
        
        // A root has no parent, so unconsumed bottom-up commands end here; only top-down ones
        // reach the sub board.
        if(    !  inCommand.isConsumed()
                && (inCommand instanceof AbstractTopDownCommand))
            { mDecorated.processCommand(inCommand); }
    }

    protected abstract void processCommandImpl(Command inCommand);
    
    /**
     *  A pending dispose command only goes on once the frame may be disposed.
     */
    private boolean availableDispose(Command inCommand)
    {
        if(inCommand.getClass() == DisposeLatterCommand.class)
            { return disposeLatter(); }
        else
            { return true; }
    }

    /**
     * Subclasses can override this to undo modifiyTitleString so that the close prompt and save
     * use the real file name; by default the title is used as it is.
     */
    protected String parseTitleToFileName(String inTitle)
        { return inTitle; }
    
    /**
     *  Disposes the frame, or re-posts itself while unsaved changes are pending.
     *  Exits the application when the last frame is closed.
     */
    private boolean disposeLatter()
    {
            // marshalable
        if((! isMarshalAware() 
                    // modified
                || ! isModified()
                    // canceled
                || mIsCanceled))
        {
            // The frame is removed from ComponentUsher before the count check, so closing the only
            // frame leaves a count of zero and exits the JVM.
            ComponentUsher.getInstance().uninstall(RootBoardContainer.this);
            dispose();
            if(0 == ComponentUsher.getInstance().getComponentCount())
            {
                System.out.println("all frame is closed");
                System.exit(0);
            }
            return true;
        }

        // The board is still modified and not canceled, so the check is retried later: the new
        // command comes back through processCommand and availableDispose on a later pass of the
        // queue.
        AWTDispatchCommandQueue.postCommand(new DisposeLatterCommand(this));
        return false;
    }
    
    /**
     * Marker command with no behavior of its own; processCommand recognizes it by exact class and
     * turns it into a disposal attempt.
     */
    private static class DisposeLatterCommand
                    extends AbstractCommand
    {
        public DisposeLatterCommand(CommandContainer inCommander)
            { super(inCommander); }
    }
    
    private class WindowHandler 
        implements WindowListener
    {
        public void windowClosing(WindowEvent inEvent)
        {
            // Frames that are not marshal-aware, or whose board is unmodified, skip the prompt and
            // go straight to disposeLatter.
            if (isMarshalAware() && isModified())
            {
                try {
                    // A name derived from a title that still contains the marker makes a YES
                    // answer go through Save As.
                    String aFileName = parseTitleToFileName(getTitle());
                    // ask whether to save the modified board before closing
                    int aSignal = GUIUtility.showBoardModifiedNotice(
                                            getComponent(), 
                                            aFileName, 
                                            true);
                    // YES saves, which may open Save As and throw on cancel; CANCEL or closing the
                    // dialog aborts; NO allows closing despite the changes.
                    if(JOptionPane.YES_OPTION == aSignal)
                        { saveProblem(new File(aFileName)); }
                    else if(JOptionPane.CANCEL_OPTION == aSignal
                            || JOptionPane.CLOSED_OPTION == aSignal)
                        { throw new SaveCanceledException("frame closing process is canceled"); }
                    else if(JOptionPane.NO_OPTION == aSignal)
                        { mIsCanceled = true; }
                }
                catch(SaveCanceledException e)
                {
                    // A canceled save keeps the frame open; returning here skips disposeLatter.
                    saveCanceled();
                    return;
                }
            }
            // After a YES that went through Save As, the save is still queued, so disposeLatter
            // finds the board modified and re-posts itself to run after the save.
            disposeLatter();
        }
        
        public void windowActivated(WindowEvent inEvent)
        {
            // The frame that was activated most recently becomes ComponentUsher's active
            // component.
            ComponentUsher.getInstance().setActiveComponent(RootBoardContainer.this);
        }

        public void windowDeactivated(WindowEvent inEvent)
            { /* do nothing */ }
        
        public void windowOpened(WindowEvent inEvent)
            { /* do nothing */ }
        public void windowClosed(WindowEvent inEvent)
            { /* do nothing */ }

        public void windowIconified(WindowEvent inEvent)
            { /* do nothing */ }
        public void windowDeiconified(WindowEvent inEvent)
            { /* do nothing */ }
    }
}
