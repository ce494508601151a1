/*
 * Wraps a native list of predetected region elements, with indexed add, get, replace and remove
 * plus a bulk read and a clear. Each public method forwards its proxy and the proxy's native
 * handle to a static helper on the nested CppProxy, and that helper calls the matching native
 * method on the proxy. Before an add or a set, the Matrix argument is turned into a nine-float
 * array, so native code never handles the Java Matrix object.
 */
package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

public class PredetectedRegionsUnit extends IntermediateResultUnit
{
	/**
	 * The class literal given here sets the type of any proxy created for the handle. Every method
	 * casts the stored proxy to that type.
	 */
	@Override
	public CppProxy getCppProxy(long cppInstance)
	{
		return (CppProxy) CppProxy.getInstance(cppInstance, CppProxy.class);
	}

	private PredetectedRegionsUnit(long cppInstance)
	{
		super(cppInstance);
	}

	public int addPredetectedRegion(PredetectedRegionElement element, Matrix m)
	{
		// Matrix.getValues copies the nine entries in row-major order. If m is null, a fresh
		// Matrix is used, which is the identity, so the buffer holds 1,0,0,0,1,0,0,0,1.
		float[] buf = new float[9];
		(m == null ? new Matrix() : m).getValues(buf);
		return CppProxy.addPredetectedRegion((CppProxy) cppInstance, cppInstance.mInstance, element, buf);
	}

	public int getCount()
	{
		return CppProxy.getCount((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public PredetectedRegionElement getPredetectedRegion(int index)
	{
		return CppProxy.getPredetectedRegion((CppProxy) cppInstance, cppInstance.mInstance, index);
	}

	public PredetectedRegionElement[] getPredetectedRegions()
	{
		return CppProxy.getPredetectedRegions((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public void removeAllPredetectedRegions()
	{
		CppProxy.removeAllPredetectedRegions((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public int removePredetectedRegion(int index)
	{
		return CppProxy.removePredetectedRegion((CppProxy) cppInstance, cppInstance.mInstance, index);
	}

	/**
	 * The matrix is flattened exactly as in addPredetectedRegion. The element is then written at
	 * the given index.
	 */
	public int setPredetectedRegion(int index, PredetectedRegionElement element, Matrix m)
	{
		float[] buf = new float[9];
		(m == null ? new Matrix() : m).getValues(buf);
		return CppProxy.setPredetectedRegion((CppProxy) cppInstance, cppInstance.mInstance, index, element, buf);
	}

	/**
	 * The static helpers receive the proxy as a parameter so that the native call is bound to that
	 * instance, with the handle passed separately.
	 */
	public static class CppProxy extends IntermediateResultUnit.CppProxy
	{
		public static final int DEFAULT_VALUE = 0;

		public CppProxy(long cppInstance)
		{
			super(cppInstance);
		}

		private native int nativeAddPredetectedRegion(long instance, PredetectedRegionElement element, float[] m);
		public static int addPredetectedRegion(CppProxy fetcher, long instance, PredetectedRegionElement element, float[] m)
		{
			return fetcher.nativeAddPredetectedRegion(instance, element, m);
		}

		private native int nativeGetCount(long instance);
		public static int getCount(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetCount(instance);
		}

		private native PredetectedRegionElement nativeGetPredetectedRegion(long instance, int index);
		public static PredetectedRegionElement getPredetectedRegion(CppProxy fetcher, long instance, int index)
		{
			return fetcher.nativeGetPredetectedRegion(instance, index);
		}

		private native PredetectedRegionElement[] nativeGetPredetectedRegions(long instance);
		public static PredetectedRegionElement[] getPredetectedRegions(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetPredetectedRegions(instance);
		}

		private native void nativeRemoveAllPredetectedRegions(long instance);
		public static void removeAllPredetectedRegions(CppProxy fetcher, long instance)
		{
			fetcher.nativeRemoveAllPredetectedRegions(instance);
		}

		private native int nativeRemovePredetectedRegion(long instance, int index);
		public static int removePredetectedRegion(CppProxy fetcher, long instance, int index)
		{
			return fetcher.nativeRemovePredetectedRegion(instance, index);
		}

		private native int nativeSetPredetectedRegion(long instance, int index, PredetectedRegionElement element, float[] m);
		public static int setPredetectedRegion(CppProxy fetcher, long instance, int index, PredetectedRegionElement element, float[] m)
		{
			return fetcher.nativeSetPredetectedRegion(instance, index, element, m);
		}
	}
}
