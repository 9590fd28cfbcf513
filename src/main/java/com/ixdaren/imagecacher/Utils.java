package com.ixdaren.imagecacher;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

	/**
	 * Copies in 1024-byte chunks until end of stream. Neither stream is closed here, and any
	 * exception ends the copy and is rethrown unchecked to the caller.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
	{
		final int buffer_size=1024;
		try
		{
			byte[] bytes=new byte[buffer_size];
			while(true)
			{
				int count=is.read(bytes, 0, buffer_size);
				if(count==-1)
					break;
				os.write(bytes, 0, count);
			}
	    }
		catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}
}
