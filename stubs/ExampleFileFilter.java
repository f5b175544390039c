import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

/**
 * Stand-in for the outside file filter class that RunQuizGUI and QuizGUI hand to their
 * JFileChooser; no registry serves it. Written from those callers only: it shows directories and
 * files whose extension, ignoring case, is one of those added.
 */
public class ExampleFileFilter extends FileFilter
{
	private Set<String> extensions = new HashSet<String>();
	private String description = "";

	public void addExtension(String extension)
	{
		extensions.add(extension.toLowerCase());
	}

	public void setDescription(String descriptionIn)
	{
		description = descriptionIn;
	}

	public boolean accept(File f)
	{
		if(f.isDirectory()) return true;
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase());
	}

	public String getDescription()
	{
		// Returns the set text only, unlike ExampleFileFilter, which appends the extensions.
		return description;
	}
}
