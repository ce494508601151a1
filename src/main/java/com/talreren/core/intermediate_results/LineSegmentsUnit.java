/*
 * Wraps a native list of line segments so Java code can add, read, replace and remove them by
 * index. Every public method follows one path: it passes its proxy and that proxy's native handle
 * to a static helper on the nested CppProxy, which calls the matching native method on that proxy.
 * The add and set methods first flatten an android.graphics.Matrix into nine floats, so the native
 * side receives plain values and not a Java object.
 */
package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.LineSegment;

public class LineSegmentsUnit extends IntermediateResultUnit
{
	private LineSegment[] lineSegments;

	/**
	 * Passes this file's nested CppProxy class so that a proxy built for the handle has the
	 * subtype the casts in every method below expect.
	 */
	@Override
	public CppProxy getCppProxy(long cppInstance)
	{
		return (CppProxy) CppProxy.getInstance(cppInstance, CppProxy.class);
	}

	private LineSegmentsUnit(long cppInstance)
	{
		super(cppInstance);
	}

	public int addLineSegment(LineSegment segment, Matrix m)
	{
		// getValues writes the 3x3 matrix row by row into the nine-slot buffer. A null matrix is
		// replaced by a new Matrix, which is the identity, so the native side then gets
		// 1,0,0,0,1,0,0,0,1.
		float[] buf = new float[9];
		(m == null ? new Matrix() : m).getValues(buf);
		return CppProxy.addLineSegment((CppProxy) cppInstance, cppInstance.mInstance, segment, buf);
	}

	public int getCount()
	{
		return CppProxy.getCount((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public LineSegment getLineSegment(int index)
	{
		return CppProxy.getLineSegment((CppProxy) cppInstance, cppInstance.mInstance, index);
	}

	public LineSegment[] getLineSegments()
	{
		return CppProxy.getLineSegments((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public void removeAllLineSegments()
	{
		CppProxy.removeAllLineSegments((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public int removeLineSegment(int index)
	{
		return CppProxy.removeLineSegment((CppProxy) cppInstance, cppInstance.mInstance, index);
	}

	/**
	 * Uses the same matrix flattening as addLineSegment, including the identity for null. The
	 * index selects which stored segment is replaced.
	 */
	public int setLineSegment(int index, LineSegment segment, Matrix m)
	{
		float[] buf = new float[9];
		(m == null ? new Matrix() : m).getValues(buf);
		return CppProxy.setLineSegment((CppProxy) cppInstance, cppInstance.mInstance, index, segment, buf);
	}

	/**
	 * Each static helper takes the proxy explicitly and calls the native method on that object,
	 * with the handle passed as a separate argument.
	 */
	public static class CppProxy extends IntermediateResultUnit.CppProxy
	{
		public static final int DEFAULT_VALUE = 0;

		public CppProxy(long cppInstance)
		{
			super(cppInstance);
		}

		private native int nativeAddLineSegment(long instance, LineSegment segment, float[] m);
		public static int addLineSegment(CppProxy fetcher, long instance, LineSegment segment, float[] m)
		{
			return fetcher.nativeAddLineSegment(instance, segment, m);
		}

		private native int nativeGetCount(long instance);
		public static int getCount(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetCount(instance);
		}

		private native LineSegment nativeGetLineSegment(long instance, int index);
		public static LineSegment getLineSegment(CppProxy fetcher, long instance, int index)
		{
			return fetcher.nativeGetLineSegment(instance, index);
		}

		private native LineSegment[] nativeGetLineSegments(long instance);
		public static LineSegment[] getLineSegments(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetLineSegments(instance);
		}

		private native void nativeRemoveAllLineSegments(long instance);
		public static void removeAllLineSegments(CppProxy fetcher, long instance)
		{
			fetcher.nativeRemoveAllLineSegments(instance);
		}

		private native int nativeRemoveLineSegment(long instance, int index);
		public static int removeLineSegment(CppProxy fetcher, long instance, int index)
		{
			return fetcher.nativeRemoveLineSegment(instance, index);
		}

		private native int nativeSetLineSegment(long instance, int index, LineSegment segment, float[] m);
		public static int setLineSegment(CppProxy fetcher, long instance, int index, LineSegment segment, float[] m)
		{
			return fetcher.nativeSetLineSegment(instance, index, segment, m);
		}
	}
}
