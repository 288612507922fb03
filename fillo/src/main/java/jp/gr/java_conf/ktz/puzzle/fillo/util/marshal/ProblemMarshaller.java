/*
 * Converts a ProblemCollection to and from a UTF-8 XML file with XStream. Both directions build an
 * XStream configured the same way, so the element names marshal writes are the ones unmarshal
 * reads.
 */
package jp.gr.java_conf.ktz.puzzle.fillo.util.marshal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import com.thoughtworks.xstream.XStream;

/**
 * Reads and writes a problem file: the XML of one ProblemCollection.
 */
public class ProblemMarshaller {
	private static XStream createXStream() {
		XStream xstream = new XStream();
		// These two classes are added to the types XStream accepts when reading.
		xstream.allowTypes(new Class[] { ProblemCollection.class, ProblemInfoBean.class });
		// Aliases give short element names, so the file's root element is problemCollection and
		// each problem is a problemInfo.
		xstream.alias("problemCollection", ProblemCollection.class);
		xstream.alias("problemInfo", ProblemInfoBean.class);
		return xstream;
	}

	/**
	 * Fails with an exception when the file is missing or holds other XML.
	 */
	public static ProblemCollection unmarshal(File file) throws IOException {
		Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
		try {
			return (ProblemCollection) createXStream().fromXML(reader);
		} finally {
			// The reader is closed in finally, so the file is released when parsing throws too.
			reader.close();
		}
	}

	public static void marshal(ProblemCollection problems, File file) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			createXStream().toXML(problems, writer);
		} finally {
			// The writer is closed in finally, which also flushes it, so the XML reaches the file
			// before marshal returns.
			writer.close();
		}
	}
}
