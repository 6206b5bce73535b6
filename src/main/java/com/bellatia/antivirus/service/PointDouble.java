/*
 * Holds a mutable pair of doubles whose public fields are read and written directly.
 */
package com.bellatia.antivirus.service;

/**
 * A point in degrees: x is the longitude, y the latitude, as ModifyOffset reads them.
 */
public class PointDouble
{
	public double x;
	public double y;

	public PointDouble(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
