/*
 * Represents one predetected region held by a native object, and adds a label id, label name, mode
 * name and a location setter to the base region element. The public constructor makes a new native
 * object, while the private one wraps a handle that already exists. Both pass the handle to the
 * base constructor, which calls getCppProxy here to build or reuse the proxy. Each accessor then
 * forwards the proxy and its handle to a static helper on the nested CppProxy.
 */
package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;

public class PredetectedRegionElement extends RegionObjectElement
{
	private static native long nativeCreateInstance();

	/**
	 * nativeCreateInstance runs before super. The base constructor hands the new handle to
	 * getCppProxy, and creating a proxy for it calls nativeRetain.
	 */
	public PredetectedRegionElement()
	{
		super(nativeCreateInstance());
	}

	/**
	 * Resolves to the inherited RegionObjectElement.CppProxy.getInstance. Passing this nested
	 * class makes any new proxy the subtype that the casts below need.
	 */
	@Override
	public CppProxy getCppProxy(long cppInstance)
	{
		return (CppProxy) CppProxy.getInstance(cppInstance, CppProxy.class);
	}

	private PredetectedRegionElement(long cppInstance)
	{
		super(cppInstance);
	}

	public int getLabelId()
	{
		return CppProxy.getLabelId((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public String getLabelName()
	{
		return CppProxy.getLabelName((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public String getModeName()
	{
		return CppProxy.getModeName((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public int setLocation(Quadrilateral location)
	{
		return CppProxy.setLocation((CppProxy) cppInstance, cppInstance.mInstance, location);
	}

	public static class CppProxy extends RegionObjectElement.CppProxy
	{
		public static final int DEFAULT_VALUE = 0;

		public CppProxy(long cppInstance)
		{
			super(cppInstance);
		}

		private native int nativeGetLabelId(long instance);
		public static int getLabelId(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetLabelId(instance);
		}

		private native String nativeGetLabelName(long instance);
		public static String getLabelName(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetLabelName(instance);
		}

		private native String nativeGetModeName(long instance);
		public static String getModeName(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetModeName(instance);
		}

		private native int nativeSetLocation(long instance, Quadrilateral location);
		public static int setLocation(CppProxy fetcher, long instance, Quadrilateral location)
		{
			return fetcher.nativeSetLocation(instance, location);
		}
	}
}
