/*
 * Reads a stream fully into bytes and decodes them with the platform default charset. When the
 * text mentions "gb2312" but not "utf-8", it decodes the same bytes again as gb2312. Any exception
 * makes it return the string "fail".
 */
package com.bellatia.antivirus.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamTool
{
	/**
	 * @功能:将流转换成String字符串
	 * @param:InputStream
	 *                           流
	 * @return:返回String字符串
	 * */
	public static String readInputStream(InputStream is)
	{
		String s = null;
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length = -1;
			while ((length = is.read(buffer)) != -1)
			{
				out.write(buffer, 0, length);
			}
			byte[] result = out.toByteArray();

			s = new String(result); // 通过取得的内容判断是何种编码，进行相应转换
			// The match is case-sensitive, so "UTF-8" in the content does not block the gb2312
			// re-decode.
			if (!s.contains("utf-8") && s.contains("gb2312"))
			{
				s = new String(result, "gb2312");
			}

		} catch (Exception e)
		{
			s = "fail";
		}
		return s;
	}
}
