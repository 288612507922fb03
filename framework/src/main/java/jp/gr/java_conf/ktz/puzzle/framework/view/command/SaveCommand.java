/*
 * Command that carries a File from its source container, and shares the AbstractTopDownCommand
 * type with LoadCommand. The File is stored with no check, so a null reference reaches getFile
 * unchanged.
 */
package jp.gr.java_conf.ktz.puzzle.framework.view.command;

import java.io.File;

import jp.gr.java_conf.ktz.puzzle.framework.view.CommandContainer;

////////////////////////////////////////////////////////////////////////////////
public class SaveCommand extends AbstractTopDownCommand
{
	////////////////////////////////////////////////////////////////////////////////
	private File mFile;

	////////////////////////////////////////////////////////////////////////////////
	public SaveCommand(CommandContainer inCommander, File inFile)
	{
		super(inCommander);
		mFile = inFile;
	}

	////////////////////////////////////////////////////////////////////////////////
	public File getFile()
	{
		return mFile;
	}

}
