/*
 * Exposes a native list of short lines, stored as line segments, through indexed add, get, set and
 * remove calls, a bulk read and a clear. Each public method hands its proxy and the proxy's native
 * handle to a static helper on the nested CppProxy, which calls the matching native method on that
 * proxy. Add and set convert the Matrix argument into nine floats first, so native code works on
 * plain values.
 */
package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.LineSegment;

public class ShortLinesUnit extends IntermediateResultUnit
{
	/**
	 * Gives getInstance this nested class so that a proxy created for the handle can be cast to it
	 * by every method here.
	 */
	@Override
	public CppProxy getCppProxy(long cppInstance)
	{
		return (CppProxy) CppProxy.getInstance(cppInstance, CppProxy.class);
	}

	private ShortLinesUnit(long cppInstance)
	{
		super(cppInstance);
	}

	public int addShortLine(LineSegment segment, Matrix m)
	{
		// The buffer receives the matrix entries row by row. When m is null, the identity from new
		// Matrix() is used, giving 1,0,0,0,1,0,0,0,1.
		float[] buf = new float[9];
		(m == null ? new Matrix() : m).getValues(buf);
		return CppProxy.addShortLine((CppProxy) cppInstance, cppInstance.mInstance, segment, buf);
	}

	public int getCount()
	{
		return CppProxy.getCount((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public LineSegment getShortLine(int index)
	{
		return CppProxy.getShortLine((CppProxy) cppInstance, cppInstance.mInstance, index);
	}

	public LineSegment[] getShortLines()
	{
		return CppProxy.getShortLines((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public void removeAllShortLines()
	{
		CppProxy.removeAllShortLines((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public int removeShortLine(int index)
	{
		return CppProxy.removeShortLine((CppProxy) cppInstance, cppInstance.mInstance, index);
	}

	/**
	 * Flattens the matrix the same way as addShortLine. The index picks which stored short line is
	 * overwritten.
	 */
	public int setShortLine(int index, LineSegment segment, Matrix m)
	{
		float[] buf = new float[9];
		(m == null ? new Matrix() : m).getValues(buf);
		return CppProxy.setShortLine((CppProxy) cppInstance, cppInstance.mInstance, index, segment, buf);
	}

	/**
	 * Helpers take the proxy as an argument so each native call runs on that instance, with the
	 * handle as a separate parameter.
	 */
	public static class CppProxy extends IntermediateResultUnit.CppProxy
	{
		public static final int DEFAULT_VALUE = 0;

		public CppProxy(long cppInstance)
		{
			super(cppInstance);
		}

		private native int nativeAddShortLine(long instance, LineSegment segment, float[] m);
		public static int addShortLine(CppProxy fetcher, long instance, LineSegment segment, float[] m)
		{
			return fetcher.nativeAddShortLine(instance, segment, m);
		}

		private native int nativeGetCount(long instance);
		public static int getCount(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetCount(instance);
		}

		private native LineSegment nativeGetShortLine(long instance, int index);
		public static LineSegment getShortLine(CppProxy fetcher, long instance, int index)
		{
			return fetcher.nativeGetShortLine(instance, index);
		}

		private native LineSegment[] nativeGetShortLines(long instance);
		public static LineSegment[] getShortLines(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetShortLines(instance);
		}

		private native void nativeRemoveAllShortLines(long instance);
		public static void removeAllShortLines(CppProxy fetcher, long instance)
		{
			fetcher.nativeRemoveAllShortLines(instance);
		}

		private native int nativeRemoveShortLine(long instance, int index);
		public static int removeShortLine(CppProxy fetcher, long instance, int index)
		{
			return fetcher.nativeRemoveShortLine(instance, index);
		}

		private native int nativeSetShortLine(long instance, int index, LineSegment segment, float[] m);
		public static int setShortLine(CppProxy fetcher, long instance, int index, LineSegment segment, float[] m)
		{
			return fetcher.nativeSetShortLine(instance, index, segment, m);
		}
	}
}
