package com.bellatia.antivirus.service;

import java.io.InputStream;
import java.io.ObjectInputStream;

public class ModifyOffset
{
	private static ModifyOffset modifyOffset = null;

	/**
	 * Grid of 660 columns by 450 rows (660 × 450 = 297000), one cell per 0.1 step.
	 */
	static double[] X = new double[297000];
	static double[] Y = new double[297000];

	private ModifyOffset(InputStream inputStream) throws Exception
	{
		init(inputStream);
	}
	
	/**
	 * Only the first call reads the stream; later calls return the existing table and ignore their
	 * argument.
	 */
	public synchronized static ModifyOffset getInstance(InputStream is) throws Exception
	{
		if (modifyOffset == null)
		{
			modifyOffset = new ModifyOffset(is);
		}
		return modifyOffset;
	}

	/**
	 * Nap mang du lieu offset
	 * @param inputStream: File offset
	 * @throws Exception
	 */
	public void init(InputStream inputStream) throws Exception
	{
		ObjectInputStream in = null;
		int i = 0;
		in = new ObjectInputStream(inputStream);
		try
		{			
			// Ints alternate X, Y, X, Y and are scaled by 1/100000, so 12345 becomes 0.12345. More
			// than 594000 ints overruns the arrays.
			while (in.available() > 0)
			{
				if ((i & 1) == 1)
					Y[i - 1 >> 1] = in.readInt() / 100000.0;
				else
					X[i >> 1] = in.readInt() / 100000.0;
				i++;
			}

		} 
		finally
		{
			if (in != null)
				in.close();
		}
	}

	/**
	 * Cong offset vao toa do
	 * @param pt: Toa do goc
	 * @return: Toa do da cong offset, hoac pt neu nam ngoai vung bang offset
	 */
	public PointDouble s2c(PointDouble pt)
	{
		double x = pt.x, y = pt.y;

		// At most 10 passes, each sampling the grid at the current estimate.
		for (int cnt = 10; cnt-- > 0;)
		{
			// Outside the table's range the input point is returned unchanged.
			if (x < 71.9989 || x > 137.8998 || y < 9.9997 || y > 54.8996)
				return pt;
			// Example: x = 72.35 gives ix = 3 and dx = 0.5, the position inside the cell.
			int ix = (int) (10.0 * (x - 72.0));
			int iy = (int) (10.0 * (y - 10.0));
			double dx = (x - 72.0 - .1 * ix) * 10.0;
			double dy = (y - 10.0 - .1 * iy) * 10.0;
			// Bilinear blend of four corners; the row stride is 660, so +1 is the next column,
			// +660 the next row and +661 both.
			x = (pt.x + x + (1.0 - dx) * (1.0 - dy) * X[iy * 660 + ix]
					+ (1.0 - dy) * dx * X[iy * 660 + ix + 1]
					+ dx * dy * X[iy * 660 + ix + 661]
					+ (1.0 - dx) * dy * X[iy * 660 + ix + 660]) / 2.0;
			y = (pt.y + y + (1.0 - dx) * (1.0 - dy) * Y[iy * 660 + ix]
					+ (1.0 - dy) * dx * Y[iy * 660 + ix + 1]
					+ dx * dy * Y[iy * 660 + ix + 661]
					+ (1.0 - dx) * dy * Y[iy * 660 + ix + 660]) / 2.0;
		}

		return new PointDouble(x, y);
	}
	
	/**
	 * Tru offset khoi toa do
	 * @param pt: Toa do da cong offset
	 * @return : Toa do goc, hoac pt neu nam ngoai vung bang offset
	 */
	public PointDouble c2s(PointDouble pt)
	{
		double x = pt.x, y = pt.y;

		for (int cnt = 10; cnt-- > 0;)
		{
			if (x < 71.9989 || x > 137.8998 || y < 9.9997 || y > 54.8996)
				return pt;
			int ix = (int) (10.0 * (x - 72.0));
			int iy = (int) (10.0 * (y - 10.0));
			double dx = (x - 72.0 - .1 * ix) * 10.0;
			double dy = (y - 10.0 - .1 * iy) * 10.0;
			x = (pt.x + x - (1.0 - dx) * (1.0 - dy) * X[iy * 660 + ix]
					- (1.0 - dy) * dx * X[iy * 660 + ix + 1]
					- dx * dy * X[iy * 660 + ix + 661]
					- (1.0 - dx) * dy * X[iy * 660 + ix + 660]) / 2.0;
			y = (pt.y + y - (1.0 - dx) * (1.0 - dy) * Y[iy * 660 + ix]
					- (1.0 - dy) * dx * Y[iy * 660 + ix + 1]
					- dx * dy * Y[iy * 660 + ix + 661]
					- (1.0 - dx) * dy * Y[iy * 660 + ix + 660]) / 2.0;
		}

		return new PointDouble(x, y);
	}

}
