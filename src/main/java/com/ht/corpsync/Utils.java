package com.ht.corpsync;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//Utility functions
public class Utils {

	// Copies everything from one stream to another; a failed read or write reaches the caller
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}
}
